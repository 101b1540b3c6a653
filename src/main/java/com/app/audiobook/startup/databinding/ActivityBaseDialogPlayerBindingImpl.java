/*
 * Concrete binding for activity_base_dialog_player. sViewsWithIds gives each id'd view a slot from
 * 1 to 10, and mapBindings fills an 11-slot array with the root SlidingUpPanelLayout at 0. The
 * private constructor casts each slot to the parent's field. With no variables or observed fields,
 * rebinding only clears the dirty flag.
 */
package com.app.audiobook.startup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;

public class ActivityBaseDialogPlayerBindingImpl extends ActivityBaseDialogPlayerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.v_status, 1);
    sViewsWithIds.put(R.id.dragview, 2);
    sViewsWithIds.put(R.id.rl_back, 3);
    sViewsWithIds.put(R.id.btn_goto_first_slide, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.tv_sub_title, 6);
    sViewsWithIds.put(R.id.base_container, 7);
    sViewsWithIds.put(R.id.rl_player, 8);
    sViewsWithIds.put(R.id.playerframe, 9);
    sViewsWithIds.put(R.id.miniPlayer, 10);
  }

  public ActivityBaseDialogPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The slot count 11 must stay one above the highest index in sViewsWithIds; adding an id means
    // raising it and extending the casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityBaseDialogPlayerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments go in the parent's parameter order, so the slots are shuffled: slot 7
    // (base_container) comes first, slot 0 becomes slidingLayout and slot 1 (v_status) comes last.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[2]
        , (com.app.audiobook.startup.views.SlidingMiniPlayerView) bindings[10]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[8]
        , (com.sothree.slidinguppanel.SlidingUpPanelLayout) bindings[0]
        , (com.app.audiobook.startup.base.widget.BaseTextView) bindings[6]
        , (com.app.audiobook.startup.base.widget.BaseTextView) bindings[5]
        , (android.view.View) bindings[1]
        );
    this.slidingLayout.setTag(null);
    setRootTag(root);
    // Overrides the all-ones initial value with 1 and requests a rebind, so hasPendingBindings
    // reports true until executeBindings runs.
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

  /**
   * Only clears the flags under the lock; the layout binds no expressions, so there is nothing to
   * assign.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
