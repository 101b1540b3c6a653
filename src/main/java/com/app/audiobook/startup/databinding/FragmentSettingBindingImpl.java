/*
 * Concrete binding for fragment_setting: a ScrollView root wrapping ten id-bearing views, none of
 * which take bound data. The static block numbers the views 1 to 10. mapBindings collects them
 * into an eleven-slot array with the root at 0. The private constructor casts each slot to the
 * base constructor's argument in that class's order. One dirty flag, under the binding's lock,
 * records a pending pass: invalidateAll sets it and executeBindings clears it.
 */
package com.app.audiobook.startup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;

public class FragmentSettingBindingImpl extends FragmentSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 to 10, so mapBindings gets 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_external_audio_setting, 1);
        sViewsWithIds.put(R.id.tv_external_audio_current_set, 2);
        sViewsWithIds.put(R.id.switch_auto_login, 3);
        sViewsWithIds.put(R.id.switch_used_data, 4);
        sViewsWithIds.put(R.id.personal_setting_divider, 5);
        sViewsWithIds.put(R.id.ll_version, 6);
        sViewsWithIds.put(R.id.tv_version, 7);
        sViewsWithIds.put(R.id.ll_debug_mode, 8);
        sViewsWithIds.put(R.id.switch_debug, 9);
        sViewsWithIds.put(R.id.rl_logout, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root's slot 0 plus the ten id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-argument pairing: llDebugMode takes slot 8, llExternalAudioSetting 1 and
        // llVersion 6. The Switches for auto login, debug and used data take 3, 9 and 4. A cast to
        // the wrong type fails with ClassCastException at construction, but two same-typed views
        // in swapped slots go unnoticed.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.Switch) bindings[3]
            , (android.widget.Switch) bindings[9]
            , (android.widget.Switch) bindings[4]
            , (com.app.audiobook.startup.base.widget.BaseTextView) bindings[2]
            , (com.app.audiobook.startup.base.widget.BaseTextView) bindings[7]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on the root.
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
