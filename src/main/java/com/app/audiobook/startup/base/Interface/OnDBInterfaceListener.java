/*
 * Reports a database operation's outcome: onSuccess with no data, or onFail with an integer error
 * code.
 */
package com.app.audiobook.startup.base.Interface;

public interface OnDBInterfaceListener {
    void onSuccess();
    void onFail(int errorCode);
}
