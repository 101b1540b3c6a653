/*
 * Shows a product detail page in a BaseWebviewFragment with only a back button, which closes the
 * screen. The page comes either from a WebView handed over in a Message or from the args_url
 * extra. Back, main-load and end callbacks all finish this activity, and URL scheme calls are
 * ignored. On destroy the DB sync date is reset to 0.
 */
package com.app.audiobook.startup.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.object.BaseActivity;
import com.app.audiobook.startup.base.object.BaseWebviewClient;
import com.app.audiobook.startup.base.object.BaseWebviewFragment;
import com.app.audiobook.startup.databinding.ActivityWebviewProductdetailBinding;
import com.app.audiobook.startup.utils.Comm_Prefs;
import com.app.audiobook.startup.utils.Utils;

public class ActivityWebViewProductDetail extends BaseActivity implements BaseWebviewClient.IOnWebLoadInterface {
	public final static String args_url = "args_url";
	public final static String args_message = "args_message";

	ActivityWebviewProductdetailBinding binding =null;

	 private BaseWebviewFragment mWebViewFragment;

	 private BackKeyHandler mBackKeyHandler;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview_productdetail);
        // submitActionBarButtons dispatches by view id, so only R.id.btn_back finishes the screen.
        binding.btnBack.setOnClickListener(v -> submitActionBarButtons(v));

		if (getIntent() != null) {
			Message resultMsg = getIntent().getParcelableExtra(args_message);
			if (resultMsg != null) {
				WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
				WebView newWebView = transport.getWebView();
				mWebViewFragment = BaseWebviewFragment.newInstance(newWebView, this);
				replaceFragment(R.id.activity_main, mWebViewFragment, false);
				// The early return skips creating mBackKeyHandler on this path, leaving it null.
				return;
			}
			else {
				if(getIntent().hasExtra("args_open_player")) {
					getIntent().getBooleanExtra("args_open_player", false);
				}
				// A missing args_url passes null to the fragment factory.
				mWebViewFragment = BaseWebviewFragment.newInstance(getIntent().getStringExtra(args_url), true, this);
				replaceFragment(R.id.activity_main, mWebViewFragment, false);
			}
		}
		else {
			showDialogWrongUrl();
		}

		mBackKeyHandler = new BackKeyHandler(this);
    }

	void submitActionBarButtons(View v) {
		int btnID = v.getId();
		// Compares against the resource id; any other view routed here is ignored.
		if (btnID == R.id.btn_back) {
			finish();
		}
	}

    /**
     * Shown only when getIntent() is null; the dialog cannot be cancelled, and OK closes the
     * screen.
     */
    private void showDialogWrongUrl() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ActivityWebViewProductDetail.this);
		builder.setMessage(R.string.str_app_installation_fail);
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.ok, new
				DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				});
		builder.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		//DB 동기화 날짜 초기화
		Comm_Prefs.getInstance(this).setDBSyncDate(0);
	}

	@Override
	public void onBackPressed() {
		// Back always closes this screen rather than walking the web history.
		finish();
	}

	@Override public void onMainLoaded(WebView view, String url) {
		finish();
	}

	@Override
	public void onBackstackChanged(WebView view, String url, int stackpos, int totalpos) {

	}

	@Override public void onEnded(WebView view, String url) {
		// Ending the page routes through onBackPressed, which finishes the activity.
		onBackPressed();
	}

	@Override
	public void onPageLoadingFinish(WebView view) {

	}

	private void showEndApplicationDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ActivityWebViewProductDetail.this);
		builder.setMessage("앱을 종료하시겠습니까?");
		builder.setPositiveButton(R.string.ok, new
				DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Utils.closeMyApp(ActivityWebViewProductDetail.this);
					}
				});
		builder.setNegativeButton(R.string.cancel, new
				DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
										int which) {
						dialog.dismiss();
					}
				});
		builder.show();
	}

	@Override public void onUrlScheme(WebView view, String url, String ... param) {
		// Scheme calls from the detail page are ignored, so the header stays fixed.
		return;
	}

	private boolean isCorrectFromString(String p_sVal){
		// Case-insensitive: "TRUE" and "True" count, while null or any other text is false.
		return "true".equalsIgnoreCase(p_sVal);
	}

	@Override
	public void onLogin(WebView view, String loginUrl, String Param) {

	}

	@Override
	public void onPurchaseCancel(WebView view, String url) {

	}
}
