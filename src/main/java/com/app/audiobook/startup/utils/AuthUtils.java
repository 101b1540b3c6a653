/*
 * Holds the current library login in a lazily created singleton and shows the login and data-usage
 * dialogs. getLoginDataFromDB returns the cached BeanLibraryLoginInfo when it matches the library
 * id stored in Comm_Prefs. Otherwise it loads the matching DBLibraryLoginInfo row from the default
 * Realm and caches its bean. setUserFromScheme installs a bean built from a token and an id
 * instead, and while bFromScheme is set that bean is returned without checking preferences or the
 * database. Analytics library data is cleared each time a new user is cached, and isLogin
 * separately checks only the cookie data.
 */
package com.app.audiobook.startup.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.dialog.DialogCommon;
import com.app.audiobook.startup.entry.BeanLibraryLoginInfo;
import com.app.audiobook.startup.entry.database.DBLibraryLoginInfo;
import com.app.audiobook.startup.firebase.AudienAnalytics;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashMap;

public class AuthUtils {
    /**
     * 로그인 여부 확인 util
     */

    private static AuthUtils instance;
    /**
     * The cached user returned by the getters; bFromScheme marks it as built by setUserFromScheme
     * rather than loaded from Realm.
     */
    private BeanLibraryLoginInfo mCurrentUserInfo = null;
    private boolean bFromScheme = false;

    public static AuthUtils getInstance() {
        if (instance == null)
            instance = new AuthUtils();

        return instance;
    }

    /**
     * The positive button only shows a toast, and the negative button just dismisses the dialog.
     */
    public static void showLoginDialog(final Context context){
        DialogCommon dlg = DialogCommon.newInstance(context, context.getString(R.string.str_login_need_to_login), new DialogCommon.OnDialogButtonClickListener() {
            @Override
            public void onCreated(DialogCommon dialog, Bundle args) {
            }
            @Override
            public void onClickedPositive(Dialog dialog, Bundle args) {
                Toast.makeText(context, "TEST: Login 페이지 이동", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onClickedNegative(Dialog dialog, Bundle args) {

                dialog.dismiss();
            }

            @Override
            public void onCanceled(Dialog dialog, Bundle args) {

            }
        });
        dlg.show();
    }

    /**
     * Static so that only one data-usage dialog exists at a time; each way of closing it resets
     * the field, so the next call builds a new dialog.
     */
    static DialogCommon dataDialog = null;
    public static void showUsingDataDialog(Context context){
        if(dataDialog == null ) {
            dataDialog = DialogCommon.newInstance(context, context.getString(R.string.alert_using_data), new DialogCommon.OnDialogButtonClickListener() {
                @Override
                public void onCreated(DialogCommon dialog, Bundle args) {
                    // Hides the negative button, leaving only the confirm button.
                    dialog.setNagativeButtonVisible(false);
                }

                @Override
                public void onClickedPositive(Dialog dialog, Bundle args) {
                    dialog.dismiss();
                    dataDialog = null;
                }

                @Override
                public void onClickedNegative(Dialog dialog, Bundle args) {
                    dialog.dismiss();
                    dataDialog = null;
                }

                @Override
                public void onCanceled(Dialog dialog, Bundle args) {
                    dialog.dismiss();
                    dataDialog = null;
                }
            });
        }

        // Repeated calls while the dialog is open do not show it a second time.
        if(!dataDialog.isShowing())
            dataDialog.show();
    }

    public static boolean isLogin(Context context){
        HashMap<String, String> data = Utils.getCookieUserData(context);

        // With no cookie data, the user counts as logged out. A userId that is empty or equal to
        // "0" also counts as logged out, so for example "0" gives false and "abc" gives true.
        if(data.size() <= 0)
            return false;



        String userid = data.get("userId");
        if (TextUtils.isEmpty(userid) || TextUtils.equals(userid, "0"))
            return false;


        return true;
    }

    public BeanLibraryLoginInfo refreshUserInfo(Context context, BeanLibraryLoginInfo userInfo){
        // Clearing the cache first means the result always comes fresh from Realm, and a scheme
        // user is replaced when a row is found.
        mCurrentUserInfo = null;
        //로그인 정보 먼저 가져옴
        String currentLibraryID = Comm_Prefs.getInstance(context).getLoginData();

        if (TextUtils.isEmpty(currentLibraryID))
            return null;

        if (mCurrentUserInfo != null && mCurrentUserInfo.getPaId().equals(currentLibraryID)) {
            return mCurrentUserInfo;
        }

        // Only the first row matching the stored library id is used; if none matches, the method
        // returns null and the cache stays empty.
        RealmResults<DBLibraryLoginInfo> RealmResult = Realm.getDefaultInstance().where(DBLibraryLoginInfo.class).equalTo("paId", currentLibraryID).findAll();
        if (RealmResult.size() > 0) {
            bFromScheme = false;
            mCurrentUserInfo = (RealmResult.first()).getBeanInfo();

            AudienAnalytics.getInstace(context).clearLibraryData();

            return mCurrentUserInfo;
        }
        return null;
    }

    public BeanLibraryLoginInfo getLoginDataFromDB(Context context)
    {
        // A user set through setUserFromScheme takes priority and is returned even when it is
        // null.
        if(bFromScheme) {
            return mCurrentUserInfo;
        }
        //로그인 정보 먼저 가져옴
        String currentLibraryID = Comm_Prefs.getInstance(context).getLoginData();
        // The cache is reused only while its paId equals the id currently stored in preferences;
        // switching libraries forces a reload.
        if(mCurrentUserInfo != null && mCurrentUserInfo.getPaId().equals(currentLibraryID)){
            return mCurrentUserInfo;
        }

        if (TextUtils.isEmpty(currentLibraryID))
            return null;

        if (mCurrentUserInfo != null && mCurrentUserInfo.getPaId() == currentLibraryID)
            return mCurrentUserInfo;

        RealmResults<DBLibraryLoginInfo> RealmResult = Realm.getDefaultInstance().where(DBLibraryLoginInfo.class).equalTo("paId", currentLibraryID).findAll();
        if (RealmResult.size() > 0) {
            bFromScheme = false;
            mCurrentUserInfo = (RealmResult.first()).getBeanInfo();

            AudienAnalytics.getInstace(context).clearLibraryData();

            return mCurrentUserInfo;
        }
        return null;
    }


    /**
     * The token is stored in the bean's userId field. Passing false clears the cache, so the next
     * getLoginDataFromDB reloads from Realm.
     */
    public void setUserFromScheme(Context context, boolean isFromScheme, String token, String paid) {
        bFromScheme = isFromScheme;
        if(isFromScheme) {
            mCurrentUserInfo = new BeanLibraryLoginInfo();

            mCurrentUserInfo.setUserId(token);
            mCurrentUserInfo.setPaId(paid);

            AudienAnalytics.getInstace(context).clearLibraryData();

            return;
        }
        else mCurrentUserInfo = null;
    }

    /**
     * Requires a cached user, because it copies five fields into mCurrentUserInfo; nothing here
     * writes them to Realm.
     */
    public void updateLoginData(Context context, BeanLibraryLoginInfo info) {
        mCurrentUserInfo.setBpNm(info.getBpNm());
        mCurrentUserInfo.setBpId(info.getBpId());
        mCurrentUserInfo.setSvcType(info.getSvcType());
        mCurrentUserInfo.setDisplayWish(info.getDisplayWish());
        mCurrentUserInfo.setMobileSso(info.isMobileSso());

        AudienAnalytics.getInstace(context).clearLibraryData();
    }

    public boolean isLoginDataFromScheme() {
        return bFromScheme;
    }
}
