/*
 * Bridges calls from page JavaScript in a WebView to the app. A title update is forwarded to the
 * load listener as a "setTitle" scheme. A login report is merged with the buffered file details
 * and the WebView cookie into a DBLibraryLoginInfo, which is stored through WebUtils, and then the
 * player and playlist are reset.
 */
package com.app.audiobook.startup.callback;

import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.app.audiobook.startup.base.FileBean;
import com.app.audiobook.startup.base.object.BaseWebviewClient;
import com.app.audiobook.startup.entry.database.DBLibraryLoginInfo;
import com.app.audiobook.startup.player.PlayerCenter;
import com.app.audiobook.startup.utils.Comm_Params;
import com.app.audiobook.startup.utils.PlayList;
import com.app.audiobook.startup.utils.WebUtils;

public class JavaScriptCallBacks {
    private BaseWebviewClient.IOnWebLoadInterface onWebLoadInterface;
    private WebView mWebView;

    public JavaScriptCallBacks(BaseWebviewClient.IOnWebLoadInterface onWebLoadInterface, WebView mWebView) {
        this.onWebLoadInterface = onWebLoadInterface;
        this.mWebView = mWebView;
    }

    /**
     * Exposed to page scripts by the annotation; does nothing when no load listener was given.
     */
    @JavascriptInterface
    public void setTitle(String title){
        if( onWebLoadInterface != null ) {
            onWebLoadInterface.onUrlScheme(mWebView, "setTitle", title);
        }
    }

    @JavascriptInterface
    public void getUserInfo(String bpId, String userId, String userPw){
        Log.d(JavaScriptCallBacks.class.getSimpleName(), "getUserInfo");
        Log.d(JavaScriptCallBacks.class.getSimpleName(), "bpId : " + bpId);
        Log.d(JavaScriptCallBacks.class.getSimpleName(), "userId : " + userId);
        Log.d(JavaScriptCallBacks.class.getSimpleName(), "userPw : ***");

        // A missing buffered file is tolerated: each derived value falls back to an empty string,
        // 0 or false, so the login record is still built.
        FileBean fileBean = WebUtils.getBufferFile();
        String contId = fileBean != null ? fileBean.getFileName() : "";
        String paId = fileBean != null ? fileBean.getpaId() : "";
        int svcType = fileBean != null ? fileBean.getSvcType() : 0;
        String mainUrl = fileBean != null ? fileBean.getUrl() : "";

        String cookie = CookieManager.getInstance().getCookie(".bookhub.example");
        WebUtils.setBufferData(new DBLibraryLoginInfo(userId, userPw, bpId, contId, paId, svcType, mainUrl, cookie, fileBean != null && fileBean.isDisplayWish()));

        //exo player와 playList를 모두 비운다.
        clearMusicPlayer();
    }

    /**
     * Resets only when Comm_Params.ACTIVITY_CONTEXT is set; otherwise the player and playlist are
     * left as they are.
     */
    private void clearMusicPlayer(){
        if(Comm_Params.ACTIVITY_CONTEXT != null) {
            PlayerCenter.initializePlayer(Comm_Params.ACTIVITY_CONTEXT);
            PlayList.getInstance(Comm_Params.ACTIVITY_CONTEXT).clear();
        }
    }
}
