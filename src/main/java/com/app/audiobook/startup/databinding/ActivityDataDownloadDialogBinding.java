/*
 * Gives typed access to activity_data_download_dialog: the check area and its checkbox image are
 * exposed as final fields, and static inflate and bind factories all resolve to
 * ViewDataBinding.inflateInternal or bind with this layout id. The overloads without a component
 * fill in DataBindingUtil's default component and delegate to the deprecated overloads, so every
 * path shares one cast and one layout id. A subclass fills the fields through the protected
 * constructor.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;

/**
 * Holds the "do not show again" check area of activity_data_download_dialog.
 */
public abstract class ActivityDataDownloadDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout checkArea;

  @NonNull
  public final ImageView ivCheckbox;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields it tracks, and the two views
   * are stored unchanged.
   */
  protected ActivityDataDownloadDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout checkArea, ImageView ivCheckbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkArea = checkArea;
    this.ivCheckbox = ivCheckbox;
  }

  @NonNull
  public static ActivityDataDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params are not computed from a parent and the view is returned
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDataDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast only holds when the binding created for this layout id is a subclass of this type.
    // Otherwise a ClassCastException is thrown.
    return (ActivityDataDownloadDialogBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_data_download_dialog, null, false, component);
  }

  @NonNull
  public static ActivityDataDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, attachToRoot has no effect. With a non-null root and attachToRoot true,
    // the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDataDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityDataDownloadDialogBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_data_download_dialog, root, attachToRoot, component);
  }

  public static ActivityDataDownloadDialogBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_data_download_dialog, since the layout id
    // passed along selects the binding class that wraps it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDataDownloadDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDataDownloadDialogBinding) bind(component, view, R.layout.activity_data_download_dialog);
  }
}
