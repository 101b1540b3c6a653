/*
 * Gives callers typed, public final handles to the four id-bearing views of
 * activity_player_product: one RecyclerView and three BaseTextViews. An instance comes from
 * inflate, which creates the layout and returns its binding, or from bind, which wraps a view
 * already inflated from that layout. The plain overloads pass DataBindingUtil's default component
 * on to the deprecated overloads that take a component explicitly. The fields are filled once, by
 * the subclass constructor, from the slots that mapBindings produced.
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
 * Holds the id-bearing views of activity_player_product.
 */
public abstract class ActivityPlayerProductBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRecyclerview;

  @NonNull
  public final BaseTextView tvArtist;

  @NonNull
  public final BaseTextView tvBookName;

  @NonNull
  public final BaseTextView tvIxName;

  /**
   * Each view field is assigned exactly once, here. _localFieldCount is the number of observable
   * fields the subclass watches, and the subclass passes 0.
   */
  protected ActivityPlayerProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvRecyclerview, BaseTextView tvArtist, BaseTextView tvBookName,
      BaseTextView tvIxName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRecyclerview = rvRecyclerview;
    this.tvArtist = tvArtist;
    this.tvBookName = tvBookName;
    this.tvIxName = tvIxName;
  }

  @NonNull
  public static ActivityPlayerProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayerProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout is inflated detached. The cast holds
    // because the binding built for this layout id is this class's subclass.
    return (ActivityPlayerProductBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_player_product, null, false, component);
  }

  @NonNull
  public static ActivityPlayerProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayerProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityPlayerProductBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_player_product, root, attachToRoot, component);
  }

  /**
   * Only for the root of a view inflated from activity_player_product. The layout id tells the
   * library which binding class to build for that view.
   */
  public static ActivityPlayerProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlayerProductBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPlayerProductBinding) bind(component, view, R.layout.activity_player_product);
  }
}
