/*
 * Binds R.layout.fragment_audio_setting: the static table pairs each ll_ id with the next
 * radiobutton_ id across slots 1 to 6, mapBindings fills a seven-slot array from the root, and the
 * constructor passes those six views to the base class and keeps slot 0 as the root LinearLayout.
 * The layout has no variables, so the binding's whole state is mDirtyFlags, set by invalidateAll
 * and cleared by executeBindings.
 */
package com.app.audiobook.startup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;

public class FragmentAudioSettingBindingImpl extends FragmentAudioSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 to 6, so mapBindings gets 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_stop, 1);
        sViewsWithIds.put(R.id.radiobutton_stop, 2);
        sViewsWithIds.put(R.id.ll_auto_volume, 3);
        sViewsWithIds.put(R.id.radiobutton_auto, 4);
        sViewsWithIds.put(R.id.ll_not_used, 5);
        sViewsWithIds.put(R.id.radiobutton_not_used, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAudioSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven is the highest slot, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAudioSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base order is field order: ll_auto_volume from slot 3 comes first, ll_stop from slot 1
        // third, and radiobutton_stop from slot 2 last. Swapping two slots of the same type would
        // compile but bind the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Afterwards mDirtyFlags is 1 and a rebind is requested; until it runs, hasPendingBindings
        // returns true.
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
            // Clearing the flag is the whole pass; every view keeps what the layout gave it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
