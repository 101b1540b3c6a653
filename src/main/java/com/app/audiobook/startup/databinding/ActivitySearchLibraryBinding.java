/*
 * Gives callers typed access to activity_search_library: the result RecyclerView, the no-data
 * LinearLayout, a status-bar View and titleHeader, which is the binding of the included
 * header_searchactionbar layout rather than a plain view. Instances come from the inflate
 * overloads, which create the layout, or from the bind overloads, which wrap an inflated root. The
 * overloads without a component pass DataBindingUtil's default one to the deprecated overloads.
 * Each field is filled once, by the subclass constructor.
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

/**
 * Holds the views of activity_search_library and titleHeader, the binding of the included
 * header_searchactionbar.
 */
public abstract class ActivitySearchLibraryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSearchview;

  @NonNull
  public final LinearLayout searchNoData;

  /**
   * This holds a whole binding, so the header's own views are reached through it, and it is
   * invalidated and executed together with this one.
   */
  @NonNull
  public final HeaderSearchactionbarBinding titleHeader;

  @NonNull
  public final View vStatus;

  /**
   * The subclass passes 1 for _localFieldCount, because titleHeader is watched as local field 0.
   */
  protected ActivitySearchLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSearchview, LinearLayout searchNoData,
      HeaderSearchactionbarBinding titleHeader, View vStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSearchview = rvSearchview;
    this.searchNoData = searchNoData;
    this.titleHeader = titleHeader;
    this.vStatus = vStatus;
  }

  @NonNull
  public static ActivitySearchLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent. The cast relies on the library building this class's
    // subclass for activity_search_library.
    return (ActivitySearchLibraryBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_search_library, null, false, component);
  }

  @NonNull
  public static ActivitySearchLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySearchLibraryBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_search_library, root, attachToRoot, component);
  }

  /**
   * Only for the root of an activity_search_library tree; the layout id given below picks the
   * binding class.
   */
  public static ActivitySearchLibraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchLibraryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchLibraryBinding) bind(component, view, R.layout.activity_search_library);
  }
}
