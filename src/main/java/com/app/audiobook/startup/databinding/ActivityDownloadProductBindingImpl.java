/*
 * Binds the download-product screen, including a nested header binding: mapBindings fills ten
 * slots from the root, guided by the include table (header in slot 2 inside slot 1) and the id
 * table (slots 3 to 9). The header is registered as local field 0 via setContainedBinding. Its
 * changes arrive in onFieldChange and set bit 0x1, while invalidateAll sets bit 0x2 and
 * invalidates the header too. hasPendingBindings, setLifecycleOwner and executeBindings each
 * forward to the header, so both bindings stay in step.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseTextView;

public class ActivityDownloadProductBindingImpl extends ActivityDownloadProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots in all: 0 is the root, 1 is llToolbar (the view holding the include), 2 is the
        // header binding, and 3 to 9 come from sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include lives inside the view at index 1 and its binding is stored at index 2. The
        // tag string and layout id identify the header_actionbar child.
        sIncludes.setIncludes(1, 
            new String[] {"header_actionbar"},
            new int[] {2},
            new int[] {R.layout.header_actionbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_movelayout, 3);
        sViewsWithIds.put(R.id.rv_recyclerview, 4);
        sViewsWithIds.put(R.id.show_size_area, 5);
        sViewsWithIds.put(R.id.size, 6);
        sViewsWithIds.put(R.id.ll_delete, 7);
        sViewsWithIds.put(R.id.ll_no_data, 8);
        sViewsWithIds.put(R.id.ll_all_select, 9);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityDownloadProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 must match the IncludedLayouts size and cover the highest index used, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityDownloadProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves local field 0 for titleHeader. Slots are cast in the
        // superclass's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[3]
            , (RecyclerView) bindings[4]
            , (LinearLayout) bindings[5]
            , (BaseTextView) bindings[6]
            , (HeaderActionbarBinding) bindings[2]
            );
        // llToolbar is found through the include entry rather than sViewsWithIds, so its tag is
        // cleared here as well.
        this.llToolbar.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers titleHeader as local field 0, so its property changes come back through
        // onFieldChange.
        setContainedBinding(this.titleHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is this binding's rebind-everything bit, and bit 0x1 is kept for header
                // changes, so the two never collide.
                mDirtyFlags = 0x2L;
        }
        // The header is invalidated too, so a full rebind also refreshes it.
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
        // Only the header being dirty still counts as pending here.
        if (titleHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the header the same lifecycle owner as this binding.
        titleHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local field 0 is the included title header
        if (localFieldId != 0) {
            return false;
        }
        // The cast holds because field 0 was registered with titleHeader.
        return onChangeTitleHeader((HeaderActionbarBinding) object, fieldId);
    }
    private boolean onChangeTitleHeader(HeaderActionbarBinding TitleHeader, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets the header-changed bit. Returning true lets ViewDataBinding schedule a
                    // rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the header runs, so a change flagged during its rebind is
            // not lost.
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings within this same pass.
        executeBindingsOn(titleHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
