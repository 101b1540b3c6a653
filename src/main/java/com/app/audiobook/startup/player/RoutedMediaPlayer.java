/*
 * Subclasses MediaPlayer and overrides the media calls MusicPlayer uses. Each override checks
 * whether an ExoMediaPlayer has been installed and sends the call either to the base MediaPlayer
 * or to that engine. Prepared and completion listeners are stored here as well as on the base
 * class, because on the ExoMediaPlayer path this class delivers those events itself. Completion
 * arrives through a bridge listener installed with the engine, and prepared through a runnable
 * posted on the main looper.
 */
package com.app.audiobook.startup.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * MusicPlayer's engine. Without an ExoMediaPlayer it is a plain MediaPlayer. Once ExoMusicPlayer
 * sets one, the media calls go to that ExoMediaPlayer instead, so MusicPlayer's logic runs
 * unchanged on either engine. The ExoMediaPlayer's completion reaches the completion listener set
 * here, and prepareAsync reports prepared from the main looper as MediaPlayer does.
 */
public class RoutedMediaPlayer extends MediaPlayer {
    /**
     * Set only by setExoMediaPlayer; nothing here sets it back to null, so once it is installed
     * every routed call stays on it.
     */
    private ExoMediaPlayer exoMediaPlayer;
    private OnPreparedListener routedPreparedListener;
    private OnCompletionListener routedCompletionListener;
    private final Handler routedHandler = new Handler(Looper.getMainLooper());

    /**
     * Reads the listener when it runs, so the listener current at delivery time is called, not the
     * one current at prepareAsync.
     */
    private final Runnable runPrepared = new Runnable() {
        @Override
        public void run() {
            if (routedPreparedListener != null) {
                routedPreparedListener.onPrepared(RoutedMediaPlayer.this);
            }
        }
    };

    void setExoMediaPlayer(ExoMediaPlayer mp) {
        exoMediaPlayer = mp;
        // The bridge reads routedCompletionListener at completion time, so setOnCompletionListener
        // may be called before or after the engine is installed.
        exoMediaPlayer.setOnCompletionListener(new ExoMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(ExoMediaPlayer mp) {
                if (routedCompletionListener != null) {
                    routedCompletionListener.onCompletion(RoutedMediaPlayer.this);
                }
            }
        });
    }

    ExoMediaPlayer getExoMediaPlayer() {
        return exoMediaPlayer;
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        if (exoMediaPlayer == null) {
            super.setDataSource(context, uri);
        } else {
            exoMediaPlayer.setDataSource(context, uri);
        }
    }

    @Override
    public void setDataSource(String path) throws IOException {
        if (exoMediaPlayer == null) {
            super.setDataSource(path);
        } else {
            exoMediaPlayer.setDataSource(path);
        }
    }

    /**
     * ExoMediaPlayer is already prepared by setDataSource, so only the prepared callback is left.
     */
    @Override
    public void prepareAsync() {
        if (exoMediaPlayer == null) {
            super.prepareAsync();
        } else {
            // Posting instead of calling directly keeps the callback asynchronous: prepareAsync
            // returns before onPrepared runs, as it does for MediaPlayer.
            routedHandler.post(runPrepared);
        }
    }

    @Override
    public void start() {
        if (exoMediaPlayer == null) {
            super.start();
        } else {
            exoMediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (exoMediaPlayer == null) {
            super.pause();
        } else {
            exoMediaPlayer.pause();
        }
    }

    /**
     * A stopped MediaPlayer is not playing; ExoPlayer keeps play-when-ready through stop, so it is
     * cleared first.
     */
    @Override
    public void stop() {
        if (exoMediaPlayer == null) {
            super.stop();
        } else {
            exoMediaPlayer.pause();
            exoMediaPlayer.stop();
        }
    }

    @Override
    public void reset() {
        if (exoMediaPlayer == null) {
            super.reset();
        } else {
            // Dropping a prepared callback that is still pending stops a reset track from
            // reporting prepared afterwards.
            routedHandler.removeCallbacks(runPrepared);
            exoMediaPlayer.reset();
        }
    }

    @Override
    public void release() {
        if (exoMediaPlayer != null) {
            routedHandler.removeCallbacks(runPrepared);
            exoMediaPlayer.release();
        }
        // The base MediaPlayer is released in both cases, since it exists even when the engine
        // does all the work.
        super.release();
    }

    @Override
    public boolean isPlaying() {
        return (exoMediaPlayer == null) ? super.isPlaying() : exoMediaPlayer.isPlaying();
    }

    @Override
    public int getDuration() {
        // The long duration is narrowed to int, which holds up to 2,147,483,647 ms, about 24.8
        // days.
        return (exoMediaPlayer == null) ? super.getDuration() : (int) exoMediaPlayer.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return (exoMediaPlayer == null) ? super.getCurrentPosition() : (int) exoMediaPlayer.getCurrentPosition();
    }

    @Override
    public void seekTo(int msec) {
        if (exoMediaPlayer == null) {
            super.seekTo(msec);
        } else {
            exoMediaPlayer.seekTo(msec);
        }
    }

    @Override
    public void setPlaybackParams(PlaybackParams params) {
        if (exoMediaPlayer == null) {
            super.setPlaybackParams(params);
        } else {
            // Only the speed reaches the engine; pitch and the other PlaybackParams values are not
            // passed on.
            exoMediaPlayer.setPlaybackParams(params.getSpeed());
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        routedPreparedListener = listener;
        // Also registered on the base class, so the plain MediaPlayer path still delivers its own
        // callback.
        super.setOnPreparedListener(listener);
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        routedCompletionListener = listener;
        super.setOnCompletionListener(listener);
    }
}
