/*
 * Gives typed access to the views of the activity_user_usage_list layout: a header include, a
 * toolbar row, waiting and loading views, a recycler list and a no-data panel. The inflate
 * overloads create that view tree, and bind wraps a tree that already exists. The class is
 * abstract, so the instance returned is always a subclass that passes the views into the protected
 * constructor.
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

public abstract class ActivityUserUsageListBinding extends ViewDataBinding {

    /**
     * A binding object for the included header layout rather than a view; the header's own views
     * are reached through its fields.
     */
    @NonNull
    public final HeaderActionbarBinding titleHeader;
  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RelativeLayout rlMovelayout;

  @NonNull
  public final RelativeLayout rlWaiting;

  @NonNull
  public final RelativeLayout rlWaitinganim;

  @NonNull
  public final RecyclerView rvRecyclerview;

  @NonNull
  public final BaseTextView tvNoWork;

  /**
   * Stores each view the subclass hands in. Subclasses must pass the parameters in this fixed
   * order, which is not the order the fields are declared in: titleHeader comes second to last
   * here.
   */
  protected ActivityUserUsageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLoading, LinearLayout llNoData, LinearLayout llToolbar,
      RelativeLayout rlMovelayout, RelativeLayout rlWaiting, RelativeLayout rlWaitinganim,
      RecyclerView rvRecyclerview, HeaderActionbarBinding titleHeader, BaseTextView tvNoWork) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoading = ivLoading;
    this.llNoData = llNoData;
    this.llToolbar = llToolbar;
    this.rlMovelayout = rlMovelayout;
    this.rlWaiting = rlWaiting;
    this.rlWaitinganim = rlWaitinganim;
    this.rvRecyclerview = rvRecyclerview;
    this.titleHeader = titleHeader;
    this.tvNoWork = tvNoWork;
  }

  @NonNull
  public static ActivityUserUsageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and then the two-argument overload, so the tree is inflated with
    // no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserUsageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserUsageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_user_usage_list and returns the binding built for
    // it; with attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityUserUsageListBinding>inflateInternal(inflater, R.layout.activity_user_usage_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityUserUsageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserUsageListBinding>inflateInternal(inflater, R.layout.activity_user_usage_list, null, false, component);
  }

  public static ActivityUserUsageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserUsageListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the generic superclass result, which is looked up for
    // activity_user_usage_list, so the view should come from that layout.
    return (ActivityUserUsageListBinding)bind(component, view, R.layout.activity_user_usage_list);
  }
}
