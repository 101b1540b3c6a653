/*
 * Static helpers that tie the app's session, playback, scheduling and date handling together.
 * Cookies move between the WebView cookie manager, HTTP response headers and a persistent cookie
 * store, and each setter hands the updated store to the shared ApiClient. Playlist helpers add
 * tracks to the PlayList singleton and, depending on flags, reorder it, start playback through
 * PlayerCenter and open the activity's player. Player on/off changes go out as broadcasts, with
 * the music service started first when it is not running. The sleep timer is one AlarmManager
 * broadcast that every timer method matches by the same request code and intent.
 */
package com.app.audiobook.startup.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.ActivityNetWorkConnectionAnixiety;
import com.app.audiobook.startup.activity.ActivitySleepTimerPending;
import com.app.audiobook.startup.base.object.BaseActivity;
import com.app.audiobook.startup.base.object.BaseApplication;
import com.app.audiobook.startup.entry.player.BeanMusic;
import com.app.audiobook.startup.http.ApiClient;
import com.app.audiobook.startup.player.PlayerCenter;
import com.app.audiobook.startup.receiver.BroadcastSleepTimer;
import com.app.audiobook.startup.service.ServiceMusicPlayer;
import com.loopj.android.http.PersistentCookieStore;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.impl.cookie.BasicClientCookie2;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Utils {

    public static final boolean isDebug() {
        // Two differing string literals are compared, so the result is false on every call.
        return TextUtils.equals("release", "debug");
    }

    public static HashMap<String, String> getCookieUserData(Context context) {
        HashMap<String, String> cookieData = new HashMap<>();
        List<Cookie> cookies = new PersistentCookieStore(context).getCookies();
        for(Cookie cookie : cookies) {
            // Only a cookie named "AB2B" is read; with no such cookie the returned map is empty,
            // and a later match overwrites the keys of an earlier one.
            if (TextUtils.equals(cookie.getName(), "AB2B")) {
                byte[] decodeData = Base64.decode(cookie.getValue(), Base64.DEFAULT);

                String val = new String(decodeData);
                // The limit of 22 keeps any further semicolons inside the last field; a value that
                // decodes to fewer than 22 fields makes one of the indexed reads below throw
                // ArrayIndexOutOfBoundsException.
                String[] values = val.split(";", 22);

                cookieData.put("bpId", values[0]);
                cookieData.put("bpNm", values[1]);
                cookieData.put("paId", values[2]);
                cookieData.put("customerId", values[3]);
                cookieData.put("loanDepth", values[4]);
                cookieData.put("svcType", values[5]);
                cookieData.put("isDownload", values[6]);
                cookieData.put("isMobile", values[7]);
                cookieData.put("isKiosk", values[8]);
                cookieData.put("statusCd", values[9]);
                cookieData.put("regionCd", values[10]);
                cookieData.put("extraRegionCd", values[11]);
                cookieData.put("useQr", values[12]);
                cookieData.put("userLimit", values[13]);
                cookieData.put("displayWish", values[14]);
                cookieData.put("userId", values[15]);
                cookieData.put("userNm", values[16]);
                cookieData.put("email", values[17]);
                cookieData.put("isUserMobile", values[18]);
                cookieData.put("isUserWeb", values[19]);
                cookieData.put("token", values[20]);
                cookieData.put("loginChannel", values[21]);
            }
        }
        return cookieData;
    }

    public static void clearCookies(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop the removal runs asynchronously and its completion result is ignored;
            // older releases need a CookieSyncManager instance before the synchronous removal.
            CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {

                }
            });
        } else {
            CookieSyncManager.createInstance(context);
            CookieManager.getInstance().removeAllCookie();
        }
    }

    public static void clearMusicPlayer(Context context) {

        // The player is reset before the playlist is emptied, and the off broadcast then removes
        // the player notification.
        PlayerCenter.initializePlayer(context);

        PlayList.getInstance(context).clear();
        Utils.notifyMusicPlayerSwitch(context, false);
    }

    public static void setCookie(Context context, Header[] headers){

        PersistentCookieStore cookieStore = new PersistentCookieStore(context);

        for (int i = 0; i < headers.length; i++) {
            final Header header = headers[i];
            // A contains match accepts "Set-Cookie" as well as "Cookie" headers.
            if (header.getName().contains("Cookie")) {
                // Only the text before the first semicolon is kept, so "AB2B=xyz; Path=/" yields
                // name "AB2B" and value "xyz"; a pair without "=" gives index -1 and substring
                // throws.
                String tempCookie = header.getValue().split(";")[0];
                int index = tempCookie.indexOf("=");
                String cookieName = tempCookie.substring(0, index);
                String cookieVal = tempCookie.substring(index + 1);

                // JSESSIONID is never copied into the persistent store.
                if (!TextUtils.equals(cookieName, "JSESSIONID")) {
                    // Every stored cookie of the same name is deleted first, so the store holds
                    // one entry per name after the add.
                    for (Cookie cookie : cookieStore.getCookies()) {
                        if (TextUtils.equals(cookie.getName(), cookieName)) {
                            cookieStore.deleteCookie(cookie);
                        }
                    }
                    BasicClientCookie2 cookie = new BasicClientCookie2(cookieName, cookieVal);
                    cookie.setDomain(".bookhub.example");
                    cookieStore.addCookie(cookie);
                    AudienLog.d("setCookie", cookieName);
                }
            }
        }

        // The client only sends the updated cookies once the store is set on it here.
        ApiClient.getInstance().getClient().setCookieStore(cookieStore);
    }

    public static void setCookie(Context context, String url) {


        PersistentCookieStore cookieStore = new PersistentCookieStore(context.getApplicationContext());
        // The WebView cookie string for the URL has the form "a=1; b=2"; an empty or null string
        // leaves both stores unchanged.
        String cookieStr = CookieManager.getInstance().getCookie(url);
        if (TextUtils.isEmpty(cookieStr)) return;

        String[] informations = cookieStr.split(";");
        for (int i = 0; i < informations.length; i++) {
            String cookieData = informations[i];
            // Adding 1 to indexOf makes index the start of the value; with no "=" index is 0 and
            // substring(0, -1) throws.
            int index = cookieData.indexOf("=") + 1;
            // All spaces are stripped from the name and the value, which removes the space that
            // follows each semicolon.
            String cookieName = cookieData.substring(0, index - 1).replace(" ", "");
            String cookieVal = cookieData.substring(index).replace(" ", "");
            for (Cookie cookie : cookieStore.getCookies()) {
                if (cookie.getName().equals(cookieName)) {
                    cookieStore.deleteCookie(cookie);
                    // Only the first stored cookie with this name is removed before the new one is
                    // added.
                    break;
                }
            }
            BasicClientCookie2 cookie = new BasicClientCookie2(cookieName, cookieVal);
            cookie.setDomain(".bookhub.example");
            cookieStore.addCookie(cookie);
        }
        ApiClient.getInstance().getClient().setCookieStore(cookieStore);
    }

    public static int pxFromDp(Context context, int dp) {
        // The cast truncates, so 10 dp at density 2.625 gives 26 px, not 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * 리스트에 곡Item 추가
     *
     * @param context
     * @param index
     * @param productIndex
     * @param prodCd
     * @param title
     * @param artists
     * @param music
     * @param albumArt
     * @param duration
     * @param fileSize
     * @param playNow
     * @param listenType
     * @return
     */
    public static final BeanMusic addPlayList(Context context, int index, int productIndex, int prodCd, String title, String artists, String music, String albumArt, int duration, int fileSize, boolean playNow, boolean listenType) {
        // The short overloads fill in defaults: append true, album null and preListen false unless
        // they are passed.
        return addPlayList(context, true, index, productIndex, prodCd, title, artists, music, albumArt, duration, fileSize, playNow, listenType, null, false);
    }

    public static final BeanMusic addPlayList(Context context, int index, int productIndex, int prodCd, String title, String artists, String music, String albumArt, int duration, int fileSize, boolean playNow, boolean listenType, boolean preListen) {
        return addPlayList(context, true, index, productIndex, prodCd, title, artists, music, albumArt, duration, fileSize, playNow, listenType, null, preListen);
    }

    public static final BeanMusic addPlayList(Context context, int index, int productIndex, int prodCd, String title, String artists, String music, String albumArt, int duration, int fileSize, boolean playNow, boolean listenType, String album){
        return addPlayList(context, true, index, productIndex, prodCd, title, artists, music, albumArt, duration, fileSize, playNow, listenType, album, false);

    }

    public static final BeanMusic addPlayList(Context context, boolean append, int index, int productIndex, int prodCd, String title, String artists, String music, String albumArt, int duration, int fileSize, boolean playNow, boolean listenType, String album) {
        return addPlayList(context, append, index, productIndex, prodCd, title, artists, music, albumArt, duration, fileSize, playNow, listenType, album, false);
    }
    /**
     * @param context
     * @param append 추가하면 list 마지막, false면 재생 그대로
     * @param index 목차 Index 값
     * @param productIndex  prodId
     * @param prodCd    mClNo
     * @param title 곡명
     * @param artists 작가명
     * @param music 곡명
     * @param albumArt 이미지 URL
     * @param duration 재생시간
     * @param fileSize
     * @param playNow 이미 리스트가 있으면 현재 재생 곡을 잠식하기 때문에 해당 곡을 마지막으로 위치 시키고 재생
     * @param listenType
     * @param album     상품명
     * @param preListen 미리듣기 체크
     */
    public static final BeanMusic addPlayList(Context context, boolean append, int index, int productIndex, int prodCd, String title, String artists, String music, String albumArt, int duration, int fileSize, boolean playNow, boolean listenType, String album, boolean preListen) {
        // The item is built with 0 and null in its first two slots; everything else comes from the
        // arguments.
        BeanMusic item = new BeanMusic(0, null, title, artists, music, albumArt, album, duration, fileSize, prodCd, productIndex, index, preListen);
        PlayList.getInstance(context).add(item, append);
        // The listenType move runs before the playNow move, so when both flags are set the
        // moveToLast call comes second.
        if(listenType){
            PlayList.getInstance(context).moveToFirst();
        }

        // The item is handed to PlayerCenter only after the playlist is reordered.
        if (playNow) {
            PlayList.getInstance(context).moveToLast();
            PlayerCenter.setTrack(context, item);
        }

        if (context instanceof BaseActivity) {
            BaseActivity mActivity = (BaseActivity) context;

            if (mActivity.hasPlayer()) {
                // A no-argument Handler binds to the calling thread's Looper, so this method must
                // run on a thread that has one, such as the main thread; the player opens 500 ms
                // later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.openPlayer();
                    }
                }, 500);
            }
        }
        return item;
    }

    public static int getColor(Resources res, Resources.Theme theme, int resId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return res.getColor(resId);
        } else {
            return res.getColor(resId, theme);
        }
    }

    /**
     * Returns the summed durations of all tracks before the given index, e.g. durations 100, 200,
     * 300 and position 2 give 300, and position 0 gives 0.
     */
    public static int getBeforePositionTime(Context context, int position) {

        PlayList playList = PlayList.getInstance(context);

        int totalTime = 0;
        // The loop runs one step past the last index so that i - 1 reaches the final track; a
        // negative or too-large position returns 0 after the loop.
        for (int i = 0; i <= playList.getPlayList().size(); i++) {
            if (i != 0) {
                // The check comes before the add, so the track at the given position is never
                // counted.
                if (i - 1 == position) {
                    return totalTime;
                }
            }
            if (i != 0) {
                totalTime += playList.getMusic(i - 1).getDuration();
            }
        }
        return 0;
    }

    public static final void closeMyApp(final Activity mActivity) {
        // Playback is stopped first; the notification-off broadcast is delayed 500 ms and runs
        // after the activity task is finished.
        if (PlayerCenter.isPlaying(mActivity)) {
            PlayerCenter.stop(mActivity);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.notifyMusicPlayerSwitch(mActivity, false);
            }
        }, 500);
        BaseApplication.unregisterAudioButtons(mActivity);
        // finishAffinity closes this activity and the ones below it in the same task.
        ActivityCompat.finishAffinity(mActivity);

        AudienDownloadManager.getInstance(mActivity).dismissAllDownloadNotification();
        AudienLog.release();
    }

    public static void requestPermission(Activity mActivity) {
        int permissionCheck = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // The result arrives in the activity's onRequestPermissionsResult with request code
            // 10; nothing is requested when the permission is already held.
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    10);
        }
    }

    public static void toastMirilisten(Context mContext) {
        // One message is shown to a logged-in user and another to everyone else.
        if (AuthUtils.isLogin(mContext)) {
            Toast.makeText(mContext, "미리듣기가 종료되었습니다", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "로그인 후 이용해 주시기 바랍니다.", Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean getPermission(Activity mActivity) {
        int permissionCheck = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    public static final boolean isPreListen(Context context, long position, int duration) {
        PlayList playList = PlayList.getInstance(context);

        // The current track's offset is added to the length of all earlier tracks, so the check
        // runs against time across the whole list.
        int beforePosition = Utils.getBeforePositionTime(context, playList.getPosition());

        long currentPosition = position + beforePosition;
        // With 300 ms of earlier tracks, position 50 and duration 330, 350 >= 330 so the limit
        // counts as reached.
        if (currentPosition >= duration) {
            return true;
        }
        return false;
    }

    public static final void showNoNetworkView(Context context) {
        context.startActivity(new Intent(context, ActivityNetWorkConnectionAnixiety.class));
    }

    public static final long getDateExceptHourToLong() {
        Calendar calSyncDate = Calendar.getInstance();
        int year = calSyncDate.get(Calendar.YEAR);
        int month = calSyncDate.get(Calendar.MONTH) + 1;
        int day = calSyncDate.get(Calendar.DAY_OF_MONTH);
        int hour = calSyncDate.get(Calendar.HOUR_OF_DAY);

        // Despite the name the hour is included: year, month, day and hour are packed as ten
        // digits, so a later hour compares as a larger number.
        return Long.parseLong(String.format("%04d%02d%02d%02d", year, month, day, hour));
    }

    public static final long getTimeToLong(String data) {
        long timeMillis = 0;

        // Parses the same ten-digit year-month-day-hour form in the default time zone; any parse
        // failure is printed and 0 is returned.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHH");
        try {
            Date tDate = dateFormat.parse(data);
            timeMillis = tDate.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeMillis;
    }

    public static final long getTimeToLongWithMinutes(String data){

        long timeMillis = 0;

        // Expects fourteen digits down to the second; a parse failure returns 0.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

        try {
            Date tDate = dateFormat.parse(data);
            timeMillis = tDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeMillis;
    }

    public static final String getDateFromLong(long mTime){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mTime);

        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, hence the + 1 here and in the other formatters.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        return String.format("%04d.%02d.%02d", year,month,day);
    }
    /**
     * 년월일시분초를 표시
     * 2018.08.23 18:28:27
     * @param mTime
     * @return
     */
    public static final String getDateTimeFromLong(long mTime){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mTime);

        int year        = calendar.get(Calendar.YEAR);
        int month       = calendar.get(Calendar.MONTH) + 1;
        int day         = calendar.get(Calendar.DAY_OF_MONTH);
        int hour        = calendar.get(Calendar.HOUR_OF_DAY);
        int minute      = calendar.get(Calendar.MINUTE);
        int sec         = calendar.get(Calendar.SECOND);
        return String.format("%04d.%02d.%02d %02d:%02d:%02d", year,month,day,hour,minute,sec);
    }

    public static void notifyMusicPlayerRefresh(Context context) {
        Intent itemIntent = new Intent("com.app.audiobook.startup.ACTION_MUSIC_PLAYER_NOTIFICATION_REFRESH");
        context.sendBroadcast(itemIntent);
    }

    public static void notifyMusicPlayerSwitch(Context context, boolean isOn) {
        // The service is started only when turning the player on while the service is off; the
        // broadcast below goes out in every case.
        if (!ServiceMusicPlayer.isServiceOn() && isOn) {
            Intent intent = new Intent(context, ServiceMusicPlayer.class);
            intent.putExtra("show_notification_immediately", true);
            context.startService(intent);
        }

        // The receiver tells on from off by this string extra, not by a boolean.
        String key = isOn ? "EXTRA_MUSIC_PLAYER_NOTIFICATION_ON" : "EXTRA_MUSIC_PLAYER_NOTIFICATION_OFF";
        Intent itemIntent = new Intent("com.app.audiobook.startup.ACTION_MUSIC_PLAYER_NOTIFICATION");
        itemIntent.putExtra("EXTRA_MUSIC_PLAYER_NOTIFICATION", key);
        context.sendBroadcast(itemIntent);
    }

    public static void collapseStatusbar(Context context) {

        int sdkVersion = Build.VERSION.SDK_INT;
        // The status bar service and its manager class are reached by reflection; any failure,
        // such as a missing method, is printed and the panel stays as it is.
        Object service = context.getSystemService("statusbar");
        try {
            Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
            // API 16 and older use "collapse"; later releases use "collapsePanels".
            if (sdkVersion <= 16) {
                Method collapse = statusbarManager.getMethod("collapse");
                collapse.invoke(service);
            } else {
                Method collapse2 = statusbarManager.getMethod("collapsePanels");
                collapse2.invoke(service);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void setSleepTimer(Context context, long leftedTime) {
        AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Request code 1 and the same broadcast intent make this PendingIntent match the one in
        // removeSleepTimer and clearSleepTimer, so they can cancel it.
        PendingIntent mSleepTimerPendingIntent = PendingIntent.getBroadcast(context, 1, new Intent(context, BroadcastSleepTimer.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // Cancelling first replaces any pending timer, so at most one sleep alarm stays scheduled.
        mAlarmManager.cancel(mSleepTimerPendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // RTC_WAKEUP takes an absolute wall-clock time in milliseconds, so leftedTime must be
            // a moment, not a duration; setExactAndAllowWhileIdle still fires in Doze.
            mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, leftedTime, mSleepTimerPendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, leftedTime, mSleepTimerPendingIntent);
        } else {
            // Before KitKat set is already exact, so no special call is needed.
            mAlarmManager.set(AlarmManager.RTC_WAKEUP, leftedTime, mSleepTimerPendingIntent);
        }
    }

    public static final void removeSleepTimer(Context context) {
        AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Builds the same PendingIntent as setSleepTimer so the cancel finds the scheduled alarm;
        // clearSleepTimer below does the same.
        PendingIntent mSleepTimerPendingIntent = PendingIntent.getBroadcast(context, 1, new Intent(context, BroadcastSleepTimer.class), PendingIntent.FLAG_UPDATE_CURRENT);
        mAlarmManager.cancel(mSleepTimerPendingIntent);
    }

    public static final void clearSleepTimer(Context context) {
        AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent mSleepTimerPendingIntent = PendingIntent.getBroadcast(context, 1, new Intent(context, BroadcastSleepTimer.class), PendingIntent.FLAG_UPDATE_CURRENT);
        mAlarmManager.cancel(mSleepTimerPendingIntent);

    }

    public static final void launchSleepTimer(Context context){
        Intent intent = new Intent(context, ActivitySleepTimerPending.class);
        // NEW_TASK lets a non-activity context, such as the alarm receiver, start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The launch flag is cleared only after the activity start has been requested.
        Comm_Prefs.getInstance(context).setSleepTimerLaunch(false);
    }


    public static final String getProductType(Context context, int prodType) {
        String result = "";
        // Codes 1 to 8 map to their string resources; any other code returns an empty string.
        switch (prodType) {
            case 1:
                result = context.getString(R.string.str_prod_type_1);
                break;
            case 2:
                result = context.getString(R.string.str_prod_type_2);
                break;
            case 3:
                result = context.getString(R.string.str_prod_type_3);
                break;
            case 4:
                result = context.getString(R.string.str_prod_type_4);
                break;
            case 5:
                result = context.getString(R.string.str_prod_type_5);
                break;
            case 6:
                result = context.getString(R.string.str_prod_type_6);
                break;
            case 7:
                result = context.getString(R.string.str_prod_type_7);
                break;
            case 8:
                result = context.getString(R.string.str_prod_type_8);
                break;
        }
        return result;
    }
}
