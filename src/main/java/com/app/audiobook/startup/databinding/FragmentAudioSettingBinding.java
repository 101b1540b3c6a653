/*
 * Declares the typed handle for R.layout.fragment_audio_setting: three LinearLayouts and three
 * RadioButtons, stored once by the constructor. The inflate overloads go to
 * ViewDataBinding.inflateInternal with this layout id and the bind overloads to
 * ViewDataBinding.bind; the shorter form of each supplies DataBindingUtil.getDefaultComponent()
 * and calls the deprecated form that takes a component.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;

/**
 * Typed view holder for R.layout.fragment_audio_setting: the views its callers use, each set once.
 */
public abstract class FragmentAudioSettingBinding extends ViewDataBinding {
  /**
   * The three LinearLayouts map from ll_auto_volume, ll_not_used and ll_stop; in the Impl's id
   * table each is directly followed by its radiobutton_ id.
   */
  @NonNull
  public final LinearLayout llAutoVolume;

  @NonNull
  public final LinearLayout llNotUsed;

  @NonNull
  public final LinearLayout llStop;

  /**
   * These three map from radiobutton_auto, radiobutton_not_used and radiobutton_stop, in slots 4,
   * 6 and 2.
   */
  @NonNull
  public final RadioButton radiobuttonAuto;

  @NonNull
  public final RadioButton radiobuttonNotUsed;

  @NonNull
  public final RadioButton radiobuttonStop;

  /**
   * Parameters are in field order, so the Impl passes slots 3, 5, 1, 4, 6 and 2 in that sequence.
   */
  protected FragmentAudioSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAutoVolume, LinearLayout llNotUsed, LinearLayout llStop, RadioButton radiobuttonAuto, RadioButton radiobuttonNotUsed, RadioButton radiobuttonStop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAutoVolume = llAutoVolume;
    this.llNotUsed = llNotUsed;
    this.llStop = llStop;
    this.radiobuttonAuto = radiobuttonAuto;
    this.radiobuttonNotUsed = radiobuttonNotUsed;
    this.radiobuttonStop = radiobuttonStop;
  }

  @NonNull
  public static FragmentAudioSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component is the default set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAudioSettingBinding>inflateInternal(inflater, R.layout.fragment_audio_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAudioSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the view detached, and its XML layout params go unused.
    return ViewDataBinding.<FragmentAudioSettingBinding>inflateInternal(inflater, R.layout.fragment_audio_setting, null, false, component);
  }

  public static FragmentAudioSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAudioSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAudioSettingBinding)bind(component, view, R.layout.fragment_audio_setting);
  }
}
