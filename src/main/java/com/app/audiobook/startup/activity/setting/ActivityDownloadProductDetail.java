/*
 * Shows one audiobook product's chapter rows from the local Realm database and lets the user
 * download, pause and play them. onCreate reads the product id from the intent, opens mRealm and
 * fills the header. onResume registers this activity with the download manager and the active
 * player and rebuilds the list with refreshList; onPause unregisters it. A tap on a row goes to
 * actionPlayButton, which picks play, pause, resume or a new download from the row's
 * musicDownloadState and writes the new state back to Realm, while onDownload queues every chapter
 * still missing. Download and player callbacks redraw the adapter through the activity's handler,
 * and the footer button's activated state, recomputed from the rows, gates onDownload.
 */
package com.app.audiobook.startup.activity.setting;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.Interface.BaseRecyclerViewAdapterInterface;
import com.app.audiobook.startup.base.object.BaseActivity;
import com.app.audiobook.startup.base.object.BaseDialogPlayerActivity;
import com.app.audiobook.startup.base.object.BaseRecyclerViewAdapter;
import com.app.audiobook.startup.base.object.BaseViewHolder;
import com.app.audiobook.startup.base.widget.BaseTextView;
import com.app.audiobook.startup.databinding.ActivityDownloadProductDetailBinding;
import com.app.audiobook.startup.entry.database.DBIxInfo;
import com.app.audiobook.startup.entry.database.DBLibraryLoginInfo;
import com.app.audiobook.startup.entry.database.DBProductInfo;
import com.app.audiobook.startup.entry.player.BeanMusic;
import com.app.audiobook.startup.managers.NetworkManager;
import com.app.audiobook.startup.player.MusicPlayer;
import com.app.audiobook.startup.player.PlayerCenter;
import com.app.audiobook.startup.utils.AudienDownloadManager;
import com.app.audiobook.startup.utils.Comm_Prefs;
import com.app.audiobook.startup.utils.DBConnectModule;
import com.app.audiobook.startup.utils.PlayList;
import com.app.audiobook.startup.utils.StorageManager;
import com.app.audiobook.startup.utils.Utils;
import com.bumptech.glide.Glide;
import com.golshadi.majid.report.ReportStructure;
import com.golshadi.majid.report.listener.DownloadManagerListener;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as the list adapter's callback, the download listener and the music listener, so the
 * adapter, AudienDownloadManager and the player all call back into this one instance and share its
 * fields.
 */
public class ActivityDownloadProductDetail extends BaseDialogPlayerActivity implements DownloadManagerListener, BaseRecyclerViewAdapterInterface, MusicPlayer.OnMusicListener {
    /**
     * Intent extra key for the product id; a missing extra gives 0, and every Realm query here
     * filters on that id.
     */
    public static final String PROD_ID = "prod_id";
    /**
     * Message code that mUpdateHandler turns into a toast; it ignores any other code.
     */
    private static final int SHOW_TOAST = 69;
    ActivityDownloadProductDetailBinding binding = null;
    private Context mContext;
    private ConnectivityManager mConnectivityManager;
    private String mProdNm;
    private int mProdid;
    /**
     * Set by refreshList to the number of index rows for the product.
     */
    private int totalCount;
    /**
     * Set when a bulk download starts; while true, onDownload does nothing. It is cleared when a
     * data warning cancels, or when OnDownloadCompleted finds no row in state -100.
     */
    private boolean bTotalDownloadSelected = false;
    HashMap<Integer, Bundle> map = new HashMap<Integer, Bundle>();
    private DBProductInfo mProductInfo;
    /**
     * Guards startProgress so at most one delayed redraw is pending at a time.
     */
    private boolean isProgress = false;
    /**
     * Clip ids picked by onDownload for a bulk download; checkEnoughStorage and deleteContents
     * read it, and initOption clears it.
     */
    private ArrayList<Integer> list = new ArrayList<>();
    /**
     * Set by onMusicPause and cleared by onMusicStart and onMusicStop; actionPlayButton uses it to
     * resume the current track instead of rebuilding the playlist.
     */
    private boolean isPause = false;
    /**
     * Created with the activity, so it runs on the thread that built the activity; it shows the
     * "msg" string from the message data as a short toast.
     */
    private Handler mUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SHOW_TOAST) {
                String buf = msg.getData().getString("msg");
                Toast.makeText(mContext, buf, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Opened in initRealm and closed in onDestroy; the list's queries and its write transactions
     * go through this instance.
     */
    Realm mRealm;
    BaseRecyclerViewAdapter mAdapter;
    /**
     * The product's index rows in display order; refreshList replaces it, and onAction and
     * onDownload read it.
     */
    private RealmResults<DBIxInfo> mResult;
    private DBLibraryLoginInfo mLoginInfo;
    /**
     * Bound to the activity's thread; download callbacks post adapter redraws and state checks
     * through it.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and handed to the base class's container instead of
        // setContentView.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_download_product_detail, null, false);
        addContainerView(binding.getRoot());
        mContext = this;
        setTitle(getString(R.string.download));
        getLoginDataFromDB();

        mAdapter = new BaseRecyclerViewAdapter(this);
        // Read before Realm is opened; every query below filters by this id.
        mProdid = getIntent().getIntExtra(PROD_ID, 0);
        // Must run before the DBConnectModule calls, which all receive mRealm.
        initRealm();
        initRecyclerview();

        // mProductInfo stays null when no product row exists; actionPlayButton reads its name when
        // it resumes a download.
        if (DBConnectModule.dbHasProductInfo(mRealm, mProdid)) {
            mProductInfo = DBConnectModule.dbGetProductInfo(mRealm, mProdid);
        }
        // onAction reads mResult, so it runs here only when index rows exist.
        if (DBConnectModule.dbHasProductIndex(mRealm, mProdid)) {
            mResult = DBConnectModule.dbGetProductIndex(mRealm, mProdid, Sort.ASCENDING);
            onAction();
        }
        // onDownload only acts while llDownload is activated, a state set by refreshList,
        // checkDownloadAllButtonState and onDownload itself.
        binding.llDownload.setOnClickListener(view -> onDownload());
    }

    @Override
    protected void onBack() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance from initRealm; managed rows held in mResult or the adapter become
        // unusable after this.
        if (mRealm != null)
            mRealm.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so download callbacks reach this activity only while
        // it is resumed.
        AudienDownloadManager.getInstance(this).addOnDownloadManagerListener(this);
        // Registers on whichever player implementation is active; onPause makes the same choice so
        // the same instance is removed.
        if (PlayerCenter.getMusicPlayerType() == PlayerCenter.EXO_PLAYER)
            PlayerCenter.getExoInstance(this).addOnMusicListener(this);
        else
            PlayerCenter.getInstance(this).addOnMusicListener(this);
        mAdapter.notifyDataSetChanged();
        // Rows are re-read because download states may have changed while the activity was not
        // listening; onAction then redraws the header from the refreshed mResult.
        refreshList();
        onAction();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AudienDownloadManager.getInstance(this).removeOnDownloadManagerListener(this);
        if (PlayerCenter.getMusicPlayerType() == PlayerCenter.EXO_PLAYER)
            PlayerCenter.getExoInstance(this).removeOnMusicListener(this);
        else
            PlayerCenter.getInstance(this).removeOnMusicListener(this);
    }

    /**
     * Looks up the login record whose paId equals the stored login id; mLoginInfo stays null when
     * the stored id is empty or no record matches.
     */
    private void getLoginDataFromDB() {
        Comm_Prefs pref = Comm_Prefs.getInstance(this);
        String paId = pref.getLoginData();
        if (!TextUtils.isEmpty(paId)) {
            RealmResults<DBLibraryLoginInfo> realmResults = Realm.getDefaultInstance().where(DBLibraryLoginInfo.class).equalTo("paId", paId).findAll();
            if (realmResults.size() > 0) {
                mLoginInfo = realmResults.first();
            }
        }
    }

    private void initRecyclerview() {
        // The adapter asks this activity for view holders, binding, view type and item count.
        mAdapter.setAction(this);
        binding.rvRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.rvRecyclerview.setAdapter(mAdapter);

    }

    private void initRealm() {
        mRealm = Realm.getDefaultInstance();
    }

    /**
     * Loads the cover from the jpg file, else the png file, in the download directory into
     * ivBookCover with Glide. When neither exists, image state is not 1, 2, 8, -4 or -100, and the
     * product has at least one index row, it asks the download manager to retry the image and
     * marks state 1 on success.
     */
    private void initImage(Realm realm, DBProductInfo dbProductInfo) {
        String s = String.format(getString(R.string.format_file_name_jpg), dbProductInfo.getProdId());
        // The jpg path is built by appending the name to the directory path, while the png path
        // goes through the getDirectoryPath(name) overload; the jpg name uses the product row's
        // id, the png name uses mProdid.
        String filePath = AudienDownloadManager.getDirectoryPath() + s;
        File file = new File(filePath);
        if (file.exists()) {
            Glide.with(this).load(Uri.fromFile(file)).asBitmap().into(binding.ivBookCover);
        } else {
            s = AudienDownloadManager.getDirectoryPath(String.format(getString(R.string.format_file_name_png), mProdid));
            file = new File(s);
            if (file.exists()) {
                Glide.with(this).load(Uri.fromFile(file)).asBitmap().into(binding.ivBookCover);
            } else {
                if (dbProductInfo.getImageDownloadState() != 1
                        && dbProductInfo.getImageDownloadState() != 2
                        && dbProductInfo.getImageDownloadState() != 8) {
                    // The retry is only attempted for a product that has at least one index row in
                    // this Realm.
                    DBIxInfo dbIxInfo = realm.where(DBIxInfo.class).equalTo("pdId", dbProductInfo.getProdId()).findFirst();
                    if (dbIxInfo != null) {
                        if (dbProductInfo.getImageDownloadState() != -4 &&
                                dbProductInfo.getImageDownloadState() != -100 &&
                                dbProductInfo.getImageDownloadState() != 1) {
                            AudienDownloadManager.actionRetryImageDownload(this, mProdid,
                                    new AudienDownloadManager.OnContentsDownloadListener() {
                                        @Override
                                        public void onSuccess(String filePath) {
                                            // Writes through mRealm, and Realm instances are bound
                                            // to the thread that opened them, so this callback has
                                            // to arrive on the activity's thread.
                                            mRealm.beginTransaction();
                                            dbProductInfo.setImageDownloadState(1);
                                            mRealm.commitTransaction();
                                        }

                                        @Override
                                        public void onError() {

                                        }
                                    });
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the header from the product row of the first entry in mResult; an empty result leaves
     * the header untouched, and mResult must already be set.
     */
    private void onAction() {
        if (mResult.size() > 0) {
            DBIxInfo dbIxInfo;
            DBProductInfo bookInfo;
            dbIxInfo = mResult.get(0);
            bookInfo = mRealm.where(DBProductInfo.class)
                    .equalTo("prodId", dbIxInfo.getPdId())
                    .findFirst();
            initImage(mRealm, bookInfo);
            mProdNm = bookInfo.getProdNm();
            binding.tvMainTitle.setText(bookInfo.getProdNm());
            binding.tvSubTitle.setText(bookInfo.getSubTitle());
            binding.tvWriter.setText(bookInfo.getAuthor());
            binding.tvPublishingHouse.setText(bookInfo.getPublisher());
            // The product size is printed as stored with an "MB" suffix, e.g. 120 gives "120MB";
            // rows instead divide byte counts by 1024 twice.
            binding.tvBookSize.setText(String.format("%dMB", bookInfo.getFileSize()));
            binding.tvBookTime.setText(String.valueOf(bookInfo.getClRts()));
        }
    }

    /**
     * Rebuilds the adapter from Realm and sets the footer's enabled look from how many rows still
     * need downloading.
     */
    private void refreshList() {
        int checkUnDownloadCount = 0;
        mAdapter.clear();
        // Rows are first ordered by ixSeq.
        mResult = mRealm.where(DBIxInfo.class)
                .equalTo("pdId", mProdid)
                .findAllSorted("ixSeq", Sort.ASCENDING);

        // Counted before any re-query; the re-query uses the same filter, so the count does not
        // change.
        totalCount = mResult.size();

        // If any row has ixSeq 0, the sequence cannot order the list, so rows are re-read ordered
        // by clId and the scan stops at the first such row.
        for (int i = 0; i < mResult.size(); i++) {
            DBIxInfo dbIxInfo = mResult.get(i);
            if (dbIxInfo.getIxSeq() == 0) {
                mResult = mRealm.where(DBIxInfo.class)
                        .equalTo("pdId", mProdid)
                        .findAllSorted("clId", Sort.ASCENDING);
                break;
            }
        }

        for (int i = 0; i < mResult.size(); i++) {
            DBIxInfo dbIxInfo = mResult.get(i);
            mAdapter.add(dbIxInfo);
            // isDownloading queries Realm again for each row. When some row is in -100, only rows
            // in -200, -1 or -2 count as missing; otherwise every row not in state 1 counts.
            // Example: states 1, -4, -2 with no -100 give 2, so the button is enabled; states
            // -100, 1, -4 give 0, so it is disabled.
            if (isDownloading()) {
                if (dbIxInfo.getMusicDownloadState() == -200
                        || dbIxInfo.getMusicDownloadState() == -1
                        || dbIxInfo.getMusicDownloadState() == -2) {
                    checkUnDownloadCount++;
                }
            } else {
                if (dbIxInfo.getMusicDownloadState() != 1) {
                    checkUnDownloadCount++;
                }
            }
        }

        // With nothing left to download, the footer is deactivated and drawn with the disabled
        // colours and icon.
        if (checkUnDownloadCount == 0) {
            binding.llDownload.setActivated(false);
            binding.llFooter.setBackgroundColor(ContextCompat.getColor(mContext, R.color.edit_delete_button_disable));
            binding.tvAllDownload.setTextColor(ContextCompat.getColor(mContext, R.color.edit_delete_button_text_disable));
            binding.ivDownload.setImageResource(R.drawable.btn_download_disable);
        } else {
            binding.llDownload.setActivated(true);
            binding.llFooter.setBackgroundColor(ContextCompat.getColor(mContext, R.color.edit_delete_button_enable));
            binding.tvAllDownload.setTextColor(ContextCompat.getColor(mContext, R.color.edit_delete_button_text_enable));
            binding.ivDownload.setImageResource(R.drawable.btn_download);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        // Being offline overrides the count and always leaves the footer disabled.
        if (!NetworkManager.checkInternet()) {
            binding.llDownload.setActivated(false);
            binding.llFooter.setBackgroundColor(ContextCompat.getColor(mContext, R.color.edit_delete_button_disable));
            binding.tvAllDownload.setTextColor(ContextCompat.getColor(mContext, R.color.edit_delete_button_text_disable));
            binding.ivDownload.setImageResource(R.drawable.btn_download_disable);
        }
    }

    /**
     * Sets the row's icon, progress bar and status label from its download state; both the
     * download area and the right button route taps to actionPlayButton.
     */
    private void onBindViewNormalModeHolder(BaseViewHolder holder, final DBIxInfo db, final int position) {
        ImageView ivPlay = holder.getView(R.id.btn_play);
        ProgressBar progressBar = holder.getView(R.id.progress_bar);
        BaseTextView tvDownloadStatus = holder.getView(R.id.tv_download_status);
        BaseTextView tvNumber = holder.getView(R.id.tv_table_contents_number);
        BaseTextView tvlist = holder.getView(R.id.tv_table_contents_list);
        View layoutDownload = holder.getView(R.id.layout_download);
        View rightButton = holder.getView(R.id.view_right_button);
        View rlCheckbox = holder.getView(R.id.rl_checkbox);
        rlCheckbox.setVisibility(View.GONE);
        ivPlay.setVisibility(View.VISIBLE);
        //download
        layoutDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionPlayButton(db, position);
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionPlayButton(db, position);
            }
        });

        // Positive states are downloaded rows: the play icon is set unless something is playing,
        // and updatePlayButtonImage later picks the final icon.
        if (db.getMusicDownloadState() > 0) {
            if (!PlayerCenter.isPlaying(this))
                ivPlay.setImageResource(R.drawable.player_btn_splay);
            progressBar.setVisibility(View.INVISIBLE);
            tvDownloadStatus.setVisibility(View.GONE);
            tvlist.setTextColor(getResources().getColor(R.color.main_text_color_2));
            tvNumber.setTextColor(getResources().getColor(R.color.main_text_color_2));
        } else {
            // Offline, a row that is not downloaded gets the disabled icon and loses the download
            // area's listener; the right button keeps its listener, and the early return skips the
            // state styling below.
            if (!NetworkManager.checkInternet()) {
                ivPlay.setImageResource(R.drawable.cont_btn_down_disable);
                ivPlay.setActivated(false);
                layoutDownload.setOnClickListener(null);
                progressBar.setVisibility(View.INVISIBLE);
                tvDownloadStatus.setVisibility(View.GONE);
                return;
            }
            // States -4 and -100 show the pause icon, a visible progress bar and the stop label;
            // -4 also resets the bar to 0.
            if (db.getMusicDownloadState() == -4 || db.getMusicDownloadState() == -100) {
                ivPlay.setImageResource(R.drawable.cont_ico_pause);
                progressBar.setVisibility(View.VISIBLE);
                tvDownloadStatus.setVisibility(View.VISIBLE);
                tvDownloadStatus.setText(getString(R.string.str_download_download_stop));
                tvlist.setTextColor(getResources().getColor(R.color.main_text_color_2));
                tvNumber.setTextColor(getResources().getColor(R.color.main_text_color_2));
                if (db.getMusicDownloadState() == -4) {
                    progressBar.setProgress(0);
                }
            } else if (db.getMusicDownloadState() == -200) {
                ivPlay.setImageResource(R.drawable.cont_ico_down);
                progressBar.setVisibility(View.VISIBLE);
                tvDownloadStatus.setVisibility(View.VISIBLE);
                tvDownloadStatus.setText(getString(R.string.str_download_download_keep_going));
                tvlist.setTextColor(getResources().getColor(R.color.main_text_color_2));
                tvNumber.setTextColor(getResources().getColor(R.color.main_text_color_2));
                progressBar.setProgress(0);
            } else {
                ivPlay.setImageResource(R.drawable.player_btn_down);
                progressBar.setVisibility(View.INVISIBLE);
                tvDownloadStatus.setVisibility(View.INVISIBLE);
                tvlist.setTextColor(getResources().getColor(R.color.main_text_color_4));
                tvNumber.setTextColor(getResources().getColor(R.color.main_text_color_4));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, which matches getItemViewType returning 0.
        return BaseViewHolder.newInstance(this, R.layout.listitem_download_product_detail, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder simpleItemViewHolder = (BaseViewHolder) holder;
        DBIxInfo db = (DBIxInfo) mAdapter.get(position);
        BaseTextView textview_table_contents_Number = (BaseTextView) simpleItemViewHolder.getView(R.id.tv_table_contents_number);
        BaseTextView textview_table_contents_List = (BaseTextView) simpleItemViewHolder.getView(R.id.tv_table_contents_list);
        ImageView ivPlay = simpleItemViewHolder.getView(R.id.btn_play);
        ProgressBar progressBar = simpleItemViewHolder.getView(R.id.progress_bar);
        BaseTextView tvDownloadStatus = (BaseTextView) simpleItemViewHolder.getView(R.id.tv_download_status);
        ivPlay.setActivated(true);

        int state = db.getMusicDownloadState();

        // The label counts from 1 by adapter position, e.g. position 0 gives "1회", not from ixSeq.
        textview_table_contents_Number.setText(String.format("%d회", position + 1));
        textview_table_contents_List.setText(db.getIxDesc());
        // Clip size is converted from bytes with integer division, e.g. 5,242,880 gives 5MB and
        // 1,500,000 gives 1MB.
        simpleItemViewHolder.setText(R.id.tv_filesize_and_playtime, String.format("%dMB | %s", db.getClSize() / 1024 / 1024, db.getClRts()));
        if (state > 0) {
            textview_table_contents_List.setTextColor(getResources().getColor(R.color.main_text_color_2));
            textview_table_contents_Number.setTextColor(getResources().getColor(R.color.main_text_color_2));
        } else {
            textview_table_contents_List.setTextColor(getResources().getColor(R.color.main_text_color_4));
            textview_table_contents_Number.setTextColor(getResources().getColor(R.color.main_text_color_4));
        }

        // The progress bar and status stay visible only for these download states;
        // onBindViewNormalModeHolder may still override them.
        if (state != -200
                && state != -100
                && state != -4
                && state != -3
                && state != -2
                && state != -1) {
            progressBar.setVisibility(View.INVISIBLE);
            tvDownloadStatus.setVisibility(View.INVISIBLE);
        }

        onBindViewNormalModeHolder(simpleItemViewHolder, db, position);

        // After the normal-mode binding, downloaded rows take their play or pause icon from the
        // player, and other rows set the stored download bytes as progress against a maximum of
        // 100.
        if (state > 0) {
            updatePlayButtonImage(db, ivPlay);
        } else {
            int progress = db.getMusicDownloadBytes();
            progressBar.setMax(100);
            progressBar.setProgress(progress);
        }
        // Dragging is re-enabled only when no row of the product is in state -100.
        if (!isDownloading()) {
            setDragTouchEnable(true);
            setAllowDragView(true);
        }
    }

    /**
     * True when any index row of this product is in state -100; it queries Realm on every call.
     */
    private boolean isDownloading() {
        RealmResults<DBIxInfo> results = mRealm.where(DBIxInfo.class)
                .equalTo("pdId", mProdid)
                .equalTo("musicDownloadState", -100)
                .findAll();

        if (results.size() != 0)
            return true;
        else
            return false;
    }

    /**
     * With a non-empty playlist, the row matching the current track's product and clip gets the
     * pause icon while playing and the play icon otherwise; other rows get the play icon. An empty
     * playlist or no current track leaves the icon unchanged.
     */
    private void updatePlayButtonImage(DBIxInfo db, ImageView ivPlay) {
        PlayList store = PlayList.getInstance(this);
        if (store.size() > 0) {
            BeanMusic music = store.getMusic();
            if (null == music) {
                return;
            }
            if (db.getPdId() == music.getProdId() && db.getClId() == music.getClipId()) {
                if (PlayerCenter.isPlaying(this)) {
                    ivPlay.setImageResource(R.drawable.player_btn_spause);
                } else {
                    ivPlay.setImageResource(R.drawable.player_btn_splay);
                }
            } else {
                ivPlay.setImageResource(R.drawable.player_btn_splay);
            }
        }
    }

    /**
     * Rebuilds the shared playlist from all of the product's rows and starts the track at the
     * tapped position in download-only mode.
     */
    private void localPlay(int position) {
        RealmResults<DBIxInfo> results = mRealm.where(DBIxInfo.class)
                .equalTo("pdId", mProdid)
                .findAllSorted("ixSeq");

        for (int i = 0; i < results.size(); i++) {
            DBIxInfo dbIxInfo = results.get(i);
            if (dbIxInfo.getIxSeq() == 0) {
                results = mRealm.where(DBIxInfo.class)
                        .equalTo("pdId", mProdid)
                        .findAllSorted("clId", Sort.ASCENDING);
                break;
            }
        }

        PlayList pl = PlayList.getInstance(this);
        // Clearing first makes the new entries start at index 0, matching the adapter.
        pl.clear();

        for (DBIxInfo dbIndex : results) {
            String mp3_path = String.format(getString(R.string.format_file_name_mp3), dbIndex.getPdId(), dbIndex.getClId());
            File mp3File = new File(AudienDownloadManager.getDirectoryPath(mp3_path));
            // Every row shares pdId mProdid, so this finds the same product each time.
            DBProductInfo dbProduct = mRealm.where(DBProductInfo.class).equalTo("prodId", dbIndex.getPdId()).findFirst();
            String img_path = AudienDownloadManager.getDirectoryPath(String.format(getString(R.string.format_file_name_jpg), dbProduct.getProdId()));

            // Rows whose mp3 file exists are added with its absolute path; the rest are added with
            // a null path, so the playlist still has one entry per adapter row.
            if (mp3File.exists()) {
                Utils.addPlayList(
                        this,
                        dbIndex.getBkId(),
                        dbIndex.getClId(),
                        dbIndex.getPdId(),
                        dbProduct.getProdNm(),
                        dbIndex.getIxDesc(),
                        dbProduct.getAuthor(),
                        img_path,
                        dbProduct.getPreListen(),
                        dbIndex.getClRt(),
                        false,
                        false,
                        mp3File.getAbsolutePath());
            } else {
                Utils.addPlayList(
                        this,
                        dbIndex.getBkId(),
                        dbIndex.getClId(),
                        dbIndex.getPdId(),
                        dbProduct.getProdNm(),
                        dbIndex.getIxDesc(),
                        dbProduct.getAuthor(),
                        img_path,
                        dbProduct.getPreListen(),
                        dbIndex.getClRt(),
                        false,
                        false,
                        null);
            }
        }

        // Relies on the alignment above, e.g. tapping the third row (position 2) selects playlist
        // entry 2.
        BeanMusic music = PlayList.getInstance(this).getMusic(position);
        PlayList.getInstance(this).setPosition(position);
        PlayerCenter.setTrack(this, music);
        PlayerCenter.setPlayDownloadOnly(this, true);
    }

    @Override
    public int getItemCount() {
        // Returns the adapter's size, which is 0 for an empty list.
        if (mAdapter.size() != 0)
            return mAdapter.size();
        else return 0;
    }

    private int downloadImageFile(int productId, String url) {
        // The image is named with the jpg format and the product id, and addTask is always true
        // here.
        return AudienDownloadManager.downloadForPlayInfo(this,
                productId,
                String.format(getString(R.string.format_file_name_jpg), productId),
                url, true);
    }

    private int downloadMp3File(int productId, int clipId, String url, boolean addTask) {
        // The file name combines product and clip id with the mp3 format; the download manager's
        // int result is passed through.
        return AudienDownloadManager.downloadForPlayInfo(this, productId, String.format(getString(R.string.format_file_name_mp3), productId, clipId), url, addTask);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Queues every chapter still missing. It does nothing when a bulk download is already selected
     * or the footer is not activated.
     */
    public void onDownload() {
        if (!bTotalDownloadSelected) {
            if (binding.llDownload.isActivated()) {
                if (checkInternet()) {
                    list.clear();
                    // Collects the clip ids of rows in mResult whose state is not 1, -4 or -100.
                    for (DBIxInfo dbIxInfo : mResult) {
                        if (dbIxInfo.getMusicDownloadState() != 1
                                && dbIxInfo.getMusicDownloadState() != -4
                                && dbIxInfo.getMusicDownloadState() != -100) {
                            list.add(dbIxInfo.getClId());
                        }
                    }
                    // The storage check runs before bTotalDownloadSelected is set, so a failed
                    // check leaves the button usable again.
                    if (!checkEnoughStorage()) {
                        AudienDownloadManager.showNoEnoughMemory(this);
                        return;
                    }
                    bTotalDownloadSelected = true;

                    if (list.size() > 0) {
                        setDragTouchEnable(false);
                        setAllowDragView(false);

                        boolean isUsedData = Comm_Prefs.getInstance(this).isUsedData();
                        // If mobile data has not been allowed and WiFi is not connected,
                        // showWarningUsingDataDialog runs, and a true result cancels and clears
                        // the flag.
                        if (!isUsedData) {
                            if (!NetworkManager.checkConnectedWiFi()) {
                                boolean checkWarningValue = showWarningUsingDataDialog();
                                if (checkWarningValue) {
                                    bTotalDownloadSelected = false;
                                    return;
                                }
                            }
                        } else {
                            // With data allowed but no WiFi, only checkDataDownload's return value
                            // matters, since both listener callbacks are empty; false cancels.
                            if (!NetworkManager.checkConnectedWiFi()) {
                                boolean result = checkDataDownload(new BaseActivity.OnCheckerListener() {
                                    @Override
                                    public void onResultOK() {
                                    }

                                    @Override
                                    public void onResultError() {
                                    }
                                });
                                if (!result) {
                                    bTotalDownloadSelected = false;
                                    return;
                                }
                            }
                        }

                        for (int i = 0; i < list.size(); i++) {
                            // Each row is fetched again by product and clip id so the state change
                            // is written to a managed object.
                            DBIxInfo db = mRealm.where(DBIxInfo.class)
                                    .equalTo("pdId", mProdid)
                                    .equalTo("clId", list.get(i))
                                    .findFirst();
                            setDragTouchEnable(false);
                            setAllowDragView(false);
                            mRealm.beginTransaction();
                            // Each row gets its own transaction, and all of them are committed
                            // before the download manager is asked to continue.
                            db.setMusicDownloadState(-4);
                            mRealm.commitTransaction();
                        }
                        AudienDownloadManager.downloadNextIxFile(this);
                        // initOption clears list once the chosen rows have been marked.
                        initOption();
                        binding.llDownload.setActivated(false);
                        binding.llFooter.setBackgroundColor(ContextCompat.getColor(mContext, R.color.edit_delete_button_disable));
                        binding.tvAllDownload.setTextColor(ContextCompat.getColor(mContext, R.color.edit_delete_button_text_disable));
                        binding.ivDownload.setImageResource(R.drawable.btn_download_disable);
                    }
                } else {
                    // Shown only when checkInternet finds no active connected or connecting
                    // network.
                    Toast.makeText(this, getString(R.string.str_cannot_download_offline_mode), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * For each clip id in list, stops playback if that clip is the current local track, deletes
     * its mp3 and temp mp3 files, and resets the row to state -2 with 0 bytes and download id 0.
     * If no row of the product is then in a state above -1, the product and its rows are removed
     * and the activity finishes.
     */
    private void deleteContents() {
        if (list.size() > 0) {
            boolean isDownloaded = false;
            for (int i = 0; i < list.size(); i++) {
                // Expects a row for every clip id in list.
                DBIxInfo allOfmDBIxInfo = mRealm.where(DBIxInfo.class)
                        .equalTo("pdId", mProdid)
                        .equalTo("clId", list.get(i))
                        .findAll()
                        .first();
                int prodId = mProdid;
                int clId = allOfmDBIxInfo.getClId();

                PlayList pl = PlayList.getInstance(this);
                // Playback is stopped, and the playlist cleared, only when it is playing, local,
                // and on this exact product and clip.
                if (PlayerCenter.isPlaying(this)) {
                    if (PlayerCenter.isLocalPlay(this)) {
                        if (pl.getMusic() != null) {
                            BeanMusic music = pl.getMusic();
                            int playingProdId = music.getProdId();
                            int playingClipId = music.getClipId();
                            if (playingProdId == prodId && playingClipId == clId) {
                                PlayerCenter.stop(this);
                                pl.clear();
                            }
                        }
                    }
                }

                String filePath = AudienDownloadManager.getDirectoryPath(String.format(getString(R.string.format_file_name_mp3), prodId, clId));
                String tempFilePath = AudienDownloadManager.getDirectoryPath(String.format(getString(R.string.format_file_name_temp_mp3), prodId, clId));
                File file = new File(filePath);
                File tempFile = new File(tempFilePath);

                if (file.exists()) {
                    if (!file.delete()) {
                        Toast.makeText(this, "목차 파일 삭제 오류", Toast.LENGTH_SHORT).show();
                    }
                }

                if (tempFile.exists()) {
                    if (!tempFile.delete()) {
                        Toast.makeText(this, "목차 임시 파일 삭제 오류", Toast.LENGTH_SHORT).show();
                    }
                }
                // Each row is reset in its own transaction after its files are removed.
                mRealm.beginTransaction();
                allOfmDBIxInfo.setMusicDownloadState(-2);
                allOfmDBIxInfo.setMusicDownloadBytes(0);
                allOfmDBIxInfo.setMusicDownloadId(0);
                mRealm.commitTransaction();
            }

            RealmResults<DBIxInfo> results = mRealm.where(DBIxInfo.class)
                    .equalTo("pdId", mProdid)
                    .findAll();
            for (int i = 0; i < results.size(); i++) {
                int state = results.get(i).getMusicDownloadState();
                // Any state of 0 or above keeps the product, e.g. states -2, -2, 1 keep it, while
                // all -2 remove it.
                if (state > -1) {
                    isDownloaded = true;
                    break;
                }
            }

            if (!isDownloaded) {
                // deleteRealm runs inside executeTransaction because deleteFromRealm needs an open
                // write transaction; finish() is called in the same block.
                mRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        deleteRealm();
                        finish();
                    }
                });
            }
            mAdapter.notifyDataSetChanged();
        }
        // Runs even when list was empty, clearing it and rebuilding the rows.
        initOption();
        refreshList();
    }

    /**
     * Must be called inside a write transaction. It deletes the product row, then for each index
     * row deletes the cover jpg, the temp mp3, the mp3 and the row itself.
     */
    private void deleteRealm() {
        DBProductInfo dbBookInfo = mRealm
                .where(DBProductInfo.class)
                .equalTo("prodId", mProdid)
                .findFirst();
        dbBookInfo.deleteFromRealm();

        RealmResults<DBIxInfo> dbIxDownInfos = mRealm
                .where(DBIxInfo.class)
                .equalTo("pdId", mProdid)
                .findAll();
        for (int i = 0; i < dbIxDownInfos.size(); i++) {
            DBIxInfo temp = dbIxDownInfos.get(i);
            // The cover path is the same on every pass, so only the first pass finds a file to
            // delete.
            String filePath = AudienDownloadManager.getDirectoryPath(String.format(getString(R.string.format_file_name_jpg), temp.getPdId()));
            String mp3FilePath = AudienDownloadManager.getDirectoryPath(String.format(getString(R.string.format_file_name_mp3), temp.getPdId(), temp.getClId()));
            String tempfilePath = AudienDownloadManager.getDirectoryPath(String.format(getString(R.string.format_file_name_temp_mp3), temp.getPdId(), temp.getClId()));
            File tempFile = new File(tempfilePath);
            File file = new File(filePath);
            File mp3File = new File(mp3FilePath);

            if (file.exists()) {
                if (!file.delete()) {
                    Toast.makeText(this, "작품 파일 삭제 오류", Toast.LENGTH_SHORT).show();
                }
            }
            if (tempFile.exists()) {
                if (!tempFile.delete()) {
                    Toast.makeText(this, "목차 임시 파일 삭제 오류", Toast.LENGTH_SHORT).show();
                }
            }
            if (mp3File.exists()) {
                mp3File.delete();
            }
            dbIxDownInfos.get(i).deleteFromRealm();
        }
    }

    /**
     * Empties the bulk selection and redraws the rows.
     */
    private void initOption() {
        list.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMusicStart() {
        mAdapter.notifyDataSetChanged();
        isPause = false;
    }

    @Override
    public void onMusicStop() {
        isPause = false;
    }

    @Override
    public void onMusicStreaming() {

    }

    @Override
    public void onMusicPause() {
        mAdapter.notifyDataSetChanged();
        isPause = true;
    }

    @Override
    public void onMusicNext() {

    }

    @Override
    public void onMusicPrevious() {

    }

    @Override
    public void onPreparedError(int what, int extra) {

    }

    /**
     * Returns true when the active network is connected or connecting and false when there is no
     * active network; it also stores the manager in mConnectivityManager.
     */
    public boolean checkInternet() {
        mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
        boolean connected = false;
        if (info != null) {
            connected = mConnectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
        }
        return connected;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Applies refreshList's counting rule to the product's rows in Realm order, without rebuilding
     * the adapter and without the offline override.
     */
    private void checkDownloadAllButtonState() {
        int checkUnDownloadCount = 0;
        RealmResults<DBIxInfo> results = mRealm.where(DBIxInfo.class)
                .equalTo("pdId", mProdid)
                .findAll();

        for (int i = 0; i < results.size(); i++) {
            DBIxInfo dbIxInfo = results.get(i);
            if (isDownloading()) {
                if (dbIxInfo.getMusicDownloadState() == -200
                        || dbIxInfo.getMusicDownloadState() == -1
                        || dbIxInfo.getMusicDownloadState() == -2) {
                    checkUnDownloadCount++;
                }
            } else {
                if (dbIxInfo.getMusicDownloadState() != 1) {
                    checkUnDownloadCount++;
                }
            }
        }

        if (checkUnDownloadCount == 0) {
            binding.llDownload.setActivated(false);
            binding.llFooter.setBackgroundColor(ContextCompat.getColor(mContext, R.color.edit_delete_button_disable));
            binding.tvAllDownload.setTextColor(ContextCompat.getColor(mContext, R.color.edit_delete_button_text_disable));
            binding.ivDownload.setImageResource(R.drawable.btn_download_disable);
        } else {
            binding.llDownload.setActivated(true);
            binding.llFooter.setBackgroundColor(ContextCompat.getColor(mContext, R.color.edit_delete_button_enable));
            binding.tvAllDownload.setTextColor(ContextCompat.getColor(mContext, R.color.edit_delete_button_text_enable));
            binding.ivDownload.setImageResource(R.drawable.btn_download);
        }
    }

    /**
     * True only when every row of the product is in state 1; a product with no rows also gives
     * true, since the count stays 0.
     */
    private boolean checkAllIndexIsDownloaded() {
        boolean isDownloadFinished = false;
        RealmResults<DBIxInfo> results = mRealm.where(DBIxInfo.class)
                .equalTo("pdId", mProdid)
                .findAll();
        int checkUnDownloadCount = 0;
        for (int i = 0; i < results.size(); i++) {
            DBIxInfo dbIxInfo = results.get(i);
            if (dbIxInfo.getMusicDownloadState() != 1) {
                checkUnDownloadCount++;
            }
        }
        if (checkUnDownloadCount == 0) {
            isDownloadFinished = true;
        }
        return isDownloadFinished;
    }

    @Override
    public void OnDownloadStarted(long taskid) {
        Log.d("ActDownloaProdDetail", "onDownloadStarted : " + taskid);
        handler.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
        setDragTouchEnable(false);
        setAllowDragView(false);
    }

    @Override
    public void OnDownloadPaused(long taskid) {
        Log.d("ActDownloaProdDetail", "onDownloadPause : " + taskid);
        handler.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDownloadProcess(long taskid, double percent, long downloadedLength) {
        startProgress();
        setDragTouchEnable(false);
        setAllowDragView(false);
    }

    // Refreshes the list at most once every 500 ms while progress updates arrive
    private void startProgress() {
        // Progress calls that arrive while a redraw is pending are dropped; the pending redraw
        // still shows their effect because rows read their state from Realm when bound.
        if (!isProgress) {
            isProgress = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                    isProgress = false;
                }
            }, 500);
        }
    }

    @Override
    public void OnDownloadFinished(long taskid) {
        Log.d("ActDownloaProdDetail", "onDownloadFinished : " + taskid);
    }

    @Override
    public void OnDownloadRebuildStart(long taskid) {
        Log.d("ActDownloaProdDetail", "onDownloadRebuildStart : " + taskid);
    }

    /**
     * Opens its own default Realm for the lookup and closes it at the end. When the task's type
     * contains jpg, it copies the product row out and reloads the cover on the UI thread.
     */
    @Override
    public void OnDownloadRebuildFinished(long taskid) {
        Log.d("ActDownloaProdDetail", "onDownloadRebuildFinished : " + taskid);
        Realm realm = Realm.getDefaultInstance();
        ReportStructure reportStructure = AudienDownloadManager.getInstance(this).singleDownloadStatus((int) taskid);
        String path = reportStructure.name;
        String dataType = reportStructure.type;

        if (dataType != null) {
            if (dataType.contains("jpg") || dataType.contains("JPG")) {
                // copyFromRealm gives an unmanaged copy, which stays readable after realm.close()
                // and on another thread.
                DBProductInfo dbBookInfo = realm.copyFromRealm(realm.where(DBProductInfo.class).equalTo("prodId", mProdid).findFirst());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initImage(mRealm, dbBookInfo);
                    }
                });
            }
        }
        realm.close();
    }

    /**
     * Posts a redraw and reloads the cover when the finished task is an image. A second posted
     * check then runs, and when no row is in -100 it re-enables dragging, clears the bulk flag
     * and, if every row is downloaded, updates the footer and shows the all-done toast.
     */
    @Override
    public void OnDownloadCompleted(long taskid) {
        DBProductInfo dbBookInfo;
        Realm realm = Realm.getDefaultInstance();
        ReportStructure reportStructure = AudienDownloadManager.getInstance(this).singleDownloadStatus((int) taskid);
        String path = reportStructure.name;
        String dataType = reportStructure.type;

        handler.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });

        if (dataType != null && (dataType.contains("jpg") || dataType.contains("JPG"))) {
            dbBookInfo = realm.copyFromRealm(realm.where(DBProductInfo.class).equalTo("prodId", mProdid).findFirst());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initImage(mRealm, dbBookInfo);
                }
            });
        }

        realm.close();
        // Posted to the same handler as the earlier redraw, so it runs after that redraw.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isDownloading()) {
                    setDragTouchEnable(true);
                    setAllowDragView(true);
                    if (bTotalDownloadSelected) {
                        bTotalDownloadSelected = false;
                    }
                    if (checkAllIndexIsDownloaded()) {
                        checkDownloadAllButtonState();
                        // The toast goes through mUpdateHandler as a SHOW_TOAST message carrying
                        // its text under "msg".
                        Message msg = new Message();
                        msg.what = SHOW_TOAST;
                        Bundle data = new Bundle();
                        data.putString("msg", getString(R.string.str_download_all_done));
                        msg.setData(data);
                        mUpdateHandler.sendMessage(msg);
                    }
                }
            }
        });
    }

    @Override
    public void connectionLost(long taskid) {
        Log.d("ActDownloaProdDetail", "connectionLost : " + taskid);
        handler.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Downloaded rows play, pause or resume. For other rows, states -200, -1 and -2 start or
     * resume a download and set -4, while any other state pauses the task, sets -200 and lets the
     * manager move on.
     */
    private void actionPlayButton(DBIxInfo db, int position) {
        int state = db.getMusicDownloadState();

        // On the current track: playing pauses; paused with isPause resumes; otherwise the
        // playlist is rebuilt. A different clip, an empty playlist or no current track also
        // rebuilds it through localPlay.
        if (state > 0) {
            PlayList storage = PlayList.getInstance(ActivityDownloadProductDetail.this);
            BeanMusic music = storage.getMusic();
            if (storage.size() > 0 && music != null) {
                //same product
                if (db.getPdId() == music.getProdId() && db.getClId() == music.getClipId()) {
                    if (PlayerCenter.isPlaying(ActivityDownloadProductDetail.this)) {
                        PlayerCenter.pause(ActivityDownloadProductDetail.this);
                    } else {
                        if (isPause)
                            PlayerCenter.start(ActivityDownloadProductDetail.this);
                        else
                            localPlay(position);
                    }
                } else {
                    localPlay(position);
                }
            } else {
                localPlay(position);
            }
        } else {
            if (!NetworkManager.checkInternet()) {
                Toast.makeText(this, getString(R.string.str_cannot_download_offline_mode), Toast.LENGTH_SHORT).show();
                return;
            }

            // Same mobile-data checks as onDownload; cancelling here returns before any state
            // change.
            boolean isUseData = Comm_Prefs.getInstance(ActivityDownloadProductDetail.this).isUsedData();
            if (!isUseData) {
                if (!NetworkManager.checkConnectedWiFi()) {
                    boolean checkWarningValue = showWarningUsingDataDialog();
                    if (checkWarningValue) {
                        return;
                    }
                }
            } else {
                if (!NetworkManager.checkConnectedWiFi()) {
                    boolean result = checkDataDownload(new BaseActivity.OnCheckerListener() {
                        @Override
                        public void onResultOK() {
                        }

                        @Override
                        public void onResultError() {
                        }
                    });
                    if (!result) {
                        return;
                    }
                }
            }

            if (state == -200
                    || state == -1
                    || state == -2) {
                int downloadId = (int) db.getMusicDownloadId();
                // A stored task id above 0 resumes that task, passing the product name from
                // onCreate and the row description.
                if (downloadId > 0) {
                    try {
                        AudienDownloadManager.getInstance(ActivityDownloadProductDetail.this).startDownload(downloadId, mProductInfo.getProdNm(), db.getIxDesc());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Only new downloads check space, against this clip's size, e.g. clSize
                    // 30,000,000 with 20,000,000 bytes free shows the memory dialog and leaves the
                    // state unchanged.
                    if (db.getClSize() > StorageManager.getInstance(this).getAvailableBytes()) {
                        AudienDownloadManager.showNoEnoughMemory(this);
                        return;
                    }
                    // New single-clip downloads are always requested with addTask set to true.
                    downloadMp3File(db.getPdId(), db.getClId(), db.getFileUrl(), true);
                }
                mRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // The redraw request made inside the transaction only takes effect on a
                        // later layout pass.
                        db.setMusicDownloadState(-4);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                // This branch covers the remaining non-positive states, such as -4 and -100.
                long downloadId = db.getMusicDownloadId();
                if (downloadId > 0) {
                    AudienDownloadManager.getInstance(ActivityDownloadProductDetail.this).pauseDownload((int) downloadId);
                }
                mRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        db.setMusicDownloadState(-200);
                        mAdapter.notifyDataSetChanged();
                    }
                });
                // Called after the pause is committed, so the manager sees this row in -200.
                AudienDownloadManager.downloadNextIxFile(ActivityDownloadProductDetail.this);
            }
        }
        // Runs for every path that did not return early, so the footer and rows match the new
        // state.
        refreshList();
    }

    /**
     * Adds up clSize for listed rows in a state below 1 and returns false when the sum is at least
     * the free bytes; an empty list returns true. Example: 40MB plus 50MB against 100MB free
     * passes, but against exactly 90MB it fails.
     */
    private boolean checkEnoughStorage() {
        long size = 0;
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                DBIxInfo db = mRealm.where(DBIxInfo.class)
                        .equalTo("pdId", mProdid)
                        .equalTo("clId", list.get(i))
                        .findFirst();
                if (db.getMusicDownloadState() < 1)
                    size = size + (long) db.getClSize();
            }
            if (size >= StorageManager.getInstance(this).getAvailableBytes()) {
                return false;
            }
        }
        return true;
    }
}
