/*
 * Shows the signed-in user's purchase-wish requests as a paged list with three counters, and lets
 * the user cancel a request or open its rejection reason. onCreate builds the views in initView
 * and asks for page 1 through httpRequestBookList. A scroll listener raises currentPg and calls
 * httpRequestBookList again, which appends each returned page to mAdapter and mBookList.
 * currentPg, totalPg and isLoading are shared by the scroll listener, the adapter's footer logic
 * and the response callbacks. A successful cancel clears all list and paging state and reloads
 * from page 1, while the reject button fetches a comment and opens ActivityShowComment with it.
 */
package com.app.audiobook.startup.activity.mylibrary;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.Interface.BaseRecyclerViewAdapterInterface;
import com.app.audiobook.startup.base.object.BasePlayerActivity;
import com.app.audiobook.startup.base.object.BaseRecyclerViewAdapter;
import com.app.audiobook.startup.base.object.BaseViewHolder;
import com.app.audiobook.startup.base.widget.BaseButton;
import com.app.audiobook.startup.base.widget.BaseTextView;
import com.app.audiobook.startup.databinding.ActivityBookMarketListBinding;
import com.app.audiobook.startup.dialog.DialogCommon;
import com.app.audiobook.startup.entry.BeanLibraryLoginInfo;
import com.app.audiobook.startup.retrofit.ApiConstant;
import com.app.audiobook.startup.retrofit.ApiManager;
import com.app.audiobook.startup.retrofit.data.BeanEmptyModel;
import com.app.audiobook.startup.retrofit.data.user.BeanWishRequestListModel;
import com.app.audiobook.startup.retrofit.data.wish.BeanRejectedComment;
import com.app.audiobook.startup.retrofit.data.wish.BeanWishProductDetail;
import com.app.audiobook.startup.retrofit.interfaces.IHttpListener;
import com.app.audiobook.startup.utils.AuthUtils;
import com.app.audiobook.startup.utils.TimeUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The screen owns its own paging state; the base class only hosts the inflated layout through
 * addContainerView.
 */
public class ActivityWishBookList extends BasePlayerActivity {
    ActivityBookMarketListBinding binding = null;

    /**
     * Row types returned by getItemViewType: ordinary request rows, and a single trailing footer
     * row shown while more pages remain.
     */
    private static final int TYPE_LISTITEM = 0;
    private static final int TYPE_FOOTER = 2;
    BaseRecyclerViewAdapter mAdapter;
    /**
     * Sent as the page size of every list request, so each response holds at most this many items.
     */
    public static final int CATEGORY_LIST_LIMIT = 20;
    private int initPg = 1;
    /**
     * Overwritten by every successful response; starting at 1 equals currentPg, so no footer row
     * appears before the first page arrives.
     */
    int totalPg = 1;
    /**
     * The page number sent by httpRequestBookList; it is raised before a request and lowered again
     * when that request fails.
     */
    int currentPg= 1;
    /**
     * Set while a list request is in flight so repeated scroll events cannot fire the same page
     * twice.
     */
    private boolean isLoading = false;
    private int totalCnt = 0;
    private int mPosition = -1;

    /**
     * The three counters are filled from each list response and written to the header by
     * updateWishCounters.
     */
    public int wishMyCnt = 0;
    public int wishUserPdLimitCnt = 0;
    public int wishRequestedCnt = 0;
    /**
     * Holds the same items as mAdapter; both are appended together and cleared together after a
     * cancel.
     */
    private ArrayList<BeanWishProductDetail> mBookList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is inflated without a parent, and its root is handed to addContainerView.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_book_market_list,null,false);
        addContainerView(binding.getRoot());

        showStatusbarTranslate();
        initView();
        // The first page is requested only after initView, because the response callback writes
        // into mAdapter and the bound views.
        httpRequestBookList();
    }

    private void initView()
    {
        binding.titleHeader.btnBack.setVisibility(View.VISIBLE);
        binding.titleHeader.btnBack.setActivated( true );
        // Both the back button and its surrounding area close the screen through finish, which
        // also plays the slide-out transition.
        binding.titleHeader.btnBack.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        } );

        binding.titleHeader.rlBack.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        } );

        binding.titleHeader.tvTitle.setText( getString( R.string.str_book_market_list ) );

        // Paging always starts from page 1 when the view is built.
        currentPg = 1;

        mAdapter = new BaseRecyclerViewAdapter(this);

        mAdapter.setAction(new BaseRecyclerViewAdapterInterface() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                // The footer row only inflates the "more" layout; onBindViewHolder binds nothing
                // into it.
                if (viewType == TYPE_FOOTER) {
                    return BaseViewHolder.newInstance( ActivityWishBookList.this, R.layout.footer_sub_main_more_view, viewGroup);
                }
                return BaseViewHolder.newInstance( ActivityWishBookList.this, R.layout.listitem_hope_request_item, viewGroup);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
                BaseViewHolder baseViewHolder = (BaseViewHolder)holder;
                // Only list rows are bound, and the item at position i is read from mAdapter,
                // which the footer position never reaches.
                if (getItemViewType(i) == TYPE_LISTITEM) {
                    final BeanWishProductDetail detail = (BeanWishProductDetail)mAdapter.get(i);
                    baseViewHolder.setText(R.id.tv_title, detail.getProdNm() );
                    baseViewHolder.setText(R.id.tv_writer, detail.getAuthor() );

                    // The player button is hidden on every request row.
                    baseViewHolder.getView(R.id.btn_book_player).setVisibility(View.INVISIBLE);
                    ImageView iv_book_cover= (ImageView)baseViewHolder.getView(R.id.iv_book_cover);
                    Glide.with(ActivityWishBookList.this).load( detail.getFullImageUrl() )
                            .asBitmap().into(iv_book_cover);
                    BaseButton btnRejected = (BaseButton)baseViewHolder.getView(R.id.btn_rejected);

                    // Status 1 shows a cancel button; confirming its dialog calls
                    // requestWishRequestCancel with this row's product id.
                    if( detail.getWishStatusCd() == 1) {
                        btnRejected.setVisibility(View.VISIBLE);
                        btnRejected.setBackgroundResource(R.drawable.btn_cncl);
                        // The lambda captures this row's detail, and every bind installs a new
                        // listener, so a recycled holder acts on the item it currently shows.
                        btnRejected.setOnClickListener(v -> {
                            DialogCommon dlg = DialogCommon.newInstance(ActivityWishBookList.this,
                                    getString(R.string.str_hope_will_you_cancel),
                                    new DialogCommon.OnDialogButtonClickListener() {
                                        @Override
                                        public void onClickedPositive(Dialog dialog, Bundle arg1) {
                                            startAnimation();
                                            requestWishRequestCancel( detail.getPdId() );
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onClickedNegative(Dialog dialog, Bundle arg1) {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onCanceled(Dialog dialog, Bundle arg1) {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onCreated(DialogCommon dialog, Bundle arg1) {
                                            dialog.dismiss();
                                        }
                                    });
                            dlg.show();
                        });
                    }
                    else if( detail.getWishStatusCd() == 5) { // 반려인거고
                        btnRejected.setVisibility(View.VISIBLE);
                        btnRejected.setBackgroundResource(R.drawable.btn_rjct);
                        btnRejected.setOnClickListener(v -> {
                            startAnimation();
                            requestRejectComment( detail.getPdId() );
                        });
                    }
                    else {
                        btnRejected.setVisibility(View.GONE);
                    }

                    // The flag image follows the same split: status 1 gets flag01, status 5 gets
                    // flag02, and every other status gets flag03.
                    ImageView iv_tag = (ImageView)baseViewHolder.getView(R.id.iv_tag);
                    if( detail.getWishStatusCd() == 1) {
                        iv_tag.setImageResource(R.drawable.flag01);
                    }
                    else if( detail.getWishStatusCd() == 5) {
                        iv_tag.setImageResource(R.drawable.flag02);
                    }
                    else {
                        iv_tag.setImageResource(R.drawable.flag03);
                    }
                    BaseTextView tvDate = (BaseTextView)baseViewHolder.getView(R.id.tv_request_date);
                    // The request date is formatted with dots by TimeUtils before display.
                    tvDate.setText(TimeUtils.getDateFormatWithDot(detail.getWishReqDate()));
                }
            }

            @Override
            public int getItemCount() {
                // One extra footer position is counted while pages remain; for example, 20 loaded
                // items with currentPg 1 and totalPg 3 give 21 rows.
                if( currentPg < totalPg ) {
                    return mAdapter.size() + 1;
                }
                else {
                    return mAdapter.size();
                }
            }

            @Override
            public int getItemViewType(int position) {
                // Position mAdapter.size() exists only when getItemCount added the footer, so it
                // marks the footer; for example, 20 items put the footer at position 20.
                if( position == mAdapter.size() ) {
                    return TYPE_FOOTER;
                }
                return TYPE_LISTITEM;
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivityWishBookList.this);
        binding.rvRecyclerview.setLayoutManager(linearLayoutManager);
        binding.rvRecyclerview.setAdapter(mAdapter);
        // The list sits inside a scroll view with nested scrolling off, so paging is driven by the
        // scroll view's listener rather than by RecyclerView scroll events.
        binding.rvRecyclerview.setNestedScrollingEnabled(false);

        // Load the next page once the scroll view reaches the bottom
        binding.svScrollview.getViewTreeObserver().addOnScrollChangedListener(() ->
        {
            // The gap is the last child's bottom minus the scroll view's height plus its scroll
            // offset; for example, 3000 - (1200 + 1800) = 0 means the end is reached.
            int bottomDetector = binding.svScrollview.getChildAt(binding.svScrollview.getChildCount() - 1).getBottom() - (binding.svScrollview.getHeight() + binding.svScrollview.getScrollY());
            if (bottomDetector == 0) {
                // The page check stops requests past the last page, and isLoading blocks a second
                // request while one is still pending.
                if( currentPg < totalPg && !isLoading ) {
                    // currentPg is raised before the call because httpRequestBookList reads it as
                    // the page to fetch.
                    currentPg++;
                    Log.e("WISHLIST", "currentPg-->" + currentPg);
                    httpRequestBookList();
                }
            }
        });
    }

    private void httpRequestBookList()
    {
        // The login record supplies the paId and userId sent with the request.
        BeanLibraryLoginInfo loginInfo = AuthUtils.getInstance().getLoginDataFromDB(this);

        // isLoading is set before sending and cleared at the start of both callbacks.
        isLoading = true;
        IHttpListener httpListener = new IHttpListener() {
            @Override
            public void onSuccess(int requestCd, String msg, Object obj) {
                isLoading = false;
                if (requestCd == 0) {
                    BeanWishRequestListModel bookModel = (BeanWishRequestListModel) obj;

                    // A zero or negative count from the server is shown as 0.
                    if( bookModel.mMyWish.wishMyCnt > 0 ) {
                        wishMyCnt = bookModel.mMyWish.wishMyCnt;
                    }
                    else {
                        wishMyCnt = 0;
                    }

                    wishRequestedCnt = bookModel.mMyWish.wishMyRequestedCnt;
                    wishUserPdLimitCnt = bookModel.mMyWish.wishUserPdLimitCnt;

                    // totalPg from this response decides both the footer row and whether the
                    // scroll listener may ask for another page.
                    totalPg = bookModel.mProducts.totalPg;
                    totalCnt = bookModel.mProducts.totalCnt;

                    // Items are appended, never replaced, so earlier pages stay in the list as new
                    // pages arrive.
                    if ( bookModel.mProducts.totalCnt > 0) //데이타가 있는경우
                    {
                        for ( int i=0 ; i < bookModel.mProducts.mList.size() ; i ++ ) {
                            BeanWishProductDetail detail = bookModel.mProducts.mList.get(i);
                            mBookList.add(detail);
                            mAdapter.add(detail);
                        }

                        binding.tvCount.setText( String.format( getString( R.string.str_hope_request_total_books ), totalCnt ) );
                        // The full refresh also recomputes getItemCount, so the footer disappears
                        // once currentPg reaches totalPg.
                        mAdapter.notifyDataSetChanged();

                        binding.llNoData.setVisibility( View.GONE );
                        binding.llList.setVisibility( View.VISIBLE );
                    }
                    else {
                        //등록된 리스트가 없어요
                        binding.tvNoWork.setText( getString( R.string.str_no_book_market_list_request ) );
                        // With a total of zero the empty-state panel replaces the list panel.
                        binding.llNoData.setVisibility( View.VISIBLE );
                        binding.llList.setVisibility( View.GONE );
                    }

                    // Counters are refreshed whether or not the list is empty.
                    updateWishCounters();
                } else {
                    // A non-zero result code rolls the page back so the next bottom reach asks for
                    // the same page again; for example, a failed page 3 sets currentPg back to 2,
                    // and the guard keeps it at 1 or more.
                    if( currentPg > 1 ) currentPg--;
                    // Refreshing recomputes the footer count after currentPg changes.
                    mAdapter.notifyDataSetChanged();
                    Toast.makeText(ActivityWishBookList.this, getString(R.string.str_fail_from_server), Toast.LENGTH_SHORT).show();
                }
                stopAnimation();
            }

            @Override
            public void onFail(int requestCd, String msg, Object obj) {
                isLoading = false;
                // A transport failure rolls back the page the same way as a non-zero result code.
                if( currentPg > 1 ) currentPg--;
                mAdapter.notifyDataSetChanged();
                Toast.makeText(ActivityWishBookList.this, getString(R.string.str_fail_from_server), Toast.LENGTH_SHORT).show();
                stopAnimation();
            }
        };

        ApiManager apiManager = ApiManager.getInstance();
        // The request carries the base API parameters, paId, userId, the constant 5, the page size
        // and the current page number.
        retrofit2.Call<BeanWishRequestListModel> apiCall = apiManager.getApiServiceVer4(this)
                .getWishRequestList(ApiConstant.getBaseApiParam(), loginInfo.getPaId(), loginInfo.getUserId(),5, CATEGORY_LIST_LIMIT, currentPg );
        // getApiResponse runs the call and reports to httpListener, whose success path treats only
        // result code 0 as success.
        apiManager.getApiResponse(BeanWishRequestListModel.class, apiCall, httpListener);

        startAnimation();
    }

    final void startAnimation() {

    }

    private void stopAnimation() {

    }

    // 구매 희망 요청 상태를 취소한다.
    final void requestWishRequestCancel( final int prodId  )
    {
        // Cancels the request for the given product id, then rebuilds the list from the server so
        // row statuses and counters reflect the cancel.
        BeanLibraryLoginInfo loginInfo = AuthUtils.getInstance().getLoginDataFromDB(this);

        IHttpListener httpListener = new IHttpListener() {
            @Override
            public void onSuccess(int requestCd, String msg, Object obj) {
                stopAnimation();
                if (requestCd == 0) {
                    Toast.makeText( ActivityWishBookList.this,
                                    getString( R.string.str_hope_will_you_cancel_ok ),
                                    Toast.LENGTH_SHORT).show();
                    // All paging state is reset before reloading; with totalPg at 0, getItemCount
                    // shows no footer until page 1 arrives and sets totalPg again.
                    mAdapter.clear();
                    mBookList.clear();
                    currentPg = 1;
                    totalPg = 0;
                    totalCnt = 0;
                    httpRequestBookList();
                } else {
                    // On a non-zero code or a failed call the current list is left as it was and
                    // only a toast is shown.
                    Toast.makeText(ActivityWishBookList.this, getString(R.string.str_fail_from_server), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(int requestCd, String msg, Object obj) {
                stopAnimation();
                Toast.makeText(ActivityWishBookList.this, getString(R.string.str_fail_from_server), Toast.LENGTH_SHORT).show();
            }
        };

        ApiManager apiManager = ApiManager.getInstance();
        retrofit2.Call<BeanEmptyModel> apiCall = apiManager.getApiServiceVer4(this)
                .getWishCancel(ApiConstant.getBaseApiParam(), loginInfo.getPaId(), loginInfo.getUserId(),prodId );

        apiManager.getApiResponse(BeanEmptyModel.class, apiCall, httpListener);
    }

    final void requestRejectComment( final int prodId  )
    {
        // Fetches the rejection comment for one product and, if the result code is 0, opens it in
        // a separate screen.
        BeanLibraryLoginInfo loginInfo = AuthUtils.getInstance().getLoginDataFromDB(this);

        IHttpListener httpListener = new IHttpListener() {
            @Override
            public void onSuccess(int requestCd, String msg, Object obj) {
                stopAnimation();
                
                if (requestCd == 0) {
                    BeanRejectedComment commentDetail = (BeanRejectedComment) obj;
                    // 반려 사유 듣기
                    Intent intent = new Intent ( ActivityWishBookList.this, ActivityShowComment.class);
                    // The comment text is passed under the "args_comment_text" key.
                    intent.putExtra("args_comment_text", commentDetail.comment);
                    ActivityWishBookList.this.startActivity(intent);

                } else {
                    // A non-zero code opens nothing and only shows the server-failure toast.
                    Toast.makeText(ActivityWishBookList.this, getString(R.string.str_fail_from_server), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(int requestCd, String msg, Object obj) {
                stopAnimation();
                Toast.makeText(ActivityWishBookList.this, getString(R.string.str_fail_from_server), Toast.LENGTH_SHORT).show();
            }
        };

        ApiManager apiManager = ApiManager.getInstance();
        retrofit2.Call<BeanRejectedComment> apiCall = apiManager.getApiServiceVer4(this)
                .getWishRejectDetail(ApiConstant.getBaseApiParam(), loginInfo.getPaId(), loginInfo.getUserId(),prodId );
        apiManager.getApiResponse(BeanRejectedComment.class, apiCall, httpListener);
    }

    private void updateWishCounters()
    {
        // The values come from the latest list response: the user's own count, the requested count
        // and the per-user limit.
        binding.tvAvailableCount.setText(String.valueOf( wishMyCnt));
        binding.tvRequestCount.setText(String.valueOf( wishRequestedCnt ));
        binding.tvTotalCount.setText(String.valueOf( wishUserPdLimitCnt ));
    }

    @Override
    public void finish() {
        super.finish();
        // The slide transition plays on every exit, including both back controls in the header.
        overridePendingTransition(R.anim.anim_slide_enter_from_left, R.anim.anim_slide_exit_to_right);
    }
}
