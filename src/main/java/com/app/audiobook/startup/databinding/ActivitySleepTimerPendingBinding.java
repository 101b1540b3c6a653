/*
 * Wraps the pending-sleep-timer layout, whose only exposed view is a RelativeLayout, and supplies
 * static inflate and bind factories for R.layout.activity_sleep_timer_pending. Each factory
 * funnels into ViewDataBinding, which returns the concrete subclass. The overloads without a
 * component pass DataBindingUtil's default component.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;

/**
 * Typed view holder for R.layout.activity_sleep_timer_pending: the views its callers use, each set once.
 */
public abstract class ActivitySleepTimerPendingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutSleepTimerPending;

  /**
   * The subclass passes the layout's root here, so layoutSleepTimerPending and getRoot() are the
   * same view.
   */
  protected ActivitySleepTimerPendingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutSleepTimerPending) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSleepTimerPending = layoutSleepTimerPending;
  }

  @NonNull
  public static ActivitySleepTimerPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySleepTimerPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated RelativeLayout becomes a child of root. When it is
    // false, root only shapes its layout params.
    return ViewDataBinding.<ActivitySleepTimerPendingBinding>inflateInternal(inflater, R.layout.activity_sleep_timer_pending, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySleepTimerPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySleepTimerPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach getRoot() to a container afterwards.
    return ViewDataBinding.<ActivitySleepTimerPendingBinding>inflateInternal(inflater, R.layout.activity_sleep_timer_pending, null, false, component);
  }

  public static ActivitySleepTimerPendingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySleepTimerPendingBinding bind(@NonNull View view, @Nullable Object component) {
    // This casts the result, so the view must come from activity_sleep_timer_pending.
    return (ActivitySleepTimerPendingBinding)bind(component, view, R.layout.activity_sleep_timer_pending);
  }
}
