/*
 * Exposes the views of the library sub-category screen as typed final fields and offers static
 * factories that either inflate activity_library_sub_category or wrap a root that is already
 * inflated. Every factory ends in ViewDataBinding.inflateInternal or bind with that layout id and
 * casts the result to this type. The fields are assigned once in the constructor, so they always
 * refer to the views of a single inflation.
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
import androidx.viewpager.widget.ViewPager;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseTextView;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of activity_library_sub_category and titleHeader, the binding of the included
 * header_actionbar.
 */
public abstract class ActivityLibrarySubCategoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final ImageView orderButton;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * This field is a child binding, not a view; the subclass registers it as a contained binding so
   * that it rebinds and gets its lifecycle owner along with this one.
   */
  @NonNull
  public final HeaderActionbarBinding titleHeader;

  @NonNull
  public final BaseTextView tvOrderby;

  @NonNull
  public final BaseTextView tvSearchCounter;

  @NonNull
  public final ViewPager vpCategoryviewpager;

  /**
   * _localFieldCount tells the base class how many observed slots to keep; the Impl passes 1, the
   * slot for titleHeader.
   */
  protected ActivityLibrarySubCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llOrder, ImageView orderButton, TabLayout tabLayout,
      HeaderActionbarBinding titleHeader, BaseTextView tvOrderby, BaseTextView tvSearchCounter,
      ViewPager vpCategoryviewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llOrder = llOrder;
    this.orderButton = orderButton;
    this.tabLayout = tabLayout;
    this.titleHeader = titleHeader;
    this.tvOrderby = tvOrderby;
    this.tvSearchCounter = tvSearchCounter;
    this.vpCategoryviewpager = vpCategoryviewpager;
  }

  @NonNull
  public static ActivityLibrarySubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component and a null parent are used, so the root comes back detached and the
    // caller must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLibrarySubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityLibrarySubCategoryBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_library_sub_category, null, false, component);
  }

  @NonNull
  public static ActivityLibrarySubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This takes the same route as the one-argument form, only with a caller-chosen parent and
    // attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLibrarySubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding class that belongs to
    // activity_library_sub_category.
    return (ActivityLibrarySubCategoryBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_library_sub_category, root, attachToRoot, component);
  }

  public static ActivityLibrarySubCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLibrarySubCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_library_sub_category inflation, since the lookup is
    // keyed by that layout id.
    return (ActivityLibrarySubCategoryBinding) bind(component, view, R.layout.activity_library_sub_category);
  }
}
