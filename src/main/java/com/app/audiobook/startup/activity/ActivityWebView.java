/*
 * Hosts a BaseWebviewFragment inside the player base activity, with a header whose back, search
 * and menu buttons drive the fragment. The page is either a new WebView handed over in a Message
 * (a window opened by another page) or a URL from args_url. In the URL case, the product detail
 * screen may then open for args_detail_url. The fragment reports back through IOnWebLoadInterface:
 * the init URL scheme configures the header, page finish dismisses the waiting dialog, and
 * main-load or end closes this activity. On destroy the DB sync date is reset to 0.
 */
package com.app.audiobook.startup.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.object.BasePlayerActivity;
import com.app.audiobook.startup.base.object.BaseWebviewClient;
import com.app.audiobook.startup.base.object.BaseWebviewFragment;
import com.app.audiobook.startup.databinding.ActivityMainBinding;
import com.app.audiobook.startup.utils.Comm_Params;
import com.app.audiobook.startup.utils.Comm_Prefs;
import com.app.audiobook.startup.utils.DBConnectModule;
import com.app.audiobook.startup.utils.Utils;
import com.app.audiobook.startup.utils.WebUtils;

import java.net.URLDecoder;

public class ActivityWebView extends BasePlayerActivity implements BaseWebviewClient.IOnWebLoadInterface {
	public final static String args_url = "args_url";
	public final static String args_title = "args_title";
	public final static String args_message = "args_message";
	public final static String args_detail_url = "args_detail_url";

	ActivityMainBinding binding = null;

	private BaseWebviewFragment mWebViewFragment;

	/**
	 * Set only on the URL path; it stays null when the screen adopts a transported WebView.
	 */
	private String mMainUrl = null;

	private Context mContext;

	private void showDialogWrongUrl() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ActivityWebView.this);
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

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_main, null, false);
		addContainerView(binding.getRoot());

		showStatusbarTranslate();

		mContext = this;

		// 헤더 메뉴 표시 --start
		binding.titleHeader.btnBack.setVisibility(View.VISIBLE);
		binding.titleHeader.tvTitle.setVisibility(View.VISIBLE);
		// 헤더 메뉴 표시 --end

		Comm_Params.ACTIVITY_CONTEXT = ActivityWebView.this;

		// The title extra only overwrites the header text when non-empty; otherwise the layout's
		// text stays until the page sends a title.
		String title = getIntent().getStringExtra(args_title);
		if (title != null && title.length() > 0)
			binding.titleHeader.tvTitle.setText(title);

		if (getIntent() != null) {
			Message resultMsg = getIntent().getParcelableExtra(args_message);
			if (resultMsg != null) {
				// WebViewTransport carries the WebView Android creates for a new window; the
				// fragment wraps that WebView instead of loading a URL.
				WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
				WebView newWebView = transport.getWebView();
				mWebViewFragment = BaseWebviewFragment.newInstance(newWebView, this);
				replaceFragment(R.id.activity_main, mWebViewFragment, false);
			} else {
				// With a false default, only an explicit true extra opens the player.
				if (getIntent().hasExtra("args_open_player") && getIntent().getBooleanExtra("args_open_player", false)) {
					this.openPlayer();
				}
				mMainUrl = getIntent().getStringExtra(args_url);
				mWebViewFragment = BaseWebviewFragment.newInstance(mMainUrl, true, this);
				replaceFragment(R.id.activity_main, mWebViewFragment, false);

				// 상세 URL이 전달된 경우 상품 상세 페이지 띄우기
				String detailUrl = getIntent().getStringExtra(args_detail_url);
				// The detail screen opens over this one after the main URL fragment is in place;
				// SINGLE_TOP reuses a detail screen already on top instead of stacking another.
				if (detailUrl != null && !detailUrl.isEmpty()) {
					Intent intent = new Intent(this, ActivityWebViewProductDetail.class);
					intent.setFlags(
							Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra(ActivityWebViewProductDetail.args_url, detailUrl);
					startActivity(intent);
				}
			}
		} else {
			// Reached only when getIntent() returns null; the alert closes the activity on OK.
			showDialogWrongUrl();
		}

		// These lambdas read mWebViewFragment at click time, so one of the branches above must
		// have set it.
		binding.titleHeader.btnBack.setOnClickListener(v -> mWebViewFragment.actionBackButton());
		binding.titleHeader.btnSearch.setOnClickListener(v -> mWebViewFragment.loadUrl(Comm_Params.URL_B2B_SEARCH));
		binding.titleHeader.btnMenu.setOnClickListener(v -> mWebViewFragment.loadUrl(Comm_Params.URL_B2B_MENU));
	}

	@Override
	public void onBackPressed() {
		// Back is handed entirely to the fragment; BackKeyHandler is not used here.
		mWebViewFragment.actionBackButton();
	}

	@Override public void onMainLoaded(WebView view, String url) {
		finish();
	}

	@Override
	public void onBackstackChanged(WebView view, String url, int stackpos, int totalpos) {

	}

	@Override public void onEnded(WebView view, String url) {
		finish();
	}

	@Override
	public void onPageLoadingFinish(WebView view) {
		stopAnimation();

		dismissWaitingDialog();
	}

	public void setLoadingUrl(String url, String title) {
		if (title != null && !title.isEmpty())
		binding.titleHeader.tvTitle.setText(title);

		mWebViewFragment.loadUrl(url);
	}

	public void setLoadingUrl(String url, String title, boolean bClearHistory) {
		if (title != null && !title.isEmpty())
			binding.titleHeader.tvTitle.setText(title);

		// When bClearHistory is true, the two-argument load is used so the fragment can drop its
		// history; false behaves like the two-parameter setLoadingUrl.
		if (bClearHistory)
			mWebViewFragment.loadUrl(url, bClearHistory);
		else
			mWebViewFragment.loadUrl(url);
	}

	private void showEndApplicationDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ActivityWebView.this);
		builder.setMessage("앱을 종료하시겠습니까?");
		builder.setPositiveButton(R.string.ok, new
				DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Utils.closeMyApp(ActivityWebView.this);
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
		// Only scheme URLs containing "init" configure the header, and each param is a key=value
		// string. For example, params back=true, search=FALSE and menu= show the back button, hide
		// search and hide menu.
		if(url.contains("init")) {

			for (String element : param) {

				// A param without '=', or with an empty value such as "title=", yields one
				// element and is read with an empty value.
				final String[] entry = element.split("=");

				// split cuts on every '=', so for "title=a=b" only "a" is kept as the value.
				String e_key = entry[0];
				String e_value = entry.length > 1 ? entry[1] : "";

				switch (e_key) {
					case "title":
						// The value is URL-decoded with the platform default charset before
						// display and the login check.
						String value = URLDecoder.decode(e_value);
						binding.titleHeader.tvTitle.setText(value);

						// When WebUtils.isLogin matches the decoded title, the login is saved to
						// the local DB through DBConnectModule.
						if(WebUtils.isLogin(value))
							DBConnectModule.saveLoginDB(this);

						break;
					case "back":
						if(isCorrectFromString(e_value)) {
							binding.titleHeader.btnBack.setVisibility(View.VISIBLE);
						}
						else {
							binding.titleHeader.btnBack.setVisibility(View.GONE);
						}
						break;
					case "search":
						if(isCorrectFromString(e_value)) {
							binding.titleHeader.btnSearch.setVisibility(View.VISIBLE);
						}
						else {
							binding.titleHeader.btnSearch.setVisibility(View.GONE);
						}
						break;
					case "menu":
						if(isCorrectFromString(e_value)) {
							binding.titleHeader.btnMenu.setVisibility(View.VISIBLE);
						}
						else {
							binding.titleHeader.btnMenu.setVisibility(View.GONE);
						}
						break;
				}
			}
		}
	}

	private boolean isCorrectFromString(String p_sVal){
		// Case-insensitive: "TRUE" and "True" count, while null or any other text is false.
		return "true".equalsIgnoreCase(p_sVal);
	}

	private void startAnimation() {
	}

	private void stopAnimation() {
	}

	@Override
	public void onLogin(WebView view, String loginUrl, String Param) {

	}

	@Override
	public void onPurchaseCancel(WebView view, String url) {

	}
}
