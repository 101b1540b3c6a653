/*
 * Concrete binding for activity_event_popup, whose root is a LinearLayout. It locates three views
 * through mapBindings and an id table and hands them to the parent. It keeps only a dirty flag
 * because nothing is bound.
 */
package com.app.audiobook.startup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseTextView;

public class ActivityEventPopupBindingImpl extends ActivityEventPopupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run iv_popup, tv_btn_stop_view, tv_btn_close, with slot 0 left for the root.
        sViewsWithIds.put(R.id.iv_popup, 1);
        sViewsWithIds.put(R.id.tv_btn_stop_view, 2);
        sViewsWithIds.put(R.id.tv_btn_close, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityEventPopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root and the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityEventPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tvBtnClose is read from slot 3 and tvBtnStopView from slot 2, matching the table rather
        // than the argument order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (BaseTextView) bindings[3]
            , (BaseTextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag stores this binding on root;
        // invalidateAll then schedules the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the whole, empty rebind as pending.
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
        // Accepts any variableId, keeps nothing, and returns true.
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
            // With no expressions, a pass just resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
