/*
 * Declares the typed handle for R.layout.fragment_book_detail_work_information, whose only exposed
 * view is a RecyclerView fixed at construction. Each inflate overload reaches
 * ViewDataBinding.inflateInternal and each bind overload reaches ViewDataBinding.bind with this
 * layout id; where no component is given, DataBindingUtil.getDefaultComponent() is used.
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
 * Typed view holder for R.layout.fragment_book_detail_work_information: the views its callers use, each set once.
 */
public abstract class FragmentBookDetailWorkInformationBinding extends ViewDataBinding {
  /**
   * Set once by the constructor; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvRecyclerview;

  /**
   * Protected, so only a subclass that passes the mapped RecyclerView can build it.
   */
  protected FragmentBookDetailWorkInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRecyclerview = rvRecyclerview;
  }

  @NonNull
  public static FragmentBookDetailWorkInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookDetailWorkInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding wraps the layout's own root view, whether or not attachToRoot adds it to root.
    return ViewDataBinding.<FragmentBookDetailWorkInformationBinding>inflateInternal(inflater, R.layout.fragment_book_detail_work_information, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookDetailWorkInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookDetailWorkInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, returning a detached view whose XML layout params are
    // not applied.
    return ViewDataBinding.<FragmentBookDetailWorkInformationBinding>inflateInternal(inflater, R.layout.fragment_book_detail_work_information, null, false, component);
  }

  public static FragmentBookDetailWorkInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookDetailWorkInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an already inflated
    // R.layout.fragment_book_detail_work_information.
    return (FragmentBookDetailWorkInformationBinding)bind(component, view, R.layout.fragment_book_detail_work_information);
  }
}
