/*
 * Builds the main screen binding from an inflated root and relays work to its included header.
 * mapBindings fills a two-slot array from the include table, with the root at 0 and the header at
 * 1; no plain view carries an id. The dirty flags use 0x1 for a header change and 0x2 for a full
 * invalidation, and executeBindings clears them and then runs the header's bindings.
 */
package com.app.audiobook.startup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.app.audiobook.startup.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are two slots, the root at 0 and the header_actionbar include at 1 nested under
        // it; mapBindings is called with the same count of 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"header_actionbar"},
            new int[] {1},
            new int[] {R.layout.header_actionbar});
        // The table is null because the include is the only id-bearing element.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (HeaderActionbarBinding) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // mapBindings has used the root's plain tag, so it is cleared here before setRootTag
        // stores this binding on the root.
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are set rather than ORed, so a pending 0x1 header bit becomes 0x2.
                mDirtyFlags = 0x2L;
        }
        titleHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header alone counts, even when this binding's flags are 0.
        if (titleHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept; the method returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner, so its observers follow the same lifecycle.
        titleHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local field 0 is the included title header
        if (localFieldId != 0) {
            // Only local field 0, the header, is observed.
            return false;
        }
        return onChangeTitleHeader((HeaderActionbarBinding) object, fieldId);
    }
    private boolean onChangeTitleHeader(HeaderActionbarBinding TitleHeader, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Flags of 0x2 become 0x3, and flags of 0 become 0x1, which alone makes
                    // hasPendingBindings true.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the header runs, so a header change during the pass
            // marks a new pending rebind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
