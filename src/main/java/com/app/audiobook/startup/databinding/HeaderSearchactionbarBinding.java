/*
 * Declares non-null, typed handles to the views of the header_searchactionbar layout, and the
 * static factories that create them. The inflate overloads parse the layout through
 * ViewDataBinding.inflateInternal, while bind wraps a view already inflated from it. Both return
 * the concrete binding cast to this type, whose constructor stores each view it receives
 * unchanged. Overloads without a component pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated ones.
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
import com.app.audiobook.startup.base.widget.BaseEditText;

/**
 * Typed handles to the id'd views of header_searchactionbar, the search bar with a text field,
 * a clear button and a search button.
 */
public abstract class HeaderSearchactionbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final BaseEditText edit;

  @NonNull
  public final ImageButton ibCleartext;

  @NonNull
  public final RelativeLayout layoutBackground;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final View viewLeftButton;

  @NonNull
  public final View viewRightButton;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the binding
   * tracks, and each view argument becomes the public field of the same name.
   */
  protected HeaderSearchactionbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, ImageButton btnSearch, BaseEditText edit, ImageButton ibCleartext,
      RelativeLayout layoutBackground, LinearLayout layoutEdit, LinearLayout layoutRight,
      RelativeLayout rlBack, View viewLeftButton, View viewRightButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSearch = btnSearch;
    this.edit = edit;
    this.ibCleartext = ibCleartext;
    this.layoutBackground = layoutBackground;
    this.layoutEdit = layoutEdit;
    this.layoutRight = layoutRight;
    this.rlBack = rlBack;
    this.viewLeftButton = viewLeftButton;
    this.viewRightButton = viewRightButton;
  }

  @NonNull
  public static HeaderSearchactionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderSearchactionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (HeaderSearchactionbarBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.header_searchactionbar, null, false, component);
  }

  @NonNull
  public static HeaderSearchactionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderSearchactionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HeaderSearchactionbarBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.header_searchactionbar, root, attachToRoot, component);
  }

  /**
   * For a view that already holds this layout's hierarchy; no new views are created.
   */
  public static HeaderSearchactionbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderSearchactionbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (HeaderSearchactionbarBinding) bind(component, view, R.layout.header_searchactionbar);
  }
}
