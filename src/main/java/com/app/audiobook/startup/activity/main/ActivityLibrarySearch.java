/*
 * Runs a keyword search over a book library in one of two modes, normal or wish, chosen by an
 * intent extra, and lists the results in pages in a RecyclerView. Typing only updates mKeyword. A
 * search starts from the search button, the search area or Enter, and scrolling to the end of the
 * list asks for the next page. Each response is appended to a BaseRecyclerViewAdapter, which calls
 * back into this activity to create, bind and count rows. A footer row is counted while more pages
 * remain. Picking a new order in ActivityOrderBy restarts at page 1, and a registered Favorites
 * listener redraws the rows whenever likes change.
 */
package com.app.audiobook.startup.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.setting.ActivityOrderBy;
import com.app.audiobook.startup.base.Interface.BaseRecyclerViewAdapterInterface;
import com.app.audiobook.startup.base.object.BasePlayerActivity;
import com.app.audiobook.startup.base.object.BaseRecyclerViewAdapter;
import com.app.audiobook.startup.base.object.BaseViewHolder;
import com.app.audiobook.startup.databinding.ActivityLibrarySearchBinding;
import com.app.audiobook.startup.entry.BeanLibraryLoginInfo;
import com.app.audiobook.startup.entry.submain.BeanCategoryProductsList;
import com.app.audiobook.startup.retrofit.ApiConstant;
import com.app.audiobook.startup.retrofit.ApiManager;
import com.app.audiobook.startup.retrofit.data.search.BeanSearchReqModel;
import com.app.audiobook.startup.retrofit.interfaces.IHttpListener;
import com.app.audiobook.startup.utils.AudienDownloadManager;
import com.app.audiobook.startup.utils.AuthUtils;
import com.app.audiobook.startup.utils.Favorites;
import com.app.audiobook.startup.utils.PlayerUtils;
import com.bumptech.glide.Glide;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the adapter's row source through BaseRecyclerViewAdapterInterface and as a Favorites
 * listener, so it has to unregister in onDestroy.
 */
public class ActivityLibrarySearch extends BasePlayerActivity implements BaseRecyclerViewAdapterInterface, Favorites.OnFavoritesListener {
    /**
     * View types returned by getItemViewType; the more view is the footer row at position
     * mAdapter.size().
     */
    private static final int TYPE_LIST_VIEW = 0;
    private static final int TYPE_MORE_VIEW = 1;
    /**
     * Page size sent with every request; isPositionMoreView also uses it.
     */
    private static int limitPage = 10;
    private static final int ACTIVITY_FROM_ORDERBY = 1234;
    /**
     * Intent extra key whose value picks the mode; wish mode calls the wish endpoint, hides the
     * order controls and the favorite and download buttons, and passes wish flags to the detail
     * screen and the player.
     */
    public static final String args_search_engine = "args_search_engine";
    public static final int SEARCH_ENGINE_NORMAL = 1;
    public static final int SEARCH_ENGINE_WISH = 2;

    /**
     * getOrderString maps these to request codes and showOrderByString maps them to labels.
     */
    public static final int ORDER_BY_LATEST = 0;// 최신순
    public static final int ORDER_BY_LISTEN = 1;// 듣기 많은순
    public static final int ORDER_BY_ABC = 2;// 가나다순

    Context mContext;
    BaseRecyclerViewAdapter mAdapter;
    private static final int DELAYED = 500;
    /**
     * Current sort order, sent with every request and handed to ActivityOrderBy as its starting
     * value.
     */
    private int mOrder = ORDER_BY_LATEST;
    String mKeyword = "";
    /**
     * Paging state: currentPg is 1-based and is the page the next request asks for, totalPg comes
     * from the latest successful response, and getItemCount shows the footer while totalPg >
     * currentPg.
     */
    private int totalCnt = 0;
    private int currentPg = 1;
    private int totalPg = 1;
    /**
     * Holds displayCatId from the latest successful response.
     */
    private int mCatId = -1;
    /**
     * True while a request is in flight; the scroll listener checks it so the same page is not
     * requested twice.
     */
    private boolean bLoading = false;

    int mSearchEngine = SEARCH_ENGINE_NORMAL;

    /**
     * showKeyboard only acts while this is false.
     */
    boolean bFinish = false;

    ActivityLibrarySearchBinding binding = null;
    BeanLibraryLoginInfo mLoginInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent and handed to the base class container rather than set as the
        // content view.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_library_search, null, false);
        addContainerView(binding.getRoot());
        showStatusbarTranslate();
        // Supplies paId and userId for every request, so it must be loaded before any search can
        // run.
        mLoginInfo = AuthUtils.getInstance().getLoginDataFromDB(this);

        // The mode must be read before initView, which hides views and branches on it.
        if (getIntent() != null) {
            mSearchEngine = getIntent().getIntExtra(args_search_engine, SEARCH_ENGINE_NORMAL);
        }

        // initView runs before the adapter exists, which is why the text watcher and
        // onFavoritesChanged check mAdapter for null.
        initView();
        initRecyclerView();
    }


    private void initView() {
        mContext = this;

        bFinish = true;
        binding.titleHeader.rlSearch.setVisibility(View.VISIBLE);
        binding.titleHeader.btnSearch.setActivated(true);
        // With mKeyword still empty this shows the no-data panel on first display.
        updateView();

        binding.titleHeader.btnBack.setOnClickListener(v -> {
            finish();
        });

        binding.titleHeader.btnSearch.setOnClickListener(v -> {
            onSearch();
        });

        binding.titleHeader.rlSearch.setOnClickListener(v -> {
            onSearch();
        });

        binding.titleHeader.rlCleartext.setOnClickListener(v -> {
            onClearText();
        });

        binding.titleHeader.ibCleartext.setOnClickListener(v -> {
            onClearText();
        });

        binding.orderButton.setOnClickListener(v -> {
            onOrderButton();
        });

        binding.titleHeader.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field empties the list at once; non-empty text only records the
                // keyword, and nothing is fetched until a search is triggered.
                if(s.length() == 0)
                {
                    mKeyword = "";
                    if(mAdapter != null) {
                        mAdapter.clearList();
                    }
                    binding.titleHeader.rlCleartext.setVisibility(View.INVISIBLE);
                    updateView();
                }else{
                    mKeyword = binding.titleHeader.edit.getText().toString();
                    binding.titleHeader.rlCleartext.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.titleHeader.edit.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Reacting only to ACTION_DOWN makes one Enter press start one search instead of
                // two (down and up); returning false still lets the EditText handle the key.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
                    switch (keyCode) {

                        case KeyEvent.KEYCODE_ENTER:
                            binding.titleHeader.btnSearch.callOnClick();
                            break;
                    }
                }
                return false;
            }
        });

        // The order label and icon are hidden because onOrderButton does nothing in wish mode.
        if(mSearchEngine == SEARCH_ENGINE_WISH)
        {
            binding.leftIcon.setVisibility(View.GONE);
            binding.tvOrderby.setVisibility(View.GONE);
        }

        // Focus and the soft keyboard are requested three times: after layout through post, right
        // away, and from a timer 800 ms later, in case the earlier tries come before the window
        // can show the keyboard.
        binding.titleHeader.edit.post(new Runnable() {
            @Override
            public void run() {
                binding.titleHeader.edit.setFocusableInTouchMode(true);
                binding.titleHeader.edit.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(binding.titleHeader.edit, 0);
            }
        });
        binding.titleHeader.edit.setFocusableInTouchMode(true);
        binding.titleHeader.edit.requestFocus();
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {

                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(binding.titleHeader.edit, 0);
            }
        };
        timer.schedule(task, 800);
        // Back hides the keyboard first and calls finish after a 300 ms delay; the field loses
        // focus and is made unfocusable so it cannot pull the keyboard back up before the screen
        // closes.
        binding.titleHeader.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        finish();
                    }
                };
                timer.schedule(task, 300);
                bFinish = true;
                binding.titleHeader.edit.clearFocus();
                binding.titleHeader.edit.setFocusable(false);
                hideKeyboard();
            }
        });

        //좋아요 변경 이벤트 받기 위해 리스너 등록
        Favorites.getInstance().addFavoritesListener(this);
    }

    /**
     * Redraws every row so the heart icons match the new Favorites state.
     */
    @Override
    public void onFavoritesChanged() {
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Removes the listener registered in initView before the activity is torn down.
        Favorites.getInstance().removeFavoritesListener(this);
        super.onDestroy();
    }

    private void initRecyclerView(){
        // The adapter stores the items and calls this activity back for view holders, item count
        // and view types.
        mAdapter = new BaseRecyclerViewAdapter(this);
        mAdapter.setAction(this);
        binding.rvSearchview.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSearchview.setAdapter(mAdapter);
        //리스트뷰 스크롤링 하여 제일 아래가 됐을때 리스트를 더 불러 옴.
        binding.rvSearchview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Checks against getItemCount() - 1, which includes the footer when more pages
                // remain; with 10 items, currentPg 1 and totalPg 3 the count is 11, so once
                // position 10 is fully visible currentPg becomes 2 and page 2 is requested.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int last = manager.findLastCompletelyVisibleItemPosition();

                int itemTotalCnt = recyclerView.getAdapter().getItemCount()-1;

                // 스크롤이 끝에 도달했는지 확인 && footview visible 상태 인지 확인
                if (last > 0 && last == itemTotalCnt && currentPg < totalPg && !bLoading) {
                    // Raised before the request because httpRequestSearchKeyword sends currentPg;
                    // onFail rolls it back.
                    currentPg++;
                    httpRequestSearchKeyword(mKeyword);
                }
            }
        });
    }

    /**
     * Switches panels only by whether a keyword is set; the counter is shown by the success
     * callback, never here.
     */
    private void updateView() {
        if (mKeyword.isEmpty()) {
            binding.tvSearchCounter.setVisibility(View.INVISIBLE);
            binding.searchNoData.setVisibility(View.VISIBLE);
            binding.searchData.setVisibility(View.INVISIBLE);
        } else {
            binding.searchNoData.setVisibility(View.INVISIBLE);
            binding.searchData.setVisibility(View.VISIBLE);
        }
    }

    private void onSearch() {
        // Back to page 1 so the response, whose pgNo is 1, clears the list instead of appending to
        // it.
        currentPg = 1;
        mKeyword = binding.titleHeader.edit.getText().toString();
        updateView();
        if (mKeyword != null && !mKeyword.isEmpty()) {
            httpRequestSearchKeyword(mKeyword);
        }
    }

    /**
     * setText("") fires the text watcher, which also clears the adapter list.
     */
    private void onClearText() {
        mKeyword = "";
        binding.titleHeader.edit.setText(mKeyword);
        updateView();
        binding.titleHeader.rlCleartext.setVisibility(View.INVISIBLE);
    }


    private void onOrderButton()
    {
        // Only normal mode offers sorting; the result comes back in onActivityResult.
        if(mSearchEngine == SEARCH_ENGINE_NORMAL) {
            Intent intent = new Intent(this, ActivityOrderBy.class);
            intent.putExtra("input_order_by", mOrder);
            startActivityForResult(intent, ACTIVITY_FROM_ORDERBY);
        }
    }

    private void httpRequestSearchKeyword(String keyword)
    {
        // Empty keywords are ignored, so clearing the field never reaches the server.
        if(keyword == null || keyword.isEmpty())
        {
            return;
        }

        bLoading = true;
        // Captures the page this request asks for, so onFail only rolls currentPg back if nothing
        // has changed it since.
        final int requestedPg = currentPg;
        IHttpListener callback = new IHttpListener() {
            @Override
            public void onSuccess(int statusCode, String message, Object object) {
                // Cleared first so the next scroll can load a page whether this response succeeds
                // or fails.
                bLoading = false;
                // A response with any status other than 0 is handled as a failure, so the list and
                // counter keep their previous contents.
                if (statusCode != 0) {
                    onFail(statusCode, message, object);
                    return;
                }

                // The response object is cast to the model class passed to getApiResponse below.
                BeanSearchReqModel resObj = (BeanSearchReqModel) object;
                totalCnt = resObj.mCategoryProductList.totalCnt;
                totalPg = resObj.mCategoryProductList.totalPg;

                // A first-page response replaces the list, which covers a new search or a new
                // order; later pages are appended.
                if (resObj.mCategoryProductList.pgNo == 1) {
                    mAdapter.clearList();
                }
                mCatId = resObj.displayCatId;
                if (resObj.mCategoryProductList.mProductList != null) {
                    for(int i=0; i<resObj.mCategoryProductList.mProductList.size(); i++){
                        BeanCategoryProductsList data = resObj.mCategoryProductList.mProductList.get(i);
                        mAdapter.add(data);
                    }
                }

                // Inserts one thousands separator: 12345 gives "12,345", while 1000 or less is
                // printed as is.
                String totalCountString = String.format("%d", totalCnt);
                if (totalCnt > 1000)// 5,000
                {
                    totalCountString = String.format("%d,%03d", totalCnt / 1000, totalCnt % 1000);
                }

                String str_book_counter = getString(R.string.str_search_counter_format);
                // Shows the number of rows loaded so far against the server total, for example 20
                // of "12,345".
                String totalBookCounter = String.format(str_book_counter, String.valueOf(mAdapter.size()), totalCountString);

                binding.tvSearchCounter.setText(totalBookCounter);
                binding.tvSearchCounter.setVisibility(View.VISIBLE);

                // With no results it returns before updateView, which would otherwise show the
                // data panel again because the keyword is set.
                if (totalCnt == 0) {
                    binding.searchNoData.setVisibility(View.VISIBLE);
                    binding.searchData.setVisibility(View.INVISIBLE);
                    binding.tvSearchCounter.setVisibility(View.INVISIBLE);
                    dismissWaitingDialog();
                    return;
                }else{
                    binding.searchNoData.setVisibility(View.INVISIBLE);
                    binding.searchData.setVisibility(View.VISIBLE);
                }


                // notifyDataSetChanged also redraws the footer, which appears or disappears with
                // the new totalPg.
                updateView();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int statusCode, String message, Object object) {
                bLoading = false;
                // If a scroll raised currentPg from 2 to 3 and page 3 fails, currentPg goes back
                // to 2 so the next scroll to the end asks for page 3 again; page 1 is never rolled
                // back.
                if (currentPg == requestedPg && currentPg > 1) {
                    currentPg--;
                }
                mAdapter.notifyDataSetChanged();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        };

        // Both modes send the same arguments and share one callback; only the endpoint differs.
        if(mSearchEngine == SEARCH_ENGINE_NORMAL) {
            ApiManager.getInstance().getApiResponse(BeanSearchReqModel.class, ApiManager.getInstance().getApiService(this).getSearchReq(ApiConstant.getBaseApiParam(), mLoginInfo.getPaId(), mLoginInfo.getUserId(), keyword,"0", limitPage, currentPg, getOrderString(mOrder)), callback);
        }else {
            ApiManager.getInstance().getApiResponse(BeanSearchReqModel.class, ApiManager.getInstance().getApiService(this).getWishSearchReq(ApiConstant.getBaseApiParam(), mLoginInfo.getPaId(), mLoginInfo.getUserId(), keyword, "0", limitPage, currentPg, getOrderString(mOrder)), callback);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applied on every finish, including the delayed one from the back button, so closing
        // always slides out to the right.
        overridePendingTransition(R.anim.anim_slide_enter_from_left, R.anim.anim_slide_exit_to_right);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A new search starts only when the returned order differs from the current one; the label
        // is refreshed either way.
        if (requestCode == ACTIVITY_FROM_ORDERBY) {
            if (resultCode == RESULT_OK) {
                int prevOrderBy = mOrder;
                if (prevOrderBy != data.getIntExtra("input_order_by", ORDER_BY_LATEST)) {
                    mOrder = data.getIntExtra("input_order_by", ORDER_BY_LATEST);
                    // Page 1 makes the response replace the list in the new order.
                    currentPg = 1;
                    mKeyword = binding.titleHeader.edit.getText().toString();

                    httpRequestSearchKeyword(mKeyword);
                }
                showOrderByString(mOrder);
            }
        }
    }

    /**
     * Also sets mOrder; a value outside the three constants leaves the label as it was.
     */
    private void showOrderByString(int orderby) {
        mOrder = orderby;
        switch (orderby) {
            case ORDER_BY_LATEST:
                binding.tvOrderby.setText(R.string.str_orderby_latest);
                break;

            case ORDER_BY_LISTEN:
                binding.tvOrderby.setText(R.string.str_orderby_listen);
                break;

            case ORDER_BY_ABC:
                binding.tvOrderby.setText(R.string.str_orderby_abc);
                break;
        }
    }

    public int getCurrentOrderby(){
        return mOrder;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws rows on return so favorite changes made on other screens show up.
        mAdapter.notifyDataSetChanged();
    }

    private void showKeyboard() {
        if (!bFinish) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(binding.titleHeader.edit, 0);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.titleHeader.edit.getWindowToken(), 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so the footer gets its own layout.
        if (viewType == TYPE_MORE_VIEW) {
            return BaseViewHolder.newInstance(this,R.layout.footer_sub_main_more_view, parent);
        } else {
            return BaseViewHolder.newInstance(this, R.layout.listitem_category_sub_main, parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;

        // Footer rows have no bean and are left unbound.
        if (getItemViewType(position) != TYPE_MORE_VIEW) {
            BeanCategoryProductsList bean = (BeanCategoryProductsList) mAdapter.get(position);
            viewHolder.setText(R.id.tv_title, bean.getProdNm());
            viewHolder.getView(R.id.tv_sub_title).setVisibility(View.GONE);
            viewHolder.setText(R.id.tv_writer, bean.getAuthor());
            viewHolder.setText(R.id.tv_publishing_house, bean.getPublisher());
            ImageView imgView = (ImageView) viewHolder.getView(R.id.iv_book_cover);
            LinearLayout recommendLayout = (LinearLayout) viewHolder.getView(R.id.ll_recommend);
            viewHolder.getView(R.id.ll_product_type).setVisibility(View.INVISIBLE);
            // The cover is loaded as a bitmap by Glide into the row's ImageView.
            Glide.with(this).load(bean.getFullImageUrl()).asBitmap().into(imgView);

            // Opens the detail screen by product id and asks it to load from the server; in wish
            // mode it also passes the wish flag.
            recommendLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ActivityLibrarySearch.this, ActivityBookDetail.class);
                    if(mSearchEngine == SEARCH_ENGINE_WISH)
                    {
                        intent.putExtra("args_wish_book", true);
                    }
                    intent.putExtra("args_prod_id", bean.getPdId());
                    intent.putExtra("args_need_to_connect_server", true);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_slide_enter_from_bottom, 0);
                }
            });

            // Wish results cannot be liked or downloaded, so both buttons are hidden.
            if(mSearchEngine == SEARCH_ENGINE_WISH) {
                viewHolder.getView(R.id.btn_favorite).setVisibility(View.GONE);
                viewHolder.getView(R.id.btn_down).setVisibility(View.GONE);
            }else {
                ImageView ivFavorite = (ImageView) viewHolder.getView(R.id.iv_favorite);

                // 좋아요 상태값에 따른 좋아요 버튼 변경
                if (Favorites.getInstance().hasFavoritesProduct(bean.getPdId())) {
                    // The icon reflects the shared Favorites state for this product id.
                    ivFavorite.setImageResource(R.drawable.icon_favorite);
                } else {
                    ivFavorite.setImageResource(R.drawable.icon_favorite_blnk);
                }
                //좋아요 버튼 이벤트 핸들링
                viewHolder.getView(R.id.btn_favorite).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the bean and login info so Favorites can update the like for this
                        // product.
                        Favorites.getInstance().toggleFavorites(ActivityLibrarySearch.this, bean, mLoginInfo);
                    }
                });
                //다운로드 버튼 이벤트 핸들링
                viewHolder.getView(R.id.btn_down).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AudienDownloadManager.downloadProduct(ActivityLibrarySearch.this, bean.getPdId());
                    }
                });
            }
            //재생 버튼 이벤트 핸들링
            viewHolder.getView(R.id.btn_play).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Plays with the bean's age limit, ids, title, author, cover and preview data,
                    // plus whether the search ran in wish mode.
                    PlayerUtils.play(ActivityLibrarySearch.this, bean.getAllowAge(), bean.getBkId(), bean.getPdId(), bean.getProdNm(), bean.getAuthor(), bean.getFullImageUrl(), bean.getPreListen(), mSearchEngine == SEARCH_ENGINE_WISH);
                }
            });
        }
    }

    @Override
    public int getItemCount()
    {
        // While pages remain, one extra footer row is counted: 10 items with currentPg 1 and
        // totalPg 3 give 11.
        if(totalPg > currentPg) {
            return mAdapter.size() + 1;
        }
        return mAdapter.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the position one past the last item, so it only exists when getItemCount
        // adds it.
        if(position == mAdapter.size()) {
            return TYPE_MORE_VIEW;
        }
        return TYPE_LIST_VIEW;
    }

    private boolean isPositionMoreView(int position) {
        return position >= currentPg * limitPage;
    }

    private String getOrderString(int orderby)
    {
        // Order values outside the three constants fall back to the latest-order code.
        String orderString = "SR014";

        switch (orderby) {
            case ORDER_BY_LATEST:
                orderString = "SR014";
                break;

            case ORDER_BY_LISTEN:
                orderString = "SR016";
                break;

            case ORDER_BY_ABC:
                orderString = "SR015";
                break;
        }

        return orderString;
    }
}
