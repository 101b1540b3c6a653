/*
 * Callback pair through which ApiManager.getApiResponse hands each request's outcome back to its
 * caller.
 */
package com.app.audiobook.startup.retrofit.interfaces;

/**
 * Result of ApiManager.getApiResponse, delivered on the main thread.
 * onSuccess gets the reply's resCd and resMg (for every code, not only 0) and the reply's "result"
 * parsed as the requested class. onFail gets a transport or HTTP error, with data null.
 */
public interface IHttpListener {
    void onSuccess(int code, String msg, Object data);

    void onFail(int code, String msg, Object data);
}
