/*
 * Hosts the pages' popup windows and leaves JavaScript dialogs to the default handling. When a
 * page calls window.open, onCreateWindow builds a child WebView with this client and a
 * BaseWebviewClient, adds it on top of the opening WebView, and hands it back to the engine
 * through the message. When the page closes that window, onCloseWindow removes it from the opener
 * and resumes the opener. Only popups whose parent is not a FrameLayout or LinearLayout are torn
 * down this way.
 */
package com.app.audiobook.startup.base.object;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.app.audiobook.startup.R;

public class BaseWebChromeClient extends WebChromeClient {

    /**
     * Used to build dialogs and child WebViews, and passed on to the clients of every popup
     * window.
     */
    private Context mContext;

    public BaseWebChromeClient(Context context) {
        this.mContext = context;
    }


    // Alert의 실행내용 -- 메세지를 볼 수 있음.
    private void showDialogAlert(String message, final JsResult result)
    {
        // The dialog cannot be cancelled, so the only way out is OK; result.confirm() runs before
        // dismiss so the page's alert() call returns.
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext).setMessage(message).setTitle(R.string.notification).setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
                dialog.dismiss();
            }
        });
        dialogBuilder.show();
    }

    /*
     * window.open을 처리하기 위한 함수
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog,
                                  boolean isUserGesture, Message resultMsg) {
        // The engine expects the new WebView back through this transport before the message is
        // sent.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        WebView newWebView = new WebView(mContext);
        newWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The child client is built without a load listener, so popups never fire the listener
        // callbacks.
        newWebView.setWebViewClient(new BaseWebviewClient(mContext, true));
        newWebView.setWebChromeClient(new BaseWebChromeClient(mContext));
        newWebView.getSettings().setJavaScriptEnabled(true);
        newWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        newWebView.getSettings().setAppCacheEnabled(true);
        newWebView.getSettings().setSupportMultipleWindows(true);
        newWebView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        settingForLollipop(newWebView);
        // The order matters: the settings must be applied before the view is handed over, and
        // sendToTarget then tells the engine to load the popup's content into newWebView.
        transport.setWebView(newWebView);
        // The popup becomes a child of the opener, so onCloseWindow later finds the opener as its
        // parent.
        view.addView(newWebView);
        resultMsg.sendToTarget();
        return true;
    }

    private void settingForLollipop(WebView view)
    {
        // Third-party cookies and the mixed-content mode need API 21 or higher, so older devices
        // skip both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(view, true);
            view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /*
     * window.open 창이 닫힐 때 해당 창을 닫아 주기 위한 함수
     */
    @Override
    public void onCloseWindow(final WebView window)
    {
        ViewGroup viewGroup = (ViewGroup)window.getParent();
        if (viewGroup != null) {

            boolean isLinearLayout = false;

            // A FrameLayout or LinearLayout parent marks a top-level WebView hosted in a layout
            // rather than a popup, and such a view is left untouched.
            if (viewGroup instanceof FrameLayout || viewGroup instanceof LinearLayout)
                isLinearLayout = true;

            // 부모가 WebView인 새 창만 닫는다.
            if (isLinearLayout) {
                return;
            }

            // The popup is destroyed before it is removed, and the parent is redrawn so the opener
            // shows again.
            window.destroy();
            viewGroup.removeView(window);
            viewGroup.postInvalidate();
            WebView targetWebView = (WebView)viewGroup;
            targetWebView.onResume();
            // If the opener is still on a particular adult-auth form page when the popup closes,
            // the hosting Activity is finished as well.
            if(targetWebView.getUrl().contains("http://m.bookhub.example/mpoc/user/auth_adult_frm.htm")) {
                if (viewGroup.getContext() instanceof Activity) {
                    Activity parent = (Activity)viewGroup.getContext();
                    parent.finish();
                }
            }
        }
    }

    // 자바 스크립트의 alert를 처리하기 위한 함수
    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             JsResult result) {
        // All JavaScript dialogs and the timeout fall back to the WebChromeClient defaults.
        return super.onJsAlert(view, url, message, result);
    }

    /*
     * 자바 스크립트의 confirm을 처리하기 위한 함수
     */
    @Override
    public boolean onJsConfirm(final WebView view, String url, String message,
                               final JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    /*
     * 자바 스크립트의 prompt를 처리하기 위한 함수
     */
    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    /*
     * 페이지의 onBeforeUnload 이벤트를 처리하기 위한 함수
     */
    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message,
                                    JsResult result) {
        return super.onJsBeforeUnload(view, url, message, result);
    }

    /*
     * 일정시간이 지나도 스크립트가 실행되지 않을때 처리하기 위한 함수
     */
    @Override
    public boolean onJsTimeout() {
        return super.onJsTimeout();
    }
}
