/*
 * Gives callers typed access to the two text views of the show-comment layout, and static
 * factories that build an instance either by inflating that layout or by wrapping a view already
 * inflated from it. Every factory ends in ViewDataBinding, which creates the concrete subclass for
 * R.layout.activity_show_comment and hands it the views it found. The overloads without a
 * component forward to the ones that take DataBindingUtil's default component.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseTextView;

/**
 * Typed view holder for R.layout.activity_show_comment: the views its callers use, each set once.
 */
public abstract class ActivityShowCommentBinding extends ViewDataBinding {
  @NonNull
  public final BaseTextView tvCommentFromLibrary;

  @NonNull
  public final BaseTextView tvDefaultText;

  /**
   * Only the concrete subclass calls this, after it has already located both views.
   * _localFieldCount is the number of observed fields that subclass tracks.
   */
  protected ActivityShowCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseTextView tvCommentFromLibrary, BaseTextView tvDefaultText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCommentFromLibrary = tvCommentFromLibrary;
    this.tvDefaultText = tvDefaultText;
  }

  @NonNull
  public static ActivityShowCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShowCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout params.
    return ViewDataBinding.<ActivityShowCommentBinding>inflateInternal(inflater, R.layout.activity_show_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShowCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShowCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This passes no parent and false, so the tree gets no container layout params and the caller
    // must add getRoot() to a parent itself.
    return ViewDataBinding.<ActivityShowCommentBinding>inflateInternal(inflater, R.layout.activity_show_comment, null, false, component);
  }

  public static ActivityShowCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShowCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_show_comment, because the result is cast to this type.
    return (ActivityShowCommentBinding)bind(component, view, R.layout.activity_show_comment);
  }
}
