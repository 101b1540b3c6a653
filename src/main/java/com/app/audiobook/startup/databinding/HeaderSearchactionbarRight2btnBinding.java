/*
 * Declares the view holder for the search action bar variant that adds clear-text and search
 * containers. It exposes twelve views as final fields and provides static factories that inflate
 * or bind R.layout.header_searchactionbar_right2btn. Every inflate overload ends in
 * inflateInternal and every bind overload ends in ViewDataBinding.bind, and the shorter overloads
 * fill in DataBindingUtil's default component. The HeaderSearchactionbarRight2btnBindingImpl
 * subclass in this document supplies the field values from its mapped view array.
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

public abstract class HeaderSearchactionbarRight2btnBinding extends ViewDataBinding {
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
  public final RelativeLayout rlCleartext;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final View viewLeftButton;

  @NonNull
  public final View viewRightButton;

  /**
   * The parameter order is the contract with the subclass's super call, which passes the views by
   * position. Reordering either side assigns the wrong view without an error wherever the types
   * match, for example among the three ImageButtons or the four RelativeLayouts.
   */
  protected HeaderSearchactionbarRight2btnBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnBack, ImageButton btnSearch, BaseEditText edit,
      ImageButton ibCleartext, RelativeLayout layoutBackground, LinearLayout layoutEdit,
      LinearLayout layoutRight, RelativeLayout rlBack, RelativeLayout rlCleartext,
      RelativeLayout rlSearch, View viewLeftButton, View viewRightButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSearch = btnSearch;
    this.edit = edit;
    this.ibCleartext = ibCleartext;
    this.layoutBackground = layoutBackground;
    this.layoutEdit = layoutEdit;
    this.layoutRight = layoutRight;
    this.rlBack = rlBack;
    this.rlCleartext = rlCleartext;
    this.rlSearch = rlSearch;
    this.viewLeftButton = viewLeftButton;
    this.viewRightButton = viewRightButton;
  }

  @NonNull
  public static HeaderSearchactionbarRight2btnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderSearchactionbarRight2btnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the fixed layout id. When attachToRoot is false, the
    // parent only supplies layout parameters and is not given the inflated view.
    return ViewDataBinding.<HeaderSearchactionbarRight2btnBinding>inflateInternal(inflater, R.layout.header_searchactionbar_right2btn, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderSearchactionbarRight2btnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderSearchactionbarRight2btnBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that has already been inflated, and the cast holds only when that view came
    // from header_searchactionbar_right2btn.
    return (HeaderSearchactionbarRight2btnBinding) ViewDataBinding.bind(component, view, R.layout.header_searchactionbar_right2btn);
  }

  @NonNull
  @Deprecated
  public static HeaderSearchactionbarRight2btnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching. inflate(inflater) first adds the default
    // component and then arrives here with null and false.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static HeaderSearchactionbarRight2btnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
