/*
 * Shows a small dialog with a seek bar that both mirrors and sets the music stream volume.
 * initSeekbar sizes the bar to the stream's maximum and starts it at the current level, and
 * dragging the bar writes the new level back to AudioManager. While the screen is resumed, a
 * BroadcastMuteState receiver listens for volume-change broadcasts and moves the bar through the
 * handler, so volume changes made elsewhere stay in sync.
 */
package com.app.audiobook.startup.activity.player;

import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.object.BaseSmallDialogActivity;
import com.app.audiobook.startup.databinding.ActivityVolumeControllBinding;
import com.app.audiobook.startup.receiver.BroadcastMuteState;

public class ActivityVolumeControll extends BaseSmallDialogActivity implements SeekBar.OnSeekBarChangeListener, BroadcastMuteState.OnMusicPlayerMutedListener {

    private AudioManager audioManager;
    private BroadcastMuteState broadcastMuteState;
    private boolean isUserTouch = false;
    ActivityVolumeControllBinding binding = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_volume_controll, null, false);
        addContainerView(binding.getRoot());
        initSeekbar();
        setDialogTitle(getString(R.string.player_play_volume));
    }

    @Override
    public void finish() {
        super.finish();
        // Using the same animation for both arguments gives a slide-down as the dialog closes.
        overridePendingTransition(R.anim.slide_here_to_down, R.anim.slide_here_to_down);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause keeps the receiver active only
        // while the screen is in the foreground, with every registration paired with one removal.
        registerReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver();
    }

    private void registerReceiver() {
        // A new receiver is created on each resume, and the following onPause unregisters that
        // same instance.
        broadcastMuteState = new BroadcastMuteState(this);
        IntentFilter filter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(broadcastMuteState, filter);
    }

    private void unregisterReceiver() {
        unregisterReceiver(broadcastMuteState);
    }

    private void initSeekbar() {
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        binding.seekbar.setOnSeekBarChangeListener(this);
        // Progress maps one-to-one to the stream's volume index, with no scaling between bar steps
        // and volume levels.
        binding.seekbar.setMax(maxVolume);
        binding.seekbar.setProgress(currentVolume);
    }

    @Override
    public void onVolumeChanged(final int volume) {
        // Posted through the handler so the view is updated on the main thread, where the handler
        // was created along with the activity.
        handler.post(() -> {
            binding.seekbar.setProgress(volume);
        });
    }

    @Override
    public void onVolumeMuted(final boolean isMuted) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags change the volume. Calls to setProgress from onVolumeChanged arrive with
        // fromUser false, so a broadcast is never written back to AudioManager.
        if (fromUser) {
            if (audioManager != null) {
                // FLAG_PLAY_SOUND plays a feedback tone at the new level.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_PLAY_SOUND);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isUserTouch = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isUserTouch = false;
    }

    private Handler handler = new Handler();
}
