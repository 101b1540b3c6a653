/*
 * Runs the audio playback service behind a MediaSessionCompat. Transport controls and hardware
 * media buttons are forwarded to PlayerCenter, and player events are mirrored back into the
 * session's metadata and playback state. onCreate registers a broadcast receiver, opens a
 * MediaBrowserHelper connection to this same service class, creates the session and subscribes to
 * the active player's listeners; onDestroy tears these down. App broadcasts drive the
 * notification: ON builds it and makes the service foreground, OFF removes it, and REFRESH
 * rebuilds it. On API 26+ the notification is a MediaStyle notification built after Glide loads
 * the album art; older versions use custom RemoteViews layouts.
 */
package com.app.audiobook.startup.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.media.MediaBrowserServiceCompat;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.object.BaseApplication;
import com.app.audiobook.startup.entry.player.BeanMusic;
import com.app.audiobook.startup.player.ExoMusicPlayer;
import com.app.audiobook.startup.player.MusicPlayer;
import com.app.audiobook.startup.player.MusicPlayerStatus;
import com.app.audiobook.startup.player.PlayerCenter;
import com.app.audiobook.startup.receiver.BroadcastMusicNotification;
import com.app.audiobook.startup.utils.AudienLog;
import com.app.audiobook.startup.utils.Comm_Prefs;
import com.app.audiobook.startup.utils.PlayList;
import com.app.audiobook.startup.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the media browser service and a listener on the current music player, so that
 * player start, pause, stop and prepared events turn into session state updates.
 */
public class ServiceMusicPlayer extends MediaBrowserServiceCompat implements MusicPlayer.OnMusicListener, MusicPlayer.OnMusicPreparedListener {

    /**
     * Root media ID handed to every browser client in onGetRoot.
     */
    private static String AUDIEN_MEDIA_ROOT_ID = "audien_media_root_id";


    /**
     * Created and started in onCreate and stopped in onDestroy, so onDestroy depends on onCreate
     * having run.
     */
    private MediaBrowserHelper mMediaBrowserHelper;
    /**
     * Null until setMediaSession succeeds, and null again after onDestroy; most uses check for
     * null first.
     */
    private MediaSessionCompat mSession;
    /**
     * Created in onCreate; the player callbacks cast it to MediaPlayerAdapter to push the playback
     * state.
     */
    private PlayerAdapter mPlayback;

    /**
     * Static, so it is shared by every instance; it becomes true only after the receiver is
     * registered successfully and false after it is unregistered. It therefore tracks the receiver
     * registration, not only whether the service exists.
     */
    private static boolean bServiceOn;
    private Context mContext;
    /**
     * Compact and expanded custom layouts, rebuilt on each getMusicNotification call.
     * updateNotification edits these same objects in place before API 26.
     */
    private RemoteViews remoteViews;
    private RemoteViews remoteBigViews;
    /**
     * Holds the most recently built notification. onCreate sets it to an empty Notification, the
     * OFF broadcast sets it to null, and updateNotification reposts it only when it is non-null.
     */
    private Notification notification = null;
    private NotificationManager notificationManager;
    private boolean bNotificationCreated = false;
    /**
     * The same id is used to create the channel and to build API 26+ notifications, so the two
     * must stay equal.
     */
    private String channelId = "audien_channel";
    /**
     * Read from resources in onCreate; it must be set before any channel is created.
     */
    private String channelName;
    /**
     * Boolean extra that onBind checks to decide whether to post the notification as soon as a
     * client binds.
     */
    public static final String NEED_TO_SHOW_NOTIFICATION_IMMEDIATE = "show_notification_immediately";
    /**
     * The last track read from PlayList. The Glide listener in setMediaPlaybackState reads this
     * field when the image arrives, not when it was requested.
     */
    private BeanMusic mBeanMusic = null;
    /**
     * The notification button intents, recreated on every getMusicNotification call.
     * updateNotification reuses whatever they currently hold.
     */
    PendingIntent pStartIntent;
    PendingIntent pNextIntent;
    PendingIntent pPrevIntent;
    PendingIntent pCloseIntent;
    PendingIntent pContentsIntent;

    /**
     * Reports receiver registration state rather than querying the system.
     */
    public static boolean isServiceOn() {
        return bServiceOn;
    }

    private PlaybackStateCompat.Builder stateBuilder;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSession != null) {
            mSession.release();
            mSession = null;
        }
        unRegisterMusicListener();
        unregisterReceiver();
        mMediaBrowserHelper.onStop();
    }

    /**
     * Handles the notification ON/OFF action and the REFRESH action. Both are registered in
     * registerReceiver.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            switch (intent.getAction()) {
                case "com.app.audiobook.startup.ACTION_MUSIC_PLAYER_NOTIFICATION":
                    String type = intent.getStringExtra("EXTRA_MUSIC_PLAYER_NOTIFICATION");
                    if (TextUtils.equals(type, "EXTRA_MUSIC_PLAYER_NOTIFICATION_ON")) {
                        AudienLog.e("Notification", "=========> Notification on!");
                        // On API 26+ getMusicNotification returns null and calls startForeground
                        // itself from its Glide listener. Only older versions get a finished
                        // notification here to start the foreground service with.
                        notification = getMusicNotification();
                        if (Build.VERSION.SDK_INT < 26) {
                            startForeground(1, notification);
                        }
                    } else if (TextUtils.equals(type, "EXTRA_MUSIC_PLAYER_NOTIFICATION_OFF")) {
                        AudienLog.e("Notification", "=========> Notification off!");
                        // Removes the foreground state together with its notification. The field
                        // is cleared only when a manager exists, and a cleared field makes later
                        // REFRESH broadcasts skip the repost until ON arrives again.
                        stopForeground(true);
                        if (notificationManager != null) {
                            notificationManager.cancel(1);
                            notification = null;
                        }
                    }
                    break;
                case "com.app.audiobook.startup.ACTION_MUSIC_PLAYER_NOTIFICATION_REFRESH":
                    AudienLog.e("Notification", "=========> Notification update!!");
                    // Rebuilds the notification from the current track and play state.
                    updateNotification();
                    break;
            }
        }
    };

    private void registerReceiver() {
        // Any registration failure is printed and swallowed, which leaves bServiceOn false.
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.app.audiobook.startup.ACTION_MUSIC_PLAYER_NOTIFICATION");
            intentFilter.addAction("com.app.audiobook.startup.ACTION_MUSIC_PLAYER_NOTIFICATION_REFRESH");
            registerReceiver(receiver, intentFilter);
            // Set only after registerReceiver returns, so unregisterReceiver never tries to remove
            // a receiver that was never registered.
            bServiceOn = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterReceiver() {
        // Unregistering is skipped when the receiver is not registered.
        if (bServiceOn) {
            unregisterReceiver(receiver);
            bServiceOn = false;
        }
    }

    /**
     * Builds the player notification for the current PlayerCenter track and returns it on versions
     * below API 26. On API 26+ it returns null and builds and posts the notification later, inside
     * a Glide callback. With no track, the title and subtitle are empty strings.
     */
    private Notification getMusicNotification() {
        String tempTrackName = "", tempTrackArtist = "";
        BeanMusic trackInfo = PlayerCenter.getTrack(this);
        if (trackInfo == null) {
            tempTrackName = "";
        } else {
            tempTrackName = trackInfo.getTitle();
        }
        if (trackInfo == null) {
            tempTrackArtist = "";
        } else {
            tempTrackArtist = trackInfo.getSubTitle();
        }
        // RemoteView 설정
        remoteBigViews = new RemoteViews(getPackageName(), R.layout.layout_music_big_notification);
        remoteViews = new RemoteViews(getPackageName(), R.layout.layout_music_notification);
        remoteViews.setTextViewText(R.id.tv_title, tempTrackName);
        remoteViews.setTextViewText(R.id.tv_sub_title, tempTrackArtist);
        remoteBigViews.setTextViewText(R.id.tv_title, tempTrackName);
        remoteBigViews.setTextViewText(R.id.tv_sub_title, tempTrackArtist);

        // Shared template: every button intent goes to BroadcastMusicNotification with the same
        // action and title extras. The copies differ only in their "action_string" extra.
        Intent basicIntent = new Intent(this, BroadcastMusicNotification.class);
        basicIntent.setAction("com.app.audiobook.startup.action.ButtonAction");
        basicIntent.putExtra("args_title", tempTrackName);
        basicIntent.putExtra("args_subtitle", tempTrackArtist);

        Intent iStart = new Intent(basicIntent);
        iStart.putExtra("action_string", "action_start");
        // Each button uses its own request code (0 start, 1 content, 2 next, 3 prev, 4 close).
        // PendingIntent matching ignores extras, so buttons sharing one code would collapse into a
        // single intent. FLAG_UPDATE_CURRENT refreshes the extras with the latest title.
        pStartIntent = PendingIntent.getBroadcast(this, 0, iStart, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_btn_play, pStartIntent);
        remoteBigViews.setOnClickPendingIntent(R.id.iv_btn_play, pStartIntent);

        Intent iNext = new Intent(basicIntent);
        iNext.putExtra("action_string", "action_forward");
        pNextIntent = PendingIntent.getBroadcast(this, 2, iNext, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_btn_forward, pNextIntent);
        remoteBigViews.setOnClickPendingIntent(R.id.iv_btn_forward, pNextIntent);

        Intent iPrev = new Intent(basicIntent);
        iPrev.putExtra("action_string", "action_prev");
        pPrevIntent = PendingIntent.getBroadcast(this, 3, iPrev, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_btn_prev, pPrevIntent);
        remoteBigViews.setOnClickPendingIntent(R.id.iv_btn_prev, pPrevIntent);

        Intent iClose = new Intent(basicIntent);
        iClose.putExtra("action_string", "action_close");
        pCloseIntent = PendingIntent.getBroadcast(this, 4, iClose, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_btn_close, pCloseIntent);
        remoteBigViews.setOnClickPendingIntent(R.id.iv_btn_close, pCloseIntent);

        Intent iContents = new Intent(basicIntent);
        iContents.putExtra("action_string", "action_content");
        pContentsIntent = PendingIntent.getBroadcast(this, 1, iContents, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.layout_notification_contents, pContentsIntent);
        remoteBigViews.setOnClickPendingIntent(R.id.layout_notification_contents, pContentsIntent);
        // Tapping the album art opens the same content intent as the text area.
        remoteViews.setOnClickPendingIntent(R.id.iv_album, pContentsIntent);
        remoteBigViews.setOnClickPendingIntent(R.id.iv_album, pContentsIntent);


        // On API 26+ a channel is required; createNotificationChannel may be called again with an
        // existing id on every build.
        if (Build.VERSION.SDK_INT >= 26) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            channel.setDescription(getString(R.string.str_channel_description));

            notificationManager.createNotificationChannel(channel);

            // Effectively-final copies so that the anonymous Glide listener can capture the
            // titles.
            final String title = tempTrackName;
            final String subTitle = tempTrackArtist;

            // With no track the model is null, so the load fails and onException runs. onException
            // calls the success path with a null bitmap, so the notification is still posted, just
            // without a large icon.
            Glide.with(this)
                    .load(trackInfo != null ? trackInfo.getAlbumPath() : null)
                    .asBitmap()
                    .centerCrop()
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, channelId);

                            // Compact-view indices refer to the order of addAction calls: 0 is
                            // skip prev, 1 is play/pause, 2 is skip next. Close (3) appears only
                            // in the expanded view.
                            builder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                                    .setShowActionsInCompactView(0, 1, 2 /* #1: pause button */)
                                    .setMediaSession(getMediaSessionToken()));
                            builder.setSmallIcon(R.drawable.noti_icon_b2b);
                            builder.setContentTitle(title);
                            builder.setContentText(subTitle);
                            builder.setLargeIcon(resource);
                            builder.addAction(new NotificationCompat.Action(R.drawable.noti_button_10bw, "skip prev", pPrevIntent));
                            // The play/pause action is chosen from the player state at the moment
                            // the image arrives.
                            if (PlayerCenter.isPlaying(mContext)) {
                                builder.addAction(new NotificationCompat.Action(R.drawable.noti_button_pause, "pause", pStartIntent));
                            } else {
                                builder.addAction(new NotificationCompat.Action(R.drawable.noti_button_play, "play", pStartIntent));
                            }
                            builder.addAction(new NotificationCompat.Action(R.drawable.noti_button_10fw, "skip next", pNextIntent));
                            builder.addAction(new NotificationCompat.Action(R.drawable.noti_button_close, "close", pCloseIntent));
                            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                            builder.setAutoCancel(true);
                            builder.setContentIntent(pContentsIntent);
                            notification = builder.build();
                            // On this path the service becomes foreground here, once the
                            // notification actually exists.
                            startForeground(1, notification);
                            return true;
                        }

                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            // A failed art load falls through to the success path with no bitmap,
                            // so a notification is still built.
                            return onResourceReady(null, model, target, false, isFirstResource);
                        }

                    }).preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

            // Returns null to the caller on API 26+; the real notification is built and assigned
            // inside the listener.
            bNotificationCreated = true;
            return null;
        } else if (trackInfo != null) {
            Glide.with(this)
                    .load(trackInfo.getAlbumPath())
                    .asBitmap()
                    .centerCrop()
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            remoteViews.setImageViewBitmap(R.id.iv_album, resource);
                            remoteBigViews.setImageViewBitmap(R.id.iv_album, resource);
                            Utils.notifyMusicPlayerRefresh(ServiceMusicPlayer.this);
                            return true;
                        }

                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false leaves error handling to Glide; the notification
                            // keeps the layout without art.
                            return false;
                        }

                    }).preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        }
        // Notification 설정 후 RemoteView 설정
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        try {
            // The large icon is decoded from a resource. If that decode runs out of memory, the
            // catch block rebuilds the same notification without a large icon.
            builder.setContentTitle(tempTrackName).setSubText(tempTrackArtist).setSmallIcon(R.drawable.icon_notification).setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_notification)).setAutoCancel(false).setContentText("").setContentIntent(pContentsIntent).setTicker("").setPriority(NotificationCompat.PRIORITY_HIGH).setDefaults(Notification.DEFAULT_LIGHTS);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            builder.setContentTitle(tempTrackName).setSubText(tempTrackArtist).setSmallIcon(R.drawable.icon_notification).setAutoCancel(false).setContentText("").setContentIntent(pContentsIntent).setTicker("").setPriority(NotificationCompat.PRIORITY_HIGH).setDefaults(Notification.DEFAULT_LIGHTS);
        }
        // Both the legacy setContent and setCustomContentView get the compact layout, and the
        // expanded layout is set separately.
        builder.setContent(remoteViews);
        builder.setCustomBigContentView(remoteBigViews);
        builder.setCustomContentView(remoteViews);

        try {
            notification = builder.build();
            if (Build.VERSION.SDK_INT > 15) {
                // Above API 15 the priority is raised to PRIORITY_MAX on the built object,
                // overriding the builder's PRIORITY_HIGH.
                notification.priority = Notification.PRIORITY_MAX;
            }
            // FLAG_NO_CLEAR keeps the notification from being removed by the user's clear-all
            // action.
            notification.flags = notification.flags | Notification.FLAG_NO_CLEAR;
            bNotificationCreated = true;
            return notification;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when build throws. It returns whatever the notification field held before,
        // such as the empty Notification from onCreate or an earlier build.
        return notification;
    }

    /**
     * Refreshes the posted notification for the current track and play state, and does nothing
     * when there is no track. On API 26+ it rebuilds the whole MediaStyle notification after the
     * art loads and posts it with notify, not startForeground. Below API 26 it edits the existing
     * RemoteViews and reposts the existing notification object.
     */
    private void updateNotification() {
        BeanMusic trackInfo = PlayerCenter.getTrack(this);
        String tempTrackName = "", tempTrackArtist = "";
        if (trackInfo == null) {
            return;
        }

        // From here trackInfo is known to be non-null, so both strings come from the track.
        if (trackInfo == null) {
            tempTrackName = "";
        } else {
            tempTrackName = trackInfo.getTitle();
        }

        if (trackInfo == null) {
            tempTrackArtist = "";
        } else {
            tempTrackArtist = trackInfo.getSubTitle();
        }


        if (Build.VERSION.SDK_INT >= 26) {
            final String title = tempTrackName;
            final String subTitle = tempTrackArtist;

            Glide.with(this)
                    .load(trackInfo.getAlbumPath())
                    .asBitmap()
                    .centerCrop()
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // The manager is fetched on demand in case this runs before
                            // onStartCommand or getMusicNotification has set it.
                            if (notificationManager == null) {
                                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            }
                            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
                            channel.setShowBadge(false);
                            channel.setDescription(getString(R.string.str_channel_description));

                            notificationManager.createNotificationChannel(channel);

                            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, channelId);

                            builder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                                    .setShowActionsInCompactView(0, 1, 2 /* #1: pause button */)
                                    .setMediaSession(getMediaSessionToken()));
                            builder.setSmallIcon(R.drawable.noti_icon_b2b);
                            builder.setContentTitle(title);
                            builder.setContentText(subTitle);
                            builder.setLargeIcon(resource);
                            builder.addAction(new NotificationCompat.Action(R.drawable.noti_button_10bw, "skip prev", pPrevIntent));
                            if (PlayerCenter.isPlaying(mContext)) {
                                builder.addAction(new NotificationCompat.Action(R.drawable.noti_button_pause, "pause", pStartIntent));
                            } else {
                                builder.addAction(new NotificationCompat.Action(R.drawable.noti_button_play, "play", pStartIntent));
                            }
                            builder.addAction(new NotificationCompat.Action(R.drawable.noti_button_10fw, "skip next", pNextIntent));
                            builder.addAction(new NotificationCompat.Action(R.drawable.noti_button_close, "close", pCloseIntent));
                            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                            builder.setAutoCancel(true);
                            builder.setContentIntent(pContentsIntent);
                            notification = builder.build();
                            // Posted under id 1, the same id used by startForeground, so it
                            // replaces the foreground notification instead of adding a second one.
                            notificationManager.notify(1, notification);

                            return true;
                        }

                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            // On a failed art load nothing is posted on API 26+, so the previous
                            // notification stays on screen.
                            return false;
                        }

                    }).preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            return;
        }

        // The views exist only after getMusicNotification has run at least once, so a refresh
        // before that is ignored.
        if (remoteViews == null || remoteBigViews == null) {
            return;
        }
        // Both layouts show pause while playing and play while paused, matching what the button
        // will do when tapped.
        if (PlayerCenter.isPlaying(this)) {
            remoteViews.setImageViewResource(R.id.iv_btn_play, R.drawable.btn_screenlock_pause);
        } else {
            remoteViews.setImageViewResource(R.id.iv_btn_play, R.drawable.btn_screenlock_play);
        }

        if (PlayerCenter.isPlaying(this)) {
            remoteBigViews.setImageViewResource(R.id.iv_btn_play, R.drawable.btn_screenlock_pause);
        }
        else {
            remoteBigViews.setImageViewResource(R.id.iv_btn_play, R.drawable.btn_screenlock_play);
        }

        remoteViews.setTextViewText(R.id.tv_title, tempTrackName);
        remoteViews.setTextViewText(R.id.tv_sub_title, tempTrackArtist);

        remoteBigViews.setTextViewText(R.id.tv_title, tempTrackName);
        remoteBigViews.setTextViewText(R.id.tv_sub_title, tempTrackArtist);

        // Reposting the same object applies the edited RemoteViews, because the notification holds
        // references to those views.
        if (notificationManager != null && notification != null) {
            notificationManager.notify(1, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Captures the manager on each start command so that later notification updates have it.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (this.getApplicationContext() instanceof BaseApplication) {
            // Only the Exo player path gets the application registered as an external completion
            // listener.
            if (PlayerCenter.getMusicPlayerType() == PlayerCenter.EXO_PLAYER) {

                PlayerCenter.addExternalOnCompletionListener(this, (BaseApplication) this.getApplicationContext());
            }
        }
        // START_NOT_STICKY means the system will not recreate the service on its own after killing
        // it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding can trigger the notification by broadcasting ON to this service's own receiver.
        // The binder returned is still the browser service's.
        if (intent.getBooleanExtra(NEED_TO_SHOW_NOTIFICATION_IMMEDIATE, false)) {
            Intent showNotiIntent = new Intent("com.app.audiobook.startup.ACTION_MUSIC_PLAYER_NOTIFICATION");
            showNotiIntent.putExtra("EXTRA_MUSIC_PLAYER_NOTIFICATION", "EXTRA_MUSIC_PLAYER_NOTIFICATION_ON");
            sendBroadcast(showNotiIntent);
        }
        return super.onBind(intent);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Runs when the user removes the app task, and passes false to
        // Utils.notifyMusicPlayerSwitch.
        Utils.notifyMusicPlayerSwitch(this, false);
    }

    public static void startNotificationService(Context context) {
        try {
            // Starts the service only if BaseApplication does not already report it running. Any
            // exception from startService is printed and swallowed.
            if (!BaseApplication.isServiceRunning(ServiceMusicPlayer.class, context)) {
                context.startService(new Intent(context, ServiceMusicPlayer.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stop failures are printed and swallowed, so callers never see them.
     */
    public static void stopNotificationService(Context context) {
        try {
            context.stopService(new Intent(context, ServiceMusicPlayer.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // mContext must be set first, because the callbacks and the notification builders use it.
        mContext = this;
        registerReceiver();
        // Starts with an empty, non-null notification so that the field is never null before the
        // first build.
        notification = new Notification();

        // Must be loaded before any channel is created in getMusicNotification or
        // updateNotification.
        channelName = getString(R.string.str_channel_name);
        PlayerCenter.setNotification(this, false);

        // Connects a browser client to this same service class and registers MediaBrowserListener
        // on it.
        mMediaBrowserHelper = new MediaBrowserConnection(this);
        mMediaBrowserHelper.registerCallback(new MediaBrowserListener());
        mMediaBrowserHelper.onStart();

        mPlayback = new MediaPlayerAdapter(this, new MediaPlayerListener());
        // The session is created before registerMusicListener, so player events that arrive right
        // away can reach a session.
        setMediaSession();
        registerMusicListener();
    }

    /**
     * Creates the session, lets it receive media buttons and transport controls, and publishes its
     * token to browser clients through setSessionToken. Any exception leaves mSession null, which
     * the rest of the class checks for.
     */
    private void setMediaSession() {
        try {
            // Create a MediaSessionCompat
            mSession = new MediaSessionCompat(this, "MusicPlayerService");
            if (mSession != null) {
                mSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
                // Set the session's token so that client activities can communicate with it.
                mSession.setCallback(mMediaSessionCallback);
                setSessionToken(mSession.getSessionToken());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by the MediaStyle notifications to link their buttons to this session. It returns null
     * when no session exists.
     */
    public MediaSessionCompat.Token getMediaSessionToken() {
        if (mSession != null) {
            return mSession.getSessionToken();
        } else {
            return null;
        }
    }

    /**
     * Stops the playback adapter, deactivates the session and stops the service. It does nothing
     * when there is no session.
     */
    public void setMediaSessionDeactive() {
        if (mSession != null) {
            mPlayback.stop();
            mSession.setActive(false);
            stopSelf();
        }
    }

    /**
     * Subscribes to the Exo instance or the default player according to the player type at call
     * time.
     */
    private void registerMusicListener() {
        if (PlayerCenter.getMusicPlayerType() == PlayerCenter.EXO_PLAYER) {
            PlayerCenter.getExoInstance(this).addOnMusicListener(this);
            PlayerCenter.getExoInstance(this).addOnMusicPreparedListener(this);
        } else {
            PlayerCenter.getInstance(this).addOnMusicListener(this);
            PlayerCenter.getInstance(this).addOnMusicPreparedListener(this);
        }
    }

    /**
     * Removes from the instance chosen by the player type at this moment. If the type differs from
     * the one used at registration, the listeners stay attached to the other instance.
     */
    private void unRegisterMusicListener() {
        if (PlayerCenter.getMusicPlayerType() == PlayerCenter.EXO_PLAYER) {
            PlayerCenter.getExoInstance(this).removeOnMusicListener(this);
            PlayerCenter.getExoInstance(this).removeOnMusicPreparedListener(this);
        } else {
            PlayerCenter.getInstance(this).removeOnMusicListener(this);
            PlayerCenter.getInstance(this).removeOnMusicPreparedListener(this);
        }
    }

    /**
     * Publishes the playlist's current music as session metadata, then publishes the given state.
     * Remote art (a path containing "http") is loaded through Glide, so both updates happen only
     * after the image arrives. Local art is decoded synchronously. The duration is always 0 and
     * the position always 100 at speed 1.0. Example: STATE_PLAYING for a local file gives the
     * actions PLAY_PAUSE|PAUSE, while a remote file also adds SKIP_TO_NEXT and SKIP_TO_PREVIOUS.
     */
    private void setMediaPlaybackState(int state) {
        BeanMusic music = PlayList.getInstance(this).getMusic();
        mBeanMusic = music;
        if (mBeanMusic != null) {
            // A substring test, so both http and https paths take the Glide branch.
            if (music.getAlbumPath().contains("http")) {
                Glide.with(this)
                        .load(mBeanMusic.getAlbumPath())
                        .asBitmap()
                        .listener(new RequestListener<String, Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
                                metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, String.valueOf(mBeanMusic.getProdId()));
                                metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, mBeanMusic.getSubTitle());
                                metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, mBeanMusic.getTitle());
                                metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0);
                                metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, mBeanMusic.getSubTitle());
                                metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, resource);
                                metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, resource);
                                if (mSession != null) {
                                    mSession.setMetadata(metadataBuilder.build());
                                }
                                PlaybackStateCompat.Builder stateBuilder2 = new PlaybackStateCompat.Builder();
                                // Set the music state and the possible actions.
                                if (state == PlaybackStateCompat.STATE_PLAYING) {
                                    stateBuilder2.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_PAUSE);
                                } else {
                                    stateBuilder2.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY);
                                }
                                stateBuilder2.setState(state, 100, 1.0f);
                                if (mSession != null) {
                                    mSession.setPlaybackState(stateBuilder2.build());
                                }
                                return true;
                            }

                            @Override
                            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                        }).preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            } else {
                MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
                metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, String.valueOf(mBeanMusic.getProdId()));
                metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, mBeanMusic.getSubTitle());
                metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, mBeanMusic.getTitle());
                metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0);
                metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, mBeanMusic.getSubTitle());
                // The same file is decoded twice, once for album art and once for the display
                // icon.
                metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, BitmapFactory.decodeFile(mBeanMusic.getAlbumPath()));
                metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, BitmapFactory.decodeFile(mBeanMusic.getAlbumPath()));
                if (mSession != null) {
                    mSession.setMetadata(metadataBuilder.build());
                }
                PlaybackStateCompat.Builder stateBuilder2 = new PlaybackStateCompat.Builder();
                // Set the music state and the possible actions.
                if (state == PlaybackStateCompat.STATE_PLAYING) {
                    stateBuilder2.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PAUSE);
                } else {
                    stateBuilder2.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY);
                }
                stateBuilder2.setState(state, 100, 1.0f);
                if (mSession != null) {
                    mSession.setPlaybackState(stateBuilder2.build());
                }
            }
        }
    }

    /**
     * Callback methods for receiving updates on playback progress
     */
    public class MediaPlayerListener extends PlaybackInfoListener {

        private final ServiceManager mServiceManager;

        MediaPlayerListener() {
            mServiceManager = new ServiceManager();
        }

        @Override public void onPlaybackStateChange(PlaybackStateCompat state) {
            // Update the media session with the latest playback state, so it can update the
            // playback UI with
            // the appropriate "play" or "pause" buttons.
            if (mSession != null) {
                mSession.setPlaybackState(state);
            }
            // Only the playing, paused and stopped states reach a ServiceManager hook; every other
            // state just updates the session.
            switch (state.getState()) {
                case PlaybackStateCompat.STATE_PLAYING:
                    mServiceManager.moveServiceToStartedState(state);
                    break;
                case PlaybackStateCompat.STATE_PAUSED:
                    mServiceManager.updateNotificationForPause(state);
                    break;
                case PlaybackStateCompat.STATE_STOPPED:
                    mServiceManager.moveServiceOutOfStartedState(state);
                    break;
                default:
                    break;
            }
        }

        class ServiceManager {
            private void moveServiceToStartedState(PlaybackStateCompat state) {
            }

            private void updateNotificationForPause(PlaybackStateCompat state) {
            }

            private void moveServiceOutOfStartedState(PlaybackStateCompat state) {
            }
        }
    }

    /**
     * Builds metadata from the playlist's current music and caches that music in mBeanMusic. With
     * no current music it returns empty metadata. Remote art is passed as a URI string, and local
     * art is decoded into a bitmap.
     */
    public MediaMetadataCompat getCurrentMusicBean(String mediaId) {
        MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
        BeanMusic bean = PlayList.getInstance(mContext).getMusic();
        mBeanMusic = bean;
        if (mBeanMusic != null) {
            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, mBeanMusic.getTitle());
            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, mBeanMusic.getSubTitle());
            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, mBeanMusic.getSubTitle());
            if (mBeanMusic.getAlbumPath().contains("http")) {
                metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, mBeanMusic.getAlbumPath());
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(mBeanMusic.getAlbumPath());
                metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap);
            }
            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, String.valueOf(mBeanMusic.getProdId()));
        }
        return metadataBuilder.build();
    }

    // MediaSession callback: transport controls -> PlayerCenter
    private MediaSessionCompat.Callback mMediaSessionCallback =
            new MediaSessionCompat.Callback() {

        // Queue state used only by onPrepare. It starts empty with index -1, and in that case
        // onPrepare returns immediately.
        private final List<MediaSessionCompat.QueueItem> mPlaylist = new ArrayList<>();
        private int mQueueIndex = -1;
        private MediaMetadataCompat mPreparedMedia;

        @Override
        public void onCommand(String command, Bundle extras, ResultReceiver cb) {
            super.onCommand(command, extras, cb);
        }

        // Acts only on ACTION_DOWN, so one press is handled once. Up events go to the default
        // handling. Any down event returns true, even for keys not listed here.
        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            // Assumes the intent carries a KeyEvent.
            KeyEvent ke = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            int keyCode = ke.getKeyCode();

            if (ke.getAction() == KeyEvent.ACTION_DOWN) {
                AudienLog.e("MediaButtonEvent", "onMediaButtonEvent-" + keyCode);
                if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                    // Toggles playback. If nothing is loaded, it loads the playlist's current
                    // music at the saved progress. If a track is prepared or paused, it resumes.
                    // Otherwise it reloads the track at the saved progress.
                    if (PlayerCenter.isPlaying(mContext)) {
                        PlayerCenter.pause(mContext);
                        setMediaPlaybackState(PlaybackStateCompat.STATE_PAUSED);
                    } else {
                        PlayList player = PlayList.getInstance(mContext);
                        if (PlayerCenter.getTrack(mContext) == null) {
                            if (player.getMusic() != null) {
                                long nLatestProgress = Comm_Prefs.getInstance(mContext).getPlayerLatestProgress();
                                // The saved progress is stored as a long and cast to int for
                                // setTrack.
                                PlayerCenter.setTrack(mContext,player.getMusic(), (int) nLatestProgress);
                            }
                        } else {
                            if (MusicPlayerStatus.getStatus() == MusicPlayerStatus.STATUS_PREPARED || MusicPlayerStatus.getStatus() == MusicPlayerStatus.STATUS_PAUSE) {
                                PlayerCenter.start(mContext);
                            } else {
                                if (player.getMusic() != null) {
                                    long nLatestProgress = Comm_Prefs.getInstance(mContext).getPlayerLatestProgress();
                                    PlayerCenter.setTrack(mContext, player.getMusic(), (int) nLatestProgress);
                                }
                            }
                        }
                        // PLAYING is published even when only a track load was started.
                        setMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING);
                    }
                } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
                    // Skips go through PlayerCenter to the configured player. State is published
                    // only if playback continues.
                    PlayerCenter.playForward(mContext);
                    if (PlayerCenter.isPlaying(mContext)) {
                        setMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING);
                    }
                } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
                    // A press of previous goes through playBackward, whereas the transport control
                    // onSkipToPrevious calls playPrev.
                    PlayerCenter.playBackward(mContext);
                    if (PlayerCenter.isPlaying(mContext)) {
                        setMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING);
                    }
                }
                return true;
            }
            return super.onMediaButtonEvent(mediaButtonEvent);
        }

        @Override
        public void onPrepare() {
            // The early return needs both a negative index and an empty queue.
            if (mQueueIndex < 0 && mPlaylist.isEmpty()) {
                // Nothing to play.
                return;
            }

            final String mediaId = mPlaylist.get(mQueueIndex).getDescription().getMediaId();
            mPreparedMedia = getCurrentMusicBean(mediaId);
            // Sets the metadata and activates the session only the first time; while the session
            // is already active, the prepared media is not pushed again.
            if (!mSession.isActive()) {
                mSession.setMetadata(mPreparedMedia);
                mSession.setActive(true);
            }
        }

        @Override
        public void onPrepareFromMediaId(String mediaId, Bundle extras) {
            super.onPrepareFromMediaId(mediaId, extras);
        }

        @Override
        public void onPrepareFromSearch(String query, Bundle extras) {
            super.onPrepareFromSearch(query, extras);
        }

        @Override
        public void onPrepareFromUri(Uri uri, Bundle extras) {
            super.onPrepareFromUri(uri, extras);
        }

        // Starts the player only if it is not already playing, but always publishes PLAYING and
        // activates the session.
        @Override
        public void onPlay() {
            if (!PlayerCenter.isPlaying(ServiceMusicPlayer.this.mContext)) {
                PlayerCenter.start(ServiceMusicPlayer.this.mContext);
            }
            setMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING);
            if (mSession != null) {
                mSession.setActive(true);
            }
        }

        @Override
        public void onPlayFromSearch(String query, Bundle extras) {
            super.onPlayFromSearch(query, extras);
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            super.onPlayFromMediaId(mediaId, extras);
        }

        @Override
        public void onPlayFromUri(Uri uri, Bundle extras) {
            super.onPlayFromUri(uri, extras);
        }

        @Override
        public void onSkipToQueueItem(long id) {
            super.onSkipToQueueItem(id);
        }

        @Override
        public void onPause() {
            // Pause, skip, stop and seek act only while playing. For example, a seek sent while
            // paused is ignored.
            if (PlayerCenter.isPlaying(mContext))
                PlayerCenter.pause(mContext);
        }

        @Override
        public void onSkipToNext() {
            if (PlayerCenter.isPlaying(mContext))
                PlayerCenter.playForward(mContext);
        }

        @Override
        public void onSkipToPrevious() {
            if (PlayerCenter.isPlaying(mContext))
                PlayerCenter.playPrev(mContext);
        }

        @Override
        public void onFastForward() {
            super.onFastForward();
        }

        @Override
        public void onRewind() {
            super.onRewind();
        }

        @Override
        public void onStop() {
            if (PlayerCenter.isPlaying(mContext))
                PlayerCenter.stop(mContext);
        }

        @Override
        public void onSeekTo(long position) {
            // The position in milliseconds is a long and is cast to int for PlayerCenter.seekTo.
            if (PlayerCenter.isPlaying(mContext))
                PlayerCenter.seekTo(mContext, (int) position);
        }

        @Override public void onCustomAction(String action, Bundle extras) {
        }
    };

    /**
     * Returns the "root" media ID that the client should request to get the
     * list of music metadata for browsing.
     */
    @Override public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // Every client package gets the same root with no extras.
        return new BrowserRoot(AUDIEN_MEDIA_ROOT_ID, null);
    }

    @Override public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
        // Detaching tells the framework that the reply to this request is deferred.
        result.detach();
    }
    /**
     * Controller callbacks for the service's own browser connection, registered in onCreate.
     */
    private class MediaBrowserListener extends MediaControllerCompat.Callback {

        @Override public void onPlaybackStateChanged(PlaybackStateCompat playbackState) {
        }

        @Override public void onMetadataChanged(MediaMetadataCompat metadata) {
        }

        @Override
        public void onSessionDestroyed() {
            super.onSessionDestroyed();
        }

        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
            super.onQueueChanged(queue);

        }
    }
    private class MediaBrowserConnection extends MediaBrowserHelper {
        private MediaBrowserConnection(Context context) {
            // The helper is pointed at this same service class, so the service connects to itself
            // as a browser client.
            super(context, ServiceMusicPlayer.class); // passing this class here.
        }

        @Override
        protected void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
            super.onChildrenLoaded(parentId, children);

            if(children != null) {
                for(int i = 0 ; i < children.size() ; i++) {
                    MediaBrowserCompat.MediaItem item = children.get(i);
                }
            }

        }

        @Override
        protected void onConnected(MediaControllerCompat mediaController) {
        }
    }

    @Override
    public void onMusicStart() {
        if(mPlayback != null) {
            ((MediaPlayerAdapter)mPlayback).setState(PlaybackStateCompat.STATE_PLAYING);
        }
        if(mSession != null) {
            mSession.setActive(true);
        }
        setMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING);
    }

    @Override
    public void onMusicStop() {
        if(mPlayback != null) {
            ((MediaPlayerAdapter)mPlayback).setState(PlaybackStateCompat.STATE_PAUSED);
        }
        if(mSession != null) {
            mSession.setActive(true);
        }
        setMediaPlaybackState(PlaybackStateCompat.STATE_PAUSED);
    }

    @Override
    public void onMusicPause() {
        if(mPlayback != null) {
            ((MediaPlayerAdapter)mPlayback).setState(PlaybackStateCompat.STATE_PAUSED);
        }
        if(mSession != null) {
            mSession.setActive(true);
        }
        setMediaPlaybackState(PlaybackStateCompat.STATE_PAUSED);
    }

    @Override
    public void onMusicNext() {

    }

    @Override
    public void onMusicPrevious() {

    }

    @Override
    public void onMusicStreaming() {
    }

    @Override
    public void onMusicPrepared() {
        if(mPlayback != null) {
            ((MediaPlayerAdapter)mPlayback).setState(PlaybackStateCompat.STATE_PLAYING);
        }
        if(mSession != null) {
            mSession.setActive(true);
        }
        setMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING);
    }

    @Override
    public void onPreparedError(int what, int extra) {

    }
}
