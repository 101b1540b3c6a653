/*
 * Shows the library-selection screen: a fixed list of eight rows, a "my library" row followed by
 * region groups, in a RecyclerView whose adapter calls back into this activity for views, binding
 * and item count. On creation it may jump straight to the main library screen when saved
 * auto-login data matches a stored login record. It also fetches the full library list from the
 * server into static lists that other screens read through getLibraryList(). Tapping a row opens
 * the detail list for that row; the "my library" row is opened for a result, so that a logout of
 * the last-used library can be detected on return. The back key either finishes this screen or,
 * through BackKeyHandler, needs a second press within two seconds to close the app.
 */
package com.app.audiobook.startup.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.ActivityNetWorkConnectionAnixiety;
import com.app.audiobook.startup.activity.main.ActivityLibraryMain;
import com.app.audiobook.startup.base.FileBean;
import com.app.audiobook.startup.base.Interface.BaseRecyclerViewAdapterInterface;
import com.app.audiobook.startup.base.object.BaseActivity;
import com.app.audiobook.startup.base.object.BaseRecyclerViewAdapter;
import com.app.audiobook.startup.base.object.BaseViewHolder;
import com.app.audiobook.startup.base.widget.BaseTextView;
import com.app.audiobook.startup.databinding.ActivityLibraryBinding;
import com.app.audiobook.startup.entry.database.DBLibraryLoginInfo;
import com.app.audiobook.startup.http.ApiClient;
import com.app.audiobook.startup.managers.NetworkManager;
import com.app.audiobook.startup.retrofit.ApiConstant;
import com.app.audiobook.startup.retrofit.ApiManager;
import com.app.audiobook.startup.retrofit.data.library.BeanLibraryInfo;
import com.app.audiobook.startup.retrofit.data.library.BeanLibraryListModel;
import com.app.audiobook.startup.retrofit.interfaces.IHttpListener;
import com.app.audiobook.startup.utils.AudienDBManager;
import com.app.audiobook.startup.utils.Comm_Prefs;
import com.app.audiobook.startup.utils.Utils;
import com.loopj.android.http.PersistentCookieStore;

import cz.msebera.android.httpclient.impl.cookie.BasicClientCookie2;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the screen and the adapter callback: BaseRecyclerViewAdapter is handed this object
 * via setAction, so onCreateViewHolder, onBindViewHolder and getItemCount below drive the list.
 */
public class ActivityLibrary extends BaseActivity implements BaseRecyclerViewAdapterInterface {

    /**
     * Intent extra keys read by this screen; args_tab carries a full select-library scheme string,
     * not just a tab name.
     */
    public static final String args_scheme = "args_scheme";
    public static final String TAB_ALL = "all";
    public static final String TAB_MY = "my";
    public static final String args_tab = "args_tab";


    private BaseRecyclerViewAdapter mAdapter;

    /**
     * Request code for the "my library" detail screen; onActivityResult uses it to re-check
     * whether the last-used library is still logged in.
     */
    public static final int GET_MYLIBRARY_EDITING = 100;

    /**
     * Rows shown by this screen, rebuilt by initDatas on every onCreate; it is static, so all
     * instances share one list.
     */
    static List<FileBean> mDatas = new ArrayList<>();

    /**
     * Gives other screens the server library list filled by requestLibraryList; it stays empty
     * until a successful response arrives.
     */
    public static List<FileBean> getLibraryList() {
        return mLibraryDatas;
    }

    static List<FileBean> mLibraryDatas = new ArrayList<>();
    static List<BeanLibraryInfo> mLibraryInfoList = new ArrayList<>();

    /**
     * True only after a successful list response, and reset to false on any failure path.
     */
    private boolean bLibraryListReady = false;

    /**
     * Taken from args_back_button_on; when true, back simply finishes this screen instead of
     * asking for a second press.
     */
    private boolean bBackButtonShow = false;
    public static final String args_last_logined_paid = "args_last_logined_paid";
    private String mLastLoginedPaId = null;
    /**
     * Set in onActivityResult when the library from args_last_logined_paid no longer has a login
     * record; it forces the double-press exit path in onBackPressed.
     */
    boolean bLastLibLogouted = false;

    /**
     * Handles the two-presses-to-exit behaviour used by onBackPressed.
     */
    BackKeyHandler mBackKeyHandler = new BackKeyHandler(this);

    public static final String args_auto_login = "args_auto_login";
    public static final String args_back_button_on = "args_back_button_on";

    ActivityLibraryBinding binding = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_library);

        showStatusbarTranslate(binding.vStatus);

        binding.titleHeader.tvTitle.setText(getString(R.string.str_library_choose));

        // initDatas must fill mDatas before initView attaches the adapter, because getItemCount
        // reads that list. autoLogin may start the main screen and call finish(), but the list
        // request and tab check below still run in this call.
        initDatas();
        initView();
        autoLogin();
        requestLibraryList("");

        checkSelectTab(getIntent().getStringExtra(args_tab));
    }

    // Parses the "tab" query parameter of the select-library scheme and opens "my library" when requested
    private void checkSelectTab(String tabInfo) {

        if (tabInfo == null) {
            return;
        }

        // Splits off everything up to the select-library scheme followed by "?", so arrUrl[1] is
        // the query string, e.g. "tab=my&x=1".
        String[] arrUrl = tabInfo.split(getString(R.string.scheme_select_library) + "\\?");
        String sParam = arrUrl[1];

        // Defaults to "all", so a missing "tab" key or a key with no "=" value never opens "my
        // library".
        String sTab = TAB_ALL;

        String[] arrTab = sParam.split("&");

        for (String tab : arrTab) {
            String[] arrParam = tab.split("=");
            String sKey = arrParam[0];
            String sVal = TAB_ALL;

            if (arrParam.length > 1) {
                sVal = arrParam[1];
            }

            switch (sKey) {
                case "tab":
                    sTab = sVal;
                    break;
            }
        }

        // Only "my" triggers navigation, and it opens the detail list with region code 0, the same
        // code as the first row of mDatas.
        if (sTab.equals(TAB_MY)) {
            Intent intent = new Intent(this, ActivityLibraryDetailList.class);
            intent.putExtra("args_region_code", 0);
            intent.putExtra("args_title", getString(R.string.str_library_view_my));
            startActivity(intent);
        }
    }

    /**
     * Builds the eight fixed rows in display order with first constructor arguments 0 to 7;
     * onBindViewHolder's position 0 and the click handler's fileId 0 both refer to the first row.
     */
    private void initDatas() {
        mDatas.clear();
        FileBean fileBean_1 = new FileBean(0, -1, "", getString(R.string.str_library_view_my));
        mDatas.add(fileBean_1);

        FileBean fileBean_2 = new FileBean(1, -1, "", getString(R.string.str_region_gyeonggi));
        mDatas.add(fileBean_2);

        FileBean fileBean_3 = new FileBean(2, -1, "", getString(R.string.str_region_kangwon));
        mDatas.add(fileBean_3);

        FileBean fileBean_4 = new FileBean(3, -1, "", getString(R.string.str_region_chungcheong));
        mDatas.add(fileBean_4);

        FileBean fileBean_6 = new FileBean(4, -1, "", getString(R.string.str_region_jeolla));
        mDatas.add(fileBean_6);

        FileBean fileBean_5 = new FileBean(5, -1, "", getString(R.string.str_region_kyongsang));
        mDatas.add(fileBean_5);

        FileBean fileBean_7 = new FileBean(6, -1, "", getString(R.string.str_region_jeju));
        mDatas.add(fileBean_7);

        FileBean fileBean_8 = new FileBean(7, -1, "", getString(R.string.str_region_company));
        mDatas.add(fileBean_8);
    }

    private void autoLogin() {
        // Auto-login is on unless the caller passes args_auto_login as false.
        if (getIntent().getBooleanExtra(args_auto_login, true)) {
            Comm_Prefs prefs = Comm_Prefs.getInstance(ActivityLibrary.this);
            if (prefs.getAutoLogin()) {
                String paId = prefs.getLoginData();
                if (!TextUtils.isEmpty(paId)) {
                    Realm realm = Realm.getDefaultInstance();
                    RealmResults<DBLibraryLoginInfo> library = realm.where(DBLibraryLoginInfo.class).equalTo("paId", paId).findAll();
                    // Proceeds only when a stored DBLibraryLoginInfo has the saved paId; if none
                    // matches, this screen stays open.
                    if (library.size() > 0) {
                        DBLibraryLoginInfo libinfo = library.first();

                        Intent intent = new Intent(this, ActivityLibraryMain.class);
                        intent.putExtra("args_library_name", libinfo.getBpNm());
                        intent.putExtra("args_library_id", libinfo.getPaId());
                        // Passes args_open_player on only when the caller supplied it, so the main
                        // screen can tell "absent" from "false".
                        if (getIntent().hasExtra("args_open_player")) {
                            intent.putExtra("args_open_player", getIntent().getBooleanExtra("args_open_player", false));
                        }
                        startActivity(intent);
                        finish();
                    }
                    // Closed on every path through the non-empty paId branch, including after the
                    // main screen is started.
                    realm.close();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // With no connection, the task is cleared and replaced by the connection screen, and this
        // activity finishes.
        boolean bInternet = NetworkManager.checkInternet();

        if (!bInternet) {
            Intent intent = new Intent(ActivityLibrary.this, ActivityNetWorkConnectionAnixiety.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }

        // Installs a persistent cookie store with a fixed cookie on the shared ApiClient's client
        // on every resume, so requests made after this point carry it.
        PersistentCookieStore myCookieStore = new PersistentCookieStore(ActivityLibrary.this);
        BasicClientCookie2 uuidCookie = new BasicClientCookie2("AB2B", "NjQ1O0tJU1RJO2MzZDQyNTY3NDQ4MTA5YjhiY2EyOzExOzA7MTsxOzE7MDsxOzE7MTsxOzEwOzA7d3h5ejtudWxsO3Byb3JvY2tlckBoYW5zb2wuY29tOzE7MDtudWxsO0NIMDBBTkRSOzEwOzU7MTsx");
        uuidCookie.setDomain(".bookhub.example");
        myCookieStore.addCookie(uuidCookie);
        ApiClient.getInstance().getClient().setCookieStore(myCookieStore);

        // Rebinds the rows so the saved-library count on the first row reflects logins added or
        // removed on other screens.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == GET_MYLIBRARY_EDITING) {
            // If the library that was last logged in has lost its login record, the back button is
            // hidden, its listener removed and it is deactivated, so onFinish ignores it;
            // bLastLibLogouted then routes back presses to the double-press exit.
            if (mLastLoginedPaId != null && !mLastLoginedPaId.isEmpty()
                    && !AudienDBManager.hasLoginDB(mLastLoginedPaId)) {
                binding.titleHeader.btnBack.setOnClickListener(null);
                binding.titleHeader.btnBack.setActivated(false);
                binding.titleHeader.btnBack.setVisibility(View.GONE);
                bLastLibLogouted = true;
            } else {
                bLastLibLogouted = false;
            }
        }
    }

    /**
     * Requests the library list with the given keyword (empty from onCreate) and the fixed numeric
     * arguments shown; the listener refills the static lists on success.
     */
    private void requestLibraryList(String keyword) {
        IHttpListener listener = new IHttpListener() {
            @Override
            public void onSuccess(int api, String url, Object response) {
                // Only api 0 counts as success; any other value is handled like a failure, with a
                // toast and bLibraryListReady cleared.
                if (api == 0) {
                    BeanLibraryListModel respModel = (BeanLibraryListModel) response;
                    BeanLibraryInfo info;
                    // Both lists are cleared before the size check, so an empty response leaves
                    // them empty while still marking the list ready.
                    mLibraryInfoList.clear();
                    mLibraryDatas.clear();
                    if (respModel.mLibraryList.size() > 0) {
                        for (int i = 0; i < respModel.mLibraryList.size(); i++) {
                            info = respModel.mLibraryList.get(i);
                            // The static lists exposed by getLibraryList() are refilled.
                            // regionCd is stored 0-based, so regionCd 3 becomes 2.
                            mLibraryInfoList.add(info);
                            FileBean fileBean = new FileBean(7, info.regionCd - 1, info.loginUrl, info.bpNm, info.bpId, info.paId, info.svcType, info.displayWish == 1);
                            mLibraryDatas.add(fileBean);
                        }
                    }
                    bLibraryListReady = true;
                    Log.d("YLHAN", "라이브러리 리스트 개수 =>" + respModel.mLibraryList.size());
                } else {
                    Toast.makeText(ActivityLibrary.this, getString(R.string.alert_network_service), Toast.LENGTH_SHORT).show();
                    bLibraryListReady = false;
                }
            }

            @Override
            public void onFail(int api, String url, Object message) {
                Toast.makeText(ActivityLibrary.this, getString(R.string.alert_network_service), Toast.LENGTH_SHORT).show();
                bLibraryListReady = false;
            }
        };
        ApiManager.getInstance().getApiResponse(BeanLibraryListModel.class, ApiManager.getInstance().getApiService(ActivityLibrary.this).getLibraryList(
                ApiConstant.getBaseApiParam(),
                1,
                0,
                1,
                keyword,
                1000,
                1), listener);
    }

    private void initView() {
        mAdapter = new BaseRecyclerViewAdapter(this);

        // Back-button visibility comes from the intent; either way btnBack is marked activated a
        // few lines below, so onFinish acts on it until onActivityResult deactivates it.
        bBackButtonShow = getIntent().getBooleanExtra(args_back_button_on, false);
        mLastLoginedPaId = getIntent().getStringExtra(args_last_logined_paid);

        if (bBackButtonShow) {
            binding.titleHeader.btnBack.setVisibility(View.VISIBLE);
            binding.titleHeader.btnBack.setActivated(true);
        } else {
            binding.titleHeader.btnBack.setVisibility(View.GONE);
        }
        binding.titleHeader.btnSearch.setActivated(true);
        binding.titleHeader.btnBack.setActivated(true);

        binding.titleHeader.btnSearch.setVisibility(View.VISIBLE);

        try {
            mAdapter = new BaseRecyclerViewAdapter(this);
            mAdapter.setAction(this);
            binding.recyclerview.setAdapter(mAdapter);
            binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));

        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.tvIntroduction.setText(Html.fromHtml(getString(R.string.str_intro_library_desc)));
        // The back button and its surrounding layout both go through onFinish, which only acts
        // when the clicked view is activated.
        binding.titleHeader.btnBack.setOnClickListener(v -> {
            onFinish(v);
        });

        binding.titleHeader.rlBack.setOnClickListener(v -> {
            onFinish(v);
        });

        binding.titleHeader.btnSearch.setOnClickListener(v -> {
            onSearch();
        });
    }

    /**
     * Deactivated views are ignored, which is how a hidden or disabled back control is kept from
     * closing the screen.
     */
    public void onFinish(View view) {
        if (view.isActivated()) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // After a logout of the last library, returning to it is not offered: back goes to the
        // double-press exit even when the back button was enabled.
        if (bLastLibLogouted) {
            mBackKeyHandler.onBackPressed();
        } else {
            if (bBackButtonShow) {
                finish();
            } else {
                mBackKeyHandler.onBackPressed();
            }
        }
    }

    private void onSearch() {
        startActivity(new Intent(ActivityLibrary.this, ActivitySearchLibrary.class));
        overridePendingTransition(R.anim.anim_slide_in_from_right, R.anim.anim_slide_out_to_left);
    }

    /**
     * Counts every stored login record, not only those matching the server list; shown on the "my
     * library" row.
     */
    private int getSavedLibraryCount() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<DBLibraryLoginInfo> libraryResults = realm.where(DBLibraryLoginInfo.class).findAll();
        return libraryResults.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.newInstance(this, R.layout.listitem_region, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;

        // Rows come from the fixed mDatas list, not from the server list in mLibraryDatas.
        FileBean fileInfo = mDatas.get(position);

        BaseTextView tv_count = (BaseTextView) viewHolder.getView(R.id.tv_count);
        BaseTextView tvTitle = (BaseTextView) viewHolder.getView(R.id.tv_list_title);
        RelativeLayout listitem = (RelativeLayout) viewHolder.getView(R.id.listitem_library);

        // Only the first row ("my library") shows a count; other rows keep the layout's default
        // visibility for tv_count.
        if (position == 0) {
            tv_count.setVisibility(View.VISIBLE);
            int _size = getSavedLibraryCount();
            tv_count.setText(String.valueOf(_size));
        }
        tvTitle.setText(fileInfo.getFileName());
        // The row's FileBean is stored as the view tag so the click listener reads the bound row
        // rather than capturing position.
        listitem.setTag(fileInfo);
        listitem.setOnClickListener(v -> {
            FileBean fileBean = (FileBean) v.getTag();

            Intent i = new Intent(ActivityLibrary.this, ActivityLibraryDetailList.class);
            i.putExtra("args_region_code", fileBean.fileId);
            i.putExtra("args_title", fileBean.fileName);
            // Only the "my library" row is opened for a result, so only returning from it triggers
            // the logout check in onActivityResult.
            if (fileBean.fileId == 0) {
                startActivityForResult(i, GET_MYLIBRARY_EDITING);
            } else {
                startActivity(i);
            }
            overridePendingTransition(R.anim.anim_slide_enter_from_bottom, 0);
        });
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the single listitem_region layout.
        return 0;
    }

    /**
     * Implements exit by double press: the first press records the time and shows a toast; a
     * second press within WAITING_TIME milliseconds closes the app.
     */
    public class BackKeyHandler {

        private Activity mActivity;
        /**
         * Starts at 0, so the first press always satisfies the timeout check and only shows the
         * guide toast.
         */
        private long backKeyPressTime = 0;
        int WAITING_TIME = 2000;
        private Toast toast;

        public BackKeyHandler(Activity activity) {
            mActivity = activity;
        }

        public void onBackPressed() {
            // Example: a press at time 10000 sets backKeyPressTime to 10000 and shows the toast; a
            // press at 11500 is within 10000 + 2000, so the app closes, while a press at 12500
            // only restarts the wait.
            if (System.currentTimeMillis() > this.backKeyPressTime + WAITING_TIME) {
                this.backKeyPressTime = System.currentTimeMillis();
                showGuide();
                return;
            }
            if (System.currentTimeMillis() <= this.backKeyPressTime + WAITING_TIME) {
                // Finishes every activity in this task, then hands the activity to
                // Utils.closeMyApp.
                finishAffinity();
                Utils.closeMyApp(mActivity);
            }
        }

        public void showGuide() {
            toast = Toast.makeText(mActivity, mActivity.getString(R.string.alert_exit_confirm), Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
