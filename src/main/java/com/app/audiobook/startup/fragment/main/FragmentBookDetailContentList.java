/*
 * Shows an audiobook's chapter list as a paged RecyclerView with a play button and a download
 * button on each row. Setup happens once, on the first onPageChanged(true) or the first update
 * call. initData opens Realm to learn which clips are already downloaded, then either shows the
 * index list passed in the arguments or fetches page 1 from the server. Each server page of 10
 * entries is appended to mBeanDetailIxsList, and UPDATE_LIST rebuilds the adapter from that shared
 * list. Scrolling to the last row loads the next page while currentPg < totalPg, and tapping the
 * order label flips the sort and restarts from the first page.
 */
package com.app.audiobook.startup.fragment.main;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.Interface.BaseRecyclerViewAdapterInterface;
import com.app.audiobook.startup.base.object.BaseActivity;
import com.app.audiobook.startup.base.object.BaseDialogPlayerHiddenTitleActivity;
import com.app.audiobook.startup.base.object.BaseFragment;
import com.app.audiobook.startup.base.object.BaseRecyclerViewAdapter;
import com.app.audiobook.startup.base.object.BaseViewHolder;
import com.app.audiobook.startup.base.widget.BaseTextView;
import com.app.audiobook.startup.databinding.FragmentBookDetailContentListBinding;
import com.app.audiobook.startup.dialog.DialogCommon;
import com.app.audiobook.startup.entry.BeanLibraryLoginInfo;
import com.app.audiobook.startup.entry.audioBookDetail.BeanAudioBookDetailBb;
import com.app.audiobook.startup.entry.audioBookDetail.BeanAudioBookDetailIxs;
import com.app.audiobook.startup.entry.audioBookDetail.BeanAudioBookDetailProduct;
import com.app.audiobook.startup.entry.audioBookDetail.BeanProductIndexList;
import com.app.audiobook.startup.entry.database.DBIxInfo;
import com.app.audiobook.startup.managers.NetworkManager;
import com.app.audiobook.startup.retrofit.ApiConstant;
import com.app.audiobook.startup.retrofit.ApiManager;
import com.app.audiobook.startup.retrofit.data.product.BeanProductItemIndex;
import com.app.audiobook.startup.retrofit.interfaces.IHttpListener;
import com.app.audiobook.startup.utils.AudienDownloadManager;
import com.app.audiobook.startup.utils.AuthUtils;
import com.app.audiobook.startup.utils.DBConnectModule;
import com.app.audiobook.startup.utils.PlayerUtils;
import com.app.audiobook.startup.utils.Utils;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

/* 오디오북 상세뷰의 목차 리스트 화면 */
public class FragmentBookDetailContentList extends BaseFragment implements BaseRecyclerViewAdapterInterface {

    /**
     * Created in initView and filled only by initList; the fragment itself supplies its view
     * types, item count and binding through setAction.
     */
    private BaseRecyclerViewAdapter mAdapter;

    private BeanAudioBookDetailProduct mBeanProductInfo;
    private BeanAudioBookDetailBb mBeanProductBbInfo;
    /**
     * Holds every page received so far; initData calls size() on it, so the arguments must supply
     * it.
     */
    private BeanProductIndexList mBeanDetailIxsList;
    private boolean bWishBook;
    /**
     * Total chapter count, first from the arguments and later from the server's totalCnt; used to
     * number rows when the order is descending.
     */
    private int totalCount = 0;
    /**
     * Makes initData and initView run only once, whether onPageChanged or update triggers them
     * first.
     */
    private boolean bInitView = false;

    /**
     * Only ever 0 or 1: 0 numbers rows upward from 1 and requests option IX000001, 1 numbers them
     * downward from totalCount and requests IX000002.
     */
    private int orderView = 0;
    /**
     * Last page requested; it is reset to initPg on an order change and rolled back by one when a
     * later page fails.
     */
    private int currentPg = 1;
    private int initPg = 1;
    private int totalPg = 1;
    /**
     * Set just before a request starts and cleared in both callbacks, so repeated scroll events
     * cannot start overlapping page loads.
     */
    private boolean isLoading = false;

    /**
     * 01 and 02 are octal literals, equal to 1 and 2.
     */
    private static final int TYPE_LISTITEM = 01;
    private static final int TYPE_MORE_VIEW = 02;

    /**
     * Extra message codes for mHandler that toggle sliding on the host activity.
     */
    private static final int SET_ALLOW_SLIDING = 37;
    private static final int SET_PREVENT_SLIDING = 82;

    /* user info */
    private Realm mRealm;
    /**
     * Download records for this product, sorted ascending; existClipInDB scans them when each row
     * is bound.
     */
    private RealmResults<DBIxInfo> mResult;

    FragmentBookDetailContentListBinding binding = null;

    private static final int UPDATE_LIST = 0;
    private static final int UPDATE_VIEW = 1;
    private static final int SHOW_DIALOG = 2;
    /**
     * Routes list rebuilds and dialogs through the message queue, so they run after the current
     * call returns rather than inside it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what)
            {
                case UPDATE_LIST:
                    initList();
                    break;

                case UPDATE_VIEW:
                    if(mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                    break;

                // The sender must attach a Bundle with a "message" string.
                case SHOW_DIALOG:
                    Bundle data = msg.getData();
                    String errorMsg = data.getString("message");
                    ((BaseActivity)getActivity()).showSimpleDialog(errorMsg);

                    break;

                case SET_ALLOW_SLIDING:
                    // Casting null gives null, so this check skips the call once the fragment is
                    // detached from its activity.
                    if (((BaseDialogPlayerHiddenTitleActivity)getActivity()) != null) {
                        ((BaseDialogPlayerHiddenTitleActivity) getActivity()).setAllowSliding();
                    }
                    break;

                case SET_PREVENT_SLIDING:
                    if (((BaseDialogPlayerHiddenTitleActivity)getActivity()) != null) {
                        ((BaseDialogPlayerHiddenTitleActivity) getActivity()).setPreventSliding();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_book_detail_content_list, container, false);

        // Bundle.getInt returns 0 for a missing key, and totalPg 0 hides the footer and stops
        // scroll paging.
        if (getArguments() != null) {
            mBeanProductInfo = (BeanAudioBookDetailProduct)getArguments().getSerializable("BeanAudioBookDetailProduct");
            mBeanProductBbInfo = (BeanAudioBookDetailBb)getArguments().getSerializable("BeanAudioBookDetailBb");
            mBeanDetailIxsList = (BeanProductIndexList)getArguments().getSerializable("BeanProductIndexList");
            bWishBook = getArguments().getBoolean("WishBook");
            totalCount = getArguments().getInt("TotalCount");
            totalPg = getArguments().getInt("TotalPg");
        }

        return binding.getRoot();
    }

    @Override
    public void onPageChanged(boolean selected) {
        super.onPageChanged(selected);

        if (selected) {
            // The first selection of this page does the lazy setup; later selections do nothing
            // here.
            if (!bInitView) {
                initData();
                initView();

                bInitView = true;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /* 정렬 순서 전환 후 첫 페이지부터 다시 요청 */
    void onOrder()
    {
        // Flips the order, so two taps return to the original order.
        if (orderView == 0) {
            orderView = 1;
        } else if (orderView == 1) {
            orderView = 0;
        }

        if (orderView == 1) {
            binding.tvOrderView.setText(getString(R.string.str_new_detail_order_by_first));
        } else if (orderView == 0) {
            binding.tvOrderView.setText(getString(R.string.str_new_detail_order_by_last));
        }

        // initPg is 1, so the reply takes the currentPg == 1 branch and replaces the list instead
        // of appending to it.
        currentPg = initPg;

        httpGetDetailAudioBookIndex();
    }

    private void initList()
    {
        // Rebuilds the whole adapter from the shared list on every update, reassigning each
        // entry's index for the player. For example, with totalCount 25 in descending order, entry
        // 0 gets index 24; in ascending order it gets index 0.
        mAdapter.clear();

        for (int i = 0; i < mBeanDetailIxsList.size(); i++) {
            if (orderView == 0) {
                ((BeanAudioBookDetailIxs) mBeanDetailIxsList.getList().get(i)).setIndex(i);
            } else {
                ((BeanAudioBookDetailIxs) mBeanDetailIxsList.getList().get(i)).setIndex(totalCount - 1 - i);
            }

            mAdapter.add(mBeanDetailIxsList.getList().get(i));
        }

        mAdapter.notifyDataSetChanged();

        // Shows the total as, e.g., "(25)", whatever number of pages has loaded so far.
        String ixTotalCount = String.format("(%s)", totalCount);
        binding.tvAllCount.setText(ixTotalCount);
    }

    private void initData()
    {
        // Must come before getDataFromDB, which queries through this instance.
        mRealm = Realm.getDefaultInstance();

        getDataFromDB();

        /* 이전에 데이터가 있었던 목차 리스트라면 */
        if (mBeanDetailIxsList.size() > 0) {
            mHandler.sendEmptyMessage(UPDATE_LIST);

        } else {    /* 신규 데이터라면 */
            httpGetDetailAudioBookIndex();
        }

    }

    private void getDataFromDB()
    {
        // Uses the stored login to scope the query to the current user.
        BeanLibraryLoginInfo loginDataInfo = AuthUtils.getInstance().getLoginDataFromDB(getActivity());
        String userId = loginDataInfo.getUserId();

        /* User data */
        mRealm.where(DBIxInfo.class)
                .equalTo("pdId", Integer.valueOf(mBeanProductInfo.getPdId()))
                .equalTo("userId", userId)
                .findAllSorted("clId");

        // mResult is what existClipInDB reads: this product's index rows, sorted ascending.
        mResult = DBConnectModule.dbGetProductIndex(mRealm, mBeanProductInfo.getPdId(), Sort.ASCENDING);
    }

    private boolean existClipInDB(int clId)
    {
        // With no records yet, every clip counts as not downloaded.
        if (mResult == null) {
            return false;
        }

        if (mResult.size() == 0) {
            return false;
        }

        /* get user data */
        for (int i = 0; i < mResult.size(); i++) {
            DBIxInfo ixInfo = mResult.get(i);

            // A clip counts as present only if a matching row has download state 1; rows in any
            // other state are ignored.
            if (ixInfo.getClId() == clId) {
                if (ixInfo.getMusicDownloadState() == 1) {   /* 파일 다운로드가 완료되었다면 true */
                    return true;
                }
            }
        }

        return false;
    }

    private void initView() {

        // An empty running-time string leaves the layout's default text in place.
        if (!TextUtils.isEmpty(mBeanProductInfo.getRtStr())) {
            binding.tvTotalTime.setText(mBeanProductInfo.getRtStr());
        }

        mAdapter = new BaseRecyclerViewAdapter(getContext());
        binding.rvRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvRecyclerview.setAdapter(mAdapter);

        // Infinite scroll: the last index includes the footer row. With 10 items and a footer the
        // count is 11, so when position 10 is fully visible and more pages remain, page 2 is
        // requested. The zero check skips the case of a single row.
        binding.rvRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastVisibleItemPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                int itemTotalCount = recyclerView.getAdapter().getItemCount() - 1;

                if(itemTotalCount != 0 && lastVisibleItemPosition == itemTotalCount) {

                    // currentPg is incremented before the request, so the request asks for the new
                    // page.
                    if (currentPg < totalPg && !isLoading) {
                        currentPg++;
                        httpGetDetailAudioBookIndex();
                    }
                }
            }
        });

        mAdapter.setAction(this);

        // Sets the order label to match orderView before the first tap.
        if (orderView == 1) {
            binding.tvOrderView.setText(getString(R.string.str_new_detail_order_by_first));
        } else if (orderView == 0) {
            binding.tvOrderView.setText(getString(R.string.str_new_detail_order_by_last));
        }

        binding.tvOrderView.setOnClickListener(view -> {
            onOrder();
        });

        ((BaseDialogPlayerHiddenTitleActivity) getActivity()).setRecyclerViewEnableDrag(binding.rvRecyclerview);
    }

    /**
     * Replaces the product before the lazy setup, so setup uses the new product's pdId. After
     * setup, a call swaps the product without refetching the list.
     */
    public void update(BeanAudioBookDetailProduct beanProductInfo)
    {
        mBeanProductInfo = beanProductInfo;

        if (!bInitView) {
            initData();
            initView();

            bInitView = true;
        }
    }

    private void httpGetDetailAudioBookIndex()
    {
        // Without a product there is no pdId to request, so nothing is loaded.
        if (mBeanProductInfo == null) {
            return ;
        }

        // When offline, isLoading stays false, so a later scroll can try again.
        if (!NetworkManager.checkInternet()) {
            Utils.showNoNetworkView(getActivity());

            return ;
        }

        BeanLibraryLoginInfo loginDataInfo = AuthUtils.getInstance().getLoginDataFromDB(getActivity());
        isLoading = true;
        // Requests one page of 10 entries for this product at currentPg, sorted by the option that
        // getSearchOption gives for orderView.
        ApiManager.getInstance().getApiResponse(
                BeanProductItemIndex.class,
                ApiManager.getInstance().getApiService(getActivity()).getProductDetailIndex(
                        ApiConstant.getBaseApiParam(),
                        loginDataInfo.getPaId(),
                        loginDataInfo.getUserId(),
                        mBeanProductInfo.getPdId(),
                        false,
                        10,
                        currentPg,
                        getSearchOption(orderView)
                ), new IHttpListener() {
                    @Override
                    public void onSuccess(int pid, String method, Object object) {
                        isLoading = false;
                        // The user may have left the screen before the reply.
                        if (!isAdded()) return;
                        // pid 0 means success; any other value takes the error path below.
                        if (pid == 0) {
                            BeanProductItemIndex beanIndexList = (BeanProductItemIndex)object;

                            totalPg = beanIndexList.totalPg;
                            totalCount = beanIndexList.totalCnt;

                            // Page 1 replaces the list, and later pages append to it; e.g. page 2
                            // adds entries 11–20 after the first 10.
                            if (currentPg == 1) {
                                mBeanDetailIxsList.clear();
                            }

                            for (int i = 0; i < beanIndexList.mIndexList.size(); i++) {
                                BeanAudioBookDetailIxs ixInfo = beanIndexList.mIndexList.get(i);

                                /* 개별 chapter content list */
                                mBeanDetailIxsList.add(ixInfo);
                            }

                            // Rebuilds the list on the next turn of the handler's message queue.
                            mHandler.sendEmptyMessage(UPDATE_LIST);

                        } else {    /* 서비스 에러 */
                            // Rolls back the page so the next scroll retries it; a failed page 3
                            // leaves currentPg at 2.
                            if (currentPg > 1) currentPg--;
                            if (!NetworkManager.checkInternet()) {
                                Utils.showNoNetworkView(getActivity());
                            } else {
                                Toast.makeText(getActivity(), getString(R.string.alert_network_service), Toast.LENGTH_SHORT).show();
                            }

                            ((BaseActivity) getActivity()).dismissWaitingDialog();
                        }
                    }

                    @Override
                    public void onFail(int errorPid, String method, Object object) {
                        isLoading = false;
                        if (!isAdded()) return;
                        if (currentPg > 1) currentPg--;
                        if (!NetworkManager.checkInternet()) {
                            Utils.showNoNetworkView(getActivity());
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.alert_network_service), Toast.LENGTH_SHORT).show();
                        }

                        ((BaseActivity) getActivity()).dismissWaitingDialog();
                    }
                });
    }

    /**
     * Maps the sort state to the server's option code: 0 gives IX000001 and any other value gives
     * IX000002.
     */
    private String getSearchOption(int orderView)
    {
        if (orderView == 0) {
            return "IX000001";
        } else {
            return "IX000002";
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The footer row appears only while more pages remain (see getItemCount).
        if (TYPE_MORE_VIEW == viewType) {
            return BaseViewHolder.newInstance(getActivity(), R.layout.footer_sub_main_more_view, parent);

        } else {
            return BaseViewHolder.newInstance(getActivity(), R.layout.listitem_book_detail_content_list, parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        int viewType = getItemViewType(position);

        if (TYPE_MORE_VIEW != viewType) {

            BaseViewHolder holder = (BaseViewHolder)viewHolder;

            BaseTextView tvContent = (BaseTextView)holder.getView(R.id.tv_table_contents_list);
            ImageButton playButton = (ImageButton)holder.getView(R.id.btn_play);
            ImageButton downButton = (ImageButton)holder.getView(R.id.btn_down);

            /* Layout Button */
            RelativeLayout rlPlayBtn = (RelativeLayout)holder.getView(R.id.rl_btn_play);
            RelativeLayout rlDownBtn = (RelativeLayout)holder.getView(R.id.rl_btn_down);

            // Ascending order numbers rows position + 1. Descending order counts down from
            // totalCount: with 25 chapters, position 0 shows 25 and position 24 shows 1.
            int number = 0;

            if (orderView == 0) {
                number = position + 1;
            } else if (orderView == 1) {
                number = Integer.valueOf(totalCount) - position;
            }

            // Wish-list books get no download controls.
            if (bWishBook) {
                downButton.setVisibility(View.GONE);
                rlDownBtn.setVisibility(View.GONE);
            }

            BeanAudioBookDetailIxs bean = (BeanAudioBookDetailIxs) mAdapter.get(position);

            tvContent.setText(bean.getIxDesc());
            holder.setText(R.id.tv_table_contents_number, String.format("%d회", number));

            // Integer division truncates: a 5,000,000-byte clip shows as 4MB, and anything under 1
            // MiB shows as 0MB.
            int clSizeMB = bean.getClSize() / (1024 * 1024);
            holder.setText(R.id.tv_filesize_and_playtime, String.format("%dMB | %s", clSizeMB, bean.getClRtStr()));

            // Both buttons are active only while online, and the download button is switched off
            // again for a clip that existClipInDB reports as fully downloaded.
            if (NetworkManager.checkInternet()) {  /* 인터넷이 연결되어 있다면 */
                playButton.setActivated(true);
                downButton.setActivated(true);

                /* DB에 파일이 있으면 다운로드 버턴 비활성화 */
                if (existClipInDB(bean.getClId())) {
                    downButton.setActivated(false);
                }
            } else {
                playButton.setActivated(false);
                downButton.setActivated(false);
            }

            // Download handlers are attached only when the button is active; the play handlers
            // below are attached on every bind.
            if (downButton.isActivated()) {
                downButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downContent(bean);
                    }
                });

                rlDownBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        downContent(bean);
                    }
                });
            }

            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playContent(bean);
                }
            });

            rlPlayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playContent(bean);
                }
            });
        }
    }

    /**
     * bean.getIndex() is the index assigned in initList, so the player's starting chapter depends
     * on the sort order in effect when the list was last rebuilt.
     */
    private void playContent(BeanAudioBookDetailIxs bean)
    {
        PlayerUtils.play(getActivity(),
                mBeanProductInfo.getAllowAge(),
                mBeanProductInfo.getBkId(),
                mBeanProductInfo.getPdId(),
                mBeanProductInfo.getProdNm(),
                mBeanProductBbInfo.getAuthor(),
                mBeanProductInfo.getFullImageUrl(),
                mBeanProductInfo.getPreListen(),
                bean.getIndex(), bWishBook);
    }

    private void downContent(BeanAudioBookDetailIxs bean)
    {
        // Asks for confirmation; "yes" downloads by product id only, and the chapter bean is not
        // passed on.
        DialogCommon.newInstance(getContext(), getString(R.string.alert_current_download), new DialogCommon.OnDialogButtonClickListener()
        {
            @Override
            public void onClickedPositive(Dialog dialog, Bundle data) {
                dialog.dismiss();

                AudienDownloadManager.downloadProduct(getActivity(), mBeanProductInfo.getPdId());
            }

            @Override
            public void onClickedNegative(Dialog dialog, Bundle data) { dialog.dismiss();   }

            @Override
            public void onCanceled(Dialog dialog, Bundle data) {
                dialog.dismiss();
            }

            @Override
            public void onCreated(DialogCommon dialogCommon, Bundle bundle) {
                dialogCommon.getBtnPositive().setText(getString(R.string.yes));
                dialogCommon.getBtnNegative().setText(getString(R.string.no));
            }
        }).show();
    }

    @Override
    public int getItemCount() {
        // Adds one footer row while pages remain; e.g. 10 items with currentPg 1 and totalPg 3
        // give a count of 11.
        if (currentPg < totalPg) {
            return mAdapter.size() + 1;
        }
        return mAdapter.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionFooter(position)) {
            return TYPE_MORE_VIEW;
        }
        return TYPE_LISTITEM;
    }

    /**
     * The footer sits just past the last chapter, at index mAdapter.size().
     */
    private boolean isPositionFooter(int position) { return position == mAdapter.size(); }


}
