/*
 * Base activity for the app's screens. It styles the status and navigation bars according to the
 * current night mode, wraps fragment transactions, and hosts the shared dialogs and error prompts.
 * Each onResume records the activity in a static context slot, may fetch and show an event banner
 * popup for a logged-in user, restores or clears the sleep timer, and refreshes the version
 * expiry. Data-usage warnings run as separate activities started for a result, and their answer
 * returns through onActivityResult to the one stored OnCheckerListener. A single loading dialog is
 * shared by all callers; when it is shown with ids, it stays up until every id has been dismissed.
 */
package com.app.audiobook.startup.base.object;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.ActivityDialogInformation;
import com.app.audiobook.startup.activity.ActivityEventPopup;
import com.app.audiobook.startup.activity.ActivityWebView;
import com.app.audiobook.startup.activity.setting.ActivityLibrary;
import com.app.audiobook.startup.base.FileBean;
import com.app.audiobook.startup.dialog.ActivityDataDownloadDialog;
import com.app.audiobook.startup.dialog.ActivityDataStreamingDialog;
import com.app.audiobook.startup.dialog.ActivityUsingDataDialog;
import com.app.audiobook.startup.dialog.DialogCommon;
import com.app.audiobook.startup.dialog.DialogLoadingProgress;
import com.app.audiobook.startup.entry.BeanLibraryLoginInfo;
import com.app.audiobook.startup.entry.BeanMainTopBanner;
import com.app.audiobook.startup.http.ApiClient;
import com.app.audiobook.startup.http.AudienResponseHandler;
import com.app.audiobook.startup.managers.NetworkManager;
import com.app.audiobook.startup.utils.AuthUtils;
import com.app.audiobook.startup.utils.Comm_Params;
import com.app.audiobook.startup.utils.Comm_Prefs;
import com.app.audiobook.startup.utils.PlayList;
import com.app.audiobook.startup.utils.Utils;
import com.app.audiobook.startup.utils.VersionUtil;
import com.app.audiobook.startup.utils.WebUtils;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @file			BaseActivity.java
 *
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Created lazily by the first showWaitingDialog call and then reused, so both the id-based and
     * the plain show and dismiss methods act on this same dialog.
     */
    private DialogLoadingProgress mDialog = null;
    /**
     * The message code posted by showStatusbarTranslateWithDelay; handleMessage ignores any other
     * code.
     */
    private static final int UPDATE_STATUSBAR = 100;
    /**
     * A Handler built with the no-argument constructor binds to the looper of the thread creating
     * the activity, which is the main thread, so handleMessage runs where window calls are
     * allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == UPDATE_STATUSBAR) {
                showStatusbarTranslate();
            }
        }
    };

    /**
     * Styling runs 100 ms later rather than at once. Each call queues its own message, so two
     * calls restyle twice.
     */
    protected void showStatusbarTranslateWithDelay() {
        mHandler.sendEmptyMessageDelayed(UPDATE_STATUSBAR, 100);
    }

    /**
     * Light-theme styling. It sets the translucent flag, lays content out under the status bar,
     * clears the flag again, and then makes the bar transparent on Lollipop and later.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void updateStatusbarTranslate() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LIGHT_STATUS_BAR requests dark status icons and is honoured only from API 23.
            // LAYOUT_STABLE and LAYOUT_FULLSCREEN let content draw beneath the status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // Clearing the translucent flag matters because a window with FLAG_TRANSLUCENT_STATUS
            // ignores setStatusBarColor. On every version from KitKat up, this method leaves the
            // flag cleared.
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            // Below KitKat, only the translucent flag is applied.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Dark counterpart of updateStatusbarTranslate: the same steps without LIGHT_STATUS_BAR, so
     * the status icons stay light. It also paints the navigation bar with main_bg_color on
     * Lollipop and later.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void updateStatusbarTranslate_dark() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,	WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.main_bg_color));
            }
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Dark styling with a backdrop view. The view is resized to the status bar's height and filled
     * with main_bg_color so it sits behind the transparent bar. The view must already have layout
     * params, because their height is overwritten.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void updateStatusbarTranslate_dark(View view) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Looks up the platform's status_bar_height dimension by name at runtime; the pixel
            // size read from it becomes the view's height.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            layoutParams.height = getResources().getDimensionPixelSize(resourceId);
            view.setLayoutParams(layoutParams);
            view.setBackgroundColor(ContextCompat.getColor(this, R.color.main_bg_color));
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,	WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // Unlike the variant without a view, the translucent flag is cleared only on Lollipop
            // and later, so on KitKat the bar stays translucent over the backdrop view.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.main_bg_color));
            }
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Light styling with a backdrop view: the same sizing and fill as the dark view variant, plus
     * LIGHT_STATUS_BAR, and the navigation bar is left untouched.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void updateStatusbarTranslate(View view) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            layoutParams.height = getResources().getDimensionPixelSize(resourceId);
            view.setLayoutParams(layoutParams);
            view.setBackgroundColor(ContextCompat.getColor(this, R.color.main_bg_color));
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,	WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void updateStatusbarTranslateColor(View view, int color) {
    }

    /**
     * Chooses dark or light styling from isDarkThemeOn. This is also the target of the delayed
     * handler message.
     */
    protected void showStatusbarTranslate() {
        if(isDarkThemeOn()) {
            updateStatusbarTranslate_dark();
        } else {
            updateStatusbarTranslate();
        }
    }

    /**
     * The view-based choice. In dark mode the backdrop keeps main_bg_color; in light mode it may
     * be repainted below.
     */
    protected void showStatusbarTranslate(View view) {
        if(isDarkThemeOn()) {
            updateStatusbarTranslate_dark(view);
        } else {
            updateStatusbarTranslate(view);
            // LIGHT_STATUS_BAR has no effect below API 23, so the icons stay light. The backdrop
            // is switched to color_14_statusbar_dark and made visible so those light icons have a
            // dark background.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                view.setBackgroundColor(ContextCompat.getColor(this, R.color.color_14_statusbar_dark));
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public void updateNavigationBarTranslate() {
    }

    /**
     * Read-modify-write of the window flags. For example, flags 0b0110 with bits 0b0010 and
     * on=false give 0b0100; with on=true, flags 0b0100 give 0b0110. Other bits are untouched.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        final Window win = activity.getWindow();
        final WindowManager.LayoutParams winParams = win.getAttributes();
        if(on) {
            winParams.flags |= bits;
        }
        else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Does nothing below Lollipop, where a window has no settable status bar color.
     */
    public void setStatusbarColor(int color) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Same version gate as setStatusbarColor, applied to the navigation bar.
     */
    public void setNavigationbarColor(int color) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(color);
        }
    }

    /**
     * Adds on top of whatever is in the container without removing it. commitAllowingStateLoss
     * does not throw after onSaveInstanceState, but the change can be lost if the activity is
     * recreated.
     */
    public void addFragment(int conentViewId, Fragment fragment, boolean addBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.add(conentViewId, fragment);
        if(addBackStack) {
            // A null back-stack name, so the entry can only be popped by position, not by name.
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Uses the same state-loss-tolerant commit as addFragment.
     */
    public void removeFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }

    public Fragment findFragmentById(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    /**
     * Replaces the container's fragments. Unlike addFragment and removeFragment, this uses
     * commit(), which throws IllegalStateException if called after the activity's state has been
     * saved.
     */
    public void replaceFragment(int conentViewId, Fragment fragment, boolean addBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(conentViewId, fragment);
        if(addBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * anim1 and anim2 are the enter and exit animations. No pop animations are given, so popping
     * this entry from the back stack plays none.
     */
    public void replaceFragment(int conentViewId, Fragment fragment, boolean addBackStack, int anim1, int anim2) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(anim1, anim2);
        transaction.replace(conentViewId, fragment);
        if(addBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Sets all four animations, including the ones used when the entry is popped. Calling
     * addToBackStack before replace is fine, because both take effect together at commit.
     */
    public void replaceFragment(int contentViewId, Fragment fragment, boolean addBackStack, int enter, int exit, int popEnter, int popExit){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(enter,exit,popEnter,popExit);
        if (addBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.replace(contentViewId, fragment);
        transaction.commit();
    }

    /**
     * Asks the banner-event API for one entry and opens ActivityEventPopup with its image. It runs
     * only when the user is logged in, no event popup is already flagged as showing, and checkDate
     * allows it.
     */
    private void showEventPopup() {
        BeanLibraryLoginInfo loginInfo = AuthUtils.getInstance().getLoginDataFromDB(BaseActivity.this);
        if(loginInfo == null){
            return;
        }
        if(Comm_Params.EVENT_POPUP_SHOWING) { //이벤트팝업중일때 다른팝업안뜬다
            return;
        }

        if(!checkDate()){
            return;
        }
        // The flag is raised before the request so another onResume during the call returns early
        // at the check above. It is cleared on a non-zero status, a JSON error or onError; on
        // status 0 it stays set only when the popup is opened.
        Comm_Params.EVENT_POPUP_SHOWING = true;
        RequestParams params = new RequestParams();
        // Each parameter reads the login record from the database again; it is the same record
        // already checked for null above.
        params.add("paId", AuthUtils.getInstance().getLoginDataFromDB(BaseActivity.this).getPaId());
        params.add("userId",AuthUtils.getInstance().getLoginDataFromDB(BaseActivity.this).getUserId());
        // Limit 1 and Page 1 request a single entry, and only the first list element is read
        // below.
        params.add("Limit", "1");
        params.add("Page", "1");

        ApiClient.getInstance().get(Comm_Params.URL_B2B_NEW_BANNER_EVENT, params, new AudienResponseHandler(BaseActivity.this) {
            @Override
            public void onSuccess(int statusCode, String message, JSONObject jo) {
                try{
                    // Only status 0 parses the result. Any other status just clears the flag, and
                    // no popup is shown.
                    if(statusCode == 0) {
                        Comm_Params.EVENT_POPUP_SHOWING = false;
                        jo = jo.getJSONObject("result");
                        if (!jo.isNull("list")) {
                            JSONArray ja = jo.getJSONArray("list");
                            Gson gson = new Gson();
                            if (ja != null && ja.length() > 0) {
                                // Only element 0 is converted to a BeanMainTopBanner with Gson;
                                // any further elements are ignored.
                                BeanMainTopBanner popupData = gson.fromJson(ja.get(0).toString(), BeanMainTopBanner.class);
                                Intent intent = new Intent(BaseActivity.this, ActivityEventPopup.class);
                                String imgUrl = popupData.getFullImageUrl();

                                // A null or empty image URL means no popup opens, and the flag
                                // stays cleared from above.
                                if(!TextUtils.isEmpty(imgUrl)){
                                    intent.putExtra("IMAGE_URL", imgUrl);
                                    Comm_Params.EVENT_POPUP_SHOWING = true;
                                    startActivity(intent);
                                }
                            }
                        }
                        dismissDialog();

                    } else {
                        Comm_Params.EVENT_POPUP_SHOWING = false;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Comm_Params.EVENT_POPUP_SHOWING = false;
                }
            }

            @Override
            public void onError(int errorCode, String message, JSONObject jo) {
                Comm_Params.EVENT_POPUP_SHOWING = false;
            }
        });
    }

    /**
     * With hasPlayer returning false in this class, openPlayer and the two sliding methods below
     * return at once.
     */
    public void openPlayer() {
        if(!hasPlayer()) {
            return;
        }
    }

    public void setAllowSliding() {
        if(!hasPlayer()) {
            return;
        }
    }

    public void setPreventSliding() {
        if(!hasPlayer()) {
            return;
        }
    }

    /**
     * Because this returns false here, the player block in onResume is skipped for any subclass
     * that does not return true.
     */
    public boolean hasPlayer() {
        return false;
    }

    /**
     * Starts the sleep timer if the preferences mark a launch as pending.
     */
    private void launchSleepTimerPending() {
        boolean isPending = Comm_Prefs.getInstance(BaseActivity.this).getSleepTimerLaunch();
        // getClass().getName() is the runtime subclass's fully qualified name, so any package or
        // class segment containing "Intro" or "Permission" skips the launch.
        if(!getClass().getName().contains("Intro") && !getClass().getName().contains("Permission") && isPending) {
            Utils.launchSleepTimer(BaseActivity.this);
        }
    }

    /**
     * Shows a message with a single OK button. The negative button is hidden in onCreated, and OK
     * only dismisses.
     */
    public void showSimpleDialog(String message) {
        DialogCommon dialog = DialogCommon.newInstance(BaseActivity.this, message, new DialogCommon.OnDialogButtonClickListener() {
            @Override
            public void onClickedPositive(Dialog dialog, Bundle data) {
                dialog.dismiss();
            }

            @Override
            public void onClickedNegative(Dialog dialog, Bundle data) {

            }

            @Override
            public void onCanceled(Dialog dialog, Bundle data) {

            }

            @Override
            public void onCreated(DialogCommon dialog, Bundle data) {
                dialog.setNagativeButtonVisible(false);
                dialog.getBtnPositive().setText(getString(R.string.ok));
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A static slot holding the most recently resumed activity; each resume overwrites it.
        Comm_Params.ACTIVITY_CONTEXT = this;

        // Runs on every resume; the flag and date checks inside decide whether a request is
        // actually made.
        showEventPopup();

        // The stored value is treated as an absolute end time in epoch milliseconds. For example,
        // a stored 5,060,000 with now at 5,000,000 re-arms the timer to end 60 seconds later.
        long remains = Comm_Prefs.getInstance(this).getSleepTimer();
        long now = new Date().getTime();

        // Zero means no timer is set. A past end time is cleared the same way, so an expired timer
        // is never re-armed.
        if(remains == 0) {
            Utils.clearSleepTimer(this);
        } else if(remains <= now) {
            Utils.clearSleepTimer(this);
        } else {
            Utils.setSleepTimer(this, remains);
        }
        // Runs after the timer has been restored or cleared above.
        launchSleepTimerPending();

        //versionUtil 기간체크시간 갱신
        VersionUtil.updateExpireDate(this);

        // Disables sliding when the play list has no current item, and allows it when one is
        // loaded.
        if(hasPlayer()) {
            if(PlayList.getInstance(this).getMusic() == null) {
                setPreventSliding();
            } else {
                setAllowSliding();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Returns true once seven days have passed since the stored popup date. For example, a stored
     * date of the 1st at 12:00 returns false until the 8th at 12:00 and true from then on. A
     * stored 0 gives the epoch plus seven days, which is already past.
     */
    private boolean checkDate(){
        Calendar c1 = Calendar.getInstance();
        Long longNow = System.currentTimeMillis();

        Date now = new Date(longNow);

        long popupExpire = Comm_Prefs.getInstance(BaseActivity.this).getEventPopupDate();
        //기한 설정하기
        Date expire = new Date(popupExpire);
        c1.setTime(expire);
        // Calendar.DATE adds calendar days in the default time zone, so a daylight-saving change
        // inside the week does not shift the time of day.
        c1.add(Calendar.DATE, 7);

       if(now.compareTo(c1.getTime()) >= 0) {
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Intent intent = new Intent();
        // Re-sends the permission results as an implicit broadcast under this action, with the
        // original arrays as extras, so any registered receiver can react.
        intent.setAction("com.app.audiobook.startup.action.PERMISSION");
        intent.putExtra("permissions", permissions);
        intent.putExtra("grantResults", grantResults);
        sendBroadcast(intent);
    }

    //삼성 갤럭시 체크
    public static boolean isSamsungGalaxyDevice() {
        // Upper-casing makes the manufacturer check case-insensitive. The result is true only for
        // Samsung devices on Marshmallow or later.
        String manufacturer = android.os.Build.MANUFACTURER;
        manufacturer = manufacturer.toUpperCase();
        return (manufacturer.equals("SAMSUNG") && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
    }

    /**
     * Request code for the Samsung battery notice; it does not clash with the data-warning codes
     * 1330 and 1331.
     */
    public static final int SHOW_SAMSUNG_MESSAGE_INFORMATION = 1;
    /**
     * Strings come from the passed context, but the activity is started from this one, so its
     * result arrives in this class's onActivityResult.
     */
    public void showSamsungBatteryInformationDialog(Context context) {
        Intent intent = new Intent(context, ActivityDialogInformation.class);
        intent.putExtra("Title", context.getString(R.string.str_samsung_phone_battery_save_information_title));
        intent.putExtra("Message", context.getString(R.string.str_samsung_phone_battery_save_information));
        intent.putExtra("ButtonText", context.getString(R.string.str_dont_want_to_see_again));
        intent.putExtra("hasHtml", true);
        startActivityForResult(intent, SHOW_SAMSUNG_MESSAGE_INFORMATION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with a true Confirm extra stores the Samsung preference; RESULT_OK
        // without that extra stores nothing.
        if (requestCode == SHOW_SAMSUNG_MESSAGE_INFORMATION && resultCode == Activity.RESULT_OK) {
            if(data.hasExtra("Confirm") && data.getBooleanExtra("Confirm", false)) {
                Comm_Prefs.getInstance(getApplicationContext()).setSamsungGalaxyDeviceInfo(true);
            }
        } else if (requestCode == SHOW_DATA_DOWNLOAD_WARNING || requestCode == SHOW_DATA_STREAMING_WARNING) {
            // The data warning's answer goes to the listener that checkDataDownload or
            // checkDataStreaming stored.
            if (mCheckerListener == null) {
                return;
            }
            // Any other result, including RESULT_CANCELED from a back press, is reported as
            // onResultError.
            if (resultCode == Activity.RESULT_OK) {
                mCheckerListener.onResultOK();
            } else {
                mCheckerListener.onResultError();
            }
        }
    }

    /**
     * Request codes for the two data warnings; onActivityResult routes both to mCheckerListener.
     */
    private static int SHOW_DATA_DOWNLOAD_WARNING = 1330;
    private static int SHOW_DATA_STREAMING_WARNING = 1331;
    /**
     * A single slot overwritten by every checkDataDownload or checkDataStreaming call, so if two
     * checks overlap, only the later listener receives the answer.
     */
    OnCheckerListener mCheckerListener = null;
    public interface OnCheckerListener {
        public void onResultOK();
        public void onResultError();
    }

    /**
     * Returns true and calls onResultOK immediately when the user has turned this warning off.
     * Otherwise it returns false, and the listener hears the outcome later through
     * onActivityResult.
     */
    public boolean checkDataDownload(OnCheckerListener listener) {
        mCheckerListener = listener;
        if(Comm_Prefs.getInstance(BaseActivity.this).isNotShowAnymoreDataDownload()) {
            // The callback runs before the method returns, so callers must not rely on the return
            // value to order their own work; the listener must also be non-null.
            mCheckerListener.onResultOK();
            return true;
        }

        Intent intent = new Intent(this, ActivityDataDownloadDialog.class);
        // SINGLE_TOP prevents a second copy of the warning if it is already at the top of the
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, SHOW_DATA_DOWNLOAD_WARNING);
        // The warning slides in from the bottom; an exit animation of 0 means the current screen
        // plays none.
        overridePendingTransition(R.anim.anim_slide_enter_from_bottom, 0);
        return false;
    }

    /**
     * Same flow as checkDataDownload, using the streaming preference and request code 1331.
     */
    public boolean checkDataStreaming(OnCheckerListener listener) {
        mCheckerListener = listener;
        if(Comm_Prefs.getInstance(BaseActivity.this).isNotShowAnymoreDataStreaming()) {
            mCheckerListener.onResultOK();
            return true;
        }

        Intent intent = new Intent(this, ActivityDataStreamingDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, SHOW_DATA_STREAMING_WARNING);
        overridePendingTransition(R.anim.anim_slide_enter_from_bottom, 0);
        return false;
    }

    /**
     * Returns true and shows the notice only when data use has not been recorded in preferences
     * and Wi-Fi is not connected. It is a plain startActivity, so no result comes back.
     */
    public boolean showWarningUsingDataDialog() {
        if(!Comm_Prefs.getInstance(BaseActivity.this).isUsedData() && !NetworkManager.checkConnectedWiFi()) {
            Intent intent = new Intent(this, ActivityUsingDataDialog.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_slide_enter_from_bottom, 0);
            return true;
        }
        return false;
    }


    /**
     * Ids with an outstanding wait. Only the id-based show and dismiss methods use it; the plain
     * versions ignore it.
     */
    private HashMap<String, Boolean> mRequestedDialogMap = new HashMap<>();
    /**
     * Dismisses and shows again if the dialog is already up. No id is recorded, so
     * dismissWaitingDialog(String) calls cannot close it while any id is still pending.
     */
    public void showWaitingDialog() {
        if(mDialog == null) {
            mDialog = DialogLoadingProgress.newInstance(BaseActivity.this);
        }
        if(mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog.show();
    }

    public void showWaitingDialog(String id) {
        if(mDialog == null) {
            mDialog = DialogLoadingProgress.newInstance(BaseActivity.this);
        }

        // A repeated id is stored only once, so one dismiss with that id removes it no matter how
        // many shows used it.
        if(!mRequestedDialogMap.containsKey(id)) {
            mRequestedDialogMap.put(id, true);
        }

        if(!mDialog.isShowing()) {
            mDialog.show();
        }

    }

    /**
     * Hides the dialog even while ids are still recorded in mRequestedDialogMap.
     */
    public void dismissWaitingDialog() {
        if(mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * For example, showing with "a" and "b" and then dismissing "a" leaves the size at 1, so the
     * dialog stays; dismissing "b" brings it to 0 and hides it. An unknown id changes nothing.
     */
    public void dismissWaitingDialog(String id) {

        if(mRequestedDialogMap.containsKey(id)) {
            mRequestedDialogMap.remove(id);
        }

        if(mRequestedDialogMap.size() == 0 && mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

    }

    /**
     * Picks the message (error code 1002 overrides the server text, and a missing or empty text
     * falls back to a generic one). With a URL, it offers login or cancel; without one, only OK.
     * Every outcome calls the passed listener's onResultOK, so it must be non-null. That parameter
     * shadows the field of the same name.
     */
    public void httpErrorHandler(int errorCode, final Object url, Bundle data, final OnCheckerListener mCheckerListener) {
        String message = "";

        if(data != null) {
            message = data.getString("message");
        }

        if(errorCode == 1002) {
            message = getString(R.string.str_error_code_1002);
        }

        if(message == null || message.isEmpty()) {
            message = getString(R.string.str_error_code_normal);
        }

        DialogCommon dialog = DialogCommon.newInstance(this, message, new DialogCommon.OnDialogButtonClickListener() {
            @Override
            public void onClickedPositive(Dialog dialog, Bundle data) {
                dialog.dismiss();
                // With a URL, the value must be a String, and the user must be logged in, because
                // the login record is dereferenced to build the FileBean.
                if(url != null) {
                    BeanLibraryLoginInfo loginInfo = AuthUtils.getInstance().getLoginDataFromDB(BaseActivity.this);
                    // A non-zero display-wish value becomes true in the FileBean.
                    FileBean fileBean = new FileBean(0, 0, (String) url, loginInfo.getBpNm(), loginInfo.getBpId(), loginInfo.getPaId(), loginInfo.getSvcType(), loginInfo.getDisplayWish() != 0);
                    WebUtils.setBufferFile(fileBean);

                    Intent intent = new Intent(BaseActivity.this, ActivityWebView.class);
                    intent.putExtra("args_url", (String)url);
                    intent.putExtra("args_title", getString(R.string.str_login));
                    startActivity(intent);
                    mCheckerListener.onResultOK();
                } else {
                    Intent intent = new Intent(BaseActivity.this, ActivityLibrary.class);
                    intent.putExtra("args_auto_login", false);
                    startActivity(intent);
                    mCheckerListener.onResultOK();
                }
            }

            @Override
            public void onClickedNegative(Dialog dialog, Bundle data) {
                dialog.dismiss();
                Intent intent = new Intent(BaseActivity.this, ActivityLibrary.class);
                intent.putExtra("args_auto_login", false);
                startActivity(intent);
                mCheckerListener.onResultOK();
            }

            @Override
            public void onCanceled(Dialog dialog, Bundle data) {
                Intent intent = new Intent(BaseActivity.this, ActivityLibrary.class);
                intent.putExtra("args_auto_login", false);
                startActivity(intent);
                mCheckerListener.onResultOK();
            }

            @Override
            public void onCreated(DialogCommon dialog, Bundle data) {
                // The labels match the click handling: login and cancel when a URL is present, a
                // lone OK otherwise.
                if(url != null) {
                    dialog.getBtnPositive().setText(R.string.str_login);
                    dialog.getBtnNegative().setText(R.string.cancel);
                } else {
                    dialog.getBtnPositive().setText(R.string.ok);
                    dialog.setNagativeButtonVisible(false);
                }
            }
        });
        dialog.show();

    }

    /**
     * The title is shown as the dialog message, and every way of closing it, including cancel,
     * reports onResultOK.
     */
    public void httpSimpleErrorHandler(int errorCode, String title, final OnCheckerListener mCheckerListener) {
        DialogCommon dialog = DialogCommon.newInstance(this, title, new DialogCommon.OnDialogButtonClickListener() {
            @Override
            public void onClickedPositive(Dialog dialog, Bundle data) {
                dialog.dismiss();
                mCheckerListener.onResultOK();
            }

            @Override
            public void onClickedNegative(Dialog dialog, Bundle data) {
                dialog.dismiss();
                mCheckerListener.onResultOK();
            }

            @Override
            public void onCanceled(Dialog dialog, Bundle data) {
                mCheckerListener.onResultOK();
            }

            @Override
            public void onCreated(DialogCommon dialog, Bundle data) {
                dialog.getBtnPositive().setText(R.string.ok);
                dialog.setNagativeButtonVisible(false);
            }
        });
        dialog.show();
    }


    /**
     * Masks uiMode down to its night bits. Only UI_MODE_NIGHT_YES returns true; NIGHT_NO and
     * NIGHT_UNDEFINED both return false.
     */
    public boolean isDarkThemeOn() {
        int currentNightMode = getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        if(currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            return true;
        }
        return false;
    }
}
