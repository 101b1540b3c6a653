/*
 * Shows one audiobook's detail screen with a collapsing cover banner, play, download, favourite
 * and wish-request buttons, and a tab pager. onCreate reads the intent extras, then initView wires
 * the buttons and starts either the regular or the wish detail request. Each successful detail
 * response chains into httpGetDetailAudioBookIndex, which posts INITIALIZE to mHandler;
 * showBookInfo then loads the cover and posts UPDATE_VIEW, which builds the pager and tabs. The
 * product and bb beans, index list and counts are shared fields that the fragments receive as
 * arguments. The app bar offset listener reads the banner geometry that setBannerHeight computes.
 */
package com.app.audiobook.startup.activity.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.object.BaseDialogPlayerHiddenTitleActivity;
import com.app.audiobook.startup.databinding.LayoutBookDetailBinding;
import com.app.audiobook.startup.dialog.DialogCommon;
import com.app.audiobook.startup.entry.BeanLibraryLoginInfo;
import com.app.audiobook.startup.entry.audioBookDetail.BeanAudioBookDetailBb;
import com.app.audiobook.startup.entry.audioBookDetail.BeanAudioBookDetailIxs;
import com.app.audiobook.startup.entry.audioBookDetail.BeanAudioBookDetailProduct;
import com.app.audiobook.startup.entry.audioBookDetail.BeanProductIndexList;
import com.app.audiobook.startup.fragment.main.FragmentBookDetailComments;
import com.app.audiobook.startup.fragment.main.FragmentBookDetailContentList;
import com.app.audiobook.startup.fragment.main.FragmentBookDetailWorkInformation;
import com.app.audiobook.startup.managers.NetworkManager;
import com.app.audiobook.startup.retrofit.ApiConstant;
import com.app.audiobook.startup.retrofit.ApiManager;
import com.app.audiobook.startup.retrofit.data.BeanEmptyModel;
import com.app.audiobook.startup.retrofit.data.product.BeanProductItem;
import com.app.audiobook.startup.retrofit.data.product.BeanProductItemIndex;
import com.app.audiobook.startup.retrofit.data.product.BeanWishProductItem;
import com.app.audiobook.startup.retrofit.interfaces.IHttpListener;
import com.app.audiobook.startup.utils.AudienDownloadManager;
import com.app.audiobook.startup.utils.AuthUtils;
import com.app.audiobook.startup.utils.Favorites;
import com.app.audiobook.startup.utils.FileManager;
import com.app.audiobook.startup.utils.PlayerUtils;
import com.app.audiobook.startup.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Implements the favourites listener so the favourite icon is refreshed whenever the shared
 * favourites change. initView registers it and onDestroy removes it, and these two calls must stay
 * paired.
 */
public class ActivityBookDetail extends BaseDialogPlayerHiddenTitleActivity implements Favorites.OnFavoritesListener {
    /**
     * Keys for the intent extras read in onCreate. A missing product id defaults to 0, and both
     * detail requests skip the network call unless prodId is greater than 0, so the screen then
     * stays empty.
     */
    public static final String args_prod_id = "args_prod_id";
    /**
     * Defaults to true when absent. When false, no request is made, and because UPDATE_VIEW is
     * only posted from showBookInfo, the pager and tabs are never built.
     */
    public static final String args_need_to_connect_server ="args_need_to_connect_server";
    public static final String args_wish_book = "args_wish_book";
    public static final String args_favorite_list = "args_favorite_list";

    /**
     * Read only when args_favorite_list is true. These ids then replace the logged-in user's ids
     * in the detail and index requests, but the wish detail and wish request calls still use the
     * stored login.
     */
    public static final String args_paId = "args_paId";
    public static final String args_userId = "args_userId";

    /**
     * Message codes dispatched by mHandler's switch.
     */
    private static final int UPDATE_VIEW = 0;
    private static final int INITIALIZE = 1;
    private static final int SHOW_DIALOG = 2;

    private static final int GET_VOLUME_INFO_FROM_SERVER = 4;
    private Context mContext;
    private FragmentPagerAdapter mDetailAdapter;
    /**
     * Decides the tab count in getCount: false gives two tabs (work information and content list),
     * and true adds the comments tab at position 2.
     */
    private boolean bCommentImplements = false;
    /**
     * Banner geometry in pixels, filled by setBannerHeight. Until it runs, all three stay 0, and
     * showTitleBackground falls back to alpha 1 because fTitleAreaHeight is not positive.
     */
    float fTitleAreaHeight = 0;
    float fBannerHeight = 0;
    float fStartToShowTitleBG = 0;
    private int prodId;
    int mUserWishReqStatus = 0;

    /**
     * Passed to the work-information fragment as "AvailableForRent". Only the regular detail
     * response sets it, so it stays 0 for wish books.
     */
    int mAvailableForRent = 0;
    boolean bFromFavoriteList = false;
    String favoritePaId;
    String favoriteUserId;

    boolean bWishBook = false;
    private boolean bTabLayoutInitialized = false;
    BeanLibraryLoginInfo mLoginInfo;
    /**
     * Paging totals taken from the index response and handed to the content-list fragment when it
     * is created.
     */
    private int totalCount;
    private int totalPg;

    private BeanAudioBookDetailProduct mBeanAudioBookDetailProduct = null;
    private BeanAudioBookDetailBb mBeanAudioBookDetailBb = null;
    /**
     * Created once and reused: each index response clears it and refills it in response order.
     */
    private BeanProductIndexList mBeanProductIndexList = new BeanProductIndexList();
    private Handler handler = new Handler();
    /**
     * Static, so every instance of this activity shares it, and each onCreate overwrites it from
     * its own intent.
     */
    static boolean bNeedToUpdateFromServer;

    /**
     * Caches the stored login in mLoginInfo. It runs in onCreate before initView because the
     * detail request and the favourite toggle read mLoginInfo.
     */
    private void getLoginDataFromDB() {
        mLoginInfo = AuthUtils.getInstance().getLoginDataFromDB(ActivityBookDetail.this);
    }

    /**
     * Caches fragments by pager position. getItem then returns the same instance, and
     * onPageSelected can find the content-list fragment to refresh.
     */
    private HashMap<Integer, Fragment> mHashMap = new HashMap<>();

    LayoutBookDetailBinding binding = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar styling depends on the theme. The binding is inflated without a parent
        // and then handed to the base class's addContainerView instead of setContentView.
        super.onCreate(savedInstanceState);
        if(isDarkThemeOn()){
            updateStatusbarTranslate_dark();
        }else{
            updateStatusbarTranslate();
        }
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_book_detail, null, false);

        addContainerView(binding.getRoot());
        getLoginDataFromDB();
        mContext = this;
        Intent mIntent = getIntent();
        if(mIntent != null){
            prodId = mIntent.getIntExtra(args_prod_id, 0);
            bWishBook = mIntent.getBooleanExtra(args_wish_book, false);
            bNeedToUpdateFromServer = mIntent.getBooleanExtra(args_need_to_connect_server, true);
        }
        // Reads the favourite-list flag. Its ids are only picked up when it is set, so
        // favoritePaId and favoriteUserId otherwise stay null.
        bFromFavoriteList = mIntent.getBooleanExtra(args_favorite_list, false);
        if(bFromFavoriteList){
            favoritePaId = mIntent.getStringExtra(args_paId);
            favoriteUserId = mIntent.getStringExtra(args_userId);
        }

        // initView must run after the extras are read, because it picks the request and the
        // wish-mode layout from bWishBook and bNeedToUpdateFromServer.
        initView();

    }

    private void initView(){
        binding.tvTitle.setText(getString(R.string.str_book_detail));

        binding.ivBackIcon.setActivated(true);
        binding.ivBackIcon.setOnClickListener(view -> {
            finish();
        });
        binding.ivDown.setActivated(true);
        binding.nestedScrollView.setFillViewport(true);
        binding.btnDetailImage.setOnClickListener(view -> {
            // The detail image opens only while the tool buttons are visible. showTitleBackground
            // hides them once the collapsing fade drops below 0.1 alpha.
            if(binding.llToolButtonArea.getVisibility() == View.VISIBLE){ //초기상태
                showDetailImage();
            }
        });
        binding.ivPlay.setOnClickListener(view -> {
            playContent(bWishBook);
        });
        binding.btnBigPlay.setOnClickListener(view -> {
            playContent(bWishBook);
        });
        binding.ivDown.setOnClickListener(view -> {
            downContent();
        });
        binding.ivFavorite.setOnClickListener(view -> {
            addFavoriteDB();
        });
        binding.requestBook.setOnClickListener(view -> {
            if(bWishBook){//대출신청
                requestWishBook();
            }
        });

        // Regular books use the product-detail endpoint and wish books use the wish-detail
        // endpoint. Both feed the same index request afterwards.
        if(bNeedToUpdateFromServer){
            if(!bWishBook){
                httpGetDetailAudioBook();
            }else{
                httpGetDetailAudioBookWish();
            }
        }

        binding.ablAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Dragging is allowed only while the app bar is fully expanded (offset 0). Any
                // collapse turns it off.
                if(verticalOffset == 0){
                    setAllowDragView(true);
                }else{
                    setAllowDragView(false);
                }
                int offset = Math.abs(verticalOffset);
                // The title background starts fading in once the scroll passes the banner height
                // minus twice the title height. Example: banner 670 px and title 150 px give a
                // start of 370; an offset of 400 gives showBGLength 31, so the tool alpha is
                // (150-31)/150, about 0.79.
                float fShowViewStartPosition = fBannerHeight - fStartToShowTitleBG;
                if(offset >= fShowViewStartPosition){
                    int showBGLength = (int)(offset - fShowViewStartPosition) + 1;
                    showTitleBackground(showBGLength);
                }else{
                    showTitleBackground(0);
                }
            }
        });
        setAllowDragView(false);
        setViewEnableDrag(binding.emptyView);

        // Wish mode swaps the normal play and download row for the big play button, the request
        // button and the "library does not have" notice.
        if(bWishBook){
            binding.requestBook.setVisibility(View.VISIBLE);
            binding.btnBigPlay.setVisibility(View.VISIBLE);
            binding.btnBigPlay.setActivated(true);
            binding.dontHave.setVisibility(View.VISIBLE);
            binding.rlButtons.setVisibility(View.GONE);
            binding.rlMiriListenTxt.setVisibility(View.VISIBLE);
        }
        Favorites.getInstance().addFavoritesListener(this);
    }

    @Override
    public void onFavoritesChanged() {
        updateFavoriteButton();
    }

    /**
     * Runs on every UPDATE_VIEW. A new adapter is created each time, but mHashMap outlives it, so
     * fragments made earlier keep the arguments they were created with.
     */
    private void initViewPager(){
        mDetailAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Fragments are created lazily on first request. Each gets a snapshot of the beans
                // and flags as they are at that moment, taken from the latest detail and index
                // responses.
                Fragment fragment = mHashMap.get(position);
                if(fragment == null){
                    switch (position){
                        case 0:
                            fragment = new FragmentBookDetailWorkInformation();
                            Bundle args = new Bundle();

                            args.putSerializable("BeanAudioBookDetailProduct", mBeanAudioBookDetailProduct);
                            args.putSerializable("BeanAudioBookDetailBb", mBeanAudioBookDetailBb);
                            args.putInt("AvailableForRent", mAvailableForRent);
                            args.putBoolean("WishBook", bWishBook);
                            fragment.setArguments(args);
                            break;
                        case 1:
                            fragment = new FragmentBookDetailContentList();
                            Bundle args1 = new Bundle();
                            args1.putSerializable("BeanAudioBookDetailProduct", mBeanAudioBookDetailProduct);
                            args1.putSerializable("BeanAudioBookDetailBb", mBeanAudioBookDetailBb);
                            args1.putSerializable("BeanProductIndexList", mBeanProductIndexList);
                            args1.putBoolean("WishBook", bWishBook);
                            args1.putInt("TotalCount", totalCount);
                            args1.putInt("TotalPg", totalPg);
                            fragment.setArguments(args1);
                            break;
                        case 2:
                            fragment = new FragmentBookDetailComments();
                            Bundle args2 = new Bundle();
                            args2.putSerializable("BeanAudioBookDetailProduct", mBeanAudioBookDetailProduct);
                            args2.putSerializable("BeanAudioBookDetailBb", mBeanAudioBookDetailBb);
                            args2.putBoolean("WishBook", bWishBook);
                            fragment.setArguments(args2);
                            break;
                    }
                    // Positions are limited by getCount to 0–1, or 0–2 with comments, so every
                    // cached value comes from one of the three cases.
                    mHashMap.put(position, fragment);
                }
                return fragment;
            }

            @Override
            public int getCount() {
                if(bCommentImplements){
                    return 3;
                }else{
                    return 2;
                }

            }

            @Override
            public CharSequence getPageTitle(int position) {
                switch (position){
                    case 0:
                        return getString(R.string.str_tab_work_information);
                    case 1:
                        return getString(R.string.str_tab_context_list);
                    case 2:
                        return getString(R.string.str_tab_comments);
                }
                // Any position beyond the known tabs gets an empty title.
                return "";
            }
        };

        if(binding.vpViewpager != null){
            binding.vpViewpager.setAdapter(mDetailAdapter);
            binding.vpViewpager.setCurrentItem(0);
            binding.vpViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Each time the content-list tab is selected, it is handed the current product
                    // bean so it reflects the latest detail response.
                    Fragment fragment = mHashMap.get(position);
                    if(fragment instanceof FragmentBookDetailContentList){
                        ((FragmentBookDetailContentList)fragment).update(mBeanAudioBookDetailProduct);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            if(binding.tabLayout != null){
                // Explicitly selects the first tab to match setCurrentItem(0) on the pager.
                TabLayout.Tab cur = binding.tabLayout.getTabAt(0);
                if(cur != null){
                    cur.select();
                }
            }
        }
    }

    private void initTabLayout(){
        // Rebuilds the tabs from the adapter's page titles. It must run after initViewPager has
        // set the adapter.
        binding.tabLayout.setupWithViewPager(binding.vpViewpager);
        if(!bTabLayoutInitialized){
            binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the cover bitmaps held by the custom views and unregisters the favourites
        // listener before the base class tears down.
        if (binding.ivBigCover != null) {
            binding.ivBigCover.destroyBitmap();
        }
        if (binding.ivBigCover != null) {
            binding.emptyView.destroyBitmap();
        }
        Favorites.getInstance().removeFavoritesListener(this);
        super.onDestroy();
    }

    private void playContent(boolean bWishBook){
        // Taps before both beans have arrived do nothing. The play call needs the age limit and
        // author from the bb bean plus ids, title, image and preview data from the product bean.
        if(mBeanAudioBookDetailProduct == null || mBeanAudioBookDetailBb == null){
            return;
        }
        PlayerUtils.play(this,
                mBeanAudioBookDetailBb.getAllowAge(),
                mBeanAudioBookDetailProduct.getBkId(),
                mBeanAudioBookDetailProduct.getPdId(),
                mBeanAudioBookDetailProduct.getProdNm(),
                mBeanAudioBookDetailBb.getAuthor(),
                mBeanAudioBookDetailProduct.getFullImageUrl(),
                mBeanAudioBookDetailProduct.getPreListen(),
                bWishBook);
    }

    private void downContent() {
        if(mBeanAudioBookDetailProduct == null){
            return;
        }
        // Only the product id is needed. Taps before the detail response arrives are ignored.
        AudienDownloadManager.downloadProduct(this, mBeanAudioBookDetailProduct.getPdId());
    }

    private void addFavoriteDB() {
        // Missing author or publisher on the product are filled from the bb bean before toggling,
        // so the favourite entry carries them. Example: product author "" and bb author "Kim"
        // stores "Kim".
        if (mBeanAudioBookDetailProduct.getAuthor() == null || mBeanAudioBookDetailProduct.getAuthor().isEmpty()) {
            mBeanAudioBookDetailProduct.setAuthor(mBeanAudioBookDetailBb.getAuthor());
        }
        if (mBeanAudioBookDetailProduct.getPublisher() == null || mBeanAudioBookDetailProduct.getPublisher().isEmpty()) {
            mBeanAudioBookDetailProduct.setPublisher(mBeanAudioBookDetailBb.getPublisher());
        }
        Favorites.getInstance().toggleFavorites(this,mBeanAudioBookDetailProduct,mLoginInfo);
    }

    private void requestWishBook(){
        // Re-reads the login from the database instead of using mLoginInfo, and always uses the
        // logged-in ids even when the screen was opened from the favourites list.
        BeanLibraryLoginInfo loginInfo = AuthUtils.getInstance().getLoginDataFromDB(this);

        ApiManager.getInstance().getApiResponse(BeanEmptyModel.class,
                ApiManager.getInstance().getApiServiceVer4(this).getWishRequest(ApiConstant.getBaseApiParam(),loginInfo.getPaId(),loginInfo.getUserId(), prodId),
                new IHttpListener(){

            @Override
            public void onSuccess(int statusCode, String message, Object object) {
                // Status 0 means accepted. Each listed non-zero status maps to its own string
                // resource, and any other status shows the server's message text.
                if(statusCode == 0){
                    Toast.makeText(ActivityBookDetail.this, getString(R.string.str_wish_book_requested), Toast.LENGTH_SHORT).show();
                }else if(statusCode == 2005){ //이미 신청한 희망도서.
                    Toast.makeText(ActivityBookDetail.this, getString(R.string.str_wish_book_requested_already), Toast.LENGTH_SHORT).show();
                }else if(statusCode == 2007){ //유통 중단 상품.
                    Toast.makeText(ActivityBookDetail.this, getString(R.string.str_wish_book_cannot_request), Toast.LENGTH_SHORT).show();
                }else if(statusCode == 2017){
                    // On API levels above 30 the over-limit notice is a Snackbar anchored to the
                    // scroll view. On older levels it is a Toast.
                    if(Build.VERSION.SDK_INT > 30){
                        Snackbar.make(binding.nestedScrollView, getString(R.string.str_wish_book_cannot_request_over_limit), Snackbar.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(ActivityBookDetail.this, getString(R.string.str_wish_book_cannot_request_over_limit), Toast.LENGTH_SHORT).show();
                    }
                }else if(statusCode == 2018){
                    Toast.makeText(ActivityBookDetail.this, getString(R.string.str_wish_book_cannot_request_not_allowed_library), Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(ActivityBookDetail.this, message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(int statusCode, String error, Object object) {
                // Every transport failure shows the same generic server-failure text, whatever the
                // status.
                Toast.makeText(ActivityBookDetail.this, getString(R.string.str_fail_from_server), Toast.LENGTH_SHORT).show();
            }

        });
    }

    private void showBookInfo(){
        if(mBeanAudioBookDetailProduct == null){
            return;
        }
        // If the image URL names a file that already exists, only the banner geometry is computed.
        // Otherwise Glide loads the full-size bitmap, the custom cover view draws it, and the
        // empty view is offset by half its width and height.
        if(FileManager.isExist(mBeanAudioBookDetailProduct.getFullImageUrl())){
            setBannerHeight();
        }else{
            Glide.with(this)
                    .load(mBeanAudioBookDetailProduct.getFullImageUrl())
                    .asBitmap()
                    .listener(new RequestListener<String, Bitmap>()
                    {
                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource)
                        {
                            binding.ivBigCover.setBitmap(resource);
                            binding.emptyView.setTranslateBitmap(binding.ivBigCover.getBitmapWidth() / 2, binding.ivBigCover.getBitmapHeight()/2);
                            setBannerHeight();
                            // Returning true tells Glide this listener has handled the bitmap.
                            // Returning false on exception leaves failure handling to Glide.
                            return true;
                        }

                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource)
                        {
                            return false;
                        }
                    })
                    .preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        }

        // The favourite icon and UPDATE_VIEW do not wait for the image load, so the tabs are built
        // before the banner geometry may be known.
        updateFavoriteButton();

        mHandler.sendEmptyMessage(UPDATE_VIEW);
    }

    private void updateFavoriteButton(){
        if(mBeanAudioBookDetailProduct == null){
            return;
        }
        if(Favorites.getInstance().hasFavoritesProduct(mBeanAudioBookDetailProduct.getPdId())){
            binding.ivFavorite.setImageResource(R.drawable.btn_cover_favorite_on);
        }else{
            binding.ivFavorite.setImageResource(R.drawable.btn_cover_favorite);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what){
                case UPDATE_VIEW:
                    initViewPager();
                    initTabLayout();
                    break;
                case INITIALIZE:
                    showBookInfo();
                    break;
                case GET_VOLUME_INFO_FROM_SERVER:
                    httpGetDetailAudioBook();
                    break;
                case SHOW_DIALOG:
                    Bundle bundle = msg.getData();
                    String message = bundle.getString("message");

                    showSimpleDialog(message);
                    break;
            }
        }
    };

    /**
     * 도서 상세 정보
     */
    private void httpGetDetailAudioBook(){
        // A non-positive id sends nothing. The ids come from the favourites extras when that flag
        // is set, otherwise from the login, and are left as empty strings when there is no login.
        if(prodId > 0){
            String paId = "";
            String userId = "";
            if(bFromFavoriteList){
                userId = favoriteUserId;
                paId = favoritePaId;
            }else{
                if(mLoginInfo != null){
                    userId = mLoginInfo.getUserId();
                    paId = mLoginInfo.getPaId();
                }
            }
            // The waiting dialog shown here is dismissed by the index request's callbacks, or
            // right away when there is no connection.
            showWaitingDialog();
            if(!NetworkManager.checkInternet()){
                dismissWaitingDialog();
                Utils.showNoNetworkView(this);
                return;
            }

            ApiManager.getInstance().getApiResponse(BeanProductItem.class,
                    ApiManager.getInstance().getApiService(this).getProductDetail(ApiConstant.getBaseApiParam(),paId, userId, prodId),
                    new IHttpListener(){

                @Override
                public void onSuccess(int statusCode, String message, Object object) {
                    // On status 0, the beans and rental quantity are stored and the index request
                    // follows. Any other status, or a failure, shows the network view or a toast
                    // and closes this screen.
                    if(statusCode == 0){
                        BeanProductItem beanProductItem = (BeanProductItem)object;

                        mBeanAudioBookDetailProduct = beanProductItem.mProduct;
                        mBeanAudioBookDetailBb = beanProductItem.mBb;
                        mAvailableForRent = beanProductItem.availableRentalQuantity;
                        httpGetDetailAudioBookIndex();
                    }else{
                        if(!NetworkManager.checkInternet()){
                            Utils.showNoNetworkView(ActivityBookDetail.this);
                        }else{
                            Toast.makeText(ActivityBookDetail.this, getString(R.string.alert_network_service), Toast.LENGTH_SHORT).show();
                        }
                        finishWithoutAnimation();
                    }

                }

                @Override
                public void onFail(int statusCode, String error, Object object) {
                    if(!NetworkManager.checkInternet()){
                        Utils.showNoNetworkView(ActivityBookDetail.this);
                    }else{
                        Toast.makeText(ActivityBookDetail.this, getString(R.string.alert_network_service), Toast.LENGTH_SHORT).show();
                    }
                    finishWithoutAnimation();
                }
            });
        }
    }

    /**
     * 희망도서 정보
     */
    private void httpGetDetailAudioBookWish(){
        if(prodId > 0){
            // Unlike the regular detail path, no waiting dialog is shown, and on error the screen
            // stays open.
            if(!NetworkManager.checkInternet()){
                Utils.showNoNetworkView(this);
                return;
            }

            ApiManager.getInstance().getApiResponse(BeanWishProductItem.class,
                    ApiManager.getInstance().getApiService(this).getWishProductDetail(ApiConstant.getBaseApiParam(),mLoginInfo.getPaId(), mLoginInfo.getUserId(), prodId),
                    new IHttpListener(){

                @Override
                public void onSuccess(int statusCode, String message, Object object) {
                    if(statusCode == 0){
                        BeanWishProductItem beanProductItem = (BeanWishProductItem)object;

                        mBeanAudioBookDetailProduct = beanProductItem.mProduct;
                        mBeanAudioBookDetailBb = beanProductItem.mBb;

                        if(beanProductItem.mBpWish.saleStatusCd == 99){ //Status Code == 99 의 경우 대출신청 버튼이 필요없다.
                            binding.dontHave.setText(getString(R.string.str_library_have_book));
                            binding.requestBook.setVisibility(View.GONE);
                        }else{
                            binding.dontHave.setText(getString(R.string.str_library_do_not_have_book));
                        }
                        // Kept from the wish response. Nothing in this class's branching reads it.
                        mUserWishReqStatus = beanProductItem.userWishReqStatus;
                        httpGetDetailAudioBookIndex();
                    }else{
                        if(!NetworkManager.checkInternet()){
                            Utils.showNoNetworkView(ActivityBookDetail.this);
                        }else{
                            Toast.makeText(ActivityBookDetail.this, getString(R.string.alert_network_service), Toast.LENGTH_SHORT).show();
                        }
                    }

                }

                @Override
                public void onFail(int statusCode, String error, Object object) {
                    if(!NetworkManager.checkInternet()){
                        Utils.showNoNetworkView(ActivityBookDetail.this);
                    }else{
                        Toast.makeText(ActivityBookDetail.this, getString(R.string.alert_network_service), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    private void httpGetDetailAudioBookIndex(){
        // Runs only after a detail response has set the product bean. The favourites extras
        // override the stored login ids here as well.
        if(mBeanAudioBookDetailProduct != null){
            BeanLibraryLoginInfo loginInfo = AuthUtils.getInstance().getLoginDataFromDB(this);
            String paId = loginInfo != null ? loginInfo.getPaId() : "";
            String userId = loginInfo != null ? loginInfo.getUserId() : "";
            if(bFromFavoriteList){
                paId = favoritePaId;
                userId = favoriteUserId;
            }
            ApiManager.getInstance().getApiResponse(BeanProductItemIndex.class,
                    ApiManager.getInstance().getApiService(this).getProductDetailIndex(ApiConstant.getBaseApiParam(),paId, userId, prodId, false, 10, 1, "IX000001"),
                    new IHttpListener(){
                @Override
                public void onSuccess(int statusCode, String message, Object object) {
                    if(statusCode == 0){
                        BeanProductItemIndex beanProductItemIndex = (BeanProductItemIndex)object;
                        totalPg = beanProductItemIndex.totalPg;
                        totalCount = beanProductItemIndex.totalCnt;
                        mBeanProductIndexList.clear();
                        // Each entry's index is its zero-based position in this response. Example:
                        // three entries get 0, 1 and 2.
                        for(int i = 0; i < beanProductItemIndex.mIndexList.size(); i++){
                            BeanAudioBookDetailIxs detailIxs = beanProductItemIndex.mIndexList.get(i);
                            detailIxs.setIndex(i);
                            mBeanProductIndexList.add(detailIxs);
                        }
                        // Posts INITIALIZE so showBookInfo runs on the handler, after this
                        // callback has finished.
                        if(mHandler != null){
                            mHandler.sendEmptyMessage(INITIALIZE);
                        }

                    }else{
                        if(!NetworkManager.checkInternet()){
                            Utils.showNoNetworkView(ActivityBookDetail.this);
                        }else{
                            Toast.makeText(ActivityBookDetail.this, getString(R.string.alert_network_service), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // The dialog is dismissed on success and on an error status, and also in
                    // onFail, so both detail paths end without it.
                    dismissWaitingDialog();
                }

                @Override
                public void onFail(int statusCode, String error, Object object) {
                    if(!NetworkManager.checkInternet()){
                        Utils.showNoNetworkView(ActivityBookDetail.this);
                    }else{
                        Toast.makeText(ActivityBookDetail.this, getString(R.string.alert_network_service), Toast.LENGTH_SHORT).show();
                    }
                    dismissWaitingDialog();
                }
            });
        }
    }

    /**
     * A single-button notice: the negative button is hidden when the dialog is created, and either
     * click just dismisses it.
     */
    public void  showNoEnoughMemory() {

        DialogCommon dialogCommon = DialogCommon.newInstance(this, getString(R.string.str_no_enough_storage_warning), new DialogCommon.OnDialogButtonClickListener() {
            @Override
            public void onClickedPositive(Dialog dialog, Bundle arg) {
                dialog.dismiss();
            }

            @Override
            public void onClickedNegative(Dialog dialog, Bundle arg) {
                dialog.dismiss();
            }

            @Override
            public void onCreated(DialogCommon dialog, Bundle arg) {
                dialog.setNagativeButtonVisible(false);
            }

            @Override
            public void onCanceled(Dialog dialog, Bundle arg) {

            }
        });
        dialogCommon.show();
    }

    private void showDetailImage(){
        if(mBeanAudioBookDetailProduct == null){
            return;
        }
        // Opens the full-screen image with the cover URL under the "detail_cover_url" extra.
        Intent intent = new Intent(ActivityBookDetail.this, ActivityDetailImage.class);
        intent.putExtra("detail_cover_url", mBeanAudioBookDetailProduct.getFullImageUrl());
        startActivity(intent);
    }

    private void setAppBarSetting(){
        // Same fade math as the listener in initView, but the fade starts one title height earlier
        // (fBannerHeight minus fTitleAreaHeight), and drag permission is not changed.
        binding.ablAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int offset = Math.abs(verticalOffset);
                float fShowViewStartPosition = fBannerHeight - fTitleAreaHeight;
                if(offset >= fShowViewStartPosition){
                    int showBGLength = (int)(offset - fShowViewStartPosition) + 1;
                    showTitleBackground(showBGLength);
                }else{
                    showTitleBackground(0);
                }
            }
        });
    }

    public void setBannerHeight(){
        // Converts the screen width to dp, scales it by 0.62027776 and converts back to pixels.
        // Example: 1080 px at density 3 is 360 dp, which becomes 223.3 dp, about 670 px.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density  = getResources().getDisplayMetrics().density;
        float dpWidth  = outMetrics.widthPixels / density;
        float bannerHt = dpWidth * 0.62027776f;

        binding.ivBigCover.getLayoutParams();

        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bannerHt, getResources().getDisplayMetrics());
        // Read from the layout params. If the title area uses match_parent or wrap_content, this
        // is a negative constant, and showTitleBackground then keeps alpha at 1.
        fTitleAreaHeight = binding.titleArea.getLayoutParams().height;
        fBannerHeight = px;
        // The fade start used by initView's listener is placed two title heights above the
        // banner's bottom edge.
        fStartToShowTitleBG = fTitleAreaHeight * 2;
    }

    //offset 에 따라 백그라운드 입힐 비율 계산.
    private void showTitleBackground(int offset){
        // Alpha falls linearly from 1 at offset 0 to 0 at an offset equal to the title height.
        // Example with a 150 px title: offset 31 gives about 0.79, and offset 136 gives about
        // 0.09.
        float fInAlpha = fTitleAreaHeight > 0 ? (fTitleAreaHeight - offset) / fTitleAreaHeight : 1f;
        binding.llToolButtonArea.setAlpha(fInAlpha);
        binding.rlWishTool.setAlpha(fInAlpha);
        // Below 0.1 the tool row, play and download buttons are hidden. They are shown again only
        // if the row is not already visible, so repeated offsets don't keep resetting them.
        if(fInAlpha < 0.1f){
            binding.llToolButtonArea.setVisibility(View.GONE);
            binding.ivPlay.setVisibility(View.GONE);
            binding.ivDown.setVisibility(View.GONE);
        }else{
            if(binding.llToolButtonArea.getVisibility() != View.VISIBLE){
                binding.llToolButtonArea.setVisibility(View.VISIBLE);
                binding.ivPlay.setVisibility(View.VISIBLE);
                binding.ivDown.setVisibility(View.VISIBLE);
            }

        }
        if(fInAlpha < 0.1f){
            binding.tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color_16));
            binding.ivBackIcon.setImageResource(R.drawable.layer_btn_close);
        }else{
            binding.tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            // In dark theme the white close icon is not applied, so the expanded state keeps
            // whichever icon was set before.
            if(!isDarkThemeOn()){
                binding.ivBackIcon.setImageResource(R.drawable.layer_btn_close_w);
            }
        }

        ViewGroup.LayoutParams layoutParams = binding.titleWhiteBar.getLayoutParams();
        binding.titleWhiteBar.setLayoutParams(layoutParams);
        // The white title bar fades in as the tool row fades out, so their alphas always sum to 1.
        binding.titleWhiteBar.setAlpha(1.0f - fInAlpha);
    }

    /**
     * Adds validDay days to now, formats the result with literal "23:59" in place of the time, and
     * parses it back. The result is that date's 23:59 in the default time zone. Example: validDay
     * 7 adds 604,800,000 ms.
     */
    private long calculateExpireDate(long validDay){
        long oneDayMill = 86400000; // 86,400,000 msec;
        long rentalTime = System.currentTimeMillis() + oneDayMill * validDay;

        Date curDate = new Date(validDay);
        try{
            SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd 23:59");
            String dateString = curFormater.format(rentalTime);

            SimpleDateFormat toFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            curDate = toFormater.parse(dateString);
        }catch (Exception e){
            e.printStackTrace();
        }
        return curDate.getTime();
    }


}
