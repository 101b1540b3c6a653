/*
 * Holds typed references to the views of the activity_using_data_dialog layout: an image row with
 * an icon, an options area, and a switch row with its switch. The inflate overloads create the
 * tree, and bind wraps a tree that is already inflated. Because the class is abstract, it is
 * always returned as a subclass that fills the fields through the protected constructor.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;

public abstract class ActivityUsingDataDialogBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout imageArea;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout optionsArea;

  @NonNull
  public final LinearLayout switchArea;

  @NonNull
  public final Switch switchUsedData;

  /**
   * The fields are final and set only here, so each reference stays fixed for the binding's life.
   * The parameters follow the field order.
   */
  protected ActivityUsingDataDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout imageArea, ImageView ivIcon, RelativeLayout optionsArea,
      LinearLayout switchArea, Switch switchUsedData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageArea = imageArea;
    this.ivIcon = ivIcon;
    this.optionsArea = optionsArea;
    this.switchArea = switchArea;
    this.switchUsedData = switchUsedData;
  }

  @NonNull
  public static ActivityUsingDataDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the two-argument overload, giving a tree with no
    // parent that is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUsingDataDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUsingDataDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. Otherwise root, when given, only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityUsingDataDialogBinding>inflateInternal(inflater, R.layout.activity_using_data_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityUsingDataDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUsingDataDialogBinding>inflateInternal(inflater, R.layout.activity_using_data_dialog, null, false, component);
  }

  public static ActivityUsingDataDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUsingDataDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the superclass result, which is looked up for activity_using_data_dialog, to this
    // type.
    return (ActivityUsingDataDialogBinding)bind(component, view, R.layout.activity_using_data_dialog);
  }
}
