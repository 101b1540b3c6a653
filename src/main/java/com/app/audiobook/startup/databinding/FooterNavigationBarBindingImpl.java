/*
 * Binds R.layout.footer_navigation_bar: the static table assigns gotoHome, menu_home, iv_album,
 * gotoPersonal and menu_setting to slots 1 to 5, mapBindings fills a six-slot array from the root,
 * and the constructor passes those views to the base class and keeps slot 0 as the root
 * LinearLayout. Having no variables, it keeps only mDirtyFlags, raised by invalidateAll and
 * cleared by executeBindings.
 */
package com.app.audiobook.startup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;

public class FooterNavigationBarBindingImpl extends FooterNavigationBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 to 5, so mapBindings gets 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gotoHome, 1);
        sViewsWithIds.put(R.id.menu_home, 2);
        sViewsWithIds.put(R.id.iv_album, 3);
        sViewsWithIds.put(R.id.gotoPersonal, 4);
        sViewsWithIds.put(R.id.menu_setting, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FooterNavigationBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six covers slots 0 to 5; adding an id at slot 6 means raising this to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FooterNavigationBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor: gotoHome from slot 1, gotoPersonal from slot 4,
        // iv_album from slot 3, then menu_home from slot 2 and menu_setting from slot 5. A view of
        // a different type in the layout fails these casts when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.app.audiobook.startup.base.widget.BaseTextView) bindings[2]
            , (com.app.audiobook.startup.base.widget.BaseTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
            // Nonzero after the constructor's invalidateAll and zero once executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
