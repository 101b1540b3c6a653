/*
 * Exposes the sleep-timer layout's RecyclerView as a typed field, and provides static factories
 * that inflate R.layout.activity_sleep_timer or wrap a view already inflated from it. All paths
 * end in ViewDataBinding, which picks the concrete subclass. The overloads without a component
 * forward with DataBindingUtil's default component.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;

/**
 * Typed view holder for R.layout.activity_sleep_timer: the views its callers use, each set once.
 */
public abstract class ActivitySleepTimerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass locates the RecyclerView before calling this. The field is final, so it always
   * refers to that one instance.
   */
  protected ActivitySleepTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivitySleepTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySleepTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout params and the tree is not added to
    // it.
    return ViewDataBinding.<ActivitySleepTimerBinding>inflateInternal(inflater, R.layout.activity_sleep_timer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySleepTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySleepTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout params from the XML are not resolved against any
    // container.
    return ViewDataBinding.<ActivitySleepTimerBinding>inflateInternal(inflater, R.layout.activity_sleep_timer, null, false, component);
  }

  public static ActivitySleepTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySleepTimerBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must have been inflated from
    // activity_sleep_timer.
    return (ActivitySleepTimerBinding)bind(component, view, R.layout.activity_sleep_timer);
  }
}
