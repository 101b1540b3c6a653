/*
 * Declares the view fields of activity_base_player and the static ways to get them: inflating that
 * layout fresh, or binding a view already inflated from it. Every overload lands in
 * ViewDataBinding, which uses the app's mapper to build the concrete Impl. The two-argument
 * inflate and bind fill in DataBindingUtil's default component.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.views.SlidingMiniPlayerView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Holds the views of activity_base_player: the screen container and the sliding player panel
 * with its mini player.
 */
public abstract class ActivityBasePlayerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout baseContainer;

  @NonNull
  public final SlidingMiniPlayerView miniPlayer;

  @NonNull
  public final FrameLayout playerframe;

  @NonNull
  public final RelativeLayout rlPlayer;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final View vStatus;

  /**
   * Called by the generated subclass, which passes the views it pulled from its mapped array;
   * _localFieldCount is how many observed fields it tracks.
   */
  protected ActivityBasePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout baseContainer, SlidingMiniPlayerView miniPlayer, FrameLayout playerframe,
      RelativeLayout rlPlayer, SlidingUpPanelLayout slidingLayout, View vStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.miniPlayer = miniPlayer;
    this.playerframe = playerframe;
    this.rlPlayer = rlPlayer;
    this.slidingLayout = slidingLayout;
    this.vStatus = vStatus;
  }

  @NonNull
  public static ActivityBasePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so LayoutInflater gives the root no layout params from its layout_
    // attributes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBasePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityBasePlayerBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_base_player, null, false, component);
  }

  @NonNull
  public static ActivityBasePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and with attachToRoot true it also receives the new tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBasePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityBasePlayerBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_base_player, root, attachToRoot, component);
  }

  public static ActivityBasePlayerBinding bind(@NonNull View view) {
    // For a view inflated from activity_base_player without binding, such as by a plain
    // LayoutInflater.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBasePlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the mapper choose this layout's Impl for the view.
    return (ActivityBasePlayerBinding) bind(component, view, R.layout.activity_base_player);
  }
}
