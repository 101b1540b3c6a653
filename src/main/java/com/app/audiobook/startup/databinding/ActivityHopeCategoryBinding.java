/*
 * Gives typed access to activity_hope_category: a TabLayout with a ViewPager, a waiting area with
 * a loading image, and titleHeader, a nested HeaderActionbarBinding for the included header.
 * Static factories inflate the layout or wrap an existing root. The short overloads add
 * DataBindingUtil's default component and delegate to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind with this layout id and cast the result. A subclass
 * fills the fields through the protected constructor.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.app.audiobook.startup.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of activity_hope_category and titleHeader, the binding of the included
 * header_actionbar.
 */
public abstract class ActivityHopeCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RelativeLayout rlWaitinganim;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds the header's binding, not a view, so header views are reached through its own fields.
   */
  @NonNull
  public final HeaderActionbarBinding titleHeader;

  @NonNull
  public final ViewPager vpCategoryviewpager;

  /**
   * Stores the looked-up views and the header binding. The subclass passes 1 as _localFieldCount
   * so the header can be observed.
   */
  protected ActivityHopeCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLoading, RelativeLayout rlWaitinganim, TabLayout tabLayout,
      HeaderActionbarBinding titleHeader, ViewPager vpCategoryviewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoading = ivLoading;
    this.rlWaitinganim = rlWaitinganim;
    this.tabLayout = tabLayout;
    this.titleHeader = titleHeader;
    this.vpCategoryviewpager = vpCategoryviewpager;
  }

  @NonNull
  public static ActivityHopeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached with no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHopeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A binding of another type registered under this layout id would make this cast throw
    // ClassCastException.
    return (ActivityHopeCategoryBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_hope_category, null, false, component);
  }

  @NonNull
  public static ActivityHopeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null, attachToRoot is ignored.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHopeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityHopeCategoryBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_hope_category, root, attachToRoot, component);
  }

  public static ActivityHopeCategoryBinding bind(@NonNull View view) {
    // The view must already be the root of an inflated activity_hope_category.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHopeCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses which binding class wraps the view, and the result is cast to this
    // type.
    return (ActivityHopeCategoryBinding) bind(component, view, R.layout.activity_hope_category);
  }
}
