/*
 * Wraps one private Core, a MusicPlayer whose engine is an ExoMediaPlayer, behind a process-wide
 * singleton and forwards every public call to it. Completion is the only event with its own list
 * here: a single MediaPlayer completion listener on Core fans out to the ExoMediaPlayer listeners,
 * while music, buffering, prepared and progress listeners live in Core. Core.start requests audio
 * focus, and Core's focus listener answers changes by rereading the setting each time. A retry
 * inside MusicPlayer calls Core.newPlayer, which replaces the singleton, so references to the old
 * wrapper no longer reach the current player.
 */
package com.app.audiobook.startup.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.audiobook.startup.callback.HandlerProgress;
import com.app.audiobook.startup.entry.player.BeanMusic;
import com.app.audiobook.startup.fragment.setting.FragmentSetting;
import com.app.audiobook.startup.utils.Comm_Prefs;

import java.util.ArrayList;
import java.util.List;

/**
 * The ExoPlayer-based music player, PlayerCenter's default. It has MusicPlayer's API and runs
 * MusicPlayer's logic (track loading, pre-listen limit, retries, widgets and listeners) on a player
 * whose media calls go to an ExoMediaPlayer, for HLS streams and local files. Completion listeners
 * are ExoMediaPlayer.OnCompletionListener and receive that ExoMediaPlayer. It keeps the audio-focus
 * policy of the "on incoming sounds" setting (PREFS_EXTERNAL_ALERT).
 */
public class ExoMusicPlayer {
    private static ExoMusicPlayer instance;
    private final Core player;
    /**
     * Listeners added here are kept by this wrapper, not by Core, so a wrapper created by
     * newInstance starts with an empty list.
     */
    private final List<ExoMediaPlayer.OnCompletionListener> onCompletionListeners = new ArrayList<>();

    private ExoMusicPlayer(Context context) {
        player = new Core(context);
        // MusicPlayer tells its completion listeners only once a track really ended.
        player.addOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Walking down from the last index means a listener that removes itself during the
                // callback shifts only entries already visited. With three listeners, if the one
                // at index 2 removes itself, indices 1 and 0 still run. A listener added during
                // the loop is not called this time.
                for (int aIx = onCompletionListeners.size() - 1; aIx >= 0; aIx--) {
                    onCompletionListeners.get(aIx).onCompletion(player.getExoMediaPlayer());
                }
            }
        });
    }

    /**
     * Created lazily with the application context, so the singleton never holds an Activity.
     */
    public static ExoMusicPlayer getInstance(Context context) {
        // The first caller's context is used; later contexts are ignored while an instance exists.
        if (instance == null) {
            instance = ExoMusicPlayer.newInstance(context);
        }
        return instance;
    }

    /**
     * Replaces the singleton without releasing the previous player.
     */
    public static ExoMusicPlayer newInstance(Context context) {
        // The new wrapper gets a new Core and ExoMediaPlayer and an empty completion list;
        // listeners on the old wrapper are not copied.
        instance = new ExoMusicPlayer(context.getApplicationContext());
        return instance;
    }

    /**
     * MusicPlayer on an ExoMediaPlayer. Its retry path rebuilds a whole ExoMusicPlayer.
     */
    private static class Core extends MusicPlayer {
        /**
         * Always the application context, since the only path to Core passes through newInstance.
         */
        private final Context context;

        /**
         * Another app's sound (a loss of audio focus) lowers the volume or pauses, as the "on
         * incoming sounds" setting says; regaining the focus restores the volume.
         */
        private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                // Read on every change, so a new setting takes effect without registering the
                // listener again.
                int setting = Comm_Prefs.getInstance(context).getExternalAlert();
                // Gain always restores full volume, whatever the setting. After a pause caused by
                // a loss, regaining the focus does not start playback again.
                if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                    getExoMediaPlayer().setVolume(1f);
                } else if (focusChange < 0 && setting == FragmentSetting.AUDIO_FOCUS_AUTO_VOLUME_LOW) {
                    getExoMediaPlayer().setVolume(0.2f);
                } else if (focusChange < 0 && setting == FragmentSetting.AUDIO_FOCUS_STOP && isPlaying()) {
                    pause();
                }
            }
        };

        Core(Context context) {
            super(context);
            this.context = context;
            // Installed right after MusicPlayer's construction, so every Core, including one built
            // by a retry, owns a fresh ExoMediaPlayer.
            setExoMediaPlayer(new ExoMediaPlayer(context));
        }

        /**
         * Playback takes the audio focus unless the setting is "do nothing".
         */
        @Override
        public void start() {
            // With AUDIO_FOCUS_NOT_USED no request is made, so the focus listener never fires and
            // other apps' sounds leave playback as it is.
            if (Comm_Prefs.getInstance(context).getExternalAlert() != FragmentSetting.AUDIO_FOCUS_NOT_USED) {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                // Requested on every start; super.start runs after the request whatever it
                // returns.
                audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
            super.start();
        }

        @Override
        MusicPlayer newPlayer(Context context) {
            // Building a whole wrapper through newInstance keeps the singleton and the returned
            // Core in step: getInstance afterwards yields the wrapper around this new Core.
            return ExoMusicPlayer.newInstance(context).player;
        }
    }

    /**
     * From here down each method forwards to Core unchanged, so its behaviour is MusicPlayer's,
     * with media calls routed to the ExoMediaPlayer.
     */
    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void stop() {
        player.stop();
    }

    public void reset() {
        player.reset();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void seekTo(int msec) {
        player.seekTo(msec);
    }

    public void playPrev() {
        player.playPrev();
    }

    public void playNext() {
        player.playNext();
    }

    public void playForward() {
        player.playForward();
    }

    public void playBackward() {
        player.playBackward();
    }

    public void setInfo(BeanMusic info) {
        player.setInfo(info);
    }

    public void removeCallbacks() {
        player.removeCallbacks();
    }

    public void setTrack(BeanMusic info) {
        player.setTrack(info);
    }

    public void setTrack(BeanMusic info, int iStartTime) {
        player.setTrack(info, iStartTime);
    }

    public void setNotification(boolean isNotification) {
        player.setNotification(isNotification);
    }

    public BeanMusic getTrack() {
        return player.getTrack();
    }

    public void setSeekbar(SeekBar seekBar, SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        player.setSeekbar(seekBar, onSeekBarChangeListener);
    }

    public void setStartTime(TextView startTimeView) {
        player.setStartTime(startTimeView);
    }

    public void setEndTime(TextView endTimeView) {
        player.setEndTime(endTimeView);
    }

    public TextView getStartTime() {
        return player.getStartTime();
    }

    public TextView getEndTime() {
        return player.getEndTime();
    }

    public boolean isPreListen() {
        return player.isPreListen();
    }

    public boolean updateMiriListenWidgets() {
        return player.updateMiriListenWidgets();
    }

    public boolean isLocalPlay() {
        return player.isLocalPlay();
    }

    public boolean isStreamMuted() {
        return player.isStreamMuted();
    }

    public boolean isRealPreListen() {
        return player.isRealPreListen();
    }

    public boolean checkInternet() {
        return player.checkInternet();
    }

    public boolean isPlayDownloadOnly() {
        return player.isPlayDownloadOnly();
    }

    public long updateDefaultWidgets() {
        return player.updateDefaultWidgets();
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public int getDuration() {
        return player.getDuration();
    }

    public int getProgress() {
        return player.getProgress();
    }

    public int getBeforeDuration() {
        return player.getBeforeDuration();
    }

    public float getPlaySpeed() {
        return player.getPlaySpeed();
    }

    public float togglePlaySpeed() {
        return player.togglePlaySpeed();
    }

    public void callUpdateHandler() {
        player.callUpdateHandler();
    }

    public void setInitShowingDialog(boolean showingDialog) {
        player.setInitShowingDialog(showingDialog);
    }

    public void setPlayDownloadOnly(boolean isPlayDownloadOnly) {
        player.setPlayDownloadOnly(isPlayDownloadOnly);
    }

    /**
     * Inside this method, the int parameter named instance hides the static singleton field.
     */
    public boolean isPrelistenMusic(BeanMusic info, long currentPosition, int instance) {
        return player.isPrelistenMusic(info, currentPosition, instance);
    }

    public void addOnCompletionListener(ExoMediaPlayer.OnCompletionListener completionListener) {
        // Duplicates are allowed, so a listener added twice is called twice per completion; each
        // remove call drops one occurrence.
        onCompletionListeners.add(completionListener);
    }

    public void removeOnCompletionListener(ExoMediaPlayer.OnCompletionListener completionListener) {
        onCompletionListeners.remove(completionListener);
    }

    /**
     * Unlike completion listeners, these are held by Core rather than by this wrapper.
     */
    public void addOnMusicListener(MusicPlayer.OnMusicListener musicListener) {
        player.addOnMusicListener(musicListener);
    }

    public void removeOnMusicListener(MusicPlayer.OnMusicListener musicListener) {
        player.removeOnMusicListener(musicListener);
    }

    public List<MusicPlayer.OnMusicListener> getOnMusicListeners() {
        return player.getOnMusicListeners();
    }

    public void addOnMusicBufferingUpdateListener(MusicPlayer.OnMusicBufferingUpdateListener bufferingUpdateListener) {
        player.addOnMusicBufferingUpdateListener(bufferingUpdateListener);
    }

    public void removeOnMusicBufferingUpdateListener(MusicPlayer.OnMusicBufferingUpdateListener bufferingUpdateListener) {
        player.removeOnMusicBufferingUpdateListener(bufferingUpdateListener);
    }

    public List<MusicPlayer.OnMusicBufferingUpdateListener> getOnMusicBufferingUpdateListeners() {
        return player.getOnMusicBufferingUpdateListeners();
    }

    public void addOnMusicPreparedListener(MusicPlayer.OnMusicPreparedListener musicPreparedListener) {
        player.addOnMusicPreparedListener(musicPreparedListener);
    }

    public void removeOnMusicPreparedListener(MusicPlayer.OnMusicPreparedListener musicPreparedListener) {
        player.removeOnMusicPreparedListener(musicPreparedListener);
    }

    public List<MusicPlayer.OnMusicPreparedListener> getOnMusicPreparedListeners() {
        return player.getOnMusicPreparedListeners();
    }

    public void addOnProgressListener(HandlerProgress.OnProgressListener progressListener) {
        player.addOnProgressListener(progressListener);
    }

    public void removeOnProgressListener(HandlerProgress.OnProgressListener progressListener) {
        player.removeOnProgressListener(progressListener);
    }
}
