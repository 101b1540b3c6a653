package com.app.audiobook.startup.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * Holds the app's single loopj client. Its cookies are kept in the PersistentCookieStore, where
 * Utils.getCookieUserData and AudienClient.refreshCookie read them.
 */
public class ApiClient {

    private static ApiClient instance;

    private final AsyncHttpClient client;

    private ApiClient(Context context) {
        client = new AsyncHttpClient();
        client.setCookieStore(new PersistentCookieStore(context.getApplicationContext()));
    }

    public static ApiClient newInstance(Context context) {
        instance = new ApiClient(context);
        return instance;
    }

    public static ApiClient getInstance() {
        return instance;
    }

    public AsyncHttpClient getClient() {
        return client;
    }

    public RequestHandle get(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        return client.get(url, params, responseHandler);
    }
}
