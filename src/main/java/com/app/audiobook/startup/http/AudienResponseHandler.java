/*
 * Adapts the async HTTP library's JSON callbacks into two abstract outcomes, onSuccess and
 * onError, keyed by the server's resCd and resMg fields. A successful body is read for those two
 * fields and handed to onSuccess, whether it arrives as a JSONObject or as raw text. If parsing
 * fails at any point, the values gathered so far go to onError instead. Every onFailure variant
 * logs the HTTP status and goes to onFailed, which by default reports onError with code -1 and no
 * body.
 */
package com.app.audiobook.startup.http;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.app.audiobook.startup.dialog.DialogLoadingProgress;
import com.app.audiobook.startup.utils.NotificationUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AudienResponseHandler extends JsonHttpResponseHandler{

    private Context context;
    private DialogLoadingProgress mDialogProgress;
    private boolean isShowDialog = true;

    public AudienResponseHandler(Context context){
        this.context = context;
    }

    public AudienResponseHandler(Context context, boolean showDialog) {
        this.context = context;
        isShowDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    protected void dismissDialog() {
        if(!isValidActivity()) return;
    }

    /**
     * Returns true only when the context is an Activity that is not finishing; an application or
     * service context always yields false, so the dialog helpers return at once for it.
     */
    private boolean isValidActivity() {
        if(context instanceof Activity && !((Activity) context).isFinishing()) {
            return true;
        }
        return false;
    }

    protected void showDialog() {
        if(!isValidActivity()) return;
    }

    @Override
    public void onCancel() {
        super.onCancel();
        dismissDialog();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // Stays at 9999 if reading resCd throws, so onError receives 9999 with a null message; if
        // resCd parses but resMg is missing, onError gets the real code, e.g. {"resCd":0} leads to
        // onError(0, null, response).
        int resCode = 9999;
        String resMsg = null;

        try {
            resCode = response.getInt("resCd");
            resMsg = response.getString("resMg");
            // The subclass callback runs inside the try, so a JSONException thrown from its own
            // parsing is also caught and reported through onError.
            onSuccess(resCode, resMsg, response);
        } catch (JSONException e) {
            e.printStackTrace();

            onError(resCode, resMsg, response);
        }

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        JSONObject json = null;
        int resCode = 9999;
        String resMsg = null;

        try {
            // Raw text that is not a JSON object throws here while json is still null, so onError
            // gets 9999, null, null.
            json = new JSONObject(responseString);
            resCode = json.getInt("resCd");
            resMsg = json.getString("resMg");

            onSuccess(resCode, resMsg, json);
        } catch (JSONException e) {
            e.printStackTrace();

            onError(resCode, resMsg, json);
        }
    }

    /**
     * 테스트 빌드에서 요청 실패를 노티로 보낸다.
     */
    private void testSendNotification() {
        if (TextUtils.equals("release", "debug")) {
            final AtomicInteger c = new AtomicInteger(40000);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationUtils.sendNotification(context, nm, c.getAndIncrement(),  "TEST","오디언 서버에 요청 하였으나 데이터를 받지 못했습니다\n" + sdf.format(new Date()), new Intent());
        }
    }

    /**
     * http fail
     */
    public void onFailed(int statusCode, Header[] headers, Throwable throwable, String responseString) {
        // Default handling for every HTTP or transport error; a subclass that needs the status
        // code, headers or throwable must override onFailed, since onError only receives -1 and
        // nulls.
        onError(-1, null, null);
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        testSendNotification();
        Log.d("AudienResponseHandler", "TEST: Server 에서 " + statusCode + " 에러를 반환 받았습니다");
        // A null error body is passed on as a null string rather than as the text "null".
        onFailed(statusCode, headers, throwable, (errorResponse == null) ? null : errorResponse.toString());
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        testSendNotification();
        Log.d("AudienResponseHandler", "TEST: Server 에서 " + statusCode + " 에러를 반환 받았습니다");
        onFailed(statusCode, headers, throwable, (errorResponse == null) ? null : errorResponse.toString());
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        testSendNotification();
        Log.d("AudienResponseHandler", "TEST: Server 에서 " + statusCode + " 에러를 반환 받았습니다");
        onFailed(statusCode, headers, throwable, responseString);
    }

    public abstract void onSuccess(int resultCode, String code,JSONObject response);
    public abstract void onError(int resultCode, String code, JSONObject response);
}
