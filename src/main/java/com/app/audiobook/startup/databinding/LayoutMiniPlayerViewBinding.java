/*
 * Declares the view holder for the mini player layout. It exposes nine views as final fields, from
 * the album and progress images to the play button and the book name and artist text. The static
 * factories inflate or bind R.layout.layout_mini_player_view through ViewDataBinding, supplying
 * DataBindingUtil's default component wherever the caller passes none.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseTextView;

public abstract class LayoutMiniPlayerViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout albumArea;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final LinearLayout buttonArea;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final LinearLayout miniPlayerView;

  @NonNull
  public final LinearLayout titleArea;

  @NonNull
  public final BaseTextView tvArtist;

  @NonNull
  public final BaseTextView tvBookName;

  /**
   * Subclasses must pass the views in this parameter order. Four of the parameters are
   * LinearLayouts, so a call with those in the wrong order still compiles.
   */
  protected LayoutMiniPlayerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout albumArea, ImageButton btnPlay, LinearLayout buttonArea, ImageView ivAlbum,
      ImageView ivProgress, LinearLayout miniPlayerView, LinearLayout titleArea,
      BaseTextView tvArtist, BaseTextView tvBookName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumArea = albumArea;
    this.btnPlay = btnPlay;
    this.buttonArea = buttonArea;
    this.ivAlbum = ivAlbum;
    this.ivProgress = ivProgress;
    this.miniPlayerView = miniPlayerView;
    this.titleArea = titleArea;
    this.tvArtist = tvArtist;
    this.tvBookName = tvBookName;
  }

  @NonNull
  public static LayoutMiniPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMiniPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end in this call. With attachToRoot false, root may still be given so
    // that the inflated view gets its layout parameters.
    return ViewDataBinding.<LayoutMiniPlayerViewBinding>inflateInternal(inflater, R.layout.layout_mini_player_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMiniPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMiniPlayerViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutMiniPlayerViewBinding) ViewDataBinding.bind(component, view, R.layout.layout_mini_player_view);
  }

  @NonNull
  @Deprecated
  public static LayoutMiniPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and without a parent, which is the path inflate(inflater) takes after
    // adding the default component.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static LayoutMiniPlayerViewBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout by calling the deprecated overload with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
