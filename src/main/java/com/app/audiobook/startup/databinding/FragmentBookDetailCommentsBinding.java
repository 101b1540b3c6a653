/*
 * Declares the typed handle for R.layout.fragment_book_detail_comments, holding a single
 * LinearLayout fixed at construction. Its inflate and bind overloads pass this layout id to
 * ViewDataBinding's inflateInternal or bind, supplying DataBindingUtil.getDefaultComponent() where
 * the caller gives no component.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;

/**
 * Typed view holder for R.layout.fragment_book_detail_comments: the views its callers use, each set once.
 */
public abstract class FragmentBookDetailCommentsBinding extends ViewDataBinding {
  /**
   * Mapped from ll_no_comments, slot 1 in the Impl's table.
   */
  @NonNull
  public final LinearLayout llNoComments;

  /**
   * The Impl passes 0 for _localFieldCount, since the layout observes no fields.
   */
  protected FragmentBookDetailCommentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llNoComments) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNoComments = llNoComments;
  }

  @NonNull
  public static FragmentBookDetailCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookDetailCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding returned wraps the layout's own root view even when attachToRoot adds it to
    // root.
    return ViewDataBinding.<FragmentBookDetailCommentsBinding>inflateInternal(inflater, R.layout.fragment_book_detail_comments, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookDetailCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookDetailCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the view is returned detached and the caller adds it.
    return ViewDataBinding.<FragmentBookDetailCommentsBinding>inflateInternal(inflater, R.layout.fragment_book_detail_comments, null, false, component);
  }

  public static FragmentBookDetailCommentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookDetailCommentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an already inflated R.layout.fragment_book_detail_comments.
    return (FragmentBookDetailCommentsBinding)bind(component, view, R.layout.fragment_book_detail_comments);
  }
}
