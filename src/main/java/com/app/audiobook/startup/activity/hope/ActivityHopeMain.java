/*
 * Builds a wish-list book screen from an outer vertical RecyclerView with two fixed rows: a
 * horizontal pager of recommended books and a two-column grid of categories. The outer
 * BaseRecyclerViewAdapter is given this activity through setAction, and it calls back into this
 * activity's onCreateViewHolder, onBindViewHolder, getItemCount and getItemViewType. onCreate
 * loads the login record first, because both HTTP requests read its ids. It also creates the two
 * inner adapters before the requests, so the response callbacks can fill the shared lists and
 * notify those adapters. An app bar offset listener grows and fades the title background, using
 * heights that setBannerHeight computes from the screen width.
 */
package com.app.audiobook.startup.activity.hope;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.main.ActivityBookDetail;
import com.app.audiobook.startup.activity.main.ActivityLibrarySearch;
import com.app.audiobook.startup.base.Interface.BaseRecyclerViewAdapterInterface;
import com.app.audiobook.startup.base.object.BasePlayerActivity;
import com.app.audiobook.startup.base.object.BaseRecyclerViewAdapter;
import com.app.audiobook.startup.base.object.BaseViewHolder;
import com.app.audiobook.startup.base.widget.BaseTextView;
import com.app.audiobook.startup.databinding.ActivityHopeMainBinding;
import com.app.audiobook.startup.entry.BeanLibraryLoginInfo;
import com.app.audiobook.startup.entry.submain.BeanCategoryList;
import com.app.audiobook.startup.entry.submain.BeanCategoryProductsList;
import com.app.audiobook.startup.retrofit.ApiConstant;
import com.app.audiobook.startup.retrofit.ApiManager;
import com.app.audiobook.startup.retrofit.data.category.BeanCategoryListModel;
import com.app.audiobook.startup.retrofit.data.category.BeanCategoryProductsSetList;
import com.app.audiobook.startup.retrofit.interfaces.IHttpListener;
import com.app.audiobook.startup.utils.AuthUtils;
import com.app.audiobook.startup.views.GridSpacingItemDecoration;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

public class ActivityHopeMain extends BasePlayerActivity implements BaseRecyclerViewAdapterInterface {
    /**
     * Each view type equals its row position, because getItemViewType returns the position
     * unchanged: row 0 is the recommend pager and row 1 is the category grid.
     */
    private static final int TYPE_HOPE_RECOMMEND = 0;
    private static final int TYPE_HOPE_CATEGORY_LIST = 1;

    private BaseRecyclerViewAdapter mAdapter;


    private BeanLibraryLoginInfo mLoginInfo;

    private AdapterHopeRecommendBook mAdapterHopeRecommendBook;
    private AdapterHopeCategoryList mAdapterHopeCategoryList;

    /**
     * Both values are in pixels and are set in setBannerHeight. fBannerHeight is the banner height
     * minus the title area, and fTitleAreaHeight is 74dp converted to pixels. The offset listener
     * and showTitleBackground read both.
     */
    float fBannerHeight = 0;
    float fTitleAreaHeight = 0;
    private boolean bBannerHeightSet = false;

    /**
     * Holds the categories whose getIsDisplay() is 1. The same list object is handed to the
     * category adapter and sent whole to ActivityHopeCategory on a tap.
     */
    private ArrayList<BeanCategoryList> mBeanCategoryList = new ArrayList<>();

    /**
     * Recommended products are appended here and never cleared. The pager adapter holds this same
     * reference after setList.
     */
    private ArrayList<BeanCategoryProductsList> mBeanAudioBookDetailProductList = new ArrayList<>();

    ActivityHopeMainBinding binding = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //沉浸式状态栏
        showStatusbarTranslate();

        //初始化View和ViewBinding
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_hope_main, null, false);
        View rootView = binding.getRoot();
        addContainerViewNoStatusBar(rootView);


        //获取登录数据
        getLoginDataFromDB();

        //初始化View
        initView();

        //初始化RecyclerView
        initRecyclerView();

        //填加Adapter
        addAdapter();

        //設置 バナーのサイズ
        setBannerHeight();

        //設置 toolbar
        setAppBarSetting();

        //加载想读书籍列表
        httpRequestHopeRecommendList();

        //加载想读书籍分类
        httpRequestHopeCategory();

        //启用RecyclerView嵌套滑动
        ViewCompat.setNestedScrollingEnabled(binding.rvRecyclerview, true);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The title and icons start white-tinted because they sit over the banner image.
     * showTitleBackground later swaps the colours as the app bar collapses.
     */
    private void initView() {
        //Header
        binding.titleHeader.tvTitle.setText(getString(R.string.str_book_market_title));
        binding.titleHeader.btnBack.setVisibility(View.VISIBLE);
        binding.titleHeader.btnBack.setActivated(true);
        binding.titleHeader.btnSearch.setVisibility(View.VISIBLE);
        binding.titleHeader.btnSearch.setActivated(true);

        //設定した色
        binding.titleHeader.tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
        int iconColor = getResources().getColor(R.color.white);
        binding.titleHeader.btnBack.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
        binding.titleHeader.btnSearch.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
        binding.titleHeader.btnSearch.setOnClickListener(v -> {
            onSearch();
        });
        binding.titleHeader.btnBack.setOnClickListener(v -> {
            finish();
        });
        binding.titleHeader.rlBack.setOnClickListener(v -> {
            finish();
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mAdapter = new BaseRecyclerViewAdapter(this);
        mAdapter.setAction(this);
        binding.rvRecyclerview.setLayoutManager(layoutManager);
        binding.rvRecyclerview.setAdapter(mAdapter);
        binding.rvRecyclerview.smoothScrollToPosition(0);

        //创建adapter
        mAdapterHopeRecommendBook = new AdapterHopeRecommendBook(this);
        mAdapterHopeCategoryList = new AdapterHopeCategoryList(this);
    }

    /**
     * Clears first so that a repeated call does not duplicate rows. It then adds one entry per row
     * type, with the type used as both arguments.
     */
    private void addAdapter() {
        mAdapter.clear();
        mAdapter.add(TYPE_HOPE_RECOMMEND, TYPE_HOPE_RECOMMEND);
        mAdapter.add(TYPE_HOPE_CATEGORY_LIST, TYPE_HOPE_CATEGORY_LIST);
    }

    //進入搜尋頁面
    private void onSearch() {
        // The SEARCH_ENGINE_WISH extra makes the search screen run in wish mode rather than its
        // default engine.
        Intent intent = new Intent(this, ActivityLibrarySearch.class);
        intent.putExtra("args_search_engine", ActivityLibrarySearch.SEARCH_ENGINE_WISH);
        this.startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_in_from_right, R.anim.anim_slide_out_to_left);
    }

    private void getLoginDataFromDB() {
        mLoginInfo = AuthUtils.getInstance().getLoginDataFromDB(this);
    }

    /**
     * Sends the PA id and user id from the login record plus a count argument of 6. Only errorCode
     * 0 is handled, and onFail is empty, so the pager stays empty on failure.
     */
    private void httpRequestHopeRecommendList() {
        ApiManager.getInstance().getApiResponse(BeanCategoryProductsSetList.class,
                ApiManager.getInstance().getApiService(this)
                .getWishRecommendList(ApiConstant.getBaseApiParam(), mLoginInfo.getPaId(), mLoginInfo.getUserId(), 6),
                new IHttpListener() {
            @Override
            public void onSuccess(int errorCode, String message, Object data) {
                if (errorCode == 0) {
                    BeanCategoryProductsSetList mAPI = (BeanCategoryProductsSetList) data;
                    // When the response list is empty, setList is skipped and the pager keeps its
                    // current list. It is still notified below.
                    if (mAPI.mProductList.size() > 0) {
                        for (int i = 0; i < mAPI.mProductList.size(); i++) {
                            BeanCategoryProductsList mBean = mAPI.mProductList.get(i);
                            mBeanAudioBookDetailProductList.add(mBean);
                        }
                        // Passes the activity's own list reference, so later appends are seen by
                        // the pager without another setList.
                        mAdapterHopeRecommendBook.setList(mBeanAudioBookDetailProductList);
                    }
                    mAdapterHopeRecommendBook.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(int code, String msg, Object extraData) {
            }
        });
    }

    //加载想读书籍分类数据
    private void httpRequestHopeCategory() {
        // Requests the category list with fixed literal arguments. On success, the shared list is
        // rebuilt from scratch and the grid adapter is notified.
        ApiManager.getInstance().getApiResponse(BeanCategoryListModel.class,
                ApiManager.getInstance().getApiService(this)
                .getWishCategoryList(ApiConstant.getBaseApiParam(), mLoginInfo.getPaId(), mLoginInfo.getUserId(), "100000000", 100, 1),
                new IHttpListener() {
            @Override
            public void onSuccess(int errorCode, String message, Object data) {
                if (errorCode == 0) {
                    BeanCategoryListModel mAPI = (BeanCategoryListModel) data;
                    // Clearing first makes a repeated response replace the categories instead of
                    // appending duplicates.
                    mBeanCategoryList.clear();
                    for (int i = 0; i < mAPI.mCategoryList.size(); i++) {
                        BeanCategoryList mBean = mAPI.mCategoryList.get(i);
                        // Only entries whose display flag is exactly 1 are kept. Any other value
                        // hides the category both here and on the next screen.
                        if (mBean.getIsDisplay() == 1) {
                            mBeanCategoryList.add(mBean);
                        }
                    }
                    mAdapterHopeCategoryList.setList(mBeanCategoryList);
                    mAdapterHopeCategoryList.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(int code, String msg, Object extraData) {
            }
        });
    }


    //AdapterHopeRecommendBook viewHolder------
    private void onHeaderHopeRecommend(BaseViewHolder holder) {
        // Runs on every bind of row 0 and reattaches the same pager adapter, which re-reads its
        // current list.
        ViewPager vpViewPager = holder.getView(R.id.vp_viewpager);
        //绑定adapter
        vpViewPager.setAdapter(mAdapterHopeRecommendBook);
    }

    private void setAppBarSetting() {
        binding.ablAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // scrollTop is how far the app bar must collapse before the title background
                // appears. Example: on a 1080px screen at density 3, the banner is 610.56px and
                // the title area is 222px, so fBannerHeight = 388.56 and scrollTop = 166.56. An
                // offset of -200 gives a height of (int)(33.44) + 1 = 34.
                float scrollTop = fBannerHeight - fTitleAreaHeight;
                int iOffset = Math.abs(offset);
                if (iOffset >= scrollTop) {
                    // The +1 makes the background at least 1px once the threshold is reached. This
                    // keeps it distinct from the 0 used below the threshold.
                    showTitleBackground((int) (iOffset - scrollTop) + 1);
                } else {
                    showTitleBackground(0);
                }
            }
        });
    }

    //设定Banner大小
    public void setBannerHeight() {
        // Sets the banner height to 0.5653333 of the screen width. Width is converted to dp,
        // scaled, and converted back to px with the resources' metrics. With one density, this
        // equals widthPixels × 0.5653333; 1080px gives 610.56px, truncated to 610 for the layout.
        Display ds = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        ds.getMetrics(dm);
        float density = getResources().getDisplayMetrics().density;
        float scale = 0.5653333f;
        float ScreenWidthDP = dm.widthPixels / density;
        float targetHeightDP = ScreenWidthDP * scale;
        ViewGroup.LayoutParams params = binding.rlHopeBg.getLayoutParams();
        float bannerHeightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, targetHeightDP, getResources().getDisplayMetrics());
        params.height = (int) bannerHeightPx;
        // Replaces the banner's layout params with a new RelativeLayout.LayoutParams that keeps
        // only the width and the computed height.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(params.width, params.height);
        binding.rlHopeBg.setLayoutParams(rlp);
        fTitleAreaHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 74.0f, getResources().getDisplayMetrics());
        // Uses the untruncated pixel height, so fBannerHeight keeps its fraction, e.g. 610.56 -
        // 222 = 388.56.
        fBannerHeight = bannerHeightPx - fTitleAreaHeight;
    }

    /**
     * Sets the title background height and derives a fade fraction from it: offset =
     * (fTitleAreaHeight - height) / fTitleAreaHeight. Example with a 222px title: height 34 gives
     * 0.847, so the title stays white and alpha is 0.153. Height 222 gives 0, so the title turns
     * dark and alpha is 1.
     */
    private void showTitleBackground(int iBackgroundHeight) {
        ViewGroup.LayoutParams la = binding.titleBgArea.getLayoutParams();
        // Skips all work when the height is unchanged, since the listener fires on every scroll
        // step.
        if (la.height != iBackgroundHeight) {
            la.height = iBackgroundHeight;
            binding.titleBgArea.setLayoutParams(la);
            float offset = (fTitleAreaHeight - iBackgroundHeight) / fTitleAreaHeight;
            // Below 0.5, meaning a background taller than half the title area, the light theme
            // switches to the dark title colour and untinted icons.
            if (offset < 0.5) {
                // In dark theme, the colours set earlier are kept as they are.
                if (isDarkThemeOn()) {
                    //do nothing
                } else {
                    binding.titleHeader.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.color_2));
                    binding.titleHeader.btnBack.setColorFilter(null);
                    binding.titleHeader.btnSearch.setColorFilter(null);
                }
            } else {
                binding.titleHeader.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
                int iconColor = getResources().getColor(R.color.white);
                binding.titleHeader.btnBack.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
                binding.titleHeader.btnSearch.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
            }
            binding.titleBgArea.setAlpha(1f - offset);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_slide_enter_from_left, R.anim.anim_slide_exit_to_right);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HOPE_RECOMMEND) {
            BaseViewHolder holder = BaseViewHolder.newInstance(this, R.layout.listitem_hope_recommend_book_list, parent);
            return holder;
        } else if (viewType == TYPE_HOPE_CATEGORY_LIST) {
            BaseViewHolder holder = BaseViewHolder.newInstance(this, R.layout.header_listitem_title, parent);
            //设置title内容
            BaseTextView mLabel = holder.getView(R.id.tv_label);
            mLabel.setText(getString(R.string.str_hope_book_category));
            //设置列表展示Item
            RecyclerView rvRecyclerview = holder.getView(R.id.rv_recyclerview);
            rvRecyclerview.setAdapter(mAdapterHopeCategoryList);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            rvRecyclerview.setLayoutManager(layoutManager);
            //设置列表间距
            rvRecyclerview.addItemDecoration(new GridSpacingItemDecoration(2, 30, false));
            return holder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder mHolder = (BaseViewHolder) holder;
        // Dispatches on the row's view type, which here is its position.
        if (getItemViewType(position) == TYPE_HOPE_RECOMMEND) {
            onHeaderHopeRecommend(mHolder);
        } else if (getItemViewType(position) == TYPE_HOPE_CATEGORY_LIST) {
            onHeaderHopeCategoryList(mHolder);
        }
    }

    /**
     * Row 1 needs nothing at bind time, because its grid was fully wired in onCreateViewHolder.
     */
    private void onHeaderHopeCategoryList(BaseViewHolder holder) {
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    //想读书籍列表的adapter
    private class AdapterHopeRecommendBook extends PagerAdapter {
        private ArrayList<BeanCategoryProductsList> list = new ArrayList<>();
        private LayoutInflater mInflater;
        private float cellWidth = 0f;

        public AdapterHopeRecommendBook(Context context) {
            super();
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Returns the fraction of the pager width one page takes, which is the cell width over the
         * screen width plus 0.03. For example, a 300px cell on a 1080px screen gives 1 / 3.6 +
         * 0.03 ≈ 0.308. cellWidth is read from thumb_04 once and then cached.
         */
        @Override
        public float getPageWidth(int position) {
            if (cellWidth <= 0f) {
                cellWidth = (float) Math.round(getResources().getDimension(R.dimen.thumb_04));
            }
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            float wid = (float) screenWidth / cellWidth;
            return 1.0f / wid + 0.03f;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = mInflater.inflate(R.layout.listitem_new_audio_book, container, false);
            ImageView imageView = v.findViewById(R.id.iv_book_cover);
            // Reads the bean from the current list, so position must be below getCount().
            BeanCategoryProductsList mImage = list.get(position);
            Glide.with(ActivityHopeMain.this).load(mImage.getFullImageUrl()).asBitmap().into(imageView);
            // The bean is stored as the view's tag so the shared click handler can recover which
            // book was tapped.
            imageView.setTag(mImage);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BeanCategoryProductsList tag = (BeanCategoryProductsList) view.getTag();
                    int prodId = tag.getPdId();
                    //ポップアップ画面へ遷移
                    Intent intent = new Intent(ActivityHopeMain.this, ActivityBookDetail.class);
                    // Opens the detail screen with the product id and flags marking it as a wish
                    // book that must load from the server.
                    intent.putExtra("args_prod_id", prodId);
                    intent.putExtra("args_wish_book", true);
                    intent.putExtra("args_need_to_connect_server", true);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_slide_enter_from_bottom, 0);
                }
            });
            // The view must be added to the container and returned as the key, otherwise
            // destroyItem and isViewFromObject would not match it.
            container.addView(v);
            return v;
        }

        /**
         * Stores the given reference without copying, so changes the caller makes later are
         * visible here.
         */
        public void setList(ArrayList<BeanCategoryProductsList> list) {
            this.list = list;
        }

        public ArrayList<BeanCategoryProductsList> getList() {
            return list;
        }
    }

    //想读书籍分类的adapter
    private class AdapterHopeCategoryList extends RecyclerView.Adapter {
        private LayoutInflater mInflater;
        private ArrayList<BeanCategoryList> list = new ArrayList<>();

        public AdapterHopeCategoryList(Context context) {
            super();
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return BaseViewHolder.newInstance(ActivityHopeMain.this, R.layout.listitem_main_category_item, parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BaseViewHolder mHolder = (BaseViewHolder) holder;
            final BeanCategoryList bean = list.get(position);
            BaseTextView mTextView = mHolder.getView(R.id.tv_category_title);
            mTextView.setText(bean.getCatNm());
            mHolder.getView(R.id.category_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ActivityHopeMain.this, ActivityHopeCategory.class);
                    intent.putExtra("args_cat_id", bean.getCatId());
                    intent.putExtra("args_cat_name", bean.getCatNm());
                    // Sends the whole filtered category list along with the chosen id and name, so
                    // the next screen can offer the other categories.
                    intent.putExtra("args_cat_list", mBeanCategoryList);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_slide_in_from_right, R.anim.anim_slide_out_to_left);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list from setList counts as empty instead of throwing.
            if (list == null) {
                return 0;
            }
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
