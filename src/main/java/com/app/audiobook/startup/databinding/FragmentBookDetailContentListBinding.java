/*
 * Declares the typed handle for R.layout.fragment_book_detail_content_list: a RecyclerView and
 * three BaseTextViews, each stored once by the constructor. The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind, both with this
 * layout id; overloads without a component take DataBindingUtil.getDefaultComponent() and call the
 * deprecated ones.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseTextView;

/**
 * Typed view holder for R.layout.fragment_book_detail_content_list: the views its callers use, each set once.
 */
public abstract class FragmentBookDetailContentListBinding extends ViewDataBinding {
  /**
   * Mapped from rv_recyclerview, slot 4 in the Impl; this class gives it no adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvRecyclerview;

  /**
   * The three text views map from tv_all_count, tv_order_view and tv_total_time, in slots 1, 3 and
   * 2.
   */
  @NonNull
  public final BaseTextView tvAllCount;

  @NonNull
  public final BaseTextView tvOrderView;

  @NonNull
  public final BaseTextView tvTotalTime;

  /**
   * The Impl must pass views in this parameter order, which is alphabetical by field rather than
   * by slot.
   */
  protected FragmentBookDetailContentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvRecyclerview, BaseTextView tvAllCount, BaseTextView tvOrderView, BaseTextView tvTotalTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRecyclerview = rvRecyclerview;
    this.tvAllCount = tvAllCount;
    this.tvOrderView = tvOrderView;
    this.tvTotalTime = tvTotalTime;
  }

  @NonNull
  public static FragmentBookDetailContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookDetailContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding wraps the layout's root view whether or not attachToRoot adds it to
    // root.
    return ViewDataBinding.<FragmentBookDetailContentListBinding>inflateInternal(inflater, R.layout.fragment_book_detail_content_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookDetailContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookDetailContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's XML layout params are not applied even after the caller adds
    // the view somewhere.
    return ViewDataBinding.<FragmentBookDetailContentListBinding>inflateInternal(inflater, R.layout.fragment_book_detail_content_list, null, false, component);
  }

  public static FragmentBookDetailContentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookDetailContentListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBookDetailContentListBinding)bind(component, view, R.layout.fragment_book_detail_content_list);
  }
}
