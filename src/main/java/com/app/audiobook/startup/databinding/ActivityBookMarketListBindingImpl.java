/*
 * Maps activity_book_market_list into eleven slots: slot 0 is the root LinearLayout, slot 1 the
 * header_actionbar include, which mapBindings turns into a HeaderActionbarBinding, and slots 2 to
 * 10 the id views. The header is the one observed local field, so its changes set a dirty bit
 * here. Invalidation and pending checks reach into it, and each rebind of this binding also runs
 * the header's.
 */
package com.app.audiobook.startup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseTextView;

public class ActivityBookMarketListBindingImpl extends ActivityBookMarketListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven matches the slot count; the include sits under index 0, the root, and takes slot
        // 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"header_actionbar"},
            new int[] {1},
            new int[] {R.layout.header_actionbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_scrollview, 2);
        sViewsWithIds.put(R.id.tv_available_count, 3);
        sViewsWithIds.put(R.id.tv_request_count, 4);
        sViewsWithIds.put(R.id.tv_total_count, 5);
        sViewsWithIds.put(R.id.ll_list, 6);
        sViewsWithIds.put(R.id.tv_count, 7);
        sViewsWithIds.put(R.id.rv_recyclerview, 8);
        sViewsWithIds.put(R.id.ll_no_data, 9);
        sViewsWithIds.put(R.id.tv_no_work, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityBookMarketListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBookMarketListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the observed field for the header.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[9]
            , (RecyclerView) bindings[8]
            , (NestedScrollView) bindings[2]
            , (HeaderActionbarBinding) bindings[1]
            , (BaseTextView) bindings[3]
            , (BaseTextView) bindings[7]
            , (BaseTextView) bindings[10]
            , (BaseTextView) bindings[4]
            , (BaseTextView) bindings[5]
            );
        // The root is not a public field, so this class keeps it itself.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the header as contained routes its rebind requests through this binding.
        setContainedBinding(this.titleHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks everything; 0x1 is set only by a header change.
                mDirtyFlags = 0x2L;
        }
        // The header is invalidated with the parent so both rebind together.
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
        // Pending work in the header counts as pending for this binding too.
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
        // The header gets the same owner so its bindings follow the same lifecycle.
        titleHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local field 0 is the included title header
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTitleHeader((HeaderActionbarBinding) object, fieldId);
    }
    private boolean onChangeTitleHeader(HeaderActionbarBinding TitleHeader, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Setting the bit and returning true tell the base class to schedule a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first, then the header's pending bindings run as part of this pass.
        executeBindingsOn(titleHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
