/*
 * Concrete binding for the volume layout. It fills four slots from the inflated tree, with a
 * RelativeLayout as the root, and keeps one dirty bit that records whether a bind is pending.
 * Nothing is observed and no variables exist, so binding only clears that bit.
 */
package com.app.audiobook.startup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.app.audiobook.startup.R;

public class ActivityVolumeControllBindingImpl extends ActivityVolumeControllBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There is no include. Slot 0 is the root, and slots 1 to 3 come from the ids below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_vol_icon, 1);
        sViewsWithIds.put(R.id.right_vol_icon, 2);
        sViewsWithIds.put(R.id.seekbar, 3);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityVolumeControllBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityVolumeControllBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Count 0 leaves no observer slots, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (SeekBar) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the lookup tag that mapping relied on for the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with bit 0x1 and schedules the first bind.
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
        // Only the flag word is checked, since there are no child bindings.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bit is the whole pass; none of the three views receives bound values.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
