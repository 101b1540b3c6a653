/*
 * Hosts a WebView in a data-bound layout with page-up and page-down buttons and its own back-key
 * handling. onCreateView must run first because it creates binding, which onViewCreated and every
 * other view method read. onViewCreated gives the shared HTTP client a persistent cookie store and
 * installs the clients and a JavaScript bridge. When the WebView has no history, it loads
 * about:blank first, and the first finished blank page then loads the real url, guarded by isInit.
 * A held scroll button drives a self-rescheduling Handler message, and the back key walks the
 * newest nested WebView's history, skipping payment and ticket pages.
 */
package com.app.audiobook.startup.base.object;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.ActivityNetWorkConnectionAnixiety;
import com.app.audiobook.startup.base.widget.BaseTextView;
import com.app.audiobook.startup.callback.JavaScriptCallBacks;
import com.app.audiobook.startup.databinding.LayoutWebviewBinding;
import com.app.audiobook.startup.http.ApiClient;
import com.app.audiobook.startup.managers.NetworkManager;
import com.app.audiobook.startup.utils.Comm_Prefs;
import com.app.audiobook.startup.utils.Utils;
import com.loopj.android.http.PersistentCookieStore;

import java.util.Map;

/**
 * 타이틀과 웹뷰를 포함한 기본 페이지 처리
 */
public class BaseWebviewFragment extends BaseFragment implements View.OnKeyListener {

    /**
     * Message code for repeated scrolling. The first repeat is scheduled TIME_GAP * 10 = 500 ms
     * after the touch, and later repeats every TIME_GAP ms.
     */
    public static final int LONG_CLICK = 1000;
    public static final int TIME_GAP = 50;
    /**
     * Both step sizes are scroll offsets in pixels passed to scrollTo. They are static and
     * non-final, so changing them affects every instance.
     */
    public static int UP_DOWN = 300; //한번 눌렀을떄 상하로 움직일 비율
    public static int UP_DOWN_SMALL = 50; //눌렀을 때 상하로 움직일 비율

    /**
     * Stays false until the real url has been requested. Both onPageFinished and
     * actionOverrideUrlLoading set it, so getUrl() is loaded once at startup.
     */
    private boolean isInit = false;
    /**
     * Set by loadUrl(url, true) and consumed by the next onPageFinished, which clears history so
     * that page becomes the only entry.
     */
    private boolean bClearHistory = false;

    LayoutWebviewBinding binding = null;

    private String url; //로드될 주소
    /**
     * Read only in onViewCreated for setAppCacheEnabled, so a change after the view exists has no
     * effect.
     */
    private boolean cacheMode;
    private BaseWebChromeClient webChromeClient;
    private BaseWebviewClient.IOnWebLoadInterface onWebLoadListener;
    private BaseWebviewClient webviewClient;
    /**
     * A new store is created on every view creation and handed to ApiClient's shared client.
     */
    private PersistentCookieStore mCookieStore;

    /**
     * 웹페이지 보여줄때 사용하는 프래그먼트
     */
    public static BaseWebviewFragment newInstance(String url, boolean cacheMode)
    {
        // Fields are set before attachment because onViewCreated reads url and cacheMode.
        BaseWebviewFragment fragment = new BaseWebviewFragment();
        fragment.setUrl(url);
        fragment.setCacheMode(cacheMode);
        fragment.setOnWebLoadListener(null);
        return fragment;
    }

    /**
     * 웹페이지 보여줄때 사용하는 프래그먼트
     */
    public static BaseWebviewFragment newInstance(String url, boolean cacheMode, BaseWebviewClient.IOnWebLoadInterface iWebLoadListener)
    {
        BaseWebviewFragment fragment = new BaseWebviewFragment();
        fragment.setUrl(url);
        fragment.setCacheMode(cacheMode);
        fragment.setOnWebLoadListener(iWebLoadListener);
        return fragment;
    }

    /**
     * No url is set, so onViewCreated loads nothing until one of the loadUrl methods is called.
     */
    public static BaseWebviewFragment newInstance(WebView webView, BaseWebviewClient.IOnWebLoadInterface iWebLoadListener) {
        BaseWebviewFragment fragment = new BaseWebviewFragment();
        fragment.setOnWebLoadListener(iWebLoadListener);
        return fragment;
    }

    /**
     * On API 21 and above, allows mixed http/https content in compatibility mode and accepts
     * third-party cookies for the fragment's WebView.
     */
    private void settingForLollipop(WebView view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true);
        }
    }

    private void showNetworkPage()
    {
        // NEW_TASK together with CLEAR_TASK starts the network page in a fresh task and removes
        // the current task's activities.
        Intent i = new Intent(getContext(), ActivityNetWorkConnectionAnixiety.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Checked on every resume, so coming back while offline replaces the task with the network
        // page.
        if(NetworkManager.checkInternet() == false)
        {
            showNetworkPage();
        }

        //스크롤 버튼 표시 설정
        if (Comm_Prefs.getInstance(getActivity()).isShowScrollButton()) {
            // Applied again on resume so a preference changed elsewhere takes effect when the user
            // returns.
            binding.pagedown.setVisibility(View.VISIBLE);
            binding.pageup.setVisibility(View.VISIBLE);
        }
        else {
            binding.pagedown.setVisibility(View.GONE);
            binding.pageup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        mCookieStore = new PersistentCookieStore(getContext());
        ApiClient.getInstance().getClient().setCookieStore(mCookieStore);

        // Routes hardware keys to onKey, which handles only the back key.
        binding.webView.setOnKeyListener((View.OnKeyListener)this);
        webviewClient = new BaseWebviewClient(getContext(), true, getOnWebLoadListener()){
            @Override
            public void onPageFinished(WebView view, String url) {

                // Runs after the requested page finishes, so clearHistory leaves that page as the
                // sole history entry.
                if(bClearHistory)
                {
                   bClearHistory = false;
                   binding.webView.clearHistory();
                }

                if(onWebLoadListener != null)
                    onWebLoadListener.onPageLoadingFinish(view);
                super.onPageFinished(view, url);
                // On the first blank finish (isInit false), the real url is loaded. A later blank
                // page with nothing behind it means the user backed out past the start, so onEnded
                // is reported.
                if("about:blank".equals(url))
                {
                    if(isInit == true) {
                        if(view.canGoBack()== false && onWebLoadListener != null)
                            onWebLoadListener.onEnded(view, url);
                    }
                    else
                    {
                        isInit = true;
                        binding.webView.loadUrl(getUrl());
                    }
                }
            }

            // A navigation intercepted before initialization is replaced by getUrl() and consumed
            // (returns true). After that, the base client decides.
            @Override
            public boolean actionOverrideUrlLoading(WebView view, String url) {
                boolean bReturn = true;
                if(isInit == false) {
                    view.loadUrl(getUrl());
                    isInit = true;
                }
                else
                    bReturn = super.actionOverrideUrlLoading(view,url);
                return bReturn;
            }
        };
        webChromeClient = new BaseWebChromeClient(getContext());
        // The bridge captures the onWebLoadListener field as it is now, so a listener set later
        // does not reach page scripts.
        binding.webView.addJavascriptInterface(new JavaScriptCallBacks(onWebLoadListener, binding.webView), "audienb2b_app");
        binding.webView.setWebViewClient(webviewClient);
        binding.webView.setWebChromeClient(webChromeClient);



        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Application cache follows the cacheMode chosen at construction.
        binding.webView.getSettings().setAppCacheEnabled(isCacheMode());
        binding.webView.getSettings().setSupportMultipleWindows(true);
        binding.webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);

        settingForLollipop(binding.webView);

        // With an empty or null url, nothing is loaded here.
        if(TextUtils.isEmpty(getUrl()) == false)
        {
            String cookieChannel = Utils.getCookieUserData(getContext()).get("loginChannel");

            //히스토리가 없으면 about:blank를 먼저 로드하고 onPageFinished에서 실제 주소를 로드
            if(binding.webView.copyBackForwardList().getSize() < 1) {
                binding.webView.loadUrl("about:blank");
            }
            else{
                // With existing history, the blank bootstrap is skipped. isInit is set first so
                // onPageFinished does not load the url a second time.
                isInit = true;
                binding.webView.loadUrl(this.url);
            }

       }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // binding is assigned here, and every other method depends on it being non-null.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_webview, container, false);

        // On press, one UP_DOWN step is taken. If the view moved, LONG_CLICK is scheduled for 500
        // ms later, and the handler then keeps stepping UP_DOWN_SMALL every 50 ms. Release clears
        // the flag and pending messages. Returning true consumes every event.
        binding.pageup.setOnTouchListener(new View.OnTouchListener() {
                                              @Override
                                              public boolean onTouch(View v, MotionEvent event) {
                                                  switch (event.getAction()) {
                                                      case MotionEvent.ACTION_DOWN:
                                                          // The flag guard keeps a repeated DOWN from starting
                                                          // a second message chain.
                                                          if (bPageUpLongTouch == false) {
                                                              bPageUpLongTouch = true;
                                                              if (pageUp(UP_DOWN)) {
                                                                  mHandler.sendEmptyMessageDelayed(LONG_CLICK, TIME_GAP * 10);
                                                              }

                                                          }
                                                          break;

                                                      case MotionEvent.ACTION_UP:
                                                          bPageUpLongTouch = false;
                                                          mHandler.removeMessages(LONG_CLICK);
                                                          break;
                                                  }
                                                  return true;
                                              }
                                          }
        );

        // Mirrors the page-up listener but scrolls down, stopping once the page cannot scroll
        // further.
        binding.pagedown.setOnTouchListener(new View.OnTouchListener() {
                                                @Override
                                                public boolean onTouch(View v, MotionEvent event) {
                                                    switch (event.getAction()) {
                                                        case MotionEvent.ACTION_DOWN:
                                                            if (bPageDownLongTouch == false) {
                                                                bPageDownLongTouch = true;
                                                                if (pageDown(UP_DOWN)) {
                                                                    mHandler.sendEmptyMessageDelayed(LONG_CLICK, TIME_GAP * 10);
                                                                }

                                                            }
                                                            break;

                                                        case MotionEvent.ACTION_UP:
                                                            bPageDownLongTouch = false;
                                                            mHandler.removeMessages(LONG_CLICK);
                                                            break;
                                                    }
                                                    return true;
                                                }
                                            }
        );

        //스크롤 버튼 표시 설정
        if (Comm_Prefs.getInstance(getActivity()).isShowScrollButton()) {
            binding.pagedown.setVisibility(View.VISIBLE);
            binding.pageup.setVisibility(View.VISIBLE);
        }
        else {
            binding.pagedown.setVisibility(View.GONE);
            binding.pageup.setVisibility(View.GONE);
        }

        return binding.getRoot();
    }

    private boolean bPageUpLongTouch = false;
    private boolean bPageDownLongTouch = false;
    /**
     * Each LONG_CLICK scrolls UP_DOWN_SMALL in whichever direction is flagged, with up taking
     * precedence. It reschedules itself only while the scroll actually moved, so the chain stops
     * at the page edge or when a touch listener removes messages.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch(msg.what)
            {
                case LONG_CLICK:

                    if (bPageUpLongTouch == true)
                    {
                        if (pageUp(UP_DOWN_SMALL) == true)
                            mHandler.sendEmptyMessageDelayed(LONG_CLICK, TIME_GAP);
                    }
                    else if (bPageDownLongTouch == true)
                    {
                        if (pageDown(UP_DOWN_SMALL) == true)
                            mHandler.sendEmptyMessageDelayed(LONG_CLICK, TIME_GAP);
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Returns false at the top so callers stop repeating. The offset is clamped at 0: from scrollY
     * 120 with step 300 it scrolls to 0 and returns true, and the next call returns false.
     */
    private boolean pageUp(int nHeight) { //if return false , to mHandler remove message
        float viewY = binding.webView.getScrollY();
        if (viewY == 0)
            return false;

        viewY -= nHeight;
        if (viewY < 0)
            viewY = 0;

        binding.webView.scrollTo(binding.webView.getScrollX(), (int)viewY);
        return true;
    }

    /**
     * Returns false once the view cannot scroll further down. Otherwise it adds the step without
     * clamping, so scrollY 1000 with step 300 targets 1300.
     */
    private boolean pageDown(int nHeight) {  //if return false , to mHandler remove message

        float viewY = binding.webView.getScrollY();

        if (binding.webView.canScrollVertically(1) == false)
            return false;

        viewY += nHeight;
        if (binding.webView.canScrollVertically((1))) {
            binding.webView.scrollTo(binding.webView.getScrollX(), (int)viewY);
        }

        return true;
    }

    //결제(inicis), 티켓 요청/선택 페이지가 아니면 true
    private boolean isMultiBackstepsUrl(String url) {
        // In actionBackButton this is the loop condition, so entries for which it returns false
        // are stepped over.
        if(!url.contains("inicis") && !url.contains("purchase/ticket/request.htm") && !url.contains("purchase/ticket/select.htm"))
            return true;
        return false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key release is handled, so a single back press triggers one back action.
        if(event.getAction() == KeyEvent.ACTION_UP)
        {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    return actionBackButton();
                default:
                    break;
            }
        }

        return false;
    }

    /**
     * Child windows are nested as first children. Following the chain while the child is a WebView
     * finds the deepest one, which back navigation applies to.
     */
    private WebView getLatestWebView()
    {
        WebView firstWebView = binding.webView;
        while(hasAnotherWebView(firstWebView) && firstWebView.getChildAt(0) instanceof WebView)
        {
            firstWebView = (WebView)firstWebView.getChildAt(0);
        }

        return firstWebView;
    }

    private boolean hasAnotherWebView()
    {
        return hasAnotherWebView(binding.webView);
    }
    private boolean hasAnotherWebView(WebView webView)
    {
        // True for any child view, so callers must also check that the child is a WebView.
        if(webView.getChildCount() >= 1)
            return true;
        return false;
    }

    /**
     * Counts back through history from the current index until reaching an entry that
     * isMultiBackstepsUrl accepts, then jumps by that count. With history [blank, home, inicis,
     * ticket/select] at index 3, index 2 is skipped and index 1 stops the loop, so
     * goBackOrForward(-2) lands on home. It always reports the key as handled.
     */
    public boolean actionBackButton() {
        WebView handyWebView = getLatestWebView();
        if (handyWebView.canGoBack()) {
            String urlBackHistory;
            int multiBackSteps = 0;

            //최신 웹뷰의 history
            WebBackForwardList mWebBackForwardList = handyWebView.copyBackForwardList();
            int index = mWebBackForwardList.getCurrentIndex();
            do {
                // Running past index 0 consumes the key without navigating.
                if (--index < 0) {
                    return true;
                }
                multiBackSteps++;

                urlBackHistory = mWebBackForwardList.getItemAtIndex(index).getUrl();
                // When the only earlier entry is the blank bootstrap page and the current page is
                // the login or password form, the whole activity closes.
                if(index == 0 && "about:blank".equals(urlBackHistory) && handyWebView.getUrl().contains("login_frm.htm"))
                {
                    getActivity().finish();
                    return true;
                }

                if(index == 0 && "about:blank".equals(urlBackHistory) && handyWebView.getUrl().contains("pwd_frm.htm"))
                {
                    getActivity().finish();
                    return true;
                }

                // Otherwise, reaching the blank bootstrap page reports onEnded instead of
                // navigating back to it.
                if (index == 0 && "about:blank".equals(urlBackHistory)) {
                    if (getOnWebLoadListener() != null)
                        getOnWebLoadListener().onEnded(handyWebView, urlBackHistory);

                    return true;
                }

                // The title is updated for every entry visited, including ones the loop then
                // skips.
                if(urlBackHistory.contains("find_frm.htm"))
                {
                    BaseTextView tv_title = getActivity().findViewById(R.id.tv_title);
                    tv_title.setText(getString(R.string.str_find_password_title));
                }
                else if(urlBackHistory.contains("login_frm.htm"))
                {
                    BaseTextView tv_title = getActivity().findViewById(R.id.tv_title);
                    tv_title.setText(getString(R.string.str_login));
                }

                boolean isErrorTitle = false;
                View title = getActivity().findViewById(R.id.tv_title);
                // A title of exactly "Error" turns off the login-failure shortcut below.
                if(title != null && TextUtils.equals(((TextView) title).getText().toString(), "Error"))
                    isErrorTitle = true;

                // Applies when the entry one step back is the login form and the current url
                // contains login.htm;, so the listener ends the flow instead of navigating.
                if (index == 1 && !isErrorTitle && handyWebView.getUrl().contains("login.htm;") && urlBackHistory.contains("login_frm.htm")) //일반회원 로그인 실패시 예외처리
                {
                    if (getOnWebLoadListener() != null)
                        getOnWebLoadListener().onEnded(handyWebView, urlBackHistory);
                    return true;
                }
            } while (!isMultiBackstepsUrl(urlBackHistory));

            // The negative offset moves back by all counted steps at once.
            handyWebView.goBackOrForward((multiBackSteps) * (-1));
            return true;
        } else {
            // With no history, the parent type decides. The main WebView sits in a FrameLayout or
            // LinearLayout, or has no parent, and reports onEnded. Any other parent is cast to
            // WebView as a child window's host: the child is destroyed, the host resumed, and the
            // child removed.
            ViewParent mWebViewParent = handyWebView.getParent();

            // 메인 webView
            if (mWebViewParent == null || mWebViewParent instanceof FrameLayout || mWebViewParent instanceof LinearLayout) {
                if (getOnWebLoadListener() != null)
                    getOnWebLoadListener().onEnded(handyWebView, handyWebView.getUrl());
            } else {  // child webView
                ViewGroup parentView = (ViewGroup) mWebViewParent;
                handyWebView.destroy();
                ((WebView) parentView).onResume();
                parentView.removeView(handyWebView);
                parentView.postInvalidate();
            }
        }

        return true;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders){
        binding.webView.loadUrl(url, additionalHttpHeaders);
    }

    public void loadUrl(String url)
    {
        binding.webView.loadUrl(url);
    }

    /**
     * Passing false does not cancel an earlier pending clear request.
     */
    public void loadUrl(String url, boolean bClearHistory)
    {
        if(bClearHistory)
            this.bClearHistory = true;

        binding.webView.loadUrl(url);
    }

    public boolean isCacheMode()
    {
        return cacheMode;
    }

    public void setCacheMode(boolean cacheMode)
    {
        this.cacheMode = cacheMode;
    }

    /**
     * Back handling reads this field at call time, while the WebViewClient and JavaScript bridge
     * received the value held during onViewCreated.
     */
    public BaseWebviewClient.IOnWebLoadInterface getOnWebLoadListener() {
        return onWebLoadListener;
    }

    public void setOnWebLoadListener(BaseWebviewClient.IOnWebLoadInterface onWebLoadListener) {
        this.onWebLoadListener = onWebLoadListener;
    }


    /**
     * Valid only after onCreateView has set binding.
     */
    public WebView getWebView()
    {
        return binding.webView;
    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }
}
