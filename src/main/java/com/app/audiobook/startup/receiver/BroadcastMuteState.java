/*
 * Passes volume broadcasts on to a listener given at construction: for each broadcast it reports
 * whether the player's stream is muted and then the new volume value. The receiver has no
 * no-argument constructor, so it can only be registered from code, not declared in the manifest.
 */
package com.app.audiobook.startup.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.audiobook.startup.player.PlayerCenter;

public class BroadcastMuteState extends BroadcastReceiver {
    private OnMusicPlayerMutedListener onMusicPlayerMutedListener;

    public BroadcastMuteState(OnMusicPlayerMutedListener onMusicPlayerMutedListener) {
        this.onMusicPlayerMutedListener = onMusicPlayerMutedListener;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // A null listener makes the receiver do nothing.
        if (onMusicPlayerMutedListener != null) {
            onMusicPlayerMutedListener.onVolumeMuted(PlayerCenter.isStreamMuted(context));

            // Falls back to 0 when the broadcast carries no volume value.
            int volume = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 0);
            onMusicPlayerMutedListener.onVolumeChanged(volume);
        }
    }
    /**
     * Both callbacks are called on every broadcast, muted state first and then volume.
     */
    public interface OnMusicPlayerMutedListener {
        void onVolumeMuted(boolean status);
        void onVolumeChanged(int volume);
    }
}
