/*
 * Exposes the views of activity_hope_main as final fields and offers static inflate and bind entry
 * points that all resolve to R.layout.activity_hope_main. The overloads without a component
 * argument fetch DataBindingUtil's default component and delegate to the deprecated overloads,
 * which call into ViewDataBinding to inflate or bind. ActivityHopeMainBindingImpl builds the
 * concrete object and hands the view references to the protected constructor.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the views of activity_hope_main and titleHeader, the binding of the included
 * header_actionbar_translate that lies over the banner.
 */
public abstract class ActivityHopeMainBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablAppbar;

  @NonNull
  public final RelativeLayout rlHopeBg;

  @NonNull
  public final RecyclerView rvRecyclerview;

  @NonNull
  public final View titleBgArea;

  @NonNull
  public final HeaderActionbarTranslateBinding titleHeader;

  /**
   * Each field is assigned once here and never reassigned. _localFieldCount is how many observed
   * slots the subclass reserves; ActivityHopeMainBindingImpl passes 1, the slot used for
   * titleHeader.
   */
  protected ActivityHopeMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout ablAppbar, RelativeLayout rlHopeBg, RecyclerView rvRecyclerview,
      View titleBgArea, HeaderActionbarTranslateBinding titleHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ablAppbar = ablAppbar;
    this.rlHopeBg = rlHopeBg;
    this.rvRecyclerview = rvRecyclerview;
    this.titleBgArea = titleBgArea;
    this.titleHeader = titleHeader;
  }

  @NonNull
  public static ActivityHopeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must add the returned root
   * view to a parent itself.
   */
  @NonNull
  @Deprecated
  public static ActivityHopeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityHopeMainBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_hope_main, null, false, component);
  }

  @NonNull
  public static ActivityHopeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true and a non-null root, the inflated tree is added under root; otherwise
   * root only supplies layout params, or nothing when it is null.
   */
  @NonNull
  @Deprecated
  public static ActivityHopeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityHopeMainBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_hope_main, root, attachToRoot, component);
  }

  /**
   * Wraps a view tree that was already inflated from activity_hope_main instead of inflating a new
   * one.
   */
  public static ActivityHopeMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHopeMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for this view; the cast
    // relies on that class being ActivityHopeMainBinding.
    return (ActivityHopeMainBinding) bind(component, view, R.layout.activity_hope_main);
  }
}
