/*
 * Offline screen shown inside the player base activity; its layout is added to the container, and
 * the mini player is refreshed on create. Retry checks connectivity. When a network is connected
 * or connecting, it restarts at the library screen in a fresh task; otherwise it shows a
 * one-button alert. The other button opens the downloaded-products screen. Back closes the sliding
 * panel if it is open; otherwise it goes through BackKeyHandler's press-twice-to-exit.
 */
package com.app.audiobook.startup.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.main.ActivityLibraryMain;
import com.app.audiobook.startup.activity.setting.ActivityDownloadProduct;
import com.app.audiobook.startup.activity.setting.ActivityLibrary;
import com.app.audiobook.startup.base.object.BasePlayerActivity;
import com.app.audiobook.startup.databinding.ActivityNetworkConnectionAnxietyBinding;
import com.app.audiobook.startup.dialog.DialogCommon;

public class ActivityNetWorkConnectionAnixiety extends BasePlayerActivity {

	public interface OnKeyBackPressedListener {
		void onBack();
	}

	/**
	 * Holds a listener that callers register; its type is the library main screen's interface, not
	 * the one declared above.
	 */
	private ActivityLibraryMain.OnKeyBackPressedListener mOnKeyBackPressedListener;

	public void setOnKeyBackPressedListener(ActivityLibraryMain.OnKeyBackPressedListener listener) {
		mOnKeyBackPressedListener = listener;
	}

	ActivityNetworkConnectionAnxietyBinding binding = null;


	/**
	 * Created with the activity so the two-second double-press window persists across Back
	 * presses.
	 */
	BackKeyHandler mBackKeyHandler = new BackKeyHandler(this);

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_network_connection_anxiety, null, false);
		addContainerView(binding.getRoot());

		showStatusbarTranslate();
		getMiniPlayerView().updateProduct();
	}

	@Override protected void onResume() {
		super.onResume();

		// Listeners are reattached on every resume; setOnClickListener replaces the previous one,
		// so none stack.
		initBtnColor();
	}

	private void initBtnColor() {
		binding.btnViewWork.setActivated(true);
		binding.btnRetry.setActivated(true);

		binding.btnRetry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if(checkInternet()) {

					Intent intent = new Intent(ActivityNetWorkConnectionAnixiety.this, ActivityLibrary.class);
					// CLEAR_TASK with NEW_TASK wipes this screen and everything under it, leaving
					// the library as the task's only activity; finish() then ends this instance.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
					finish();

				}
				else
					networkStateDialog();
			}
		});

		binding.btnRetry.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the touch fall through to click handling.
				return false;
			}
		});

		binding.btnViewWork.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(ActivityNetWorkConnectionAnixiety.this,
						ActivityDownloadProduct.class);
				startActivity(intent);
			}
		});

		binding.btnViewWork.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return false;
			}
		});
	}

	// 네트워크 상태 알림 다이얼로그
	private void networkStateDialog() {
		DialogCommon dialog = DialogCommon.newInstance(this, getString(R.string.alert_network_service), new DialogCommon.OnDialogButtonClickListener() {
			@Override
			public void onCreated(DialogCommon dialog, Bundle args) {
				dialog.setNagativeButtonVisible(false);
				dialog.getBtnPositive().setText(getString(R.string.ok));
			}

			@Override
			public void onCanceled(Dialog dialog, Bundle args) {
			}

			@Override
			public void onClickedPositive(Dialog dialog, Bundle args) {
				dialog.dismiss();
			}

			@Override
			public void onClickedNegative(Dialog dialog, Bundle args) {
			}
		});
		dialog.show();
	}

	public boolean checkInternet() {
		ConnectivityManager manager =
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, so the null check
		// must come first.
		return manager.getActiveNetworkInfo() != null
				&& manager.getActiveNetworkInfo().isConnectedOrConnecting();
	}

	@Override public void onBackPressed() {
		if (isSlidingOpened())
			super.onBackPressed();
		else
			mBackKeyHandler.onBackPressed();
	}
}
