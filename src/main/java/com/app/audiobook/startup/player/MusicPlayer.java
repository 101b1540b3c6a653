/*
 * Wraps the platform MediaPlayer as a process-wide singleton that plays one clip at a time, either
 * from a decrypted local file or from a streaming URL obtained through AudienClient. setTrack
 * picks the source, and setTrackLocal or setTrackStream sets the data source and calls
 * prepareAsync. onPrepared then seeks to the saved start time and calls start, which fires
 * OnMusicListener callbacks, refreshes widgets and, when enabled, the notification. A shared
 * MusicPlayerStatus value guards every query into the base player, and Comm_Prefs holds the last
 * played position so a failed or stalled stream can be rebuilt by mRunnableRetryInNewPlayer until
 * the retry count passes RETRY_COUNT. When a seek bar and time labels are attached, they are
 * redrawn on each progress tick, with a shorter preview span for pre-listen tracks.
 */
package com.app.audiobook.startup.player;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.player.ActivityPlayerProduct;
import com.app.audiobook.startup.activity.setting.ActivityLibrary;
import com.app.audiobook.startup.base.Interface.IOnDataResponseListener;
import com.app.audiobook.startup.base.object.BaseApplication;
import com.app.audiobook.startup.callback.HandlerProgress;
import com.app.audiobook.startup.dialog.DialogCommon;
import com.app.audiobook.startup.dialog.DialogLoadingProgress;
import com.app.audiobook.startup.entry.player.BeanMusic;
import com.app.audiobook.startup.http.AudienClient;
import com.app.audiobook.startup.utils.AuthUtils;
import com.app.audiobook.startup.utils.Comm_Params;
import com.app.audiobook.startup.utils.Comm_Prefs;
import com.app.audiobook.startup.utils.FileUtils;
import com.app.audiobook.startup.utils.NotificationUtils;
import com.app.audiobook.startup.utils.PlayList;
import com.app.audiobook.startup.utils.Utils;
import com.loopj.android.http.RequestHandle;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Registers itself for every MediaPlayer callback and as the seek bar listener, then fans those
 * events out to its own observer lists.
 */
public class MusicPlayer extends RoutedMediaPlayer implements HandlerProgress.OnProgressListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnSeekCompleteListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Speeds that togglePlaySpeed steps through in this order; it compares against the same
     * literal values.
     */
    public static final float SPEED_DEFAULT = 1.0f;
    public static final float SPEED_125 = 1.25f;
    public static final float SPEED_15 = 1.5f;
    public static final float SPEED_175 = 1.75f;
    public static final float SPEED_20 = 2.0f;
    private static final int WHAT_PREPARED_ERROR = -1000;
    private static final int WHAT_PREPARED_EXTRA = -1000;
    /**
     * Shared player handed out by getInstance; newInstance overwrites it, so a caller holding an
     * older reference keeps a player the singleton no longer points at.
     */
    private static MusicPlayer instance;
    /**
     * Last what code seen by onInfo; mRunnableWaitingBuffering acts only while it is still
     * BUFFERING_START, and both stall runnables pass it to onError as the what argument.
     */
    public static int music_what = -1;
    /**
     * Offset from Utils.getBeforePositionTime for the current playlist position, subtracted from
     * the track's preListen limit to get the span of this clip that may play in preview mode (see
     * updateMiriListenWidgets and onProgressChanged).
     */
    public int BeforeDuration;
    private Context context;
    private Dialog dialogProgress;
    /**
     * Position in ms that onPrepared seeks to once preparation finishes; zero means play from the
     * beginning with no seek.
     */
    private int iStartTime = 0;
    private AudioManager mAudioManager;
    private ConnectivityManager mConnectivityManager;
    /**
     * True while the user holds the seek bar thumb; setProgress skips updates then, so the
     * periodic redraw does not move the thumb under the finger.
     */
    private boolean mDragging;
    private BeanMusic mInfo;
    /**
     * MusicState ordinal written by pause and stop; playback checks read MusicPlayerStatus rather
     * than this.
     */
    private int mState = MusicState.STOPED.ordinal();
    private boolean mStreaming;
    private RequestHandle requestHandleStreamGet;
    /**
     * In-flight streaming URL request; cancelAllRequestHandle cancels it before a new track or a
     * rebuild, so a late reply cannot load a URL for an older track.
     */
    private RequestHandle requestHandleStreamUrl;
    private boolean mBoolNotification = false;
    private HandlerProgress mHandler;
    /**
     * Last requested speed; start reapplies it each time, and the rebuild copies it into the new
     * player, so the chosen speed survives a retry.
     */
    private float PLAYSPEED = 1.0f;
    private boolean mPreparedStart = true;
    /**
     * Set by setTrack from the prodId comparison, also set true in onCompletion, and cleared at
     * the end of onPrepared; prepareAsync and onPrepared read it to decide about the loading
     * dialog and closing ActivityPlayerProduct.
     */
    private boolean equalProduct = false;
    /**
     * True after setTrackLocal and false after setTrackStream; isPreListen reports false while it
     * is true, so downloaded files are not cut at the preview limit.
     */
    private boolean localPlay = false;
    private SeekBar mSeekbar;
    private TextView mTvEndTime;
    private TextView mTvStartTime;
    /**
     * When set, the streaming path shows a fresh loading dialog right before prepareAsync.
     */
    private boolean isInitShowingDialog = false;
    /**
     * Last URL returned by the streaming request, stored whatever the status code was.
     */
    private String latestStreamingURL = "";
    /**
     * Raw position stored by each getCurrentPosition call before clamping;
     * mRunnableBufferingUpdate compares it with a fresh read to spot a position that has not
     * moved.
     */
    private long latestBufferingPosition = 0;
    /**
     * Mirrored into Comm_Prefs by its setter; while true, onBufferingUpdate does not arm the stall
     * check.
     */
    private boolean isPlayDownloadOnly = false;
    /**
     * Wall clock time in ms of the first buffering update since the last stall check or user seek;
     * mRunnableBufferingUpdate returns early while less than 5000 ms have passed since it.
     */
    private long lBufferingCalledTime = 0l;

    /**
     * Observer lists are plain ArrayLists fed by this class's own callbacks; the getters hand out
     * the live lists, so edits through them change dispatch at once.
     */
    private List<HandlerProgress.OnProgressListener> onProgressListeners = new ArrayList<>();
    private List<OnMusicListener> onMusicListeners = new ArrayList<>();
    /**
     * These single fields mirror whatever was last passed to the matching MediaPlayer setter, so
     * the getters can return it; the constructor sets each to this object.
     */
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private List<OnMusicPreparedListener> onMusicPreparedListeners = new ArrayList<>();
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private List<OnMusicBufferingUpdateListener> onMusicBufferingUpdateListeners = new ArrayList<>();
    private MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    private List<MediaPlayer.OnCompletionListener> onCompletionListeners = new ArrayList<>();
    private MediaPlayer.OnSeekCompleteListener onSeekCompleteListener;
    private MediaPlayer.OnErrorListener onErrorListener;
    private MediaPlayer.OnInfoListener onInfoListener;

    /**
     * Outside listener that gets each seek bar event before this class handles it, since the bar's
     * own listener slot holds this object.
     */
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener;

    /**
     * When true, mRunnableRetryInNewPlayer returns right after clearing callbacks and skips the
     * rebuild.
     */
    private boolean isReadyBuffering = false;
    /**
     * Stall check posted 2000 ms after each buffering update. Within 5000 ms of
     * lBufferingCalledTime it does nothing; otherwise it resets that timer, clears pending
     * runnables and, unless paused, treats a player that is not playing and whose position has not
     * moved as failed. Example: last read 61200, new read 61200, not playing, status START, so
     * onError runs with music_what and extra -1.
     */
    private Runnable mRunnableBufferingUpdate = new Runnable() {
        @Override
        public void run() {
            Log.d("MusicPlayer", "handler, RunnableBufferingUpdate");

            if (Math.abs(lBufferingCalledTime - new Date().getTime()) < 5000) {
                return;
            }

            lBufferingCalledTime = 0;
            removeCallbacks();

            // Copied before the read below, because getCurrentPosition overwrites
            // latestBufferingPosition with the new value.
            long latestPosition = latestBufferingPosition;
            long curPosition = MusicPlayer.getInstance(context).getCurrentPosition();

            if (MusicPlayerStatus.getStatus() != MusicPlayerStatus.STATUS_PAUSE) {
                PlayList.getInstance(context);
                if (!MusicPlayer.this.isPlaying() && latestPosition == curPosition) {
                    onError(MusicPlayer.this, music_what, -1);
                }
            }
        }
    };

    /**
     * Posted by onInfo 5000 ms after BUFFERING_START; if no other info code has arrived since and
     * status is still START, the player is taken as stuck and onError starts the retry path.
     */
    private Runnable mRunnableWaitingBuffering = new Runnable() {
        @Override
        public void run() {
            Log.d("MusicPlayer", "handler, RunnableWaitingBuffering");
            Log.d("MusicPlayer", "Comm_Prefs.getInstance(context).getLatestPosition():" + Comm_Prefs.getInstance(context).getPlayerLatestProgress());

            removeCallbacks();
            if (music_what == MediaPlayer.MEDIA_INFO_BUFFERING_START && MusicPlayerStatus.getStatus() == MusicPlayerStatus.STATUS_START) {
                onError(MusicPlayer.this, music_what, -1);
            }
        }
    };

    /**
     * Rebuild step shared by onError and the early-completion branch of onCompletion: keeps the
     * speed, cancels the URL request, releases this player, then builds a new singleton and loads
     * the same track at the position saved in Comm_Prefs.
     */
    private Runnable mRunnableRetryInNewPlayer = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "-- mRunnableRetryInNewPlayer: isReadyBuffring = " + isReadyBuffering);
            Log.d(TAG, "-- setTrack on HandlerBuffing");

            removeCallbacks();
            if (isReadyBuffering) {
                return;
            }

            // Read before release, because the speed is held on this instance and has to be
            // carried to the new one.
            float preListen = getPlaySpeed();

            cancelAllRequestHandle();
            release();
            Log.d(TAG, "-- mRunnableRetryInNewPlayer start");

            // Taken from prefs, where getCurrentPosition saved it during playback, since this
            // player has just been released.
            final long latestPosition = Comm_Prefs.getInstance(context).getPlayerLatestProgress();
            BaseApplication baseApplication = (BaseApplication) context.getApplicationContext();

            // newPlayer() replaces the static singleton; later getInstance() callers get the new
            // player, while this runnable still holds the released one.
            MusicPlayer instance = newPlayer(context);
            // Moves the shared status through STOP and then RESET before the track is loaded.
            instance.stop();
            instance.reset();
            // setTrack with a start time keeps it in iStartTime, so onPrepared seeks there once
            // the new player is ready.
            instance.setTrack(getTrack(), (int) latestPosition);
            instance.setPlaySpeed(preListen);
            // Taken from prefs, where setPlayDownloadOnly saved it, because a new instance starts
            // with the flag false.
            instance.setPlayDownloadOnly(Comm_Prefs.getInstance(baseApplication).isPlayDownloadOnly());
            instance.iStartTime = (int) latestPosition;

            // Same broadcast each setTrack sends, so receivers of ACTION_COMPLETION_PLAYER also
            // hear about the rebuild.
            Intent intent = new Intent();
            intent.setAction(MusicPlayer.ACTION_COMPLETION_PLAYER);
            context.sendBroadcast(intent);

            Log.d(TAG, "-- mRunnableRetryInNewPlayer End");
        }
    };

    public int getBeforeDuration() {
        return BeforeDuration;
    }

    private static final String TAG = "MusicPlayer";
    /**
     * Delay in ms before mRunnableWaitingBuffering judges a BUFFERING_START stall.
     */
    public static final int DELAYED_BUFFERING_RETRY = 5000;
    /**
     * onError rebuilds while getAndincreseRetryCount returns a value up to and including this one,
     * and shows the network dialog after that; start sets the count back to 0.
     */
    public static final int RETRY_COUNT = 4;
    /**
     * Seek bar scale used throughout: a position maps to 1000 * pos / duration, and
     * callUpdateHandler sets the secondary bar to this value.
     */
    public static final int SEEKBAR_MAX = 1000;

    /**
     * Package-private, so instances come from newInstance, which also stores the singleton. Builds
     * the HandlerProgress bound to this object and points every MediaPlayer callback at this
     * class.
     */
    MusicPlayer(Context context) {
        this.context = context;
        this.mHandler = new HandlerProgress(this);
        this.mHandler.setListener(this);
        // In debug builds a runnable reposts itself every 3000 ms while mHandler is set; release
        // nulls the field, which ends the loop on its next run.
        if (Utils.isDebug()) {
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (mHandler != null) {
                        mHandler.postDelayed(this, 3000);
                    }
                }
            }, 3000);
        }

        setPreparedStart(true);

        // Application context is used so the audio service lookup does not tie the player to an
        // activity.
        this.mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Each overridden setter stores the listener in a field and also hands it to the base
        // player.
        setOnSeekCompleteListener(this);
        setOnPreparedListener(this);
        setOnBufferingUpdateListener(this);
        setOnCompletionListener(this);
        setOnErrorListener(this);
        setOnInfoListener(this);
    }

    /**
     * Wraps setDataSource in a runnable that always reports back to listener with a bundle whose
     * bundle_SETUP_MUSIC_PLAYER flag says whether the URI was accepted; any exception becomes
     * false instead of propagating.
     */
    private Runnable runSetupPlayer(final String url, final IOnDataResponseListener listener) {
        return new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                try {
                    MusicPlayer.this.setDataSource(context, Uri.parse(url));
                    bundle.putBoolean("bundle_SETUP_MUSIC_PLAYER", true);
                    bundle.putBoolean("bundle_SETUP_MUSIC_PLAYER", true);
                } catch (Exception e) {
                    bundle.putBoolean("bundle_SETUP_MUSIC_PLAYER", false);
                }
                // Called on both outcomes, so the caller decides; with false,
                // setupStreamingURLToPlayer only logs and nothing more is loaded.
                listener.onSuccessDataResponsed(null, bundle);
            }
        };
    }

    /**
     * Creates the singleton lazily from the application context, so no activity is retained by the
     * player.
     */
    public static MusicPlayer getInstance(Context context) {
        if (instance == null) {
            instance = MusicPlayer.newInstance(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns null until getInstance(Context) or newInstance has run at least once.
     */
    public static MusicPlayer getInstance() {
        return instance;
    }

    /**
     * Builds a new player and overwrites the singleton without releasing the previous one; the
     * retry runnable releases the old player itself before calling this.
     */
    public static MusicPlayer newInstance(Context context) {
        Log.d(TAG, "-- MusicPlayer newInstance()");
        MusicPlayer.instance = new MusicPlayer(context.getApplicationContext());
        return instance;
    }

    /**
     * The retry path's replacement player, made through the singleton of this player's kind.
     */
    MusicPlayer newPlayer(Context context) {
        return MusicPlayer.newInstance(context);
    }

    /**
     * Pauses the base player, sets status PAUSE so the stall runnables stand down, redraws the
     * widgets once, removes message 1 so the refresh chain stops, drops the notification for
     * streamed playback and tells OnMusicListeners.
     */
    public void pause() throws IllegalStateException {
        super.pause();
        Log.d(TAG, "-- pause");

        // Both the local MusicState and the shared status change; isPlaying and the stall checks
        // read only the shared status.
        this.setMusicState(MusicState.PAUSED.ordinal());
        MusicPlayerStatus.setStatus(MusicPlayerStatus.STATUS_PAUSE);

        Utils.notifyMusicPlayerRefresh(context);

        if (this.checkInternet()) {
            if (this.isPreListen()) {
                this.updateMiriListenWidgets();
            } else {
                this.updateDefaultWidgets();
            }
        } else {
            this.updateDefaultWidgets();
        }
        this.removeHandlerMessage(1);

        // Removed only when streaming with notifications enabled; a paused local track keeps its
        // notification.
        if (this.isStreaming() && this.isNotification()) {
            MusicNotification.getInstance(this.context).removeNotification();
        }

        Utils.notifyMusicPlayerRefresh(context);

        for (OnMusicListener musicListener : this.onMusicListeners) {
            musicListener.onMusicPause();
        }
    }

    /**
     * Status becomes RESET, which makes isPlaying, getDuration and getCurrentPosition return false
     * or 0 without querying the base player.
     */
    public void reset() {
        super.reset();
        MusicPlayerStatus.setStatus(MusicPlayerStatus.STATUS_RESET);

        Log.d(TAG, "-- reset");
        removeHandlerMessage(1);
    }

    /**
     * The field is cleared only when the dialog was showing; a dialog that was created but is
     * hidden stays referenced and can be reused.
     */
    private void dismissProgressDialog() {
        if (dialogProgress != null && dialogProgress.isShowing()) {
            dialogProgress.dismiss();
            dialogProgress = null;
        }
    }

    /**
     * Shows a loading dialog on the activity in Comm_Params.ACTIVITY_CONTEXT. Because a visible
     * dialog is dismissed first, bVal only decides whether a held hidden dialog is reused (false)
     * or replaced (true).
     */
    private void showProgressDialog(boolean bVal) {
        dismissProgressDialog();
        Activity activity = (Activity) Comm_Params.ACTIVITY_CONTEXT;
        if (activity != null && !activity.isFinishing()) {
            if (bVal || dialogProgress == null) {
                dialogProgress = DialogLoadingProgress.newInstance(Comm_Params.ACTIVITY_CONTEXT);
            }
            if (!dialogProgress.isShowing()) {
                dialogProgress.show();
            }
        }
    }

    /**
     * Handles both platform errors and the stall runnables: stops and resets, drops the loading
     * dialog, then schedules mRunnableRetryInNewPlayer or, once retries are used up, shows the
     * network dialog. Listeners get onPreparedError either way, with extra before what. Returning
     * true tells MediaPlayer the error was handled, so it does not go on to call onCompletion.
     */
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.d(TAG, "onError");
        stop();
        reset();

        dismissProgressDialog();

        if (MusicPlayerStatus.getAndincreseRetryCount() <= RETRY_COUNT) {
            final long latestPosition = (int) Comm_Prefs.getInstance(context).getPlayerLatestProgress();

            Log.d(TAG, "latestPosition:" + latestPosition);

            // Posted, so the rebuild runs on a later handler turn after this callback has returned
            // to the base player.
            mHandler.post(mRunnableRetryInNewPlayer);
        } else {
            showNetworkDialog();
        }

        for (OnMusicListener musicListener : getOnMusicListeners()) {
            musicListener.onPreparedError(extra, what);
        }
        return true;
    }

    /**
     * Loads the playlist's first entry from the start; moveToFirst returning -1 means the playlist
     * is empty, and then nothing changes.
     */
    public void playFirstMusicToPlayList() {
        if (PlayList.getInstance(context).moveToFirst() != -1) {
            setTrack(PlayList.getInstance(context).getMusic());
        }
    }

    /**
     * With no track loaded, shows a dialog and returns. Otherwise sets status START and zeroes the
     * retry count, so every successful start gives the next failure the full set of rebuilds; then
     * starts the base player, restarts the refresh chain when a seek bar is attached, posts the
     * notification if enabled and reapplies the stored speed.
     */
    public void start() throws IllegalStateException {
        if (getTrack() == null) {
            showNotReadyBook();
            return;
        }

        MusicPlayerStatus.setStatus(MusicPlayerStatus.STATUS_START);
        MusicPlayerStatus.setRetryCount(0);

        if (isPreListen()) {
            updateMiriListenWidgets();
        } else {
            updateDefaultWidgets();
        }

        super.start();
        Utils.notifyMusicPlayerSwitch(this.context, true);
        Utils.notifyMusicPlayerRefresh(this.context);

        if (this.getSeekbar() != null) {
            this.callUpdateHandler();
        }

        if (this.isNotification()) {
            String title = this.getTrack().getTitle();
            String subTitle = this.getTrack().getSubTitle();
            MusicNotification.getInstance(this.context).sendNotification(title, subTitle, true);
        }

        // Applied after super.start; if the base player rejects it, setPlaySpeed shows a toast and
        // returns false.
        this.setPlaySpeed(PLAYSPEED);

        for (OnMusicListener musicListener : this.onMusicListeners) {
            musicListener.onMusicStart();
        }
    }

    /**
     * Logged-out users pass; a logged-in user needs both bpId and userId in the cookie data,
     * neither empty nor "0". Example: bpId "12" with userId "0" fails, so setTrackStream shows a
     * toast and requests nothing.
     */
    private boolean isCheckStreamingCookie() {
        if (!AuthUtils.isLogin(context)) return true;
        HashMap<String, String> cookieUserData = Utils.getCookieUserData(context);
        String bpId = cookieUserData.get("bpId");
        String bId = cookieUserData.get("userId");

        boolean isOK = (!TextUtils.isEmpty(bpId) && !TextUtils.isEmpty(bId) && !TextUtils.equals(bpId, "0") && !TextUtils.equals(bId, "0"));
        return isOK;
    }

    /**
     * Single-button alert on the current activity; nothing happens if ACTIVITY_CONTEXT is not an
     * Activity or is finishing. Dismissing it clears pending buffering and retry runnables, so no
     * rebuild starts behind the dialog.
     */
    private void showNetworkDialog() {
        if (Comm_Params.ACTIVITY_CONTEXT instanceof Activity) {
            final Activity activity = (Activity) Comm_Params.ACTIVITY_CONTEXT;
            if (!activity.isFinishing()) {
                DialogCommon dialogCommon = DialogCommon.newInstance(activity, activity.getString(R.string.str_network_error), new DialogCommon.OnDialogButtonClickListener() {
                    public void onCreated(DialogCommon dialog, Bundle bundle) {
                        dialog.getBtnNegative().setVisibility(View.GONE);
                    }

                    public void onClickedPositive(Dialog dialog, Bundle bundle) {
                        dialog.dismiss();
                    }

                    public void onClickedNegative(Dialog dialog, Bundle bundle) {
                    }

                    public void onCanceled(Dialog dialog, Bundle bundle) {
                    }
                });
                dialogCommon.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (MusicPlayer.this.mHandler != null) {
                            MusicPlayer.this.removeCallbacks();
                        }
                    }
                });
                dialogCommon.show();
            }
        }
    }

    /**
     * Asks AudienClient for a streaming URL for this clip and product, passing the wish flag as
     * the preview request. Status 0 feeds the URL to the player, 2003 reopens ActivityLibrary as a
     * new task, and any other status retries after 1500 ms until the retry count reaches 4, then
     * zeroes the count and shows the network dialog.
     */
    private void setTrackStream(final BeanMusic info) {
        localPlay = false;
        if (!isCheckStreamingCookie()) {
            Toast.makeText(context, "\uc815\uc0c1\uc801\uc778 \ud50c\ub808\uc774\ub97c \uc9c4\ud589 \ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4\n\uacc4\uc18d\ud574\uc11c \ud574\ub2f9 \uba54\uc138\uc9c0\uac00 \ubc18\ubcf5\ub41c\ub2e4\uba74 \uc7ac\ub85c\uadf8\uc778 \ud6c4 \uc9c4\ud589\ud574\uc8fc\uc138\uc694", Toast.LENGTH_SHORT).show();
            return;
        }
        final boolean isPreListen = info.isWish();

        Log.d(TAG, "stream - info : " + info.getSubTitle());

        requestHandleStreamUrl = AudienClient.getAudienStreamingURL(this.context, info.getClipId(), info.getProdId(), isPreListen, new IOnDataResponseListener() {
            public void onSuccessDataResponsed(View view, Bundle bundle) {
                // The int status is turned into decimal text, and the branches below compare that
                // text.
                String statusCode = bundle.getInt("bundle_str_status_code") + "";
                String strStreamingURL = bundle.getString("bundle_str_streaming_url");

                latestStreamingURL = strStreamingURL;

                if (statusCode.equals("0")) {
                    MusicPlayer.this.setupStreamingURLToPlayer(strStreamingURL);
                } else if (statusCode.equals("2003")) {
                    Intent iIntent = new Intent(context, ActivityLibrary.class);
                    // NEW_TASK is required because context is an application context here, and
                    // with CLEAR_TASK it leaves ActivityLibrary as the only activity in its task.
                    iIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(iIntent);

                    Toast.makeText(context, "\ub3c4\uc11c\uad00 \uc815\ubcf4\ub97c \ubc1b\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4.\n\ub2e4\uc2dc \uc2dc\ub3c4 \ud574\uc8fc\uc138\uc694", Toast.LENGTH_SHORT).show();
                } else {
                    MusicPlayer.this.dismissProgressDialog();
                    // Shares the retry counter with onError, so failed URL replies and player
                    // errors draw on the same budget.
                    if (MusicPlayerStatus.getAndincreseRetryCount() < 4) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setTrackStream(info);
                            }
                        }, 1500);
                        return;
                    } else {
                        MusicPlayerStatus.setRetryCount(0);
                        MusicPlayer.this.showNetworkDialog();
                        return;
                    }
                }
            }
        });
    }

    /**
     * Status 5 marks preparing. For a new product online, outside the player screens, the loading
     * dialog is closed first; ACTIVITY_CONTEXT must then be non-null.
     */
    public void prepareAsync() throws IllegalStateException {
        MusicPlayerStatus.setStatus(MusicPlayerStatus.STATUS_PREPARING);

        boolean isNetworkOK = checkInternet();

        if (!equalProduct && isNetworkOK && !Comm_Params.ACTIVITY_CONTEXT.getClass().getName().contains("ActivityPlayer")) {
            HashMap<String, String> cookieUserData = Utils.getCookieUserData(context);
            String strProdId = String.valueOf(getInfo().getProdId());
            String bpId = cookieUserData.get("bpId");
            String bId = cookieUserData.get("userId");

            // Both branches call the base prepareAsync; they differ only in dropping the loading
            // dialog first.
            dismissProgressDialog();
            super.prepareAsync();
        } else {
            super.prepareAsync();
        }
    }

    /**
     * Replaces any queued message 1 with a fresh one, so only one refresh chain runs, and sets the
     * secondary bar to SEEKBAR_MAX until onBufferingUpdate reports the real buffer level.
     */
    public void callUpdateHandler() {
        this.mHandler.removeMessages(1);
        this.mHandler.sendEmptyMessage(1);
        if (this.mSeekbar != null) {
            this.mSeekbar.setSecondaryProgress(SEEKBAR_MAX);
        }
    }

    /**
     * Recreates mHandler if release cleared it, then after 100 ms sets the URL as the data source;
     * on success it shows the dialog if requested, prepares asynchronously, marks the player as
     * streaming and tells listeners. On failure only a log line is written.
     */
    private void setupStreamingURLToPlayer(String safeURL) {
        if (mHandler == null) {
            this.mHandler = new HandlerProgress(MusicPlayer.this);
            this.mHandler.setListener(MusicPlayer.this);
        }
        this.mHandler.postDelayed(runSetupPlayer(safeURL, new IOnDataResponseListener() {
            public void onSuccessDataResponsed(View view, Bundle bundle) {
                if (bundle.getBoolean("bundle_SETUP_MUSIC_PLAYER")) {
                    if (MusicPlayer.this.isInitShowingDialog()) {
                        MusicPlayer.this.showProgressDialog(true);
                    }
                    // Returns at once; onPrepared continues the chain and starts playback.
                    MusicPlayer.this.prepareAsync();
                    MusicPlayer.this.setStreaming(true);
                    Log.d(TAG, "-- setupStreamingURLToPlayer _ mRunnableRetryInNewPlayer : 5000");

                    for (OnMusicListener musicListener : MusicPlayer.this.onMusicListeners) {
                        musicListener.onMusicStreaming();
                    }
                }
                Log.d("MusicPlayer", "setupStreamingURLToPlayer");
            }
        }), 100);
    }

    /**
     * Plays a downloaded clip by decrypting info.getLocalPath() into a temp mp3 named from the
     * format_file_name_temp_mp3 resource with prodId and clipId, in a folder beside the external
     * cache dir; stop deletes that same file through deleteTempFile. When storage is not usable, a
     * dialog is shown if context is an Activity, but loading still goes ahead.
     */
    private void setTrackLocal(BeanMusic info) {
        if ((!FileUtils.isCanDownloadable(context)) && (context instanceof Activity)) {
            Activity activity = (Activity) context;
            if (!(DialogCommon.listShowing.contains(context)) && (!activity.isFinishing())) {

                DialogCommon dialogCommon = DialogCommon.newInstance(context, "\uc7ac\uc0dd \uac00\ub2a5\ud55c \uc800\uc7a5\uc18c\uac00 \uc778\uc2dd\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4\n\uc7ac\ubd80\ud305 \ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574\uc8fc\uc138\uc694", new DialogCommon.OnDialogButtonClickListener() {
                    public void onCreated(DialogCommon dialog, Bundle bundle) {
                        dialog.getBtnNegative().setVisibility(View.GONE);
                    }

                    public void onClickedPositive(Dialog dialog, Bundle bundle) {
                        dialog.dismiss();
                    }

                    public void onClickedNegative(Dialog dialog, Bundle bundle) {}

                    public void onCanceled(Dialog dialog, Bundle bundle) {}
                });
                dialogCommon.show();
            }
        }

        Log.d(TAG, "setTrackLocal");
        this.localPlay = true;

        // Parent of the external cache dir, so the folder sits beside the cache rather than inside
        // it, matching the path deleteTempFile builds.
        String localPath = context.getExternalCacheDir().getParent() + "/audien/";

        String fileName = String.format(context.getString(R.string.format_file_name_temp_mp3), info.getProdId(), info.getClipId());

        String path = localPath + fileName;
        // A failed decrypt only shows a toast; setDataSource is still tried, and an IOException
        // from it ends the load with the dialog dismissed.
        if (!FileUtils.decryptDRMFile(info.getLocalPath(), path)) {
            Toast.makeText(context, "\ub85c\uceec\ud30c\uc77c \uc7ac\uc0dd\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4", Toast.LENGTH_SHORT).show();
        }
        try {
            setDataSource(path);
        } catch (IOException e) {
            e.printStackTrace();
            dismissProgressDialog();
            return;
        }

        // Local playback goes through the same async prepare as streaming, so onPrepared applies
        // iStartTime in both cases.
        prepareAsync();
        setStreaming(false);
    }

    public boolean isLocalPlay() {
        return localPlay;
    }

    /**
     * False when nothing is loaded, so the first track after startup never counts as the same
     * product.
     */
    private boolean isEqualProduct(int prodId) {

        BeanMusic music = getInfo();
        if (music == null) {
            return false;
        }

        return (music.getProdId() == prodId);
    }

    /**
     * A null track counts as a different product.
     */
    private boolean isEqualProduct(BeanMusic info) {
        if (info == null) {
            return false;
        }

        return isEqualProduct(info.getProdId());
    }

    /**
     * Cancels only the URL request and only while it is still running; cancel(true) allows the
     * running request thread to be interrupted.
     */
    private void cancelAllRequestHandle() {
        if (requestHandleStreamUrl != null && !requestHandleStreamUrl.isCancelled() && !requestHandleStreamUrl.isFinished()) {
            requestHandleStreamUrl.cancel(true);
        }
    }

    /**
     * Answers false for UNINITIALIZE, RELEASE and RESET without asking the base player; any
     * exception from the base call is logged and reads as not playing.
     */
    public boolean isPlaying() {
        int nStatus = MusicPlayerStatus.getStatus();
        if (nStatus == MusicPlayerStatus.STATUS_UNINITIALIZE || nStatus == MusicPlayerStatus.STATUS_RELEASE || nStatus == MusicPlayerStatus.STATUS_RESET) {
            return false;
        }
        boolean isPlaying = false;
        try {
            isPlaying = super.isPlaying();
        } catch (Exception e) {
            Log.d(TAG, "-- isPlaying : " + e.getMessage());
        }
        return isPlaying;
    }

    /**
     * Only fans the request out to OnMusicListeners; picking and loading the next track is left to
     * them, and playPrev works the same way.
     */
    public void playNext() {
        for (OnMusicListener musicListener : this.onMusicListeners) {
            musicListener.onMusicNext();
        }
    }

    public void playPrev() {
        for (OnMusicListener musicListener : this.onMusicListeners) {
            musicListener.onMusicPrevious();
        }
    }

    /**
     * Seeks 10 s back, clamped at 0. Example: at 6500 ms, 6500 - 10000 = -3500, so the seek goes
     * to 0.
     */
    public void playBackward() {
        long pos = getCurrentPosition() - (10 * 1000);
        pos = (pos < 0) ? 0 : pos;
        seekTo((int) pos);
    }

    /**
     * Seeks 10 s ahead, capped at getDuration. Example: at 95000 of 100000 ms, 105000 is capped to
     * 100000. When getDuration reports 0, as after reset, the seek goes to 0.
     */
    public void playForward() {
        long pos = getCurrentPosition();
        long duration = getDuration();
        pos += (10 * 1000);
        pos = (pos < duration) ? pos : duration;
        seekTo((int) pos);
    }

    /**
     * Starts a new track from the beginning and clears the saved progress. A local path always
     * plays locally; any other track is streamed.
     */
    public void setTrack(BeanMusic info) {
        Log.d("MusicPlayer", "setTrack, " + info.toString());

        // Stops the refresh chain and any pending URL request before switching tracks.
        removeHandlerMessage(1);
        cancelAllRequestHandle();

        String strLog = "-- setTrack Info : title : %s, subTitle : %s, prodId %d, clId %d, bkId %d, url %s";

        strLog = String.format(strLog, info.getTitle(), info.getSubTitle(), info.getProdId(), info.getClipId(), info.getBookId(), info.getUrl());

        // Compared before setInfo replaces the current track.
        equalProduct = isEqualProduct(info);

        Intent intent = new Intent();
        intent.setAction(MusicPlayer.ACTION_COMPLETION_PLAYER);
        context.sendBroadcast(intent);

        // bVal false, so a hidden dialog still held is reused rather than rebuilt.
        showProgressDialog(false);

        // Saved progress is zeroed, so a rebuild of this track before any playback starts at 0.
        iStartTime = 0;
        Comm_Prefs.getInstance(context).setPlayerLatestProgress(0);

        if (MusicPlayerStatus.getStatus() == MusicPlayerStatus.STATUS_RESET) {
            iStartTime = (int) Comm_Prefs.getInstance(context).getPlayerLatestProgress();
        }

        if (isPlaying()) {
            stop();
        }
        setInfo(info);
        // Puts the base player back to idle, where a new data source can be set, and sets status
        // RESET.
        reset();

        // A non-empty local path wins over streaming even when the device is online.
        if (info.getLocalPath() != null && !info.getLocalPath().isEmpty()) {
            setTrackLocal(info);
        } else if (!equalProduct) {

            HashMap<String, String> cookieUserData = Utils.getCookieUserData(context);
            String strProdId = String.valueOf(getInfo().getProdId());
            String bpId = cookieUserData.get("bpId");
            String bId = cookieUserData.get("userId");

            // Both streaming branches call setTrackStream; the new-product branch first drops the
            // loading dialog.
            dismissProgressDialog();
            setTrackStream(info);
        } else {
            setTrackStream(info);
        }
    }

    /**
     * Records what for the stall runnables. Error codes arriving here cancel the buffering wait
     * and go to onError; BUFFERING_START clears pending runnables and arms
     * mRunnableWaitingBuffering for 5000 ms. Any later info code overwrites music_what, so that
     * runnable then finds another value and does nothing. Returning false leaves the info
     * unhandled.
     */
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {

        MusicPlayer.music_what = what;

        if (what == MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK ||
                what == MediaPlayer.MEDIA_ERROR_IO ||
                what == MediaPlayer.MEDIA_ERROR_MALFORMED ||
                what == MediaPlayer.MEDIA_ERROR_TIMED_OUT ||
                what == MediaPlayer.MEDIA_ERROR_UNKNOWN ||
                what == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
            mHandler.removeCallbacks(mRunnableWaitingBuffering);

            this.onError(mediaPlayer, what, extra);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            // Also drops a queued rebuild, so a new BUFFERING_START restarts the wait instead of
            // stacking runnables.
            removeCallbacks();
            mHandler.postDelayed(mRunnableWaitingBuffering, DELAYED_BUFFERING_RETRY);
        }
        return false;
    }

    /**
     * Variant the rebuild uses: keeps the given start time and leaves saved progress alone, so
     * onPrepared seeks there. Unlike setTrack(info) it streams whatever equalProduct is, and
     * exceptions while loading are printed and swallowed.
     */
    public void setTrack(BeanMusic info, int iStartTime) {

        removeHandlerMessage(1);

        cancelAllRequestHandle();

        String strLog = "-- setTrack Info : title : %s, subTitle : %s, prodId %d, clId %d, bkId %d, url %s, clStart %d";

        strLog = String.format(strLog, info.getTitle(), info.getSubTitle(), info.getProdId(), info.getClipId(), info.getBookId(), info.getUrl(), iStartTime);

        equalProduct = isEqualProduct(info);

        Intent intent = new Intent();
        intent.setAction(MusicPlayer.ACTION_COMPLETION_PLAYER);
        context.sendBroadcast(intent);

        showProgressDialog(false);

        if (isPlaying()) {
            stop();
        }

        try {
            this.iStartTime = iStartTime; // 플레이 시작 시간을 저장.
            setInfo(info);
            reset();

            if (info.getLocalPath() != null && !info.getLocalPath().isEmpty()) {
                // The runnable runs at once on this thread, so this is the same as calling
                // setTrackLocal directly.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        setTrackLocal(info);
                    }
                };

                runnable.run();
            } else {
                setTrackStream(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Same field as getInfo.
     */
    public BeanMusic getTrack() {
        return this.mInfo;
    }

    /**
     * Writes to the seek bar unless none is attached or the user is dragging. A value of exactly
     * 1000 is drawn as 0, so a bar at the very end shows empty.
     */
    private void setProgress(long progress) {
        if (getSeekbar() != null && !isDragging()) {
            if (progress == 1000) {

                progress = 0;
            }

            mSeekbar.setProgress((int) progress);
        }
    }

    /**
     * Maps the position onto 0..1000. Example: 30000 ms of 120000 ms gives 1000 * 30000 / 120000 =
     * 250. Multiplying first keeps precision in long arithmetic, and a zero duration yields 0
     * rather than a division by zero.
     */
    public int getProgress() {
        long pos = this.getCurrentPosition();
        long duration = this.getDuration();
        if (duration > 0) {
            pos = 1000 * pos / duration;
        } else {
            pos = 0;
        }
        return (int) pos;
    }

    /**
     * Drops the three buffering and retry runnables, but leaves message 1 and any other posted
     * runnables queued.
     */
    public void removeCallbacks() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnableBufferingUpdate);
            mHandler.removeCallbacks(mRunnableWaitingBuffering);
            mHandler.removeCallbacks(mRunnableRetryInNewPlayer);
        }
    }

    /**
     * Reports 0 in UNINITIALIZE, RELEASE and RESET and for negative durations; otherwise the base
     * player's value in ms.
     */
    public int getDuration() {
        int duration = super.getDuration();

        int nStatus = MusicPlayerStatus.getStatus();

        if (nStatus == MusicPlayerStatus.STATUS_UNINITIALIZE || nStatus == MusicPlayerStatus.STATUS_RELEASE || nStatus == MusicPlayerStatus.STATUS_RESET) {
            return 0;
        }

        try {
            duration = super.getDuration();
        } catch (Exception e) {
            Log.d("MusicPlayer", "getDuration : " + e.getMessage());
        }

        if (duration < 0) {
            return 0;
        }
        // Anything above 36000000 ms (ten hours) reads as 1, which also makes getCurrentPosition
        // return 0 since it requires a duration of at least 10.
        return (duration > 36000000) ? 1 : duration;
    }

    /**
     * Same 0..1000 mapping as getProgress, but against a preview length instead of the track
     * duration. Example: 45000 ms into a 90000 ms preview gives 500; a length of 0 or less gives
     * 0.
     */
    public long getPreListenProgress(int preListen) {
        long pos = this.getCurrentPosition();
        long duration = preListen;
        if (duration > 0) {
            pos = 1000 * pos / duration;
        } else {
            pos = 0;
        }
        return pos;
    }

    /**
     * If the saved progress is more than 10 s before the end, completion is treated as a dropped
     * stream: pending runnables are cleared and a rebuild is scheduled in 1 s. Example: duration
     * 600000 with saved 300000 is below 590000, so the track reloads at 300000. Otherwise the
     * track is done: stop, status COMPLETION, saved progress cleared when within 5 s of the player
     * position, and completion listeners called.
     */
    public void onCompletion(MediaPlayer mp) {

        if (Comm_Prefs.getInstance(context).getPlayerLatestProgress() < MusicPlayer.this.getDuration() - 10000) {

            // Debug builds also post a test notification stamped with the current time.
            if (Utils.isDebug()) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                int chunkReadNo = 4000;
                NotificationManager mNM;
                mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationUtils.sendNotification(context, mNM, chunkReadNo,
                        "TEST", "\uc2a4\ud2b8\ub9ac\ubc0d\uc774 \ub124\ud2b8\uc6cc\ud06c \uc0c1\ud0dc\uc5d0 \uc758\ud558\uc5ec \uc911\uc9c0\ub418\uc5c8\uc2b5\ub2c8\ub2e4, \uc7ac\uc0dd\uc694\uccad\uc744 \uc2dc\ub3c4\ud569\ub2c8\ub2e4\n" + simpleDateFormat.format(new Date()),
                        new Intent());
            }

            removeCallbacks();

            mHandler.postDelayed(mRunnableRetryInNewPlayer, 1000);

            return;
        }

        stop();

        MusicPlayerStatus.setStatus(MusicPlayerStatus.STATUS_COMPLETION);

        Log.d(TAG, "-- onCompletion _ mRunnableRetryInNewPlayer : 5000");

        // Saved progress is cleared only when it agrees with the player to within 5 s, so the next
        // load of this track starts at 0.
        if (Math.abs(Comm_Prefs.getInstance(context).getPlayerLatestProgress() - getCurrentPosition()) < 5000) {
            Comm_Prefs.getInstance(context).setPlayerLatestProgress(0);
            iStartTime = 0;
        }

        this.equalProduct = true;
        // Runs from the end so a listener can remove itself during dispatch without another being
        // skipped.
        for (int aIx = getOnCompletionListeners().size() - 1; aIx >= 0; aIx--) {
            getOnCompletionListeners().get(aIx).onCompletion(mp);
        }
    }

    /**
     * Redraws the full-track view: elapsed time, total time and seek position. Returns the
     * position in ms, forced to 0 while the duration is unknown so the label shows 00:00:00.
     */
    public long updateDefaultWidgets() {
        long duration = this.getDuration();
        long pos = this.getCurrentPosition();
        int progress = this.getProgress();
        if (duration <= 0) {
            pos 	  = 0;
        }

        String durationString = stringForTime(pos);
        String endTimeString = stringForTime(duration);

        if(this.getStartTime() != null) {
            this.setStartTimeValue(durationString);
        }

        if(this.getEndTime() != null) {
            this.setEndTimeValue(endTimeString);
        }

        if (this.getSeekbar() != null) {
            this.setProgress(progress);
        }

        return pos;
    }

    /**
     * Checks whether the current position plus the getBeforePositionTime offset has reached the
     * loaded track's preview limit; onBufferingUpdate uses it to skip the stall check once that
     * limit is reached.
     */
    public boolean isPrelistenMusic() {
        int instance = PlayList.getInstance(context).getPosition();
        long currentPosition = MusicPlayer.getInstance().getCurrentPosition();
        return isPrelistenMusic(mInfo, currentPosition, instance);
    }

    /**
     * Returns false early only for a known track that is not in preview mode; otherwise compares
     * against getPreListen. Example: position 50000 plus offset 20000 against a preListen of 60000
     * gives true.
     */
    public boolean isPrelistenMusic(BeanMusic info, long currentPosition, int instance) {
        if (info != null) {
            if (!isPreListen()) {
                return false;
            }
        }
        int preListen = info.getPreListen();
        return (((currentPosition) + Utils.getBeforePositionTime(context, instance)) >= preListen);
    }

    /**
     * Preview redraw. preListen minus BeforeDuration is the playable span of this clip; when the
     * clip is at least that long, the labels and bar are scaled to the span. Returns true only
     * when the offset alone reaches preListen; when the running position reaches the limit it
     * toasts and stops instead. Example: preListen 300000, BeforeDuration 120000, pos 150000: span
     * 180000, end label 00:03:00, bar 1000 * 150000 / 180000 = 833.
     */
    public boolean updateMiriListenWidgets() {
        PlayList playList = PlayList.getInstance(context);
        long duration = this.getDuration();
        long pos = this.getCurrentPosition();
        int progress = this.getProgress();
        BeforeDuration = Utils.getBeforePositionTime(context, playList.getPosition());

        boolean isPreListenComplete = false;
        if (mInfo != null) {
            String durationString = stringForTime(pos);
            String endTimeString = stringForTime(duration);
            int preListen = mInfo.getPreListen();

            if (BeforeDuration >= preListen) {
                isPreListenComplete = true;
            } else {
                // Milliseconds of preview left in this clip; zero or less means the limit is
                // reached.
                long preListenRemain = preListen - (pos + BeforeDuration);
                int preListenByPosition = preListen - BeforeDuration;

                if (isPreListen()) {
                    if (duration >= preListenByPosition) {
                        this.setStartTimeValue(durationString);
                        this.setEndTimeValue(stringForTime(preListenByPosition));
                        this.setProgress(this.getPreListenProgress(preListenByPosition));
                    } else {
                        this.setStartTimeValue(durationString);
                        this.setEndTimeValue(endTimeString);
                        this.setProgress(progress);
                    }
                } else {
                    this.setStartTimeValue(durationString);
                    this.setEndTimeValue(endTimeString);
                    this.setProgress(progress);
                }

                if (preListenRemain <= 0 && (this.isPlaying() || MusicPlayerStatus.getStatus() == 7)) {
                    if (AuthUtils.isLogin(context)) {
                        Toast.makeText(context, "\ubbf8\ub9ac\ub4e3\uae30\uac00 \uc885\ub8cc\ub418\uc5c8\uc2b5\ub2c8\ub2e4", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "\ub85c\uadf8\uc778 \ud6c4 \uc774\uc6a9\ud574 \uc8fc\uc2dc\uae30 \ubc14\ub78d\ub2c8\ub2e4.", Toast.LENGTH_SHORT).show();
                    }

                    stop();
                }
            }
        }
        return isPreListenComplete;
    }

    /**
     * No-op once release has set mHandler to null.
     */
    private void removeHandlerMessage(int action) {
        if (mHandler != null) {
            mHandler.removeMessages(action);
        }
    }

    /**
     * Formats ms as HH:MM:SS with no cap on hours, dropping fractions of a second. Example:
     * 3725000 ms is 3725 s, giving 01:02:05.
     */
    public String stringForTime(long timeMs) {
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = (totalSeconds / 60) / 60;

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    public TextView getStartTime() {
        return mTvStartTime;
    }

    public void setStartTime(TextView startTimeView) {
        mTvStartTime = startTimeView;
    }

    public TextView getEndTime() {
        return mTvEndTime;
    }

    public void setEndTime(TextView endTimeView) {
        mTvEndTime = endTimeView;
    }

    public SeekBar getSeekbar() {
        return mSeekbar;
    }

    /**
     * This object always becomes the bar's listener, and the given listener is kept and called
     * first for each event. A null bar leaves the previous outside listener stored.
     */
    public void setSeekbar(SeekBar seekBar, SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        mSeekbar = seekBar;
        if (mSeekbar != null) {
            mSeekbar.setOnSeekBarChangeListener(this);
            this.onSeekBarChangeListener = onSeekBarChangeListener;
        }
    }

    private void setStartTimeValue(String value) {
        if (mTvStartTime != null) {
            mTvStartTime.setText(value);
        }
    }

    private void setEndTimeValue(String value) {
        if (mTvEndTime != null) {
            mTvEndTime.setText(value);
        }
    }

    /**
     * Second half of every load: sets status PREPARED, drops the loading dialog, draws preview or
     * full widgets, seeks to iStartTime if non-zero, may close ActivityPlayerProduct, then starts
     * playback and calls prepared listeners in reverse order. Playback starts even when the
     * preview is already used up; isPreListenComplete only stops the activity from being closed,
     * and the next progress tick stops playback.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        try {
            if (getInfo() != null) {
                String strLog = "-- onPrepared Info : title : %s, subTitle : %s, prodId %d, clId %d, bkId %d, url %s";

                strLog = String.format(strLog, getInfo().getTitle(), getInfo().getSubTitle(), getInfo().getProdId(), getInfo().getClipId(), getInfo().getBookId(), getInfo().getUrl());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        MusicPlayerStatus.setStatus(MusicPlayerStatus.STATUS_PREPARED);
        boolean isPreListenComplete = false;

        dismissProgressDialog();

        if (isPreListen()) {
            int position = PlayList.getInstance(context).getPosition();
            BeforeDuration = Utils.getBeforePositionTime(context, position);
            isPreListenComplete = updateMiriListenWidgets();
        } else {
            updateDefaultWidgets();
        }
        Utils.notifyMusicPlayerSwitch(this.context, true);

        if (iStartTime != 0) {
            // Seeks before start, so playback begins at the resumed position.
            seekTo(iStartTime);
        }

        // ActivityPlayerProduct is finished only when ACTIVITY_CONTEXT is set, the preview is not
        // used up, and either the product is unchanged or a player or download-detail screen is in
        // front.
        if (Comm_Params.ACTIVITY_CONTEXT != null && !isPreListenComplete && (this.equalProduct || Comm_Params.ACTIVITY_CONTEXT.getClass().getName().contains("ActivityPlayer") || Comm_Params.ACTIVITY_CONTEXT.getClass().getName().contains("ActivityDownloadProductDetail"))) {
            if (Comm_Params.ACTIVITY_CONTEXT.getClass().getName().contains("ActivityPlayerProduct")) {
                ((ActivityPlayerProduct) Comm_Params.ACTIVITY_CONTEXT).finish();
            }
        }

        start();

        this.equalProduct = false;

        for (int aIx = onMusicPreparedListeners.size() - 1; aIx >= 0; aIx--) {
            onMusicPreparedListeners.get(aIx).onMusicPrepared();
        }
    }

    /**
     * Shown by start when no track is loaded; without ACTIVITY_CONTEXT, start simply returns.
     */
    private void showNotReadyBook() {
        if (Comm_Params.ACTIVITY_CONTEXT != null) {
            DialogCommon dialogCommon = DialogCommon.newInstance(Comm_Params.ACTIVITY_CONTEXT, context.getString(R.string.alert_not_ready_book), new DialogCommon.OnDialogButtonClickListener() {

                @Override
                public void onCreated(DialogCommon dialog, Bundle bundle) {
                    dialog.getBtnNegative().setVisibility(View.GONE);
                }

                @Override
                public void onClickedPositive(Dialog dialog, Bundle bundle) {
                    dialog.dismiss();
                }

                @Override
                public void onClickedNegative(Dialog dialog, Bundle bundle) {
                    dialog.dismiss();
                }

                @Override
                public void onCanceled(Dialog dialog, Bundle bundle) {

                }
            });
            dialogCommon.show();
        }
    }

    /**
     * Scales the 0..100 percent to the 0..1000 bar. The first update stamps lBufferingCalledTime,
     * and each update posts another stall check 2000 ms out unless status is 1, the preview limit
     * is reached or download-only is set. Since checks within 5000 ms of the stamp return early,
     * the earliest real stall check comes about 5 s after buffering updates began.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {

        if (this.getSeekbar() != null) {
            // Example: 37 percent sets the secondary progress to 370.
            this.getSeekbar().setSecondaryProgress(percent * 10);
        }

        if (mHandler != null) {
            if (lBufferingCalledTime <= 0) {
                lBufferingCalledTime = new Date().getTime();
            }

            if (MusicPlayerStatus.getStatus() != 1 && !isPrelistenMusic() && !isPlayDownloadOnly()) {
                mHandler.postDelayed(mRunnableBufferingUpdate, 2000);
            }

        }

        for (int aIx = onMusicBufferingUpdateListeners.size() - 1; aIx >= 0; aIx--) {
            onMusicBufferingUpdateListeners.get(aIx).onMusicBuffering();
        }
    }

    /**
     * Listener callback from mHandler, which this object registered with. Forwards pos to outside
     * progress listeners, then redraws; in preview mode an already used-up preview shows the
     * preview toast and stops playback.
     */
    @Override
    public void onProgressed(long pos) {

        for (HandlerProgress.OnProgressListener onProgressListener : this.onProgressListeners) {
            onProgressListener.onProgressed(pos);
        }

        if (isPreListen()) {
            boolean isPreListenComplete = updateMiriListenWidgets();
            if (isPreListenComplete) {
                Utils.toastMirilisten(context);
                stop();
            }
        } else {
            updateDefaultWidgets();
        }
    }

    /**
     * Decides whether the preview limit applies: never offline or for local files, always when
     * there is no cookie data or the user is logged out, otherwise the track's wish flag. With no
     * track loaded it returns false.
     */
    public boolean isPreListen() {

        if (!checkInternet()) {
            return false;
        }

        if (localPlay) {
            return false;
        }

        if (Utils.getCookieUserData(context).size() <= 0) {
            return true;
        }

        if (!AuthUtils.isLogin(context)) {
            return true;
        }

        if (getInfo() == null) {
            return false;
        }

        return getInfo().isWish();
    }

    /**
     * Same test as isPreListen without the local-file exception, and here a missing track counts
     * as preview; onProgressChanged uses it to scale user seeks.
     */
    public boolean isRealPreListen() {

        if (!checkInternet()) {
            return false;
        }

        if (Utils.getCookieUserData(context).size() <= 0) {
            return true;
        }

        if (!AuthUtils.isLogin(context)) {
            return true;
        }

        if (getInfo() == null) {
            return true;
        }

        return getInfo().isWish();
    }

    /**
     * Turns a user drag into a seek. In preview mode, when the clip is at least the playable span
     * (preListen minus BeforeDuration), progress maps onto that span, otherwise onto the whole
     * clip. Example: span 180000 with progress 500 seeks to 90000; duration 600000 with progress
     * 250 seeks to 150000. Restamping lBufferingCalledTime makes the stall check wait another 5 s
     * after the seek.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if (onSeekBarChangeListener != null) {
            onSeekBarChangeListener.onProgressChanged(seekBar, progress, fromUser);
        }

        // While stopped no seek is made, though the outside listener has already been told.
        if (MusicPlayerStatus.getStatus() == MusicPlayerStatus.STATUS_STOP) {
            return;
        }

        if (!fromUser) {
            // We're not interested in programmatically generated changes to
            // the progress bar's position.
            return;
        }

        long duration = this.getDuration();
        int preListen;
        if (mInfo != null) {
            preListen = mInfo.getPreListen() - BeforeDuration;
        } else {
            preListen = 0;
        }
        long newPosition = 0;
        if (isRealPreListen() && duration >= preListen) {
            if (preListen > 0) {
                newPosition = preListen * progress / 1000;
            }
        } else {
            if (duration > 0) {
                newPosition = (duration * progress) / 1000L;
            }
        }
        // Seeks only while the bar is attached to a window, so events from a detached view do not
        // move playback.
        if (ViewCompat.isAttachedToWindow(seekBar)) {
            setStartTimeValue(stringForTime((int) newPosition));
            this.seekTo((int) newPosition);
        }

        lBufferingCalledTime = new Date().getTime();
    }

    /**
     * The dragging flag keeps setProgress from moving the thumb until onStopTrackingTouch clears
     * it.
     */
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (onSeekBarChangeListener != null) {
            SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = this.onSeekBarChangeListener;
            onSeekBarChangeListener.onStartTrackingTouch(seekBar);
        }

        this.setDragging(true);
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        if (onSeekBarChangeListener != null) {
            SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = this.onSeekBarChangeListener;
            onSeekBarChangeListener.onStopTrackingTouch(seekBar);
        }

        this.setDragging(false);
    }

    /**
     * Stops the base player, sets status STOP, deletes the decrypted temp file for the current
     * track, ends the refresh chain and tells OnMusicListeners in reverse order. Since the temp
     * file is deleted, a local track must go through setTrackLocal again before it can play after
     * a stop.
     */
    @Override
    public void stop() {

        // Runs first; if it throws, the status, temp file and listeners are left as they were.
        super.stop();

        Log.d(TAG, "-- stop");

        MusicPlayerStatus.setStatus(MusicPlayerStatus.STATUS_STOP);
        Utils.notifyMusicPlayerRefresh(this.context);

        this.setMusicState(MusicState.STOPED.ordinal());

        this.deleteTempFile();

        this.removeHandlerMessage(1);

        for (int aIx = this.onMusicListeners.size() - 1; aIx >= 0; aIx--) {
            onMusicListeners.get(aIx).onMusicStop();
        }
    }

    /**
     * Builds the same path setTrackLocal writes to and deletes that file if present. Returns false
     * when nothing is loaded, the cache dir is missing, the file does not exist or deletion fails;
     * only the last case shows a toast.
     */
    private boolean deleteTempFile() {
        BeanMusic info = this.getInfo();

        if (info == null) {
            return false;
        }

        File path = this.context.getExternalCacheDir();

        if (path == null) {
            return false;
        }

        String localPath = path.getParent() + "/audien/";
        String fileName = String.format(this.context.getString(R.string.format_file_name_temp_mp3), this.getInfo().getProdId(), this.getInfo().getClipId());
        File tempFile = new File(localPath + fileName);

        boolean bResult = false;

        if (tempFile.exists()) {
            bResult = tempFile.delete();
            if (!bResult) {
                Toast.makeText(context, "\uc784\uc2dc \ud30c\uc77c \uc0ad\uc81c \uc624\ub958", Toast.LENGTH_SHORT).show();
            }
        }

        return bResult;
    }

    /**
     * Synchronous variant; status is set to PREPARING only after super.prepare returns, and this
     * method does not call start.
     */
    public void prepare() throws IOException, IllegalStateException {
        super.prepare();

        MusicPlayerStatus.setStatus(MusicPlayerStatus.STATUS_PREPARING);

        if (isPreListen()) {
            this.updateMiriListenWidgets();
        } else {
            this.updateDefaultWidgets();
        }
    }

    /**
     * Status is set to RELEASE, then stop changes it to STOP. The handler's listener and runnables
     * are detached and mHandler is nulled, which also ends the debug loop; view references are
     * dropped so the released player keeps no hold on the old screen's views.
     */
    public void release() {
        MusicPlayerStatus.setStatus(MusicPlayerStatus.STATUS_RELEASE);

        this.stop();

        if (this.mHandler != null) {
            this.mHandler.setListener(null);
            this.removeCallbacks();
            this.removeHandlerMessage(1);
        }

        this.mHandler = null;
        this.mTvStartTime = null;
        this.mTvEndTime = null;
        this.mSeekbar = null;

        // Removed whether or not a notification was shown.
        MusicNotification.getInstance(this.context).removeNotification();

        // Called last, because the cleanup above still calls into the base player through stop.
        super.release();
    }

    /**
     * Calls AudioManager.isStreamMute for the music stream by reflection; if the method cannot be
     * found or the call fails, it reports not muted.
     */
    public boolean isStreamMuted() {
        boolean bResult = false;
        try {

            bResult = (boolean) AudioManager.class.getMethod("isStreamMute", int.class).invoke(this.mAudioManager, AudioManager.STREAM_MUSIC);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return bResult;
    }

    private boolean isDragging() {
        return this.mDragging;
    }

    private void setDragging(boolean dragging) {
        this.mDragging = dragging;
    }

    private void setMusicState(int state) {
        this.mState = state;
    }

    private int getMusicState() {
        return this.mState;
    }

    public boolean isPreparedStart() {
        return this.mPreparedStart;
    }

    public void setPreparedStart(boolean preparedStart) {
        this.mPreparedStart = preparedStart;
    }

    public BeanMusic getInfo() {
        return this.mInfo;
    }

    public void setInfo(BeanMusic info) {
        this.mInfo = info;
    }

    public boolean isNotification() {
        return this.mBoolNotification;
    }

    public void setNotification(boolean isNotification) {
        this.mBoolNotification = isNotification;
    }

    public boolean isStreaming() {
        return this.mStreaming;
    }

    public void setStreaming(boolean streaming) {
        this.mStreaming = streaming;
    }

    public void removeAllOnMusicListeners() {
        this.onMusicListeners.clear();
    }

    public void removeOnMusicListener(OnMusicListener musicListener) {
        this.onMusicListeners.remove(musicListener);
    }

    public List<OnMusicListener> getOnMusicListeners() {
        return this.onMusicListeners;
    }

    public OnMusicListener getOnMusicListener(int index) {
        return this.onMusicListeners.get(index);
    }

    public void addOnMusicListener(OnMusicListener musicListener) {
        this.onMusicListeners.add(musicListener);
    }

    public void setOnMusicListener(int index, OnMusicListener musicListener) {
        this.onMusicListeners.set(index, musicListener);
    }

    /**
     * Completion listeners run only when a track really finishes, not when onCompletion takes the
     * dropped-stream branch.
     */
    public void removeAllOnCompletionListeners() {
        this.onCompletionListeners.clear();
    }

    public void removeOnCompletionListener(OnCompletionListener completionListener) {
        this.onCompletionListeners.remove(completionListener);
    }

    public List<OnCompletionListener> getOnCompletionListeners() {
        return this.onCompletionListeners;
    }

    public OnCompletionListener getOnCompletionListener(int index) {
        return this.onCompletionListeners.get(index);
    }

    public void addOnCompletionListener(OnCompletionListener completionListener) {
        this.onCompletionListeners.add(completionListener);
    }

    public void setOnCompletionListener(int index, OnCompletionListener completionListener) {
        this.onCompletionListeners.set(index, completionListener);
    }

    /**
     * Prepared listeners run at the end of onPrepared, after start has been called.
     */
    public void removeAllOnMusicPreparedListeners() {
        this.onMusicPreparedListeners.clear();
    }

    public void removeOnMusicPreparedListener(OnMusicPreparedListener musicPreparedListener) {
        this.onMusicPreparedListeners.remove(musicPreparedListener);
    }

    public List<OnMusicPreparedListener> getOnMusicPreparedListeners() {
        return this.onMusicPreparedListeners;
    }

    public OnMusicPreparedListener getOnMusicPreparedListener(int index) {
        return this.onMusicPreparedListeners.get(index);
    }

    public void addOnMusicPreparedListener(OnMusicPreparedListener musicPreparedListener) {
        this.onMusicPreparedListeners.add(musicPreparedListener);
    }

    public void setOnMusicPreparedListener(int index, OnMusicPreparedListener musicPreparedListener) {
        this.onMusicPreparedListeners.set(index, musicPreparedListener);
    }

    /**
     * Buffering listeners are told on every buffering update, after the stall check has been
     * armed.
     */
    public void removeAllOnMusicBufferingUpdateListeners() {
        this.onMusicBufferingUpdateListeners.clear();
    }

    public void removeOnMusicBufferingUpdateListener(OnMusicBufferingUpdateListener bufferingUpdateListener) {
        this.onMusicBufferingUpdateListeners.remove(bufferingUpdateListener);
    }

    public List<OnMusicBufferingUpdateListener> getOnMusicBufferingUpdateListeners() {
        return this.onMusicBufferingUpdateListeners;
    }

    public OnMusicBufferingUpdateListener getOnMusicBufferingUpdateListener(int index) {
        return this.onMusicBufferingUpdateListeners.get(index);
    }

    public void addOnMusicBufferingUpdateListener(OnMusicBufferingUpdateListener bufferingUpdateListener) {
        this.onMusicBufferingUpdateListeners.add(bufferingUpdateListener);
    }

    public void setOnMusicBufferingUpdateListener(int index, OnMusicBufferingUpdateListener bufferingUpdateListener) {
        this.onMusicBufferingUpdateListeners.set(index, bufferingUpdateListener);
    }

    /**
     * Progress listeners get each tick's position before the widgets are redrawn.
     */
    public void removeAllOnProgressListeners() {
        this.onProgressListeners.clear();
    }

    public List<HandlerProgress.OnProgressListener> getOnProgressListeners() {
        return this.onProgressListeners;
    }

    public HandlerProgress.OnProgressListener getOnProgressListener(int index) {
        return this.onProgressListeners.get(index);
    }

    public void addOnProgressListener(HandlerProgress.OnProgressListener progressListener) {
        this.onProgressListeners.add(progressListener);
    }

    public void setOnProgressListener(int index, HandlerProgress.OnProgressListener progressListener) {
        this.onProgressListeners.set(index, progressListener);
    }

    public void removeOnProgressListener(HandlerProgress.OnProgressListener progressListener) {
        this.onProgressListeners.remove(progressListener);
    }

    public float getPlaySpeed() {
        return PLAYSPEED;
    }

    /**
     * Below API 23 returns false without storing anything. Otherwise stores the speed first, so
     * start can reapply it, then tries PlaybackParams; if the base player rejects it, a toast is
     * shown and false returned while the stored value stays.
     */
    public boolean setPlaySpeed(float speed) {
        boolean bResult = false;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }

        PLAYSPEED = speed;

        try {
            PlaybackParams myPlayBackParams;
            myPlayBackParams = new PlaybackParams();
            myPlayBackParams.setSpeed(speed);
            setPlaybackParams(myPlayBackParams);

            bResult = true;
        } catch (Exception e) {
            Toast.makeText(context, "\uc120\ud0dd\ud55c \ubd81\uc774 \uc7ac\uc0dd\uc900\ube44\uac00 \ub418\uc5b4\uc788\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        return bResult;
    }

    /**
     * Steps 1.0, 1.25, 1.5, 1.75, 2.0 and back to 1.0, and any speed outside that list also goes
     * to 1.0. Returns the stored speed, which stays unchanged below API 23, where a toast is shown
     * instead.
     */
    public float togglePlaySpeed() {
        float newSpeed = 2.0f;

        if (getPlaySpeed() == 1.0f) {
            newSpeed = 1.25f;
        } else if (getPlaySpeed() == 1.25f) {

            newSpeed = 1.50f;
        } else if (getPlaySpeed() == 1.5f) {

            newSpeed = 1.75f;
        } else if (getPlaySpeed() == 1.75f) {
            newSpeed = 2.0f;
        } else {
            newSpeed = 1.0f;
        }

        if (!setPlaySpeed(newSpeed)) {
            Toast.makeText(this.context, "\ubc30\uc18d\uc744 \uc9c0\uc6d0 \ud558\uc9c0 \uc54a\ub294 OS \ubc84\uc804\uc785\ub2c8\ub2e4.", Toast.LENGTH_SHORT).show();
        }

        return this.getPlaySpeed();
    }

    /**
     * Broadcast sent on each track load and on each rebuild; it is private, so receivers have to
     * match the string itself.
     */
    private static final String ACTION_COMPLETION_PLAYER = "com.app.audiobook_b2c.startup.ACTION_COMPLETION_PLAYER";

    /**
     * Besides returning the position, stores the raw value for the stall check and, while status
     * is START, saves positive positions to Comm_Prefs, where the rebuild resumes from. Returns 0
     * in UNINITIALIZE, RELEASE and RESET, when the duration is under 10 ms, and when the position
     * is not below the duration. Example: 42000 of 600000 while started is saved and returned;
     * 600000 of 600000 returns 0.
     */
    public int getCurrentPosition() {
        int getCurrentPosition = 0;

        int nStatus = MusicPlayerStatus.getStatus();

        if (nStatus == MusicPlayerStatus.STATUS_UNINITIALIZE || nStatus == MusicPlayerStatus.STATUS_RELEASE || nStatus == MusicPlayerStatus.STATUS_RESET) {
            return 0;
        }

        try {
            getCurrentPosition = super.getCurrentPosition();
        } catch (Exception e) {
            Log.d("MusicPlayer", "-- getCurrentPosition : " + e.getMessage());
        }

        // Stored before the clamps below, so the stall check compares real player positions.
        latestBufferingPosition = getCurrentPosition;

        if (getDuration() < 10) {
            return 0;
        }
        if (MusicPlayer.this.getDuration() > getCurrentPosition) {

        } else {
            getCurrentPosition = 0;
        }

        if (MusicPlayerStatus.getStatus() == MusicPlayerStatus.STATUS_START && getCurrentPosition > 0) {
            Comm_Prefs.getInstance(context).setPlayerLatestProgress(getCurrentPosition);
        }

        return getCurrentPosition;
    }

    /**
     * Nothing happens on seek completion; the next progress tick redraws the widgets.
     */
    public void onSeekComplete(MediaPlayer mp) {
    }

    /**
     * Looks up ConnectivityManager on every call; no service or no active network counts as
     * offline, and a network that is still connecting counts as online.
     */
    public boolean checkInternet() {
        this.mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (this.mConnectivityManager == null) {
            return false;
        }

        NetworkInfo activeNetworkInfo = this.mConnectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return false;
        }

        return activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Told on each buffering update; no percentage is passed along.
     */
    public static interface OnMusicBufferingUpdateListener {
        public void onMusicBuffering();
    }

    /**
     * Told at the end of onPrepared, after playback has been started.
     */
    public static interface OnMusicPreparedListener {
        public void onMusicPrepared();
    }

    /**
     * Lifecycle events fanned out by this player; onMusicNext and onMusicPrevious are requests
     * raised by playNext and playPrev, and onPreparedError carries extra before what.
     */
    public static interface OnMusicListener {
        public void onMusicStreaming();

        public void onMusicStart();

        public void onMusicStop();

        public void onMusicPause();

        public void onMusicPrevious();

        public void onMusicNext();

        public void onPreparedError(int extra, int what);
    }

    private void showPrelistenDialog() {
        if (Comm_Params.ACTIVITY_CONTEXT == null) {
            return;
        }

        if (Comm_Params.ACTIVITY_CONTEXT.getTheme() == null) {
            return;
        }

        Handler handler = new Handler();

        final Dialog progressDialog = DialogCommon.newInstance(Comm_Params.ACTIVITY_CONTEXT, "\ubbf8\ub9ac\ub4e3\uae30\uac00 \uc885\ub8cc\ub418\uc5c8\uc2b5\ub2c8\ub2e4", new DialogCommon.OnDialogButtonClickListener() {
            public void onCreated(DialogCommon dialog, Bundle bundle) {
                dialog.getBtnNegative().setVisibility(View.GONE);
            }

            public void onClickedPositive(Dialog dialog, Bundle bundle) {
                dialog.dismiss();
            }

            public void onClickedNegative(Dialog dialog, Bundle bundle) {
            }

            public void onCanceled(Dialog dialog, Bundle bundle) {
            }
        });

        handler.post(new Runnable() {
            @Override
            public void run() {
                progressDialog.show();
            }
        });
    }

    public boolean isPlayDownloadOnly() {
        return isPlayDownloadOnly;
    }

    /**
     * Also persists the flag, which the rebuild reads back into the new player.
     */
    public void setPlayDownloadOnly(boolean isPlayDownloadOnly) {
        this.isPlayDownloadOnly = isPlayDownloadOnly;

        Comm_Prefs.getInstance(context).setPlayDownloadOnly(this.isPlayDownloadOnly());
    }

    public boolean isInitShowingDialog() {
        return isInitShowingDialog;
    }

    public void setInitShowingDialog(boolean showingDialog) {
        isInitShowingDialog = showingDialog;
    }

    public OnCompletionListener getOnCompletionListener() {
        return onCompletionListener;
    }

    /**
     * Passing an outside listener here takes onCompletion away from this class, along with its
     * dropped-stream rebuild and list dispatch; addOnCompletionListener adds an observer without
     * that.
     */
    @Override
    public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
        super.setOnCompletionListener(onCompletionListener);
    }

    public OnPreparedListener getOnPreparedListener() {
        return onPreparedListener;
    }

    /**
     * Passing an outside listener bypasses onPrepared, so the seek to iStartTime and the call to
     * start would not happen.
     */
    @Override
    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
        super.setOnPreparedListener(onPreparedListener);
    }

    public OnBufferingUpdateListener getOnBufferingUpdateListener() {
        return onBufferingUpdateListener;
    }

    /**
     * Passing an outside listener stops the secondary bar updates and the buffering stall checks.
     */
    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener onBufferingUpdateListener) {
        this.onBufferingUpdateListener = onBufferingUpdateListener;
        super.setOnBufferingUpdateListener(onBufferingUpdateListener);
    }

    public OnSeekCompleteListener getOnSeekCompleteListener() {
        return onSeekCompleteListener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener onSeekCompleteListener) {
        this.onSeekCompleteListener = onSeekCompleteListener;
        super.setOnSeekCompleteListener(onSeekCompleteListener);

    }

    public OnErrorListener getOnErrorListener() {
        return onErrorListener;
    }

    /**
     * Passing an outside listener bypasses the retry path in onError.
     */
    @Override
    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
        super.setOnErrorListener(onErrorListener);

    }

    public OnInfoListener getOnInfoListener() {
        return onInfoListener;
    }

    /**
     * Passing an outside listener bypasses the BUFFERING_START wait and the error routing in
     * onInfo.
     */
    @Override
    public void setOnInfoListener(OnInfoListener onInfoListener) {
        this.onInfoListener = onInfoListener;
        super.setOnInfoListener(onInfoListener);

    }

    public int getIxProgress() {
        return 0;
    }

    /**
     * Local state separate from MusicPlayerStatus; only pause and stop write it.
     */
    private enum MusicState {
        STARTED, STOPED, PAUSED
    }
}
