/*
 * Entry points for activity_change_password: the inflate overloads create a new tree and the bind
 * overloads wrap an existing one. All pass the layout id to ViewDataBinding so the mapper can
 * build the concrete binding, and those without a component argument use DataBindingUtil's
 * default.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseEditText;
import com.app.audiobook.startup.base.widget.BaseTextView;

/**
 * Holds the id-bearing views of activity_change_password.
 */
public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final BaseEditText etPassword;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final BaseTextView tvConfirm;

  @NonNull
  public final BaseTextView tvStatusTxt;

  /**
   * The subclass passes the views in this field order, already cast from its mapped array.
   */
  protected ActivityChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseEditText etPassword, ImageView ivDelete, LinearLayout llConfirm, BaseTextView tvConfirm,
      BaseTextView tvStatusTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassword = etPassword;
    this.ivDelete = ivDelete;
    this.llConfirm = llConfirm;
    this.tvConfirm = tvConfirm;
    this.tvStatusTxt = tvStatusTxt;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back detached and without parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating and binding are one step; the cast relies on the mapper returning this layout's
    // binding.
    return (ActivityChangePasswordBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_change_password, null, false, component);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params; attachToRoot true also adds the tree under it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityChangePasswordBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_change_password, root, attachToRoot, component);
  }

  public static ActivityChangePasswordBinding bind(@NonNull View view) {
    // Use on a view tree already inflated from activity_change_password.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the mapper pick the binding class for view.
    return (ActivityChangePasswordBinding) bind(component, view, R.layout.activity_change_password);
  }
}
