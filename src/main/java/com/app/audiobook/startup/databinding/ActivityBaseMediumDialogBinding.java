/*
 * Typed view binding for activity_base_medium_dialog, exposing eleven views. They include a
 * SlidingUpPanelLayout, a drag view, a handle, a title area and title text, rlClose and
 * rlTouchClose, a container view, a bottom area, and the tvConfirmYes and tvConfirmNo text views.
 * Each inflate overload reaches ViewDataBinding.inflateInternal with this layout id, and bind
 * wraps an already inflated root. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseTextView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public abstract class ActivityBaseMediumDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomArea;

  @NonNull
  public final RelativeLayout containerView;

  @NonNull
  public final RelativeLayout dragview;

  @NonNull
  public final RelativeLayout handle;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RelativeLayout rlTouchClose;

  /**
   * Typed with the SlidingUpPanelLayout class from the sothree library, so panel state and slide
   * listeners are reached through this field.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final RelativeLayout titleArea;

  @NonNull
  public final BaseTextView titleText;

  @NonNull
  public final BaseTextView tvConfirmNo;

  @NonNull
  public final BaseTextView tvConfirmYes;

  /**
   * Parameters are in field-name order and each is stored in a final field, so a subclass must
   * locate every one of the eleven views before calling this.
   */
  protected ActivityBaseMediumDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomArea, RelativeLayout containerView,
      RelativeLayout dragview, RelativeLayout handle, RelativeLayout rlClose,
      RelativeLayout rlTouchClose, SlidingUpPanelLayout slidingLayout, RelativeLayout titleArea,
      BaseTextView titleText, BaseTextView tvConfirmNo, BaseTextView tvConfirmYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomArea = bottomArea;
    this.containerView = containerView;
    this.dragview = dragview;
    this.handle = handle;
    this.rlClose = rlClose;
    this.rlTouchClose = rlTouchClose;
    this.slidingLayout = slidingLayout;
    this.titleArea = titleArea;
    this.titleText = titleText;
    this.tvConfirmNo = tvConfirmNo;
    this.tvConfirmYes = tvConfirmYes;
  }

  /**
   * Passing attachToRoot true adds the inflated root to root; with false, root is used only for
   * layout parameters.
   */
  @NonNull
  public static ActivityBaseMediumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseMediumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseMediumDialogBinding>inflateInternal(inflater, R.layout.activity_base_medium_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaseMediumDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes no parent, so the result is detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  @Deprecated
  public static ActivityBaseMediumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseMediumDialogBinding>inflateInternal(inflater, R.layout.activity_base_medium_dialog, null, false, component);
  }

  public static ActivityBaseMediumDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding found for this layout id; view must be the root of an
   * activity_base_medium_dialog inflation.
   */
  @Deprecated
  public static ActivityBaseMediumDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBaseMediumDialogBinding)bind(component, view, R.layout.activity_base_medium_dialog);
  }
}
