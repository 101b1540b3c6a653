/*
 * Sets up app-wide singletons at process start (preferences, API client, playlist, player,
 * network, Realm database, fonts, launcher shortcut, downloads) and releases media buttons and
 * downloads on terminate. It also acts as the player's completion listener, choosing the next
 * track from the shared PlayList. It keeps static state that other code relies on: the
 * media-button registration and a tag-keyed map of download progress listeners that callers add to
 * and read.
 */
package com.app.audiobook.startup.base.object;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Typeface;
import android.graphics.drawable.Icon;
import android.media.AudioManager;
import android.os.Build;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.setting.ActivityLibrary;
import com.app.audiobook.startup.base.Interface.IOnDataResponseListener;
import com.app.audiobook.startup.entry.player.BeanMusic;
import com.app.audiobook.startup.http.ApiClient;
import com.app.audiobook.startup.managers.NetworkManager;
import com.app.audiobook.startup.player.ExoMediaPlayer;
import com.app.audiobook.startup.player.PlayerCenter;
import com.app.audiobook.startup.receiver.BroadcastMediaButton;
import com.app.audiobook.startup.service.ServiceMediaButton;
import com.app.audiobook.startup.utils.AudienDBManager;
import com.app.audiobook.startup.utils.AudienDownloadManager;
import com.app.audiobook.startup.utils.AudienMigration;
import com.app.audiobook.startup.utils.Comm_Params;
import com.app.audiobook.startup.utils.Comm_Prefs;
import com.app.audiobook.startup.utils.PlayList;
import com.app.audiobook.startup.utils.Utils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;

public class BaseApplication extends Application implements ExoMediaPlayer.OnCompletionListener {

    /**
     * Kept static so unregisterAudioButtons can release the same receiver component that
     * registerAudioButtons stored.
     */
    static AudioManager mAudioManager;
    static ComponentName mReceiverComponent;

    private static HashMap<Object, IOnDataResponseListener> onDownloadProgressListener = new HashMap<>();

    /**
     * Guards unregisterAudioButtons: without it, a call before any registration would dereference
     * a null mAudioManager.
     */
    private static boolean bMediaButtonRegistered = false;

    @Override
    public void onCreate() {
        super.onCreate();

        Comm_Prefs commPrefs = Comm_Prefs.getInstance(this);
        ApiClient.newInstance(this);

        // Shuffle and repeat are reset to off on every process start.
        PlayList.getInstance(this).setShuffle(false);
        PlayList.getInstance(this).setRepeat(false);
        PlayerCenter.initPlayer(this);
        NetworkManager.initalize(this);

        // Realm must be initialised and given its default configuration before
        // AudienDBManager.initializeDB and any getDefaultInstance call below.
        Realm.init(this);
        RealmConfiguration realmConfig = new RealmConfiguration.Builder()
                .schemaVersion(6L)
                .migration(new AudienMigration())
                .build();
        Realm.setDefaultConfiguration(realmConfig);

        // When the stored migration version is below schema version 6, opening and closing the
        // default instance once makes Realm run AudienMigration now rather than on a later first
        // use.
        if (commPrefs.getMigrationVersion() < realmConfig.getSchemaVersion()) {
            Realm.getDefaultInstance().close();
        }

        // Load Fonts
        loadAppFonts();

        addShortcut();
        AudienDBManager.initializeDB();
        AudienDownloadManager.newInstance(this);
    }

    private void addShortcut() {
        // ShortcutManager exists only from API 25.
        if (Build.VERSION.SDK_INT >= 25) {
            ShortcutManager manager = getSystemService(ShortcutManager.class);
            Intent shortcutIntent = new Intent(BaseApplication.this, ActivityLibrary.class);
            shortcutIntent.setAction(Intent.ACTION_VIEW);
            shortcutIntent.putExtra("args_auto_login", false);
            shortcutIntent.putExtra("args_tab", "iaudienb2b://selectLibrary?tab=my");
            // Replaces all dynamic shortcuts with this single one, whose intent opens
            // ActivityLibrary on the my-library tab without auto login.
            manager.setDynamicShortcuts(Collections.singletonList(
                    new ShortcutInfo.Builder(this, "shortcut")
                            .setShortLabel(getString(R.string.str_library_view_my))
                            .setLongLabel(getString(R.string.str_library_view_my))
                            .setIcon(Icon.createWithResource(this, R.drawable.ico_shortcut_mylib))
                            .setIntent(shortcutIntent)
                            .build()
            ));

        }
    }

    /**
     * Starts the media-button service, then registers BroadcastMediaButton with the audio manager;
     * it does not check whether a registration is already active.
     */
    public static void registerAudioButtons(Context context) {
        ServiceMediaButton.startMediaButtonService(context);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mReceiverComponent = new ComponentName(context, BroadcastMediaButton.class);
        mAudioManager.registerMediaButtonEventReceiver(mReceiverComponent);
        bMediaButtonRegistered = true;
    }

    public static void unregisterAudioButtons(Context context) {
        if (bMediaButtonRegistered) {
            ServiceMediaButton.stopMediaButtonService(context);
            mAudioManager.unregisterMediaButtonEventReceiver(mReceiverComponent);
            bMediaButtonRegistered = false;
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Media buttons are released before the download manager is destroyed.
        unregisterAudioButtons(getApplicationContext());
        AudienDownloadManager.getInstance(this).destroy();
    }

    private void loadAppFonts() {
        // Fills the shared font map only when it exists and is empty, so repeated calls keep the
        // first Typefaces; keys 0, 1 and 2 hold the light, medium and regular weights.
        if (Comm_Params.ARRAY_FONT != null && Comm_Params.ARRAY_FONT.size() <= 0) {
            Comm_Params.ARRAY_FONT.put(0, Typeface.createFromAsset(getAssets(), "NotoSansCJKkr-Light_converted.otf"));
            Comm_Params.ARRAY_FONT.put(1, Typeface.createFromAsset(getAssets(), "NotoSansCJKkr-Medium_converted.otf"));
            Comm_Params.ARRAY_FONT.put(2, Typeface.createFromAsset(getAssets(), "NotoSansCJKkr-Regular_converted.otf"));
        }
    }

    @Override
    public void onCompletion(ExoMediaPlayer player) {
        PlayList playList = PlayList.getInstance(this);
        int loopFlag = playList.getPosition();
        int currentPosition = playList.getPosition();
        boolean isDownloadOnly = PlayerCenter.isPlayDownloadOnly(this);
        if (isDownloadOnly) {
            Realm db = Realm.getDefaultInstance();
            do {
                loopFlag = playList.moveToNext();
                BeanMusic musicModel = playList.getMusic();
                int prodId = musicModel.getProdId();
                int clipId = musicModel.getClipId();
                String path = AudienDownloadManager.getDirectoryPath(String.format(getString(R.string.format_file_name_mp3), prodId, clipId));
                File file = new File(path);
                if (loopFlag > playList.getPlayList().size() - 1) {
                    loopFlag = currentPosition;
                    playList.setPosition(currentPosition);
                    break;
                }
                if (file.exists()) {
                    break;
                }
            } while (true);
            db.close();

        } else if (PlayerCenter.isPrelistenMusic(this, playList.getMusic(), PlayerCenter.getDuration(this), currentPosition)) {
            // 미리듣기면 미리듣기 토스트 노출 후 완전 종료
            Utils.toastMirilisten(this);

        } else {
            loopFlag = playList.moveToNext();
        }

        if (loopFlag == 0) {
            playList.setPosition(currentPosition);
            PlayerCenter.removeCallbacks(this);
            PlayerCenter.stop(this);

        } else if (loopFlag != currentPosition) {
            BeanMusic musicModel = PlayList.getInstance(this).getMusic();
            if (musicModel != null) {
                PlayerCenter.setTrack(this, musicModel);
            }
        } else {
            PlayerCenter.seekTo(this, 0L);
            PlayerCenter.stop(this);
        }
    }

    public static void addDownloadProgressListener(Object tag, IOnDataResponseListener listener) {
        onDownloadProgressListener.put(tag, listener);
    }

    public static void removeDownloadProgressListener(Object tag) {
        onDownloadProgressListener.remove(tag);
    }

    public static void removeAllDownloadProgressListener() {
        onDownloadProgressListener.clear();
    }

    /**
     * The int is boxed to Integer, so this finds only listeners whose tag is an equal Integer.
     */
    public static IOnDataResponseListener getDownloadProgressListener(int position) {
        return onDownloadProgressListener.get(position);
    }

    /**
     * Returns the map itself, so changes a caller makes affect the registered listeners.
     */
    public static HashMap<Object, IOnDataResponseListener> getDownloadProgressListener() {
        return onDownloadProgressListener;
    }

    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Integer.MAX_VALUE asks for every running service; matching is by fully qualified class
        // name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
