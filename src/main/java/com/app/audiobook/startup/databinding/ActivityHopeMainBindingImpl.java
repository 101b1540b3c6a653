/*
 * Builds the concrete binding for activity_hope_main. The public constructor walks the view tree
 * with mapBindings into a six-slot array, and the private constructor casts the slots into the
 * parent's fields, links the included header binding and schedules the first rebind. Rebinding is
 * driven by mDirtyFlags: bit 0x2 marks a full invalidation and bit 0x1 a change reported by the
 * header. executeBindings clears both bits and then runs the header's own pending bindings. Every
 * read and write of the flags happens under the instance lock.
 */
package com.app.audiobook.startup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.google.android.material.appbar.AppBarLayout;

public class ActivityHopeMainBindingImpl extends ActivityHopeMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has six slots: 0 for the root, 1 for the include, and 2 to 5 for the views
        // listed in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Records that the root, slot 0, holds an include whose binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"header_actionbar_translate"},
            new int[] {1},
            new int[] {R.layout.header_actionbar_translate});
        // Each id maps to its slot. For example, rl_hope_bg goes to slot 3, which the private
        // constructor casts to RelativeLayout and stores as rlHopeBg.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.abl_appbar, 2);
        sViewsWithIds.put(R.id.rl_hope_bg, 3);
        sViewsWithIds.put(R.id.rv_recyclerview, 4);
        sViewsWithIds.put(R.id.title_bg_area, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityHopeMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityHopeMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not the slot numbers. A
        // slot paired with the wrong parameter would fail its cast at runtime.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[2]
            , (RelativeLayout) bindings[3]
            , (RecyclerView) bindings[4]
            , (View) bindings[5]
            , (HeaderActionbarTranslateBinding) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag on the root that the mapping step read, so the root's tag is left free.
        this.mboundView0.setTag(null);
        // Links the header binding to this one, so that rebind requests from the header go through
        // this binding.
        setContainedBinding(this.titleHeader);
        // Stores this binding as the root's tag, which lets a later bind or lookup on the same
        // view find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than ORing it in, so all earlier flags are replaced. The
                // header is invalidated as well, so both rebind in the same pass.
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
        // Pending work in the header alone still counts, so this returns true even when this
        // binding's own flags are 0.
        if (titleHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No value is stored for any id, and every call reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner means the header observes LiveData with the same lifecycle as this
        // binding.
        titleHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local field 0 is the included title header
        if (localFieldId != 0) {
            return false;
        }
        // Slot 0 holds the header, so the cast matches what was registered there.
        return onChangeTitleHeader((HeaderActionbarTranslateBinding) object, fieldId);
    }
    private boolean onChangeTitleHeader(HeaderActionbarTranslateBinding TitleHeader, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    // ORing in 0x1 keeps a pending 0x2. Returning true tells the caller that a
                    // rebind is needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the header runs, so a change flagged during that run
            // sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
