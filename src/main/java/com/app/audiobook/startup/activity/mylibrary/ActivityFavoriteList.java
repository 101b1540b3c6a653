/*
 * Shows the user's favorite audiobooks from the Favorites singleton in a RecyclerView, with the
 * activity itself supplying rows to the adapter through BaseRecyclerViewAdapterInterface. onCreate
 * inflates the layout, loads the list and builds the adapter, then subscribes to Favorites so that
 * every later change reruns the same load-and-build steps. Each row can open the book detail
 * screen, start a download or start playback. Playback first fetches product detail from the
 * server, stores it in two fields, and then posts a message to a handler that passes those fields
 * to PlayerUtils.play.
 */
package com.app.audiobook.startup.activity.mylibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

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
import com.app.audiobook.startup.databinding.ActivityFavoriteListBinding;
import com.app.audiobook.startup.entry.BeanFavoritesProductInfo;
import com.app.audiobook.startup.entry.audioBookDetail.BeanAudioBookDetailBb;
import com.app.audiobook.startup.entry.audioBookDetail.BeanAudioBookDetailProduct;
import com.app.audiobook.startup.managers.NetworkManager;
import com.app.audiobook.startup.retrofit.ApiConstant;
import com.app.audiobook.startup.retrofit.ApiManager;
import com.app.audiobook.startup.retrofit.data.product.BeanProductItem;
import com.app.audiobook.startup.retrofit.interfaces.IHttpListener;
import com.app.audiobook.startup.utils.AudienDownloadManager;
import com.app.audiobook.startup.utils.Favorites;
import com.app.audiobook.startup.utils.PlayerUtils;
import com.app.audiobook.startup.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ActivityFavoriteList extends BasePlayerActivity implements BaseRecyclerViewAdapterInterface, Favorites.OnFavoritesListener {

    /**
     * initData replaces this with the list Favorites returns rather than changing it in place;
     * getItemCount and onBindViewHolder read it directly, so rows follow the last load.
     */
    ArrayList<BeanFavoritesProductInfo> mFavoritesList = new ArrayList<>();
    Context mContext;

    /**
     * Row type for positions at or beyond listPage * listSplitCount; onCreateViewHolder ignores
     * the type, so both types inflate the same layout.
     */
    private static final int TYPE_MORE_VIEW = 1;
    /**
     * With listSplitCount 20 and listPage 1, getItemViewType switches to TYPE_MORE_VIEW at
     * position 20.
     */
    private final int listSplitCount = 20;
    private int listPage = 1;
    private int listCount = 20;

    /**
     * Set by a successful detail request and read by the HANDLER_MSG_PLAY case, which expects both
     * to be filled before the message is sent.
     */
    BeanAudioBookDetailProduct mBeanAudioBookDetailProduct = null;
    BeanAudioBookDetailBb mBeanAudioBookDetailBb = null;

    BaseRecyclerViewAdapter mAdapter;

    /**
     * Message code posted once product detail has arrived; it is the handler's only case.
     */
    public static final int HANDLER_MSG_PLAY = 34;

    ActivityFavoriteListBinding binding = null;

    /**
     * No result is awaited here; any change to Favorites made elsewhere reaches this screen
     * through onFavoritesChanged.
     */
    public void onEdit() {
        Intent intent = new Intent(this, ActivityEditFavoriteList.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_enter_from_bottom, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and handed to the base class container; binding must exist
        // before initData, because showEmptyView toggles its views.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_favorite_list, null, false);
        addContainerView(binding.getRoot());

        showStatusbarTranslate();

        mContext = this;

        // initData has to run before initView, since the title and the edit button read the list
        // size.
        initData();
        initView();
        // Registered only after the first load and paired with the removal in onDestroy.
        Favorites.getInstance().addFavoritesListener(this);
    }

    @Override
    protected void onDestroy() {
        Favorites.getInstance().removeFavoritesListener(this);
        super.onDestroy();
    }

    @Override
    public void onFavoritesChanged() {
        // Reloads the data and builds a new adapter rather than notifying the existing one.
        initData();
        initView();
    }

    private void initData() {
        // The size check below decides whether the list or the no-data layout is shown.
        mFavoritesList = Favorites.getInstance().getFavroitesList();

        if (mFavoritesList.size() == 0) {
            showEmptyView(true);
        } else {
            showEmptyView(false);
        }
    }

    private void initView() {
        // A new adapter is created on every call, which replaces the previous one on the
        // RecyclerView.
        mAdapter = new BaseRecyclerViewAdapter(this);
        mAdapter.setAction(this);

        binding.rvRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.rvRecyclerview.setAdapter(mAdapter);

        // Text Setting
        binding.titleHeader.tvTitle.setText(String.format(getString(R.string.str_favorite_list_title), mFavoritesList.size()));

        binding.titleHeader.btnBack.setVisibility(View.VISIBLE);
        binding.titleHeader.btnBack.setActivated(true);
        // This only ever shows the edit button; for an empty list, showEmptyView already hid it
        // during initData.
        if (mFavoritesList.size() > 0) {
            binding.titleHeader.btnEdit.setVisibility(View.VISIBLE);
            binding.titleHeader.btnEdit.setActivated(true);
        }

        // The back area and the back button both go through the overridden finish, so the
        // slide-out animation applies to each.
        binding.titleHeader.rlBack.setOnClickListener(v -> finish());
        binding.titleHeader.btnBack.setOnClickListener(v -> finish());
        binding.titleHeader.btnEdit.setOnClickListener(v -> onEdit());
    }

    private void showEmptyView(boolean isEmpty) {
        if (isEmpty) {
            binding.llNoData.setVisibility(View.VISIBLE);
            binding.rvRecyclerview.setVisibility(View.INVISIBLE);

            binding.titleHeader.btnEdit.setVisibility(View.GONE);
        } else {
            binding.llNoData.setVisibility(View.INVISIBLE);
            binding.rvRecyclerview.setVisibility(View.VISIBLE);

            binding.titleHeader.btnEdit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted; every row uses the category item layout.
        return BaseViewHolder.newInstance(this, R.layout.listitem_category_sub_main, parent);
    }

    /**
     * Api Call
     */
    public void httpGetProductDetail(BeanFavoritesProductInfo beanProductItemParam) {
        // A null item or a product id of zero or less returns without a request or a message.
        if (beanProductItemParam != null && beanProductItemParam.getProdId() > 0) {
            // Connectivity is checked before any request is built; offline shows the no-network
            // view instead.
            if (!NetworkManager.checkInternet()) {
                Utils.showNoNetworkView(this);
                return;
            }
            ApiManager.getInstance().getApiResponse(BeanProductItem.class, ApiManager.getInstance().getApiService(this).getProductDetail(
                    ApiConstant.getBaseApiParam(),
                    beanProductItemParam.getPaId(),
                    beanProductItemParam.getUserId(),
                    beanProductItemParam.getProdId()), new IHttpListener() {
                @Override
                public void onSuccess(int nRequestCode, String strMessage, Object object) {
                    // Only request code 0 counts as success; any other code takes the same error
                    // handling as onFail.
                    if (nRequestCode == 0) {
                        BeanProductItem beanProductItem = (BeanProductItem) object;
                        mBeanAudioBookDetailProduct = beanProductItem.mProduct;
                        mBeanAudioBookDetailBb = beanProductItem.mBb;
                        // Playback is started through the handler, which reads the two fields
                        // assigned just above.
                        handler.sendEmptyMessage(HANDLER_MSG_PLAY);
                    } else {
                        if (!NetworkManager.checkInternet()) {
                            Utils.showNoNetworkView(ActivityFavoriteList.this);
                        } else {
                            Toast.makeText(ActivityFavoriteList.this, getString(R.string.alert_network_service), Toast.LENGTH_SHORT).show();
                        }

                        // Each error path ends by dismissing the waiting dialog, whether or not
                        // the network was reachable.
                        dismissWaitingDialog();
                    }
                }

                @Override
                public void onFail(int code, String strReason, Object object) {
                    if (!NetworkManager.checkInternet()) {
                        Utils.showNoNetworkView(ActivityFavoriteList.this);
                    } else {
                        Toast.makeText(ActivityFavoriteList.this, getString(R.string.alert_network_service), Toast.LENGTH_SHORT).show();
                    }

                    dismissWaitingDialog();
                }
            });
        }
    }

    /**
     * 목록으로
     */
    @Override
    public void finish() {
        super.finish();

        // Applied after super.finish so that the screen slides out to the right.
        overridePendingTransition(R.anim.anim_slide_enter_from_left, R.anim.anim_slide_exit_to_right);
    }

    /**
     * Adapter
     *
     * @param holder   holder
     * @param position position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        // Declared final so the three click listeners below capture this row's item; position
        // indexes mFavoritesList directly.
        final BeanFavoritesProductInfo bean = mFavoritesList.get(position);

        // Text Setting
        baseViewHolder.setText(R.id.tv_title, bean.getProdNm());
        // The shared category layout is adapted here: the subtitle, product type and favorite
        // button are hidden, and the library info row is shown.
        baseViewHolder.getView(R.id.tv_sub_title).setVisibility(View.GONE);
        baseViewHolder.setText(R.id.tv_writer, bean.getAuthor());
        baseViewHolder.setText(R.id.tv_publishing_house, bean.getPublisher());
        baseViewHolder.getView(R.id.ll_product_type).setVisibility(View.GONE);

        baseViewHolder.getView(R.id.ll_library_info).setVisibility(View.VISIBLE);
        BaseTextView tv_library = (BaseTextView) baseViewHolder.getView(R.id.tv_library_name);
        tv_library.setText(bean.getBpNm());

        // Book Image show
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_book_cover);
        // Glide loads the cover as a bitmap into the row's image view.
        Glide.with(mContext).load(bean.getGetFullImageUrl()).asBitmap().into(imageView);

        baseViewHolder.getView(R.id.btn_favorite).setVisibility(View.GONE);

        // Recommend Button
        baseViewHolder.getView(R.id.ll_recommend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityFavoriteList.this, ActivityBookDetail.class);
                // The extras carry the product id plus paId and userId, the same identifiers
                // httpGetProductDetail sends, so that the detail screen can query the server.
                intent.putExtra("args_prod_id", bean.getProdId());
                intent.putExtra("args_need_to_connect_server", true);
                intent.putExtra("args_favorite_list", true);
                intent.putExtra("args_paId", bean.getPaId());
                intent.putExtra("args_userId", bean.getUserId());
                startActivity(intent);
                overridePendingTransition(R.anim.anim_slide_enter_from_bottom, 0);
            }
        });

        baseViewHolder.getView(R.id.btn_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download is keyed by the same three identifiers as the detail request.
                AudienDownloadManager.downloadProductFromFavorite(ActivityFavoriteList.this, bean.getProdId(), bean.getPaId(), bean.getUserId());
            }
        });

        // Player Button
        baseViewHolder.getView(R.id.btn_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback only follows if this request returns code 0.
                httpGetProductDetail(bean);
            }
        });
    }

    /**
     * Created as a field initializer, so it uses the looper of the thread that constructs the
     * activity; returning false lets Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_MSG_PLAY:
                    PlayerUtils.play(ActivityFavoriteList.this,
                            mBeanAudioBookDetailBb.getAllowAge(),
                            mBeanAudioBookDetailProduct.getBkId(),
                            mBeanAudioBookDetailProduct.getPdId(),
                            mBeanAudioBookDetailProduct.getProdNm(),
                            mBeanAudioBookDetailBb.getAuthor(),
                            mBeanAudioBookDetailProduct.getFullImageUrl(),
                            mBeanAudioBookDetailProduct.getPreListen(),
                            false);
                    break;
            }
            return false;
        }
    });

    @Override
    public int getItemCount() {
        // The row count is the favorites count; no extra footer row is added.
        return mFavoritesList.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // With listPage 1, position 25 gives 25 >= 20, so the type is TYPE_MORE_VIEW, while
        // position 5 stays 0.
        if (isPositionMoreView(position)) {
            type = TYPE_MORE_VIEW;
        }

        return type;
    }

    private boolean isPositionMoreView(int position) {
        return position >= listPage * listSplitCount;
    }
}
