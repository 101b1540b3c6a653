/*
 * Typed view binding for activity_base_dialog_player_hidden_title, exposing six views. It has the
 * same SlidingUpPanelLayout, drag view, base container, player area, player frame and
 * SlidingMiniPlayerView fields as ActivityBaseDialogPlayerBinding. It has none of that binding's
 * title, subtitle, back, status or go-to-first-slide fields. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with this layout id, and bind wraps an inflated root. Overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.views.SlidingMiniPlayerView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public abstract class ActivityBaseDialogPlayerHiddenTitleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout baseContainer;

  @NonNull
  public final LinearLayout dragview;

  @NonNull
  public final SlidingMiniPlayerView miniPlayer;

  @NonNull
  public final FrameLayout playerframe;

  @NonNull
  public final RelativeLayout rlPlayer;

  /**
   * The concrete subclass fills this from slot 0, so it is the layout's root view.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  /**
   * Arguments are in field-name order; the subclass passes slot 2 first as baseContainer and slot
   * 0 last as slidingLayout.
   */
  protected ActivityBaseDialogPlayerHiddenTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout baseContainer, LinearLayout dragview,
      SlidingMiniPlayerView miniPlayer, FrameLayout playerframe, RelativeLayout rlPlayer,
      SlidingUpPanelLayout slidingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.dragview = dragview;
    this.miniPlayer = miniPlayer;
    this.playerframe = playerframe;
    this.rlPlayer = rlPlayer;
    this.slidingLayout = slidingLayout;
  }

  /**
   * With attachToRoot true the inflated root is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityBaseDialogPlayerHiddenTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseDialogPlayerHiddenTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseDialogPlayerHiddenTitleBinding>inflateInternal(inflater, R.layout.activity_base_dialog_player_hidden_title, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaseDialogPlayerHiddenTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with a null parent and attachToRoot false, so the caller must place
   * getRoot() in a hierarchy.
   */
  @NonNull
  @Deprecated
  public static ActivityBaseDialogPlayerHiddenTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseDialogPlayerHiddenTitleBinding>inflateInternal(inflater, R.layout.activity_base_dialog_player_hidden_title, null, false, component);
  }

  public static ActivityBaseDialogPlayerHiddenTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of an inflation of this layout.
   */
  @Deprecated
  public static ActivityBaseDialogPlayerHiddenTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBaseDialogPlayerHiddenTitleBinding)bind(component, view, R.layout.activity_base_dialog_player_hidden_title);
  }
}
