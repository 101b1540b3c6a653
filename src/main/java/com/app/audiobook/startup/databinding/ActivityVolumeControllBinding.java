/*
 * Exposes the views of the activity_volume_controll layout: a seek bar and two volume icons. An
 * instance comes either from inflate, which creates the tree, or from bind, which wraps an
 * existing one. Both paths return a subclass that hands the three views to the protected
 * constructor.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;

public abstract class ActivityVolumeControllBinding extends ViewDataBinding {

  @NonNull
  public final ImageView leftVolIcon;

  @NonNull
  public final ImageView rightVolIcon;

  @NonNull
  public final SeekBar seekbar;

  /**
   * Stores the views in parameter order. Subclasses must pass the left icon, then the right icon,
   * then the seek bar.
   */
  protected ActivityVolumeControllBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView leftVolIcon, ImageView rightVolIcon, SeekBar seekbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftVolIcon = leftVolIcon;
    this.rightVolIcon = rightVolIcon;
    this.seekbar = seekbar;
  }

  @NonNull
  public static ActivityVolumeControllBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVolumeControllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVolumeControllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_volume_controll and returns the binding built for that tree. The
    // tree is attached to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityVolumeControllBinding>inflateInternal(inflater, R.layout.activity_volume_controll, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVolumeControllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVolumeControllBinding>inflateInternal(inflater, R.layout.activity_volume_controll, null, false, component);
  }

  public static ActivityVolumeControllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVolumeControllBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the superclass result for a tree inflated from activity_volume_controll.
    return (ActivityVolumeControllBinding)bind(component, view, R.layout.activity_volume_controll);
  }
}
