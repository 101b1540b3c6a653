/*
 * Builds the usage binding. Slot 0 is the root, slot 1 is the included header binding, and slots 2
 * to 4 hold the views found by id. The header is registered as local field 0, so two flag bits are
 * used: 0x1 records a header change and 0x2 requests a full rebind. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings all cascade into the header, so the
 * caller treats this binding and the header as one unit. Every access to mDirtyFlags holds the
 * instance lock.
 */
package com.app.audiobook.startup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.app.audiobook.startup.R;

public class ActivityUsageBindingImpl extends ActivityUsageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 5 matches the slot count that is later passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The root (slot 0) hosts the include; its binding lands in the slot given here.
        sIncludes.setIncludes(0, 
            new String[] {"header_actionbar"},
            new int[] {1},
            new int[] {R.layout.header_actionbar});
        // Slot 0 is the root; the ids take slots 2 to 4, so mapBindings gets 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_status, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUsageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityUsageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed-field count, which covers only titleHeader. Slots are reordered to
        // the parent constructor's order: for example, tab_layout in slot 3 goes first.
        super(bindingComponent, root, 1
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (HeaderActionbarBinding) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This registers the header as local field 0, so its changes reach onFieldChange and its
        // rebinds run from this binding.
        setContainedBinding(this.titleHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops any header bit still set, because a full rebind covers it.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so one call forces both bindings to rebind.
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
        // A pending rebind in the header alone also counts, because this binding's executeBindings
        // is what runs it.
        if (titleHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so that the header's rebinds are scheduled under the same
        // lifecycle.
        titleHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field. Any other id returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleHeader((HeaderActionbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleHeader(HeaderActionbarBinding TitleHeader, int fieldId) {
        // Only a whole-binding change (BR._all) marks the header as dirty. Any other field id
        // returns false.
        if (fieldId == com.app.audiobook.startup.BR._all) {
            synchronized(this) {
                    // OR keeps a full-rebind bit that is already set.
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
        // The header's pending bindings run after this binding's flags are cleared. This layout
        // binds nothing of its own.
        executeBindingsOn(titleHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
