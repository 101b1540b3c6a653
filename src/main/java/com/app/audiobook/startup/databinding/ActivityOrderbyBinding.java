/*
 * Exposes the single RecyclerView of activity_orderby and offers static factories that inflate
 * that layout or wrap a root already inflated from it. Each factory uses the default component
 * unless one is given, then casts the ViewDataBinding it gets back to this type.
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
 * Holds the list of activity_orderby.
 */
public abstract class ActivityOrderbyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRecyclerview;

  /**
   * The Impl passes 0 as _localFieldCount because nothing in this layout is observed.
   */
  protected ActivityOrderbyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRecyclerview = rvRecyclerview;
  }

  @NonNull
  public static ActivityOrderbyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the returned root is detached and the caller must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityOrderbyBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_orderby, null, false, component);
  }

  @NonNull
  public static ActivityOrderbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding class for activity_orderby.
    return (ActivityOrderbyBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_orderby, root, attachToRoot, component);
  }

  public static ActivityOrderbyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderbyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a root inflated from activity_orderby, since the lookup is keyed by that
    // layout id.
    return (ActivityOrderbyBinding) bind(component, view, R.layout.activity_orderby);
  }
}
