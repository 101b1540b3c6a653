/*
 * Wraps the main activity layout, whose only exposed member is the binding of its included header.
 * The inflate and bind factories all resolve to activity_main and use the default component unless
 * one is given, then cast the result from ViewDataBinding to this type.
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

/**
 * Holds titleHeader, the binding of the header_actionbar included in activity_main. The web
 * fragment goes into the FrameLayout R.id.activity_main.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final HeaderActionbarBinding titleHeader;

  /**
   * The Impl passes a local field count of 1, so titleHeader takes observed slot 0.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderActionbarBinding titleHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleHeader = titleHeader;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the returned root is detached and must be attached by the caller, for
    // example with setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_main, null, false, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates to the four-argument form with the default component, the same route the
    // one-argument inflate takes through its own overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_main, root, attachToRoot, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // This only works on a view inflated from activity_main, since the lookup is keyed by that
    // layout id.
    return (ActivityMainBinding) bind(component, view, R.layout.activity_main);
  }
}
