/*
 * Gives typed access to the retry and view-work buttons of activity_network_connection_anxiety.
 * Static factories create the binding: inflate builds the hierarchy from that layout id, and bind
 * wraps a root that already exists. Both use DataBindingUtil's default component unless one is
 * passed, and the result is cast from ViewDataBinding to this type.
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
import com.app.audiobook.startup.base.widget.BaseButton;

/**
 * Holds the two buttons of activity_network_connection_anxiety.
 */
public abstract class ActivityNetworkConnectionAnxietyBinding extends ViewDataBinding {
  @NonNull
  public final BaseButton btnRetry;

  @NonNull
  public final BaseButton btnViewWork;

  /**
   * There are no observed fields or includes here, so the Impl passes 0 as _localFieldCount.
   */
  protected ActivityNetworkConnectionAnxietyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseButton btnRetry, BaseButton btnViewWork) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.btnViewWork = btnViewWork;
  }

  @NonNull
  public static ActivityNetworkConnectionAnxietyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is created unattached and without layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetworkConnectionAnxietyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityNetworkConnectionAnxietyBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_network_connection_anxiety, null, false, component);
  }

  @NonNull
  public static ActivityNetworkConnectionAnxietyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root parent supplies layout params, and with attachToRoot true the new hierarchy is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetworkConnectionAnxietyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding class for
    // activity_network_connection_anxiety.
    return (ActivityNetworkConnectionAnxietyBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_network_connection_anxiety, root, attachToRoot, component);
  }

  public static ActivityNetworkConnectionAnxietyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNetworkConnectionAnxietyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a root inflated from activity_network_connection_anxiety.
    return (ActivityNetworkConnectionAnxietyBinding) bind(component, view, R.layout.activity_network_connection_anxiety);
  }
}
