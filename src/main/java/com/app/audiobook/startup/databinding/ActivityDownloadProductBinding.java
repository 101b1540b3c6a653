/*
 * Gives typed access to activity_download_product: eight views for the list, the size display, the
 * delete and select-all controls, the empty-state area and the toolbar, plus titleHeader, a nested
 * HeaderActionbarBinding for the header included in llToolbar. Static factories inflate the layout
 * or wrap an existing root. The overloads without a component add DataBindingUtil's default
 * component and forward to the deprecated overloads, which pass this layout id to
 * ViewDataBinding.inflateInternal or bind. The subclass supplies all nine values through the
 * protected constructor.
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

/**
 * Holds the views of activity_download_product and titleHeader, the binding of the
 * header_actionbar included in llToolbar.
 */
public abstract class ActivityDownloadProductBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAllSelect;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RelativeLayout rlMovelayout;

  @NonNull
  public final RecyclerView rvRecyclerview;

  @NonNull
  public final LinearLayout showSizeArea;

  @NonNull
  public final BaseTextView size;

  /**
   * A binding, not a view: the header's own views are reached through it, and its root sits inside
   * llToolbar.
   */
  @NonNull
  public final HeaderActionbarBinding titleHeader;

  /**
   * Takes the views already looked up and stores them unchanged. _localFieldCount tells
   * ViewDataBinding how many observable fields to track, and the subclass uses one for
   * titleHeader.
   */
  protected ActivityDownloadProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAllSelect, LinearLayout llDelete, LinearLayout llNoData,
      LinearLayout llToolbar, RelativeLayout rlMovelayout, RecyclerView rvRecyclerview,
      LinearLayout showSizeArea, BaseTextView size, HeaderActionbarBinding titleHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAllSelect = llAllSelect;
    this.llDelete = llDelete;
    this.llNoData = llNoData;
    this.llToolbar = llToolbar;
    this.rlMovelayout = rlMovelayout;
    this.rvRecyclerview = rvRecyclerview;
    this.showSizeArea = showSizeArea;
    this.size = size;
    this.titleHeader = titleHeader;
  }

  @NonNull
  public static ActivityDownloadProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is unattached and no parent layout params are
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDownloadProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast assumes the binding created for this layout id extends this class. Otherwise
    // ClassCastException is thrown.
    return (ActivityDownloadProductBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_download_product, null, false, component);
  }

  @NonNull
  public static ActivityDownloadProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, attachToRoot has no effect. A non-null root with attachToRoot true
    // receives the inflated view as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDownloadProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate overloads end in inflateInternal with the same layout id, so the
    // type created is the same on every path.
    return (ActivityDownloadProductBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_download_product, root, attachToRoot, component);
  }

  public static ActivityDownloadProductBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_download_product.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDownloadProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class to build for the view, and the result is cast to
    // this type.
    return (ActivityDownloadProductBinding) bind(component, view, R.layout.activity_download_product);
  }
}
