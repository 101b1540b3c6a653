/*
 * Exposes the usage-data screen's loading image, its rlWaitinganim container, a status view, a
 * WebView and the included header's binding. It also provides static factories that inflate
 * R.layout.activity_usage_user_data or wrap a view already inflated from it. Each factory ends in
 * ViewDataBinding, which returns the concrete subclass. The overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;

/**
 * Typed view holder for R.layout.activity_usage_user_data: the views its callers use, each set once.
 * titleHeader is the binding of the included header layout.
 */
public abstract class ActivityUsageUserDataBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RelativeLayout rlWaitinganim;

  /**
   * This field is a nested binding object, not a view. Its root sits inside this layout's tree.
   */
  @NonNull
  public final HeaderActionbarBinding titleHeader;

  @NonNull
  public final View vStatus;

  @NonNull
  public final WebView wvInformation;

  /**
   * The subclass locates all five views before this runs and passes 1 as _localFieldCount because
   * it observes titleHeader.
   */
  protected ActivityUsageUserDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLoading, RelativeLayout rlWaitinganim, HeaderActionbarBinding titleHeader, View vStatus, WebView wvInformation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoading = ivLoading;
    this.rlWaitinganim = rlWaitinganim;
    this.titleHeader = titleHeader;
    this.vStatus = vStatus;
    this.wvInformation = wvInformation;
  }

  @NonNull
  public static ActivityUsageUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUsageUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout params.
    return ViewDataBinding.<ActivityUsageUserDataBinding>inflateInternal(inflater, R.layout.activity_usage_user_data, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUsageUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUsageUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout params apply and the caller must attach
    // getRoot() itself.
    return ViewDataBinding.<ActivityUsageUserDataBinding>inflateInternal(inflater, R.layout.activity_usage_user_data, null, false, component);
  }

  public static ActivityUsageUserDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUsageUserDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must have been inflated from
    // activity_usage_user_data.
    return (ActivityUsageUserDataBinding)bind(component, view, R.layout.activity_usage_user_data);
  }
}
