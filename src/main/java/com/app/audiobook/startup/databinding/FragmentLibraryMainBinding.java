/*
 * Typed handle for fragment_library_main. It exposes the layout's RecyclerView and the binding of
 * the header_actionbar layout included in it, both fixed once by the protected constructor. The
 * inflate overloads inflate the layout with or without a parent, and bind wraps a tree already
 * inflated from it. Each path goes through ViewDataBinding with R.layout.fragment_library_main and
 * casts the result. The header's own views are reached through titleHeader, for example
 * titleHeader.tvTitle or titleHeader.btnBack.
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

/**
 * Typed view holder for R.layout.fragment_library_main: the views its callers use, each set once.
 * titleHeader is the binding of the included header layout.
 */
public abstract class FragmentLibraryMainBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRecyclerview;

  @NonNull
  public final HeaderActionbarBinding titleHeader;

  /**
   * The subclass passes 1 for _localFieldCount, reserving one observed-field slot for the included
   * header.
   */
  protected FragmentLibraryMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvRecyclerview, HeaderActionbarBinding titleHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRecyclerview = rvRecyclerview;
    this.titleHeader = titleHeader;
  }

  @NonNull
  public static FragmentLibraryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLibraryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLibraryMainBinding>inflateInternal(inflater, R.layout.fragment_library_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLibraryMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLibraryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout params; the caller attaches the root
    // later.
    return ViewDataBinding.<FragmentLibraryMainBinding>inflateInternal(inflater, R.layout.fragment_library_main, null, false, component);
  }

  public static FragmentLibraryMainBinding bind(@NonNull View view) {
    // The view must come from fragment_library_main, since the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLibraryMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLibraryMainBinding)bind(component, view, R.layout.fragment_library_main);
  }
}
