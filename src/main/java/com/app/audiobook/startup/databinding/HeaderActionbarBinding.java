/*
 * Typed handle for header_actionbar, which fragment_library_main includes. It holds btnBack inside
 * rlBack, tvTitle, the llOpentitle and layoutRight containers, and five further ImageButtons. The
 * protected constructor fixes each of the ten final fields once, so callers show, hide or wire
 * buttons through them directly. The static inflate overloads inflate R.layout.header_actionbar on
 * its own, with or without a parent, and bind wraps a tree already inflated from it. An included
 * copy is reached instead through the including binding's field, such as
 * FragmentLibraryMainBinding.titleHeader.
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
 * Holds the id-bearing views of header_actionbar, the title bar included by the list screens.
 */
public abstract class HeaderActionbarBinding extends ViewDataBinding {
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
   * Arguments are positional and six of them are ImageButtons, so a swapped pair compiles but
   * wires the wrong button to a field.
   */
  protected HeaderActionbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static HeaderActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Casts the raw ViewDataBinding result rather than passing a type argument; the outcome is the
    // same checked cast.
    return (HeaderActionbarBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.header_actionbar, null, false, component);
  }

  @NonNull
  public static HeaderActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the result is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HeaderActionbarBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.header_actionbar, root, attachToRoot, component);
  }

  public static HeaderActionbarBinding bind(@NonNull View view) {
    // The view must be a header_actionbar root, since the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderActionbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (HeaderActionbarBinding) bind(component, view, R.layout.header_actionbar);
  }
}
