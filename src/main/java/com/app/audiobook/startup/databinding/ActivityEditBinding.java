/*
 * Exposes the six views of the activity_edit layout as final, non-null fields, and offers inflate
 * and bind factories that produce a binding for it. The overloads without a component forward to
 * their component variants with DataBindingUtil's default component. Those variants call
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_edit, and the subclass supplies
 * the located views to the protected constructor.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseTextView;

public abstract class ActivityEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcoDel;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final RelativeLayout llSelectAll;

  @NonNull
  public final RecyclerView rvRecyclerview;

  @NonNull
  public final BaseTextView tvDelete;

  @NonNull
  public final BaseTextView tvSelectall;

  /**
   * Stores the views resolved by the subclass; _localFieldCount is forwarded unchanged to
   * ViewDataBinding.
   */
  protected ActivityEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcoDel, LinearLayout llDelete, RelativeLayout llSelectAll,
      RecyclerView rvRecyclerview, BaseTextView tvDelete, BaseTextView tvSelectall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcoDel = ivIcoDel;
    this.llDelete = llDelete;
    this.llSelectAll = llSelectAll;
    this.rvRecyclerview = rvRecyclerview;
    this.tvDelete = tvDelete;
    this.tvSelectall = tvSelectall;
  }

  /**
   * Inflates detached from any parent, using the default component.
   */
  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false mean the hierarchy is created without a parent; the cast
    // relies on the binding for this layout id being this type.
    return (ActivityEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit,
        null, false, component);
  }

  /**
   * With a non-null root, the inflated view takes root's layout params, and it is added to root
   * only when attachToRoot is true.
   */
  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit,
        root, attachToRoot, component);
  }

  /**
   * Wraps an existing view inflated from activity_edit instead of inflating a new one.
   */
  public static ActivityEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which layout's binding to produce for the view.
    return (ActivityEditBinding) bind(component, view, R.layout.activity_edit);
  }
}
