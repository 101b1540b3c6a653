/*
 * Gives typed access to the usage screen's tab strip, view pager, status view and the included
 * header's own binding. It also provides static factories that inflate R.layout.activity_usage or
 * wrap a view already inflated from it. The factories go through ViewDataBinding, which builds the
 * concrete subclass. The overloads without a component use DataBindingUtil's default component.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import com.app.audiobook.startup.R;

/**
 * Typed view holder for R.layout.activity_usage: the views its callers use, each set once.
 * titleHeader is the binding of the included header layout.
 */
public abstract class ActivityUsageBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  /**
   * The header's root lives inside this layout's tree. The subclass registers this binding so that
   * header changes and rebinds follow this one.
   */
  @NonNull
  public final HeaderActionbarBinding titleHeader;

  @NonNull
  public final View vStatus;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass passes 1 for _localFieldCount because it observes the included header as a field.
   */
  protected ActivityUsageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, HeaderActionbarBinding titleHeader, View vStatus, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.titleHeader = titleHeader;
    this.vStatus = vStatus;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.<ActivityUsageBinding>inflateInternal(inflater, R.layout.activity_usage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches getRoot() itself.
    return ViewDataBinding.<ActivityUsageBinding>inflateInternal(inflater, R.layout.activity_usage, null, false, component);
  }

  public static ActivityUsageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUsageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_usage, because the result is cast to this type.
    return (ActivityUsageBinding)bind(component, view, R.layout.activity_usage);
  }
}
