/*
 * Exposes the id-bearing views of activity_library_not_available as final fields, along with
 * static inflate and bind entry points tied to R.layout.activity_library_not_available. Overloads
 * without a component fetch DataBindingUtil's default component and delegate to the deprecated
 * overloads, which call ViewDataBinding. ActivityLibraryNotAvailableBindingImpl maps the tree and
 * passes the views to the protected constructor.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseTextView;

/**
 * Holds the id-bearing views of activity_library_not_available.
 */
public abstract class ActivityLibraryNotAvailableBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llChangeLibrary;

  @NonNull
  public final BaseTextView tvLibraryName;

  @NonNull
  public final View vStatus;

  /**
   * Fields are set once here. ActivityLibraryNotAvailableBindingImpl passes 0 for _localFieldCount
   * because nothing is observed.
   */
  protected ActivityLibraryNotAvailableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llChangeLibrary, BaseTextView tvLibraryName, View vStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llChangeLibrary = llChangeLibrary;
    this.tvLibraryName = tvLibraryName;
    this.vStatus = vStatus;
  }

  @NonNull
  public static ActivityLibraryNotAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLibraryNotAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated with no parent and not attached, so the caller adds the returned root
    // itself.
    return (ActivityLibraryNotAvailableBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_library_not_available, null, false, component);
  }

  @NonNull
  public static ActivityLibraryNotAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLibraryNotAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is added under root only when attachToRoot is true and root is non-null.
    return (ActivityLibraryNotAvailableBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_library_not_available, root, attachToRoot, component);
  }

  /**
   * Wraps a tree already inflated from activity_library_not_available.
   */
  public static ActivityLibraryNotAvailableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLibraryNotAvailableBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class for the view, and the result is cast to
    // ActivityLibraryNotAvailableBinding.
    return (ActivityLibraryNotAvailableBinding) bind(component, view, R.layout.activity_library_not_available);
  }
}
