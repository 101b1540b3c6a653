/*
 * Concrete binding for activity_download_product_detail. A static id table tells mapBindings where
 * each view lands in a slot array, and the constructor pulls the views out of fixed slots and
 * passes them to the abstract parent. The layout has no bound expressions, so the binding only
 * tracks a single dirty bit. invalidateAll sets that bit and requestRebind schedules
 * executeBindings, which clears it.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseTextView;

public class ActivityDownloadProductDetailBindingImpl extends ActivityDownloadProductDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is not listed because
        // mapBindings puts the root there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_detail_info, 1);
        sViewsWithIds.put(R.id.iv_book_cover, 2);
        sViewsWithIds.put(R.id.tv_main_title, 3);
        sViewsWithIds.put(R.id.tv_sub_title, 4);
        sViewsWithIds.put(R.id.tv_writer, 5);
        sViewsWithIds.put(R.id.tv_publishing_house, 6);
        sViewsWithIds.put(R.id.tv_book_size, 7);
        sViewsWithIds.put(R.id.tv_book_time, 8);
        sViewsWithIds.put(R.id.iv_refresh, 9);
        sViewsWithIds.put(R.id.ll_footer, 10);
        sViewsWithIds.put(R.id.ll_download, 11);
        sViewsWithIds.put(R.id.iv_download, 12);
        sViewsWithIds.put(R.id.tv_all_download, 13);
        sViewsWithIds.put(R.id.rv_recyclerview, 14);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityDownloadProductDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots cover the root in slot 0 plus the fourteen ids in slots 1 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityDownloadProductDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: ivBookCover comes from
        // slot 2 and ivDownload from slot 12. The 0 means no local fields are observed.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[12]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[10]
            , (RelativeLayout) bindings[1]
            , (RecyclerView) bindings[14]
            , (BaseTextView) bindings[13]
            , (BaseTextView) bindings[7]
            , (BaseTextView) bindings[8]
            , (BaseTextView) bindings[3]
            , (BaseTextView) bindings[6]
            , (BaseTextView) bindings[4]
            , (BaseTextView) bindings[5]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that mapping used on the root; setRootTag then stores this binding
        // on root so it can be looked up from the view, and invalidateAll requests the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; setting it under the lock marks a full rebind as
                // pending.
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
        // Ignores the value and reports true for every variableId.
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
            // Nothing is bound, so a pass only clears the pending flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
