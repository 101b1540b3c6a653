/*
 * Concrete binding for activity_base_dialog_player_hidden_title. Five id'd views take slots 1 to
 * 5, and mapBindings fills a 6-slot array with the root SlidingUpPanelLayout at 0. The private
 * constructor casts each slot into the parent's fields. The layout has no variables or observed
 * fields, so rebinding just clears the dirty flag.
 */
package com.app.audiobook.startup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;

public class ActivityBaseDialogPlayerHiddenTitleBindingImpl extends ActivityBaseDialogPlayerHiddenTitleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dragview, 1);
    sViewsWithIds.put(R.id.base_container, 2);
    sViewsWithIds.put(R.id.rl_player, 3);
    sViewsWithIds.put(R.id.playerframe, 4);
    sViewsWithIds.put(R.id.miniPlayer, 5);
  }

  public ActivityBaseDialogPlayerHiddenTitleBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the slot count: the root plus the five ids, one above the highest index in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityBaseDialogPlayerHiddenTitleBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots are passed in the parent's parameter order, so slot 2 (base_container) leads and slot
    // 0 (the root) closes as slidingLayout.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (com.app.audiobook.startup.views.SlidingMiniPlayerView) bindings[5]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[3]
        , (com.sothree.slidinguppanel.SlidingUpPanelLayout) bindings[0]
        );
    this.slidingLayout.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initializer value with 1 and requests a rebind, leaving
    // hasPendingBindings true until executeBindings clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
