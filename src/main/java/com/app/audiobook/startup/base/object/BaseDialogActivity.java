/*
 * Dialog-style activity that inflates a shared layout with a translucent status bar and lets
 * subclasses place their content in its container.
 */
package com.app.audiobook.startup.base.object;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.databinding.ActivityBaseDialogBinding;

public class BaseDialogActivity extends BaseActivity {

    ActivityBaseDialogBinding binding = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_base_dialog);

        // 배경 설정
        showStatusbarTranslate();
        showStatusbarTranslateWithDelay();
    }

    /**
     * Usable only after onCreate, since binding is null until then; the status bar is refreshed
     * for the added view.
     */
    protected void addContainerView(View view) {
        binding.viewContainer.addView(view);
        updateStatusbarTranslate();
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default close animation with a slide to the bottom.
        overridePendingTransition(0, R.anim.anim_slide_exit_to_bottom);
    }
}
