/*
 * Runs when the sleep timer expires: it stops playback, then calls Utils.launchSleepTimer right
 * away if a live Activity is stored in Comm_Params.ACTIVITY_CONTEXT, and otherwise sets the
 * sleep-timer-launch flag in Comm_Prefs. In either case it then resets the stored timer index and
 * time to 0.
 */
package com.app.audiobook.startup.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.audiobook.startup.player.PlayerCenter;
import com.app.audiobook.startup.utils.Comm_Params;
import com.app.audiobook.startup.utils.Comm_Prefs;
import com.app.audiobook.startup.utils.Utils;

public class BroadcastSleepTimer extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(PlayerCenter.isPlaying(context)) {
            PlayerCenter.stop(context);
        }
        // Launches immediately only when the stored context is an Activity that is not finishing;
        // a null context, a non-Activity context or a finishing Activity all set the flag instead.
        if (Comm_Params.ACTIVITY_CONTEXT != null) {
            if (Comm_Params.ACTIVITY_CONTEXT instanceof Activity) {
                Activity activity = (Activity)Comm_Params.ACTIVITY_CONTEXT;
                if (activity.isFinishing()) {
                    Comm_Prefs.getInstance(context).setSleepTimerLaunch(true);
                } else {
                    Utils.launchSleepTimer(context);
                }
            } else {
                Comm_Prefs.getInstance(context).setSleepTimerLaunch(true);
            }
        } else {
            Comm_Prefs.getInstance(context).setSleepTimerLaunch(true);
        }
        // Both resets run on every path, including the launch path.
        Comm_Prefs.getInstance(context).setSleepTimerIndex(0);
        Comm_Prefs.getInstance(context).setSleepTimer(0L);
    }
}
