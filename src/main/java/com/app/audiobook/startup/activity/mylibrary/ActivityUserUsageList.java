/*
 * Shows the signed-in user's usage history (rentals and listens) as a paged RecyclerView list,
 * requesting ten items per page and appending each page as the user scrolls to the end. onCreate
 * loads the login info, wires the adapter, header and scroll listener, then requests page 1. Each
 * successful response updates the title count and totalPage, appends rows and stops the loading
 * animation. The activity is also the adapter's callback for creating and binding rows, and a
 * Favorites listener so heart icons refresh. listPage, totalPage and isLoading are shared by the
 * scroll listener and the response handlers to control when the next page is fetched.
 */
package com.app.audiobook.startup.activity.mylibrary;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.main.ActivityBookDetail;
import com.app.audiobook.startup.base.Interface.BaseRecyclerViewAdapterInterface;
import com.app.audiobook.startup.base.object.BasePlayerActivity;
import com.app.audiobook.startup.base.object.BaseRecyclerViewAdapter;
import com.app.audiobook.startup.base.object.BaseViewHolder;
import com.app.audiobook.startup.base.widget.BaseTextView;
import com.app.audiobook.startup.databinding.ActivityUserUsageListBinding;
import com.app.audiobook.startup.entry.BeanLibraryLoginInfo;
import com.app.audiobook.startup.entry.audioBookDetail.BeanAudioBookDetailProduct;
import com.app.audiobook.startup.retrofit.ApiConstant;
import com.app.audiobook.startup.retrofit.ApiManager;
import com.app.audiobook.startup.retrofit.data.user.BeanUserUsageListModel;
import com.app.audiobook.startup.retrofit.interfaces.IHttpListener;
import com.app.audiobook.startup.utils.AudienDownloadManager;
import com.app.audiobook.startup.utils.AuthUtils;
import com.app.audiobook.startup.utils.Favorites;
import com.app.audiobook.startup.utils.PlayerUtils;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityUserUsageList extends BasePlayerActivity implements BaseRecyclerViewAdapterInterface, Favorites.OnFavoritesListener {

    /**
     * Loaded once in initData. Its paId and userId go into every usage-list request, and it is
     * passed along when a favorite is toggled.
     */
    BeanLibraryLoginInfo mLoginInfo;
    ActivityUserUsageListBinding binding = null;

    /**
     * Total item count from the last successful non-empty response, shown in the title.
     */
    int mUsageCounter = 0;

    // adapter
    BaseRecyclerViewAdapter mAdapter;

    // page
    private final int listSplitCount = 10;
    private static final String MAX_LIST_ITEM = "10";
    /**
     * One-based page number sent with each request. The scroll listener increments it before
     * fetching, and both failure paths decrement it so the same page is requested again on the
     * next scroll. For example, a fetch that moves from page 2 to 3 and then fails puts listPage
     * back to 2.
     */
    private int listPage = 1;
    /**
     * Page count reported by the server. It stays 0 until the first success, so there is no footer
     * row and no paging before then.
     */
    private int totalPage = 0;
    private boolean isLoading = false;

    private static final int TYPE_LIST_VIEW = 0;
    /**
     * View type of the single footer row placed after the last product while more pages remain.
     */
    private static final int TYPE_MORE_VIEW = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent, then handed to addContainerView, which places the root into
        // the base activity's layout.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_user_usage_list, null, false);

        addContainerView(binding.getRoot());

        showStatusbarTranslate();

        // initData must run before the first request because httpGetUserUsageList reads
        // mLoginInfo. initView must run before it too, since the response handler uses mAdapter.
        initData();
        initView();

        httpGetUserUsageList();
    }

    private void initData() {
        mLoginInfo = AuthUtils.getInstance().getLoginDataFromDB(this);
    }

    private void initView() {

        mAdapter = new BaseRecyclerViewAdapter(this);
        mAdapter.setAction(this);
        binding.rvRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.rvRecyclerview.setAdapter(mAdapter);

        // The title shows a count of 0 until a response supplies totalCnt.
        binding.titleHeader.tvTitle.setText(String.format(getString(R.string.str_user_usage_list_title), 0));
        binding.titleHeader.btnBack.setVisibility(View.VISIBLE);
        binding.titleHeader.btnBack.setActivated(true);
        binding.titleHeader.btnBack.setOnClickListener(v -> finish());
        binding.titleHeader.rlBack.setOnClickListener(v -> finish());

        // Removed again in onDestroy so the Favorites singleton stops calling back into a finished
        // activity.
        Favorites.getInstance().addFavoritesListener(this);

        binding.rvRecyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // This is -1 when no row is fully visible. The > 0 check below rules that out, and
                // also position 0.
                int lastVisibleItemIndex = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();

                int itemCount = recyclerView.getAdapter().getItemCount();

                int lastIndex = itemCount - 1;

                // A fetch fires when the last adapter position is fully visible. For example, with
                // 10 items loaded of 3 pages, getItemCount is 11 (footer included) and lastIndex
                // is 10. Once the footer is fully shown, listPage becomes 2 and page 2 is
                // requested.
                if (lastVisibleItemIndex > 0 && (lastVisibleItemIndex == (lastIndex))) {
                    if (listPage < totalPage && !isLoading) {
                        listPage++;
                        httpGetUserUsageList();
                    }
                }
            }
        });
    }

    @Override
    public void onFavoritesChanged() {
        // Rebinding every row re-reads hasFavoritesProduct, so each heart icon matches the current
        // favorites.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {

        Favorites.getInstance().removeFavoritesListener(this);
        super.onDestroy();
    }

    private void httpGetUserUsageList() {
        // Set before the request so that scroll events during the call don't start a second fetch.
        isLoading = true;
        startAnimation();

        ApiManager.getInstance().getApiResponse(BeanUserUsageListModel.class,
                ApiManager.getInstance().getApiService(this).getUserUsageList(ApiConstant.getBaseApiParam(), mLoginInfo.getPaId(), mLoginInfo.getUserId(), listSplitCount, listPage, 0),
                new IHttpListener() {
            @Override
            public void onSuccess(int requestCode, String detailMessage, Object responseObject) {
                isLoading = false;
                // Only requestCode 0 counts as success. Any other code rolls back the page and
                // shows the same toast as onFail.
                if (requestCode == 0) {
                    BeanUserUsageListModel model = (BeanUserUsageListModel) responseObject;
                    // An empty result clears the adapter and shows the no-data view. The title
                    // keeps whatever count it showed before.
                    if (model.totalCnt <= 0) {
                        mAdapter.clear();
                        binding.llNoData.setVisibility(View.VISIBLE);
                        binding.rvRecyclerview.setVisibility(View.GONE);
                    } else {
                        mUsageCounter = model.totalCnt;
                        binding.titleHeader.tvTitle.setText(String.format(getString(R.string.str_user_usage_list_title), mUsageCounter));

                        // Refreshed on every success. getItemCount and the scroll listener both
                        // compare it with listPage.
                        totalPage = model.totalPg;

                        // Items are appended rather than replacing the list, so pages build up in
                        // the order they were fetched.
                        for (int i = 0; i < model.mList.size(); i++) {
                            mAdapter.add(model.mList.get(i));
                        }

                        // This covers a response with a positive totalCnt but no rows, when
                        // nothing has been loaded yet.
                        if (mAdapter.size() > 0) {
                            showEmptyView(false);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showEmptyView(true);
                        }
                    }
                    stopAnimation();
                } else {
                    // Undoes the increment made by the scroll listener. Page 1 is never
                    // decremented.
                    if (listPage > 1) listPage--;
                    stopAnimation();
                    Toast.makeText(ActivityUserUsageList.this, getString(R.string.str_fail_from_server), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(int requestCode, String detailMessage, Object message) {
                isLoading = false;
                if (listPage > 1) listPage--;
                stopAnimation();
                Toast.makeText(ActivityUserUsageList.this, getString(R.string.str_fail_from_server), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void startAnimation() {
        // The cast requires ivLoading's drawable to be an AnimationDrawable.
        AnimationDrawable animationDrawable = (AnimationDrawable) binding.ivLoading.getDrawable();
        animationDrawable.start();
    }

    private void stopAnimation() {
        AnimationDrawable animationDrawable = (AnimationDrawable) binding.ivLoading.getDrawable();
        animationDrawable.stop();
        // The waiting overlays are hidden here, but startAnimation never shows them again. Later
        // page loads only restart the drawable.
        binding.rlWaiting.setVisibility(View.GONE);
        binding.rlWaitinganim.setVisibility(View.GONE);
    }

    private void showEmptyView(boolean isEmptyView) {
        if (isEmptyView){
            binding.llNoData.setVisibility(View.VISIBLE);
            binding.rvRecyclerview.setVisibility(View.GONE);
        }else {
            binding.llNoData.setVisibility(View.GONE);
            binding.rvRecyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE_VIEW) {
            // The footer row uses its own layout and is not bound to any product.
            return BaseViewHolder.newInstance(this, R.layout.footer_sub_main_more_view, parent);
        } else {
            return BaseViewHolder.newInstance(this, R.layout.listitem_category_sub_main, parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BaseViewHolder viewHolder = (BaseViewHolder) holder;

        // Only product rows are filled in. The footer row keeps its inflated content.
        if (getItemViewType(position) == TYPE_LIST_VIEW) {
            BeanAudioBookDetailProduct product = (BeanAudioBookDetailProduct) mAdapter.get(position);

            viewHolder.setText(R.id.tv_title, product.getProdNm());
            viewHolder.getView(R.id.tv_sub_title).setVisibility(View.GONE);
            viewHolder.setText(R.id.tv_writer, product.getAuthor());
            viewHolder.setText(R.id.tv_publishing_house, product.getPublisher());

            ImageView ivBookCover = (ImageView) viewHolder.getView(R.id.iv_book_cover);
            BaseTextView tvProductType = (BaseTextView) viewHolder.getView(R.id.tv_product_type);
            LinearLayout llRecommend = (LinearLayout) viewHolder.getView(R.id.ll_recommend);

            tvProductType.setTextColor(ContextCompat.getColor(this, R.color.color_12));

            // A UURENTAL row is labelled as a download rental, a UULISTEN row as a listen, and any
            // other code hides the whole product-type container.
            if (product.getUsageTypeCd().equals("UURENTAL")) {
                tvProductType.setText(String.format(getString(R.string.str_user_usage_type), getString(R.string.str_user_usage_download)));

                // rental has ended before today
                String endDate = product.getUsageEndDt().substring(0, 8);
                String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
                if (endDate.compareTo(today) < 0) {
                    tvProductType.setText(Html.fromHtml(getString(R.string.str_user_usage_type_already_returned)));
                }
            } else if (product.getUsageTypeCd().equals("UULISTEN")) {
                tvProductType.setText(String.format(getString(R.string.str_user_usage_type), getString(R.string.str_user_usage_listen)));
            } else {
                viewHolder.getView(R.id.ll_product_type).setVisibility(View.GONE);
            }

            viewHolder.getView(R.id.btn_play).setOnClickListener(v -> {
                // Passes the row's product fields straight to PlayerUtils.play. The trailing
                // argument is always false here.
                PlayerUtils.play(this,
                        product.getAllowAge(),
                        product.getBkId(),
                        product.getPdId(),
                        product.getProdNm(),
                        product.getAuthor(),
                        product.getFullImageUrl(),
                        product.getPreListen(),
                        false
                );
            });

            Glide.with(ActivityUserUsageList.this).load(product.getFullImageUrl()).asBitmap().into(ivBookCover);

            llRecommend.setOnClickListener(v -> {

                Intent intent = new Intent(this, ActivityBookDetail.class);
                // ActivityBookDetail receives the product id and a flag to load the product from
                // the server.
                intent.putExtra("args_prod_id", product.getPdId());
                intent.putExtra("args_need_to_connect_server", true);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_slide_enter_from_bottom, 0);

            });

            // The product is kept in the view's tag so the click handler reads the bean of the
            // row's latest binding. A recycled view gets its tag overwritten on rebind.
            viewHolder.getView(R.id.btn_down).setTag(product);
            viewHolder.getView(R.id.btn_down).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BeanAudioBookDetailProduct bean = (BeanAudioBookDetailProduct) v.getTag();
                    AudienDownloadManager.downloadProduct(ActivityUserUsageList.this, bean.getPdId());
                }
            });

            ImageView ivFavorite = (ImageView) viewHolder.getView(R.id.iv_favorite);
            // The icon reflects the Favorites singleton's state at bind time. onFavoritesChanged
            // rebinds all rows after a change.
            if (Favorites.getInstance().hasFavoritesProduct(product.getPdId())) {
                ivFavorite.setImageResource(R.drawable.icon_favorite);
            } else {
                ivFavorite.setImageResource(R.drawable.icon_favorite_blnk);
            }

            viewHolder.getView(R.id.btn_favorite).setTag(product);
            viewHolder.getView(R.id.btn_favorite).setOnClickListener(v -> {
                BeanAudioBookDetailProduct bean1 = (BeanAudioBookDetailProduct) v.getTag();
                // Toggling goes through the Favorites singleton. Its change callback then
                // refreshes this list through onFavoritesChanged.
                Favorites.getInstance().toggleFavorites(this, bean1, mLoginInfo);
            });

        }
    }

    @Override
    public int getItemCount() {
        // A footer row is counted only while pages remain. For example, with totalPage 3 and
        // listPage 1 the count is size + 1, and once page 3 is loaded it is just size.
        if (totalPage > listPage) {
            return mAdapter.size() + 1;
        } else {
            return mAdapter.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The index equal to the adapter size is one past the last product, which is where
        // getItemCount places the footer.
        if (position == mAdapter.size())
            return TYPE_MORE_VIEW;
        return TYPE_LIST_VIEW;
    }

    private boolean isPositionMoreView(int position) {
        if (position >= listPage * listSplitCount)
            return true;
        return false;
    }

    @Override
    public void finish() {
        // Every close, including both header back controls, slides the screen out to the right.
        super.finish();

        overridePendingTransition(R.anim.anim_slide_enter_from_left, R.anim.anim_slide_exit_to_right);
    }
}
