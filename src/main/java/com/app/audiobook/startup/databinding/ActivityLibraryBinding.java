/*
 * Exposes the views of activity_library as final fields, along with static inflate and bind entry
 * points tied to R.layout.activity_library. Overloads without a component fetch DataBindingUtil's
 * default component and delegate to the deprecated overloads, which call ViewDataBinding.
 * ActivityLibraryBindingImpl maps the view tree and passes the results to the protected
 * constructor.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseTextView;

/**
 * Holds the views of activity_library and titleHeader, the binding of the included
 * header_actionbar.
 */
public abstract class ActivityLibraryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerview;

  /**
   * This field is a binding, not a view; the header's views are reached through its own fields.
   */
  @NonNull
  public final HeaderActionbarBinding titleHeader;

  @NonNull
  public final BaseTextView tvIntroduction;

  @NonNull
  public final View vStatus;

  /**
   * Fields are set once here. ActivityLibraryBindingImpl passes 1 for _localFieldCount, the
   * observed slot for titleHeader.
   */
  protected ActivityLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerview, HeaderActionbarBinding titleHeader, BaseTextView tvIntroduction,
      View vStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
    this.titleHeader = titleHeader;
    this.tvIntroduction = tvIntroduction;
    this.vStatus = vStatus;
  }

  @NonNull
  public static ActivityLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated without a parent and without attaching, so the caller adds the returned
    // root itself.
    return (ActivityLibraryBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_library, null, false, component);
  }

  @NonNull
  public static ActivityLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is attached under root only when attachToRoot is true and root is non-null.
    return (ActivityLibraryBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_library, root, attachToRoot, component);
  }

  /**
   * Wraps a tree that was already inflated from activity_library instead of inflating a new one.
   */
  public static ActivityLibraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLibraryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class for the view, and the result is cast to
    // ActivityLibraryBinding.
    return (ActivityLibraryBinding) bind(component, view, R.layout.activity_library);
  }
}
