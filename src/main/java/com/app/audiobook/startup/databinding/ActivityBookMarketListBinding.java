/*
 * Lists the views of activity_book_market_list, including the included header's own binding, and
 * the static ways to inflate that layout or wrap an inflated tree. All routes pass the layout id
 * to ViewDataBinding, so the app's mapper builds the matching Impl, with the default component
 * filled in where none is passed.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseTextView;

/**
 * Holds the views of activity_book_market_list (requested books) and titleHeader, the binding of
 * the included header_actionbar.
 */
public abstract class ActivityBookMarketListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RecyclerView rvRecyclerview;

  @NonNull
  public final NestedScrollView svScrollview;

  /**
   * A binding, not a view: reach the header's views through its own fields.
   */
  @NonNull
  public final HeaderActionbarBinding titleHeader;

  /**
   * No binding expression writes to these text views.
   */
  @NonNull
  public final BaseTextView tvAvailableCount;

  @NonNull
  public final BaseTextView tvCount;

  @NonNull
  public final BaseTextView tvNoWork;

  @NonNull
  public final BaseTextView tvRequestCount;

  @NonNull
  public final BaseTextView tvTotalCount;

  /**
   * Arguments run in field order; the subclass supplies them from its mapped slots, the header as
   * an already built binding.
   */
  protected ActivityBookMarketListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llList, LinearLayout llNoData, RecyclerView rvRecyclerview,
      NestedScrollView svScrollview, HeaderActionbarBinding titleHeader,
      BaseTextView tvAvailableCount, BaseTextView tvCount, BaseTextView tvNoWork,
      BaseTextView tvRequestCount, BaseTextView tvTotalCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llList = llList;
    this.llNoData = llNoData;
    this.rvRecyclerview = rvRecyclerview;
    this.svScrollview = svScrollview;
    this.titleHeader = titleHeader;
    this.tvAvailableCount = tvAvailableCount;
    this.tvCount = tvCount;
    this.tvNoWork = tvNoWork;
    this.tvRequestCount = tvRequestCount;
    this.tvTotalCount = tvTotalCount;
  }

  @NonNull
  public static ActivityBookMarketListBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookMarketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityBookMarketListBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_book_market_list, null, false, component);
  }

  @NonNull
  public static ActivityBookMarketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root lends layout params and, with attachToRoot true, also takes the new tree as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookMarketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityBookMarketListBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_book_market_list, root, attachToRoot, component);
  }

  public static ActivityBookMarketListBinding bind(@NonNull View view) {
    // For a view already inflated from activity_book_market_list; the header inside is bound along
    // with it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBookMarketListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects this layout's Impl in the mapper.
    return (ActivityBookMarketListBinding) bind(component, view, R.layout.activity_book_market_list);
  }
}
