/*
 * Shows one status group of the user's wish-book requests as a paged list, using the status code
 * given to newInstance. onCreateView builds the adapter, wires it in initView and asks the server
 * for page 1. Each reply appends its items to the adapter and updates totalPg. While currentPg is
 * below totalPg the adapter adds a footer row. Scrolling onto that footer raises currentPg and
 * requests the next page. A status code of 0 with no items swaps the list for a no-data message
 * chosen by statusCd.
 */
package com.app.audiobook.startup.fragment.mylibrary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.mylibrary.ActivityWishBookList;
import com.app.audiobook.startup.base.Interface.BaseRecyclerViewAdapterInterface;
import com.app.audiobook.startup.base.object.BaseFragment;
import com.app.audiobook.startup.base.object.BaseRecyclerViewAdapter;
import com.app.audiobook.startup.base.object.BaseViewHolder;
import com.app.audiobook.startup.databinding.FragmentCategorySubMainDetailBinding;
import com.app.audiobook.startup.entry.BeanLibraryLoginInfo;
import com.app.audiobook.startup.retrofit.data.wish.BeanWishProductDetail;
import com.app.audiobook.startup.retrofit.ApiConstant;
import com.app.audiobook.startup.retrofit.ApiManager;
import com.app.audiobook.startup.retrofit.data.user.BeanWishRequestListModel;
import com.app.audiobook.startup.retrofit.interfaces.IHttpListener;
import com.app.audiobook.startup.utils.AuthUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FragmentWishBookList extends BaseFragment {
    /**
     * Page size sent as the limit on every request, so each page holds at most ten items.
     */
    public static final int CATEGORY_LIST_LIMIT = 10;
    BaseRecyclerViewAdapter mAdapter;
    /**
     * currentPg is the page last requested and totalPg comes from the latest reply; together they
     * decide whether the footer is shown and whether scrolling may load more.
     */
    private int initPg = 1, totalPg = 1, currentPg = 1, mPosition = -1;
    private ArrayList<BeanWishProductDetail> mBookList = new ArrayList<>();
    /**
     * View type codes returned by getItemViewType; only TYPE_FOOTER is special-cased when creating
     * holders.
     */
    private final static int TYPE_LISTITEM = 0x00;
    private final static int TYPE_FOOTER = 0x02;
    /**
     * Sent to the server as the status filter, and also picks the empty-list message (1, 2 or any
     * other value).
     */
    private int statusCd = 0;
    /**
     * statusCd must be set before onCreateView, because the first request made there reads it.
     */
    public static FragmentWishBookList newInstance(ActivityWishBookList activity, int statusCd) {
        FragmentWishBookList fragment = new FragmentWishBookList();
        fragment.statusCd = statusCd;
        return fragment;
    }

    FragmentCategorySubMainDetailBinding binding = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 데이터 바인딩으로 뷰 생성
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category_sub_main_detail, container, false);
        // A new adapter is made for each view, and it must exist before initView sets its action
        // and before any reply adds items.
        mAdapter = new BaseRecyclerViewAdapter(getContext());
        initView();
        startAnimation();
        // Loads the page in currentPg, which initView has just reset to 1.
        httpRequestBookList();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds all rows so the visible items are redrawn on return to the screen.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the adapter's items and resets paging so a recreated view starts again from page
        // 1.
        mAdapter.clearList();
        currentPg = 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        currentPg = 1;
        mAdapter.setAction(new BaseRecyclerViewAdapterInterface() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
                if (type == TYPE_FOOTER) {
                    return BaseViewHolder.newInstance(getContext(), R.layout.footer_navigation_bar, viewGroup);
                } else {
                    return BaseViewHolder.newInstance(getContext(), R.layout.listitem_hope_recommend_book_list, viewGroup);
                }
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
                BaseViewHolder holder = (BaseViewHolder) _holder;
                // Footer rows have nothing to bind, so only list items are filled.
                if (getItemViewType(position) == TYPE_LISTITEM) {
                    BeanWishProductDetail bean = (BeanWishProductDetail) mAdapter.get(position);
                    holder.setText(R.id.tv_status_txt, bean.getProdNm());
                    // Wish items have no play data, so the play-related views are hidden.
                    holder.getView(R.id.tv_screen_play).setVisibility(View.GONE);
                    holder.setText(R.id.tv_synopsis, bean.getAuthor());
                    holder.setText(R.id.tv_playtime_and_capacity, bean.getPublisher());
                    holder.getView(R.id.ll_playtime).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.btn_book_player).setVisibility(View.INVISIBLE);
                    ImageView iv_big_cover = (ImageView)holder.getView(R.id.iv_big_cover);

                    // Glide decodes the cover as a bitmap and sets it on the image view once
                    // loaded, so the cover may appear after the row.
                    Glide.with(getContext())
                        .load(bean.getFullImageUrl())
                        .asBitmap()
                        .into(iv_big_cover);
                }
            }
            @Override
            public int getItemCount() {
                // Example: with totalPg 3, currentPg 1 and 10 items, the count is 11 and position
                // 10 is the footer; on the last page the footer is dropped.
                if(currentPg < totalPg){
                    // 푸터 추가
                    return mAdapter.size() + 1;
                }else{
                    return mAdapter.size();
                }
            }

            @Override
            public int getItemViewType(int position) {
                // Position size() only exists when getItemCount added the footer, so this case
                // never fires on the last page.
                if (position == mAdapter.size()) {
                    return TYPE_FOOTER;
                } else {
                    return TYPE_LISTITEM;
                }
            }
        });
        LinearLayoutManager mLlm = new LinearLayoutManager(getContext());
        binding.rvRecyclerview.setLayoutManager(mLlm);
        binding.rvRecyclerview.setAdapter(mAdapter);
        // 리스너는 리사이클 뷰에
        binding.rvRecyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The last index is count minus 1; with 10 items and a footer, showing position 10
                // in full triggers the next page. The check for a value above 0 skips a list whose
                // only full row is the first.
                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                int totalItemCount = recyclerView.getAdapter().getItemCount() - 1;
                if (lastVisibleItemPosition > 0 &&  lastVisibleItemPosition == totalItemCount) {
                    // currentPg is raised before the request, so the request asks for the next
                    // page, and loading stops once currentPg reaches totalPg.
                    if (currentPg < totalPg) {
                        currentPg++;
                        httpRequestBookList();
                    }
                }
            }
        });
    }
    private void httpRequestBookList(){
        // Login data supplies the paId and userId that scope the request.
        BeanLibraryLoginInfo mLibLoginBean = AuthUtils.getInstance().getLoginDataFromDB(getActivity());

        // Asks for one page: status filter, page size and currentPg. The reply comes back through
        // the listener below.
        ApiManager.getInstance().getApiResponse(BeanWishRequestListModel.class,
                                                ApiManager.getInstance().getApiServiceVer4(getActivity())
                                                        .getWishRequestList(ApiConstant.getBaseApiParam(), mLibLoginBean.getPaId(), mLibLoginBean.getUserId(), statusCd, CATEGORY_LIST_LIMIT, currentPg),
                                                new IHttpListener() {
            @Override
            public void onSuccess(int status, String message, Object data) {
                // The user may have left the screen before the reply.
                if (!isAdded()) return;
                // A status of 0 means the server returned a list; any other status only shows a
                // failure toast.
                if(status == 0){
                    // 데이터 파싱
                    BeanWishRequestListModel listBean = (BeanWishRequestListModel) data;
                    // Updating totalPg here changes the footer and the paging check on the next
                    // layout and scroll.
                    totalPg = listBean.mProducts.totalPg;

                    // Items are appended, not replaced, so each page adds to the rows already
                    // loaded.
                    if(listBean.mProducts.totalCnt > 0){
                        for(int i=0;i<listBean.mProducts.mList.size();i++){
                            BeanWishProductDetail mListBean = listBean.mProducts.mList.get(i);
                            mBookList.add(mListBean);
                            mAdapter.add(mListBean);
                        }
                        mAdapter.notifyDataSetChanged();

                        // 데이터 없음 레이아웃 끄기
                        binding.llNoData.setVisibility(View.GONE);
                        binding.rvRecyclerview.setVisibility(View.VISIBLE);
                    }else{

                        // The no-data text depends on which status group this fragment shows.
                        if(statusCd == 1){
                            binding.tvNoWork.setText(getString(R.string.str_new_detail_story));
                        }else if(statusCd == 2){
                            binding.tvNoWork.setText(getString(R.string.str_new_detail_rental_possible));
                        }else{
                            binding.tvNoWork.setText(getString(R.string.str_new_detail_rental_count));
                        }
                        // 데이터 없음 레이아웃 켜기
                        binding.llNoData.setVisibility(View.VISIBLE);
                        binding.rvRecyclerview.setVisibility(View.GONE);
                    }
                }else{
                    Toast.makeText(getActivity(), getString(R.string.str_fail_from_server), Toast.LENGTH_SHORT).show();
                }
                // Hides the waiting overlay after any server reply, with or without data.
                stopAnimation();
            }

            @Override
            public void onFail(int status, String message, Object data) {
                // Returns early when the fragment is detached, since getString and the overlay
                // need an attached fragment and a view.
                if (!isAdded()) return;
                Toast.makeText(getActivity(), getString(R.string.str_fail_from_server), Toast.LENGTH_SHORT).show();
                stopAnimation();
            }
        });
    }

    /**
     * Repeats the layout manager and adapter setup from initView on the current binding.
     */
    private void onAction() {
        LinearLayoutManager mLlm = new LinearLayoutManager(getContext());
        binding.rvRecyclerview.setLayoutManager(mLlm);
        binding.rvRecyclerview.setAdapter(mAdapter);
    }
    /**
     * Hides the waiting overlay in the layout.
     */
    private void stopAnimation(){
        binding.rlWaitinganim.setVisibility(View.GONE);
    }
    private void startAnimation(){

    }
}
