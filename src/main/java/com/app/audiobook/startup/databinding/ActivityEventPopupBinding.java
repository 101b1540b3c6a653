/*
 * Exposes the three views of the activity_event_popup layout, an image and two text views, as
 * final, non-null fields. Static inflate and bind factories produce the binding. The shorter
 * overloads add DataBindingUtil's default component before reaching
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_event_popup.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseTextView;

public abstract class ActivityEventPopupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPopup;

  @NonNull
  public final BaseTextView tvBtnClose;

  @NonNull
  public final BaseTextView tvBtnStopView;

  /**
   * Stores views the subclass already located; the local field count goes unchanged to
   * ViewDataBinding.
   */
  protected ActivityEventPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPopup, BaseTextView tvBtnClose, BaseTextView tvBtnStopView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPopup = ivPopup;
    this.tvBtnClose = tvBtnClose;
    this.tvBtnStopView = tvBtnStopView;
  }

  /**
   * Inflates with no parent container and the default component.
   */
  @NonNull
  public static ActivityEventPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast depends on the binding created for this layout id being this type.
    return (ActivityEventPopupBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_event_popup, null, false, component);
  }

  /**
   * A non-null root supplies layout params; attachToRoot decides whether the view is also added to
   * it.
   */
  @NonNull
  public static ActivityEventPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityEventPopupBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_event_popup, root, attachToRoot, component);
  }

  /**
   * Binds a view already inflated from this layout without inflating again.
   */
  public static ActivityEventPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventPopupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEventPopupBinding) bind(component, view, R.layout.activity_event_popup);
  }
}
