/*
 * Shows the personal-data handling page in a WebView under a loading overlay. initView points the
 * WebView at the fixed page URL and sets up a client that keeps the app's own site in the view and
 * sends other http links to an external app. It also exposes JavaScriptCallBacks to page scripts
 * as "audienb2b_app" and turns on JavaScript. startAnimation shows the overlay right after setup,
 * and the client's onPageFinished hides it again. The IOnWebLoadInterface callbacks this activity
 * implements are all left empty.
 */
package com.app.audiobook.startup.activity.mylibrary;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.utils.Comm_Params;
import com.app.audiobook.startup.base.object.BaseActivity;
import com.app.audiobook.startup.base.object.BaseWebChromeClient;
import com.app.audiobook.startup.base.object.BaseWebviewClient;
import com.app.audiobook.startup.callback.JavaScriptCallBacks;
import com.app.audiobook.startup.databinding.ActivityUsageUserDataBinding;

public class ActivityUsageUserData extends BaseActivity implements BaseWebviewClient.IOnWebLoadInterface {
    BaseWebviewClient webviewClient;
    BaseWebChromeClient webChromeClient;

    ActivityUsageUserDataBinding binding = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_usage_user_data);
        showStatusbarTranslate(binding.vStatus);
        initView();
        // The overlay stays visible until the overridden onPageFinished calls stopAnimation.
        startAnimation();
    }

    private void initView() {
        binding.titleHeader.btnBack.setVisibility(View.VISIBLE);
        binding.titleHeader.btnBack.setActivated(true);
        binding.titleHeader.btnBack.setOnClickListener(view -> finish());
        binding.titleHeader.rlBack.setOnClickListener(view -> finish());

        binding.titleHeader.tvTitle.setText(getString(R.string.str_how_to_use_user_data));

        binding.wvInformation.loadUrl(Comm_Params.URL_B2B_NEW_PERSONAL_INFO_HTML);

        // The client is given this activity both as its Context and as its IOnWebLoadInterface
        // listener.
        webviewClient = new BaseWebviewClient(this, true, this) {
            @Override
            public boolean actionOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView itself load the link. Only the app's own site
                // stays here, where page scripts reach the app's bridge; other sites open in the
                // browser.
                Uri link = Uri.parse(url);
                if (!url.startsWith("http") || String.valueOf(link.getHost()).endsWith(".bookhub.example")) {
                    return false;
                }
                startActivity(new Intent(Intent.ACTION_VIEW, link));
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                stopAnimation();
            }

        };
        webChromeClient = new BaseWebChromeClient(this);

        // Page scripts call the bridge by the name "audienb2b_app"; the bridge is given this
        // activity and the WebView.
        binding.wvInformation.addJavascriptInterface(new JavaScriptCallBacks(this, binding.wvInformation), "audienb2b_app");
        binding.wvInformation.setWebViewClient(webviewClient);
        binding.wvInformation.setWebChromeClient(webChromeClient);
        binding.wvInformation.getSettings().setJavaScriptEnabled(true);
        // Pages may open windows from script without a user gesture; such requests reach the
        // BaseWebChromeClient set just above.
        binding.wvInformation.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_slide_enter_from_left, R.anim.anim_slide_exit_to_right);
    }

    private void startAnimation() {
        binding.rlWaitinganim.setVisibility(View.VISIBLE);
        // ivLoading's drawable must be an AnimationDrawable, or this cast and the one in
        // stopAnimation throw.
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) binding.ivLoading.getDrawable();
        mAnimationDrawable.start();
    }

    private void stopAnimation() {
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) binding.ivLoading.getDrawable();
        mAnimationDrawable.stop();
        // onPageFinished can fire for each page loaded, so this may run more than once, and it
        // hides the overlay each time.
        binding.rlWaitinganim.setVisibility(View.GONE);
    }

    /**
     * The interface callbacks below have empty bodies; the page-finish handling on this screen
     * comes only from the client's overridden onPageFinished.
     */
    @Override
    public void onPurchaseCancel(WebView view, String referer) {

    }

    @Override
    public void onBackstackChanged(WebView view, String url, int currentIndex, int backStackSize) {

    }

    @Override
    public void onPageLoadingFinish(WebView view) {

    }

    @Override
    public void onUrlScheme(WebView view, String intentStr, String... params) {

    }

    @Override
    public void onMainLoaded(WebView view, String url) {

    }

    @Override
    public void onEnded(WebView view, String referer) {

    }

    @Override
    public void onLogin(WebView view, String userId, String pin) {

    }
}
