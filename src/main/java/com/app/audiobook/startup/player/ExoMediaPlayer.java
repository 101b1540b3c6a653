/*
 * Wraps an ExoPlayer instance behind a MediaPlayer-style API with prepare, start, pause, seek and
 * listener setters. The constructor builds the player and the shared data-source and extractor
 * factories. setDataSource then builds either an HLS source from a URI or a progressive source
 * from a local path, prepares the player with it and fires the prepared listener synchronously.
 * Player events return through the EventListener overrides, which turn the ended state into a
 * completion callback and playback errors into the error listener.
 */
package com.app.audiobook.startup.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.app.audiobook.startup.utils.AudienLog;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

public class ExoMediaPlayer implements Player.EventListener,
        MediaSourceEventListener {
    HlsMediaSource hlsMediaSource;
    private OnPreparedListener mPreparedListener = null;
    private OnBufferingUpdateListener mBufferingUpdateListener = null;
    private OnCompletionListener mCompletionListener = null;
    private OnErrorListener mErrorListener = null;
    private OnInfoListener mInfoListener = null;
    /**
     * info type
     */
    public static final int MEDIA_INFO_BUFFERING_START = 701;

    private static final String TAG = "ExoPlayer";
    Context mContext;
    /**
     * Cached by getDuration and set back to -1 by reset; seekTo reads this cached value rather
     * than asking the player, so it only limits seeks after getDuration has been called.
     */
    private long mDuration = -1;

    private static final int UNINITIALIZED = -1;

    Handler mainHandler;
    BandwidthMeter bandwidthMeter;
    TrackSelector trackSelector;
    SimpleExoPlayer mPlayer;
    DefaultBandwidthMeter defaultBandwidthMeter;
    DataSource.Factory dataSourceFactory;
    ExtractorsFactory extractorsFactory;
    ProgressiveMediaSource mediaSource;

    public ExoMediaPlayer(Context context) {
        mContext = context;

        // A Handler built with no looper binds to the thread running the constructor, so media
        // source events registered with it are delivered on that thread; constructing on a thread
        // without a Looper throws.
        mainHandler = new Handler();
        bandwidthMeter = new DefaultBandwidthMeter();
        trackSelector = new DefaultTrackSelector();
        DefaultLoadControl loadControl = new DefaultLoadControl();
        mPlayer = new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).setLoadControl(loadControl).build();

        defaultBandwidthMeter = new DefaultBandwidthMeter();
        dataSourceFactory = new DefaultDataSourceFactory(context,
                Util.getUserAgent(context, "Exo2"), defaultBandwidthMeter);
        extractorsFactory = new DefaultExtractorsFactory();
        // Registering here means onPlayerStateChanged and onPlayerError run for every source
        // prepared later, local or HLS.
        mPlayer.addListener(this);
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        AudienLog.d("ExoMediaPlayer", "################ streaming play!!!!");
        // Each of this listener's methods is empty, so load errors for HLS streams do not reach
        // onLoadError below.
        hlsMediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        hlsMediaSource.addEventListener(mainHandler, new MediaSourceEventListener() {
            @Override
            public void onLoadStarted(int i, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

            }

            @Override
            public void onLoadCompleted(int i, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

            }

            @Override
            public void onLoadCanceled(int i, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

            }

            @Override
            public void onLoadError(int i, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException e, boolean b) {

            }

            @Override
            public void onUpstreamDiscarded(int i, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {

            }

            @Override
            public void onDownstreamFormatChanged(int i, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {

            }
        });
        mPlayer.prepare(hlsMediaSource);
        // Streams are prepared paused and wait for start(), while the local path below starts as
        // soon as it is ready.
        mPlayer.setPlayWhenReady(false);
        // Fired right after prepare is requested, before any data has loaded, so the listener must
        // be set before setDataSource and cannot rely on the duration being known yet.
        if (null != mPreparedListener) {
            mPreparedListener.onPrepared(this);
        }
    }

    public void setDataSource(String local_uri) throws IOException {
        AudienLog.d("ExoMediaPlayer", "################ local play!!!!");
        mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .createMediaSource(Uri.parse(local_uri));
        // Unlike the HLS path, this object is the source listener, so onLoadError logs failures
        // loading local files.
        mediaSource.addEventListener(mainHandler, this);


        mPlayer.prepare(mediaSource);
        mPlayer.setPlayWhenReady(true);
        if (null != mPreparedListener) {
            mPreparedListener.onPrepared(this);
        }
    }


    public long getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    public long getDuration() {
        // ExoPlayer reports an unknown duration as a negative value; clamping it gives callers 0
        // instead, so the result is never negative.
        mDuration = mPlayer.getDuration();
        if (mDuration < 0) {
            mDuration = 0;
        }
        return mDuration;
    }

    /**
     * Neither this nor prepare below touches the player; both only repeat the prepared callback,
     * so calling them after setDataSource notifies the listener a second time.
     */
    public void prepareAsync() {
        if (null != mPreparedListener) {
            mPreparedListener.onPrepared(this);
        }
    }

    public void seekTo(int msec) {
        // With no known duration any position is accepted; otherwise seeks into the last second
        // are dropped silently, e.g. with mDuration 60000, seekTo(58500) proceeds while
        // seekTo(59500) leaves the position unchanged.
        if (0 >= mDuration) {
            mPlayer.seekTo(msec);
        } else {
            if (msec < mDuration - 1000) {
                mPlayer.seekTo(msec);
            }
        }
    }


    public boolean isPlaying() {
        // Reports the requested play flag, not actual audio output, so it is already true while
        // the player is still buffering after start().
        return mPlayer.getPlayWhenReady();
    }


    public void prepare() throws IOException, IllegalStateException {
        if (null != mPreparedListener) {
            mPreparedListener.onPrepared(this);
        }
    }

    public void setVolume(float volume) {
        mPlayer.setVolume(volume);
    }

    public void setPlaybackParams(float speed) {
        setSpeed(speed);
    }

    public void start() {
        mPlayer.setPlayWhenReady(true);
    }

    public void reset() {
        // Only the cached duration is cleared; the player keeps its source and position, and
        // seekTo stops limiting seeks until getDuration runs again.
        mDuration = UNINITIALIZED;
    }

    public void pause() {
        mPlayer.setPlayWhenReady(false);

    }

    public void stop() {
        // stop leaves the player able to take a new source, while release below frees it for good
        // and it cannot be prepared again.
        mPlayer.stop();
    }

    public void release() {

        mPlayer.release();
    }

    public void startLocalPlay(String path) {

        // Exceptions while building or preparing the source are printed and swallowed here, so the
        // caller gets no exception.
        try {
            setDataSource(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startHlsPlay(String path) {
        try {
            setDataSource(mContext, Uri.parse(path));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setSpeed(float speed) {

        // The second argument holds pitch at 1.0 so a speed change does not shift the voice; a
        // speed of 1.5 plays 50% faster at normal pitch.
        PlaybackParameters playbackParameters = new PlaybackParameters(speed, 1.0f);
        mPlayer.setPlaybackParameters(playbackParameters);

    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mPreparedListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mBufferingUpdateListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mInfoListener = listener;
    }

    public interface OnInfoListener {
        boolean onInfo(ExoMediaPlayer mp, int what, int extra);

    }

    public interface OnPreparedListener {
        void onPrepared(ExoMediaPlayer mp);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(ExoMediaPlayer mp,
                               int percent);

    }

    public interface OnCompletionListener {
        void onCompletion(ExoMediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(ExoMediaPlayer mp, int what, int extra);

    }


    @Override
    public void onLoadingChanged(boolean isLoading) {
        AudienLog.d(TAG, "EventListener-onLoadingChanged-" + isLoading);

    }


    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        AudienLog.d(TAG, "EventListener-onPlayerStateChanged-" + playbackState + " playWhenReady-" + playWhenReady);
        // Only STATE_ENDED acts: the player is stopped first and the completion listener told
        // second, so the listener sees a player that is already stopped.
        if (playbackState == ExoPlayer.STATE_READY && playWhenReady) {

        } else if (playbackState == ExoPlayer.STATE_READY && !playWhenReady) {

        } else if (playbackState == ExoPlayer.STATE_ENDED) {
            stop();
            if (null != mCompletionListener) {
                mCompletionListener.onCompletion(this);
            }
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        AudienLog.d(TAG, "EventListener-onPlayerError");
        if (null != mErrorListener) {
            // The ExoPlaybackException type becomes what and extra is always 0, so listeners can
            // tell errors apart only by that type.
            mErrorListener.onError(this, error.type, 0);
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        AudienLog.d(TAG, "EventListener-onPlaybackParametersChanged");
    }

    @Override
    public void onTracksChanged(
            TrackGroupArray trackGroups,
            TrackSelectionArray trackSelections) {
        AudienLog.d(TAG, "EventListener-onTracksChanged");

    }

    @Override
    public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        // Reached only for local sources, which register this object; it logs and prints the
        // exception without telling the error listener.
        AudienLog.d(TAG, "onLoadError!!");
        error.printStackTrace();
    }


}
