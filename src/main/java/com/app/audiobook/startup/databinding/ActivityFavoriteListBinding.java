/*
 * Exposes the views of the activity_favorite_list layout as final, non-null fields, together with
 * a nested HeaderActionbarBinding for an included header. Inflate and bind factories produce the
 * binding. The shorter overloads add DataBindingUtil's default component before calling
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_favorite_list.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseTextView;

public abstract class ActivityFavoriteListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RelativeLayout rlMovelayout;

  @NonNull
  public final RecyclerView rvRecyclerview;

  /**
   * A binding, not a view: the included header has its own binding object, and its views are
   * reached through it.
   */
  @NonNull
  public final HeaderActionbarBinding titleHeader;

  @NonNull
  public final BaseTextView tvNoWork;

  /**
   * Stores the views and the nested header binding resolved by the subclass; _localFieldCount is
   * forwarded to ViewDataBinding.
   */
  protected ActivityFavoriteListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llNoData, LinearLayout llToolbar, RelativeLayout rlMovelayout,
      RecyclerView rvRecyclerview, HeaderActionbarBinding titleHeader, BaseTextView tvNoWork) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNoData = llNoData;
    this.llToolbar = llToolbar;
    this.rlMovelayout = rlMovelayout;
    this.rvRecyclerview = rvRecyclerview;
    this.titleHeader = titleHeader;
    this.tvNoWork = tvNoWork;
  }

  /**
   * Inflates detached, using the default component.
   */
  @NonNull
  public static ActivityFavoriteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attachToRoot create the hierarchy with no parent.
    return (ActivityFavoriteListBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_favorite_list, null, false, component);
  }

  /**
   * Layout params come from root when it is non-null; the view joins root only if attachToRoot is
   * true.
   */
  @NonNull
  public static ActivityFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityFavoriteListBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_favorite_list, root, attachToRoot, component);
  }

  /**
   * Wraps an already inflated activity_favorite_list view.
   */
  public static ActivityFavoriteListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFavoriteListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which layout's binding to produce for the view.
    return (ActivityFavoriteListBinding) bind(component, view, R.layout.activity_favorite_list);
  }
}
