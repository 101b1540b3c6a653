/*
 * Single callback that receives a View and a Bundle of response data.
 */
package com.app.audiobook.startup.base.Interface;

import android.os.Bundle;
import android.view.View;

public interface IOnDataResponseListener {
	void onSuccessDataResponsed(View view, Bundle bundle);
}
