/*
 * Exposes the views of activity_library_search as final fields, along with static inflate and bind
 * entry points tied to R.layout.activity_library_search. Overloads without a component fetch
 * DataBindingUtil's default component and delegate to the deprecated overloads, which call
 * ViewDataBinding. ActivityLibrarySearchBindingImpl maps the view tree into nine slots and passes
 * them to the protected constructor, which stores them once.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseTextView;

/**
 * Holds the views of activity_library_search and titleHeader, the binding of the included
 * header_searchactionbar_right2btn.
 */
public abstract class ActivityLibrarySearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final LinearLayout orderButton;

  @NonNull
  public final RecyclerView rvSearchview;

  @NonNull
  public final FrameLayout searchData;

  @NonNull
  public final LinearLayout searchNoData;

  /**
   * This field is a binding, not a view; the header's views are reached through its own fields.
   */
  @NonNull
  public final HeaderSearchactionbarRight2btnBinding titleHeader;

  @NonNull
  public final BaseTextView tvOrderby;

  @NonNull
  public final BaseTextView tvSearchCounter;

  /**
   * Parameters are listed alphabetically by field name, and the subclass must pass its slots in
   * this order. ActivityLibrarySearchBindingImpl passes 1 for _localFieldCount, the observed slot
   * for titleHeader.
   */
  protected ActivityLibrarySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, LinearLayout orderButton, RecyclerView rvSearchview,
      FrameLayout searchData, LinearLayout searchNoData,
      HeaderSearchactionbarRight2btnBinding titleHeader, BaseTextView tvOrderby,
      BaseTextView tvSearchCounter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.orderButton = orderButton;
    this.rvSearchview = rvSearchview;
    this.searchData = searchData;
    this.searchNoData = searchNoData;
    this.titleHeader = titleHeader;
    this.tvOrderby = tvOrderby;
    this.tvSearchCounter = tvSearchCounter;
  }

  @NonNull
  public static ActivityLibrarySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLibrarySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated without a parent and not attached, so the caller places the returned
    // root itself.
    return (ActivityLibrarySearchBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_library_search, null, false, component);
  }

  @NonNull
  public static ActivityLibrarySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil has registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLibrarySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is added under root only when attachToRoot is true and root is non-null.
    return (ActivityLibrarySearchBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_library_search, root, attachToRoot, component);
  }

  /**
   * Wraps a tree already inflated from activity_library_search.
   */
  public static ActivityLibrarySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLibrarySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class for the view, and the result is cast to
    // ActivityLibrarySearchBinding.
    return (ActivityLibrarySearchBinding) bind(component, view, R.layout.activity_library_search);
  }
}
