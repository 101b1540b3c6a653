/*
 * Declares the typed handle for fragment_category_sub_main_detail. It holds five views: a
 * RecyclerView, a no-data LinearLayout with its BaseTextView, and a RelativeLayout with an
 * ImageView. The protected constructor fixes all five once, from the views a concrete subclass
 * found in the tree. Callers get an instance through the static inflate overloads, which inflate
 * the layout, or through bind, which wraps a view tree already inflated from it. Every path ends
 * in a ViewDataBinding helper called with this layout's id, and the result is cast to this type.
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

/**
 * Typed view holder for R.layout.fragment_category_sub_main_detail: the views its callers use, each set once.
 */
public abstract class FragmentCategorySubMainDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RelativeLayout rlWaitinganim;

  @NonNull
  public final RecyclerView rvRecyclerview;

  @NonNull
  public final BaseTextView tvNoWork;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because this layout
   * observes nothing.
   */
  protected FragmentCategorySubMainDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLoading, LinearLayout llNoData, RelativeLayout rlWaitinganim, RecyclerView rvRecyclerview, BaseTextView tvNoWork) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoading = ivLoading;
    this.llNoData = llNoData;
    this.rlWaitinganim = rlWaitinganim;
    this.rvRecyclerview = rvRecyclerview;
    this.tvNoWork = tvNoWork;
  }

  @NonNull
  public static FragmentCategorySubMainDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which stays null unless the app has set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategorySubMainDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, a non-null root supplies layout params even when attachToRoot is
    // false; the result is added to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentCategorySubMainDetailBinding>inflateInternal(inflater, R.layout.fragment_category_sub_main_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCategorySubMainDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategorySubMainDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<FragmentCategorySubMainDetailBinding>inflateInternal(inflater, R.layout.fragment_category_sub_main_detail, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from this same layout, because the cast in the
   * two-argument bind assumes it.
   */
  public static FragmentCategorySubMainDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCategorySubMainDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCategorySubMainDetailBinding)bind(component, view, R.layout.fragment_category_sub_main_detail);
  }
}
