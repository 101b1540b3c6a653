/*
 * Concrete binding for the user usage list layout. It finds the layout's views by slot index,
 * wires the included header binding in as a child, and keeps a dirty-flag word that records
 * whether a rebind is pending. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also reach titleHeader, so the header is invalidated, checked and rebound
 * together with this binding. All reads and writes of mDirtyFlags happen under the object's lock.
 */
package com.app.audiobook.startup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseTextView;

public class ActivityUserUsageListBindingImpl extends ActivityUserUsageListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots in all. Slot 1, the toolbar row, contains one include whose binding goes in
        // slot 2 and is built from header_actionbar.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"header_actionbar"},
            new int[] {2},
            new int[] {R.layout.header_actionbar});
        // Maps view ids to slots 3 to 9, which mapBindings fills with the matching views. Slots 0
        // to 2 hold the root, the tagged toolbar and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_waiting, 3);
        sViewsWithIds.put(R.id.rl_waitinganim, 4);
        sViewsWithIds.put(R.id.iv_loading, 5);
        sViewsWithIds.put(R.id.rl_movelayout, 6);
        sViewsWithIds.put(R.id.rv_recyclerview, 7);
        sViewsWithIds.put(R.id.ll_no_data, 8);
        sViewsWithIds.put(R.id.tv_no_work, 9);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityUserUsageListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the 10-slot array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityUserUsageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for titleHeader. Slots map to parameters by
        // index, not by position: ivLoading comes from slot 5 and llToolbar from slot 1.
        super(bindingComponent, root, 1
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[4]
            , (RecyclerView) bindings[7]
            , (HeaderActionbarBinding) bindings[2]
            , (BaseTextView) bindings[9]
            );
        // Clears the lookup tag that mapping relied on for this view.
        this.llToolbar.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the header as a child binding. This runs before invalidateAll, which calls
        // into titleHeader.
        setContainedBinding(this.titleHeader);
        setRootTag(root);
        // Replaces the all-ones initial flag value with the invalidate bit and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means everything must rebind and bit 0x1 marks a header change.
                // Assigning 0x2 outright drops any 0x1 bit already set.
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
        // Pending work in the included header also counts, so this returns true even when this
        // binding's own flags are clear.
        if (titleHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header binding gets the same lifecycle owner as this one.
        titleHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header binding, is observed. Any other id returns false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleHeader((HeaderActionbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleHeader(HeaderActionbarBinding TitleHeader, int fieldId) {
        // Field id 0 sets bit 0x1 and reports a change; any other header field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the header runs, so a change raised during its bindings
            // sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleHeader);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and returns true for any id.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
