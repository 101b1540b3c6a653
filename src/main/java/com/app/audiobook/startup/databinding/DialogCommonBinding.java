/*
 * Holds typed references to the views of the dialog_common layout: title and message text, close,
 * positive and negative buttons, a bottom row and a separator. The inflate overloads build the
 * tree, and bind wraps an existing one. The abstract class is always returned as a subclass that
 * supplies the seven views through the protected constructor.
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

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseButton;
import com.app.audiobook.startup.base.widget.BaseTextView;

public abstract class DialogCommonBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout bottomArea;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final BaseButton btnNegative;

  @NonNull
  public final BaseButton btnPositive;

  /**
   * Typed only as View, so callers get no widget-specific methods from this field.
   */
  @NonNull
  public final View seperator;

  @NonNull
  public final BaseTextView tvMessage;

  @NonNull
  public final BaseTextView tvTitle;

  /**
   * The fields are final and set once, in the same order as the parameters.
   */
  protected DialogCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomArea, ImageView btnClose, BaseButton btnNegative, BaseButton btnPositive,
      View seperator, BaseTextView tvMessage, BaseTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomArea = bottomArea;
    this.btnClose = btnClose;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.seperator = seperator;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, giving a tree with no parent that is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_common and returns its binding; with attachToRoot
    // false, root only supplies layout parameters.
    return ViewDataBinding.<DialogCommonBinding>inflateInternal(inflater, R.layout.dialog_common, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCommonBinding>inflateInternal(inflater, R.layout.dialog_common, null, false, component);
  }

  public static DialogCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the superclass result, which is looked up for dialog_common, to this type, so the view
    // should come from that layout.
    return (DialogCommonBinding)bind(component, view, R.layout.dialog_common);
  }
}
