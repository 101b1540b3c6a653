/*
 * Declares the typed handle for R.layout.footer_navigation_bar, holding five views fixed at
 * construction. Every inflate and bind overload resolves to ViewDataBinding's inflateInternal or
 * bind with this layout id, filling in DataBindingUtil.getDefaultComponent() when no component is
 * given.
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
import com.app.audiobook.startup.base.widget.BaseTextView;

/**
 * Typed view holder for R.layout.footer_navigation_bar: the views its callers use, each set once.
 */
public abstract class FooterNavigationBarBinding extends ViewDataBinding {
  /**
   * Mapped from id gotoHome in slot 1; gotoPersonal below comes from slot 4.
   */
  @NonNull
  public final LinearLayout gotoHome;

  @NonNull
  public final LinearLayout gotoPersonal;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final BaseTextView menuHome;

  @NonNull
  public final BaseTextView menuSetting;

  /**
   * FooterNavigationBarBindingImpl must pass views in this parameter order, independent of the
   * slot numbers it assigns.
   */
  protected FooterNavigationBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout gotoHome, LinearLayout gotoPersonal, ImageView ivAlbum, BaseTextView menuHome, BaseTextView menuSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gotoHome = gotoHome;
    this.gotoPersonal = gotoPersonal;
    this.ivAlbum = ivAlbum;
    this.menuHome = menuHome;
    this.menuSetting = menuSetting;
  }

  @NonNull
  public static FooterNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FooterNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding wraps the layout's own root view whether or not attachToRoot adds it to
    // root.
    return ViewDataBinding.<FooterNavigationBarBinding>inflateInternal(inflater, R.layout.footer_navigation_bar, root, attachToRoot, component);
  }

  @NonNull
  public static FooterNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FooterNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's XML layout params have nothing to resolve against and are
    // dropped.
    return ViewDataBinding.<FooterNavigationBarBinding>inflateInternal(inflater, R.layout.footer_navigation_bar, null, false, component);
  }

  public static FooterNavigationBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FooterNavigationBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view, which should be the root of R.layout.footer_navigation_bar.
    return (FooterNavigationBarBinding)bind(component, view, R.layout.footer_navigation_bar);
  }
}
