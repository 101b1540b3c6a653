/*
 * Typed view binding for the activity_base_dialog layout, exposing its single id'd FrameLayout as
 * viewContainer. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout's
 * id, and bind wraps an already inflated root. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;

public abstract class ActivityBaseDialogBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout viewContainer;

  /**
   * Subclasses pass in the views they located; the field is final, so it cannot be swapped after
   * construction.
   */
  protected ActivityBaseDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout viewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewContainer = viewContainer;
  }

  @NonNull
  public static ActivityBaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseDialogBinding>inflateInternal(inflater, R.layout.activity_base_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static ActivityBaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseDialogBinding>inflateInternal(inflater, R.layout.activity_base_dialog, null, false, component);
  }

  public static ActivityBaseDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of an activity_base_dialog inflation.
   */
  @Deprecated
  public static ActivityBaseDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBaseDialogBinding)bind(component, view, R.layout.activity_base_dialog);
  }
}
