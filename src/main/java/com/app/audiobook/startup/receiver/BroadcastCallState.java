/*
 * Pauses playback when a call rings, is answered or is placed, and restarts it when the phone goes
 * back to idle, but only if it was playing before the call. The first call-related broadcast saves
 * isPlaying into Comm_Prefs and sets a saved flag, so later broadcasts during the same call keep
 * that first snapshot instead of recording the paused state. The idle branch clears the flag so
 * the next call takes a fresh snapshot.
 */
package com.app.audiobook.startup.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.app.audiobook.startup.player.PlayerCenter;
import com.app.audiobook.startup.utils.Comm_Prefs;

public class BroadcastCallState extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.equals(action, TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            String state;
            // getExtras() returns null when the intent has no extras, and the call on it then
            // throws; the catch ignores such broadcasts.
            try {
                state = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
            } catch (Exception e) {
                return;
            }
            if (TextUtils.equals(state, TelephonyManager.EXTRA_STATE_IDLE)) {
                // Clears the saved flag before resuming so the next ring or outgoing call records
                // the playing state again.
                Comm_Prefs.getInstance(context).setPlayingStateSave(false);
                if (loadMusicPlayerSetting(context))
                    PlayerCenter.start(context);
            }
            else if (TextUtils.equals(state, TelephonyManager.EXTRA_STATE_RINGING)) {
                // Example: playing when the phone rings saves true and pauses. When the call is
                // then answered, OFFHOOK skips the save because the flag is set, the value stays
                // true and pause is called again, and IDLE later restarts playback.
                saveMusicPlayerSetting(context);
                if (loadMusicPlayerSetting(context))
                    PlayerCenter.pause(context);
            }
            else if (TextUtils.equals(state, TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                saveMusicPlayerSetting(context);
                if (loadMusicPlayerSetting(context))
                    PlayerCenter.pause(context);
            }
        }
        else if(TextUtils.equals(action, Intent.ACTION_NEW_OUTGOING_CALL)) {
            // Outgoing calls pause the same way as incoming ones, using the same single snapshot.
            saveMusicPlayerSetting(context);
            if (loadMusicPlayerSetting(context))
                PlayerCenter.pause(context);
        }
    }
    private void saveMusicPlayerSetting(Context context) {
        Comm_Prefs mPrefs = Comm_Prefs.getInstance(context);
        // The snapshot is taken once per call; overwriting it here after a pause would record
        // false and block the resume at idle.
        if (mPrefs.getPlayingStateSave())
            return;
        mPrefs.setPlayingState(PlayerCenter.isPlaying(context));
        mPrefs.setPlayingStateSave(true);
    }
    private boolean loadMusicPlayerSetting(Context context) {
        return Comm_Prefs.getInstance(context).getPlayingState();
    }
}
