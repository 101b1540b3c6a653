/*
 * Typed view binding for activity_base_dialog_player, exposing eleven views. Among them are the
 * SlidingUpPanelLayout, the title and subtitle text views, the base container, the player frame
 * and the SlidingMiniPlayerView. Every inflate overload routes to ViewDataBinding.inflateInternal
 * with this layout id, and bind wraps an existing root. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseTextView;
import com.app.audiobook.startup.views.SlidingMiniPlayerView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public abstract class ActivityBaseDialogPlayerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout baseContainer;

  @NonNull
  public final ImageView btnGotoFirstSlide;

  @NonNull
  public final LinearLayout dragview;

  @NonNull
  public final SlidingMiniPlayerView miniPlayer;

  @NonNull
  public final FrameLayout playerframe;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlPlayer;

  /**
   * The concrete subclass fills this from slot 0, which makes it the layout's root view.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final BaseTextView tvSubTitle;

  @NonNull
  public final BaseTextView tvTitle;

  @NonNull
  public final View vStatus;

  /**
   * Parameters follow field-name order, not the order of the views' slots; the subclass passes,
   * for example, slot 7 first as baseContainer and slot 0 eighth as slidingLayout.
   */
  protected ActivityBaseDialogPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout baseContainer, ImageView btnGotoFirstSlide,
      LinearLayout dragview, SlidingMiniPlayerView miniPlayer, FrameLayout playerframe,
      RelativeLayout rlBack, RelativeLayout rlPlayer, SlidingUpPanelLayout slidingLayout,
      BaseTextView tvSubTitle, BaseTextView tvTitle, View vStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.btnGotoFirstSlide = btnGotoFirstSlide;
    this.dragview = dragview;
    this.miniPlayer = miniPlayer;
    this.playerframe = playerframe;
    this.rlBack = rlBack;
    this.rlPlayer = rlPlayer;
    this.slidingLayout = slidingLayout;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vStatus = vStatus;
  }

  /**
   * Passing attachToRoot true adds the inflated root to root immediately; with false, root is used
   * only for layout parameters.
   */
  @NonNull
  public static ActivityBaseDialogPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseDialogPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseDialogPlayerBinding>inflateInternal(inflater, R.layout.activity_base_dialog_player, root, attachToRoot, component);
  }

  /**
   * Same as the component-taking overload below with the default component: no parent, not
   * attached.
   */
  @NonNull
  public static ActivityBaseDialogPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseDialogPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseDialogPlayerBinding>inflateInternal(inflater, R.layout.activity_base_dialog_player, null, false, component);
  }

  /**
   * Wraps a root already inflated from activity_base_dialog_player, casting the result to this
   * type.
   */
  public static ActivityBaseDialogPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseDialogPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBaseDialogPlayerBinding)bind(component, view, R.layout.activity_base_dialog_player);
  }
}
