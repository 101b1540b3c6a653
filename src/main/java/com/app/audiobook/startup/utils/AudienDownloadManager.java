/*
 * Manages audiobook downloads on top of DownloadManagerPro: it sets the storage directory,
 * registers files as library tasks, keeps each chapter's download state in Realm rows and turns
 * library callbacks into status notifications. A download usually starts with a rental check or a
 * product-detail request, then stores product and chapter rows, then calls downloadMp3File for
 * each unfinished chapter, which goes through downloadFile and downloadForPlayInfo. While any
 * chapter row is in state -100, a new mp3 is not registered; it is marked -4 instead, and
 * downloadNextIxFile starts those one at a time after each completion. Library callbacks write the
 * state column (-100 while running, -200 when paused or cut off, 1 when complete), forward to the
 * added listener and send broadcasts that the inner receiver turns into notifications 100 and 200.
 * Cover images skip the library and use an AsyncTask, and static fields (singleton, directory
 * paths, current titles) are shared by all these paths.
 */
package com.app.audiobook.startup.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.setting.ActivityDownloadProduct;
import com.app.audiobook.startup.activity.setting.ActivityDownloadProductDetail;
import com.app.audiobook.startup.base.Interface.IOnDataResponseListener;
import com.app.audiobook.startup.base.object.BaseActivity;
import com.app.audiobook.startup.dialog.DialogCommon;
import com.app.audiobook.startup.entry.BeanLibraryLoginInfo;
import com.app.audiobook.startup.entry.audioBookDetail.BeanAudioBookDetailBb;
import com.app.audiobook.startup.entry.audioBookDetail.BeanAudioBookDetailIxs;
import com.app.audiobook.startup.entry.audioBookDetail.BeanAudioBookDetailProduct;
import com.app.audiobook.startup.entry.database.DBIxInfo;
import com.app.audiobook.startup.entry.database.DBProductInfo;
import com.app.audiobook.startup.firebase.AudienAnalytics;
import com.app.audiobook.startup.managers.NetworkManager;
import com.app.audiobook.startup.retrofit.ApiConstant;
import com.app.audiobook.startup.retrofit.ApiManager;
import com.app.audiobook.startup.retrofit.data.product.BeanProductItem;
import com.app.audiobook.startup.retrofit.data.product.BeanProductItemIndex;
import com.app.audiobook.startup.retrofit.data.product.BeanUserRentalCheckModel;
import com.app.audiobook.startup.retrofit.interfaces.IHttpListener;
import com.golshadi.majid.core.DownloadManagerPro;
import com.golshadi.majid.report.ReportStructure;
import com.golshadi.majid.report.exceptions.QueueDownloadInProgressException;
import com.golshadi.majid.report.exceptions.QueueDownloadNotStartedException;
import com.golshadi.majid.report.listener.DownloadManagerListener;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the one DownloadManagerListener given to the library, so every task event arrives here
 * first; each callback updates Realm, then forwards to the listener added through
 * addOnDownloadManagerListener, then may broadcast a notification change.
 */
public class AudienDownloadManager implements DownloadManagerListener {

    /**
     * Filled lazily by getInstance and replaced by newInstance; the static helpers reach the
     * library only through this field, so an instance built directly with a constructor is not the
     * one they use.
     */
    private static AudienDownloadManager instance       = null;
    /**
     * Library engine created in each constructor; every task wrapper below delegates to it.
     */
    private DownloadManagerPro           downloadManagerPro;
    /**
     * Extra listener storage keyed by int; adding always uses key 0, and the callback loops read
     * entries with get(i), which looks up by key.
     */
    private SparseArray<DownloadManagerListener> onDownloadManagerListener = new SparseArray<DownloadManagerListener>();
    /**
     * Parent of the app's external files directory, written by the full constructor; it stays an
     * empty string until that constructor has run once.
     */
    public  static String                DIR_PATH_FILES                         = "";
    /**
     * Download root: DIR_PATH_FILES plus "/audien/", ending in a slash so a file name can be
     * appended directly; empty until the full constructor has run.
     */
    public  static String                DIR_PATH_FILES_AUDIEN_DATA             = "";
    public  static String                DIR_PATH_FILES_CI_IMAGE                = "";
    private final static String          DIR_STATIC_AUDIEN_DATA                 = "/audien/";
    /**
     * Appended in runDownload to expiry strings of at most 8 characters before
     * Utils.getTimeToLongWithMinutes parses them, so an 8-character value is parsed as 14
     * characters; longer values are passed unchanged.
     */
    public  final static String          EXPIRE_TIME                            = "235959";
    /**
     * Context of the constructor that built this instance, used for broadcasts, receiver
     * registration, resources and the login lookup; the singleton holds it as long as the instance
     * stays in the static field.
     */
    private                      Context context;
    /**
     * Product and chapter titles of the current mp3 download, static so the static download
     * helpers and the instance notification builders share them. They are set by
     * startDownload(int, String, String), downloadNextIxFile and downloadFile, and read each time
     * a notification is rebuilt. The start and progress builders turn a null product title into an
     * empty string; the paused and done builders concatenate it as it is, giving "null".
     */
    private static               String  mDownloadProductTitle                  = null;
    private static               String mDownloadProductIndexTitle          = null;
    /* 다운로드 노티발생을 위한 전역변수 선언 */
    NotificationManager    mNotificationManager = null;
    /**
     * Builders and built notifications are kept in fields but rebuilt from scratch on every event;
     * id 100 carries the progress or paused state and id 200 the finished state.
     */
    NotificationCompat.Builder mDownloadBuilder         = null;
    NotificationCompat.Builder mDownloadDoneBuilder     = null;
    Notification           mDownloadDoneNotification    = null;
    Notification           mDownloadNotification    = null;
    /**
     * Channel id for every builder; createNotificationChannel registers it on API 26 and above
     * before the first progress notification is posted.
     */
    private       String                 channelId           = "audien_channel";

    // 파일 다운로드 액션 수신자
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each action comes from one of the broadcast helpers further down (showDownloadNoti,
            // updateDownloadNotiProgress, updateDownloadNotiStop, updateDownloadNotiDone), so
            // library callbacks reach the notification builders only through this receiver. A
            // missing id extra reads as 0; the builders do not use the id to choose a notification
            // anyway.
            switch (intent.getAction()) {
                case "com.app.audiobook.startup.ACTION_DOWNLOAD_NOTIFICATION":

                    String downloadNotiOnOffFlag = intent.getStringExtra("com.app.audiobook.startup.EXTRA_DOWNLOAD_NOTIFICATION");
                    // A missing flag leaves the notifications untouched; only the exact ON and OFF
                    // values do anything.
                    if (downloadNotiOnOffFlag != null) {
                        if (downloadNotiOnOffFlag.equals("com.app.audiobook.startup.EXTRA_DOWNLOAD_NOTIFICATION_ON")) {
                            long downloadIdOn = intent.getLongExtra("com.app.audiobook.startup.EXTRA_DOWNLOAD_NOTIFICATION_DOWNLOAD_ID", 0);
                            createDownloadNotification(downloadIdOn);

                        } else if (downloadNotiOnOffFlag.equals("com.app.audiobook.startup.EXTRA_DOWNLOAD_NOTIFICATION_OFF")) {
                            long downloadIdOff = intent.getLongExtra("com.app.audiobook.startup.EXTRA_DOWNLOAD_NOTIFICATION_DOWNLOAD_ID", 0);
                            dismissDownloadNotification(downloadIdOff);
                        }
                    }
                    break;
                case "com.app.audiobook.startup.ACTION_DOWNLOAD_NOTIFICATION_DONE":
                    long downloadId = intent.getLongExtra("com.app.audiobook.startup.EXTRA_DOWNLOAD_NOTIFICATION_DOWNLOAD_ID", 0);
                    updateDownloadNotificationDone(downloadId);
                    break;
                case "com.app.audiobook.startup.ACTION_DOWNLOAD_NOTIFICATION_STOP":
                    long downloadIdStop = intent.getLongExtra("com.app.audiobook.startup.EXTRA_DOWNLOAD_NOTIFICATION_DOWNLOAD_ID", 0);
                    updateDownloadNotificationStop(downloadIdStop);
                    break;
                // Progress arrives already cut to int by updateDownloadNotiProgress; a missing
                // extra reads as 0 and shows an empty bar.
                case "com.app.audiobook.startup.ACTION_DOWNLOAD_NOTIFICATION_PROGRESS":
                    long downloadIdProgress = intent.getLongExtra("com.app.audiobook.startup.EXTRA_DOWNLOAD_NOTIFICATION_DOWNLOAD_ID", 0);
                    int progress = intent.getIntExtra("com.app.audiobook.startup.EXTRA_DOWNLOAD_NOTIFICATION_PROGRESS", 0);
                    updateDownloadNotificationProgress(downloadIdProgress, progress);
                    break;
            }
        }
    };

    /**
     * Full constructor: sets the static directory paths, initialises the library with this object
     * as listener, gets the NotificationManager and registers the receiver. The static path
     * helpers and the notification methods depend on it having run.
     */
    public AudienDownloadManager(Context context) {
        this.context = context;

        /* 오디오북 데이터 경로 설정 */
        DIR_PATH_FILES      = context.getExternalFilesDir(null).getAbsolutePath();
        // Drops the last path segment: "/x/app/files" becomes "/x/app", so the audien folder sits
        // beside files, not inside it, and the root becomes "/x/app/audien/".
        DIR_PATH_FILES      = DIR_PATH_FILES.substring(0, DIR_PATH_FILES.lastIndexOf("/"));
        File saveFileInfo   = new File(DIR_PATH_FILES + DIR_STATIC_AUDIEN_DATA);
        // mkdirs also creates any missing parents of the audien folder.
        if (!saveFileInfo.exists())
            saveFileInfo.mkdirs();
        DIR_PATH_FILES_AUDIEN_DATA = DIR_PATH_FILES + DIR_STATIC_AUDIEN_DATA;

        saveFileInfo = new File(DIR_PATH_FILES_AUDIEN_DATA);
        if (!saveFileInfo.exists())
            saveFileInfo.mkdir();

        downloadManagerPro = new DownloadManagerPro(context);
        // Passing this as the listener routes every library task event through the overrides near
        // the end of the class; the 1 goes in the argument position the init wrapper below names
        // maxChunks.
        downloadManagerPro.init(DIR_PATH_FILES_AUDIEN_DATA, 1, this);

        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications appear only while this receiver is registered, because the callbacks only
        // broadcast; this constructor is the only code here that registers it.
        registerDownloadReceiver();
    }

    /**
     * Lighter constructor for a given directory: it leaves the static paths alone, does not
     * register the receiver and leaves mNotificationManager null, so destroy and
     * dismissAllDownloadNotification need an instance from the full constructor.
     */
    public AudienDownloadManager(Context context, String dir) {
        this.context = context;
        downloadManagerPro = new DownloadManagerPro(context);
        /* 다운로드 디렉토리, 동시 다운로드 개수, listener 를 지정한다. */
        downloadManagerPro.init(dir, 1, this);
    }

    /**
     * Builds the singleton on the first call only; later calls ignore the context passed in, so
     * the first caller's context is kept for broadcasts and resources.
     */
    public static AudienDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudienDownloadManager(context);
        }

        return instance;
    }

    /**
     * Always builds a new instance and stores it as the singleton; the previous instance keeps its
     * registered receiver unless destroy or unregisterDownloadReceiver was called on it first.
     */
    public static AudienDownloadManager newInstance(Context context) {
        instance = new AudienDownloadManager(context);

        return instance;
    }

    public DownloadManagerPro getDownloadManagerPro() {
        return downloadManagerPro;
    }

    public void setDownloadManagerPro(DownloadManagerPro downloadManagerPro) {
        this.downloadManagerPro = downloadManagerPro;
    }

    /**
     * Returns the root with its trailing slash, or an empty string before the full constructor has
     * run.
     */
    public static String getDirectoryPath() {
        return DIR_PATH_FILES_AUDIEN_DATA;
    }

    /**
     * Plain concatenation: the name is appended right after the trailing slash, with no separator
     * added.
     */
    public static String getDirectoryPath(String name) {
        return DIR_PATH_FILES_AUDIEN_DATA + name;
    }

    /**
     * Listens for the four notification actions the broadcast helpers send; any exception is
     * printed and swallowed, so a failed registration only means no notifications appear.
     */
    public void registerDownloadReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.app.audiobook.startup.ACTION_DOWNLOAD_NOTIFICATION");
            filter.addAction("com.app.audiobook.startup.ACTION_DOWNLOAD_NOTIFICATION_DONE");
            filter.addAction("com.app.audiobook.startup.ACTION_DOWNLOAD_NOTIFICATION_STOP");
            filter.addAction("com.app.audiobook.startup.ACTION_DOWNLOAD_NOTIFICATION_PROGRESS");
            context.registerReceiver(downloadReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException; it is
     * caught and printed here, so a second call only logs a stack trace.
     */
    public void unregisterDownloadReceiver() {
        try {
            context.unregisterReceiver(downloadReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes straight to the library; both constructors already called it with this object as the
     * listener.
     */
    public void init(String dir, int maxChunks, DownloadManagerListener downloadManagerListener) {
        downloadManagerPro.init(dir, maxChunks, downloadManagerListener);
    }

    /**
     * Returns the library task id; downloadFile stores it as musicDownloadId, and
     * downloadForPlayInfo treats any value not matched by its case labels as a task id to start.
     */
    public int addTask(String fileName, String url, boolean overwrite, boolean priority) {
        return downloadManagerPro.addTask(fileName, url, overwrite, priority);
    }

    public void pauseQueueDownload() throws QueueDownloadNotStartedException {
        downloadManagerPro.pauseQueueDownload();
    }

    public boolean notifiedTaskChecked() {
        return downloadManagerPro.notifiedTaskChecked();
    }

    /**
     * Starts or resumes a registered task by id; events for it then come back through the listener
     * methods of this class.
     */
    public void startDownload(int downId) throws IOException {
        downloadManagerPro.startDownload(downId);
    }

    public void startQueueDownload(int threadCount, int sortType) throws QueueDownloadInProgressException {
        downloadManagerPro.startQueueDownload(threadCount, sortType);
    }

    public List<ReportStructure> lastCompletedDownloads() {
        return downloadManagerPro.lastCompletedDownloads();
    }

    /**
     * Pauses in the library only; stopAllDownload writes the -200 state itself right after calling
     * this.
     */
    public void pauseDownload(int downId) {
        downloadManagerPro.pauseDownload(downId);
    }

    /**
     * Returns the library's report for a task; the callbacks compare its type field with mp3 to
     * tell chapter tasks from others, and it may be null.
     */
    public ReportStructure singleDownloadStatus(int downId) {
        return downloadManagerPro.singleDownloadStatus(downId);
    }

    /**
     * Releases library resources only; the receiver and the notifications are handled by destroy.
     */
    public void dispose() {
        downloadManagerPro.dispose();
    }

    public List<ReportStructure> downloadTasksInSameState(int downStatus) {
        return downloadManagerPro.downloadTasksInSameState(downStatus);
    }

    public int addTask(String filename, String url, int chunk, boolean overwrite, boolean priority) {
        return downloadManagerPro.addTask(filename, url, chunk, overwrite, priority);
    }

    /**
     * Removes a task; deleteTaskFile chooses whether the library also removes the file on disk.
     */
    public boolean delete(int downId, boolean deleteTaskFile) {
        return downloadManagerPro.delete(downId, deleteTaskFile);
    }

    public int addTask(String filename, String url, int chunk, String subfolder,
                       boolean overwrite, boolean priority) {
        return downloadManagerPro.addTask(filename, url, chunk, subfolder, overwrite, priority);
    }

    /**
     * Stores the titles in the static fields before starting, so the notification built when the
     * start event arrives shows them; the task is started through the singleton, which need not be
     * this instance.
     */
    public void startDownload(int downloadId, String productTitle, String ixTitle) throws IOException {
        mDownloadProductTitle = productTitle;
        mDownloadProductIndexTitle = ixTitle;
        AudienDownloadManager.getInstance(context).startDownload(downloadId);
    }

    /**
     * Pauses and marks tasks first, then cancels notifications 100 and 200, then unregisters the
     * receiver; mNotificationManager must be set, so this needs an instance from the full
     * constructor.
     */
    public void destroy() {
        stopAllDownload();

        dismissAllDownloadNotification();

        unregisterDownloadReceiver();
    }

    /**
     * Running rows (-100) are paused in the library and set to -200; queued rows (-4) are only set
     * to -200, which also keeps downloadNextIxFile from picking them up later, since it looks only
     * for -4.
     */
    private void stopAllDownload() {
        Realm realm = Realm.getDefaultInstance();

        RealmResults<DBIxInfo> ixInfoList = realm.where(DBIxInfo.class).equalTo("musicDownloadState", -100).findAll();
        if (ixInfoList != null) {
            for (DBIxInfo info : ixInfoList) {
                AudienDownloadManager.getInstance(context).pauseDownload((int) info.getMusicDownloadId());
                // One transaction per row; each commit stands alone, so an exception partway
                // through leaves the earlier rows already changed.
                realm.beginTransaction();
                info.setMusicDownloadState(-200);
                realm.commitTransaction();
            }
        }

        ixInfoList = realm.where(DBIxInfo.class).equalTo("musicDownloadState", -4).findAll();
        if (ixInfoList != null) {
            for (DBIxInfo info : ixInfoList) {
                realm.beginTransaction();
                info.setMusicDownloadState(-200);
                realm.commitTransaction();
            }
        }
    }

    /**
     * Creating a channel whose id already exists does not add a second channel, so calling this
     * before every start notification is allowed; low importance posts the progress without sound.
     */
    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.str_channel_name);
            String description = context.getString(R.string.str_channel_description);
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, name, importance);
            notificationChannel.setDescription(description);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Runs when the receiver gets an ON broadcast, which OnDownloadStarted sends for mp3 tasks;
     * posts the progress notification at 0% under id 100 with the static titles. downLoadId does
     * not pick the notification, so a new download replaces the previous one's notification.
     */
    private void createDownloadNotification(long downLoadId) {

        this.createNotificationChannel();

        Intent resultIntent = new Intent(context, ActivityDownloadProduct.class);

        // Tapping opens ActivityDownloadProduct; with request code 0 and the same intent, every
        // notification here shares one PendingIntent.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, 0);

        // Fixed id, so at most one progress notification exists at a time whatever downLoadId is.
        final int NOTIFY_DOWNLOD_ID = 100;
        String text = mDownloadProductTitle == null ? "" : mDownloadProductTitle;

        mDownloadBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(mDownloadProductIndexTitle)
                .setSubText(text)
                .setContentText("0%")
                .setColor(ContextCompat.getColor(context, R.color.color_12))
                .setTicker("")
                .setContentIntent(resultPendingIntent)
                .setProgress(100, 0, false);
        mDownloadNotification = mDownloadBuilder.build();
        mNotificationManager.notify(NOTIFY_DOWNLOD_ID, mDownloadNotification);
    }

    /**
     * Rebuilds the whole notification for each progress broadcast. Above API 23 it keeps the
     * chapter title as title and the product title as subtext; older versions put the app name and
     * download label in the title and the percent plus chapter title in the text. Example:
     * progress 37 gives "37%" on newer versions and "37% " followed by the chapter title on older
     * ones.
     */
    private void updateDownloadNotificationProgress(long downLoadId, int progress) {

        Intent resultIntent = new Intent(context, ActivityDownloadProduct.class);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, 0);

        final int NOTIFY_DOWNLOD_ID = 100;
        String ixTitle = mDownloadProductIndexTitle;
        String text = mDownloadProductTitle == null ? "" : mDownloadProductTitle;


        if (Build.VERSION.SDK_INT > 23) {
            mDownloadBuilder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle(ixTitle)
                    .setSubText(text)
                    .setContentText(String.format("%d%%", progress))
                    .setColor(ContextCompat.getColor(context, R.color.color_12))
                    .setContentIntent(resultPendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setProgress(100, progress, false);
        } else {
            mDownloadBuilder = new NotificationCompat.Builder(context, channelId)
                    .setColor(ContextCompat.getColor(context, R.color.color_12))
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle(context.getString(R.string.app_name) + " " + context.getString(R.string.download))
                    .setContentText(String.format("%d%% ", progress) + mDownloadProductIndexTitle)
                    .setContentIntent(resultPendingIntent)
                    .setProgress(100, progress, false);
        }
        mDownloadNotification = mDownloadBuilder.build();
        mNotificationManager.notify(NOTIFY_DOWNLOD_ID, mDownloadNotification);

    }

    /**
     * Runs after a pause of an mp3 task: cancels id 100 and posts a paused notification under the
     * same id; setProgress(0, 0, false) hides the bar, and the text is "product / chapter".
     */
    private void updateDownloadNotificationStop(long downLoadId) {
        Intent resultIntent = new Intent(context, ActivityDownloadProduct.class);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, 0);

        int NOTIFY_DOWNLOD_ID = 100;
        mNotificationManager.cancel(NOTIFY_DOWNLOD_ID);
        if (Build.VERSION.SDK_INT > 23) {
            mDownloadBuilder = new NotificationCompat.Builder(context, channelId)
                    .setColor(ContextCompat.getColor(context, R.color.color_12))
                    .setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setContentTitle(context.getString(R.string.str_download_paused))
                    .setContentText(mDownloadProductTitle + " / " + mDownloadProductIndexTitle)
                    .setContentIntent(resultPendingIntent)
                    .setProgress(0, 0, false);
        } else {
            mDownloadBuilder = new NotificationCompat.Builder(context, channelId)
                    .setColor(ContextCompat.getColor(context, R.color.color_12))
                    .setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(context.getString(R.string.str_download_paused))

                    .setSubText(mDownloadProductTitle + " / " + mDownloadProductIndexTitle)
                    .setContentIntent(resultPendingIntent)
                    .setProgress(0, 0, false);
        }
        mDownloadNotification = mDownloadBuilder.build();

        mNotificationManager.notify(NOTIFY_DOWNLOD_ID, mDownloadNotification);

    }

    /**
     * Runs for the DONE broadcast: it first broadcasts OFF so the receiver later cancels progress
     * notification 100, then replaces notification 200 with a finished one. Because 200 is reused,
     * only the most recently finished chapter is shown.
     */
    private void updateDownloadNotificationDone(long downLoadId) {
        Intent resultIntent = new Intent(context, ActivityDownloadProduct.class);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, 0);

        showDownloadNoti(downLoadId, false);

        int NOTIFY_DOWNLOD_DOWN_ID = 200;

        mNotificationManager.cancel(NOTIFY_DOWNLOD_DOWN_ID);
        if (Build.VERSION.SDK_INT > 23) {
            mDownloadDoneBuilder = new NotificationCompat.Builder(context, channelId)
                    .setColor(ContextCompat.getColor(context, R.color.color_12))
                    .setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setContentTitle(context.getString(R.string.str_download_all_done))
                    .setContentIntent(resultPendingIntent)
                    .setContentText(mDownloadProductTitle + " / " + mDownloadProductIndexTitle)
                    .setProgress(0, 0, false);
        } else {
            mDownloadDoneBuilder = new NotificationCompat.Builder(context, channelId)
                    .setColor(ContextCompat.getColor(context, R.color.color_12))
                    .setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(context.getString(R.string.str_download_all_done))
                    .setContentIntent(resultPendingIntent)
                    .setSubText(mDownloadProductTitle + " / " + mDownloadProductIndexTitle)
                    .setProgress(0, 0, false);
        }


        mDownloadDoneNotification = mDownloadDoneBuilder.build();
        mNotificationManager.notify(NOTIFY_DOWNLOD_DOWN_ID, mDownloadDoneNotification);
    }

    /**
     * Cancels id 100 whatever downLoadId is.
     */
    private void dismissDownloadNotification(long downLoadId) {
        int NOTIFY_DOWNLOD_DOWN_ID = 100;
        mNotificationManager.cancel(NOTIFY_DOWNLOD_DOWN_ID);
    }

    /**
     * Clears both ids, 100 for progress or pause and 200 for finished; called from destroy.
     */
    public void dismissAllDownloadNotification() {
        android.util.Log.d("YLHAN", "dismissAllDownloadNotification");
        int NOTIFY_DOWNLOD_DOWN_ID = 100;
        mNotificationManager.cancel(NOTIFY_DOWNLOD_DOWN_ID);
        NOTIFY_DOWNLOD_DOWN_ID = 200;
        mNotificationManager.cancel(NOTIFY_DOWNLOD_DOWN_ID);
    }

    /**
     * Sends ACTION_DOWNLOAD_NOTIFICATION with the ON value for true and OFF for false; the
     * receiver maps ON to createDownloadNotification and OFF to dismissDownloadNotification.
     */
    private void showDownloadNoti(long downloadId, boolean isShow) {
        String value = "";
        if (isShow) {
            value = "com.app.audiobook.startup.EXTRA_DOWNLOAD_NOTIFICATION_ON";
        } else {
            value = "com.app.audiobook.startup.EXTRA_DOWNLOAD_NOTIFICATION_OFF";
        }

        Intent intent = new Intent("com.app.audiobook.startup.ACTION_DOWNLOAD_NOTIFICATION");
        intent.putExtra("com.app.audiobook.startup.EXTRA_DOWNLOAD_NOTIFICATION_DOWNLOAD_ID", downloadId);
        intent.putExtra("com.app.audiobook.startup.EXTRA_DOWNLOAD_NOTIFICATION", value);

        context.sendBroadcast(intent);
    }

    private void updateDownloadNotiProgress(long downLoadId, double dProgress) {

        Intent intent = new Intent("com.app.audiobook.startup.ACTION_DOWNLOAD_NOTIFICATION_PROGRESS");
        intent.putExtra("com.app.audiobook.startup.EXTRA_DOWNLOAD_NOTIFICATION_DOWNLOAD_ID", downLoadId);
        // The double progress is cast to int before sending, so 42.9 travels as 42 and the
        // notification shows 42%.
        intent.putExtra("com.app.audiobook.startup.EXTRA_DOWNLOAD_NOTIFICATION_PROGRESS", (int) dProgress);

        context.sendBroadcast(intent);
    }

    private void updateDownloadNotiStop(long downLoadId) {
        // The receiver turns this into the paused notification under id 100.
        Intent intent = new Intent("com.app.audiobook.startup.ACTION_DOWNLOAD_NOTIFICATION_STOP");
        intent.putExtra("com.app.audiobook.startup.EXTRA_DOWNLOAD_NOTIFICATION_DOWNLOAD_ID", downLoadId);
        context.sendBroadcast(intent);
    }

    private void updateDownloadNotiDone(long downLoadId) {
        // The receiver turns this into the finished notification 200 and then dismisses
        // notification 100.
        Intent intent = new Intent("com.app.audiobook.startup.ACTION_DOWNLOAD_NOTIFICATION_DONE");
        intent.putExtra("com.app.audiobook.startup.EXTRA_DOWNLOAD_NOTIFICATION_DOWNLOAD_ID", downLoadId);
        context.sendBroadcast(intent);
    }


    /**
     * 파일 다운로드 실행
     */
    public static Runnable runDownload(final Context context, final String str) {
        return new Runnable() {
            public void run() {
                // Builds a Runnable from a link-style string whose query carries pdid or prodId
                // and expireDt; nothing happens until the caller runs it, and it then runs on the
                // caller's thread.
                Uri url = Uri.parse(str);
                final String pdid = url.getQueryParameter("pdid");
                final String expireDt = url.getQueryParameter("expireDt");
                // An empty or missing pdid falls back to prodId; the chosen value must parse as an
                // int at the actionDownload call, or Integer.parseInt throws.
                final String prodId = TextUtils.isEmpty(pdid) ? url.getQueryParameter("prodId") : pdid;
                // expireDt must be present, because length() is called on it; values of at most 8
                // characters get EXPIRE_TIME appended before parsing.
                final long fixExpireDate = Utils.getTimeToLongWithMinutes(expireDt.length() <= 8 ? expireDt + EXPIRE_TIME : expireDt);
                // paId and userId come from the stored login, not from the link.
                final String paId = AuthUtils.getInstance().getLoginDataFromDB(context).getPaId();
                final String userId = AuthUtils.getInstance().getLoginDataFromDB(context).getUserId();
                actionDownload(context, fixExpireDate, paId, userId, Integer.parseInt(prodId));
            }
        };
    }

    /**
     * 파일 다운로드 실행
     */
    public static Runnable runDownload(final Context context, final int pdid, final String expiredate) {
        // Same flow with the product id and expiry given directly; requestRental and
        // requestRentalFromFavorite run it at once with run().
        return new Runnable() {
            public void run() {
                final String prodId = String.valueOf(pdid);
                final String expireDt = expiredate;
                final long fixExpireDate = Utils.getTimeToLongWithMinutes(expireDt.length() <= 8 ? expireDt + EXPIRE_TIME : expireDt);
                final String paId = AuthUtils.getInstance().getLoginDataFromDB(context).getPaId();
                final String userId = AuthUtils.getInstance().getLoginDataFromDB(context).getUserId();
                actionDownload(context, fixExpireDate, paId, userId, pdid);
            }
        };
    }

    /**
     * 파일 다운로드 실행
     */
    public static Runnable runDownload(final Context context, final int pdid, final String expiredate, final String paId, final String userId) {
        // Uses the paId and userId passed in, without reading the stored login.
        return new Runnable() {
            public void run() {
                final String expireDt = expiredate;
                final long fixExpireDate = Utils.getTimeToLongWithMinutes(expireDt.length() <= 8 ? expireDt + EXPIRE_TIME : expireDt);
                actionDownload(context, fixExpireDate, paId, userId, pdid);
            }
        };
    }

    /**
     * Fetches product detail for the ids and, on result code 0, continues with the Realm overload
     * of actionDownload; other result codes and transport failures end silently.
     */
    private static void actionDownload(final Context context, final long fixExpireDate,
                                       String paId, String userId, int prodId) {
        ApiManager.getInstance().getApiResponse(BeanProductItem.class,
                ApiManager.getInstance().getApiService(context).getProductDetail(ApiConstant.getBaseApiParam(), paId, userId, prodId),
                new IHttpListener() {
                    @Override
                    public void onSuccess(int resultCode, String message, Object objData) {
                        if (resultCode == 0) {
                            BeanProductItem detailContent = (BeanProductItem) objData;
                            final BeanAudioBookDetailProduct mProduct = detailContent.mProduct;
                            final BeanAudioBookDetailBb mBb = detailContent.mBb;
                            // Opened here and handed over; the Realm overload and the addIxList
                            // callback use it from now on, and that callback closes it.
                            final Realm realm = Realm.getDefaultInstance();

                            actionDownload(context, realm, fixExpireDate, mProduct, mBb);
                        }
                    }

                    @Override
                    public void onFail(int resultCode, String message, Object objData) {
                    }
                });
    }

    /**
     * Starts the first queued chapter (state -4); OnDownloadCompleted calls this after each
     * finished mp3, which is how queued chapters run one after another. An empty queue does
     * nothing.
     */
    public static void downloadNextIxFile(Context context) {

        final Realm realm = Realm.getDefaultInstance();
        RealmResults<DBIxInfo> ixInfoList = realm.where(DBIxInfo.class).equalTo("musicDownloadState", -4).findAll();

        if (ixInfoList.size() > 0) {
            // first() takes Realm's result order as it is; no sort is applied here.
            DBIxInfo targetData = ixInfoList.first();

            if (targetData != null) {
                int pdId = targetData.getPdId();
                int clId = targetData.getClId();
                String fileUrl = targetData.getFileUrl();
                // Same file name that downloadMp3File builds from pdId and clId, so a
                // re-registered chapter writes to the same file.
                final String origFileName = String.format(context.getString(R.string.format_file_name_mp3), pdId, clId);

                if (pdId > 0) {
                    // Sets the chapter title before starting so the start notification shows it;
                    // the product title static keeps its current value on the resume path.
                    mDownloadProductIndexTitle = targetData.getIxDesc();
                }

                // A stored id above 1 is resumed as an existing library task; a stored id of 1 or
                // lower is registered again through downloadForPlayInfo.
                if (targetData.getMusicDownloadId() > 1) {
                    try {
                        int downloadTokenId = (int) targetData.getMusicDownloadId();
                        AudienDownloadManager.getInstance(context).startDownload(downloadTokenId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Starting the old id failed, so the file is registered again as a new
                        // task.
                        downloadForPlayInfo(context, pdId, origFileName, fileUrl, true);
                    }
                } else {
                    downloadForPlayInfo(context, pdId, origFileName, fileUrl, true);
                }
            }
        }

        // Closed after the nested calls, which open their own Realm instances.
        realm.close();
    }

    /**
     * Registers a file through downloadFile and acts on the result: shows a storage dialog, marks
     * the chapter queued (-4), requests write permission or starts the returned task id. The same
     * value is returned so callers such as the actionDownload loop can stop on the permission
     * code.
     */
    public static int downloadForPlayInfo(final Context context, int pdid, String origFileName, String fileUrl, boolean addTask) {
        // downloadFile only ever returns int values widened to long, so this cast gives them back
        // unchanged.
        int retVal = (int) downloadFile(context, pdid, fileUrl, origFileName, addTask);

        // Only -1, -2 and -4 are produced by downloadFile's own code. The other negative cases can
        // only arrive as addTask's result.
        switch (retVal) {
            case Comm_Params.DOWNLOAD_STATE_NOT_ENOUGH_STORAGE: // 메모리공간 부족

                showNoEnoughMemory(context);
                break;


            case Comm_Params.DOWNLOAD_STATE_PENDING:
                // Marks the chapter with this URL as queued (-4) so downloadNextIxFile can start
                // it after the running mp3 completes; if no row has this URL, nothing is queued.
                Realm realm = Realm.getDefaultInstance();
                RealmResults<DBIxInfo> indexItemList = realm.where(DBIxInfo.class).equalTo("fileUrl", fileUrl).findAll();
                if (indexItemList.size() > 0) {
                    realm.beginTransaction();
                    indexItemList.first().setMusicDownloadState(-4);
                    realm.commitTransaction();
                }

                realm.close();
                break;

            case Comm_Params.DOWNLOAD_STATE_FAILED:
            case Comm_Params.DOWNLOAD_STATE_DUPLICATE:
                break;

            case Comm_Params.DOWNLOAD_STATE_PERMISSION: // permission 처리 : device 스토리지에 쓰기 권한이 없는 경우
                // The permission is requested only from an Activity, and the answer arrives in its
                // onRequestPermissionsResult under REQUEST_PERMISSION_EXTERNAL_STORAGE; other
                // contexts just get the code back.
                if (context instanceof Activity) {
                    ActivityCompat.requestPermissions((Activity) context,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            Comm_Params.REQUEST_PERMISSION_EXTERNAL_STORAGE);
                }

                break;

            default: // 다운로드 진행 과정
                // Any other value is a task id from addTask and is started at once; an IOException
                // is printed and the id is still returned.
                AudienDownloadManager manager = AudienDownloadManager.getInstance(context);
                try {
                    manager.startDownload(retVal);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }

        return retVal;
    }

    /**
     * Single-button storage warning: onCreated hides the negative button, and both button handlers
     * only dismiss.
     */
    public static void showNoEnoughMemory(Context context) {

        DialogCommon dialog = DialogCommon.newInstance(context, context.getString(R.string.str_no_enough_storage_warning), new DialogCommon.OnDialogButtonClickListener() {
            @Override
            public void onClickedPositive(Dialog dialog, Bundle args) {
                dialog.dismiss();
            }

            @Override
            public void onClickedNegative(Dialog dialog, Bundle args) {
                dialog.dismiss();
            }

            @Override
            public void onCanceled(Dialog dialog, Bundle args) {

            }

            @Override
            public void onCreated(DialogCommon dialog, Bundle args) {

                dialog.setNagativeButtonVisible(false);
            }
        });

        dialog.show();
    }


    /**
     * Registers one file with the library and records it in Realm, returning a task id or a
     * negative code. Images are always registered; an mp3 is registered only when no chapter is in
     * state -100 with a non-negative id, otherwise DOWNLOAD_STATE_PENDING is returned and the
     * caller queues it. With addTask false nothing reaches the library, and the id written to
     * Realm stays DOWNLOAD_STATE_FAILED.
     */
    public static final long downloadFile(final Context context, final int pdid, String fileUrl, String filename, final boolean addTask) {
        // Matches the extension anywhere in the name and only in these two spellings each, so a
        // name ending in ".Jpg" goes down the mp3 path.
        boolean isImageFile = filename.contains(".jpg") || filename.contains(".JPG") || filename.contains(".png") || filename.contains(".PNG") ? true : false;

        // On API 23 and above a missing WRITE_EXTERNAL_STORAGE grant returns -1 before any Realm
        // work.
        if (Build.VERSION.SDK_INT >= 23)
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                return -1;

        final Realm realm = Realm.getDefaultInstance();
        String origFileName = filename;
        RealmResults<DBIxInfo> ixInfoList;
        // Rows with a library id and state -100 are downloads in progress; an empty result is what
        // lets an mp3 through below.
        ixInfoList = realm.where(DBIxInfo.class).greaterThanOrEqualTo("musicDownloadId", 0).equalTo("musicDownloadState", -100).findAll();
        int tokenId = Comm_Params.DOWNLOAD_STATE_FAILED;
        AudienDownloadManager manager = AudienDownloadManager.getInstance(context);
        String destDir = AudienDownloadManager.getDirectoryPath();

        File file = new File(destDir + origFileName);

        // 이미 download 완료된 파일이면 삭제한다.
        if (file.exists()) {
            // This runs before the in-progress check, so an existing file of this name is removed
            // even when the call then returns -4 without registering a new task.
            file.delete();
        }

        // 진행 중인 mp3 다운로드가 없거나 이미지 파일인 경우에만 등록한다.
        if (ixInfoList.size() <= 0 || isImageFile) {
            // Extensions are removed before addTask, so "12.jpg" is registered as "12".
            origFileName = origFileName.replace(".mp3", "").replace(".JPG", "").replace(".jpg", "")
                    .replace(".png", "").replace(".PNG", "");
            if (addTask) {
                // overwrite is true, and priority is true only for images, so covers are queued
                // with priority.
                tokenId = manager.addTask(origFileName, fileUrl, true, isImageFile);
            }
            final int tokenFinal = tokenId;
            final boolean isImage = isImageFile;

            final String finalOrigFileName = origFileName;
            // executeTransaction commits when the body returns and cancels the transaction if it
            // throws; the body needs effectively final copies, hence the final locals above.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    if (isImage) {
                        // The stripped name must be all digits because it is parsed as the product
                        // id; "12" finds product 12 and sets its image state to -100.
                        int prodId = Integer.parseInt(finalOrigFileName);
                        RealmResults<DBProductInfo> dbProductResults = realm.where(DBProductInfo.class)
                                .equalTo("prodId", prodId).findAll();
                        if (dbProductResults.size() > 0) {
                            DBProductInfo mDbProductItem = dbProductResults.first();
                            mDbProductItem.setImageDownloadState(-100);
                        }
                    } else {
                        RealmResults<DBProductInfo> dbProductResults = realm.where(DBProductInfo.class)
                                .equalTo("prodId", pdid).findAll();
                        if (dbProductResults.size() > 0) {
                            // Sets the static product title from the product row, so the
                            // notification for this task shows it.
                            mDownloadProductTitle = dbProductResults.get(0).getProdNm();
                        }
                        RealmResults<DBIxInfo> dbIndexResults = realm.where(DBIxInfo.class)
                                .equalTo("fileUrl", fileUrl).findAll();
                        if (dbIndexResults.size() > 0) {
                            DBIxInfo dbIndexItem = dbIndexResults.first();
                            mDownloadProductIndexTitle = dbIndexItem.getIxDesc();
                            // Links the chapter row to the library task through musicDownloadId
                            // and sets state -2; the callbacks find the row by this id later.
                            dbIndexItem.setMusicDownloadId(tokenFinal);
                            dbIndexItem.setMusicDownloadState(-2);
                        }
                    }
                }
            });

        } else {
            tokenId = Comm_Params.DOWNLOAD_STATE_PENDING;
        }

        if (realm != null && !realm.isClosed()) {
            realm.close();
        }

        // Returns -1 without storage permission, -4 when another mp3 is running and -2 when
        // nothing was registered. Otherwise it returns whatever addTask returned.
        return tokenId;
    }

    /**
     * Scans the root and returns the first file whose name contains the product id digits and
     * ".JPG" or "PNG" in any case, or null. The match is by substring, so for product 12 a file
     * named for 312 also matches, and which one comes first depends on listFiles order; listFiles
     * returns null when the root does not exist.
     */
    public String getCoverImageFileFullPath(int productId) {

        StringBuffer lableName = new StringBuffer();
        lableName.append(productId);

        File myFiles = new File(DIR_PATH_FILES_AUDIEN_DATA);
        File[] fileList = myFiles.listFiles();
        for (int idx = 0; idx < fileList.length; idx++) {
            String fileName = fileList[idx].getName();
            if (fileName.contains(lableName.toString()) && (fileName.toUpperCase().contains(".JPG") || fileName.toUpperCase().contains("PNG"))) {
                return fileList[idx].getAbsolutePath();
            }
        }

        return null;
    }

    /**
     * Returns the first mp3 in the root whose name contains the product id, the logged-in user id
     * and the index id, or null; all three are substring checks, and with several matches the
     * result depends on listFiles order.
     */
    public String getIndexFileFullPaths(int productId, int ixId) {

        String selectedFilePath = null;
        // User id from the stored login; a file name must contain it to match.
        String userId = AuthUtils.getInstance().getLoginDataFromDB(context).getUserId();

        File myFiles = new File(DIR_PATH_FILES_AUDIEN_DATA);
        File[] fileList = myFiles.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return (name.contains(".mp3") && name.contains(String.valueOf(productId)) &&
                        name.contains(String.valueOf(userId)) &&
                        name.contains(String.valueOf(ixId)));
            }
        });

        if (fileList.length > 0) {
            selectedFilePath = fileList[0].getAbsolutePath();
            AudienLog.d("YLHAN", "selected file :: > " + selectedFilePath);
        }


        return selectedFilePath;
    }

    /**
     * Collects every mp3 whose name contains the product id digits, in listFiles order; the list
     * is empty when none match.
     */
    public ArrayList<String> getIndexFileFullPaths(final int productId) {
        ArrayList<String> selectedFilePathes = new ArrayList<>();

        File myFiles = new File(DIR_PATH_FILES_AUDIEN_DATA);
        File[] fileList = myFiles.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return (name.contains(".mp3")
                        && name.contains(String.valueOf(productId)));
            }
        });

        for (int i = 0; i < fileList.length; i++) {
            selectedFilePathes.add(fileList[i].getAbsolutePath());
        }

        return selectedFilePathes;
    }

    /**
     * Marks the task's rows as running (-100) before telling listeners, so a listener reading
     * Realm sees the new state; then, for an mp3 task with a positive id, broadcasts ON so the
     * receiver posts the progress notification.
     */
    @Override
    public void OnDownloadStarted(long downLoadId) {
        //다운로드 시작 시 필요한 처리.

        Realm realm = Realm.getDefaultInstance();
        // Rows are found by the library id that downloadFile stored as musicDownloadId.
        RealmResults<DBIxInfo> ixInfoList = realm.where(DBIxInfo.class).equalTo("musicDownloadId", downLoadId).findAll();
        realm.beginTransaction();

        for (DBIxInfo info : ixInfoList) {
            info.setMusicDownloadState(-100);
        }
        realm.commitTransaction();
        realm.close();


        for (int i = 0; i < onDownloadManagerListener.size(); i++) {
            onDownloadManagerListener.get(i).OnDownloadStarted(downLoadId);
        }

        try {
            final ReportStructure structure = downloadManagerPro.singleDownloadStatus((int) downLoadId);
            // Null report or type is checked here; in the other callbacks such a case ends in the
            // catch block.
            if (structure != null && structure.type != null) {
                // The type is upper-cased first, so "mp3" and "MP3" both count.
                if (downLoadId > 0 && structure.type.toUpperCase().equals("MP3")) {
                    showDownloadNoti(downLoadId, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }

    /**
     * Paused rows get -200; for mp3 tasks a STOP broadcast turns notification 100 into the paused
     * one.
     */
    @Override
    public void OnDownloadPaused(long downLoadId) {
        //다운로드 퍼즈 시 필요한 처리.
        Realm realm = Realm.getDefaultInstance();
        RealmResults<DBIxInfo> ixInfoList = realm.where(DBIxInfo.class).equalTo("musicDownloadId", downLoadId).findAll();
        realm.beginTransaction();

        for (DBIxInfo info : ixInfoList) {
            info.setMusicDownloadState(-200);
        }
        realm.commitTransaction();
        realm.close();

        for (int i = 0; i < onDownloadManagerListener.size(); i++) {
            onDownloadManagerListener.get(i).OnDownloadPaused(downLoadId);
        }
        try {
            final ReportStructure structure = downloadManagerPro.singleDownloadStatus((int) downLoadId);
            if (downLoadId > 0 && structure.type.toUpperCase().equals("MP3")) {
                updateDownloadNotiStop(downLoadId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs for every progress report: each call opens a Realm, writes the rows in a transaction,
     * notifies listeners and broadcasts the progress, so the notification is rebuilt on every
     * call.
     */
    @Override
    public void onDownloadProcess(long downLoadId, double pProgress, long downloadedLength) {
        //다운로드 진행 시 Callback. 해당 downLoadId File에 대한 처리.
        Realm realm = Realm.getDefaultInstance();
        RealmResults<DBIxInfo> ixInfoList = realm.where(DBIxInfo.class).equalTo("musicDownloadId", downLoadId).findAll();
        realm.beginTransaction();

        for (DBIxInfo info : ixInfoList) {
            // musicDownloadBytes gets the progress value cut to int, so 42.9 is stored as 42;
            // downloadedLength is not written.
            info.setMusicDownloadBytes((int) pProgress);
            // State is written again as -100 on every report.
            info.setMusicDownloadState(-100);
        }

        realm.commitTransaction();
        realm.close();


        for (int i = 0; i < onDownloadManagerListener.size(); i++) {
            onDownloadManagerListener.get(i).onDownloadProcess(downLoadId, pProgress, downloadedLength);
        }
        try {
            final ReportStructure structure = downloadManagerPro.singleDownloadStatus((int) downLoadId);
            if (downLoadId > 0 && structure.type.toUpperCase().equals("MP3")) {
                updateDownloadNotiProgress(downLoadId, pProgress);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return;
    }

    /**
     * Leaves Realm alone; the change to state 1 happens in OnDownloadCompleted. For mp3 tasks it
     * broadcasts DONE, which ends with notification 100 removed and notification 200 posted.
     */
    @Override
    public void OnDownloadFinished(long downLoadId) {
        //다운로드 완료 시 필요한 처리. 다운로드가 완료된 File에 대한 처리.
        for (int i = 0; i < onDownloadManagerListener.size(); i++) {
            onDownloadManagerListener.get(i).OnDownloadFinished(downLoadId);
        }
        try {
            final ReportStructure structure = downloadManagerPro.singleDownloadStatus((int) downLoadId);
            if (downLoadId > 0 && structure.type.toUpperCase().equals("MP3")) {
                updateDownloadNotiDone(downLoadId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }

    @Override
    public void OnDownloadRebuildStart(long downLoadId) {
        // Forwarded only; neither Realm nor the notifications change.
        for (int i = 0; i < onDownloadManagerListener.size(); i++) {
            onDownloadManagerListener.get(i).OnDownloadRebuildStart(downLoadId);
        }
        return;
    }

    @Override
    public void OnDownloadRebuildFinished(long downLoadId) {
        // Forwarded only; neither Realm nor the notifications change.
        for (int i = 0; i < onDownloadManagerListener.size(); i++) {
            onDownloadManagerListener.get(i).OnDownloadRebuildFinished(downLoadId);
        }
        return;
    }

    /**
     * Handles only types containing the lowercase "mp3": their rows become 1, one analytics event
     * is logged per row, the next queued chapter starts and then listeners are told. The check is
     * case-sensitive, unlike the upper-cased checks in the other callbacks, and other types reach
     * no listener.
     */
    @Override
    public void OnDownloadCompleted(long downLoadId) {
        // The report is used without a null check, so the library must still hold one for this id.
        final ReportStructure state = singleDownloadStatus((int) downLoadId);
        final String fileName = state.name;
        final String fileType = state.type;
        android.util.Log.d("AudienDownloadManager", "Completed : " + downLoadId + ", " + fileName + ", " + fileType);
        if (fileType.contains("mp3")) {
            Realm realm = Realm.getDefaultInstance();
            RealmResults<DBIxInfo> ixInfoList = realm.where(DBIxInfo.class).equalTo("musicDownloadId", downLoadId).findAll();
            realm.beginTransaction();

            for (DBIxInfo info : ixInfoList) {
                info.setMusicDownloadState(1);
                // analytics data download 항목 증가
                AudienAnalytics instace = AudienAnalytics.getInstace(context);
                // Logged inside the open transaction, once for each row found.
                instace.loggingDownloadInfo(info.getPdId(), info.getClId(), info.getClSize());
            }
            realm.commitTransaction();

            realm.close();

            // Runs after the commit, so the finished row is already 1 and no longer counts as
            // running when downloadFile looks for -100 rows.
            downloadNextIxFile(context);
            // Listeners hear of the completion after the next chapter has already been started.
            for (int i = 0; i < onDownloadManagerListener.size(); i++) {
                onDownloadManagerListener.get(i).OnDownloadCompleted(downLoadId);
            }
        }
    }

    /**
     * Same Realm change as a pause (-200) but without a notification broadcast, so notification
     * 100 keeps its last progress.
     */
    @Override
    public void connectionLost(long downLoadId) {
        //네트웨크 연결이 끊어진 경우 처리.
        Realm realm = Realm.getDefaultInstance();
        RealmResults<DBIxInfo> ixInfoList = realm.where(DBIxInfo.class).equalTo("musicDownloadId", downLoadId).findAll();
        realm.beginTransaction();

        for (DBIxInfo info : ixInfoList) {
            info.setMusicDownloadState(-200);
        }
        realm.commitTransaction();
        realm.close();


        for (int i = 0; i < onDownloadManagerListener.size(); i++) {
            onDownloadManagerListener.get(i).connectionLost(downLoadId);
        }

        return;
    }

    public void addOnDownloadManagerListener(DownloadManagerListener downloadManagerListener) {
        // SparseArray.append with a key that is already present replaces its value, so every call
        // stores at key 0 and the array holds at most one listener, the newest.
        onDownloadManagerListener.append(0, downloadManagerListener);
    }

    public void getOnDownloadManagerListener(int index) {
        onDownloadManagerListener.get(index);
    }

    public void removeOnDownloadManagerListener(DownloadManagerListener downloadManagerListener) {
        // indexOfValue gives a position, or -1 if absent, and remove takes a key; with entries
        // only at key 0, position 0 and key 0 are the same entry, and -1 removes nothing.
        int index = onDownloadManagerListener.indexOfValue(downloadManagerListener);
        onDownloadManagerListener.remove(index);
    }

    public void removeAllOnDownloadManagerListener() {
        onDownloadManagerListener.clear();
    }


    /**
     * Rental and download with the stored login: asks the server for the rental state of prodId
     * and, for result 0 with a matching product, asks the user to confirm before requestRental.
     * Code 2005 offers to open ActivityDownloadProduct with isNeedDownload set, 2017 and 2016 show
     * their own single-button messages, and any other code shows the server message followed by
     * the code, e.g. "msg[1234]".
     */
    public static final void downloadProduct(final Context context, final int prodId) {
        BeanLibraryLoginInfo loginData = AuthUtils.getInstance().getLoginDataFromDB(context);

        ApiManager.getInstance().getApiResponse(BeanUserRentalCheckModel.class,
                ApiManager.getInstance().getApiService(context).getUserProductRentalCheck(ApiConstant.getBaseApiParam(),
                        loginData.getPaId(), loginData.getUserId(), prodId),
                new IHttpListener() {
                    @Override
                    public void onSuccess(int resultCode, String message, Object objData) {
                        if (resultCode == 0) {
                            BeanUserRentalCheckModel item = (BeanUserRentalCheckModel) objData;
                            if (item.mProduct != null) {
                                final String expiredDate = item.rentalExpireDt;
                                final int pdId = item.mProduct.getPdId();
                                final String productName = item.mProduct.getProdNm();

                                // The response must describe the same product; otherwise nothing
                                // is shown.
                                if (prodId == pdId) {
                                    String txtMsg = "";
                                    if (productName != null && !productName.isEmpty()) {
                                        // Quotes the name on its own line before the question, so
                                        // a product named Foo gives "Foo" in quotes, a newline,
                                        // then the prompt text.
                                        txtMsg = String.format("\"%s\" \n", productName);
                                        txtMsg += context.getString(R.string.arert_do_you_want_rental);

                                    } else {
                                        txtMsg = context.getString(R.string.arert_do_you_want_rental);
                                    }

                                    DialogCommon dialog = DialogCommon.newInstance(context, txtMsg, new DialogCommon.OnDialogButtonClickListener() {
                                        @Override
                                        public void onClickedPositive(Dialog dialog, Bundle args) {
                                            dialog.dismiss();
                                            // The rental request, and with it the download, starts
                                            // only after the user taps OK.
                                            requestRental(context, pdId, expiredDate);
                                        }

                                        @Override
                                        public void onClickedNegative(Dialog dialog, Bundle args) {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onCreated(DialogCommon dialog, Bundle args) {
                                            dialog.getBtnNegative().setText(context.getString(R.string.cancel));
                                            dialog.getBtnPositive().setText(context.getString(R.string.ok));
                                        }

                                        @Override
                                        public void onCanceled(Dialog dialog, Bundle args) {

                                        }
                                    });

                                    dialog.show();
                                }
                            }
                        } else if (resultCode == 2005) {
                            BeanUserRentalCheckModel item = (BeanUserRentalCheckModel) objData;
                            final String expiredDate = item.rentalExpireDt;

                            DialogCommon dialog = DialogCommon.newInstance(context, context.getString(R.string.alert_already_donwload), new DialogCommon.OnDialogButtonClickListener() {
                                @Override
                                public void onClickedPositive(Dialog dialog, Bundle args) {
                                    dialog.dismiss();

                                    Intent intent = new Intent(context, ActivityDownloadProduct.class);
                                    intent.putExtra("isNeedDownload", true);
                                    // prodId goes as a String extra, not as an int.
                                    intent.putExtra("prodId", String.valueOf(prodId));
                                    intent.putExtra("expireDt", expiredDate);
                                    context.startActivity(intent);
                                }

                                @Override
                                public void onClickedNegative(Dialog dialog, Bundle args) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCreated(DialogCommon dialog, Bundle args) {
                                    dialog.getBtnNegative().setText(context.getString(R.string.cancel));
                                    dialog.getBtnPositive().setText(context.getString(R.string.ok));
                                }

                                @Override
                                public void onCanceled(Dialog dialog, Bundle args) {

                                }
                            });

                            dialog.show();

                        } else if (resultCode == 2017) {
                            DialogCommon dialog = DialogCommon.newInstance(context, context.getString(R.string.alert_cannot_rental_book_anymore), new DialogCommon.OnDialogButtonClickListener() {
                                @Override
                                public void onClickedPositive(Dialog dialog, Bundle args) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onClickedNegative(Dialog dialog, Bundle args) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCreated(DialogCommon dialog, Bundle args) {
                                    dialog.setNagativeButtonVisible(false);
                                    dialog.getBtnPositive().setText(context.getString(R.string.ok));
                                }

                                @Override
                                public void onCanceled(Dialog dialog, Bundle args) {

                                }
                            });

                            dialog.show();
                        } else if (resultCode == 2016) {
                            DialogCommon dialog = DialogCommon.newInstance(context, context.getString(R.string.alert_cannot_rental_book_anymore_not_available_book), new DialogCommon.OnDialogButtonClickListener() {
                                @Override
                                public void onClickedPositive(Dialog dialog, Bundle args) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onClickedNegative(Dialog dialog, Bundle args) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCreated(DialogCommon dialog, Bundle args) {
                                    dialog.setNagativeButtonVisible(false);
                                    dialog.getBtnPositive().setText(context.getString(R.string.ok));
                                }

                                @Override
                                public void onCanceled(Dialog dialog, Bundle args) {

                                }
                            });

                            dialog.show();
                        } else {
                            Toast.makeText(context, message + "[" + resultCode + "]", Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onFail(int resultCode, String message, Object objData) {
                        // Transport failure: the generic server error text followed by the code in
                        // brackets.
                        Toast.makeText(context, context.getString(R.string.str_fail_from_server) + "[" + resultCode + "]", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Registers the rental with the server and, on result 0, runs the three-argument runDownload
     * at once on the callback's thread; that fetches product detail and starts the chapter
     * downloads.
     */
    public static final void requestRental(final Context context, final int prodId, final String expiredDate) {
        BeanLibraryLoginInfo loginData = AuthUtils.getInstance().getLoginDataFromDB(context);

        ApiManager.getInstance().getApiResponse(BeanUserRentalCheckModel.class,
                ApiManager.getInstance().getApiService(context).getUserProductRentalDownload(ApiConstant.getBaseApiParam(),
                        loginData.getPaId(), loginData.getUserId(), prodId, 1),
                new IHttpListener() {
                    @Override
                    public void onSuccess(int resultCode, String message, Object objData) {
                        if (resultCode == 0) {
                            // run() executes the Runnable directly; no new thread is started.
                            AudienDownloadManager.runDownload(context, prodId, expiredDate).run();
                        } else {
                            Toast.makeText(context, context.getString(R.string.str_fail_from_server) + "[" + resultCode + "]", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFail(int resultCode, String message, Object objData) {
                        Toast.makeText(context, context.getString(R.string.str_fail_from_server) + "[" + resultCode + "]", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Variant with explicit paId and userId and no confirmation: result 0 with a matching product
     * goes straight to requestRentalFromFavorite. Codes 2005, 2017, 2016 and the rest are handled
     * as in downloadProduct, except that the 2005 intent also carries paId and userId.
     */
    public static final void downloadProductFromFavorite(final Context context, final int prodId,
                                                         final String paId, final String userId) {

        ApiManager.getInstance().getApiResponse(BeanUserRentalCheckModel.class,
                ApiManager.getInstance().getApiService(context).getUserProductRentalCheck(ApiConstant.getBaseApiParam(),
                        paId, userId, prodId),
                new IHttpListener() {
                    @Override
                    public void onSuccess(int resultCode, String message, Object objData) {
                        if (resultCode == 0) {
                            BeanUserRentalCheckModel item = (BeanUserRentalCheckModel) objData;
                            final int pdId = item.mProduct.getPdId();

                            if (prodId == pdId) {
                                requestRentalFromFavorite(context, pdId, item.rentalExpireDt, paId, userId);
                            }
                        } else if (resultCode == 2005) {
                            BeanUserRentalCheckModel item = (BeanUserRentalCheckModel) objData;
                            final String expiredDate = item.rentalExpireDt;

                            DialogCommon dialog = DialogCommon.newInstance(context, context.getString(R.string.alert_already_donwload), new DialogCommon.OnDialogButtonClickListener() {
                                @Override
                                public void onClickedPositive(Dialog dialog, Bundle args) {
                                    dialog.dismiss();

                                    Intent intent = new Intent(context, ActivityDownloadProduct.class);
                                    intent.putExtra("isNeedDownload", true);
                                    intent.putExtra("prodId", String.valueOf(prodId));
                                    intent.putExtra("expireDt", expiredDate);
                                    intent.putExtra("paId", paId);
                                    intent.putExtra("userId", userId);
                                    context.startActivity(intent);
                                }

                                @Override
                                public void onClickedNegative(Dialog dialog, Bundle args) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCreated(DialogCommon dialog, Bundle args) {
                                    dialog.getBtnNegative().setText(context.getString(R.string.cancel));
                                    dialog.getBtnPositive().setText(context.getString(R.string.ok));
                                }

                                @Override
                                public void onCanceled(Dialog dialog, Bundle args) {

                                }
                            });

                            dialog.show();

                        } else if (resultCode == 2017) {
                            DialogCommon dialog = DialogCommon.newInstance(context, context.getString(R.string.alert_cannot_rental_book_anymore), new DialogCommon.OnDialogButtonClickListener() {
                                @Override
                                public void onClickedPositive(Dialog dialog, Bundle args) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onClickedNegative(Dialog dialog, Bundle args) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCreated(DialogCommon dialog, Bundle args) {
                                    dialog.setNagativeButtonVisible(false);
                                    dialog.getBtnPositive().setText(context.getString(R.string.ok));
                                }

                                @Override
                                public void onCanceled(Dialog dialog, Bundle args) {

                                }
                            });

                            dialog.show();
                        } else if (resultCode == 2016) {
                            DialogCommon dialog = DialogCommon.newInstance(context, context.getString(R.string.alert_cannot_rental_book_anymore_not_available_book), new DialogCommon.OnDialogButtonClickListener() {
                                @Override
                                public void onClickedPositive(Dialog dialog, Bundle args) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onClickedNegative(Dialog dialog, Bundle args) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCreated(DialogCommon dialog, Bundle args) {
                                    dialog.setNagativeButtonVisible(false);
                                    dialog.getBtnPositive().setText(context.getString(R.string.ok));
                                }

                                @Override
                                public void onCanceled(Dialog dialog, Bundle args) {

                                }
                            });

                            dialog.show();
                        } else {
                            Toast.makeText(context, message + "[" + resultCode + "]", Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onFail(int resultCode, String message, Object objData) {
                        Toast.makeText(context, context.getString(R.string.str_fail_from_server) + "[" + resultCode + "]", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * On result 0 it shows a single-button notice and starts the download only on OK; the
     * three-argument runDownload used there reads paId and userId from the stored login, not from
     * these parameters.
     */
    public static final void requestRentalFromFavorite(final Context context, final int prodId,
                                                       final String expiredDate, String paId, String userId) {

        ApiManager.getInstance().getApiResponse(BeanUserRentalCheckModel.class,
                ApiManager.getInstance().getApiService(context).getUserProductRentalDownload(ApiConstant.getBaseApiParam(),
                        paId, userId, prodId, 1),
                new IHttpListener() {
                    @Override
                    public void onSuccess(int resultCode, String message, Object objData) {
                        if (resultCode == 0) {
                            DialogCommon dialog = DialogCommon.newInstance(context, context.getString(R.string.alert_rental_download_ok_description), new DialogCommon.OnDialogButtonClickListener() {
                                @Override
                                public void onClickedPositive(Dialog dialog, Bundle args) {
                                    dialog.dismiss();
                                    //대여 다운로드를 한 후 다운로드 진행.
                                    AudienDownloadManager.runDownload(context, prodId, expiredDate).run();
                                }

                                @Override
                                public void onClickedNegative(Dialog dialog, Bundle args) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCreated(DialogCommon dialog, Bundle args) {
                                    dialog.setNagativeButtonVisible(false);
                                    dialog.getBtnPositive().setText(context.getString(R.string.ok));
                                }

                                @Override
                                public void onCanceled(Dialog dialog, Bundle args) {

                                }
                            });

                            dialog.show();
                        } else {
                            Toast.makeText(context, context.getString(R.string.str_fail_from_server) + "[" + resultCode + "]", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFail(int resultCode, String message, Object objData) {
                        Toast.makeText(context, context.getString(R.string.str_fail_from_server) + "[" + resultCode + "]", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Fetches product detail and downloads the cover again only when the jpg-named file is missing
     * from the root; a png cover with that id is not looked for, and the listener is passed on to
     * downloadImageFile.
     */
    public static void actionRetryImageDownload(final Context context, final int pdId, final AudienDownloadManager.OnContentsDownloadListener listener) {
        BeanLibraryLoginInfo loginData = AuthUtils.getInstance().getLoginDataFromDB(context);

        ApiManager.getInstance().getApiResponse(BeanProductItem.class,
                ApiManager.getInstance().getApiService(context).getProductDetail(ApiConstant.getBaseApiParam(),
                        loginData.getPaId(), loginData.getUserId(), pdId),
                new IHttpListener() {
                    @Override
                    public void onSuccess(int resultCode, String message, Object objData) {
                        if (resultCode == 0) {
                            BeanProductItem item = (BeanProductItem) objData;

                            final String imageFileName = String.format(context.getString(R.string.format_file_name_jpg), pdId);
                            String destDir = AudienDownloadManager.getDirectoryPath();
                            File imageFile = new File(destDir + imageFileName);

                            // Image file 이 없으면 재시도한다.
                            if (!imageFile.exists()) {
                                // downloadImageFile picks a png or jpg name from the URL, so the
                                // file it writes can differ from the jpg name tested above.
                                AudienDownloadManager.downloadImageFile(context, item.mProduct.getPdId(), item.mProduct.getFullImageUrl(), listener);
                            }
                        }
                    }

                    @Override
                    public void onFail(int resultCode, String message, Object objData) {
                    }
                });
    }

    /**
     * Plain HTTP download of one URL into one file on AsyncTask's background thread, used for
     * cover images outside the library and without Realm updates. It is an inner class, so it
     * needs an enclosing instance, which downloadContentsImageFile supplies.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {

        private Context context;
        private String  mUrl;
        private String  mFilePath;
        private OnContentsDownloadListener mListener;

        public DownloadTask(Context context) {
            this.context = context;
        }

        /**
         * mUrl is only handed to the listener; the URL actually fetched is the first execute
         * argument.
         */
        public void setUrl(String url, String filePath) {
            this.mUrl = url;
            this.mFilePath = filePath;
        }

        public void setOnDownloadListener(OnContentsDownloadListener listener) {
            mListener = listener;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                // downloadContentsImageFile passes the same URL to setUrl and to execute, so both
                // agree.
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }
                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();
                // download the file
                input = connection.getInputStream();

                // Opening the stream creates or empties the target file; this happens only after
                // the 200 check has passed.
                output = new FileOutputStream(mFilePath);

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                // Copies up to 4096 bytes at a time until read returns -1 at the end of the
                // stream.
                while ((count = input.read(data)) != -1) {
                    // allow canceling with back button
                    if (isCancelled()) {
                        // A cancelled task closes the input and returns; the finally block still
                        // runs.
                        input.close();
                        return null;
                    }
                    // Example: 2048 of 8192 bytes publishes 2048 * 100 / 8192 = 25; total is a
                    // long, so the multiplication does not overflow for large files.
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // An exception becomes the result string; onPostExecute does not read it.
                return e.toString();
            } finally {
                // Runs on every exit, including non-200, exception and cancel, on the background
                // thread; the listener must be non-null, and onSuccess marks the end of an
                // attempt, whether or not a file was written.
                mListener.onSuccess(mUrl);
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        @Override
        protected void onPostExecute(String result) {

        }

    }

    /**
     * Continues once product detail is known: for a product not yet in Realm it fetches the cover
     * if neither jpg nor png exists and stores the product row, then refreshes the chapter rows
     * through addIxList and, in that callback, starts every chapter not complete, queued or
     * running. The Realm passed in is closed at the end of the callback.
     */
    public static void actionDownload(final Context context, final Realm realm, long fixExpireDate, BeanAudioBookDetailProduct beanProduct, BeanAudioBookDetailBb bbVal) {
        final BeanAudioBookDetailProduct tempProduct = beanProduct;
        // An existing product row skips the cover and the insert; the chapters are still refreshed
        // below.
        RealmResults<DBProductInfo> dbResults = realm.where(DBProductInfo.class).equalTo("prodId", tempProduct.getPdId()).findAll();
        if (dbResults.size() <= 0) {
            String destDir = AudienDownloadManager.getDirectoryPath();
            String imageFileName = String.format(context.getString(R.string.format_file_name_jpg), tempProduct.getPdId());
            String imageFileName_png = String.format(context.getString(R.string.format_file_name_png), tempProduct.getPdId());
            File jpgImageFile = new File(destDir + imageFileName);
            File pngImageFile = new File(destDir + imageFileName_png);

            // 이미지 파일이 무조건 존재하지 않는 경우에만 다운로드 한다.
            if (!jpgImageFile.exists() && !pngImageFile.exists())
                AudienDownloadManager.downloadImageFile(context, tempProduct.getPdId(), tempProduct.getFullImageUrl(), new AudienDownloadManager.OnContentsDownloadListener() {
                    @Override
                    public void onSuccess(String url) {

                    }

                    @Override
                    public void onError() {

                    }
                });

            // Author and publisher prefer the bb values and fall back to the product's when those
            // are empty or null.
            final String author = TextUtils.isEmpty(bbVal.getAuthor()) ? tempProduct.getAuthor() : bbVal.getAuthor();
            final String publisher = TextUtils.isEmpty(bbVal.getPublisher()) ? tempProduct.getPublisher() : bbVal.getPublisher();

            // The size is stored divided by 1024, so 2,097,152 becomes 2048; the current time is
            // stored alongside it.
            DBConnectModule.dbAddDownloadList(realm, tempProduct.getPdId(), tempProduct.getProdNm(),
                    bbVal.getSynopsis(), author, publisher,
                    fixExpireDate, tempProduct.getRt(), tempProduct.getRtStr(),
                    (tempProduct.getFileSize() / 1024), System.currentTimeMillis(),
                    tempProduct.getPreListen());
        }

        // addIxList is asynchronous; everything after this call happens in its callback.
        addIxList(context, realm, tempProduct.getPdId(), fixExpireDate,  new IOnDataResponseListener() {
            @Override
            public void onSuccessDataResponsed(View view, Bundle bundle) {
                // False when the chapter list was empty; then only the failure toast is shown.
                if (bundle.getBoolean("bundle_bool_onsuccess")) {
                    // 다운로드 전 WIFI, 3G 데이터 사용 체크
                    if(!Comm_Prefs.getInstance(context).isUsedData()){
                        if (!NetworkManager.checkConnectedWiFi() && BaseActivity.class.isInstance(context)){
                            if(((BaseActivity) context).showWarningUsingDataDialog())
                                return;
                        }

                    }else {
                        // With the preference on and no WiFi the context is cast to BaseActivity,
                        // so this path needs a BaseActivity context; a false check ends here.
                        if (!NetworkManager.checkConnectedWiFi()){
                            boolean bCheckData = ((BaseActivity) context).checkDataDownload(new BaseActivity.OnCheckerListener() {
                                @Override
                                public void onResultError() {

                                }

                                @Override
                                public void onResultOK() {

                                }
                            });
                            if(!bCheckData){
                                return;
                            }

                        }
                    }

                    int downloadStartCount = 0;
                    RealmResults<DBIxInfo> ixInfoList = Realm.getDefaultInstance().where(DBIxInfo.class).equalTo("pdId", tempProduct.getPdId()).findAll();
                    for (DBIxInfo ixInfo : ixInfoList) {
                        // Picks rows with a negative state other than -4 (queued) and -100
                        // (running), so completed rows (1) are skipped and paused (-200) or
                        // registered (-2) ones are tried again.
                        if (ixInfo.getMusicDownloadState() < 0 && ixInfo.getMusicDownloadState() != -4
                                && ixInfo.getMusicDownloadState() != -100) {
                            // Passes true as the add flag. See downloadFile for what that flag
                            // changes.
                            int retVal = AudienDownloadManager.downloadMp3File(context, tempProduct.getPdId(), ixInfo.getClId(), ixInfo.getFileUrl(), true);
                            // Counts attempts, not successful starts: a queued or failed result
                            // still adds one.
                            downloadStartCount++;
                            // Stops on the permission code, so the permission request is made once
                            // instead of once per chapter.
                            if (retVal == Comm_Params.DOWNLOAD_STATE_PERMISSION)// 쓰기 권한이 없으면..
                                break;
                        }
                    }

                    // No attempt means every chapter row was complete, queued or running; a
                    // single-button dialog reports it.
                    if (downloadStartCount < 1) {
                        DialogCommon dialog = DialogCommon.newInstance(context, context.getString(R.string.alert_before_downloaded), new DialogCommon.OnDialogButtonClickListener() {
                            @Override
                            public void onClickedPositive(Dialog dialog, Bundle args) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onClickedNegative(Dialog dialog, Bundle args) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onCreated(DialogCommon dialog, Bundle args) {
                                dialog.setNagativeButtonVisible(false);
                                dialog.getBtnPositive().setText(context.getString(R.string.ok));
                            }

                            @Override
                            public void onCanceled(Dialog dialog, Bundle args) {

                            }
                        });
                        dialog.show();

                    } else {
                        // Opens the product detail screen only if the product row exists, with
                        // prod_id as an int extra.
                        RealmResults<DBProductInfo> productInfoList = realm.where(DBProductInfo.class).equalTo("prodId", tempProduct.getPdId()).findAll();
                        if (productInfoList.size() > 0) {
                            Intent intent = new Intent(context, ActivityDownloadProductDetail.class);
                            intent.putExtra("prod_id", tempProduct.getPdId());
                            context.startActivity(intent);
                        }
                    }
                } else {
                    Toast.makeText(context, "DB저장 실패", Toast.LENGTH_SHORT).show();
                }


                // Closes the Realm opened in the network overload of actionDownload, after the
                // last Realm query of this flow.
                if (realm != null && !realm.isClosed()) {
                    realm.close();
                }
            }
        });
    }

    public static boolean checkDownloadSizeAvailable(Context context, RealmResults<DBIxInfo> itemList) {
        long downloadTotalSize = 0;
        for (DBIxInfo targetInfo : itemList) {
            downloadTotalSize += targetInfo.getClSize();
        }

        boolean hasEnoughMemory = StorageManager.getInstance(context).hasEnoughMemory(downloadTotalSize);

        if (hasEnoughMemory) {

        }

        return false;
    }

    /**
     * Requests the product's chapter list and inserts a DBIxInfo row for each chapter with no row
     * yet for (pdId, clId); existing rows keep their download state. On result 0 the listener gets
     * a Bundle whose bundle_bool_onsuccess is true when the list had at least one chapter; other
     * codes and failures never reach the listener.
     */
    private static void addIxList(final Context context, final Realm realm, final int pdid, final long fixExpireDate, final IOnDataResponseListener listener) {
        BeanLibraryLoginInfo loginData = AuthUtils.getInstance().getLoginDataFromDB(context);

        ApiManager.getInstance().getApiResponse(BeanProductItemIndex.class,
                ApiManager.getInstance().getApiService(context).getProductDetailIndex(ApiConstant.getBaseApiParam(),
                        loginData.getPaId(), loginData.getUserId(), pdid, false, Integer.MAX_VALUE, 1, "IX000001"),
                new IHttpListener() {
                    @Override
                    public void onSuccess(int resultCode, String message, Object objData) {
                        if (resultCode == 0) {
                            BeanProductItemIndex item = (BeanProductItemIndex) objData;
                            boolean onsuccess = false;
                            for (int i = 0; i < item.mIndexList.size(); i++) {
                                BeanAudioBookDetailIxs ixInfo = item.mIndexList.get(i);
                                RealmResults<DBIxInfo> ixInfoList = realm.where(DBIxInfo.class).equalTo("pdId", pdid)
                                        .equalTo("clId", ixInfo.getClId()).findAll();
                                if (ixInfoList.size() <= 0) {
                                    // The row's user id comes from the cookie data, not from the
                                    // login row used for the request.
                                    String userId = Utils.getCookieUserData(context).get("userId");
                                    DBConnectModule.dbAddDownloadIx(realm, userId, ixInfo.getBkId(), pdid, ixInfo.getClId(),
                                            ixInfo.getMp3UrlForApp(), new Date().getTime(), fixExpireDate, ixInfo.getClRt(),
                                            ixInfo.getClSize(), ixInfo.getClRtStr(), -1L, -1,
                                            ixInfo.getIxDesc(), ixInfo.getIxSeq());
                                }
                                // Set for every chapter whether or not it was inserted, so it only
                                // shows that the list was not empty.
                                onsuccess = true;
                            }

                            if (listener != null) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("bundle_bool_onsuccess", onsuccess);
                                bundle.putInt("bundle_int_rescd", resultCode);
                                bundle.putString("bundle_int_resmsg", message);
                                listener.onSuccessDataResponsed(null, bundle);
                            }
                        }
                    }

                    @Override
                    public void onFail(int resultCode, String message, Object objData) {
                    }
                });
    }

    /**
     * Names the file from the mp3 format resource with pdId and clId, the same name
     * downloadNextIxFile builds, then registers and starts it through downloadForPlayInfo and
     * returns its code or task id.
     */
    private static int downloadMp3File(Context context, int pdId, int clId, String fileUrl, boolean addTask) {
        final String origFileName = String.format(context.getString(R.string.format_file_name_mp3), pdId, clId);

        return AudienDownloadManager.downloadForPlayInfo(context, pdId, origFileName, fileUrl, addTask);

    }

    /**
     * 이미지 파일 다운로드
     */
    private static void downloadImageFile(final Context context, final int pdId, final String url, OnContentsDownloadListener listener) {
        // A URL containing ".PNG" in any case gets the png file name, any other the jpg one.
        final String imageFileName = url.toUpperCase().contains(".PNG")
                ? String.format(context.getString(R.string.format_file_name_png), pdId)
                : String.format(context.getString(R.string.format_file_name_jpg), pdId);

        // Goes through the singleton because DownloadTask is an inner class; the wrapper forwards
        // onSuccess to the given listener if it is non-null and drops onError.
        AudienDownloadManager.getInstance(context).downloadContentsImageFile(context, url, AudienDownloadManager.getDirectoryPath(imageFileName), new OnContentsDownloadListener() {
            @Override
            public void onSuccess(String url) {
                if (listener != null)
                    listener.onSuccess(url);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Starts an AsyncTask, whose execute must be called on the main thread; on current Android
     * versions such tasks run one at a time on the shared serial executor.
     */
    public void downloadContentsImageFile(final Context context, String url, String filePath,
                                          OnContentsDownloadListener listener) {
        DownloadTask downloadTask = new DownloadTask(context);
        downloadTask.setUrl(url, filePath);
        downloadTask.setOnDownloadListener(listener);
        downloadTask.execute(url);
    }

    /**
     * Callback for cover downloads; DownloadTask calls onSuccess when an attempt ends and does not
     * call onError.
     */
    public interface OnContentsDownloadListener {
        void onSuccess(String url);

        void onError();
    }

}
