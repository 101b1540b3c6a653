/*
 * Builds the library sub-category binding from an inflated root and keeps its one included header
 * in step with it. The static tables give each id-bearing view and the include a slot in the array
 * that mapBindings fills, and the private constructor casts those slots into the base class
 * fields. A long of dirty flags tracks pending work: bit 0x1 marks a change signalled by the
 * header and bit 0x2 a full invalidation. executeBindings clears both and then runs the header's
 * bindings, while invalidation, pending checks and lifecycle owner changes all forward to
 * titleHeader.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseTextView;
import com.google.android.material.tabs.TabLayout;

public class ActivityLibrarySubCategoryBindingImpl extends ActivityLibrarySubCategoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eight slots: slot 0 is the root LinearLayout, slot 1 is the header_actionbar
        // include nested under slot 0, and slots 2 to 7 are the views listed below. This count
        // must match the 8 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"header_actionbar"},
            new int[] {1},
            new int[] {R.layout.header_actionbar});
        // Each id maps to a slot, for example R.id.ll_order to 4, which the constructor reads back
        // as bindings[4] for llOrder. Changing a number here means changing the matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.tv_search_counter, 3);
        sViewsWithIds.put(R.id.ll_order, 4);
        sViewsWithIds.put(R.id.tv_orderby, 5);
        sViewsWithIds.put(R.id.order_button, 6);
        sViewsWithIds.put(R.id.vp_categoryviewpager, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityLibrarySubCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLibrarySubCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not the slots, so each argument picks
        // its slot by index. A local field count of 1 reserves local field 0 for titleHeader.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[6]
            , (TabLayout) bindings[2]
            , (HeaderActionbarBinding) bindings[1]
            , (BaseTextView) bindings[5]
            , (BaseTextView) bindings[3]
            , (ViewPager) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // mapBindings has already read the root's plain tag, so it is cleared here; setRootTag
        // then stores this binding on the root so it can be found from the view.
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleHeader);
        setRootTag(root);
        // This runs last, after every field is set, because it touches titleHeader; it also
        // replaces the all-ones starting flags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a full invalidation replaces a pending
                // header bit 0x1 with 0x2.
                mDirtyFlags = 0x2L;
        }
        titleHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1 or 0x2, counts as pending; the header is asked only when this
            // binding has nothing pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any id; the method returns true whatever variableId and variable
        // are.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner makes the included header observe under the same owner as this
        // binding.
        titleHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local field 0 is the included title header
        if (localFieldId != 0) {
            // Only slot 0 is observed, so any other id reports no change.
            return false;
        }
        return onChangeTitleHeader((HeaderActionbarBinding) object, fieldId);
    }
    private boolean onChangeTitleHeader(HeaderActionbarBinding TitleHeader, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    // The OR keeps a pending 0x2: flags of 0x2 become 0x3, and flags of 0 become
                    // 0x1.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the header runs, so a change that arrives during the
            // pass sets a fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        // This binding binds no expressions of its own; its only work is running the header's
        // pending bindings.
        executeBindingsOn(titleHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
