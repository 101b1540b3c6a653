/*
 * Gives typed access to the views of the activity_webview_productdetail layout: a frame container,
 * a back button and a top-left image. The inflate overloads create that tree, and bind wraps one
 * that is already inflated. The instance returned is a subclass that passes the three views to the
 * protected constructor.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;

public abstract class ActivityWebviewProductdetailBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout activityMain;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView leftTopImage;

  /**
   * The parameter order is container, back button, image. A subclass must keep this order whatever
   * slots the views occupy.
   */
  protected ActivityWebviewProductdetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout activityMain, ImageButton btnBack, ImageView leftTopImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMain = activityMain;
    this.btnBack = btnBack;
    this.leftTopImage = leftTopImage;
  }

  @NonNull
  public static ActivityWebviewProductdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebviewProductdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewProductdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_webview_productdetail and returns its binding. Root becomes the parent
    // only when attachToRoot is true; otherwise it only informs layout parameters.
    return ViewDataBinding.<ActivityWebviewProductdetailBinding>inflateInternal(inflater, R.layout.activity_webview_productdetail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewProductdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWebviewProductdetailBinding>inflateInternal(inflater, R.layout.activity_webview_productdetail, null, false, component);
  }

  public static ActivityWebviewProductdetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebviewProductdetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the generic superclass bind for activity_webview_productdetail.
    return (ActivityWebviewProductdetailBinding)bind(component, view, R.layout.activity_webview_productdetail);
  }
}
