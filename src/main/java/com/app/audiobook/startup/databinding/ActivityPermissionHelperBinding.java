/*
 * Gives activity_permission_helper the same inflate and bind factories as the other screens,
 * though this binding exposes no view fields. Callers reach only what ViewDataBinding itself
 * offers, such as getRoot. Every factory resolves to that layout id, uses the default component
 * unless one is passed, and casts the result to this type.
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
 * Binding of activity_permission_helper. The layout has no id-bearing views.
 */
public abstract class ActivityPermissionHelperBinding extends ViewDataBinding {
  /**
   * The constructor takes only the base arguments, since there is no view to hand over.
   */
  protected ActivityPermissionHelperBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityPermissionHelperBinding inflate(@NonNull LayoutInflater inflater) {
    // This one-argument form uses the default component and no parent, so the root comes back
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding class for
    // activity_permission_helper.
    return (ActivityPermissionHelperBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_permission_helper, null, false, component);
  }

  @NonNull
  public static ActivityPermissionHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This takes the same route with a caller-chosen parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new hierarchy is also added to root before the binding is
    // returned.
    return (ActivityPermissionHelperBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_permission_helper, root, attachToRoot, component);
  }

  public static ActivityPermissionHelperBinding bind(@NonNull View view) {
    // This delegates to the two-argument form with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionHelperBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a root inflated from activity_permission_helper, since the lookup is keyed
    // by that layout id.
    return (ActivityPermissionHelperBinding) bind(component, view, R.layout.activity_permission_helper);
  }
}
