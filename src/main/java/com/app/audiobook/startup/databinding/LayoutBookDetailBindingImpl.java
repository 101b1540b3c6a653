/*
 * Concrete binding for the book detail layout. mapBindings walks the inflated tree once into a
 * twenty-eight-slot array, the private constructor casts each slot into LayoutBookDetailBinding's
 * fields, and the binding is stored on the root view. The layout has no variables, so the
 * dirty-flag methods here make up the whole update cycle. invalidateAll marks a rebind and
 * schedules it, hasPendingBindings reports that mark, and executeBindings clears it without
 * touching any view.
 */
package com.app.audiobook.startup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;

public class LayoutBookDetailBindingImpl extends LayoutBookDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Each id gets a fixed slot from 1 to 27, leaving slot 0 for the root. For example,
        // rl_back maps to 24, and bindings[24] is later cast to RelativeLayout and stored as
        // rlBack.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_big_cover, 1);
        sViewsWithIds.put(R.id.coordinatorLayout, 2);
        sViewsWithIds.put(R.id.abl_appbar, 3);
        sViewsWithIds.put(R.id.ctl_collapsingToolbar, 4);
        sViewsWithIds.put(R.id.rl_wish_tool, 5);
        sViewsWithIds.put(R.id.empty_view, 6);
        sViewsWithIds.put(R.id.dont_have, 7);
        sViewsWithIds.put(R.id.btn_big_play, 8);
        sViewsWithIds.put(R.id.ll_tool_button_area, 9);
        sViewsWithIds.put(R.id.rl_buttons, 10);
        sViewsWithIds.put(R.id.iv_play, 11);
        sViewsWithIds.put(R.id.iv_down, 12);
        sViewsWithIds.put(R.id.iv_favorite, 13);
        sViewsWithIds.put(R.id.rl_miri_listen_txt, 14);
        sViewsWithIds.put(R.id.tv_miri_listen, 15);
        sViewsWithIds.put(R.id.btn_detail_image, 16);
        sViewsWithIds.put(R.id.ll_fixed_layout, 17);
        sViewsWithIds.put(R.id.tab_layout, 18);
        sViewsWithIds.put(R.id.nestedScrollView, 19);
        sViewsWithIds.put(R.id.vp_viewpager, 20);
        sViewsWithIds.put(R.id.request_book, 21);
        sViewsWithIds.put(R.id.title_area, 22);
        sViewsWithIds.put(R.id.title_white_bar, 23);
        sViewsWithIds.put(R.id.rl_back, 24);
        sViewsWithIds.put(R.id.iv_back_icon, 25);
        sViewsWithIds.put(R.id.btn_goto_first_slide, 26);
        sViewsWithIds.put(R.id.tv_title, 27);
    }

    public LayoutBookDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 28 is the highest slot, 27, plus one. mapBindings fills the array by matching
        // the ids in sViewsWithIds and the root tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private LayoutBookDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are ordered by the parent's parameters, not by slot. bindings[0], the
        // root, lands in the twentieth position as rlDragView.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageView) bindings[26]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (com.app.audiobook.startup.base.widget.BaseTextView) bindings[7]
            , (com.app.audiobook.startup.views.FitWidthImageView) bindings[6]
            , (android.widget.ImageView) bindings[25]
            , (com.app.audiobook.startup.views.FitWidthImageView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[19]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (com.app.audiobook.startup.base.widget.BaseTextView) bindings[15]
            , (com.app.audiobook.startup.base.widget.BaseTextView) bindings[27]
            , (androidx.viewpager.widget.ViewPager) bindings[20]
            );
        // Clears the root's tag once mapBindings has found it. setRootTag then stores this binding
        // on the root so it can be looked up from that view later.
        this.rlDragView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * mDirtyFlags starts with all bits set from its initializer, and this narrows it to bit 0, the
     * only flag a layout without variables uses. requestRebind then schedules executeBindings.
     */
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
        return false;
    }

    /**
     * This layout declares no variables, so every id is reported as set and the value is ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag under the same lock that invalidateAll and hasPendingBindings use, so a
     * concurrent check sees either the pending state or the cleared state.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
