/*
 * Concrete binding for fragment_new_player: it collects the layout's views into one array and
 * hands them to FragmentNewPlayerBinding's constructor. It then tracks a single dirty flag that
 * drives no view updates. The public constructor asks mapBindings for 31 slots: slot 0 is the root
 * and slots 1 to 30 are the views listed in sViewsWithIds. The private constructor casts each slot
 * to its field's type. mDirtyFlags is the only mutable state. invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, each under a lock on this.
 */
package com.app.audiobook.startup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;

public class FragmentNewPlayerBindingImpl extends FragmentNewPlayerBinding {

    /**
     * Left null, so mapBindings has no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. For example, R.id.seekbar maps to 17,
     * so bindings[17] becomes the seekbar field. Slot 0 is not listed because it holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover_area, 1);
        sViewsWithIds.put(R.id.iv_album, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
        sViewsWithIds.put(R.id.iv_favorite, 4);
        sViewsWithIds.put(R.id.tv_miri_listen, 5);
        sViewsWithIds.put(R.id.bottom_info_area, 6);
        sViewsWithIds.put(R.id.bottom_area, 7);
        sViewsWithIds.put(R.id.btn_volume, 8);
        sViewsWithIds.put(R.id.btn_speed, 9);
        sViewsWithIds.put(R.id.btn_contents, 10);
        sViewsWithIds.put(R.id.sleep_timer_area, 11);
        sViewsWithIds.put(R.id.btn_timer, 12);
        sViewsWithIds.put(R.id.tv_album_sleep_timer, 13);
        sViewsWithIds.put(R.id.btn_bookmark, 14);
        sViewsWithIds.put(R.id.seekbar_area, 15);
        sViewsWithIds.put(R.id.tv_status, 16);
        sViewsWithIds.put(R.id.seekbar, 17);
        sViewsWithIds.put(R.id.tv_start_time, 18);
        sViewsWithIds.put(R.id.tv_end_time, 19);
        sViewsWithIds.put(R.id.area, 20);
        sViewsWithIds.put(R.id.text_area, 21);
        sViewsWithIds.put(R.id.tv_book_name, 22);
        sViewsWithIds.put(R.id.tv_book_turning_point, 23);
        sViewsWithIds.put(R.id.tv_artist, 24);
        sViewsWithIds.put(R.id.action_area, 25);
        sViewsWithIds.put(R.id.btn_before_index, 26);
        sViewsWithIds.put(R.id.btn_play, 27);
        sViewsWithIds.put(R.id.btn_next_index, 28);
        sViewsWithIds.put(R.id.btn_backward, 29);
        sViewsWithIds.put(R.id.btn_forward, 30);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts at -1L, every bit set, so the binding reports pending work before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentNewPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the array size: the root plus the 30 entries of sViewsWithIds. Any index added to
        // the map beyond 30 needs this count raised, or mapBindings has no slot for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentNewPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0, matching onFieldChange, which watches nothing. Each index comes
        // from sViewsWithIds. For example, R.id.action_area is 25, so actionArea gets
        // bindings[25], while container takes the root in slot 0.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[29]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[30]
            , (android.widget.ImageButton) bindings[28]
            , (android.widget.ImageButton) bindings[27]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.SeekBar) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[21]
            , (com.app.audiobook.startup.base.widget.BaseTextView) bindings[13]
            , (com.app.audiobook.startup.base.widget.BaseTextView) bindings[24]
            , (com.app.audiobook.startup.base.widget.BaseTextView) bindings[22]
            , (com.app.audiobook.startup.base.widget.BaseTextView) bindings[23]
            , (com.app.audiobook.startup.base.widget.BaseTextView) bindings[19]
            , (com.app.audiobook.startup.base.widget.BaseTextView) bindings[5]
            , (com.app.audiobook.startup.base.widget.BaseTextView) bindings[18]
            , (com.app.audiobook.startup.base.widget.BaseTextView) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings read from the root. setRootTag then stores this
        // binding on the root view, so a later lookup on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the scheduled rebind never sees a half-built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with reads in hasPendingBindings or the
        // reset in executeBindings. requestRebind is called outside it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value, including the initial -1L, counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always returns false, so no observed field change ever marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets mDirtyFlags to 0, after which hasPendingBindings returns false until the next
     * invalidateAll. No view property is written here.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
