/*
 * Builds the medium dialog binding by mapping the inflated tree into an 11-slot array, slot 0 the
 * root sliding panel and slots 1 to 10 the id views, then casting each slot into the base
 * constructor. It has no variables or observed fields, so its rebind cycle only moves the dirty
 * flags: construction calls invalidateAll, which schedules a rebind, and executeBindings clears
 * them.
 */
package com.app.audiobook.startup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseTextView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class ActivityBaseMediumDialogBindingImpl extends ActivityBaseMediumDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's value is its slot in the array mapBindings fills; for example, dragview lands
        // in bindings[2].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_touch_close, 1);
        sViewsWithIds.put(R.id.dragview, 2);
        sViewsWithIds.put(R.id.handle, 3);
        sViewsWithIds.put(R.id.title_area, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.rl_close, 6);
        sViewsWithIds.put(R.id.container_view, 7);
        sViewsWithIds.put(R.id.bottom_area, 8);
        sViewsWithIds.put(R.id.tv_confirm_no, 9);
        sViewsWithIds.put(R.id.tv_confirm_yes, 10);
    }

    public ActivityBaseMediumDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBaseMediumDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are registered for observation.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[8]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[1]
            , (SlidingUpPanelLayout) bindings[0]
            , (RelativeLayout) bindings[4]
            , (BaseTextView) bindings[5]
            , (BaseTextView) bindings[9]
            , (BaseTextView) bindings[10]
            );
        // The root's tag, which mapBindings read, is cleared, and setRootTag then ties this
        // binding to the root view.
        this.slidingLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; setting it marks everything for the next rebind, and
                // requestRebind schedules executeBindings instead of running it now.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // There are no expressions to evaluate, so a rebind only clears the flags and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
