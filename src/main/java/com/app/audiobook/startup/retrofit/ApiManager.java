/*
 * Sends v3 and v4 API requests through Retrofit interfaces that share one OkHttpClient, whose
 * cookie jar reads and writes the loopj client's CookieStore. A caller gets a service from
 * getApiService or getApiServiceVer4, builds a Call from it and passes that Call to
 * getApiResponse. getApiResponse takes only the Call's request, runs it on the shared client and
 * parses the reply itself.
 */
package com.app.audiobook.startup.retrofit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.app.audiobook.startup.retrofit.data.BeanJsonBodyModel;
import com.app.audiobook.startup.retrofit.interfaces.ApiService;
import com.app.audiobook.startup.retrofit.interfaces.ApiServiceVer4;
import com.app.audiobook.startup.retrofit.interfaces.IHttpListener;
import com.app.audiobook.startup.utils.Comm_Params;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.PersistentCookieStore;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cz.msebera.android.httpclient.client.CookieStore;
import cz.msebera.android.httpclient.impl.cookie.BasicClientCookie;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services for the v3/v4 API. Replies are the envelope {resCd, resMg, result}:
 * getApiResponse hands resCd, resMg and "result" parsed as the given class to the listener,
 * on the main thread. Cookies are shared with the loopj client through its PersistentCookieStore.
 */
public class ApiManager {

    /**
     * Derived by text replacement: a base ending in /version/3/ becomes the same URL ending in
     * /version/4/, and a base without that segment is used unchanged.
     */
    private static final String URL_B2B_NEW_UAPI_VER4 = Comm_Params.URL_B2B_NEW_UAPI.replace("/version/3/", "/version/4/");

    private static ApiManager instance;

    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One client, and so one cookie jar and connection pool, serves both Retrofit instances and
     * getApiResponse.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient.Builder().cookieJar(new StoreCookieJar()).build();
    /**
     * Volatile because the jar reads it on OkHttp worker threads, while setCookieStore or
     * initCookieStore may write it from another thread.
     */
    private volatile CookieStore mCookieStore;
    private ApiService mApiService;
    private ApiServiceVer4 mApiServiceVer4;

    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    public synchronized ApiService getApiService(Context context) {
        // A store already set, for example by setCookieStore, is kept; the context is used only
        // when none exists.
        initCookieStore(context);
        if (mApiService == null) {
            mApiService = createRetrofit(Comm_Params.URL_B2B_NEW_UAPI).create(ApiService.class);
        }
        return mApiService;
    }

    public synchronized ApiServiceVer4 getApiServiceVer4(Context context) {
        initCookieStore(context);
        if (mApiServiceVer4 == null) {
            mApiServiceVer4 = createRetrofit(URL_B2B_NEW_UAPI_VER4).create(ApiServiceVer4.class);
        }
        return mApiServiceVer4;
    }

    /**
     * The store is read when each request is sent and written with each reply's cookies.
     */
    public void setCookieStore(PersistentCookieStore cookieStore) {
        mCookieStore = cookieStore;
    }

    public <T> void getApiResponse(final Class<T> cls, retrofit2.Call<T> call, final IHttpListener listener) {
        Request request;
        try {
            // Only the built request is taken; the Retrofit Call itself is never executed, so its
            // converter is not used. If building the request throws a RuntimeException, the
            // failure is posted with code -1.
            request = call.request();
        } catch (RuntimeException e) {
            postFail(listener, -1, e.getMessage());
            return;
        }
        // enqueue calls back on an OkHttp worker thread, which is why every result below is posted
        // to mainHandler.
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call rawCall, IOException e) {
                postFail(listener, -1, e.getMessage());
            }

            @Override
            public void onResponse(okhttp3.Call rawCall, Response response) {
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    postFail(listener, -1, e.getMessage());
                    return;
                } finally {
                    response.close();
                }

                final int resCd;
                final String resMg;
                final Object data;
                try {
                    JsonObject envelope = new JsonParser().parse(body).getAsJsonObject();
                    // A body that is not a JSON object, or that lacks resCd, throws here and ends
                    // in the failure branch.
                    resCd = envelope.get("resCd").getAsInt();
                    JsonElement msg = envelope.get("resMg");
                    resMg = (msg == null || msg.isJsonNull()) ? null : msg.getAsString();
                    if (cls == BeanJsonBodyModel.class) {
                        BeanJsonBodyModel model = new BeanJsonBodyModel();
                        // This class receives the whole reply, envelope included, as an org.json
                        // JSONObject rather than just the result.
                        model.mJsonObject = new JSONObject(body);
                        data = model;
                    } else {
                        // A missing result member gives null data, which still counts as success.
                        data = gson.fromJson(envelope.get("result"), cls);
                    }
                } catch (Exception e) {
                    // No envelope: an HTTP error page, or a 2xx reply without resCd (9999 as in AudienResponseHandler).
                    postFail(listener, response.isSuccessful() ? 9999 : response.code(), response.message());
                    // For example, a 502 HTML page reports 502 with its status message, and a 200
                    // reply of {} reports 9999.
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Called for any resCd; deciding whether a given resCd is an error is left
                        // to the listener.
                        listener.onSuccess(resCd, resMg, data);
                    }
                });
            }
        });
    }

    private void postFail(final IHttpListener listener, final int code, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFail(code, msg, null);
            }
        });
    }

    private void initCookieStore(Context context) {
        // A null context leaves the store unset, and the jar then neither saves nor sends cookies
        // until one is set.
        if (mCookieStore == null && context != null) {
            mCookieStore = new PersistentCookieStore(context.getApplicationContext());
        }
    }

    private Retrofit createRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * OkHttp cookies kept in the loopj (cz.msebera) CookieStore, with the same domain rules:
     * a domain starting with '.' also matches its sub-domains.
     */
    private class StoreCookieJar implements CookieJar {

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            CookieStore store = mCookieStore;
            if (store == null) return;
            for (Cookie c : cookies) {
                BasicClientCookie cookie = new BasicClientCookie(c.name(), c.value());
                // Host-only cookies keep the bare host, while domain cookies get a leading dot,
                // which domainMatches below reads as also matching sub-domains.
                cookie.setDomain(c.hostOnly() ? c.domain() : "." + c.domain());
                cookie.setPath(c.path());
                cookie.setSecure(c.secure());
                if (c.persistent()) {
                    cookie.setExpiryDate(new Date(c.expiresAt()));
                }
                store.addCookie(cookie);
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            CookieStore store = mCookieStore;
            if (store == null) return result;
            Date now = new Date();
            for (cz.msebera.android.httpclient.cookie.Cookie c : store.getCookies()) {
                if (c.isExpired(now) || !domainMatches(c.getDomain(), url.host())) continue;
                // A plain prefix test on the encoded path: cookie path /v3 matches /v3/list and
                // also /v3x.
                if (c.getPath() != null && !url.encodedPath().startsWith(c.getPath())) continue;
                if (c.isSecure() && !url.isHttps()) continue;
                // Rebuilt with only name, value and the request host, so OkHttp treats it as a
                // host-only cookie for this request; expiry, path and the secure flag were already
                // checked above.
                result.add(new Cookie.Builder().name(c.getName()).value(c.getValue()).domain(url.host()).build());
            }
            return result;
        }

        private boolean domainMatches(String domain, String host) {
            if (domain == null) return false;
            String d = domain.startsWith(".") ? domain.substring(1) : domain;
            // The comparison ignores case: domain .a.test matches a.test and x.a.test, while
            // a.test without the dot matches only a.test.
            return host.equalsIgnoreCase(d) || (domain.startsWith(".") && host.toLowerCase().endsWith("." + d.toLowerCase()));
        }
    }
}
