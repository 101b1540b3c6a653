/*
 * Typed handle for header_actionbar_translate. It has the same ten fields, types and constructor
 * order as HeaderActionbarBinding, but it is a separate class whose only shared supertype with it
 * is ViewDataBinding. Code written against one header type therefore cannot take the other without
 * duplication. The protected constructor fixes each field once. The static inflate overloads
 * inflate R.layout.header_actionbar_translate with or without a parent, and bind wraps a tree
 * already inflated from it; each casts the ViewDataBinding result to this type.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseTextView;

/**
 * Holds the id-bearing views of header_actionbar_translate: the same views as header_actionbar
 * on a transparent background, for a title bar drawn over a banner image.
 */
public abstract class HeaderActionbarTranslateBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final ImageButton btnSelectCategory;

  @NonNull
  public final ImageButton btnSetting;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final LinearLayout llOpentitle;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final BaseTextView tvTitle;

  /**
   * Positional arguments, six of them ImageButtons: a swapped pair compiles but binds the wrong
   * button to a field.
   */
  protected HeaderActionbarTranslateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, ImageButton btnEdit, ImageButton btnMenu, ImageButton btnSearch,
      ImageButton btnSelectCategory, ImageButton btnSetting, LinearLayout layoutRight,
      LinearLayout llOpentitle, RelativeLayout rlBack, BaseTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnEdit = btnEdit;
    this.btnMenu = btnMenu;
    this.btnSearch = btnSearch;
    this.btnSelectCategory = btnSelectCategory;
    this.btnSetting = btnSetting;
    this.layoutRight = layoutRight;
    this.llOpentitle = llOpentitle;
    this.rlBack = rlBack;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static HeaderActionbarTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent, leaving the root detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderActionbarTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means no layout params from a container and no attaching.
    return (HeaderActionbarTranslateBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.header_actionbar_translate, null, false, component);
  }

  @NonNull
  public static HeaderActionbarTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderActionbarTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated tree is
    // added to root.
    return (HeaderActionbarTranslateBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.header_actionbar_translate, root, attachToRoot, component);
  }

  public static HeaderActionbarTranslateBinding bind(@NonNull View view) {
    // The view must be a header_actionbar_translate root, since the two-argument bind casts to
    // this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderActionbarTranslateBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout's id, so a view inflated from header_actionbar does not
    // fit here.
    return (HeaderActionbarTranslateBinding) bind(component, view, R.layout.header_actionbar_translate);
  }
}
