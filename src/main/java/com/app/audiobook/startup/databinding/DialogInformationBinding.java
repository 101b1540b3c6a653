/*
 * Gives typed access to the information dialog's close button, message text, message title and
 * positive text, and provides static factories that inflate R.layout.dialog_information or wrap a
 * view already inflated from it. The factories go through ViewDataBinding, which supplies the
 * concrete subclass for this layout. The overloads without a component forward with
 * DataBindingUtil's default component. All four fields are final, so a binding stays tied to the
 * one tree it was built for.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseTextView;

/**
 * Typed view holder for R.layout.dialog_information: the views its callers use, each set once.
 */
public abstract class DialogInformationBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final BaseTextView tvMessage;

  @NonNull
  public final BaseTextView tvMessageTitle;

  @NonNull
  public final BaseTextView tvPositive;

  /**
   * A subclass calls this after locating all four views. _localFieldCount is the number of
   * observed fields it tracks.
   */
  protected DialogInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibClose, BaseTextView tvMessage, BaseTextView tvMessageTitle, BaseTextView tvPositive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibClose = ibClose;
    this.tvMessage = tvMessage;
    this.tvMessageTitle = tvMessageTitle;
    this.tvPositive = tvPositive;
  }

  @NonNull
  public static DialogInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the dialog content is added to root. When it is false, root only
    // supplies layout params.
    return ViewDataBinding.<DialogInformationBinding>inflateInternal(inflater, R.layout.dialog_information, root, attachToRoot, component);
  }

  @NonNull
  public static DialogInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must place getRoot() into a window or container
    // itself.
    return ViewDataBinding.<DialogInformationBinding>inflateInternal(inflater, R.layout.dialog_information, null, false, component);
  }

  public static DialogInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dialog_information, because the result is cast to this type.
    return (DialogInformationBinding)bind(component, view, R.layout.dialog_information);
  }
}
