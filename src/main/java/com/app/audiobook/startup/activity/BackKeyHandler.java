/*
 * Implements press-Back-twice-to-exit: the first press shows a toast and records the time, and a
 * second press within WAITING_TIME milliseconds closes the app.
 */
package com.app.audiobook.startup.activity;

import android.app.Activity;
import android.widget.Toast;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.utils.Utils;

public class BackKeyHandler {

	// 대기 시간, 단위 밀리
	private static int WAITING_TIME = 2000;
	
	private long backKeyPressTime = 0;
	private Toast toast;
	
	private Activity mActivity;
	
	public BackKeyHandler(Activity activity){
		mActivity = activity;
	}
	
	public void onBackPressed(){
		// For example, a first press at t=10000 sets the mark; a press at 11500 is within 12000
		// and exits, while one at 12500 restarts the cycle.
		if(System.currentTimeMillis() > backKeyPressTime + WAITING_TIME){
			backKeyPressTime = System.currentTimeMillis();

			showGuide();
			return;
		}
		
		if(System.currentTimeMillis() <= backKeyPressTime + WAITING_TIME){
			Utils.closeMyApp(mActivity);
		}
	}

	public void showGuide(){
		toast = Toast.makeText(mActivity, mActivity.getString(R.string.alert_exit_confirm), Toast.LENGTH_SHORT);
		toast.show();
	}
}
