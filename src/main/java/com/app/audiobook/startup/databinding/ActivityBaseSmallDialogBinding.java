/*
 * Exposes the views of activity_base_small_dialog as fields filled once by the generated subclass.
 * Static inflate and bind entry points all reach ViewDataBinding with this layout's id. Overloads
 * without a component use DataBindingUtil's default; the deprecated ones take it as an argument.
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

/**
 * Holds the views of activity_base_small_dialog: the dimmed background, the draggable panel with
 * its title and close button, and the container the subclass fills.
 */
public abstract class ActivityBaseSmallDialogBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundView;

  @NonNull
  public final RelativeLayout containerView;

  @NonNull
  public final LinearLayout dragview;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final BaseTextView tvTitle;

  /**
   * Parameters follow the fields' alphabetical order, and the subclass passes its mapped views in
   * that order.
   */
  protected ActivityBaseSmallDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView, RelativeLayout containerView, LinearLayout dragview,
      RelativeLayout rlClose, SlidingUpPanelLayout slidingLayout, BaseTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.containerView = containerView;
    this.dragview = dragview;
    this.rlClose = rlClose;
    this.slidingLayout = slidingLayout;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityBaseSmallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseSmallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflation and binding happen together; the cast holds because the mapper returns this
    // layout's Impl.
    return (ActivityBaseSmallDialogBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_base_small_dialog, null, false, component);
  }

  @NonNull
  public static ActivityBaseSmallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass root to get layout params from it; attachToRoot true also adds the tree to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseSmallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityBaseSmallDialogBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_base_small_dialog, root, attachToRoot, component);
  }

  public static ActivityBaseSmallDialogBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from activity_base_small_dialog instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseSmallDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the mapper which binding to build over view.
    return (ActivityBaseSmallDialogBinding) bind(component, view, R.layout.activity_base_small_dialog);
  }
}
