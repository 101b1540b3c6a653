/*
 * Full-screen overlay for a pending sleep timer. It picks a dark or light translucent status bar
 * by theme and closes on any tap of its root layout.
 */
package com.app.audiobook.startup.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.object.BaseActivity;
import com.app.audiobook.startup.databinding.ActivitySleepTimerPendingBinding;

public class ActivitySleepTimerPending extends BaseActivity
{
    ActivitySleepTimerPendingBinding binding =null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The status bar style is set before the content view is inflated.
        if (isDarkThemeOn())
            updateStatusbarTranslate_dark();
        else
            updateStatusbarTranslate();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_sleep_timer_pending);

        binding.layoutSleepTimerPending.setOnClickListener(v -> finish());
    }
}
