/*
 * Hosts the library's main fragment. onCreate copies the library, product, user and launch-mode
 * extras it recognizes from the intent into an argument bundle and attaches a FragmentLibraryMain
 * with it. It then starts the notification and app-monitoring services, initializes logging and
 * asks the server to refresh the session cookie. On a successful refresh, a persistent cookie
 * store is handed to ApiManager so later API calls carry the refreshed cookies. The back key falls
 * through to default handling when the sliding panel is open and goes to BackKeyHandler otherwise.
 */
package com.app.audiobook.startup.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.app.audiobook.startup.activity.BackKeyHandler;
import com.app.audiobook.startup.base.Interface.IOnDataResponseListener;
import com.app.audiobook.startup.base.object.BasePlayerActivity;
import com.app.audiobook.startup.fragment.main.FragmentLibraryMain;
import com.app.audiobook.startup.http.AudienClient;
import com.app.audiobook.startup.retrofit.ApiManager;
import com.app.audiobook.startup.service.ServiceAppMonitoring;
import com.app.audiobook.startup.service.ServiceMusicPlayer;
import com.app.audiobook.startup.utils.AudienLog;
import com.loopj.android.http.PersistentCookieStore;

public class ActivityLibraryMain extends BasePlayerActivity {
	
	private OnKeyBackPressedListener mOnKeyBackPressedListener;
	
	public void setOnKeyBackPressedListener(OnKeyBackPressedListener listener) {
		mOnKeyBackPressedListener = listener; 
	}

	/**
	 * Extra keys shared by callers and the fragment; the same names are used on both the intent
	 * and the fragment's argument bundle.
	 */
	public static final String args_library_name = "args_library_name";
	public static final String args_library_id = "args_library_id";
	public static final String args_show_product_detail = "args_show_product_detail";
	public static final String args_product_id = "args_product_id";
	public static final String args_user_id = "args_user_id";
	public static final String args_from_scheme = "args_from_scheme";

	FragmentLibraryMain mFragmentLibraryMain;
	BackKeyHandler mBackKeyHandler = new BackKeyHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		showStatusbarTranslate();

		// 전달받은 extra를 fragment argument로 넘긴다.
		Intent intent = getIntent();
		Bundle args = new Bundle();
		// Each value is copied only when the intent has it, so the fragment can tell a missing key
		// from a default; a present boolean extra stored under another type reads as false.
		if ( intent.hasExtra(args_library_name) ) {
			String sLibraryName = intent.getStringExtra(args_library_name);
			args.putString(args_library_name, sLibraryName);
		}
		if ( intent.hasExtra(args_library_id) ) {
			String sLibraryId = intent.getStringExtra(args_library_id);
			args.putString(args_library_id, sLibraryId);
		}
		if ( intent.hasExtra(args_show_product_detail) ) {
			boolean bSure = intent.getBooleanExtra(args_show_product_detail, false);
			args.putBoolean(args_show_product_detail, bSure);
		}
		if ( intent.hasExtra(args_product_id) ) {
			String sProductId = intent.getStringExtra(args_product_id);
			args.putString(args_product_id, sProductId);
		}
		if ( intent.hasExtra(args_user_id) ) {
			String sUserId = intent.getStringExtra(args_user_id);
			args.putString(args_user_id, sUserId);
		}
		if ( intent.hasExtra(args_from_scheme) ) {
			boolean sureFromScheme = intent.getBooleanExtra(args_from_scheme, false);
			args.putBoolean(args_from_scheme, sureFromScheme);
		}
 		// This key has no constant here, so the fragment must read the same literal string.
 		if ( intent.hasExtra("args_open_player") ) {
			boolean bSure = intent.getBooleanExtra("args_open_player", false);
			args.putBoolean("args_open_player", bSure);
		}

		mFragmentLibraryMain = new FragmentLibraryMain();
		mFragmentLibraryMain.setArguments(args);
		replaceFragment(mFragmentLibraryMain);

		registerServices();

		AudienLog.initialize(this);					// log 초기화


		AudienClient.refreshCookie(this, new IOnDataResponseListener() {
			@Override
			public void onSuccessDataResponsed(View target, Bundle resultData) {
				Log.d("AppDebug", "cookie OK!");
				// Built on the application context rather than the activity, so the store does not
				// hold a reference to this screen; the loopj store keeps its cookies in
				// SharedPreferences.
				PersistentCookieStore cookieStore = new PersistentCookieStore(getApplicationContext());

				ApiManager.getInstance().setCookieStore(cookieStore);
			}
		});
	}
	
    @Override
    public void onBackPressed() {
    	// With the sliding panel open, the base class's back handling runs; only a closed panel
    	// lets BackKeyHandler process the key.
    	if ( isSlidingOpened() ) {
    		super.onBackPressed();
    	} else {
        	mBackKeyHandler.onBackPressed();
    	}
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	unregisterServices();
    }

	private void registerServices() {
		ServiceMusicPlayer.startNotificationService(this);
		ServiceAppMonitoring.startAppMonitoring(this);
	}
	private void unregisterServices() {
	}
	
	public interface OnKeyBackPressedListener {
		public void onBack();
	}

}
