/*
 * Exposes the fourteen views of the activity_download_product_detail layout as final, non-null
 * fields, and supplies static factories that return a binding for that layout. Each inflate
 * overload either inflates the layout through ViewDataBinding.inflateInternal or forwards to one
 * that does, filling in DataBindingUtil's default component when none is given. The bind overloads
 * wrap a view that is already inflated instead. A concrete subclass resolves the views and hands
 * them to the protected constructor, which stores each one once.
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

public abstract class ActivityDownloadProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBookCover;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final RelativeLayout productDetailInfo;

  @NonNull
  public final RecyclerView rvRecyclerview;

  @NonNull
  public final BaseTextView tvAllDownload;

  @NonNull
  public final BaseTextView tvBookSize;

  @NonNull
  public final BaseTextView tvBookTime;

  @NonNull
  public final BaseTextView tvMainTitle;

  @NonNull
  public final BaseTextView tvPublishingHouse;

  @NonNull
  public final BaseTextView tvSubTitle;

  @NonNull
  public final BaseTextView tvWriter;

  /**
   * Takes views that the subclass has already located in the inflated tree; _localFieldCount goes
   * straight to ViewDataBinding, which uses it to size its tracking of observed local fields.
   */
  protected ActivityDownloadProductDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBookCover, ImageView ivDownload, ImageView ivRefresh,
      LinearLayout llDownload, LinearLayout llFooter, RelativeLayout productDetailInfo,
      RecyclerView rvRecyclerview, BaseTextView tvAllDownload, BaseTextView tvBookSize,
      BaseTextView tvBookTime, BaseTextView tvMainTitle, BaseTextView tvPublishingHouse,
      BaseTextView tvSubTitle, BaseTextView tvWriter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBookCover = ivBookCover;
    this.ivDownload = ivDownload;
    this.ivRefresh = ivRefresh;
    this.llDownload = llDownload;
    this.llFooter = llFooter;
    this.productDetailInfo = productDetailInfo;
    this.rvRecyclerview = rvRecyclerview;
    this.tvAllDownload = tvAllDownload;
    this.tvBookSize = tvBookSize;
    this.tvBookTime = tvBookTime;
    this.tvMainTitle = tvMainTitle;
    this.tvPublishingHouse = tvPublishingHouse;
    this.tvSubTitle = tvSubTitle;
    this.tvWriter = tvWriter;
  }

  /**
   * Inflates with no parent and the default component, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityDownloadProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDownloadProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the new hierarchy detached; the cast relies on
    // the binding made for this layout id being of this type.
    return (ActivityDownloadProductDetailBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_download_product_detail, null, false, component);
  }

  /**
   * If root is non-null, its layout params are applied to the inflated root, and attachToRoot
   * decides whether the view is also added to root.
   */
  @NonNull
  public static ActivityDownloadProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDownloadProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityDownloadProductDetailBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_download_product_detail, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating a new one.
   */
  public static ActivityDownloadProductDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDownloadProductDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so ViewDataBinding.bind produces the binding for
    // activity_download_product_detail.
    return (ActivityDownloadProductDetailBinding) bind(component, view,
        R.layout.activity_download_product_detail);
  }
}
