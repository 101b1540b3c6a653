/*
 * Shows one category's products as a paged list in a RecyclerView, fetching pages of
 * CATEGORY_LIST_LIMIT items from the server and appending the next page when the user scrolls to
 * the last row. The sort order is mirrored from the parent ActivityLibrarySubCategory, and a
 * changed order clears the list and restarts at page 1. initView wires the adapter callbacks and
 * the scroll listener, and httpGetCategoryList fills the adapter, updates the paging state and
 * reports total and loaded counts to the parent's listener. Each row offers play, favorite,
 * download and detail actions, and favorites changes trigger a redraw.
 */
package com.app.audiobook.startup.fragment.main;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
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
import com.app.audiobook.startup.activity.main.ActivityBookDetail;
import com.app.audiobook.startup.activity.main.ActivityLibrarySubCategory;
import com.app.audiobook.startup.base.Interface.BaseRecyclerViewAdapterInterface;
import com.app.audiobook.startup.base.object.BaseFragment;
import com.app.audiobook.startup.base.object.BaseRecyclerViewAdapter;
import com.app.audiobook.startup.base.object.BaseViewHolder;
import com.app.audiobook.startup.databinding.FragmentCategorySubMainDetailBinding;
import com.app.audiobook.startup.entry.BeanLibraryLoginInfo;
import com.app.audiobook.startup.entry.submain.BeanCategoryProductsList;
import com.app.audiobook.startup.fragment.player.FragmentNewPlayer;
import com.app.audiobook.startup.retrofit.ApiConstant;
import com.app.audiobook.startup.retrofit.ApiManager;
import com.app.audiobook.startup.retrofit.data.category.BeanCategoryProductsListModel;
import com.app.audiobook.startup.retrofit.interfaces.IHttpListener;
import com.app.audiobook.startup.utils.AudienDownloadManager;
import com.app.audiobook.startup.utils.AuthUtils;
import com.app.audiobook.startup.utils.Favorites;
import com.app.audiobook.startup.utils.PlayerUtils;
import com.app.audiobook.startup.utils.Utils;
import com.bumptech.glide.Glide;

public class FragmentCategorySubMain extends BaseFragment implements Favorites.OnFavoritesListener {
    /**
     * Bundle keys read in onCreateView; when arguments are present their values replace the ones
     * newInstance stored directly in the fields.
     */
    public static final String args_category_id = "args_category_id";
    public static final String args_category_name = "args_category_name";
    public static final String args_category_position = "args_category_position";

    /**
     * Page size sent with every list request.
     */
    public static final int CATEGORY_LIST_LIMIT = 10;
    private static final int TYPE_LISTITEM = 0;
    /**
     * Only needs to differ from TYPE_LISTITEM; getItemViewType returns it for the one extra row
     * after the last product.
     */
    private static final int TYPE_FOOTER = 2;

    private int categoryId = 0;
    private String categoryName;

    /**
     * Page number that marks a fresh load: a response for this page replaces the adapter contents
     * instead of appending.
     */
    private int initPg = 1;
    private int totalPg = 1;
    private int currentPg = 1;
    /**
     * Set while a request is in flight so the scroll listener does not start a second page
     * request.
     */
    private boolean isLoading = false;

    /**
     * totalCnt comes from the server response; currentCnt is the number of products loaded into
     * the adapter so far.
     */
    private int totalCnt = 0;
    private int currentCnt = 0;

    /**
     * Slot under which the parent activity files this fragment via setFragmentTable; stays -1
     * unless newInstance or the arguments supply it.
     */
    private int mPosition = -1;

    private int orderBy = ActivityLibrarySubCategory.ORDER_BY_LATEST;

    BaseRecyclerViewAdapter mAdapter;

    BeanLibraryLoginInfo mLoginInfo;

    private ActivityLibrarySubCategory parentActivity;
    private ActivityLibrarySubCategory.OnListCountChangedListener mListener;
    private FragmentNewPlayer mFragmentPlayer = null;

    FragmentCategorySubMainDetailBinding binding = null;

    /**
     * Fills fields directly instead of through arguments, so these values live only in this
     * instance and are not restored if the system recreates the fragment.
     */
    public static FragmentCategorySubMain newInstance(ActivityLibrarySubCategory parentActivity, int categoryId, String categoryName, int position,
                                                      int orderBy, ActivityLibrarySubCategory.OnListCountChangedListener listener) {

        FragmentCategorySubMain fragment = new FragmentCategorySubMain();
        fragment.parentActivity = parentActivity;
        fragment.categoryId = categoryId;
        fragment.categoryName = categoryName;
        fragment.mPosition = position;
        fragment.orderBy = orderBy;
        fragment.mListener = listener;

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_category_sub_main_detail, container, false);

        // The adapter must exist before initView, which installs its callbacks, and before any
        // response arrives to fill it.
        mAdapter = new BaseRecyclerViewAdapter(getContext());

        if (getArguments() != null) {
            categoryId = getArguments().getInt(args_category_id);
            categoryName = getArguments().getString(args_category_name);
            mPosition = getArguments().getInt(args_category_position);

            // A fragment recreated from arguments has no parentActivity set, so the hosting
            // activity is cast and used; the listener is then taken from it.
            if (parentActivity == null)
                 parentActivity = (ActivityLibrarySubCategory) getActivity();

            mListener = parentActivity.getListCountChangedListener();
        }

        getLoginDataFromDB();

        initView();

        // the list request must run after initView so the position is reset
        httpGetCategoryList();

        // Registers with the parent only after the first request has been started.
        parentActivity.setFragmentTable(this, mPosition);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Picks up an order change made in the parent while this fragment was not resumed; the
        // redraw below also refreshes row state such as favorite icons.
        updateByOrder();

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
            super.onDestroyView();
        Favorites.getInstance().removeFavoritesListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void getLoginDataFromDB() {
        mLoginInfo = AuthUtils.getInstance().getLoginDataFromDB(getActivity());
    }

    public void setOrderbyAndUpdate(int orderby) {
        updateByOrder();
    }

    /**
     * Reloads only when the parent's order differs from the one last used. For example, orderBy
     * holding ORDER_BY_LATEST while the parent now reports ORDER_BY_ABC: the list is cleared, the
     * page resets to 1 and a request goes out with the ABC order code.
     */
    private void updateByOrder() {
        if (parentActivity != null
                && parentActivity.getCurrentOrderby() != orderBy) {
            orderBy = parentActivity.getCurrentOrderby();
            mAdapter.clear();
            currentPg = 1;
            initView();
            httpGetCategoryList();
        }
    }

    private void initView() {
        // Resetting the page here means a following httpGetCategoryList call fetches page 1.
        currentPg = 1;

        mAdapter.setAction(new BaseRecyclerViewAdapterInterface() {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                if ( viewType == TYPE_FOOTER) {
                    return BaseViewHolder.newInstance(getContext(), R.layout.footer_sub_main_more_view, parent);
                }
                else {
                    return BaseViewHolder.newInstance(getContext(), R.layout.listitem_category_sub_main, parent);
                }
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                BaseViewHolder viewHolder = ((BaseViewHolder)holder);

                // The footer shares the adapter, so the row type is checked before casting the
                // item to a product bean.
                if ( getItemViewType(position) == TYPE_LISTITEM) {
                    final BeanCategoryProductsList bean = (BeanCategoryProductsList) mAdapter.get(position);
// category.foreach.book's view start
                    ImageView iv_bedge_19 = (ImageView) viewHolder.getView(R.id.iv_bedge_19);
                    viewHolder.setText(R.id.tv_title, bean.getProdNm());
                    viewHolder.getView(R.id.tv_sub_title).setVisibility(View.GONE);
                    viewHolder.setText(R.id.tv_writer, bean.getAuthor());

                    viewHolder.setText(R.id.tv_publishing_house,  bean.getPublisher());
                    viewHolder.setText(R.id.tv_product_type, Utils.getProductType(getActivity(), bean.getType()));
                    ImageView iv_cover = (ImageView)viewHolder.getView(R.id.iv_book_cover);

                    Glide.with(getContext()).load(bean.getFullImageUrl()).asBitmap().into(iv_cover);


                    ImageView btn_favorite = (ImageView) viewHolder.getView(R.id.iv_favorite);

                    // The favorite icon is chosen from the shared Favorites state on each bind,
                    // which is why onFavoritesChanged redraws the whole list.
                    if(Favorites.getInstance().hasFavoritesProduct(bean.getPdId())) {
                        btn_favorite.setImageResource(R.drawable.icon_favorite);
                    }
                    else {
                        btn_favorite.setImageResource(R.drawable.icon_favorite_blnk);
                    }

                    // allow age 3 marks adult-only content
                    if(bean.getAllowAge() == 3){
                        iv_bedge_19.setVisibility(View.VISIBLE);
                    }else{
                        iv_bedge_19.setVisibility(View.GONE);
                    }

                    viewHolder.getView(R.id.btn_play).setOnClickListener(new View.OnClickListener(){

                        @Override
                        public void onClick(View v) {
                            // The bean's age value is passed along so PlayerUtils receives it with
                            // the play request.
                            PlayerUtils.play(getContext(), bean.getAllowAge(), bean.getBkId(), bean.getPdId(), bean.getProdNm(), bean.getAuthor(), bean.getFullImageUrl(), bean.getPreListen(), false);
                        }
                    });
                    viewHolder.getView(R.id.btn_favorite).setOnClickListener(new View.OnClickListener(){

                        @Override
                        public void onClick(View v) {
                            Favorites.getInstance().toggleFavorites(getActivity(), bean, mLoginInfo);
                        }
                    });


                    viewHolder.getView(R.id.ll_recommend).setOnClickListener(new View.OnClickListener(){

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), ActivityBookDetail.class);

                            intent.putExtra("args_prod_id", bean.getPdId());
                            intent.putExtra("args_need_to_connect_server", true);

                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.anim_slide_enter_from_bottom, 0);
                        }
                    });

                    viewHolder.getView(R.id.btn_down).setOnClickListener(new View.OnClickListener(){

                        @Override
                        public void onClick(View v) {
                            AudienDownloadManager.downloadProduct(getActivity(), bean.getPdId());
                        }
                    });
// category.foreach.book's view end
                }
                else {
                    // Footer text is hidden when no products are loaded.
                    if(mAdapter.size() == 0) {
                        viewHolder.getView(R.id.infotxt).setVisibility(View.INVISIBLE);
                    } else  viewHolder.getView(R.id.infotxt).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public int getItemCount() {
                // One extra row for the footer while pages remain. Example: currentPg 1, totalPg
                // 3, 10 products gives 11 rows, with position 10 as the footer; on the last page
                // the count equals the product count and no footer appears.
                if(currentPg < totalPg) return mAdapter.size() + 1;

                return mAdapter.size();
            }

            @Override
            public int getItemViewType(int position) {
                // The footer is the position just past the last product, matching the extra row
                // counted in getItemCount.
                if(position == mAdapter.size()) return TYPE_FOOTER;

                return TYPE_LISTITEM;
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.rvRecyclerview.setLayoutManager(linearLayoutManager);
        binding.rvRecyclerview.setAdapter(mAdapter);

        binding.rvRecyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager lm = (LinearLayoutManager)recyclerView.getLayoutManager();
                int last = lm.findLastCompletelyVisibleItemPosition();
                int itemCount = recyclerView.getAdapter().getItemCount();
                // Loads more when the last fully visible row is the final adapter row and pages
                // remain; last > 0 keeps position 0 from triggering it. The page is advanced
                // before the request, and failure handlers step it back.
                if (last > 0 && last == itemCount-1 && currentPg < totalPg && !isLoading)
                {
                    currentPg++;
                    httpGetCategoryList();
                }
            }
        });

        // Registration is paired with removal in onDestroyView.
        Favorites.getInstance().addFavoritesListener(this);
    }

    @Override
    public void onFavoritesChanged() {
        // keep the favorite buttons in sync with the favorites state
        if(mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void onAction() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.rvRecyclerview.setLayoutManager(linearLayoutManager);
        binding.rvRecyclerview.setAdapter(mAdapter);
    }

    private void httpGetCategoryList() {
        // Login data is read again on each request to supply the account ids sent with it.
        final BeanLibraryLoginInfo bean = AuthUtils.getInstance().getLoginDataFromDB(getActivity());

        isLoading = true;
        // The waiting animation is shown only when the list is empty; see startAnimation.
        startAnimation(); // for showing waiting anim

        ApiManager.getInstance().getApiResponse(BeanCategoryProductsListModel.class, ApiManager.getInstance().getApiService(getActivity())
                        .getCategoryProductList(ApiConstant.getBaseApiParam(), bean.getPaId(), bean.getUserId(), String.valueOf(categoryId),
                            CATEGORY_LIST_LIMIT, currentPg, getOrderString(orderBy)),
                new IHttpListener() {
                    @Override
                    public void onSuccess(int responseCode, String msg, Object data) {
                        isLoading = false;
                        // A response code of 0 is treated as success; any other code is handled
                        // like a failure.
                        if (responseCode == 0) {
                            BeanCategoryProductsListModel rep = (BeanCategoryProductsListModel) data;

                            // An empty page clears the list and shows the no-data view; totalPg
                            // and currentPg keep their previous values in this branch.
                            if(rep.mCategoryProductList.mProductList.size() <= 0){
                                mAdapter.clear();
                                binding.llNoData.setVisibility(View.VISIBLE);
                                binding.rvRecyclerview.setVisibility(View.GONE);

                            }else {
                                totalPg = rep.mCategoryProductList.totalPg;
                                // The server's page number replaces the locally advanced one,
                                // keeping paging consistent with what was actually returned.
                                currentPg = rep.mCategoryProductList.pgNo;
                                totalCnt = rep.mCategoryProductList.totalCnt;

                                // A first-page response replaces the list, so a reload after an
                                // order change does not append to old rows.
                                if (currentPg == initPg) {
                                    mAdapter.clear();
                                }

                                for (int i = 0; i < rep.mCategoryProductList.mProductList.size(); i++) {

                                    BeanCategoryProductsList aBookInfo = rep.mCategoryProductList.mProductList.get(i);

                                    mAdapter.add(aBookInfo);
                                }

                                // Counts every loaded product, not just this page: after pages 1
                                // and 2 of 10 items each this is 20.
                                currentCnt = mAdapter.size();

                                if (mListener != null)
                                    mListener.onChanged(FragmentCategorySubMain.this, totalCnt, currentCnt);

                                binding.llNoData.setVisibility(View.GONE);
                                binding.rvRecyclerview.setVisibility(View.VISIBLE);

                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Undoes the increment made by the scroll listener so scrolling to the
                            // end again retries the same page; page 1 is never stepped below.
                            if (currentPg > 1) currentPg--;
                            Toast.makeText(getActivity(), getString(R.string.str_fail_from_server), Toast.LENGTH_SHORT).show();
                        }
                        stopAnimation();
                    }

                    @Override
                    public void onFail(int responseCode, String msg, Object data) {
                        // Clearing isLoading here lets the scroll listener start a retry.
                        isLoading = false;
                        if (currentPg > 1) currentPg--;
                        Toast.makeText(getActivity(), getString(R.string.str_fail_from_server), Toast.LENGTH_SHORT).show();
                        stopAnimation();
                    }
                });
    }

    private void startAnimation() {
        // While rows are already shown, further pages load without covering the list with the
        // animation.
        if (mAdapter != null && mAdapter.size() == 0) {
            binding.rlWaitinganim.setVisibility(View.VISIBLE);
            AnimationDrawable frameAnimation = (AnimationDrawable) binding.ivLoading.getDrawable();
            frameAnimation.start();
        }
    }

    private void stopAnimation() {
        // Stops and hides unconditionally, so it is safe to call even when startAnimation did not
        // show anything.
        AnimationDrawable frameAnimation = (AnimationDrawable) binding.ivLoading.getDrawable();
        if (frameAnimation.isRunning()) {
            frameAnimation.stop();
        }
        binding.rlWaitinganim.setVisibility(View.GONE);
    }

    /**
     * Count values last set by a successful response; they stay 0 before the first one.
     */
    public int getTotalCount() {
        return totalCnt;
    }
    public int getCurrentCount() {
        return currentCnt;
    }

    /**
     * Maps the order constant to the request's order code; ORDER_BY_ABC and ORDER_BY_LISTEN have
     * their own codes, while ORDER_BY_LATEST and any other value fall to the default.
     */
    private String getOrderString(int orderType) {
        String orderString;
        switch (orderType) {
            case ActivityLibrarySubCategory.ORDER_BY_ABC:
                orderString = "SR015";
                break;
            case ActivityLibrarySubCategory.ORDER_BY_LISTEN:
                orderString = "SR016";
                break;
            default:
                orderString = "SR014";
        }
        return orderString;
    }
}
