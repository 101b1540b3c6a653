package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.views.LockableViewPager;

/**
 * Typed view holder for R.layout.layout_setting. Every inflate and bind variant below ends in
 * inflateInternal or bind with that layout id.
 */
public abstract class LayoutSettingBinding extends ViewDataBinding {
  @NonNull
  public final LockableViewPager vpViewpager;

  protected LayoutSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LockableViewPager vpViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpViewpager = vpViewpager;
  }

  @NonNull
  public static LayoutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compiler errors
   * if compiler does not support this type. Application developers can pass
   * DataBindingComponent instance to this method.
   */
  @NonNull
  @Deprecated
  public static LayoutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated view. With attachToRoot true, the view is also
    // added to root.
    return ViewDataBinding.<LayoutSettingBinding>inflateInternal(inflater, R.layout.layout_setting, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compiler errors
   * if compiler does not support this type. Application developers can pass
   * DataBindingComponent instance to this method.
   */
  @NonNull
  @Deprecated
  public static LayoutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is neither attached nor given layout params from a
    // container.
    return ViewDataBinding.<LayoutSettingBinding>inflateInternal(inflater, R.layout.layout_setting, null, false, component);
  }

  /**
   * Expects a view that was inflated from layout_setting.
   */
  public static LayoutSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compiler errors
   * if compiler does not support this type. Application developers can pass
   * DataBindingComponent instance to this method.
   */
  @Deprecated
  public static LayoutSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because bind returns the base type ViewDataBinding.
    return (LayoutSettingBinding)bind(component, view, R.layout.layout_setting);
  }
}
