/*
 * Shows the table of contents of the product that is current in the shared PlayList, as a
 * RecyclerView with one header row followed by text rows and bookmark rows. onStart builds a new
 * adapter and fills it from the server when a network is present, or from stored Realm DBIxInfo
 * rows when it is not. The activity itself creates and binds the adapter's view holders, and row
 * taps move the PlayList position and pass a track or seek to PlayerCenter before closing the
 * screen. While resumed it listens to the active player, so start, stop and pause redraw the
 * header and all rows.
 */
package com.app.audiobook.startup.activity.player;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.Interface.BaseRecyclerViewAdapterInterface;
import com.app.audiobook.startup.base.object.BaseDialogPlayerActivity;
import com.app.audiobook.startup.base.object.BaseRecyclerViewAdapter;
import com.app.audiobook.startup.base.object.BaseViewHolder;
import com.app.audiobook.startup.databinding.ActivityPlayerProductBinding;
import com.app.audiobook.startup.dialog.DialogCommon;
import com.app.audiobook.startup.entry.BeanLibraryLoginInfo;
import com.app.audiobook.startup.entry.audioBookDetail.BeanAudioBookDetailIxs;
import com.app.audiobook.startup.entry.database.DBIxInfo;
import com.app.audiobook.startup.entry.database.DBLibraryLoginInfo;
import com.app.audiobook.startup.entry.player.BeanMusic;
import com.app.audiobook.startup.player.MusicPlayer;
import com.app.audiobook.startup.player.PlayerCenter;
import com.app.audiobook.startup.retrofit.ApiConstant;
import com.app.audiobook.startup.retrofit.ApiManager;
import com.app.audiobook.startup.retrofit.data.BeanEmptyModel;
import com.app.audiobook.startup.retrofit.data.product.BeanProductItem;
import com.app.audiobook.startup.retrofit.data.product.BeanProductItemIndex;
import com.app.audiobook.startup.retrofit.interfaces.IHttpListener;
import com.app.audiobook.startup.utils.AudienDownloadManager;
import com.app.audiobook.startup.utils.AuthUtils;
import com.app.audiobook.startup.utils.Comm_Prefs;
import com.app.audiobook.startup.utils.PlayList;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ActivityPlayerProduct extends BaseDialogPlayerActivity implements BaseRecyclerViewAdapterInterface, MusicPlayer.OnMusicListener
{
    public static final String args_prod_id = "args_prod_id";

    /**
     * View types from getItemViewType: position 0 is the header; online, index type 1 maps to list
     * rows and type 2 to bookmark rows, while offline every other row is a list row.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_LIST = 1;
    public static final int TYPE_BOOKMARK = 2;

    /**
     * Opened in onCreate and closed in onDestroy; used for the offline rebuild and for the per-row
     * download lookups.
     */
    private Realm mRealm;

    private ConnectivityManager mConnectivityManager; // 네트워크 사용가능 체크
    private BaseRecyclerViewAdapter mAdapter;
    /**
     * Product id of the PlayList's current music, set in onStart; it keys the Realm queries and is
     * part of the downloaded file name.
     */
    private int pdId = 0;

    /**
     * Number of type-1 rows shown in the header; only httpGetIxList resets and increments it.
     */
    private int ixs_count = 0;
    /**
     * Set from the product detail response: true only when purchaseYn equals "Y".
     */
    private boolean isPurchase = false;

    ActivityPlayerProductBinding binding = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and attach set to false, then handed to addContainerView instead
        // of setContentView.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_player_product, null, false);
        addContainerView(binding.getRoot());

        setTitle(getString(R.string.player_play_content));

        mRealm = Realm.getDefaultInstance();

        hiddenPlayer();
        setRecyclerViewEnableDrag(binding.rvRecyclerview);
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // Runs on every onStart, so each return to this screen creates a fresh adapter and the
        // rows are loaded again from scratch.
        initAction();

        // With an empty PlayList there is no current music to take a product id from, so the list
        // is left empty.
        if(PlayList.getInstance(this).size() <= 0)
            return;

        pdId = PlayList.getInstance(this).getMusic().getProdId();

        // Network state picks the source: the server index list when connected or connecting,
        // stored Realm rows otherwise.
        if(checkInternet())
            httpGetIxList(pdId);
        else
            realmIxList(pdId);
    }

    private void httpGetBookmark(final BeanAudioBookDetailIxs bean)
    {
        // Sends a bookmark delete request for this row's ixId using the stored login's paId and
        // userId. Result code 0 removes the row from the adapter; any other code, or a failure,
        // shows the server message in a toast.
        BeanLibraryLoginInfo loginInfo = AuthUtils.getInstance().getLoginDataFromDB(this);

        ApiManager.getInstance().getApiResponse(
                BeanEmptyModel.class,
                ApiManager.getInstance().getApiService(this).getBookmarkDelete(ApiConstant.getBaseApiParam(),
                        loginInfo.getPaId(),
                        loginInfo.getUserId(),
                        bean.getIxId()),
                new IHttpListener()
                {
                    @Override
                    public void onSuccess(int code, String msg, Object data)
                    {
                        if(code == 0)
                        {
                            mAdapter.remove(bean);
                        }
                        else
                        {
                            Toast.makeText(ActivityPlayerProduct.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg, Object data)
                    {
                        Toast.makeText(ActivityPlayerProduct.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    // 상품 상세 조회 후 구매 여부 저장
    private void httpGetDetailAudioBook(Context context, final int prodId)
    {
        // Requests the product detail for prodId. Only a code-0 response with a non-null
        // mUserProdBox changes isPurchase; failures leave it unchanged.
        BeanLibraryLoginInfo loginInfo = AuthUtils.getInstance().getLoginDataFromDB(this);

        ApiManager.getInstance().getApiResponse(BeanProductItem.class,
                ApiManager.getInstance().getApiService(context).getProductDetail(
                        ApiConstant.getBaseApiParam(),
                        loginInfo.getPaId(),
                        loginInfo.getUserId(),
                        prodId), new IHttpListener()
                {
                    @Override
                    public void onSuccess(int code, String msg, Object data)
                    {
                        if(code == 0)
                        {
                            BeanProductItem item = (BeanProductItem) data;

                            if (item.mUserProdBox != null)
                            {
                                String purchaseYn = item.mUserProdBox.purchaseYn;
                                // TextUtils.equals treats null as unequal, so a missing purchaseYn
                                // gives false.
                                isPurchase = TextUtils.equals(purchaseYn, "Y");
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg, Object data)
                    {
                    }
                });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mRealm.close();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Refreshes the header text on every resume, because the current track may have changed
        // while the screen was hidden.
        refreshHeader();

        // The listener goes to whichever backend PlayerCenter reports now, and onPause removes it
        // from the same backend, so player callbacks arrive only while the screen is resumed.
        if(PlayerCenter.getMusicPlayerType() == PlayerCenter.EXO_PLAYER)
        {
            PlayerCenter.getExoInstance(this).addOnMusicListener(this);
        }
        else
        {
            PlayerCenter.getInstance(this).addOnMusicListener(this);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        if(PlayerCenter.getMusicPlayerType() == PlayerCenter.EXO_PLAYER)
        {
            PlayerCenter.getExoInstance(this).removeOnMusicListener(this);
        }
        else
        {
            PlayerCenter.getInstance(this).removeOnMusicListener(this);
        }
    }

    /**
     * Offline rebuild: clears the adapter and adds one row per stored DBIxInfo of this product,
     * ordered by clId. Each row is filled from the stored bkId, ixDesc, clId, clRt, clRts and
     * clSize values, with the other constructor arguments set to zero or null.
     */
    private void realmIxList(int pdId)
    {
        // 가이드상품 리스트 설정
        mAdapter.clear();

        // 데이터베이스로 ix 리스트를 다시 구성
        RealmResults<DBIxInfo> resultsDbIx = mRealm.where(DBIxInfo.class)
                .equalTo("pdId", pdId)
                .findAllSorted("clId");

        for(DBIxInfo dbIxInfo : resultsDbIx)
        {
            BeanAudioBookDetailIxs ixInfo = new BeanAudioBookDetailIxs(0
                    , dbIxInfo.getBkId()
                    , 0
                    , 0
                    , dbIxInfo.getIxDesc()
                    , null
                    , dbIxInfo.getClId()
                    , 0
                    , 1
                    , dbIxInfo.getClRt()
                    , dbIxInfo.getClRts()
                    , dbIxInfo.getClSize()
                    , null
                    , null
                    , null
                    , null
                    , 0
                    , null
                    , null
                    , null
                    , null);

            // Bookmark rows are dropped when the logged-in library does not support them;
            // httpGetIxList applies the same filter to server rows.
            if(isSupportBookmark() == false && ixInfo.getIxType() == 2)
                continue;

            mAdapter.add(ixInfo);
        }
        mAdapter.notifyDataSetChanged();
    }

    // 로그인된 기관의 책갈피 지원 여부
    private boolean isSupportBookmark()
    {
        // Defaults to true, so with no saved login id, or no matching DBLibraryLoginInfo row,
        // bookmarks count as supported.
        boolean isSupport = true;

        String paId = Comm_Prefs.getInstance(this).getLoginData();
        if(TextUtils.isEmpty(paId) == false)
        {
            RealmResults<DBLibraryLoginInfo> libraryLoginInfos = Realm.getDefaultInstance().where(DBLibraryLoginInfo.class).equalTo("paId", paId).findAll();
            if(libraryLoginInfos.size() > 0)
            {
                DBLibraryLoginInfo loginInfo = libraryLoginInfos.first();
                int svcType = loginInfo.getSvcType();
                // Only these two service types turn bookmarks off; every other svcType keeps them.
                isSupport = !(svcType == DBLibraryLoginInfo.SERVICE_TYPE_NON_MEMBER || svcType == DBLibraryLoginInfo.SERVICE_TYPE_RECOMMENDED_SERVICE); // svcType이 2 또는 4인 경우 false
            }
        }

        return isSupport;
    }

    /* 상품 목차 리스트 조회 */
    private void httpGetIxList(final int pdId)
    {
        // Fetches the full index list of pdId with fixed extra arguments, including
        // Integer.MAX_VALUE and 1. A code-0 response replaces the adapter's contents; a failure
        // leaves the list as it was.
        BeanLibraryLoginInfo loginInfo = AuthUtils.getInstance().getLoginDataFromDB(ActivityPlayerProduct.this);

        ApiManager.getInstance().getApiResponse(
                BeanProductItemIndex.class,
                ApiManager.getInstance().getApiService(ActivityPlayerProduct.this).getProductDetailIndex(
                        ApiConstant.getBaseApiParam(),
                        loginInfo.getPaId(),
                        loginInfo.getUserId(),
                        pdId,
                        true,
                        Integer.MAX_VALUE,
                        1,
                        "IX000001"),
                new IHttpListener()
                {
                    @Override
                    public void onSuccess(int code, String msg, Object data)
                    {
                        if(code == 0)
                        {
                            BeanProductItemIndex result = (BeanProductItemIndex) data;

                            // Numbers the kept text rows 1, 2, 3 in order. Bookmark rows get no
                            // number. Example: types 1, 2, 1 give index 1 to the first row and
                            // index 2 to the third row, and ixs_count ends at 2.
                            AtomicInteger atomicPointer = new AtomicInteger(0);
                            mAdapter.clear();
                            ixs_count = 0;

                            for (int i = 0; i < result.mIndexList.size(); i++)
                            {
                                BeanAudioBookDetailIxs info = result.mIndexList.get(i);

                                if(isSupportBookmark() == false && info.getIxType() == 2)
                                    continue;

                                mAdapter.add(info);

                                switch (info.getIxType())
                                {
                                    case 1: // 지문
                                        info.setIndex(atomicPointer.incrementAndGet());
                                        ixs_count++; // 목차항목 카운트
                                        break;
                                    case 3: // 삭제
                                        // A type-3 row is added and then removed at once, so it
                                        // never stays in the list and never uses up a number.
                                        mAdapter.remove(info);
                                        break;
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg, Object data)
                    {
                    }
                }
        );
    }

    private void initAction()
    {
        mAdapter = new BaseRecyclerViewAdapter(this);
        mAdapter.setAction(this);

        binding.rvRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.rvRecyclerview.setAdapter(mAdapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        switch (viewType)
        {
            case TYPE_HEADER:
                return BaseViewHolder.newInstance(this, R.layout.header_player_product, parent);

            case TYPE_LIST:
                return BaseViewHolder.newInstance(this, R.layout.listitem_player_product, parent);

            case TYPE_BOOKMARK:
                return BaseViewHolder.newInstance(this, R.layout.listitem_player_product_bookmark, parent);
        }

        // Any other view type, such as the -1 from an unhandled ixType, gets null here.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        final BaseViewHolder baseViewHolder = (BaseViewHolder) holder;

        switch (getItemViewType(position))
        {
            case TYPE_HEADER:
            {
                TextView tv_count = (TextView) baseViewHolder.getView(R.id.tv_count);
                TextView tv_rt = (TextView) baseViewHolder.getView(R.id.tv_rt);

                // ixs_count is the number of text rows from the last server load.
                String total_index_count = String.format(getString(R.string.str_format_count), ixs_count); // 목차 갯수
                tv_count.setText(total_index_count);

                // 재생시간 총합산 초기화
                int totalRt = 0;

                // 온라인 상태에서는 지문 목차의 재생시간만 합산
                if(checkInternet())
                {
                    for (int i = 0; i < mAdapter.size(); i++)
                    {
                        BeanAudioBookDetailIxs indexAudioBookDetail = (BeanAudioBookDetailIxs) mAdapter.get(i);

                        if (indexAudioBookDetail.getIxType() == 1)
                        {
                            totalRt = totalRt + indexAudioBookDetail.getClRt();
                        }
                    }
                }
                else
                {
                    // Offline, every row's clRt is added in, with no type filter.
                    for (int i = 0; i < mAdapter.size(); i++)
                    {
                        BeanAudioBookDetailIxs indexAudioBookDetail = (BeanAudioBookDetailIxs) mAdapter.get(i);
                        totalRt = totalRt + indexAudioBookDetail.getClRt();
                    }
                }

                // clRt is divided by 1000 and shown as hours:minutes:seconds. Example: a total of
                // 3,725,400 gives 3725 seconds, which prints as 01:02:05.
                int totalTimeValue = totalRt / 1000;
                tv_rt.setText(String.format("%02d:%02d:%02d", totalTimeValue / 60 / 60, totalTimeValue / 60 % 60, totalTimeValue % 60));
            }
            break;

            case TYPE_LIST:
            {
                onBindListViewHolder(baseViewHolder, position - 1); // header
            }
            break;

            case TYPE_BOOKMARK:
            {
                onBindBookmarkViewHolder(baseViewHolder, position - 1); // header
            }
            break;
        }
    }

    @Override
    public int getItemCount()
    {
        // One extra slot for the header, so adapter item i appears at position i + 1; the binders
        // subtract 1 to map back.
        return mAdapter.size() + 1; // header
    }

    @Override
    public int getItemViewType(int position)
    {
        // Connectivity is checked on every call, so the same row can get a different type once the
        // network state changes.
        if (checkInternet())
        {
            if (position == 0)
                return TYPE_HEADER;
            else
            {
                BeanAudioBookDetailIxs info = (BeanAudioBookDetailIxs) mAdapter.get(position - 1);
                switch (info.getIxType())
                {
                    case 1: // 지문
                        return TYPE_LIST;
                    case 2: // 책갈피
                        return TYPE_BOOKMARK;
                    default: // 미구현
                        return -1;
                }
            }
        }
        else
        {
            if (position == 0)
                return TYPE_HEADER;
            else
            {
                switch (position)
                {
                    default: // 지문
                        return TYPE_LIST;
                }
            }
        }
    }

    private void refreshHeader()
    {
        // 플레이 이벤트 발생시 헤더 또한 업데이트
        BeanMusic bean = PlayList.getInstance(this).getMusic();
        // Copies the current music's subtitle, title and artist into the fixed header views above
        // the list; nothing changes when there is no current music.
        if (bean != null)
        {
            binding.tvIxName.setText(bean.getSubTitle());
            binding.tvBookName.setText(bean.getTitle());
            binding.tvArtist.setText(bean.getArtist());
        }
    }

    private void onBindBookmarkViewHolder(BaseViewHolder baseViewHolder, int position)
    {
        // Bookmark row: the time label shows clStart and jumps there when tapped; the delete icon
        // does nothing while offline.
        final BeanAudioBookDetailIxs bean = (BeanAudioBookDetailIxs) mAdapter.get(position);
        TextView tv_rt = (TextView) baseViewHolder.getView(R.id.tv_bookmark_rt);

        // 책갈피 삭제
        ImageView iv_delete = (ImageView) baseViewHolder.getView(R.id.iv_delete);
        iv_delete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(checkInternet() == false)
                    return;

                httpGetBookmark(bean);
            }
        });

        // clStart is shown as seconds here and multiplied by 1000 for the player. Example: 125
        // shows as 00:02:05 and seeks to 125000.
        tv_rt.setText(String.format("%02d:%02d:%02d", bean.getClStart() / 60 / 60, bean.getClStart() / 60 % 60, bean.getClStart() % 60));

        // 책갈피 이동
        tv_rt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                PlayList playList = PlayList.getInstance(ActivityPlayerProduct.this);

                BeanMusic bean2 = playList.getMusic();

                // 현재 플레이포지션과 상이한 포지션값을 획득할 경우
                if (bean.getClId() != bean2.getClipId())
                {
                    int position = 0;
                    for (int i = 0; i < playList.size(); i++)
                    {
                        BeanMusic music = playList.getMusic(i);
                        if (bean.getClId() == music.getClipId())
                        {
                            position = i;
                            break;
                        }
                    }
                    BeanMusic bean3 = playList.getMusic(position);
                    // The preview check decides between showing the limit dialog and switching
                    // track, starting at the bookmark time.
                    if (PlayerCenter.isPrelistenMusic(ActivityPlayerProduct.this, bean3, PlayerCenter.getCurrentPosition(ActivityPlayerProduct.this), position))
                    {
                        showMiriListenDialog();
                    }
                    else
                    {
                        playList.setPosition(position);
                        PlayerCenter.setTrack(ActivityPlayerProduct.this, bean3, bean.getClStart() * 1000);
                    }
                }
                else
                {
                    // 같은 클립이면 책갈피 위치로 이동
                    PlayerCenter.seekTo(ActivityPlayerProduct.this, bean.getClStart() * 1000);
                }
                
                // Runs after every branch above, so each tap on the time label redraws the rows
                // and closes the screen.
                mAdapter.notifyDataSetChanged();

                finish();
            }
        });
    }

    private void onBindListViewHolder(BaseViewHolder baseViewHolder, int position)
    {
        final BeanAudioBookDetailIxs bean = (BeanAudioBookDetailIxs) mAdapter.get(position);

        TextView tv_ix_name = (TextView) baseViewHolder.getView(R.id.tv_ix_name);
        TextView tv_product_count = (TextView) baseViewHolder.getView(R.id.tv_product_count);
        ImageView iv_on_off = (ImageView) baseViewHolder.getView(R.id.iv_on_off); //현재 목차 정보 표시

        tv_ix_name.setText(bean.getIxDesc()); // 목차명 설정

        // 목차 index 설정 (오프라인상태의 경우 리스트 위치로 대체)
        if(checkInternet())
        {
            String count = String.format(getString(R.string.str_format_product_count), bean.getIndex());
            tv_product_count.setText(count);
        }
        else
        {
            String count = String.format(getString(R.string.str_format_product_count), position + 1);
            tv_product_count.setText(count);
        }

        PlayList playList = PlayList.getInstance(this);
        BeanMusic music = playList.getMusic();

        // The marker shows only on the row whose clip id matches the current music and whose type
        // is 1. The icon reflects play or pause at bind time, which is why the player callbacks
        // redraw the whole list.
        if (music.getClipId() == bean.getClId() && bean.getIxType() == 1) //지문
        {
            iv_on_off.setVisibility(View.VISIBLE); // 현재 목차정보 표시

            if (PlayerCenter.isPlaying(ActivityPlayerProduct.this))
                iv_on_off.setImageResource(R.drawable.cont_ico_equa_on);
            else
                iv_on_off.setImageResource(R.drawable.cont_ico_equa_off);
        }
        else
        {
            iv_on_off.setVisibility(View.INVISIBLE); // 현재 목차정보가 아닌 경우 가린다
        }

        // Looked up on every bind to see whether this clip has a stored download record; null
        // means none was stored.
        final DBIxInfo dbIxInfo = mRealm.where(DBIxInfo.class)
                .equalTo("pdId", pdId)
                .equalTo("clId", bean.getClId())
                .findFirst();

        // 온라인 상태이면서 다운로드 전용 재생 설정이 아니면 서버로부터 획득한 값으로 동작한다
        if(checkInternet() && !PlayerCenter.isPlayDownloadOnly(this))
        {
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The saved progress is reset to 0 before another clip starts.
                    Comm_Prefs.getInstance(ActivityPlayerProduct.this).setPlayerLatestProgress(0L);

                    // 선택된 index의 번호를 획득
                    int index = bean.getIndex();

                    // 데이터베이스에 저장된 데이터 유효성검사(저장위치+파일명)
                    String fileName = String.format(getString(R.string.format_file_name_mp3), pdId, bean.getClId());
                    File file = new File(AudienDownloadManager.getDirectoryPath(fileName));

                    PlayList playList = PlayList.getInstance(ActivityPlayerProduct.this);

                    // 해당 데이터가 유효하지 않은 경우 Url정보로 스트리밍하도록 보정한다
                    if(dbIxInfo == null || dbIxInfo.getMusicDownloadState() <= 0 || file.exists() == false)
                    {
                        // 선택된 index의 번호로 BeanMusic 획득
                        BeanMusic music = playList.getMusic(index - 1);
                        music.setLocalPath(null); // 스트리밍 처리를 위함

                        // 미리듣기 제한 확인
                        if (PlayerCenter.isPrelistenMusic(ActivityPlayerProduct.this, music, PlayerCenter.getCurrentPosition(ActivityPlayerProduct.this), index - 1)) {
                            showMiriListenDialog();
                        }
                        else
                        {
                            // 다시 실행
                            playList.setPosition(index - 1);
                            PlayerCenter.setTrack(ActivityPlayerProduct.this, music);
                            mAdapter.notifyDataSetChanged(); // 목록 갱신

                            finish(); // 목차화면 종료
                        }
                    }
                    else
                    {
                        // 선택된 index의 번호로 BeanMusic 획득
                        BeanMusic music = playList.getMusic(index - 1);

                        // 다시 실행
                        playList.setPosition(index - 1);
                        PlayerCenter.setTrack(ActivityPlayerProduct.this, music);
                        mAdapter.notifyDataSetChanged(); // 목록 갱신

                        finish(); // 목차화면 종료
                    }
                }
            });
        }
        else // 오프라인 또는 다운로드 전용 재생에서는 데이터베이스 정보를 이용한다
        {
            // 데이터베이스에 저장된 데이터 유효성검사(저장위치+파일명)
            if(dbIxInfo != null)
            {
                if(dbIxInfo.getMusicDownloadState() > 0) // Music 다운로드가 이루어진 상태인 경우
                {
                    // Downloaded clips get their own text color and become tappable.
                    tv_ix_name.setTextColor(getResources().getColor(R.color.main_text_color_2));
                    baseViewHolder.itemView.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            Comm_Prefs.getInstance(ActivityPlayerProduct.this).setPlayerLatestProgress(0L);

                            // 다운로드된 파일이 있으면 해당 클립 위치로 재생한다
                            String fileName = String.format(getString(R.string.format_file_name_mp3), pdId, bean.getClId());
                            File file = new File(AudienDownloadManager.getDirectoryPath(fileName));
                            // The file is checked again at tap time, so a file deleted after
                            // binding shows a toast instead of starting playback.
                            if(file.exists())
                            {
                                PlayList playList = PlayList.getInstance(ActivityPlayerProduct.this);
                                ArrayList<BeanMusic> musicList = playList.getPlayList();

                                // 선택된 클립의 위치 검색 (없으면 리스트 크기)
                                int position = 0;
                                while (position < musicList.size() && musicList.get(position).getClipId() != bean.getClId())
                                {
                                    position++;
                                }

                                BeanMusic music;
                                // With no match, position equals the list size, and the music is
                                // taken from the index that moveToLast returns. Example: 5 entries
                                // and no match leave position at 5.
                                if (musicList.size() <= position)
                                {
                                    int endIndex = playList.moveToLast();
                                    music = playList.getMusic(endIndex);
                                }
                                else
                                {
                                    music = playList.getMusic(position);
                                }

                                // Points the entry at the downloaded file so playback reads it
                                // from disk.
                                music.setLocalPath(file.getAbsolutePath());

                                // 재생 위치 설정
                                playList.setPosition(position);
                                // 다시 실행
                                PlayerCenter.setTrack(ActivityPlayerProduct.this, music);

                                mAdapter.notifyDataSetChanged(); // 목록 갱신

                                finish(); // 목차화면 종료
                            }
                            else
                            {
                                Toast.makeText(ActivityPlayerProduct.this, "다운받은 파일이 없습니다.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                else // Music 다운로드가 이루어지지 않은상태의 경우
                {
                    // Undownloaded clips are shown in a different color and have any recycled click
                    // listener cleared here.
                    tv_ix_name.setTextColor(getResources().getColor(R.color.main_text_color_4));
                    baseViewHolder.itemView.setOnClickListener(null);
                }
            }
        }
    }

    private void showMiriListenDialog()
    {
        // Single-button notice with the str_mirilisten_only_possible_first_index text: the
        // negative button is hidden and the positive one just dismisses it.
        DialogCommon.newInstance(this,
                getString(R.string.str_mirilisten_only_possible_first_index),
                new DialogCommon.OnDialogButtonClickListener() {
                    @Override
                    public void onCreated(DialogCommon dialog, Bundle args) {
                        dialog.setNagativeButtonVisible(false);
                    }

                    @Override
                    public void onClickedPositive(Dialog dialog, Bundle args) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickedNegative(Dialog dialog, Bundle args) {}

                    @Override
                    public void onCanceled(Dialog dialog, Bundle args) {}
                }).show();
    }

    @Override
    public void onMusicStart()
    {
        // Start, stop and pause each refresh the header and rebind every row, so the marker and
        // its icon follow the player; the next, previous, streaming and error callbacks do nothing
        // here.
        refreshHeader();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMusicStop()
    {
        refreshHeader();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMusicPause()
    {
        refreshHeader();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMusicNext()
    {
    }

    @Override
    public void onMusicPrevious()
    {
    }

    @Override
    public void onMusicStreaming()
    {
    }

    @Override
    public void onPreparedError(int what, int extra)
    {
    }

    public boolean checkInternet()
    {
        // Fetches the service on each call and returns true only when an active network exists and
        // is connected or connecting. It is called during binding, type lookup and clicks, so rows
        // bound at different moments can disagree.
        mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();

        if (info != null)
            return mConnectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
        else
            return false;
    }

}
