/*
 * Declares the view holder for the book detail layout, exposing its twenty-eight named views as
 * final fields so callers reach them without findViewById lookups. The static inflate and bind
 * overloads all lead to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.layout_book_detail. Overloads that leave out a component supply DataBindingUtil's
 * default one. LayoutBookDetailBindingImpl in this document fills every field and hands over the
 * layout's root view as rlDragView.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseTextView;
import com.app.audiobook.startup.views.FitWidthImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class LayoutBookDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablAppbar;

  @NonNull
  public final ImageView btnBigPlay;

  @NonNull
  public final ImageButton btnDetailImage;

  @NonNull
  public final ImageView btnGotoFirstSlide;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CollapsingToolbarLayout ctlCollapsingToolbar;

  @NonNull
  public final BaseTextView dontHave;

  @NonNull
  public final FitWidthImageView emptyView;

  @NonNull
  public final ImageView ivBackIcon;

  @NonNull
  public final FitWidthImageView ivBigCover;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llFixedLayout;

  @NonNull
  public final RelativeLayout llToolButtonArea;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout requestBook;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlButtons;

  /**
   * Holds the layout's root view, because the subclass passes slot 0 of its mapped array here.
   * This field and getRoot() therefore refer to the same view.
   */
  @NonNull
  public final RelativeLayout rlDragView;

  @NonNull
  public final RelativeLayout rlMiriListenTxt;

  @NonNull
  public final RelativeLayout rlWishTool;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout titleArea;

  @NonNull
  public final ImageView titleWhiteBar;

  @NonNull
  public final BaseTextView tvMiriListen;

  @NonNull
  public final BaseTextView tvTitle;

  @NonNull
  public final ViewPager vpViewpager;

  /**
   * Each field is assigned directly from its argument. The subclass passes the views by position
   * in this order, so both lists must change together. Several neighbouring parameters share a
   * type, such as the run of RelativeLayouts, and swapping two of them would compile but bind the
   * wrong view.
   */
  protected LayoutBookDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout ablAppbar, ImageView btnBigPlay, ImageButton btnDetailImage,
      ImageView btnGotoFirstSlide, CoordinatorLayout coordinatorLayout,
      CollapsingToolbarLayout ctlCollapsingToolbar, BaseTextView dontHave,
      FitWidthImageView emptyView, ImageView ivBackIcon, FitWidthImageView ivBigCover,
      ImageView ivDown, ImageView ivFavorite, ImageView ivPlay, LinearLayout llFixedLayout,
      RelativeLayout llToolButtonArea, NestedScrollView nestedScrollView,
      RelativeLayout requestBook, RelativeLayout rlBack, RelativeLayout rlButtons,
      RelativeLayout rlDragView, RelativeLayout rlMiriListenTxt, RelativeLayout rlWishTool,
      TabLayout tabLayout, RelativeLayout titleArea, ImageView titleWhiteBar,
      BaseTextView tvMiriListen, BaseTextView tvTitle, ViewPager vpViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ablAppbar = ablAppbar;
    this.btnBigPlay = btnBigPlay;
    this.btnDetailImage = btnDetailImage;
    this.btnGotoFirstSlide = btnGotoFirstSlide;
    this.coordinatorLayout = coordinatorLayout;
    this.ctlCollapsingToolbar = ctlCollapsingToolbar;
    this.dontHave = dontHave;
    this.emptyView = emptyView;
    this.ivBackIcon = ivBackIcon;
    this.ivBigCover = ivBigCover;
    this.ivDown = ivDown;
    this.ivFavorite = ivFavorite;
    this.ivPlay = ivPlay;
    this.llFixedLayout = llFixedLayout;
    this.llToolButtonArea = llToolButtonArea;
    this.nestedScrollView = nestedScrollView;
    this.requestBook = requestBook;
    this.rlBack = rlBack;
    this.rlButtons = rlButtons;
    this.rlDragView = rlDragView;
    this.rlMiriListenTxt = rlMiriListenTxt;
    this.rlWishTool = rlWishTool;
    this.tabLayout = tabLayout;
    this.titleArea = titleArea;
    this.titleWhiteBar = titleWhiteBar;
    this.tvMiriListen = tvMiriListen;
    this.tvTitle = tvTitle;
    this.vpViewpager = vpViewpager;
  }

  @NonNull
  public static LayoutBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, giving the same result as calling the deprecated
    // overload below with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the fixed layout id, and attachToRoot decides whether the
    // inflated tree is added to root.
    return ViewDataBinding.<LayoutBookDetailBinding>inflateInternal(inflater, R.layout.layout_book_detail, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which calls the four-argument form with a null parent
    // and attachToRoot false. The caller must then add the root view to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBookDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from layout_book_detail, and the cast to this type holds only
    // for that layout.
    return (LayoutBookDetailBinding) ViewDataBinding.bind(component, view, R.layout.layout_book_detail);
  }

  @NonNull
  @Deprecated
  public static LayoutBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static LayoutBookDetailBinding bind(@NonNull View view) {
    // Pairs with the inflate overloads for a view obtained some other way, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
