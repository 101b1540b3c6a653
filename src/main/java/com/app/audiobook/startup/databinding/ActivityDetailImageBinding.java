/*
 * Gives typed access to activity_detail_image: a back ImageButton and a large cover ImageView are
 * held as final fields. Static factories either inflate the layout or wrap an existing root view.
 * The short overloads supply DataBindingUtil's default component and forward to the deprecated
 * overloads, which pass this layout id to ViewDataBinding.inflateInternal or bind and cast the
 * result to this type.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;

/**
 * Holds the id-bearing views of activity_detail_image.
 */
public abstract class ActivityDetailImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView ivBigCover;

  /**
   * Only stores the views and forwards the field count. Finding the views is left to the subclass.
   */
  protected ActivityDetailImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, ImageView ivBigCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.ivBigCover = ivBigCover;
  }

  @NonNull
  public static ActivityDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast assumes the binding built for activity_detail_image extends this class, and it
    // throws ClassCastException if not.
    return (ActivityDetailImageBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_detail_image, null, false, component);
  }

  @NonNull
  public static ActivityDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the caller supply a parent for layout params and choose whether to attach to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityDetailImageBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_detail_image, root, attachToRoot, component);
  }

  public static ActivityDetailImageBinding bind(@NonNull View view) {
    // The view must be a root of activity_detail_image for the layout id below to pick the right
    // binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDetailImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Every bind path ends here, with the layout id fixed to activity_detail_image.
    return (ActivityDetailImageBinding) bind(component, view, R.layout.activity_detail_image);
  }
}
