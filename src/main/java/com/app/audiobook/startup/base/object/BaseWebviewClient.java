/*
 * Steers every navigation in the app's WebViews and watches the login flow. Both
 * shouldOverrideUrlLoading overloads funnel into actionOverrideUrlLoading. It sends the custom app
 * scheme to SchemeUtils, loads web and javascript: URLs itself after syncing cookies, and turns
 * any other scheme into an Activity launch or a market page. On the login pages, onPageStarted
 * reads the typed credentials through injected JavaScript into a buffered DBLibraryLoginInfo held
 * by WebUtils. On menu or home pages, onPageFinished checks the cookie user against Realm and
 * saves a login record. An optional IOnWebLoadInterface listener is told when the main page loads,
 * when navigation ends, and when a purchase is cancelled.
 */
package com.app.audiobook.startup.base.object;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.ActivityNetWorkConnectionAnixiety;
import com.app.audiobook.startup.base.FileBean;
import com.app.audiobook.startup.base.Interface.IOnDataResponseListener;
import com.app.audiobook.startup.entry.database.DBLibraryLoginInfo;
import com.app.audiobook.startup.http.AudienClient;
import com.app.audiobook.startup.retrofit.ApiManager;
import com.app.audiobook.startup.retrofit.data.BeanEmptyModel;
import com.app.audiobook.startup.retrofit.interfaces.IHttpListener;
import com.app.audiobook.startup.utils.DBConnectModule;
import com.app.audiobook.startup.utils.SchemeUtils;
import com.app.audiobook.startup.utils.Utils;
import com.app.audiobook.startup.utils.WebUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.net.URISyntaxException;
import java.util.HashMap;

public class BaseWebviewClient extends WebViewClient {

    private Context mContext = null;
    /**
     * May be null; it is set only by the three-argument constructor or the setter, and every use
     * is guarded by a null check.
     */
    private IOnWebLoadInterface onWebLoadListener = null;

    /**
     * These are the return codes of checkAndAddLoginDB; COOKIE_USER_EMPTY (-1) makes
     * onPageFinished refresh the cookie and try again.
     */
    private final static int USER_AREADY_EXIST_IN_DB = 0;
    private final static int USER_CHECKING_OK = 1;
    private final static int COOKIE_USER_EMPTY = -1;

    /**
     * Builds a client without a listener, as BaseWebChromeClient does for popup windows.
     */
    public BaseWebviewClient(Context context, boolean isAddOnLoadListener) {
        this.mContext = context;
    }

    public BaseWebviewClient(Context context, boolean isAddOnLoadListener, IOnWebLoadInterface listener) {
        this.mContext = context;
        this.onWebLoadListener = listener;
    }

    /**
     * Fetched again on every checkInternet call.
     */
    private ConnectivityManager mConnectivityManager;


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        // User info is only collected while the current page is one of the two login pages;
        // getUserInfo narrows this further.
        if (view.getUrl().contains("http://m.asp.bookhub.example/mpoc/web/user/login.htm") ||
                view.getUrl().contains("http://m.asp.bookhub.example/mpoc/app/user/login_frm.htm"))
            getUserInfo(view, url);
    }

    private void getUserInfo(WebView view, String url) {
        String currentUrl = view.getUrl();

        // Continues only when the view is still on the app login form and the page starting is the
        // web login submit; any other pair returns without reading anything.
        if (!currentUrl.contains("http://m.asp.bookhub.example/mpoc/app/user/login_frm.htm") || !url.contains("http://m.asp.bookhub.example/mpoc/web/user/login.htm"))
            return;
        // Takes the query text after the first '?' of the current URL.
        String queryString = currentUrl.split("\\?")[1];

        String bpId = "";
        String regex = "\"";
        // Quotes are stripped and pairs are split on '&'. The limit of 2 keeps any '=' inside a
        // value: "bpId=12&x=a=b" gives bpId "12" and x "a=b". Keys are matched ignoring case, and
        // the last bpId found wins.
        String[] currentUrlSplit = queryString.replace(regex, "").split("&");
        for (String s : currentUrlSplit) {
            String[] keyValue = s.split("=", 2);
            String key = keyValue[0];
            String value = keyValue.length > 1 ? keyValue[1] : "";
            if (key.equalsIgnoreCase("bpId"))
                bpId = value;
        }

        // evaluateJavascript exists from API 19 and hands the script's return value to the
        // callback as a JSON string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String finalBpId = bpId;
            // Reads the form fields; loginStatus stays '0' when the page has no loginStatus
            // element, because the lookup failure is caught inside the script.
            view.evaluateJavascript("(function() {" +
                    "var userId = (document.getElementById('userId').value);" +
                    "var userPw = (document.getElementById('userPwd').value);" +
                    "var loginStatus = '0';" +
                    "try {" +
                    "loginStatus = (document.getElementById('loginStatus').value);" +
                    "} catch (exception) {" +
                    "}" +
                    "return ('userId='+userId+'&userPw='+userPw+'&loginStatus='+loginStatus);" +
                    "})();",
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            // The JSON string arrives wrapped in quotes, for example
                            // "\"userId=kim&userPw=pw&loginStatus=0\"", which parses to userId kim
                            // and userPwd pw.
                            String splitRegex = "\"";
                            String replace = s.replace(splitRegex, "");
                            String[] split = replace.split("&");
                            // The literal "null" is what comes back when the script yields null.
                            if (!TextUtils.isEmpty(replace) && !TextUtils.equals(replace, "null")) {
                                String userId = "";
                                String userPwd = "";
                                for (String pair : split) {
                                    // Without a split limit, a value containing '=' keeps only the
                                    // text before its second '='.
                                    String[] keyValue = pair.split("=");
                                    if (keyValue.length > 1) {
                                        if (keyValue[0].equalsIgnoreCase("userId"))
                                            userId = keyValue[1];
                                        else if (keyValue[0].equalsIgnoreCase("userPw"))
                                            userPwd = keyValue[1];
                                    } else {
                                        // Parsing stops at the first pair without a value: for
                                        // "userId=&userPw=x", "userId=" splits to one element, so
                                        // userPwd stays "" as well.
                                        break;
                                    }
                                }

                                // The credentials and bpId are merged with the buffered file's
                                // details and the current site cookie, and the result is stored
                                // back as WebUtils buffer data.
                                FileBean bufferFile = WebUtils.getBufferFile();
                                if(bufferFile != null) {
                                    String fileName = bufferFile != null ? bufferFile.getFileName() : "";
                                    String paId = bufferFile != null ? bufferFile.getpaId() : "";
                                    int svcItemType = bufferFile.getSvcType();
                                    String url = bufferFile.getUrl();
                                    String cookie = CookieManager.getInstance().getCookie(".bookhub.example");
                                    DBLibraryLoginInfo dbLibraryLoginInfo = new DBLibraryLoginInfo(userId, userPwd, finalBpId, fileName, paId, svcItemType, url, cookie, bufferFile.isDisplayWish());
                                    WebUtils.setBufferData(dbLibraryLoginInfo);
                                }
                                // The music player is cleared for every non-empty result, even
                                // when no buffered file exists.
                                Utils.clearMusicPlayer(mContext);
                            }
                        }
                    });
        } else {
            // Below API 19 the script runs through loadUrl, which cannot return a value. It calls
            // the page's audienb2b_app.getUserInfo with bpId inserted unquoted into the script
            // text.
            view.loadUrl("javascript:audienb2b_app.getUserInfo(" + bpId + ", (document.getElementById('userId').value),(document.getElementById('userPwd').value));"+
                    "(function() {"
                    + "var userId = (document.getElementById('userId').value);"
                    + "var userPw = (document.getElementById('userPwd').value);"
                    + "var loginStatus = '0';"
                    + "try {"
                    + "loginStatus = (document.getElementById('loginStatus').value);"
                    + "} catch (exception) {"
                    + "}"
                    + "return ('userId='+userId+'&userPw='+userPw+'&loginStatus='+loginStatus);"
                    + "})();");
        }

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Load errors and auth or certificate requests are only logged after the default handling.
        super.onReceivedError(view, errorCode, description, failingUrl);
        Log.d("BaseWebviewClient", "onReceivedError");
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        Log.d("BaseWebviewClient", "onLoadResource - "+url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        Log.d("BaseWebviewClient", "onreceivedError");
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        super.onReceivedClientCertRequest(view, request);
        Log.d("BaseWebviewClient", "onReceivedClientCertRequest");
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
        Log.d("BaseWebviewClient", "onReceivedHttpAuthRequest");

    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        super.onReceivedLoginRequest(view, realm, account, args);
        Log.d("BaseWebviewClient", "onReceivedLoginRequest");
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        Log.d("BaseWebviewClient", "onReceivedHttpError");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.d("BaseWebviewClient", "onPageFinished");

        // checkAndAddLoginDB runs only for menu or home URLs because of the short-circuit. When
        // the cookie has no user, the cookie is refreshed and the check runs once more in the
        // callback, and its result is then ignored.
        if((url.contains("menu.htm") || url.contains("home.htm"))  && checkAndAddLoginDB(mContext) == COOKIE_USER_EMPTY) {
            AudienClient.refreshCookie(mContext, new IOnDataResponseListener() {
                @Override
                public void onSuccessDataResponsed(View view, Bundle data) {
                    checkAndAddLoginDB(mContext);
                }
            });
        }

        // Cookies are synced after every finished web or javascript: page.
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript:")) {
            Utils.setCookie(mContext, url);
        }
    }

    /**
     * Reads userId and paId from the cookie and looks up Realm rows with that paId. It returns -1
     * when the cookie has no userId, and 0 when a row for the same user already exists. Otherwise
     * it buffers a login record with an empty password, saves it through DBConnectModule, and
     * returns 1. For example, a cookie user "kim" with no matching row gives 1.
     */
    private int checkAndAddLoginDB(Context context) {
        Realm realm = Realm.getDefaultInstance();
        HashMap<String, String> userDataFromCookie = Utils.getCookieUserData(context);
        String userId = userDataFromCookie.get("userId");
        String paId = userDataFromCookie.get("paId");

        RealmResults<DBLibraryLoginInfo> dbLoginInfo = realm.where(DBLibraryLoginInfo.class).equalTo("paId", paId).findAll();
        if (userId == null || userId.isEmpty()) {
            return COOKIE_USER_EMPTY;
        }
        else if (dbLoginInfo != null && dbLoginInfo.size() > 0) {
            for (DBLibraryLoginInfo l : dbLoginInfo) {
                if (l.getUserId().equals(userId)) {
                    return USER_AREADY_EXIST_IN_DB;
                }
            }
        }
        // saveLoginDB runs even when there is no buffered file.
        FileBean bufferFile = WebUtils.getBufferFile();
        if(bufferFile != null) {
            String fileName = bufferFile != null ? bufferFile.getFileName() : "";
            String fileChunkId = bufferFile != null ? bufferFile.getpaId() : "";
            String bpId = bufferFile != null ? bufferFile.getBpId() : "";
            int svcItemType = bufferFile.getSvcType();
            String url = bufferFile.getUrl();
            String cookie = CookieManager.getInstance().getCookie(".bookhub.example");
            DBLibraryLoginInfo dbLibraryLoginInfo = new DBLibraryLoginInfo(userId, "", bpId, fileName, fileChunkId, svcItemType, url, cookie, bufferFile.isDisplayWish());
            WebUtils.setBufferData(dbLibraryLoginInfo);
        }
        DBConnectModule.saveLoginDB(context);
        return USER_CHECKING_OK;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Newer platforms pass a request, older ones a plain URL, and both take the same path.
        return actionOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return actionOverrideUrlLoading(view, url);
    }

    /**
     * OK opens the installer page in the same WebView. Cancel shows a toast and tells the listener
     * that the purchase was cancelled.
     */
    private void showDialogISP(final WebView webView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.notification)
                .setMessage(R.string.str_app_installation_mobile_isp_fail_msg)
                .setPositiveButton(R.string.str_setup, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        webView.loadUrl("http://mobile.vpay.co.kr/jsp/MISP/andown.jsp");
                        dialog.dismiss();
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(mContext, "결제 취소", Toast.LENGTH_SHORT).show();

                        if(onWebLoadListener != null)
                            onWebLoadListener.onPurchaseCancel(webView, webView.getUrl());
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Asks the server for the push setting; a non-zero result code shows the server's message as a
     * toast.
     */
    private void refreshPush() {
        AudienClient.getPushYN(mContext, new IOnDataResponseListener() {
            @Override
            public void onSuccessDataResponsed(View target, Bundle data) {
                int resCode = data.getInt("bundle_int_rescd");
                String msg = data.getString("bundle_int_resmsg");
                if (resCode == 0) {
                    data.getBoolean("bundle_bool_pushyn");
                }
                else {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // 폼 재전송 요청 시 항상 다시 전송
    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        // A resubmitted form is always sent again, without asking the user.
        resend.sendToTarget();
    }

    // Intent 실행이 필요한 경우만 수행
    private void startIntent(Intent intent, boolean startDirect) {
        // When startDirect is false, the target package must have a launch intent; otherwise its
        // market details page is opened instead.
        if (!startDirect) {
            if (mContext.getPackageManager().getLaunchIntentForPackage(intent.getPackage()) != null) {
                // 실행가능한 어플이 있음.
                mContext.startActivity(intent);
            } else {
                // 설치된 어플이 없으므로 설치하는 것을 유도함.
                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                marketIntent.setData(Uri.parse("market://details?id=" + intent.getPackage()));
                mContext.startActivity(marketIntent);
            }
        } else {
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
        // 인증서 오류가 있는 페이지는 로드하지 않는다.
        handler.cancel();
    }

    public boolean checkInternet() {
        mConnectivityManager = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // True only when an active network exists and is connected or connecting.
        return ((mConnectivityManager.getActiveNetworkInfo() != null) && mConnectivityManager.getActiveNetworkInfo().isConnectedOrConnecting()) ? true : false;
    }


    public boolean actionOverrideUrlLoading(final WebView view, final String url) {
        // Returning false for an empty URL lets the WebView handle it.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // Without a connection the network-error screen is started as a fresh task, but routing
        // still continues below.
        if (!checkInternet()){
            Intent intentToNotConnect = new Intent(mContext, ActivityNetWorkConnectionAnixiety.class);
            intentToNotConnect.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentToNotConnect.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentToNotConnect.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intentToNotConnect.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mContext.startActivity(intentToNotConnect);
        }
        if(url.startsWith("iaudienb2b://")) {


            // SchemeUtils receives the listener in a SparseArray under key 0. Returning true keeps
            // the WebView from loading the scheme URL.
            SparseArray<IOnWebLoadInterface> cback = new SparseArray<>();
            cback.put(0, this.onWebLoadListener);

            SchemeUtils utils = new SchemeUtils();
            utils.scheme(mContext, view, url, cback);
            return true;
        }
        else if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript:")) {

            Utils.setCookie(mContext, url);

            String currentUrl = view.getUrl();
            if(!TextUtils.isEmpty(currentUrl)) {

                // Moving from a login page to menu_app.htm or init.htm counts as a completed
                // login: push settings are refreshed, a player ID is requested, and the listener's
                // onMainLoaded fires.
                if (currentUrl.contains("login") && (url.contains("menu_app.htm") || url.contains("init.htm"))) {
                    refreshPush();
                    ApiManager.getInstance().getApiResponse(BeanEmptyModel.class, ApiManager.getInstance().getApiService(mContext).getPlayerID(), new IHttpListener() {
                        @Override
                        public void onSuccess(int headerCode, String msg, Object resultData) {
                            Log.d("ApiLog", "Player ID 할당 OK!");
                        }

                        @Override
                        public void onFail(int headerCode, String msg, Object resultData) {

                        }
                    });
                    if (getOnWebLoadListener() != null)
                        getOnWebLoadListener().onMainLoaded(view, url);
                }

                // When the current history item's URL equals the target, the listener's onEnded is
                // told.
                WebBackForwardList list = view.copyBackForwardList();
                if (list.getSize() > 1) {
                    String originalUrl = list.getCurrentItem().getUrl();
                    if ("about:blank".equals(originalUrl) && list.getSize() == 1) {
                        if (onWebLoadListener != null) {
                            onWebLoadListener.onEnded(view, originalUrl);
                        }
                    }
                    if (TextUtils.equals(originalUrl, url)) {
                        if (onWebLoadListener != null) {
                            onWebLoadListener.onEnded(view, originalUrl);
                        }
                    }
                }
            }

            // Any main.htm load also fires onMainLoaded.
            if(url.contains("main.htm")) {
                if (getOnWebLoadListener() != null) {
                    getOnWebLoadListener().onMainLoaded(view, url);
                }
            }

            Log.d("BaseWebviewClient", "현재 "+view.toString()+" 를 "+url);
            // The client loads the URL itself and returns true, so the default navigation never
            // runs.
            view.loadUrl(url);

            return true;
        }
        else {
            Intent intent = null;
            try {
                // Any other scheme is parsed as an intent URI; a parse failure returns false and
                // leaves the URL to the WebView.
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                e.printStackTrace();
                return false;
            }

            // Only the parsed data string is reused, wrapped in a plain ACTION_VIEW intent.
            Uri uri = Uri.parse(intent.getDataString());
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            try {
                mContext.startActivity(i);
            }catch (Exception e) {
                String targetPackage = intent.getPackage();
                if(url.startsWith("market://")) {
                    if (targetPackage != null && mContext.getPackageManager().getLaunchIntentForPackage(targetPackage) != null) {
                        mContext.startActivity(i);
                    }
                }
                else if (targetPackage != null) {
                    Intent installPackage = new Intent(Intent.ACTION_VIEW);
                    installPackage.setData(Uri.parse("market://details?id="+targetPackage));
                    mContext.startActivity(installPackage);
                }
            }
        }
        return true;

    }

    /**
     * Reports the history size and current index to the listener; nothing happens without a
     * listener or a view.
     */
    private void onBackStackChanged(WebView view, String title) {
        if (getOnWebLoadListener() == null) return;

        if(view != null) {
            WebBackForwardList backList = view.copyBackForwardList();
            getOnWebLoadListener().onBackstackChanged(view, title, backList.getSize(), backList.getCurrentIndex());
        }
    }

    public IOnWebLoadInterface getOnWebLoadListener() {
        return onWebLoadListener;
    }

    public void setOnWebLoadListener(IOnWebLoadInterface onWebLoadListener) {
        this.onWebLoadListener = onWebLoadListener;
    }

    /**
     * Callbacks this client and SchemeUtils send to the screen that hosts the WebView.
     */
    public interface IOnWebLoadInterface {
        void onEnded(final WebView view, String title);
        void onBackstackChanged(final WebView view, String title, int maxHistory, int historyIndex);
        void onMainLoaded(final WebView view, String title);
        void onLogin(final WebView view, String userId, String userPassword);
        void onPurchaseCancel(final WebView view, String title);
        void onUrlScheme(final WebView view, String url, String... data);
        public void onPageLoadingFinish(final WebView view);
    }
}
