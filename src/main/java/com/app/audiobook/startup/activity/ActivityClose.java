/*
 * Stops playback if the player reports it is playing, then turns the player switch notification
 * off and closes the task's activities without showing any UI.
 */
package com.app.audiobook.startup.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.app.audiobook.startup.player.PlayerCenter;
import com.app.audiobook.startup.utils.Utils;

/**
 * 재생 중이면 정지하고 앱을 종료한다.
 */
public class ActivityClose extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (PlayerCenter.isPlaying(ActivityClose.this))
            PlayerCenter.stop(ActivityClose.this);

        Utils.notifyMusicPlayerSwitch(this, false);

        // Closes the activities beneath this one in the same task that share its affinity.
        ActivityCompat.finishAffinity(this);
        finish();
    }
}
