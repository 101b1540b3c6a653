/*
 * Gives callers the FrameLayout inside activity_qr_code that serves as a container, as its only
 * public field. The inflate overloads create the layout, optionally inside a parent, and return
 * its binding; the bind overloads wrap a view already inflated from it. In both families the
 * overloads without a component fill in DataBindingUtil's default one and delegate to the
 * deprecated overloads that take it explicitly.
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

/**
 * Holds the fragment container of activity_qr_code.
 */
public abstract class ActivityQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout baseContainer;

  /**
   * baseContainer is set once, here, from slot 1 of the subclass's mapped views.
   */
  protected ActivityQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout baseContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the inflated layout is returned detached. The cast
    // holds because the library builds this class's subclass for activity_qr_code.
    return (ActivityQrCodeBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_qr_code, null, false, component);
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityQrCodeBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_qr_code, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an activity_qr_code tree, because the layout id passed below
   * decides which binding is built.
   */
  public static ActivityQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQrCodeBinding) bind(component, view, R.layout.activity_qr_code);
  }
}
