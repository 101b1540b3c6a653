/*
 * Concrete binding for activity_library_not_available. mapBindings fills four slots, the root
 * LinearLayout and three id-bearing views, and the private constructor casts them into the
 * parent's fields, tags the root and schedules a rebind. Nothing is observed and no variable is
 * kept, so mDirtyFlags is only set to 0x1 by invalidateAll and cleared by executeBindings.
 */
package com.app.audiobook.startup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseTextView;

public class ActivityLibraryNotAvailableBindingImpl extends ActivityLibraryNotAvailableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots: v_status 1, tv_library_name 2, ll_change_library 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_status, 1);
        sViewsWithIds.put(R.id.tv_library_name, 2);
        sViewsWithIds.put(R.id.ll_change_library, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityLibraryNotAvailableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityLibraryNotAvailableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order reverses the slots to 3, 2, 1. Pairing a slot with the
        // wrong parameter would fail its cast.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (BaseTextView) bindings[2]
            , (View) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the mapping step read from the root.
        this.mboundView0.setTag(null);
        // Tags the root with this binding for later lookups on the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only flag, and it keeps hasPendingBindings true until bindings
                // execute.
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
        // Stores nothing for any id, and every call returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this never marks the binding dirty.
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
