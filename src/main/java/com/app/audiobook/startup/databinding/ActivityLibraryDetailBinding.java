/*
 * Exposes the id-bearing views of activity_library_detail as final fields, along with static
 * inflate and bind entry points tied to R.layout.activity_library_detail. Overloads without a
 * component fetch DataBindingUtil's default component and delegate to the deprecated overloads,
 * which call ViewDataBinding. ActivityLibraryDetailBindingImpl supplies the view references
 * through the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseTextView;

/**
 * Holds the id-bearing views of activity_library_detail.
 */
public abstract class ActivityLibraryDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final BaseTextView tvNoData;

  /**
   * Fields are set once here. ActivityLibraryDetailBindingImpl passes 0 for _localFieldCount
   * because there is no include or observed field.
   */
  protected ActivityLibraryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listview, LinearLayout llNoData, BaseTextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listview = listview;
    this.llNoData = llNoData;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static ActivityLibraryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLibraryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated without a parent and not attached, so the caller places the returned
    // root itself.
    return (ActivityLibraryDetailBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_library_detail, null, false, component);
  }

  @NonNull
  public static ActivityLibraryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is whatever component was registered as the
    // default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLibraryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is attached under root only when attachToRoot is true and root is non-null.
    return (ActivityLibraryDetailBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_library_detail, root, attachToRoot, component);
  }

  /**
   * Wraps a tree already inflated from activity_library_detail.
   */
  public static ActivityLibraryDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLibraryDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class for the view, and the result is cast to
    // ActivityLibraryDetailBinding.
    return (ActivityLibraryDetailBinding) bind(component, view, R.layout.activity_library_detail);
  }
}
