/*
 * Typed handle for fragment_setting, whose ten exposed views are three LinearLayout rows, three
 * Switches, two BaseTextViews, a plain View and a RelativeLayout. The protected constructor fixes
 * each final field once, in the parameter order shown, so callers reach views such as switchDebug
 * or tvVersion directly. Instances come from the static inflate overloads, which inflate
 * R.layout.fragment_setting with or without a parent. They also come from bind, which wraps a tree
 * already inflated from that layout. Every path casts the ViewDataBinding result to this type.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseTextView;

/**
 * Typed view holder for R.layout.fragment_setting: the views its callers use, each set once.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDebugMode;

  @NonNull
  public final LinearLayout llExternalAudioSetting;

  @NonNull
  public final LinearLayout llVersion;

  /**
   * Typed as a plain View, so only View methods such as setVisibility apply without a cast.
   */
  @NonNull
  public final View personalSettingDivider;

  @NonNull
  public final RelativeLayout rlLogout;

  @NonNull
  public final Switch switchAutoLogin;

  @NonNull
  public final Switch switchDebug;

  @NonNull
  public final Switch switchUsedData;

  @NonNull
  public final BaseTextView tvExternalAudioCurrentSet;

  @NonNull
  public final BaseTextView tvVersion;

  /**
   * Arguments are matched only by position. Swapping two of the same type, such as two of the
   * Switches or two of the LinearLayouts, still compiles but puts views in the wrong fields.
   */
  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDebugMode, LinearLayout llExternalAudioSetting, LinearLayout llVersion, View personalSettingDivider, RelativeLayout rlLogout, Switch switchAutoLogin, Switch switchDebug, Switch switchUsedData, BaseTextView tvExternalAudioCurrentSet, BaseTextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDebugMode = llDebugMode;
    this.llExternalAudioSetting = llExternalAudioSetting;
    this.llVersion = llVersion;
    this.personalSettingDivider = personalSettingDivider;
    this.rlLogout = rlLogout;
    this.switchAutoLogin = switchAutoLogin;
    this.switchDebug = switchDebug;
    this.switchUsedData = switchUsedData;
    this.tvExternalAudioCurrentSet = tvExternalAudioCurrentSet;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach; the caller adds the root to a container.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  public static FragmentSettingBinding bind(@NonNull View view) {
    // The view must be a root inflated from fragment_setting, because the result is cast to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }
}
