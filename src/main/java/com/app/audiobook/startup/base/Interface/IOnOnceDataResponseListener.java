/*
 * Single callback that receives a View and one untyped Object of data.
 */
package com.app.audiobook.startup.base.Interface;

import android.view.View;

public interface IOnOnceDataResponseListener {
	void onSuccessDataResponsed(View view, Object data);
}
