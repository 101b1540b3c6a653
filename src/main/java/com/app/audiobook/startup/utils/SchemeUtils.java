/*
 * Routes custom-scheme URLs to app screens, logins and playback. `scheme` chooses the path: with
 * no `WebView` the URL goes to `actionFromIntro`, otherwise to `actionFromWebview`. Each of those
 * tests the URL text against an ordered chain of prefixes or substrings, so the first match wins.
 * Several branches start an `AudienClient.login` or an `ApiClient` request and finish their work
 * in its callback, which opens `ActivityLibraryMain` or an error popup. Playback branches meet in
 * `requestProductDetail`, which keeps a static timestamp shared by all instances to drop calls
 * that repeat within 1.5 seconds.
 */
package com.app.audiobook.startup.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.ActivityWebView;
import com.app.audiobook.startup.activity.main.ActivityLibraryMain;
import com.app.audiobook.startup.activity.setting.ActivityDownloadProduct;
import com.app.audiobook.startup.activity.setting.ActivityLibrary;
import com.app.audiobook.startup.activity.setting.ActivityQrCode;
import com.app.audiobook.startup.activity.setting.ActivitySetting;
import com.app.audiobook.startup.base.FileBean;
import com.app.audiobook.startup.base.Interface.IOnDataResponseListener;
import com.app.audiobook.startup.base.object.BaseWebviewClient;
import com.app.audiobook.startup.dialog.DialogCommon;
import com.app.audiobook.startup.dialog.DialogPopupActivity;
import com.app.audiobook.startup.entry.audioBookDetail.BeanAudioBookDetailBb;
import com.app.audiobook.startup.entry.audioBookDetail.BeanAudioBookDetailProduct;
import com.app.audiobook.startup.entry.database.DBLibraryLoginInfo;
import com.app.audiobook.startup.http.ApiClient;
import com.app.audiobook.startup.http.AudienClient;
import com.app.audiobook.startup.http.AudienResponseHandler;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import io.realm.Realm;
import io.realm.RealmResults;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles iaudienb2b:// scheme URLs coming from the intro screen or from web views.
 */
public class SchemeUtils {
    /**
     * Key under which the caller must store the `BaseWebviewClient.IOnWebLoadInterface` in the
     * `SparseArray` handed to `scheme`.
     */
    public static final int INDEX_WEB_LOAD_LISTENER = 0;

    /**
     * Returns true when the URL was recognised and acted on, though some recognised branches still
     * return false. Login branches return before their callback runs.
     */
    private boolean actionFromIntro(final Context context, String schemeUrl) {
        AudienLog.d("YLHAN", "actionFromIntro : schemeUrl=>" + schemeUrl);
        String encodedUri;
        String[] uriParts;
        if (!TextUtils.isEmpty(schemeUrl) && schemeUrl.startsWith("?")) {
            encodedUri = schemeUrl;
        } else {
            uriParts = schemeUrl.split("iaudienb2b://");
            if (uriParts.length > 1) {
                encodedUri = uriParts[1];
            } else {
                return false;
            }
        }
        // Only "%20" is decoded here. Other percent escapes stay as they are for the prefix checks
        // below.
        encodedUri = encodedUri.replaceAll("%20", " ");
        if (encodedUri.startsWith(context.getString(R.string.scheme_kiosk))) {
            String package_name = context.getString(R.string.package_kiosk);
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(package_name);
            if (intent == null) {
                // check for google market.
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + package_name));
            }
            context.startActivity(intent);
            return true;
        } else if (encodedUri.startsWith(context.getString(R.string.scheme_b2b_app_start))) {
            // This prefix is recognised but deliberately left unhandled, so the caller carries on
            // with its normal start-up.
            return false;
        } else if (encodedUri.startsWith("?") || encodedUri.startsWith("appexecute?") || encodedUri.startsWith(" ?")) { // 최초 설치후 앱을 실행했을 경우, 혹
            //여기서 로그인 진행하고, 도서책 정보를 가져와야 한,
            Uri uri = Uri.parse(schemeUrl);
            // These parameters are read from the original `schemeUrl`, not from `encodedUri`, so
            // "%20" decoding and prefix stripping do not apply to them.
            final String paId = uri.getQueryParameter("paid");
            final String pdId = uri.getQueryParameter("void");
            final String user_id = uri.getQueryParameter("user_id");
            String is_callfrom_web = uri.getQueryParameter("isCallByWeb");
            String from = uri.getQueryParameter("opt1");

            AudienClient.login(context, paId, user_id, "", null, is_callfrom_web, from, new IOnDataResponseListener() {
                @Override
                public void onSuccessDataResponsed(View view, Bundle bundleData) {
                    int response_code = bundleData.getInt("bundle_int_rescd");
                    String response_msg = bundleData.getString("bundle_int_resmsg", null);
                    // Any non-zero code is a failure. The server message with the code in brackets
                    // is preferred, and `getErrorMsg` supplies the text only when that message is
                    // empty.
                    if (response_code != 0) {
                        String error_msg;
                        if (response_msg.length() > 0) {
                            error_msg = response_msg + "[" + response_code + "]";
                        } else {
                            error_msg = getErrorMsg(context, response_code);
                        }
                        Intent dialogHome = new Intent(context, DialogPopupActivity.class);
                        dialogHome.putExtra("args_dialog_msg", error_msg);
                        context.startActivity(dialogHome);
                    } else {

                        String prodId = "";
                        // The literal text "null" counts as no product, the same as an empty or
                        // missing value, so no detail screen is requested.
                        if (!TextUtils.isEmpty(pdId) && !TextUtils.equals(pdId, "null")) {
                            prodId = pdId;
                        }

                        Intent homeIntent = new Intent(context, ActivityLibraryMain.class);
                        // NEW_TASK is needed because `context` may not be an `Activity`.
                        // CLEAR_TASK removes the existing stack so the library main screen becomes
                        // the only one.
                        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                        homeIntent.putExtra("args_user_id", user_id);
                        homeIntent.putExtra("args_from_scheme", true);

                        if (!prodId.isEmpty()) {
                            homeIntent.putExtra("args_show_product_detail", true);
                            homeIntent.putExtra("args_product_id", prodId);
                        } else {
                            homeIntent.putExtra("args_show_product_detail", false);
                        }
                        homeIntent.putExtra("args_library_id", paId);
                        context.startActivity(homeIntent);
                    }
                }
            });
            // Returns true as soon as the login request is issued. Success or failure is handled
            // later in the callback.
            return true;
        } else if (encodedUri.startsWith("goHome?")) {
            Uri uri = Uri.parse(schemeUrl);
            final String paId = uri.getQueryParameter("paId");
            final String userId = uri.getQueryParameter("userId");
            final String prodId = uri.getQueryParameter("prodId");

            // This login overload takes a fixed code string in place of the web-call and origin
            // parameters used above.
            AudienClient.login(context, paId, userId, "", "LR00PDWN", new IOnDataResponseListener() {
                @Override
                public void onSuccessDataResponsed(View view, Bundle bundleData) {
                    int response_code = bundleData.getInt("bundle_int_rescd");
                    String response_msg = bundleData.getString("bundle_int_resmsg");
                    if (response_code == 0) {
                        Intent intent = new Intent(context, ActivityLibraryMain.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("args_user_id", userId);
                        intent.putExtra("args_from_scheme", true);
                        if (!TextUtils.isEmpty(prodId)) {
                            intent.putExtra("args_show_product_detail", true);
                            intent.putExtra("args_product_id", prodId);
                        }
                        intent.putExtra("args_library_id", paId);
                        context.startActivity(intent);
                    } else {
                        String error_msg;
                        // An empty server message falls back to the local text mapped from the
                        // response code.
                        if (response_msg.length() > 0) {
                            error_msg = response_msg + "[" + response_code + "]";
                        } else {
                            error_msg = getErrorMsg(context, response_code);
                        }
                        Intent dialogHome = new Intent(context, DialogPopupActivity.class);
                        dialogHome.putExtra("args_dialog_msg", error_msg);
                        context.startActivity(dialogHome);
                    }
                }
            });
            // Returns false even though a login has started and its callback may still open the
            // main screen.
            return false;
        } else if (encodedUri.startsWith(context.getString(R.string.scheme_player))) {
            String product_id = "";
            boolean is_wish = false;
            boolean is_detail = false;

            // Takes the query after the player prefix. For example "<player>?pdid=7&wish=true"
            // yields pdid 7 and wish true. A pair without "=" gets an empty value, and unknown
            // keys are ignored.
            String[] arrParams = encodedUri.split(context.getString(R.string.scheme_player) + "\\?");
            arrParams = arrParams[1].split("&");

            for (String param : arrParams) {
                String[] key_value = param.split("=");
                String key = key_value[0];
                String value = key_value.length > 1 ? key_value[1] : "";

                switch (key) {
                    case "pdid":
                        product_id = value;
                        break;
                    case "wish":
                        is_wish = "true".equals(value);
                        break;
                    case "detail":
                        is_detail = "true".equals(value);
                        break;
                    default:
                        break;
                }
            }

            // This branch has no return of its own, so after requesting playback the method falls
            // through to the final `return false`.
            requestProductDetail(context, product_id, is_wish, is_detail);
        } else if (encodedUri.startsWith(context.getString(R.string.scheme_book_play))) {
            if (encodedUri.startsWith("bookPlay=")) {
                // Turns "bookPlay=42&paId=1" into "bookPlay?prodId=42&paId=1" so that `Uri` can
                // read the product id as an ordinary query parameter.
                encodedUri = encodedUri.replace("bookPlay=", "bookPlay?prodId=");
            }
            Uri uri = Uri.parse(encodedUri);
            String paId = uri.getQueryParameter("paId");
            String userId = uri.getQueryParameter("userId");
            String isTrypOpen = uri.getQueryParameter("wish");
            String prodId = uri.getQueryParameter("prodId");

            // Looks up a stored login for this user and library. With none, the user is sent to
            // library selection with a "not logged in" toast instead of being logged in.
            Realm realm = Realm.getDefaultInstance();
            RealmResults<DBLibraryLoginInfo> realmData = realm.where(DBLibraryLoginInfo.class)
                    .equalTo("userId", userId)
                    .equalTo("paId", paId)
                    .findAll();

            if (realmData.size() <= 0) {
                Intent intent = new Intent(context, ActivityLibrary.class);
                intent.putExtra("args_tab", "selectLibrary?tab=");
                intent.putExtra("args_auto_login", false);
                context.startActivity(intent);
                Toast.makeText(context, context.getString(R.string.str_not_logined), Toast.LENGTH_SHORT).show();
            } else {
                // `copyFromRealm` makes a detached copy, so its values stay readable after
                // `realm.close()` below. That close runs before the asynchronous login callback.
                DBLibraryLoginInfo data = realm.copyFromRealm(realmData.first());
                final String libPaId = data.getPaId();
                AudienClient.login(context, data.getPaId(), data.getUserId(), data.getUserPw(), new IOnDataResponseListener() {
                    @Override
                    public void onSuccessDataResponsed(View view, Bundle bundleData) {
                        int response_code = bundleData.getInt("bundle_int_rescd");
                        String response_msg = bundleData.getString("bundle_int_resmsg");
                        if (response_code != 0) {
                            String error_msg;
                            if (response_msg.length() > 0) {
                                error_msg = response_msg + "[" + response_code + "]";
                            } else {
                                error_msg = getErrorMsg(context, response_code);
                            }
                            Toast.makeText(context, error_msg, Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(context, ActivityLibraryMain.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            if (!TextUtils.isEmpty(prodId)) {
                                intent.putExtra("args_product_id", prodId);
                                intent.putExtra("args_show_product_detail", true);
                            }
                            intent.putExtra("args_library_id", libPaId);
                            context.startActivity(intent);
                        }
                    }
                });
            }
            // The Realm instance is closed on both paths. The login callback only uses the
            // detached copy and captured strings.
            realm.close();

            return true;
        } else if (encodedUri.startsWith(context.getString(R.string.scheme_select_library))) {
            Intent intent = new Intent(context, ActivityLibrary.class);
            // The whole scheme URL, not only its query, is passed as the tab argument for
            // `ActivityLibrary` to interpret.
            intent.putExtra("args_tab", schemeUrl);
            intent.putExtra("args_auto_login", false);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
            return true;
        } else if (encodedUri.contains("alreadyRent")) {
            Uri uri = Uri.parse(encodedUri);
            String prodId = uri.getQueryParameter("prodId");
            String paId = uri.getQueryParameter("paId");
            String userId = uri.getQueryParameter("userId");
            String exprDt = uri.getQueryParameter("expireDt");

            Intent intent = new Intent(context, ActivityDownloadProduct.class);
            intent.putExtra("isNeedDownload", true);
            intent.putExtra("prodId", prodId);
            intent.putExtra("paId", paId);
            intent.putExtra("userId", userId);
            intent.putExtra("expireDt", exprDt);
            context.startActivity(intent);
            return true;
        } else if (encodedUri.contains("myDownload")) {
            Intent intent = new Intent(context, ActivityDownloadProduct.class);
            context.startActivity(intent);
            return true;
        } else if (encodedUri.contains("goMain")) {
            // The text after the first "?" is decrypted with `FileUtils.decrypt` and split on "&".
            // Each piece is matched by substring, and its value is everything after its first "=".
            // For example "paId=10&bpId=3&userId=abc" gives paId "10", bpId "3" and userId "abc".
            String encodedParams = encodedUri.split("\\?")[1];
            if (encodedParams != null && encodedParams.length() != 0) {
                try {
                    String[] tmpEncodedUri = FileUtils.decrypt(encodedParams).split("\\&");
                    String paId = null;
                    String bpId = null;
                    String userId = null;
                    for (int i = 0; i < tmpEncodedUri.length; i++) {
                        if (tmpEncodedUri[i].contains("paId")) {
                            paId = tmpEncodedUri[i].substring(tmpEncodedUri[i].indexOf("=") + 1);
                        } else if (tmpEncodedUri[i].contains("bpId")) {
                            bpId = tmpEncodedUri[i].substring(tmpEncodedUri[i].indexOf("=") + 1);
                        } else if (tmpEncodedUri[i].contains("userId")) {
                            userId = tmpEncodedUri[i].substring(tmpEncodedUri[i].indexOf("=") + 1);
                        }
                    }

                    Intent intent = new Intent(context, ActivityLibraryMain.class);
                    intent.putExtra("args_user_id", userId);
                    intent.putExtra("args_from_scheme", true);
                    intent.putExtra("args_library_id", paId);
                    context.startActivity(intent);

                    // Closes the web screen that delivered the URL so that Back does not return to
                    // it.
                    if (context instanceof ActivityWebView) {
                        ((ActivityWebView) context).finish();
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Handles scheme URLs intercepted in a `WebView`. Almost every branch returns false, so
     * callers cannot use the result to tell whether a branch ran; only `myDownload` returns true.
     */
    private boolean actionFromWebview(Context context, WebView view, String url, SparseArray onWebLoadListener) {
        // The listener is fetched from the index shared with callers, and it may be null when
        // nothing is stored there.
        BaseWebviewClient.IOnWebLoadInterface listener = (BaseWebviewClient.IOnWebLoadInterface) onWebLoadListener.get(INDEX_WEB_LOAD_LISTENER);
        // The part after the first scheme prefix. It is used only by the `startsWith` checks
        // further down; the `contains` checks test the full `url`.
        String uri = url.split("iaudienb2b://")[1];
        // The order of the checks matters, because broad substrings such as "init" and "main" are
        // tested first. Any URL containing them never reaches the later branches.
        if (url.contains("init")) {
            String[] arr_tmp = url.split("\\?");
            String tmp2 = arr_tmp[1];
            String[] arr_url = tmp2.split("&");

            listener.onUrlScheme(view, url, arr_url);
        } else if (url.contains("main")) {
            if (listener != null) listener.onEnded(view, url);
        } else if (url.contains("settings")) {
            Intent intent = new Intent(context, ActivitySetting.class);
            context.startActivity(intent);
        } else if (url.contains("kiosk_app")) {
            String package_name = context.getString(R.string.package_kiosk);
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(package_name);
            if (intent == null) {
                // check for google market.
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + package_name));
            }
            context.startActivity(intent);
        } else if (url.contains("myLibrary")) {
            // nothing to do for myLibrary
        } else if (url.contains("selectLibrary")) {
            // As in the intro path, the library screen replaces the current task and receives the
            // whole URL as its tab argument.
            Intent intent = new Intent(context, ActivityLibrary.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("args_tab", url);
            intent.putExtra("args_auto_login", false);
            context.startActivity(intent);
        } else if (url.contains("alreadyRent")) {
            Uri uri_param = Uri.parse(url);
            String prodId = uri_param.getQueryParameter("prodId");
            String paId = uri_param.getQueryParameter("paId");
            String userId = uri_param.getQueryParameter("userId");
            String exprDt = uri_param.getQueryParameter("expireDt");

            Intent intent = new Intent(context, ActivityDownloadProduct.class);
            intent.putExtra("isNeedDownload", true);
            intent.putExtra("prodId", prodId);
            intent.putExtra("paId", paId);
            intent.putExtra("userId", userId);
            intent.putExtra("expireDt", exprDt);
            context.startActivity(intent);
        } else if (url.contains("qrcode")) {
            Intent intent = new Intent(context, ActivityQrCode.class);
            context.startActivity(intent);
        } else if (uri.startsWith("myDownload")) {
            Intent intent = new Intent(context, ActivityDownloadProduct.class);
            context.startActivity(intent);
            return true;
        } else if (uri.startsWith("download?")) {
            // Both the permission check and the request need an `Activity`. Any other context gets
            // an error toast and no download.
            if (!(context instanceof Activity)) {
                Toast.makeText(context, context.getString(R.string.alert_error_file_download_no_has_permission), Toast.LENGTH_SHORT).show();
                return false;
            }
            // With permission granted the download runnable runs at once. Otherwise the permission
            // is requested and the same runnable is queued in `RunnableUtils` rather than run.
            if (Utils.getPermission((Activity) context)) {
                AudienDownloadManager.runDownload(context, url).run();
            } else {
                Utils.requestPermission((Activity) context);
                RunnableUtils.getInstance().addRunnable(AudienDownloadManager.runDownload(context, url));
            }
        } else if (url.contains("bookPlay=")) {
            // Splits the text after the prefix on "&". "bookPlay=42&wish=true" gives product 42
            // and wish true, and either "bookPlay" or "prodId" sets the product id.
            String tmp = url.split("iaudienb2b://")[1];
            String[] arr_url = tmp.split("&");

            String product_id = "";
            boolean is_wish = false;
            boolean is_detail = false;

            String key, value;

            for (String param : arr_url) {
                String[] key_value = param.split("=");
                key = key_value[0];
                value = key_value.length > 1 ? key_value[1] : "";

                switch (key) {
                    case "prodId":
                    case "bookPlay":
                        product_id = value;
                        break;
                    case "wish":
                        is_wish = "true".equals(value);
                        break;
                    case "detail":
                        is_detail = "true".equals(value);
                        break;
                    default:
                        break;
                }
            }

            requestProductDetail(context, product_id, is_wish, is_detail);
        } else if (url.contains("bookPlay?")) {
            // `Boolean.parseBoolean` yields false for a missing or non-"true" value, so absent
            // flags mean a normal, non-detail playback.
            Uri uri_param = Uri.parse(url);
            String product_id = uri_param.getQueryParameter("prodId");
            String is_wish = uri_param.getQueryParameter("wish");
            String is_detail = uri_param.getQueryParameter("detail");

            requestProductDetail(context, product_id, Boolean.parseBoolean(is_wish), Boolean.parseBoolean(is_detail));
        } else if (url.contains("podPlay")) {
            String tmp = url.split("iaudienb2b://")[1];
            String[] arr_url = tmp.split("&");

            String product_id = "";
            boolean is_wish = false;
            boolean is_detail = false;

            String key, value;

            for (String param : arr_url) {
                String[] key_value = param.split("=");
                key = key_value[0];
                value = key_value.length > 1 ? key_value[1] : "";

                switch (key) {
                    case "podPlay":
                        product_id = value;
                        break;
                    case "wish":
                        // Here wish is set only when its value is the literal text "wish", not
                        // "true" as in the other branches.
                        is_wish = "wish".equals(value);
                        break;
                    case "detail":
                        is_detail = "true".equals(value);
                        break;
                    default:
                        break;
                }
            }

            requestProductDetail(context, product_id, is_wish, is_detail);
        } else if (url.contains("goMain")) {
            // The query is decrypted in the same way as the intro `goMain` branch.
            String encodedParams = url.split("\\?")[1];
            if (encodedParams == null || encodedParams.length() == 0) {
                return false;
            }
            try {
                String[] tmpUrl = FileUtils.decrypt(encodedParams).split("\\&");
                String paId = null;
                String bpId = null;
                String userId = null;
                for (int i = 0; i < tmpUrl.length; i++) {
                    if (tmpUrl[i].contains("paId")) {
                        paId = tmpUrl[i].substring(tmpUrl[i].indexOf("=") + 1);
                    } else if (tmpUrl[i].contains("bpId")) {
                        bpId = tmpUrl[i].substring(tmpUrl[i].indexOf("=") + 1);
                    } else if (tmpUrl[i].contains("userId")) {
                        userId = tmpUrl[i].substring(tmpUrl[i].indexOf("=") + 1);
                    }
                }

                final FileBean fileBean = WebUtils.getBufferFile();
                // Acts only when the decrypted library and branch ids equal those of the buffered
                // file, and only when a user id is present. In that case it stores a new buffered
                // login built from the file's fields.
                if (fileBean.getPaId().equals(paId)
                        && fileBean.getBpId().equals(bpId)) {
                    if (userId != null && !userId.isEmpty()) {
                        WebUtils.setBufferData(new DBLibraryLoginInfo(userId, "",
                                bpId, fileBean.getFileName(), paId,
                                fileBean.getSvcType(), fileBean.getUrl(), "",
                                fileBean.isDisplayWish()));
                        // The login is persisted to the database only when `WebUtils.isLogin`
                        // reports it for this library's file name.
                        if (WebUtils.isLogin(fileBean.getFileName())) {
                            DBConnectModule.saveLoginDB(context);
                        }
                        Intent intent = new Intent(context, ActivityLibraryMain.class);
                        intent.putExtra("args_library_name", fileBean.getFileName());
                        intent.putExtra("args_library_id", fileBean.getPaId());
                        context.startActivity(intent);
                    }
                }

                // The web screen is finished whether or not the ids matched.
                if (context instanceof ActivityWebView) {
                    ((ActivityWebView) context).finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.contains("goFindFrm")) {
            url = url.split("iaudienb2b://")[1];
            String findPwdUrl = "";
            if (url.contains("https://")) {
                findPwdUrl = url.substring(url.indexOf("https://"));
            }

            if (findPwdUrl == null || findPwdUrl.isEmpty()) {
                findPwdUrl = Comm_Params.URL_B2B_NEW_FIND_PASSWORD;
            }
            if (context instanceof ActivityWebView) {
                ((ActivityWebView) context).setLoadingUrl(findPwdUrl, context.getString(R.string.str_find_password_title));
            }
        } else if (url.contains("findPwdResult")) {
            String[] mUrl = url.split("iaudienb2b://");
            url = mUrl[1];
            String findPwdUrl = "";
            // Everything from the first "https:/" onward is loaded with the login title. With no
            // embedded URL, an empty string is passed.
            if (url.contains("https://")) {
                findPwdUrl = url.substring(url.indexOf("https:/"));
            }

            if (context instanceof ActivityWebView) {
                ((ActivityWebView) context).setLoadingUrl(findPwdUrl, context.getString(R.string.str_login), true);
            }
        }
        return false;
    }

    /**
     * A null `WebView` marks a call from the intro screen; any non-null view takes the web path,
     * which needs the listener array.
     */
    public boolean scheme(Context context, WebView view, String url, SparseArray onWebLoadListener) {
        if (view == null) {
            return actionFromIntro(context, url);
        } else {
            return actionFromWebview(context, view, url, onWebLoadListener);
        }
    }

    /**
     * Shared by every instance as the time of the last accepted or rejected playback request. Zero
     * means no request has been made yet.
     */
    static long lastPressedTime;

    private void requestProductDetail(Context context, String productId, boolean isTry, boolean isDetail) {

        final RequestParams params = new RequestParams();
        params.add("prodId", productId);

        AudienLog.e("YLHAN", "requestProductDetail");

        // A request within 1500 ms of the previous one is dropped, but the timestamp still moves
        // forward. Calls at 0, 1000 and 2000 ms therefore run only the first, because each later
        // gap is 1000 ms.
        if (lastPressedTime > 0) {
            long currentPressedTime = System.currentTimeMillis();

            if ((currentPressedTime - lastPressedTime) < 1500) {
                // Update recent key pressed time.
                lastPressedTime = currentPressedTime;
                return;
            }
            // Update recent key pressed time.
            lastPressedTime = currentPressedTime;
        } else {
            // Update recent key pressed time.
            lastPressedTime = System.currentTimeMillis();
        }

        String url = Comm_Params.URL_PRODUCT_DETAIL;

        // A try request uses the wish-detail endpoint. The `isTry` flag also decides, in the
        // callback, whether a preview length is required.
        if (isTry) {
            url = Comm_Params.URL_PRODUCT_DETAIL_WISH;
        }

        // A detail request adds the PLAYER source parameters to the query.
        if (isDetail) {
            params.add("src", "PLAYER");
            params.add("srcId", "0");
        }

        ApiClient.getInstance().get(url, params, new AudienResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, String responseMsg, JSONObject response) {
                Gson gson = new Gson();

                try {
                    // Requires `result.bb` and `result.product`. A missing object throws
                    // `JSONException` and shows the cannot-play toast instead of playing.
                    JSONObject result = response.getJSONObject("result");
                    JSONObject bb = result.getJSONObject("bb");
                    JSONObject product = result.getJSONObject("product");

                    BeanAudioBookDetailBb detailBb = gson.fromJson(bb.toString(), BeanAudioBookDetailBb.class);
                    BeanAudioBookDetailProduct detailProduct = gson.fromJson(product.toString(), BeanAudioBookDetailProduct.class);

                    // Normal playback starts straight away. A try request plays only when the
                    // product reports a positive preview length.
                    if (!isTry) {
                        PlayerUtils.play(context, detailBb.getAllowAge(), detailProduct.getBkId(), detailProduct.getPdId(),
                                detailProduct.getProdNm(), detailBb.getAuthor(), detailProduct.getFullImageUrl(),
                                detailProduct.getPreListen(), isTry);
                    } else {
                        // Read from the raw JSON, so a missing field throws and falls into the
                        // cannot-play toast.
                        int preListen = product.getInt("preListen");
                        if (preListen > 0) {
                            PlayerUtils.play(context, detailBb.getAllowAge(), detailProduct.getBkId(), detailProduct.getPdId(),
                                    detailProduct.getProdNm(), detailBb.getAuthor(), detailProduct.getFullImageUrl(),
                                    detailProduct.getPreListen(), isTry);
                        } else {
                            showPrelistenDialog(context);
                        }
                    }
                } catch (JSONException e) {
                    Toast.makeText(context, context.getString(R.string.str_cannot_play_product), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int statusCode, String responseMsg, JSONObject errorResponse) {
                // Any request error gives the same cannot-play toast, without the status or
                // message.
                Toast.makeText(context, context.getString(R.string.str_cannot_play_product), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a one-button notice that the preview has ended. Cancel is ignored, and the positive
     * button only dismisses.
     */
    private void showPrelistenDialog(final Context context) {
        DialogCommon.newInstance(context,
                context.getString(R.string.str_prelisten_finished),
                new DialogCommon.OnDialogButtonClickListener() {
                    @Override
                    public void onCreated(DialogCommon dialog, Bundle args) {
                        // Hides the negative button so the dialog has a single confirm action.
                        dialog.setNagativeButtonVisible(false);
                    }

                    @Override
                    public void onClickedPositive(Dialog dialog, Bundle args) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickedNegative(Dialog dialog, Bundle args) {
                    }

                    @Override
                    public void onCanceled(Dialog dialog, Bundle args) {
                    }
                }).show();
    }

    /**
     * Maps a non-zero login code to localized text and always appends the code in brackets. 1001
     * and 2003 share one message, and any unlisted code, for example 105, gets the generic 9999
     * text with "[105]".
     */
    private String getErrorMsg(Context context, int response_code) {
        String error_msg;
        switch (response_code) {
            case 4:
                error_msg = context.getString(R.string.str_error_0004) + "[" + response_code + "]";
                break;
            case 1001:
            case 2003:
                error_msg = context.getString(R.string.str_error_1001) + "[" + response_code + "]";
                break;
            case 1002:
                error_msg = context.getString(R.string.str_error_1002) + "[" + response_code + "]";
                break;
            default:
                error_msg = context.getString(R.string.str_error_9999) + "[" + response_code + "]";
                break;
        }
        return error_msg;
    }
}
