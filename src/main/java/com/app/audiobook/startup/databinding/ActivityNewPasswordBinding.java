/*
 * Exposes the two password fields, their delete icons, the confirm row and label, and the status
 * text of activity_new_password as typed fields. Static inflate and bind factories create or wrap
 * that layout, fill in the default component when none is passed, and cast the result to this
 * type. The fields are final and assigned once by the subclass constructor, so they always belong
 * to one inflation.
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
 * Holds the id-bearing views of activity_new_password.
 */
public abstract class ActivityNewPasswordBinding extends ViewDataBinding {
  @NonNull
  public final BaseEditText etPassword1;

  @NonNull
  public final BaseEditText etPassword2;

  @NonNull
  public final ImageView ivDelete1;

  @NonNull
  public final ImageView ivDelete2;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final BaseTextView tvConfirm;

  @NonNull
  public final BaseTextView tvStatusTxt;

  /**
   * The parameters arrive in this fixed order, and the Impl picks array slots to fit it; for
   * example, slot 3 goes to etPassword2 and slot 2 to ivDelete1. A local field count of 0 means
   * nothing is observed.
   */
  protected ActivityNewPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseEditText etPassword1, BaseEditText etPassword2, ImageView ivDelete1,
      ImageView ivDelete2, LinearLayout llConfirm, BaseTextView tvConfirm,
      BaseTextView tvStatusTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassword1 = etPassword1;
    this.etPassword2 = etPassword2;
    this.ivDelete1 = ivDelete1;
    this.ivDelete2 = ivDelete2;
    this.llConfirm = llConfirm;
    this.tvConfirm = tvConfirm;
    this.tvStatusTxt = tvStatusTxt;
  }

  @NonNull
  public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root comes back detached, so the caller must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityNewPasswordBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_new_password, null, false, component);
  }

  @NonNull
  public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This takes the same route as the one-argument form, with a caller-chosen parent and attach
    // flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding class for activity_new_password.
    return (ActivityNewPasswordBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_new_password, root, attachToRoot, component);
  }

  public static ActivityNewPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by activity_new_password, so the view must be a root inflated from that
    // layout.
    return (ActivityNewPasswordBinding) bind(component, view, R.layout.activity_new_password);
  }
}
