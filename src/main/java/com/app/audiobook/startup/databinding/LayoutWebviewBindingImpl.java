/*
 * Binds the web view page layout: a WebView plus page-up and page-down image views inside a root
 * RelativeLayout. A static table assigns their ids to slots 1 to 3, and mapBindings fills a
 * four-slot array from the inflated tree. The private constructor passes those slots to the
 * superclass and keeps the root itself. A dirty-flag field is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings; no expression is bound.
 */
package com.app.audiobook.startup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.audiobook.startup.R;

public class LayoutWebviewBindingImpl extends LayoutWebviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The WebView gets slot 1, page-up slot 2 and page-down slot 3. The superclass takes them
        // in the order pagedown, pageup, webView, so the constructor passes slots 3, 2, 1.
        sViewsWithIds.put(R.id.webView, 1);
        sViewsWithIds.put(R.id.pageup, 2);
        sViewsWithIds.put(R.id.pagedown, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public LayoutWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero local-field count means no observable is watched, matching onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.webkit.WebView) bindings[1]
            );
        // The root sits in slot 0. Its tag is cleared before setRootTag attaches this binding to
        // it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag bit is enough here because nothing but the whole binding can be
                // invalidated.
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
            // Running the bindings only resets the flags, so hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
}
