/*
 * Shows one category's products from the wish-category API in a paged list, with a footer row
 * while more pages remain. onCreateView takes the category from the arguments or from
 * newInstance's fields, then replaces it with the activity's category at mPosition if the ids
 * differ. It sets up the adapter and scrolling in initView and requests the first page. Scrolling
 * until the last row is fully visible moves to the next page and requests it, and isLoading stops
 * a second request while one is pending. The first page replaces the list and later pages append
 * to it; each failure steps the page counter back.
 */
package com.app.audiobook.startup.fragment.hope;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.hope.ActivityHopeCategory;
import com.app.audiobook.startup.activity.main.ActivityBookDetail;
import com.app.audiobook.startup.base.Interface.BaseRecyclerViewAdapterInterface;
import com.app.audiobook.startup.base.object.BaseFragment;
import com.app.audiobook.startup.base.object.BaseRecyclerViewAdapter;
import com.app.audiobook.startup.base.object.BaseViewHolder;
import com.app.audiobook.startup.databinding.FragmentCategorySubMainDetailBinding;
import com.app.audiobook.startup.entry.BeanLibraryLoginInfo;
import com.app.audiobook.startup.entry.database.DBLibraryLoginInfo;
import com.app.audiobook.startup.entry.submain.BeanCategoryList;
import com.app.audiobook.startup.entry.submain.BeanCategoryProductsList;
import com.app.audiobook.startup.retrofit.ApiConstant;
import com.app.audiobook.startup.retrofit.ApiManager;
import com.app.audiobook.startup.retrofit.data.category.BeanWishCategoryProductsListModel;
import com.app.audiobook.startup.retrofit.interfaces.IHttpListener;
import com.app.audiobook.startup.utils.AuthUtils;
import com.app.audiobook.startup.utils.Comm_Prefs;
import com.app.audiobook.startup.utils.PlayerUtils;
import com.app.audiobook.startup.utils.Utils;
import com.bumptech.glide.Glide;

import io.realm.Realm;
import io.realm.RealmResults;

public class FragmentHopeCategorySubMain extends BaseFragment {
    /**
     * Only its user id is set, in onCreateView; each request reads the login data again through
     * AuthUtils rather than using this field.
     */
    BeanLibraryLoginInfo mLoginInfo = new BeanLibraryLoginInfo();
    BaseRecyclerViewAdapter mAdapter;
    ActivityHopeCategory mActivity;

    /**
     * Sent as the page size with every request.
     */
    public static final int CATEGORY_LIST_LIMIT = 10;

    /**
     * getItemViewType returns only this value or TYPE_FOOTER, and onCreateViewHolder chooses the
     * layout by comparing against TYPE_FOOTER.
     */
    private static final int TYPE_LISTITEM = 0;
    private static final int TYPE_FOOTER = 2;

    /**
     * initPg marks the page that replaces the list instead of appending to it.
     */
    private int initPg = 1;
    private int currentPg = 1;
    /**
     * Starts equal to currentPg, so no footer row and no next-page load happen until the first
     * response sets the real total.
     */
    private int totalPg = 1;
    /**
     * Set when a request starts and cleared in both callbacks, so scrolling cannot start a second
     * request while one is pending.
     */
    private boolean isLoading = false;

    /**
     * Argument keys read in onCreateView; when arguments are present they override the values
     * newInstance stored in fields.
     */
    public static final String args_category_id = "args_category_id";
    public static final String args_category_name = "args_category_name";
    public static final String args_category_position = "args_category_position";

    FragmentCategorySubMainDetailBinding binding = null;

    private Realm mRealm;
    private int categoryId;
    private String categoryName;
    private int mPosition = -1;

    /**
     * Values are stored in fields, not in arguments. The context must be an ActivityHopeCategory,
     * or the cast throws ClassCastException.
     */
    public static FragmentHopeCategorySubMain newInstance(Context context, int categoryId, String categoryName, int position) {
        FragmentHopeCategorySubMain fragment = new FragmentHopeCategorySubMain();

        fragment.categoryId = categoryId;
        fragment.categoryName = categoryName;
        fragment.mPosition = position;
        fragment.mActivity = (ActivityHopeCategory) context;

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category_sub_main_detail, container, false);
        mAdapter = new BaseRecyclerViewAdapter(getContext());
        mRealm = Realm.getDefaultInstance();

        if (getArguments() != null) {
            mPosition = getArguments().getInt(args_category_position);
            categoryId = getArguments().getInt(args_category_id);
            categoryName = getArguments().getString(args_category_name);
            mActivity = ((ActivityHopeCategory) getActivity());
        }

        // The activity's list is checked last: if its entry at mPosition has another id, that id
        // and name are used. A null entry keeps the earlier values.
        BeanCategoryList categoryList = mActivity.getCategoryItemWithPosition(mPosition);
        if (categoryList != null && categoryList.getCatId() != categoryId) {
            categoryId = categoryList.getCatId();
            categoryName = categoryList.getCatNm();
        }

        // initView installs the adapter callbacks and sets currentPg to 1 before the first request
        // is made with that page.
        initView();
        httpGetCategoryList();

        mLoginInfo.setUserId(AuthUtils.getInstance().getLoginDataFromDB(getActivity()).getUserId());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row on return to this screen.
        mAdapter.notifyDataSetChanged();
    }

    public int getCategoryId() {
        return categoryId;
    }

    /**
     * Only stores the values; nothing is reloaded until the list is requested again.
     */
    public void setCategoryId(int categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    /**
     * Resets to page 1 and empties the adapter without notifying it or starting a request.
     */
    public void initList() {
        currentPg = 1;
        mAdapter.clearList();
    }

    /**
     * Replaces mLoginInfo with the first Realm record whose paId matches the stored login value;
     * an empty stored value or no match keeps the current mLoginInfo.
     */
    private void getLoginDataFromDB() {
        String paId = Comm_Prefs.getInstance(getContext()).getLoginData();
        if (!TextUtils.isEmpty(paId)) {
            Realm realm = Realm.getDefaultInstance();
            RealmResults<DBLibraryLoginInfo> loginInfo = realm.where(DBLibraryLoginInfo.class).equalTo("paId", paId).findAll();
            if (loginInfo.size() > 0) {
                mLoginInfo = loginInfo.first().getBeanInfo();
            }
        }
    }

    private void initView() {
        currentPg = 1;
        mAdapter.setAction(new BaseRecyclerViewAdapterInterface() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return viewType == TYPE_FOOTER ? BaseViewHolder.newInstance(getContext(), R.layout.footer_sub_main_more_view, parent) : BaseViewHolder.newInstance(getContext(), R.layout.listitem_category_sub_main, parent);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                BaseViewHolder viewholder = (BaseViewHolder) holder;
                // Footer rows bind nothing; only list rows are filled from their product.
                if (getItemViewType(position) == TYPE_LISTITEM) {
                    final BeanCategoryProductsList bean = (BeanCategoryProductsList) mAdapter.get(position);
                    ImageView iv_bedge = (ImageView) viewholder.getView(R.id.iv_bedge_19);
                    viewholder.setText(R.id.tv_title, bean.getProdNm());
                    viewholder.getView(R.id.tv_sub_title).setVisibility(View.GONE);
                    viewholder.setText(R.id.tv_writer, bean.getAuthor());
                    viewholder.setText(R.id.tv_publishing_house, bean.getPublisher());
                    viewholder.setText(R.id.tv_product_type, Utils.getProductType(getActivity(), bean.getType()));

                    ImageView ivBookCover = (ImageView) viewholder.getView(R.id.iv_book_cover);
                    Glide.with(getContext()).load(bean.getFullImageUrl()).asBitmap().into(ivBookCover);

                    viewholder.getView(R.id.iv_favorite).setVisibility(View.GONE);
                    viewholder.getView(R.id.btn_down).setVisibility(View.GONE);

                    // The badge image is shown only when allowAge equals 3, and hidden otherwise
                    // so a reused row does not keep an old badge.
                    if (bean.getAllowAge() == 3) {
                        iv_bedge.setVisibility(View.VISIBLE);
                    } else {
                        iv_bedge.setVisibility(View.GONE);
                    }

                    viewholder.getView(R.id.btn_play).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PlayerUtils.play(getContext(), bean.getAllowAge(), bean.getBkId(), bean.getPdId(), bean.getProdNm(), bean.getAuthor(),
                                    bean.getFullImageUrl(), bean.getPreListen(), true);
                        }
                    });

                    viewholder.getView(R.id.ll_recommend).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the detail screen with the product id and two true flags, then
                            // slides it in from the bottom.
                            Intent intent = new Intent(getActivity(), ActivityBookDetail.class);
                            intent.putExtra("args_prod_id", bean.getPdId());
                            intent.putExtra("args_need_to_connect_server", true);
                            intent.putExtra("args_wish_book", true);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.anim_slide_enter_from_bottom, 0);
                        }
                    });
                }
            }

            @Override
            public int getItemCount() {
                // Adds a footer row while more pages remain: with 10 products on page 1 of 3, the
                // count is 11 and position 10 is the footer.
                if (currentPg < totalPg) {
                    return mAdapter.size() + 1;
                }
                return mAdapter.size();
            }

            @Override
            public int getItemViewType(int position) {
                // The only position equal to the adapter size is the extra row that getItemCount
                // adds.
                return position == mAdapter.size() ? TYPE_FOOTER : TYPE_LISTITEM;
            }
        });

        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        binding.rvRecyclerview.setLayoutManager(layout);
        binding.rvRecyclerview.setAdapter(mAdapter);

        binding.rvRecyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loading starts when the last row, which is the footer while pages remain, is
                // fully visible. With 10 products and a footer, lastItem is 10, so seeing position
                // 10 moves currentPg from 1 to 2 and requests page 2. A list whose last index is 0
                // never triggers a load.
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                int lastItem = recyclerView.getAdapter().getItemCount() - 1;
                if (lastItem != 0 && lastVisibleItem == lastItem) {
                    if (currentPg < totalPg && !isLoading) {
                        // The page is increased before the request; a failed or error response
                        // decreases it again so the same page is retried on the next scroll.
                        currentPg++;
                        httpGetCategoryList();
                    }
                }
            }
        });
    }

    /**
     * Attaches a new layout manager and the adapter again; httpGetCategoryList calls it only when
     * loading the first page.
     */
    private void onAction() {
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        binding.rvRecyclerview.setLayoutManager(layout);
        binding.rvRecyclerview.setAdapter(mAdapter);
    }

    public void updateView() {
        mAdapter.notifyDataSetChanged();
    }

    private void httpGetCategoryList() {
        isLoading = true;
        BeanLibraryLoginInfo loginInfo = AuthUtils.getInstance().getLoginDataFromDB(getActivity());
        // Sends the login's library id and user id, the category id as a string, a limit of 10 and
        // the current page.
        ApiManager.getInstance().getApiResponse(BeanWishCategoryProductsListModel.class,
                ApiManager.getInstance().getApiService(getActivity()).getWishCategoryProductList(ApiConstant.getBaseApiParam(), loginInfo.getPaId(), loginInfo.getUserId(), String.valueOf(categoryId), CATEGORY_LIST_LIMIT, currentPg),
                new IHttpListener() {
                    @Override
                    public void onSuccess(int code, String message, Object data) {
                        isLoading = false;
                        if (code == 0) {
                            BeanWishCategoryProductsListModel model = (BeanWishCategoryProductsListModel) data;
                            // An empty product list clears the adapter and shows the no-data view
                            // on any page, so rows from earlier pages are dropped as well.
                            if (model.mCategoryProductList.mProductList.size() <= 0) {
                                mAdapter.clearList();
                                stopAnimation();

                                binding.llNoData.setVisibility(View.VISIBLE);
                                binding.rvRecyclerview.setVisibility(View.GONE);

                            } else {
                                // The server's page number and total replace the local counters,
                                // so the footer and next-page check follow the response.
                                totalPg = model.mCategoryProductList.totalPg;
                                currentPg = model.mCategoryProductList.pgNo;

                                // The first page replaces the existing rows; any later page is
                                // appended.
                                if (currentPg == initPg) {
                                    mAdapter.clearList();
                                }

                                for (int i = 0; i < model.mCategoryProductList.mProductList.size(); i++) {
                                    BeanCategoryProductsList productsList = model.mCategoryProductList.mProductList.get(i);
                                    // Only products with status code 2 are added, so a page can
                                    // add fewer rows than the limit of 10.
                                    if (productsList.getStatusCd() == 2) {
                                        mAdapter.add(productsList);
                                    }
                                }

                                // If every row so far was filtered out, the no-data view is
                                // shown instead of the list view.
                                stopAnimation();

                                binding.llNoData.setVisibility(mAdapter.size() > 0 ? View.GONE : View.VISIBLE);
                                binding.rvRecyclerview.setVisibility(mAdapter.size() > 0 ? View.VISIBLE : View.GONE);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A non-zero code undoes the scroll's page increase, but never goes
                            // below page 1.
                            if (currentPg > 1) currentPg--;
                            stopAnimation();
                        }
                    }

                    @Override
                    public void onFail(int code, String message, Object data) {
                        isLoading = false;
                        // Same rollback as an error code, so a failed page can be requested again.
                        if (currentPg > 1) currentPg--;
                        stopAnimation();
                    }
                });

        // Runs right after the request is issued, not after it returns, and only for the first
        // page.
        if (currentPg == initPg) {
            onAction();
        }
    }

    private void startAnimation() {
        // The ivLoading image must hold an AnimationDrawable, or this cast throws
        // ClassCastException.
        AnimationDrawable anim = (AnimationDrawable) binding.ivLoading.getDrawable();
        anim.start();
    }

    private void stopAnimation() {
        AnimationDrawable anim = (AnimationDrawable) binding.ivLoading.getDrawable();
        anim.stop();
        // Also hides the waiting overlay, which no shown code makes visible again, so it stays
        // hidden for later pages.
        binding.rlWaitinganim.setVisibility(View.GONE);
    }
}
