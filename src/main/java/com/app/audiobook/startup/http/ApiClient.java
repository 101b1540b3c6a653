/*
 * Each newInstance call creates the loopj AsyncHttpClient, gives it a persistent cookie store and
 * installs a cookie spec that matches stored cookies by their own domain. Callers reach it through
 * getInstance once newInstance has run, then send requests through get or the raw client.
 */
package com.app.audiobook.startup.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.client.params.ClientPNames;
import cz.msebera.android.httpclient.cookie.ClientCookie;
import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.cookie.CookieOrigin;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.impl.cookie.BasicClientCookie;
import cz.msebera.android.httpclient.impl.cookie.BrowserCompatSpec;

/**
 * Holds the app's single loopj client. Its cookies are kept in the PersistentCookieStore, where
 * Utils.getCookieUserData and AudienClient.refreshCookie read them.
 */
public class ApiClient {

    /**
     * Null until newInstance runs; getInstance returns whatever the last newInstance created.
     */
    private static ApiClient instance;

    private final AsyncHttpClient client;

    private ApiClient(Context context) {
        client = new AsyncHttpClient();
        // The application context keeps the store from holding an Activity.
        client.setCookieStore(new PersistentCookieStore(context.getApplicationContext()));
        // A cookie read back from a PersistentCookieStore has lost its "domain" attribute, without
        // which httpclient 4.5 sends a ".bookhub.example" cookie to no subdomain. The app stores
        // such cookies for every API host, so the cookie's domain alone decides here.
        DefaultHttpClient http = (DefaultHttpClient) client.getHttpClient();
        http.getCookieSpecs().register("domain", params -> new BrowserCompatSpec() {
            @Override
            public boolean match(Cookie cookie, CookieOrigin origin) {
                // Copies the cookie's domain back into its domain attribute before each match, so
                // BrowserCompatSpec sees the domain as explicitly set.
                if (cookie instanceof BasicClientCookie && cookie.getDomain() != null)
                    ((BasicClientCookie) cookie).setAttribute(ClientCookie.DOMAIN_ATTR, cookie.getDomain());
                return super.match(cookie, origin);
            }
        });
        // Selects the spec registered above, by its name, for every request of this client.
        http.getParams().setParameter(ClientPNames.COOKIE_POLICY, "domain");
    }

    public static ApiClient newInstance(Context context) {
        // Each call builds a new client with a new store object. Earlier ApiClient objects stay
        // usable but are no longer returned by getInstance.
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
