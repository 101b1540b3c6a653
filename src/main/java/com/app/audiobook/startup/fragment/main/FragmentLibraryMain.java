/*
 * Builds a library's home screen as a vertical list of up to four sections: a paged strip of new
 * books, a best-chart pager showing three books per page, an auto-rolling pager of wish ("hope")
 * categories, and a two-column category grid. On creation it reads the launch arguments and takes
 * login info either from them or from the local database. It then requests library info and a user
 * check, and whichever one succeeds posts REQUEST_DETAIL_LIST_FILES, which fires the four section
 * requests. Each section request fills its own adapter and records failures in mErrorTask, and
 * onResume re-requests only the sections still listed there. Popups, title checks and opening the
 * player are posted through mHandler so they run later, in message order.
 */
package com.app.audiobook.startup.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.utils.Comm_Params;
import com.app.audiobook.startup.activity.hope.ActivityHopeCategory;
import com.app.audiobook.startup.activity.hope.ActivityHopeMain;
import com.app.audiobook.startup.activity.main.ActivityBookDetail;
import com.app.audiobook.startup.activity.main.ActivityLibraryNotAvailable;
import com.app.audiobook.startup.activity.main.ActivityLibrarySearch;
import com.app.audiobook.startup.activity.main.ActivityLibrarySubCategory;
import com.app.audiobook.startup.activity.mylibrary.ActivitySettingMyLibrary;
import com.app.audiobook.startup.base.Interface.BaseRecyclerViewAdapterInterface;
import com.app.audiobook.startup.base.object.BaseActivity;
import com.app.audiobook.startup.base.object.BaseFragment;
import com.app.audiobook.startup.base.object.BasePlayerActivity;
import com.app.audiobook.startup.base.object.BaseRecyclerViewAdapter;
import com.app.audiobook.startup.base.object.BaseViewHolder;
import com.app.audiobook.startup.base.widget.BaseCircleIndicator;
import com.app.audiobook.startup.base.widget.BaseTextView;
import com.app.audiobook.startup.databinding.FragmentLibraryMainBinding;
import com.app.audiobook.startup.dialog.DialogLoading;
import com.app.audiobook.startup.entry.BeanLibraryLoginInfo;
import com.app.audiobook.startup.entry.audioBookDetail.BeanMainMosaicProduct;
import com.app.audiobook.startup.entry.database.DBLibraryLoginInfo;
import com.app.audiobook.startup.entry.submain.BeanCategoryList;
import com.app.audiobook.startup.entry.submain.BeanCategoryProductsList;
import com.app.audiobook.startup.retrofit.ApiConstant;
import com.app.audiobook.startup.retrofit.ApiManager;
import com.app.audiobook.startup.retrofit.data.BeanJsonBodyModel;
import com.app.audiobook.startup.retrofit.data.category.BeanCategoryListModel;
import com.app.audiobook.startup.retrofit.data.category.BeanCategoryProductsListModel;
import com.app.audiobook.startup.retrofit.data.library.BeanLibraryInfoModel;
import com.app.audiobook.startup.retrofit.data.library.BeanLibraryListModel;
import com.app.audiobook.startup.retrofit.interfaces.IHttpListener;
import com.app.audiobook.startup.utils.AuthUtils;
import com.app.audiobook.startup.utils.Comm_Prefs;
import com.app.audiobook.startup.utils.PlayList;
import com.app.audiobook.startup.utils.PlayerUtils;
import com.app.audiobook.startup.utils.Utils;
import com.app.audiobook.startup.views.GridSpacingItemDecoration;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the row source for the outer list: initRecyclerView passes this to
 * BaseRecyclerViewAdapter.setAction, so view creation, binding, item count and view types come
 * from the overrides below, while mAdapter only stores which section type sits in each row.
 */
public class FragmentLibraryMain extends BaseFragment implements BaseRecyclerViewAdapterInterface {

    /**
     * Section ids serve three roles at once: the view type of each outer row, the value stored in
     * mAdapter per row, and the task id kept in mErrorTask when that section's request fails.
     */
    private static final int TYPE_NEW_AUDIOBOOK = 0;
    private static final int TYPE_BEST_CHART = 1;
    private static final int TYPE_HOPE = 2;
    private static final int TYPE_CATEGORY = 3;

    /**
     * Caps on how many products each pager keeps; they are also sent as the page size of the
     * product requests. Nine best-chart books fill exactly three best-chart pages of three.
     */
    private static final int MAX_NEW_BOOK_COUNT           = 10;
    private static final int MAX_BEST_BOOK_COUNT          = 9;
    /**
     * TITLE_UPDATE_TIME is the delay in milliseconds before the first title-ellipsis check and
     * before opening the player. HOPE_PAGER_DELAY is the wait between automatic page moves of the
     * hope pager.
     */
    private static final int TITLE_UPDATE_TIME            = 500;
    private static final int HOPE_PAGER_DELAY             = 5000;

    /**
     * Message codes handled by mHandler. The values only need to differ from one another and from
     * CHECK_TITLE_LONG_OR_NOT and SHOW_PLAYER_IMMEDIATELY.
     */
    private static final int REQUEST_DETAIL_LIST_FILES    = 0x2255;
    private static final int SHOW_ERROR_POPUP             = 0x2233;
    private static final int SHOW_SIMPLE_ERROR_POPUP      = 0x3344;

    private static final int SHOW_PLAYER_IMMEDIATELY      = 0x0012;

    private static final int CHECK_TITLE_LONG_OR_NOT      = 0x0111;

    /**
     * Outer list adapter. It is created in initRecyclerView and filled by postHttpAction with one
     * section type per row.
     */
    private BaseRecyclerViewAdapter mAdapter;
    DialogLoading mDialogLoading;
    /**
     * Section ids whose last request failed. pushTask adds an id without duplicates, popTask
     * removes it on success, and checkDataRequestStatus re-requests whatever remains when the
     * fragment resumes.
     */
    ArrayList<Integer> mErrorTask = new ArrayList<>();
    int mSvcType = 0;
    /**
     * Whether the hope section is shown. It starts true, so four rows are built.
     * requestLibraryInfo turns it false when the server reports displayWish 0, which rebuilds the
     * rows and makes getItemCount return 3.
     */
    boolean bDisplayWish = true;

    /**
     * Categories that passed the display and product-count filter in requestCategoryList. The same
     * list object is handed to AdapterCategoryList and passed along to sub-category screens.
     */
    private ArrayList<BeanCategoryList>         listCategory = new ArrayList<>();
    /**
     * Mosaic products of every wish category, appended by requestHopeBooks.
     * getHopeProductWithCatId groups them by catId, and updateHopeMainView derives the hope pages
     * from them.
     */
    private ArrayList<BeanMainMosaicProduct>    mMainMoszicProductList = new ArrayList<>();

    /**
     * Wish categories whose isDisplay is 1, filled by httpRequestHopeCategory. requestHopeBooks
     * and getCategoryWithCategoryId look categories up here.
     */
    private ArrayList<BeanCategoryList> listWishCategory = new ArrayList<BeanCategoryList>();     //소망도서리스트

    FragmentLibraryMainBinding binding = null;

    /**
     * Set when the hope row's view holder is created. handlerHopePager moves this pager, so
     * rolling messages only make sense after that row exists.
     */
    ViewPager mHopeViewPager = null;
    /**
     * Number of distinct categories shown in the hope pager. onPageSelected uses it to turn a page
     * position from the enlarged page range into a dot index.
     */
    int mHopeCategoryCount = 0;

    /**
     * Supplies paId and userId to every server request. It is built from the arguments on scheme
     * launches, otherwise loaded from the database, and updated by updateLibraryInfo.
     */
    BeanLibraryLoginInfo mLoginInfo = null;

    /**
     * Section adapters are created in initPagerAdapter and attached to their pagers or grid when
     * the matching outer row is created or bound.
     */
    private AdapterNewAudioBook  mAdapterNewAudioBook;  //신간본책 Adapter
    private AdapterHopeList      mAdapterHopeList;      //소망도서 adapter
    private AdapterBestChart     mAdapterBestChart;     //베스트 Adapter
    private AdapterCategoryList mAdapterCategoryList;   //카테고리 리스트 Adapter

    /**
     * The title view and the category name may become available in either order, after the row
     * binds or after the response arrives. Whichever comes second writes the text, which is why
     * both fields are kept.
     */
    private BaseTextView mNewTitleView = null;
    private String mNewCategoryName = null;

    private BaseTextView mBestTitleView = null;
    private String mBestCategoryName = null;

    /**
     * Launch arguments read in getIntentData. bFromScheme selects whether login info comes from
     * the arguments or from the database.
     */
    private boolean bFromScheme = false;
    private String mLibraryName = null;
    private String mLibraryPaId = null;
    private String mLibraryUserId = null;

    /**
     * Set from the arguments on scheme launches. onViewCreated opens the detail screen for
     * mDetailProductId once and then clears the flag.
     */
    private boolean bShowProductDetail = false;
    private String mDetailProductId = null;

    /**
     * Keeps at most one error popup on screen. While it is true, further error messages are
     * dropped. It is only reset when the user confirms the popup.
     */
    private boolean bShowErrorPopup = false;

    /**
     * Handler for the message codes above. A sender posts a code here and the work runs later on
     * the handler's looper, in posting order and after any delay.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_PLAYER_IMMEDIATELY:

                    // Opens the player only when PlayList already has a current track. The cast
                    // assumes the host activity is a BasePlayerActivity.
                    if (PlayList.getInstance(getActivity()).getMusic() != null) {
                        ((BasePlayerActivity)getActivity()).openPlayer();
                    }
                    break;

                case CHECK_TITLE_LONG_OR_NOT:
                    // checkTitleLayout re-posts this same message until the title has been laid
                    // out.
                    checkTitleLayout();
                    break;


                case REQUEST_DETAIL_LIST_FILES:
                    // Posted by requestCheckUserValidity on success, or by requestLibraryInfo on
                    // scheme launches. It starts all four section requests.
                    requestServerDataDetails();
                    break;

                case SHOW_SIMPLE_ERROR_POPUP:
                {
                    // arg1 carries the HTTP or error code, and obj the message text prepared by
                    // showSimpleErrorPopup.
                    final int httpCode = msg.arg1;
                    final String message = (String)msg.obj;

                    // While a popup is open, this error is discarded rather than queued.
                    if(bShowErrorPopup == false) {
                        bShowErrorPopup = true;
                        if(getActivity() != null) {
                            ((BaseActivity) getActivity()).httpSimpleErrorHandler(httpCode, message, new BaseActivity.OnCheckerListener() {

                                @Override
                                public void onResultOK() {
                                    // Confirming the popup re-enables later popups. onResultError
                                    // leaves the flag set.
                                    bShowErrorPopup = false;
                                }

                                @Override
                                public void onResultError() {

                                }
                            });
                        }
                    }
                }
                    break;

                // Full error popup used for login-level failures. arg1 is the code, obj is the
                // formatted login URL when showErrorPopup was called with bLogin, and the Bundle
                // carries the message under "message".
                case SHOW_ERROR_POPUP: {
                    if(bShowErrorPopup == false) {
                        bShowErrorPopup = true;
                        final int     httpCode = msg.arg1;
                        final String  message = (String)msg.obj;
                        final Bundle  bundle = msg.getData();
                        if(getActivity() != null) {
                            ((BaseActivity) getActivity()).httpErrorHandler(httpCode, message, bundle, new BaseActivity.OnCheckerListener() {
                                @Override
                                public void onResultOK() {
                                    // Confirming this popup also finishes the host activity, so a
                                    // failed library-info or user check closes the screen.
                                    bShowErrorPopup = false;
                                    ((BaseActivity) getActivity()).finish();
                                }

                                @Override
                                public void onResultError() {
                                }
                            });
                        }
                    }
                }
                    break;
            }
        }
    };

    /**
     * Each message advances the hope pager by one page with animation, wrapping past the last
     * page. For example, with 3 categories the adapter reports 3000 pages, and from page 2999 the
     * next page is 3000 - 3000 = 0. Returning false does not re-schedule anything. The smooth move
     * puts the pager into the settling state, and the listener in onCreateViewHolder then calls
     * startHopePageRolling to post the next step.
     */
    private Handler handlerHopePager = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            PagerAdapter adapter = null;
            adapter = mHopeViewPager.getAdapter();
            int nPos = mHopeViewPager.getCurrentItem();
            if(adapter != null) {
                int nCount = nPos + 1;
                // Subtracting the count once is enough because nPos + 1 can exceed the last index
                // by at most one.
                if(nCount >= mAdapterHopeList.getCount())
                    nCount -= mAdapterHopeList.getCount();
                mHopeViewPager.setCurrentItem(nCount, true);
            }
            return false;
        }
    });

    /**
     * Dot indicator of the hope pager. It is rebuilt in updateHopeMainView whenever the category
     * pages change.
     */
    BaseCircleIndicator mCiIndicatorHope;


    /**
     * Cover taps in the best-chart pager start playback. The view tag must be the
     * BeanCategoryProductsList set in AdapterBestChart, and its allowed age and ids go to
     * PlayerUtils.play.
     */
    private View.OnClickListener mCoverClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BeanCategoryProductsList bean = (BeanCategoryProductsList)v.getTag();

            int nAge = bean.getAllowAge();

            PlayerUtils.play(getContext(), nAge, bean.getBkId(), bean.getPdId(),
                    bean.getProdNm(), bean.getAuthor(), bean.getFullImageUrl(), bean.getPreListen(), false);

        }
    };

    /**
     * Text taps in the best-chart pager open the book detail screen for the tagged product and ask
     * it to load data from the server.
     */
    private View.OnClickListener mDetailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BeanCategoryProductsList bean = (BeanCategoryProductsList)v.getTag();

            Intent intent = new Intent(getActivity(), ActivityBookDetail.class);
            intent.putExtra("args_prod_id", bean.getPdId());
            intent.putExtra("args_need_to_connect_server", true);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.anim_slide_enter_from_bottom, 0);
        }
    };


    /**
     * 검색 클릭
     */
    private void onSearch()
    {
        // Opens the library search screen with a right-to-left slide.
        startActivity(new Intent(getActivity(), ActivityLibrarySearch.class));

        getActivity().overridePendingTransition(R.anim.anim_slide_in_from_right, R.anim.anim_slide_out_to_left);
    }


    /**
     * 메뉴 클릭
     */
    private void onMenu()
    {
        // Opens the library settings screen with the same slide as search.
        startActivity(new Intent(getActivity(), ActivitySettingMyLibrary.class));
        getActivity().overridePendingTransition(R.anim.anim_slide_in_from_right, R.anim.anim_slide_out_to_left);
    }

    /**
     * 타이틀 클릭
     */

    public void onTitleClick(){


        // Lets the title wrap to two lines and hides the expand control, which checkTitleLayout
        // only shows when the single-line title is ellipsized.
        binding.titleHeader.tvTitle.setMaxLines(2);
        binding.titleHeader.tvTitle.setSingleLine(false);
        binding.titleHeader.tvTitle.invalidate();
        binding.titleHeader.llOpentitle.setVisibility(View.GONE);

    }





    /**
     * The binding is created first because getIntentData writes the title into it. getIntentData
     * must run before requestServerData because it sets mLoginInfo and bFromScheme, which both
     * requests read. The adapters and row list are set up later in onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_library_main, container, false);

        // Loading dialog created for the host activity.
        mDialogLoading = DialogLoading.newInstance(getActivity());

        getIntentData();
        requestServerData();

        initView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Brings the outer list to the front and marks it fixed-size, so adapter changes do not
        // re-measure the list itself.
        binding.rvRecyclerview.bringToFront();

        binding.rvRecyclerview.setHasFixedSize(true);

        // Deep-link detail is opened only once, and only when an id was given. The id string is
        // parsed with Integer.valueOf, so it must be numeric.
        if(bShowProductDetail == true) {
            if(mDetailProductId != null && mDetailProductId.isEmpty() == false) {
                Intent intent = new Intent(getActivity(), ActivityBookDetail.class);
                intent.putExtra("args_prod_id", Integer.valueOf(mDetailProductId));
                intent.putExtra("args_need_to_connect_server", true);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.anim_slide_enter_from_bottom, 0);

                bShowProductDetail = false;
            }
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initRecyclerView inside postViewAction must run first because postHttpAction clears and
        // fills mAdapter, which initRecyclerView creates.
        postViewAction();
        postHttpAction();
    }


    @Override
    public void onResume() {
        super.onResume();

        // On every resume, re-requests only the sections whose last request failed. With no
        // failures it does nothing.
        checkDataRequestStatus();
    }

    /**
     * Reads the launch arguments. getArguments must be non-null because the Bundle is read without
     * a check. Scheme launches build a minimal login info from paId and userId, while other
     * launches load the stored login from AuthUtils.
     */
    private void getIntentData() {

        Bundle bundle = getArguments();
        bFromScheme = bundle.getBoolean("args_from_scheme", false);
        mLibraryName = bundle.getString("args_library_name");
        mLibraryPaId = bundle.getString("args_library_id");
        mLibraryUserId = bundle.getString("args_user_id");

        if(mLibraryName != null)
            binding.titleHeader.tvTitle.setText(mLibraryName);

        // Tells AuthUtils whether this session comes from a scheme launch, before any request is
        // made.
        AuthUtils.getInstance().setUserFromScheme(getContext(), bFromScheme, mLibraryUserId, mLibraryPaId);

        if(bFromScheme == true) {
            bShowProductDetail = bundle.getBoolean("args_show_product_detail");
            mDetailProductId = bundle.getString("args_product_id");

            mLoginInfo = new BeanLibraryLoginInfo();
            mLoginInfo.setPaId(mLibraryPaId);
            mLoginInfo.setUserId(mLibraryUserId);
        }
        else
        {
            mLoginInfo = AuthUtils.getInstance().getLoginDataFromDB(getActivity());
        }

        // A true "args_open_player" opens the player after TITLE_UPDATE_TIME, giving the activity
        // time to finish setting up.
        boolean b = bundle.getBoolean("args_open_player", false);
        if (b) {
            mHandler.sendEmptyMessageDelayed(SHOW_PLAYER_IMMEDIATELY, TITLE_UPDATE_TIME);
        }

        // The first title check is delayed because the title has no Layout until it has been
        // measured.
        mHandler.sendEmptyMessageDelayed(CHECK_TITLE_LONG_OR_NOT, TITLE_UPDATE_TIME);
    }



    /**
     * Shows the search and menu buttons and wires them and the title expander to their handlers.
     */
    private void initView() {

        Bundle bundle = getArguments();


        binding.titleHeader.btnSearch.setVisibility(View.VISIBLE);
        binding.titleHeader.btnMenu.setVisibility(View.VISIBLE);

        binding.titleHeader.btnSearch.setOnClickListener(v -> onSearch());
        binding.titleHeader.btnMenu.setOnClickListener(v -> onMenu());

        binding.titleHeader.llOpentitle.setOnClickListener(v -> onTitleClick());

    }

    private void postViewAction() {
        initRecyclerView();
        initPagerAdapter();
    }

    /**
     * Outer list with a vertical linear layout. Rows come from this fragment through
     * mAdapter.setAction.
     */
    private void initRecyclerView() {

        // orientation vertical
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mAdapter = new BaseRecyclerViewAdapter(getContext());
        mAdapter.setAction(this);
        binding.rvRecyclerview.setLayoutManager(layoutManager);
        binding.rvRecyclerview.setAdapter(mAdapter);
        binding.rvRecyclerview.smoothScrollToPosition(0);
    }

    /**
     * Creates the four section adapters. Requests that finish afterwards fill these instances
     * through setList.
     */
    private void initPagerAdapter() {
        mAdapterNewAudioBook = new AdapterNewAudioBook(getContext());
        mAdapterHopeList = new AdapterHopeList(getContext());
        mAdapterBestChart = new AdapterBestChart(getContext());
        mAdapterCategoryList = new AdapterCategoryList(getContext());
    }

    /**
     * Rebuilds the outer rows: new books and best chart always come first. With the wish section
     * hidden, the third slot holds TYPE_CATEGORY instead of TYPE_HOPE, so the grid moves up and
     * getItemCount returns 3.
     */
    private void postHttpAction() {
        mAdapter.clear();

        //신간본책
        mAdapter.add(TYPE_NEW_AUDIOBOOK, TYPE_NEW_AUDIOBOOK);
        mAdapter.add(TYPE_BEST_CHART, TYPE_BEST_CHART);

        if(bDisplayWish == false) {
            mAdapter.add(TYPE_HOPE, TYPE_CATEGORY);
        }
        else
        {
            mAdapter.add(TYPE_HOPE, TYPE_HOPE);
            mAdapter.add(TYPE_CATEGORY, TYPE_CATEGORY);
        }
    }

    /**
     * Copies the server's library fields into mLoginInfo. userId is not overwritten, so the
     * signed-in user is kept.
     */
    private void updateLibraryInfo(BeanLibraryLoginInfo bean) {

        mLoginInfo.setBpId(bean.getBpId());
        mLoginInfo.setDisplayWish(bean.getDisplayWish());

        mLoginInfo.setMobileSso(bean.isMobileSso());
        mLoginInfo.setSvcType(bean.getSvcType());
        mLoginInfo.setBpNm(bean.getBpNm());
        mLoginInfo.setLoginUrl(bean.getLoginUrl());
        mLoginInfo.setPaId(bean.getPaId());


    }

    /**
     * Retries sections in the order best, category, new, hope. A hope retry re-fetches the wish
     * categories, which in turn requests the mosaic books, and is skipped when the wish section is
     * hidden.
     */
    private void checkDataRequestStatus() {

        if (taskIsEmpty())
            return;

        if(hasTask(TYPE_BEST_CHART)){
            Log.d("YLHAN", "베스트 재입수 필요->");
            requestBestBooks();
        }

        if(hasTask(TYPE_CATEGORY)){
            Log.d("YLHAN", "카테고리 재입수 필요->");
            requestCategoryList();
        }

        if(hasTask(TYPE_NEW_AUDIOBOOK)){
            Log.d("YLHAN", "신간 재입수 필요->");
            requestNewBooks();
        }

        if(hasTask(TYPE_HOPE)){
            Log.d("YLHAN", "희망도서 재입수 필요->");
            if(bDisplayWish)
                httpRequestHopeCategory(false, null);
        }
    }

    /**
     * Shows the expand control only when the last visible line is ellipsized. For example, a
     * one-line title cut with "…" has ellipsis count > 0, so the control appears. A null Layout
     * means the title has not been measured yet, so the check is posted again after 500 ms.
     */
    private void checkTitleLayout() {
        Layout layout = binding.titleHeader.tvTitle.getLayout();
        if(layout != null) {
            int nCount = layout.getLineCount();
            if (nCount > 0) {
                int ellipsisCount = layout.getEllipsisCount(nCount - 1);
                if (ellipsisCount > 0) {
                    binding.titleHeader.llOpentitle.setVisibility(View.VISIBLE);
                } else {
                    binding.titleHeader.llOpentitle.setVisibility(View.GONE);
                }
            }
        }
        else
        {
            mHandler.sendEmptyMessageDelayed(CHECK_TITLE_LONG_OR_NOT, 500);
        }
    }

    /**
     * Posts a SHOW_ERROR_POPUP message with the text in the Bundle. When bLogin is true, obj
     * carries Comm_Params.URL_B2B_NEW_LOGIN_RENEWAL formatted with the library's bpId, so
     * mLoginInfo must be set.
     */
    private void showErrorPopup(int httpCode, String message, boolean bLogin) {
        Message msg = new Message();
        msg.what = SHOW_ERROR_POPUP;
        msg.arg1 = httpCode;

        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        msg.setData(bundle);

        if(bLogin) {
            String format = Comm_Params.URL_B2B_NEW_LOGIN_RENEWAL;
            String s = String.format(format, mLoginInfo.getBpId());
            msg.obj = s;
        }

        mHandler.sendMessage(msg);
    }

    /**
     * Posts a SHOW_SIMPLE_ERROR_POPUP message. An empty or null message is replaced by the
     * resource string. If getString throws, for example when the fragment is no longer attached, a
     * built-in Korean text is used instead.
     */
    private void showSimpleErrorPopup(int httpCode, String message) {
        Message msg = new Message();

        msg.what = SHOW_SIMPLE_ERROR_POPUP;
        msg.arg1 = httpCode;

        if(message == null || message.isEmpty()) {
            try{
                message = getString(R.string.str_fail_from_server);
            }
            catch (Exception e) {
                e.printStackTrace();
                message = "서버에 요청하였으나 실패하였습니다.\n잠시후 다시 시도해 주세요.";
            }
        }

        msg.obj = message;
        mHandler.sendMessage(msg);
    }



    /**
     * 설명 : 해당 도서관 로그인정보를 얻는다.
     */
    private void requestLibraryInfo() {

        // Uses the paId from mLoginInfo when it exists, otherwise the one from the launch
        // arguments.
        String strPaId = null;

        if(mLoginInfo == null) {
            strPaId = mLibraryPaId;
        }
        else {
            strPaId = mLoginInfo.getPaId();
        }

        ApiManager.getInstance().getApiResponse(BeanLibraryInfoModel.class,
                ApiManager.getInstance().getApiService(getActivity()).getLibraryInfo(strPaId),
                new IHttpListener() {
                    @Override
                    public void onSuccess(int httpCode, String errorMsg, Object object) {
                        // A code of 0 means success here. Any other code goes to the login-level
                        // error popup, which finishes the activity when confirmed.
                        if (httpCode == 0) {

                            final BeanLibraryLoginInfo mBean = ((BeanLibraryInfoModel)object).mLoginInfo;

                            try {
                                // Non-scheme launches replace the stored record for this paId
                                // inside one Realm transaction. The old rows are deleted, the
                                // current userId is put on the server bean, AuthUtils is
                                // refreshed, and a new record is written with the int flags turned
                                // into booleans (1 becomes true).
                                if(bFromScheme == false) {
                                    Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            final RealmResults<DBLibraryLoginInfo> libraryDBInfos = realm.where(DBLibraryLoginInfo.class).equalTo("paId", mLoginInfo.getPaId()).findAll();
                                            libraryDBInfos.deleteAllFromRealm();

                                            mBean.setUserId(mLoginInfo.getUserId());

                                            AuthUtils.getInstance().refreshUserInfo(getActivity(), mBean);

                                            DBLibraryLoginInfo dbClass  = new DBLibraryLoginInfo(mLoginInfo.getUserId(),
                                                    mBean.getUserPw(),
                                                    mBean.getBpId(),
                                                    mBean.getBpNm(),
                                                    mBean.getPaId(),
                                                    mBean.getSvcType(),
                                                    mBean.getLoginUrl(),
                                                    mBean.getCookie(),
                                                    mBean.getDisplayWish() == 1 ? true : false,
                                                    mBean.isMobileSso() == 1 ? true: false,
                                                    mBean.isMobile() == 1 ? true: false);

                                            realm.copyToRealm(dbClass);

                                            getLoginDataFromDB();

                                            //isMobile == 0 : 이용할 수 없는 도서관 (ActivityLibraryNotAvailable)
                                            if(mBean.isMobile() == 0) {
                                                final Intent intent = new Intent(getActivity(), ActivityLibraryNotAvailable.class);
                                                intent.putExtra("args_library_name", mBean.getBpNm());
                                                startActivity(intent);
                                                getActivity().finish();
                                                return;
                                            }

                                            // Rows are rebuilt only when the wish section changes
                                            // from shown to hidden. A value of 1 just keeps the
                                            // flag true.
                                            if(mBean.getDisplayWish() == 0){
                                                if(bDisplayWish == true){
                                                    bDisplayWish = false;
                                                    postHttpAction();
                                                }
                                            }else{
                                                bDisplayWish = true;
                                            }
                                        }
                                    });
                                }
                                else {
                                    // Scheme launches do not touch the database. They update
                                    // AuthUtils' login data and post the detail requests here,
                                    // because requestCheckUserValidity returns early for scheme
                                    // launches and would never post them.
                                    Log.d("YLHAN", "from scheme->" + mBean.getPaId());

                                    AuthUtils.getInstance().updateLoginData(getContext(), mBean);
                                    if(mBean.getDisplayWish() == 0){
                                        if(bDisplayWish == true){
                                            bDisplayWish = false;
                                            postHttpAction();
                                        }
                                    }else{
                                        bDisplayWish = true;
                                    }

                                    mHandler.sendEmptyMessage(REQUEST_DETAIL_LIST_FILES);
                                }

                                // Without a library name in the arguments, the title comes from
                                // the server's bpNm and mLoginInfo is updated from the same
                                // response.
                                if(mLibraryName == null) {
                                    binding.titleHeader.tvTitle.setText(mBean.getBpNm());

                                    updateLibraryInfo(mBean);
                                    if(AuthUtils.getInstance().isLoginDataFromScheme()){
                                        AuthUtils.getInstance().updateLoginData(getContext(), mBean);
                                    }

                                }

                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            showErrorPopup(httpCode, errorMsg, true);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg, Object object) {
                        showErrorPopup(errorCode, errorMsg, true);
                    }
                });
    }



    /**
     * 설명 : 소망도서 카테고리 리스트를 가져온다.
     */
    private void httpRequestHopeCategory(boolean bShowActivity,  BeanMainMosaicProduct bean) {

        // Fetches the wish categories in one of two modes. With bShowActivity the hope category
        // screen opens for bean's catId, so bean must be non-null. Without it the result feeds
        // requestHopeBooks for the home pager. The first 100 categories of page 1 are requested
        // under the given root id.
        ApiManager.getInstance().getApiResponse(BeanCategoryListModel.class,
                ApiManager.getInstance().getApiService(getActivity()).getWishCategoryList(ApiConstant.getBaseApiParam(),
                        mLoginInfo.getPaId(),  mLoginInfo.getUserId(), "100000000", 100, 1),
                new IHttpListener() {
                    @Override
                    public void onSuccess(int httpCode, String errorMsg, Object data) {

                        if(httpCode == 0){
                            BeanCategoryListModel model = (BeanCategoryListModel)data;

                            if(getActivity()!= null)
                            {
                                ((BaseActivity)getActivity()).dismissWaitingDialog();
                            }

                            // The list is cleared before refilling, so a repeated request does not
                            // stack categories.
                            listWishCategory.clear();
                            for (int i = 0; i < model.mCategoryList.size(); i++) {
                                BeanCategoryList mBeanWish = model.mCategoryList.get(i);

                                if(mBeanWish.getIsDisplay() == 1)
                                {
                                    listWishCategory.add(mBeanWish);
                                }
                                //디스플레이가 0인것은 저장안함
                            }

                            // The filtered list is passed whole to the category screen, together
                            // with the tapped category id.
                            if(bShowActivity) {

                                Intent intent = new Intent(getActivity(), ActivityHopeCategory.class);
                                intent.putExtra("args_cat_id", bean.getCatId());
                                intent.putExtra("args_cat_list", listWishCategory);
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.anim_slide_in_from_right, R.anim.anim_slide_out_to_left);
                            }
                            else {

                                //Display Wish 목록을 받고 계속해서 모자이크 List를 얻는다.
                                requestHopeBooks();
                            }
                        }else{
                            // A non-zero code shows a popup but does not queue a retry. Only
                            // onFail in list mode does.
                            showSimpleErrorPopup(httpCode, null);
                        }

                        if(getActivity()!= null)
                        {
                            ((BaseActivity)getActivity()).dismissWaitingDialog();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg, Object object) {
                        showSimpleErrorPopup(errorCode, errorMsg);
                        // Only the list mode queues a retry, because the open-screen mode was
                        // started by a tap and has no home section to refill.
                        if (!bShowActivity) pushTask(TYPE_HOPE);
                    }
                });
    }
    /**
     * Signs the user in with the stored paId and userId. Success is what starts the section
     * requests on non-scheme launches. Scheme launches return early because requestLibraryInfo
     * posts those requests for them.
     */
    private void requestCheckUserValidity() {
        if(bFromScheme ) {
            return;
        }

        ApiManager.getInstance().getApiResponse(BeanLibraryListModel.class,
                ApiManager.getInstance().getApiService(getActivity()).loginSignIn(ApiConstant.getBaseApiParam(), mLoginInfo.getPaId(), mLoginInfo.getUserId()),
                new IHttpListener() {
                    @Override
                    public void onSuccess(int httpCode, String errorMsg, Object object) {
                        if(httpCode == 0)
                        {
                            mHandler.sendEmptyMessage(REQUEST_DETAIL_LIST_FILES);

                        }else{
                            showErrorPopup(httpCode, errorMsg, true);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg, Object object) {
                        showErrorPopup(errorCode, errorMsg, true);
                    }
                });
    }

    /**
     * Fills mLoginInfo from Realm only when it is still null. It uses the paId saved in
     * preferences and takes the first matching record. An empty saved paId or no match leaves it
     * null.
     */
    private void getLoginDataFromDB() {

        if(mLoginInfo != null)
            return;

        String paId = Comm_Prefs.getInstance(getContext()).getLoginData();

        if (TextUtils.isEmpty(paId))
            return;

        RealmResults<DBLibraryLoginInfo> list = Realm.getDefaultInstance().where(DBLibraryLoginInfo.class).equalTo("paId", paId).findAll();

        if (list.size() > 0) {
            mLoginInfo = list.first().getBeanInfo();
        }

        return;
    }

    /**
     * 기본 자료 요구
     */
    private void requestServerData() {
        // Both requests are asynchronous and their replies may arrive in any order.
        requestLibraryInfo();
        requestCheckUserValidity();
    }

    /**
     * Starts the four section requests. The hope request is skipped while the wish section is
     * hidden.
     */
    private void requestServerDataDetails() {
        requestNewBooks();       //신간책
        requestBestBooks();      //베스트북
        if(bDisplayWish)
            httpRequestHopeCategory(false, null); //희망도서 카테고리
        requestCategoryList();   //카테고리
    }

    //희망도서 Page View Update

    private void updateHopeMainView() {
        // Builds one hope page per distinct category, in the order categories first appear in the
        // mosaic products. For example, products with catIds 5, 5, 7, 5 give pages [5, 7] when
        // both are wish categories. Categories with no mosaic products get no page, and catIds
        // missing from listWishCategory are skipped.
        ArrayList<BeanCategoryList> listTemp = new ArrayList<>();

        for(int i = 0; i < mMainMoszicProductList.size(); i++) {
            BeanMainMosaicProduct bean = mMainMoszicProductList.get(i);
            if(hasHopeCategoryList(listTemp, bean.getCatId()) == false) {
                BeanCategoryList bean2 = getCategoryWithCategoryId(bean.getCatId());
                if(bean2 != null)
                    listTemp.add(bean2);
            }
        }

        // This count drives the dot-index modulo in onPageSelected.
        mHopeCategoryCount = listTemp.size();

        mAdapterHopeList.setList(listTemp);
        mAdapterHopeList.notifyDataSetChanged();

        // The indicator may not exist yet if the hope row has not been created. onCreateViewHolder
        // then builds the dots itself.
        if(mCiIndicatorHope != null)
            mCiIndicatorHope.createDotPanel(mAdapterHopeList.getList().size(), R.drawable.comm_icon_nor, R.drawable.comm_icon_sel);
    }


    /**
     * Returns the mosaic products whose catId matches, in list order. It is empty when none match.
     */
    private ArrayList<BeanMainMosaicProduct> getHopeProductWithCatId(int catId) {
        ArrayList<BeanMainMosaicProduct> listTemp = new ArrayList<>();

        for(int i = 0; i < mMainMoszicProductList.size(); i++) {
            BeanMainMosaicProduct be = mMainMoszicProductList.get(i);
            if(be.getCatId() == catId)
                listTemp.add(be);
        }

        return listTemp;
    }

    /**
     * Linear search of the wish categories by id. It returns null when the id is not a displayed
     * wish category.
     */
    private BeanCategoryList getCategoryWithCategoryId(int catId) {
        for(int i = 0; i < listWishCategory.size(); i++) {
            BeanCategoryList be = listWishCategory.get(i);
            if(be.getCatId() == catId) {
                return be;
            }
        }
        return null;
    }



    /**
     * Tells whether a page for this catId is already in the list being built. Null entries are
     * skipped.
     */
    private boolean hasHopeCategoryList(ArrayList<BeanCategoryList> list, int catId) {
        for(BeanCategoryList be:list)
        {
            if(be == null) continue;

            if(be.getCatId() == catId)
                return true;
        }
        return false;
    }


    //신간본책 Request

    private void requestNewBooks() {
        // Requests the first page of the new-books category ("100200000"), up to
        // MAX_NEW_BOOK_COUNT items. The same id is used when the section title is tapped.
        ApiManager.getInstance().getApiResponse(BeanCategoryProductsListModel.class,
                ApiManager.getInstance().getApiService(getActivity()).getCategoryProductList(ApiConstant.getBaseApiParam(),
                        mLoginInfo.getPaId(), mLoginInfo.getUserId(), "100200000", MAX_NEW_BOOK_COUNT, 1, "IX000001"),
                new IHttpListener() {
                    @Override
                    public void onSuccess(int httpCode, String errorMsg, Object data) {

                        if(httpCode == 0){

                            BeanCategoryProductsListModel mModel = (BeanCategoryProductsListModel)data;

                            Log.d("YLHAN", "onSuccess-> new books-"+data.toString());

                            // Clears any queued retry before the UI is updated, so a later resume
                            // does not request again.
                            popTask(TYPE_NEW_AUDIOBOOK);

                            mNewCategoryName = mModel.mCategory.catNm;

                            if(mNewTitleView != null) {
                                mNewTitleView.setText(mNewCategoryName);
                            }

                            // Keeps min(size, 10) products. For example, 14 returned gives 10 and
                            // 6 returned gives 6. An empty result leaves the adapter's old list in
                            // place and only notifies.
                            int count = MAX_NEW_BOOK_COUNT;

                            if(mModel.mCategoryProductList.mProductList.size() <= count) {
                                count = mModel.mCategoryProductList.mProductList.size();
                            }

                            if(mModel.mCategoryProductList.mProductList.size() >0){

                                ArrayList<BeanCategoryProductsList> listTemp = new ArrayList<>();

                                for(int i = 0; i < count; i++) {
                                    listTemp.add(mModel.mCategoryProductList.mProductList.get(i));
                                }

                                mAdapterNewAudioBook.setList(listTemp);
                            }
                            mAdapterNewAudioBook.notifyDataSetChanged();
                        }else{
                            showSimpleErrorPopup(httpCode, errorMsg);
                            pushTask(TYPE_NEW_AUDIOBOOK);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg, Object object) {
                        showSimpleErrorPopup(errorCode, errorMsg);
                        pushTask(TYPE_NEW_AUDIOBOOK);
                    }
                });
    }

    //Best Audioboook Request
    private void requestBestBooks() {
        // Same flow as requestNewBooks for the best category ("100400000") with at most 9
        // products, which AdapterBestChart splits into pages of three.
        ApiManager.getInstance().getApiResponse(BeanCategoryProductsListModel.class,
                ApiManager.getInstance().getApiService(getActivity()).getCategoryProductList(ApiConstant.getBaseApiParam(), mLoginInfo.getPaId(), mLoginInfo.getUserId(), "100400000", MAX_BEST_BOOK_COUNT, 1, "IX000001"),
                new IHttpListener() {
                    @Override
                    public void onSuccess(int httpCode, String errorMsg, Object data) {

                        if(httpCode == 0){
                            popTask(TYPE_BEST_CHART);

                            BeanCategoryProductsListModel mModel = (BeanCategoryProductsListModel)data;


                            if(mModel != null){

                                mBestCategoryName = mModel.mCategory.catNm;

                                if(mBestTitleView != null) {
                                    mBestTitleView.setText(mBestCategoryName);
                                }

                                int count = MAX_BEST_BOOK_COUNT;
                                // Keeps min(size, 9). For example, 7 returned books become pages
                                // of 3, 3 and 1.
                                if(mModel.mCategoryProductList.mProductList.size() <= count){
                                    count = mModel.mCategoryProductList.mProductList.size();
                                }

                                if(mModel.mCategoryProductList.mProductList.size() >0){

                                    ArrayList<BeanCategoryProductsList> listTemp = new ArrayList<>();

                                    for(int i = 0; i < count; i++){
                                        listTemp.add(mModel.mCategoryProductList.mProductList.get(i));
                                    }

                                    mAdapterBestChart.setList(listTemp);
                                }
                                mAdapterBestChart.notifyDataSetChanged();
                            }
                        }
                        else {
                            showSimpleErrorPopup(httpCode, errorMsg);
                            pushTask(TYPE_BEST_CHART);

                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg, Object object) {
                        showSimpleErrorPopup(errorCode, errorMsg);
                        pushTask(TYPE_BEST_CHART);
                    }
                });
    }


    /**
     * 설명 : 소망도서관 배정된 도서카테고리의 책들을 가지고 온다.
     */
    private void requestHopeBooks() {

        // Requests the mosaic books of all wish categories, asking for 6 per category, which
        // matches the six cover slots of a hope page.
        ApiManager.getInstance().getApiResponse(BeanJsonBodyModel.class,
                ApiManager.getInstance().getApiService(getActivity()).getWishCategoryMosaicList(ApiConstant.getBaseApiParam(), mLoginInfo.getPaId(), mLoginInfo.getUserId(), 6),
                new IHttpListener() {
                    @Override
                    public void onSuccess(int httpCode, String errorMsg, Object object) {

                        if(httpCode == 0)
                        {
                            BeanJsonBodyModel model = (BeanJsonBodyModel)object;

                            Log.d("YLHAN", "모자이크-"+model.mJsonObject.toString());

                            try {
                                Gson gson = new Gson();
                                // The "result" object is keyed by catId as a string, and each
                                // entry holds a "products" array. Only categories in
                                // listWishCategory are read, in that list's order, and each
                                // product is parsed with Gson. A parse error stops the loop, but
                                // the products added so far are still shown.
                                JSONObject jsonObject = model.mJsonObject.getJSONObject("result");
                                for(int i = 0; i < listWishCategory.size(); i++) {
                                    BeanCategoryList bean = listWishCategory.get(i);
                                    if(jsonObject.has(String.valueOf(bean.getCatId()))) {
                                        JSONArray jsonArray = jsonObject.getJSONObject(String.valueOf(bean.getCatId())).getJSONArray("products");
                                        for(int j = 0; j <  jsonArray.length(); j++) {
                                            BeanMainMosaicProduct bean2 = gson.fromJson(jsonArray.get(j).toString(), BeanMainMosaicProduct.class);
                                            mMainMoszicProductList.add(bean2);
                                        }
                                    }
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The task is cleared and the pages rebuilt even when parsing stopped
                            // early.
                            popTask(TYPE_HOPE);

                            updateHopeMainView();            //Page View업데이트
                        }
                        else
                        {
                            Log.d("YLHAN", "onError-" + httpCode + "모자이크 못받음!");
                            showSimpleErrorPopup(httpCode, errorMsg);
                            pushTask(TYPE_HOPE);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg, Object object) {
                        Log.d("YLHAN", "onFail-" + errorCode + "모자이크 못받음!");
                        showSimpleErrorPopup(errorCode, errorMsg);
                        pushTask(TYPE_HOPE);
                    }
                });
    }


    /**
     * 설명 : 카테고리 리스트를 가져온다.
     */
    private void requestCategoryList() {
        // Requests the first 100 categories of page 1 under the root id and keeps only those that
        // are displayed and have products.
        ApiManager.getInstance().getApiResponse(BeanCategoryListModel.class,
                ApiManager.getInstance().getApiService(getActivity()).getCategoryList(ApiConstant.getBaseApiParam(),
                        mLoginInfo.getPaId(), mLoginInfo.getUserId(), "100000000", 100, 1),
                new IHttpListener() {
                    @Override
                    public void onSuccess(int httpCode, String errorMsg, Object data) {
                        // The task is removed before the code is checked. The error branch pushes
                        // it back, so the net effect on failure is unchanged.
                        popTask(TYPE_CATEGORY);

                        if(httpCode == 0){
                            BeanCategoryListModel model = (BeanCategoryListModel)data;
                            int prodCount = 0;
                            listCategory.clear();
                            for (int i = 0; i < model.mCategoryList.size(); i++) {
                                BeanCategoryList mBean = model.mCategoryList.get(i);

                                // The product count depends on depth: depth 0 uses totalCnt when
                                // positive, otherwise prodCnt0; depth 1 uses prodCnt1; any other
                                // depth uses prodCnt2. For example, depth 0 with totalCnt 0 and
                                // prodCnt0 12 gives 12, so the category is kept if isDisplay is 1.
                                if(mBean.getDepth() == 0)
                                {
                                    if(mBean.getTotalCnt() > 0)
                                        prodCount = mBean.getTotalCnt();
                                    else
                                        prodCount = mBean.getProdCnt0();
                                }
                                else if(mBean.getDepth() == 1)
                                {
                                    prodCount = mBean.getProdCnt1();
                                }
                                else
                                {
                                    prodCount = mBean.getProdCnt2();
                                }

                                if(mBean.getIsDisplay() == 1 && prodCount > 0) {
                                    listCategory.add(mBean);
                                }
                                //디스플레이가 0이거나 상품이 없는 것은 저장안함
                            }
                            // The adapter receives listCategory itself, so later clears and
                            // refills are seen through the same reference.
                            mAdapterCategoryList.setList(listCategory);
                            mAdapterCategoryList.notifyDataSetChanged();
                        }
                        else
                        {
                            showSimpleErrorPopup(httpCode, null);
                            pushTask(TYPE_CATEGORY);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg, Object object) {
                        showSimpleErrorPopup(errorCode, errorMsg);
                        pushTask(TYPE_CATEGORY);
                    }
                });
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each section type has its own row layout. An unknown type returns null.
        if (viewType == TYPE_NEW_AUDIOBOOK) {
            return BaseViewHolder.newInstance(getContext(), R.layout.listitem_new_audio_book_list, parent);
        } else if (viewType == TYPE_BEST_CHART) {
            return BaseViewHolder.newInstance(getContext(), R.layout.listitem_audien_chart_list, parent);
        } else if (viewType == TYPE_HOPE) {
            // The hope row wires its pager to mAdapterHopeList, hooks up the indicator and title
            // tap, and posts the first automatic page move.
            BaseViewHolder holder = BaseViewHolder.newInstance(getContext(), R.layout.listitem_main_hope_list, parent);

            mHopeViewPager = (ViewPager) holder.getView(R.id.vp_viewpager);
            mHopeViewPager.setAdapter(mAdapterHopeList);

            mCiIndicatorHope = (BaseCircleIndicator) holder.getView(R.id.ci_indicator);
            mHopeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    int nIndex = position;
                    // Maps a position in the enlarged page range back to a category. For example,
                    // with 3 categories position 1501 gives 1501 % 3 = 1, so the second dot is
                    // selected.
                    if(mHopeCategoryCount > 1)
                        nIndex = nIndex % mHopeCategoryCount;
                    mCiIndicatorHope.selectDot(nIndex);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Rolling is managed only when there is more than one page. A drag stops the
                    // timer, and settling, whether after a drag or an automatic move, starts it
                    // again.
                    int count = mHopeViewPager.getAdapter().getCount();
                    if(count > 1){
                        switch (state) {
                            case ViewPager.SCROLL_STATE_DRAGGING: {
                                stopHopePageRolling();
                            }
                            break;
                            case ViewPager.SCROLL_STATE_IDLE:
                                break;
                            case ViewPager.SCROLL_STATE_SETTLING: {
                                startHopePageRolling();
                            }
                            break;
                        }
                    }
                }
            });

            // Tapping the hope section header opens the hope main screen.
            holder.getView(R.id.panel_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ActivityHopeMain.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.anim_slide_in_from_right, R.anim.anim_slide_out_to_left);
                }
            });


            // 4 dp between dots, converted to pixels for this device.
            int nMargin = Utils.pxFromDp(getContext(), 4);
            mCiIndicatorHope.setItemMargin(nMargin);

            // Dots are built from whatever pages exist now, and updateHopeMainView rebuilds them
            // when data arrives.
            mCiIndicatorHope.createDotPanel(mAdapterHopeList.getList().size(), R.drawable.comm_icon_nor, R.drawable.comm_icon_sel);
            handlerHopePager.sendEmptyMessageDelayed(1, HOPE_PAGER_DELAY);
            return holder;
        } else if (viewType == TYPE_CATEGORY) {
            // The category row hosts a nested two-column grid with 10 spacing and no edge spacing,
            // backed by mAdapterCategoryList.
            BaseViewHolder holder = BaseViewHolder.newInstance(getContext(), R.layout.header_listitem_title, parent);
            RecyclerView rvCategory = (RecyclerView) holder.getView(R.id.rv_recyclerview);
            rvCategory.setAdapter(mAdapterCategoryList);

            GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
            rvCategory.setLayoutManager(manager);
            rvCategory.addItemDecoration(new GridSpacingItemDecoration(2, 10, false));
            return holder;
        }
        return null;
    }

    /**
     * Dispatches on the row's section type. The hope and category handlers are empty because their
     * rows are fully set up at creation.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        if (getItemViewType(position) == TYPE_NEW_AUDIOBOOK) {
            onHeaderNewAudiobook(viewHolder);
        }
        if (getItemViewType(position) == TYPE_BEST_CHART) {
            onHeaderBestChart(viewHolder);
        }
        if (getItemViewType(position) == TYPE_HOPE) {
            onHeaderHope(viewHolder);
        }
        if (getItemViewType(position) == TYPE_CATEGORY) {
            onHeaderCategory(viewHolder);
        }
    }

    /**
     * Must match the rows added by postHttpAction: 3 without the wish section, 4 with it.
     */
    @Override
    public int getItemCount() {
        if (!bDisplayWish) {
            return 3;
        } else {
            return 4;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The stored value per row is the section type, so it is returned directly as the view
        // type.
        return (int) mAdapter.get(position);
    }


    /**
     * Hope Pager Rolling
     */
    private void startHopePageRolling() {
        // The hasMessages check keeps repeated settling events from stacking several pending
        // moves.
        if(handlerHopePager.hasMessages(1) == false)
        {
            handlerHopePager.sendEmptyMessageDelayed(1, HOPE_PAGER_DELAY);
        }
    }

    private void stopHopePageRolling() {
        // Cancels the pending automatic move, so a manual drag is not interrupted.
        handlerHopePager.removeMessages(1);
    }

    private void onHeaderHope(BaseViewHolder holder) {
    }

    private void onHeaderCategory(BaseViewHolder holder) {

    }

    /**
     * Binds the new-books row. The title view is kept for a response that arrives later, and
     * tapping the header opens the sub-category screen for the new-books category with the
     * displayed category list.
     */
    private void onHeaderNewAudiobook(BaseViewHolder holder) {

        holder.getView(R.id.panel_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), ActivityLibrarySubCategory.class);
                // Same category id as the one used in requestNewBooks.
                intent.putExtra("args_cat_id", Integer.valueOf("100200000"));
                intent.putExtra("args_cat_list", listCategory);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_from_right, R.anim.anim_slide_out_to_left);
            }
        });


        mNewTitleView = (BaseTextView) holder.getView(R.id.tv_title);
        if(mNewCategoryName != null) {
            mNewTitleView.setText(mNewCategoryName);
        }

        ViewPager mViewPager = (ViewPager) holder.getView(R.id.vp_viewpager);
        mViewPager.setAdapter(mAdapterNewAudioBook);
    }

    private void onHeaderBestChart(BaseViewHolder holder) {

        holder.getView(R.id.panel_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityLibrarySubCategory.class);
                // Same category id as the one used in requestBestBooks.
                intent.putExtra("args_cat_id", Integer.valueOf("100400000"));
                intent.putExtra("args_cat_list", listCategory);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_from_right, R.anim.anim_slide_out_to_left);
            }
        });

        // The title view is kept so requestBestBooks can set the name if it arrives after binding.
        mBestTitleView = (BaseTextView) holder.getView(R.id.tv_title);
        if(mBestCategoryName != null) {
            mBestTitleView.setText(mBestCategoryName);
        }

        ViewPager mViewPager = (ViewPager) holder.getView(R.id.vp_viewpager);
        mViewPager.setAdapter(mAdapterBestChart);
    }


    /**
     * Adds a failed section once. Duplicates are ignored, so repeated failures still lead to a
     * single retry.
     */
    private void pushTask(int id) {

        if(mErrorTask == null)
            return;

        try {
            if (mErrorTask.contains(id) == false) {
                mErrorTask.add(id);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void popTask(int id) {

        if(mErrorTask == null)
            return;

        try {
            if (mErrorTask.contains(id)) {
                // Passing Integer.valueOf removes the element by value. remove(int) would instead
                // remove the element at index id.
                mErrorTask.remove(Integer.valueOf(id));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the section is waiting for a retry.
     */
    private boolean hasTask(int id) {

        if(mErrorTask == null)
            return false;

        try {
            if (mErrorTask.contains(id)) {
                return true;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A null list counts as empty, so checkDataRequestStatus does nothing.
     */
    private boolean taskIsEmpty() {

        if(mErrorTask == null)
            return true;

        return mErrorTask.size() == 0 ? true : false;
    }

    /**
     * Shows the best books three per page. A page count of ceil(size / 3) means 9 books give 3
     * pages, 7 give 3, and 0 give none.
     */
    private class AdapterBestChart extends PagerAdapter {

        private ArrayList<BeanCategoryProductsList> list = new ArrayList<>();
        private LayoutInflater mInflater;
        private float cellWidth = 0;

        public AdapterBestChart(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            int nCount = 0;
            if (list.size() % 3 > 0) {
                nCount = 1;
            }
            return list.size() / 3 + nCount;
        }

        @Override
        public float getPageWidth(int position) {

            // Each page takes 75% of the pager width, so part of the next page shows.
            return 0.75f;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final View view = mInflater.inflate(R.layout.listitem_best, container, false);

            // The first slot always exists, because position < getCount implies position * 3 <
            // size.
            BeanCategoryProductsList bean1 = list.get(position * 3);
            final ImageView bookCover_1 = (ImageView) view.findViewById(R.id.iv_book_cover_1);

            // Loads the large cover at original size and sets the bitmap itself. If the large
            // image fails, it falls back to the normal cover loaded straight into the view. Both
            // listener methods return true, so Glide does not set the target on its own.
            Glide.with(getContext()).load(bean1.getFullBigImageUrl()).asBitmap().listener(new RequestListener<String, Bitmap>() {
                @Override
                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                    Glide.with(getContext()).load(bean1.getFullImageUrl()).asBitmap().into(bookCover_1);
                    return true;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    bookCover_1.setImageBitmap(resource);
                    return true;
                }
            }).preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);


            ((BaseTextView) view.findViewById(R.id.tv_book_cover_title_1)).setText(bean1.getProdNm());
            ((BaseTextView) view.findViewById(R.id.tv_book_writer_1)).setText(bean1.getAuthor());

            // The cover area starts playback and the text area opens details. Both take the
            // product from the view tag.
            RelativeLayout cover_1 = (RelativeLayout)view.findViewById(R.id.cover_area_1);
            cover_1.setTag(bean1);
            cover_1.setOnClickListener(mCoverClickListener);

            LinearLayout detail_1 = (LinearLayout)view.findViewById(R.id.text_area_1);
            detail_1.setTag(bean1);
            detail_1.setOnClickListener(mDetailClickListener);

            // Hides slots that have no book. For example, with 7 books, page 2 holds only index 6,
            // so the second and third slots become INVISIBLE and keep their space.
            if (list.size() > position * 3 + 1) {
                BeanCategoryProductsList bean2 = list.get(position * 3 + 1);
                final ImageView bookCover_2 = (ImageView) view.findViewById(R.id.iv_book_cover_2);

                Glide.with(getContext()).load(bean2.getFullBigImageUrl()).asBitmap().listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        Glide.with(getContext()).load(bean2.getFullImageUrl()).asBitmap().into(bookCover_2);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        bookCover_2.setImageBitmap(resource);
                        return true;
                    }
                }).preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

                ((BaseTextView) view.findViewById(R.id.tv_book_cover_title_2)).setText(bean2.getProdNm());
                ((BaseTextView) view.findViewById(R.id.tv_book_writer_2)).setText(bean2.getAuthor());

                RelativeLayout cover_2 = (RelativeLayout)view.findViewById(R.id.cover_area_2);
                cover_2.setTag(bean2);
                cover_2.setOnClickListener(mCoverClickListener);

                LinearLayout detail_2 = (LinearLayout)view.findViewById(R.id.text_area_2);
                detail_2.setTag(bean2);
                detail_2.setOnClickListener(mDetailClickListener);
            } else {
                LinearLayout second = (LinearLayout) view.findViewById(R.id.second);
                second.setVisibility(View.INVISIBLE);
            }

            if (list.size() > position * 3 + 2) {
                BeanCategoryProductsList bean3 = list.get(position * 3 + 2);
                final ImageView bookCover_3 = (ImageView) view.findViewById(R.id.iv_book_cover_3);

                Glide.with(getContext()).load(bean3.getFullBigImageUrl()).asBitmap().listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        Glide.with(getContext()).load(bean3.getFullImageUrl()).asBitmap().into(bookCover_3);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        bookCover_3.setImageBitmap(resource);
                        return true;
                    }
                }).preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                ((BaseTextView) view.findViewById(R.id.tv_book_cover_title_3)).setText(bean3.getProdNm());
                ((BaseTextView) view.findViewById(R.id.tv_book_writer_3)).setText(bean3.getAuthor());

                RelativeLayout cover_3 = (RelativeLayout)view.findViewById(R.id.cover_area_3);
                cover_3.setTag(bean3);
                cover_3.setOnClickListener(mCoverClickListener);

                LinearLayout detail_3 = (LinearLayout)view.findViewById(R.id.text_area_3);
                detail_3.setTag(bean3);
                detail_3.setOnClickListener(mDetailClickListener);            } else {
                LinearLayout third = (LinearLayout) view.findViewById(R.id.third);
                third.setVisibility(View.INVISIBLE);
            }
            // The page view is added to the container and returned as its own key, which
            // isViewFromObject compares by identity.
            container.addView(view);
            return view;
        }

        public void setList(ArrayList<BeanCategoryProductsList> list) {
            this.list = list;
        }

        public ArrayList<BeanCategoryProductsList> getList() {
            return list;
        }
    }

    /**
     * Shows one new book per page, with several pages visible at once.
     */
    private class AdapterNewAudioBook extends PagerAdapter {

        private ArrayList<BeanCategoryProductsList> list = new ArrayList<>();
        private LayoutInflater mInflater;
        private float cellWidth = 0;

        public AdapterNewAudioBook(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public float getPageWidth(int position) {
            // The page width is the fraction of the screen one thumbnail cell takes, plus 0.03 for
            // spacing. cellWidth is read from dimen thumb_04 once. For example, a 1080 px screen
            // with a 270 px cell gives 1 / 4.0 + 0.03 = 0.28.
            if (cellWidth <= 0) {
                cellWidth = Math.round(getResources().getDimension(R.dimen.thumb_04));
            }
            return 1.0f / (getResources().getDisplayMetrics().widthPixels / cellWidth) + 0.03f;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mInflater.inflate(R.layout.listitem_new_audio_book, container, false);
            final ImageView bookCover = (ImageView) view.findViewById(R.id.iv_book_cover);
            final BeanCategoryProductsList bean = list.get(position);
            // Loads the normal cover directly. A tap opens the detail screen for the tagged
            // product.
            Glide.with(getContext()).load(bean.getFullImageUrl()).asBitmap().into(bookCover);

            bookCover.setTag(bean);
            bookCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BeanCategoryProductsList tag = (BeanCategoryProductsList) v.getTag();
                    Intent intent = new Intent(getActivity(), ActivityBookDetail.class);
                    intent.putExtra("args_prod_id", tag.getPdId());
                    intent.putExtra("args_need_to_connect_server", true);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.anim_slide_enter_from_bottom, 0);
                }
            });
            container.addView(view);

            return view;
        }

        public void setList(ArrayList<BeanCategoryProductsList> list) {
            this.list = list;
        }

        public ArrayList<BeanCategoryProductsList> getList() {
            return list;
        }
    }


    /**
     * Wish-category pages with six mosaic covers each, sized so the pager seems to scroll without
     * end.
     */
    private class AdapterHopeList extends PagerAdapter {
        private List<BeanCategoryList> list = new ArrayList<BeanCategoryList>();
        private LayoutInflater mInflater;
        private float cellWidth = 0;

        public AdapterHopeList(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {

            // With more than one category the page range is 1000 times the list size, so 3
            // categories give 3000 pages. A single category gives one non-repeating page.
            if(list == null)
                return 0;

            // 무한 스크롤처럼 보이도록 페이지 수를 늘린다
            if(list.size() > 1)
                return list.size() * 1000 ;
            else
                return list.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // Page positions wrap onto the category list with a modulo. For example, position 3001
            // with 3 categories shows category index 1.
            int nPos = position;
            if(list.size() > 1)
                nPos = nPos % list.size();

            BeanCategoryList bean = null;

            if(list != null)
                bean = list.get(nPos);

            BaseViewHolder view = BaseViewHolder.newInstance(getContext(), R.layout.listitem_main_hope, container);

            view.setText(R.id.tv_hope_category_title, "#" + bean.getCatNm());

            // Products of this page's category. The first one is tagged on the page for the tap
            // handler. updateHopeMainView only creates pages for categories that have mosaic
            // products, so index 0 exists.
            ArrayList<BeanMainMosaicProduct> beanList = getHopeProductWithCatId(bean.getCatId());
            view.itemView.setTag(beanList.get(0));

            final ImageView mCover3 = view.getImageView(R.id.cover_3);
            final ImageView mCover4 = view.getImageView(R.id.cover_4);
            final ImageView mCover5 = view.getImageView(R.id.cover_5);
            final ImageView mCover6 = view.getImageView(R.id.cover_6);

            // Slots 1 and 2 load the normal cover directly. Slots 3 and 6 try the large cover and
            // slots 4 and 5 the small one, each falling back to the normal cover on failure. Slots
            // beyond the product count stay empty.
            if(beanList.size() >= 1 && beanList.get(0) != null) {
                Glide.with(getContext()).load(beanList.get(0).getFullImageUrl()).
                        into(view.getImageView(R.id.cover_1));
            }

            if(beanList.size() >= 2 && beanList.get(1) != null) {
                Glide.with(getContext()).load(beanList.get(1).getFullImageUrl()).into(view.getImageView(R.id.cover_2));
            }

            if(beanList.size() >= 3 && beanList.get(2) != null) {

                final ArrayList<BeanMainMosaicProduct> finalBeanList = beanList;
                Glide.with(getContext()).load(beanList.get(2).getFullBigImageUrl()).asBitmap().listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        Glide.with(getContext()).load(finalBeanList.get(2).getFullImageUrl()).asBitmap().into(mCover3);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        mCover3.setImageBitmap(resource);
                        return true;
                    }
                }).preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            }

            if(beanList.size() >= 4 && beanList.get(3) != null) {

                final ArrayList<BeanMainMosaicProduct> finalBeanList = beanList;
                Glide.with(getContext()).load(beanList.get(3).getFullSmallImageUrl()).asBitmap().listener(new RequestListener<String, Bitmap>() {

                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        Glide.with(getContext()).load(finalBeanList.get(3).getFullImageUrl()).asBitmap().into(mCover4);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        mCover4.setImageBitmap(resource);
                        return true;
                    }
                }).preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            }


            if(beanList.size() >= 5 && beanList.get(4) != null) {
                final ArrayList<BeanMainMosaicProduct> finalBeanList = beanList;
                Glide.with(getContext()).load(beanList.get(4).getFullSmallImageUrl()).asBitmap().listener(new RequestListener<String, Bitmap>() {

                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        Glide.with(getContext()).load(finalBeanList.get(4).getFullImageUrl()).asBitmap().into(mCover5);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {

                        mCover5.setImageBitmap(resource);
                        return true;
                    }
                }).preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            }

            if(beanList.size() >= 6 && beanList.get(5) != null) {

                final ArrayList<BeanMainMosaicProduct> finalBeanList = beanList;
                Glide.with(getContext()).load(beanList.get(5).getFullBigImageUrl()).asBitmap().listener(new RequestListener<String, Bitmap>() {

                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        Glide.with(getContext()).load(finalBeanList.get(5).getFullImageUrl()).asBitmap().into(mCover6);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {

                        mCover6.setImageBitmap(resource);
                        return true;
                    }
                }).preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            }

            view.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BeanMainMosaicProduct bean = (BeanMainMosaicProduct)v.getTag();

                    // When the wish categories are already loaded, the category screen opens at
                    // once. Otherwise they are fetched first and the screen opens from
                    // httpRequestHopeCategory.
                    if(listWishCategory.size() > 0){
                        Intent intent = new Intent(getActivity(), ActivityHopeCategory.class);
                        intent.putExtra("args_cat_id", bean.getCatId());
                        intent.putExtra("args_cat_list", listWishCategory);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.anim_slide_in_from_right, R.anim.anim_slide_out_to_left);
                    }else{
                        httpRequestHopeCategory(true, bean);
                    }
                }
            });

            // Adds the page at child index 0 and returns the view as its key, which
            // isViewFromObject compares by identity.
            container.addView(view.itemView, 0);

            return view.itemView;
        }

        public void setList(List<BeanCategoryList> list) {
            this.list = list;
        }

        public List<BeanCategoryList> getList() {
            return list;
        }
    }

    /* Category List Adapter */
    private class AdapterCategoryList extends RecyclerView.Adapter {

        /**
         * Holds the same listCategory object that requestCategoryList passes to setList, so
         * getItemCount and onBindViewHolder read the same data.
         */
        private ArrayList<BeanCategoryList> list = new ArrayList<>();
        private LayoutInflater mInflater;

        public AdapterCategoryList(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every grid cell uses the same category item layout.
            return BaseViewHolder.newInstance(getContext(), R.layout.listitem_main_category_item, parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final BaseViewHolder view = (BaseViewHolder) holder;
            // Reads the shared listCategory. It is the list given to setList, so the positions
            // match getItemCount.
            final BeanCategoryList bean = listCategory.get(position);

            BaseTextView textView = (BaseTextView) view.getView(R.id.tv_category_title);

            // Builds the label "name (count)", choosing the count by depth as in
            // requestCategoryList, with any other depth using prodCnt1. For example, depth 2 with
            // prodCnt2 4 gives "Name (4)".
            StringBuffer sb = new StringBuffer(bean.getCatNm() + " ");
            sb.append("(");
            switch (bean.getDepth()) {
                case 0:
                    if(bean.getTotalCnt() > 0)
                    {
                        sb.append(bean.getTotalCnt());
                    }
                    else
                    {
                        sb.append(bean.getProdCnt0());
                    }
                    break;
                case 1:
                    sb.append(bean.getProdCnt1());
                    break;
                case 2:
                    sb.append(bean.getProdCnt2());
                    break;
                default:
                    sb.append(bean.getProdCnt1());
            }
            sb.append(")");


            textView.setText(sb.toString());

            // Tapping a cell opens the sub-category screen with the category's id, both names and
            // the full displayed list.
            view.getView(R.id.category_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getActivity(), ActivityLibrarySubCategory.class);
                    intent.putExtra("args_cat_id", bean.getCatId());
                    intent.putExtra("args_cat_nm", bean.getCatNm());
                    intent.putExtra("args_cat_nmen", bean.getCatNmEn());
                    intent.putExtra("args_cat_list", listCategory);

                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.anim_slide_in_from_right, R.anim.anim_slide_out_to_left);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the grid shows nothing.
            if (list == null)
                return 0;
            return list.size();
        }

        public void setList(ArrayList<BeanCategoryList> list) {
            this.list = list;
        }

        public ArrayList<BeanCategoryList> getList() {
            return list;
        }
    }
}
