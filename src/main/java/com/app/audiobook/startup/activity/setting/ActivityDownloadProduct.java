/*
 * Shows the downloaded audiobook products stored in Realm as a paged RecyclerView list, newest
 * download first, with a footer row that reveals more rows. onCreate wires the binding, Realm and
 * adapter, and then actionIntent may offer to re-download a product passed in the launch intent.
 * onResume rebuilds the list from Realm and refreshes the mini player and the total storage size.
 * Each product row picks a cover from the imageMap cache, from local jpg or png files, or from the
 * product detail API, and its play button loads the product's chapters into the PlayList and
 * starts the first downloaded one. Deletion works on the product ids held in list: after the user
 * confirms, deleteContents removes the files and Realm rows and the list is rebuilt.
 */
package com.app.audiobook.startup.activity.setting;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.Interface.BaseRecyclerViewAdapterInterface;
import com.app.audiobook.startup.base.Interface.IOnDataResponseListener;
import com.app.audiobook.startup.base.object.BasePlayerActivity;
import com.app.audiobook.startup.base.object.BaseRecyclerViewAdapter;
import com.app.audiobook.startup.base.object.BaseViewHolder;
import com.app.audiobook.startup.base.object.DropDownAnimation;
import com.app.audiobook.startup.base.widget.BaseTextView;
import com.app.audiobook.startup.databinding.ActivityDownloadProductBinding;
import com.app.audiobook.startup.dialog.DialogCommon;
import com.app.audiobook.startup.entry.BeanLibraryLoginInfo;
import com.app.audiobook.startup.entry.database.DBIxInfo;
import com.app.audiobook.startup.entry.database.DBProductInfo;
import com.app.audiobook.startup.entry.player.BeanMusic;
import com.app.audiobook.startup.firebase.AudienAnalytics;
import com.app.audiobook.startup.managers.NetworkManager;
import com.app.audiobook.startup.player.PlayerCenter;
import com.app.audiobook.startup.retrofit.ApiConstant;
import com.app.audiobook.startup.retrofit.ApiManager;
import com.app.audiobook.startup.retrofit.data.product.BeanProductItem;
import com.app.audiobook.startup.retrofit.interfaces.IHttpListener;
import com.app.audiobook.startup.utils.AudienDownloadManager;
import com.app.audiobook.startup.utils.AuthUtils;
import com.app.audiobook.startup.utils.Comm_Prefs;
import com.app.audiobook.startup.utils.FileUtils;
import com.app.audiobook.startup.utils.PlayList;
import com.app.audiobook.startup.utils.Utils;
import com.bumptech.glide.Glide;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hosts the list inside BasePlayerActivity's container and also acts as an
 * IOnDataResponseListener, receiving status bundles that onSuccessDataResponsed turns into
 * imageMap entries.
 */
public class ActivityDownloadProduct extends BasePlayerActivity implements IOnDataResponseListener {

    /**
     * Holds a DBProductInfo row for every stored product; the paging rules in setRecyclerview
     * decide how many of them become visible rows.
     */
    BaseRecyclerViewAdapter mAdapter;
    /**
     * Default Realm instance, opened in onAction and closed in onDestroy; every query and delete
     * in this class goes through it except hasDownloadedProductInDB.
     */
    Realm mRealm;

    /**
     * Page size of the list; the footer position and each "more" step are multiples of it.
     */
    private final int listSplitCount = 20;
    /**
     * Page number starting at 1; getItemViewType treats positions at or beyond listPage *
     * listSplitCount as the footer.
     */
    private int listPage = 1;
    /**
     * Upper limit on the product rows that getItemCount shows; it starts at one page.
     */
    private int listCount = listSplitCount;
    /**
     * Reset to false by refreshList when no products remain.
     */
    private boolean openMenu = false;
    /**
     * Cleared together with the selection in initOption.
     */
    private boolean allChecked = false;
    /**
     * While true, bound rows hide the player button and ignore taps on the row body that would
     * open the detail screen.
     */
    private boolean DeleteMode;
    /**
     * Loaded in initAnimation; refreshList reuses anim_slide_up with zero duration to snap the
     * select-all bar away.
     */
    private Animation anim_slide_down, anim_slide_up;

    /**
     * Product ids marked for deletion; deleteContents matches each one against DBIxInfo.pdId and
     * DBProductInfo.prodId, and every row bind shows the delete bar while this list is non-empty.
     */
    ArrayList<Integer> list = new ArrayList<>();

    /**
     * Assigned in onCreate before onAction runs, because initAnimation and setRecyclerview read
     * views from it.
     */
    ActivityDownloadProductBinding binding = null;

    /**
     * Opens ActivityEdit sliding in from the bottom; when this screen comes back, onResume
     * rebuilds the list from Realm.
     */
    public void onEdit() {
        Intent intent = new Intent(ActivityDownloadProduct.this, ActivityEdit.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_enter_from_bottom, 0);
    }

    /**
     * Asks whether to retry downloading a product that has no Realm row. On OK, the task from
     * AudienDownloadManager is built and its run() is called directly inside the click callback.
     * prodId must parse as an int, or Integer.valueOf throws NumberFormatException.
     */
    private void showDownloadPopup(final String prodId, final String expireDt) {
        DialogCommon.newInstance(this, getString(R.string.alert_no_download_product_retry), new DialogCommon.OnDialogButtonClickListener() {
            @Override
            public void onClickedPositive(Dialog dialog, Bundle bundle) {
                AudienDownloadManager.runDownload(ActivityDownloadProduct.this, Integer.valueOf(prodId), expireDt).run();
                dialog.dismiss();
            }

            @Override
            public void onClickedNegative(Dialog dialog, Bundle bundle) {
                dialog.dismiss();
            }

            @Override
            public void onCanceled(Dialog dialog, Bundle bundle) {

            }

            @Override
            public void onCreated(DialogCommon dialogCommon, Bundle bundle) {
                dialogCommon.getBtnNegative().setText(getString(R.string.cancel));
                dialogCommon.getBtnPositive().setText(getString(R.string.ok));
            }
        }).show();

    }

    /**
     * Shows the same retry dialog as the two-argument overload, but also passes paId and userId to
     * runDownload; actionIntent picks this overload when a non-empty paId was supplied.
     */
    private void showDownloadPopup(final String prodId, final String expireDt, final String paId, final String userId) {
        DialogCommon.newInstance(this, getString(R.string.alert_no_download_product_retry), new DialogCommon.OnDialogButtonClickListener() {
            @Override
            public void onClickedPositive(Dialog dialog, Bundle bundle) {
                AudienDownloadManager.runDownload(ActivityDownloadProduct.this, Integer.valueOf(prodId), expireDt, paId, userId).run();
                dialog.dismiss();
            }

            @Override
            public void onClickedNegative(Dialog dialog, Bundle bundle) {
                dialog.dismiss();

            }

            @Override
            public void onCanceled(Dialog dialog, Bundle bundle) {

            }

            @Override
            public void onCreated(DialogCommon dialogCommon, Bundle bundle) {
                dialogCommon.getBtnNegative().setText(getString(R.string.cancel));
                dialogCommon.getBtnPositive().setText(getString(R.string.ok));
            }
        }).show();
    }

    /**
     * Acts only when isNeedDownload is true. If prodId and expireDt are both non-empty, it offers
     * the retry dialog when Realm has no DBProductInfo row with that id. If either one is empty,
     * an error toast appears instead.
     */
    private void actionIntent() {
        if (getIntent() != null) {
            String prodId = getIntent().getStringExtra("prodId");
            String expireDt = getIntent().getStringExtra("expireDt");
            boolean isDownload = getIntent().getBooleanExtra("isNeedDownload", false);
            String userId = getIntent().getStringExtra("userId");
            String paId = getIntent().getStringExtra("paId");

            if (isDownload) {
                if (!TextUtils.isEmpty(prodId) && !TextUtils.isEmpty(expireDt)) {
                    // prodId must be a decimal integer string; anything else makes parseInt throw
                    // NumberFormatException.
                    int id = Integer.parseInt(prodId);
                    RealmResults productResult = mRealm.where(DBProductInfo.class)
                            .equalTo("prodId", id)
                            .findAll();

                    // An existing DBProductInfo row means the product is already stored, so no
                    // dialog appears.
                    if (productResult.size() <= 0) {
                        // paId alone chooses the overload; userId is passed as it is, even when it
                        // is null or empty.
                        if (paId != null && !paId.isEmpty())
                            showDownloadPopup(prodId, expireDt, paId, userId);
                        else
                            showDownloadPopup(prodId, expireDt);
                    }
                } else {
                    Toast.makeText(ActivityDownloadProduct.this, "잘못된 정보가 넘어와 다운로드를 진행하지 못했습니다", Toast.LENGTH_SHORT).show();

                }
            }

        }
    }

    /**
     * Order matters here. The binding must exist before onAction touches views, Realm.init must
     * run before onAction calls Realm.getDefaultInstance, and actionIntent needs the mRealm that
     * onAction sets.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_download_product, null, false);

        // 기본 컨테이너 영역에 뷰 추가
        addContainerView(binding.getRoot());

        showStatusbarTranslate();

        // Writes zero on every creation of this screen, including recreation after a configuration
        // change.
        Comm_Prefs.getInstance(this).setDBSyncDate(0L);
        Realm.init(this);
        onAction();
        actionIntent();

        // The back button is shown and activated after onAction has already attached its finish()
        // listener.
        binding.titleHeader.btnBack.setVisibility(View.VISIBLE);
        binding.titleHeader.btnBack.setActivated(true);
    }

    /**
     * Sums the downloaded files through FileUtils and shows the total; it is called from onResume,
     * so the figure is refreshed each time the screen returns to the front.
     */
    public void showTotalSize() {
        long size = FileUtils.getFileTotalSize(this);
        binding.size.setText(readableFileSize(size));
    }

    /**
     * Chooses the unit from the integer base-1024 logarithm and formats the value with at most two
     * decimals and grouping separators. For 1,572,864 bytes the log ratio is about 2.06, so
     * digitGroups is 2, and 1,572,864 / 1024^2 = 1.5 gives "1.5 MB". For 500 bytes digitGroups is
     * 0, giving "500 B". Zero or negative sizes return "0 MB" early, which also keeps log10 away
     * from non-positive input.
     */
    public static String readableFileSize(long size) {
        if (size <= 0) return "0 MB";
        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.##").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * The Realm instance is taken first because later queries need it, and initAdapter must come
     * before setRecyclerview, which attaches the row logic to mAdapter.
     */
    private void onAction() {
        mRealm = Realm.getDefaultInstance();
        initAnimation();
        initAdapter();
        setRecyclerview();

        binding.titleHeader.btnEdit.setOnClickListener(view -> onEdit());
        binding.llDelete.setOnClickListener(view -> onDelete());
        binding.titleHeader.btnBack.setOnClickListener(view -> finish());
        binding.titleHeader.rlBack.setOnClickListener(view -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding on every resume picks up products that were added or removed while another
        // screen was on top.
        refreshList();
        getMiniPlayerView().initPlayerInfo();
        showTotalSize();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Reloads every DBProductInfo into the adapter and notifies it; getItemCount then limits how
     * many rows are shown. An empty result collapses the select-all bar and the move layout at
     * once and shows the no-data view. A non-empty result shows the edit button and the size area.
     * The title always gets the total product count, not the visible count.
     */
    private void refreshList() {

        mAdapter.clear();
        // Sorted by downloadTime in descending order, so index 0 is the latest download.
        RealmResults results = mRealm.where(DBProductInfo.class)
                .findAllSorted("downloadTime", Sort.DESCENDING);
        for (int i = 0; i < results.size(); i++) {
            DBProductInfo data = (DBProductInfo) results.get(i);
            mAdapter.add(data);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mAdapter.size() <= 0) {
            binding.titleHeader.btnEdit.setVisibility(View.GONE);
            openMenu = false;
            DeleteMode = false;
            // A zero duration makes the slide-up take effect immediately, hiding the bar with no
            // visible transition; the DropDownAnimation below does the same for rlMovelayout.
            anim_slide_up.setDuration(0);
            binding.llAllSelect.startAnimation(anim_slide_up);
            DropDownAnimation dropDownAnimation = new DropDownAnimation(this, binding.rlMovelayout, binding.llAllSelect.getHeight(), false);
            dropDownAnimation.setDuration(0);
            binding.rlMovelayout.setAnimation(dropDownAnimation);
            binding.llNoData.setVisibility(View.VISIBLE);
            binding.showSizeArea.setVisibility(View.GONE);
        } else {
            binding.titleHeader.btnEdit.setVisibility(View.VISIBLE);
            binding.llNoData.setVisibility(View.INVISIBLE);
            binding.showSizeArea.setVisibility(View.VISIBLE);
        }
        // str_downloaded_list_title is used as a format string that takes the product count as its
        // argument.
        binding.titleHeader.tvTitle.setText(String.format(getString(R.string.str_downloaded_list_title), mAdapter.size()));
    }

    /**
     * Created before setRecyclerview attaches the binding and paging callbacks to it.
     */
    private void initAdapter() {
        mAdapter = new BaseRecyclerViewAdapter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers the case where the activity is destroyed before onAction assigned
        // the instance.
        if (mRealm != null) {
            mRealm.close();
        }
    }

    /**
     * Places rlMovelayout just below the toolbar and applies zero-duration, fill-after animations
     * so the select-all bar starts out collapsed. The ScaleAnimation keeps the width and scales
     * the height from 1 to 0 around the pixel pivot (50, 0). The DropDownAnimation is built from
     * the bar's current height.
     */
    private void initAnimation() {
        binding.rlMovelayout.setY(binding.llToolbar.getHeight());

        anim_slide_down = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        anim_slide_up = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        Animation fly_animation = new ScaleAnimation(1f, 1f, 1f, 0f, 50, 0);
        DropDownAnimation dropDownAnimation = new DropDownAnimation(this, binding.rlMovelayout, binding.llAllSelect.getHeight(), false);
        fly_animation.setDuration(0);
        fly_animation.setFillAfter(true);
        dropDownAnimation.setDuration(0);
        dropDownAnimation.setFillAfter(true);
        // measure(0, 0) passes MeasureSpec.UNSPECIFIED with size 0 for both dimensions, so the bar
        // computes its natural size.
        binding.llAllSelect.measure(0, 0);
        binding.llAllSelect.setAnimation(fly_animation);
        binding.rlMovelayout.setAnimation(dropDownAnimation);
    }

    /**
     * Installs the row callbacks on mAdapter and connects it to the RecyclerView through a
     * vertical LinearLayoutManager. Product rows use listitem_download_product and the footer uses
     * footer_sub_main_more_view; getItemViewType tells them apart.
     */
    private void setRecyclerview() {
        mAdapter.setAction(new BaseRecyclerViewAdapterInterface() {

            // View type of the footer row; product rows use type 0.
            private final static int TYPE_MORE_VIEW = 1;

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
                final BaseViewHolder holder = (BaseViewHolder) viewHolder;
                // Positions below listPage * listSplitCount are product rows; the else branch
                // binds the footer.
                if (TYPE_MORE_VIEW != getItemViewType(position)) {
                    holder.getView(R.id.iv_badge_19).setVisibility(View.GONE);
                    DBProductInfo info = ((DBProductInfo) mAdapter.get(position));
                    ImageView iv_book_cover = (ImageView) holder.getView(R.id.iv_book_cover);
                    BaseTextView loanDate = (BaseTextView) holder.getView(R.id.tv_loandate);
                    // A cached bundle for this product means onSuccessDataResponsed received a
                    // .jpg status for it with code 8 or 16.
                    Bundle bundle = null;
                    try {
                        bundle = imageMap.get(info.getProdId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (bundle != null) {

                        // Uses the same jpg path that the else branch tries first; when the file
                        // is missing, nothing is loaded on this path.
                        String fileDataPath = AudienDownloadManager.getDirectoryPath(String.format(getString(R.string.format_file_name_jpg), info.getProdId()));

                        if (new File(fileDataPath).exists()) {
                            // The thread loads nothing itself: it posts straight back to the UI
                            // thread, where Glide has to be called with a target view.
                            Thread imgLoadThread;
                            imgLoadThread = new Thread(new Runnable() {
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            Glide.with(ActivityDownloadProduct.this)
                                                    .load(Uri.fromFile(new File(fileDataPath)))
                                                    .asBitmap()
                                                    .into(iv_book_cover);
                                        }
                                    });
                                }
                            });
                            imgLoadThread.start();

                        }
                    } else {
                        // Without a cached bundle, the cover is looked up as a .jpg file first and
                        // then as a .png file.
                        String newImgFileDataPath = AudienDownloadManager.getDirectoryPath(String.format(getString(R.string.format_file_name_jpg), info.getProdId()));
                        if (new File(newImgFileDataPath).exists()) {
                            Glide.with(ActivityDownloadProduct.this)
                                    .load(Uri.fromFile(new File(newImgFileDataPath)))
                                    .asBitmap()
                                    .into(iv_book_cover);
                        } else {
                            String oldImgFileDataPath = AudienDownloadManager.getDirectoryPath(String.format(getString(R.string.format_file_name_png), info.getProdId()));
                            File oldImgFile = new File(oldImgFileDataPath);
                            if (oldImgFile.exists()) {
                                Glide.with(ActivityDownloadProduct.this)
                                        .load(Uri.fromFile(oldImgFile))
                                        .asBitmap()
                                        .into(iv_book_cover);
                            } else {
                                // 로컬 표지가 없으면 서버에서 이미지 URL을 받아옴
                                getRequestImageUrl(info.getProdId(), new IOnDataResponseListener() {
                                    @Override
                                    public void onSuccessDataResponsed(View view, Bundle bundle) {
                                        // The callback arrives only when the API returned status 0
                                        // and a product; a null or empty URL loads nothing.
                                        if (bundle != null) {

                                            String url = bundle.getString("imageurl");
                                            if (url != null && url.length() > 0)
                                                Glide.with(ActivityDownloadProduct.this).load(url).into(iv_book_cover);
                                        }
                                    }
                                });
                            }

                        }

                    }
                    // Delete bar visibility follows the selection on each bind, so it updates
                    // whenever the list is redrawn.
                    if (list.size() > 0) {
                        binding.llDelete.setVisibility(View.VISIBLE);
                    } else {
                        binding.llDelete.setVisibility(View.GONE);
                    }

                    BaseTextView tv_title = (BaseTextView) holder.getView(R.id.tv_title);
                    BaseTextView tv_sub_title = (BaseTextView) holder.getView(R.id.tv_sub_title);
                    BaseTextView tv_writer = (BaseTextView) holder.getView(R.id.tv_writer);
                    BaseTextView tv_publishing_house = (BaseTextView) holder.getView(R.id.tv_publishing_house);
                    Button btn_play = (Button) holder.getView(R.id.btn_play);
                    LinearLayout ll_recommend = (LinearLayout) holder.getView(R.id.ll_recommend);
                    final ImageButton btn_book_player = (ImageButton) holder.getView(R.id.btn_book_player);

                    tv_sub_title.setVisibility(View.GONE);

                    // INVISIBLE keeps the button's space, so the row layout does not shift when
                    // delete mode toggles.
                    if (DeleteMode) {
                        holder.getView(R.id.btn_book_player).setVisibility(View.INVISIBLE);
                    } else {
                        holder.getView(R.id.btn_book_player).setVisibility(View.VISIBLE);

                    }
                    // Shows the expiry date as the rental period, converted by
                    // Utils.getDateFromLong.
                    loanDate.setText(getString(R.string.str_rental_period) + " : " + Utils.getDateFromLong(info.getExpireDate()) + getString(R.string.str_until_due_date));


                        // Plays the product from local files when at least one chapter mp3 exists.
                        // Otherwise it reports that nothing is downloaded, and when online it
                        // offers to open the detail screen.
                        btn_play.setOnClickListener(new View.OnClickListener() {
                            // Sentinel meaning that no start track has been chosen yet.
                            private final int INIT_INDEX = 9999;
                            @Override
                            public void onClick(View view) {
                                if (hasDownloadedProductInDB(info.getProdId())) {
                                    RealmResults<DBIxInfo> result = mRealm.where(DBIxInfo.class)
                                            .equalTo("pdId", info.getProdId())
                                            .findAllSorted("clId");

                                    // The playlist is cleared and rebuilt so that entry i matches
                                    // DBIxInfo row i in clId order; getMusic(i) below relies on
                                    // each addPlayList call appending exactly one entry.
                                    PlayList sPlayList = PlayList.getInstance(ActivityDownloadProduct.this);
                                    sPlayList.clear();

                                    int playIndex = INIT_INDEX;
                                    for (int i = 0; i < result.size(); i++) {
                                        DBIxInfo ix = result.get(i);
                                        String saveFileName = String.format(getString(R.string.format_file_name_mp3), ix.getPdId(), ix.getClId());
                                        File file = new File(AudienDownloadManager.getDirectoryPath(saveFileName));
                                        String cover = AudienDownloadManager.getDirectoryPath(String.format(getString(R.string.format_file_name_jpg), info.getProdId()));
                                        if (file.exists()) {
                                            // Chapters without a local file are still added, with
                                            // a null path, so the playlist keeps the full chapter
                                            // order.
                                            Utils.addPlayList(ActivityDownloadProduct.this, ix.getBkId(), ix.getClId(), ix.getPdId(), info.getProdNm(), ix.getIxDesc(), info.getAuthor(), cover, info.getPreListen(), ix.getClRt(), false, false, file.getAbsolutePath());

                                        } else {
                                            Utils.addPlayList(ActivityDownloadProduct.this, ix.getBkId(), ix.getClId(), ix.getPdId(), info.getProdNm(), ix.getIxDesc(), info.getAuthor(), cover, info.getPreListen(), ix.getClRt(), false, false, null);
                                        }

                                        // 다운로드된 첫 트랙부터 재생
                                        if (playIndex == INIT_INDEX) {
                                            // The first row with a positive download state becomes
                                            // the current track, and later rows are skipped once
                                            // playIndex is set. For states 0, 2 and 5, the track
                                            // at index 1 starts. If no row has a positive state,
                                            // the playlist is built but no track is set.
                                            if (ix.getMusicDownloadState() > 0) {
                                                BeanMusic music = PlayList.getInstance(ActivityDownloadProduct.this).getMusic(i);
                                                PlayList.getInstance(ActivityDownloadProduct.this).setPosition(i);
                                                PlayerCenter.setTrack(ActivityDownloadProduct.this, music);
                                                AudienAnalytics.getInstace(ActivityDownloadProduct.this).loggingUserPlayType(String.valueOf(music.getProdId()), music.getTitle(), false);
                                                PlayerCenter.setPlayDownloadOnly(ActivityDownloadProduct.this, true);
                                                playIndex = i;
                                            }
                                        }
                                    }
                                } else {
                                    // Offline, a toast is shown. Online, a dialog appears whose
                                    // single button opens ActivityDownloadProductDetail for this
                                    // product.
                                    if (!NetworkManager.checkInternet()) {
                                        Toast.makeText(ActivityDownloadProduct.this, getString(R.string.str_no_download_index), Toast.LENGTH_SHORT).show();
                                    } else {
                                        DialogCommon.newInstance(ActivityDownloadProduct.this, getString(R.string.str_no_download_index), new DialogCommon.OnDialogButtonClickListener() {
                                            @Override
                                            public void onClickedPositive(Dialog dialog, Bundle bundle) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(ActivityDownloadProduct.this, ActivityDownloadProductDetail.class);
                                                intent.putExtra("prod_id", info.getProdId());
                                                startActivity(intent);
                                                overridePendingTransition(R.anim.anim_slide_enter_from_bottom, 0);

                                            }

                                            @Override
                                            public void onClickedNegative(Dialog dialog, Bundle bundle) {
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onCreated(DialogCommon dialogCommon, Bundle bundle) {
                                                // Hides the negative button, leaving the dialog with
                                                // a single action.
                                                dialogCommon.setNagativeButtonVisible(false);
                                            }

                                            @Override
                                            public void onCanceled(Dialog dialog, Bundle bundle) {

                                            }
                                        }).show();

                                    }
                                }
                            }
                        });
                    // A tap on the row body opens the detail screen with the product id under
                    // "prod_id", except in delete mode; the offline branch below may remove this
                    // listener.
                    ll_recommend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!DeleteMode) {

                                Intent intent = new Intent(ActivityDownloadProduct.this, ActivityDownloadProductDetail.class);
                                intent.putExtra("prod_id", info.getProdId());
                                startActivity(intent);
                                overridePendingTransition(R.anim.anim_slide_enter_from_bottom, 0);
                            }
                        }
                    });

                    tv_title.setText(info.getProdNm());
                    tv_writer.setText(info.getAuthor());
                    tv_publishing_house.setText(info.getPublisher());

                    // 오프라인에서 다운로드된 파일이 없으면 비활성 표시
                    if (!NetworkManager.checkInternet()) {
                        // Checks every chapter for a local mp3; one existing file is enough to
                        // keep the row active.
                        RealmResults indexResults = mRealm.where(DBIxInfo.class)
                                .equalTo("pdId", info.getProdId())
                                .findAllSorted("clId");
                        boolean isDownload = false;
                        for (int i = 0; i < indexResults.size(); i++) {
                            DBIxInfo ix = (DBIxInfo) indexResults.get(i);
                            String saveFileName = String.format(getString(R.string.format_file_name_mp3), ix.getPdId(), ix.getClId());
                            File file = new File(AudienDownloadManager.getDirectoryPath(saveFileName));
                            if (file.exists())
                                isDownload = true;
                        }
                        // With no local file, the texts are greyed, the cover is desaturated with
                        // a zero-saturation ColorMatrix, the row click is removed, and play shows
                        // a toast instead of starting playback.
                        if (!isDownload) {
                            tv_title.setTextColor(getResources().getColor(R.color.main_text_color_4));
                            tv_writer.setTextColor(getResources().getColor(R.color.main_text_color_4));
                            tv_publishing_house.setTextColor(getResources().getColor(R.color.main_text_color_4));
                            loanDate.setTextColor(getResources().getColor(R.color.main_text_color_4));
                            ColorMatrix matrix = new ColorMatrix();
                            matrix.setSaturation(0);
                            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                            iv_book_cover.setColorFilter(filter);
                            ll_recommend.setBackgroundColor(getResources().getColor(R.color.main_text_color_10));
                            ll_recommend.setOnClickListener(null);
                            btn_book_player.setImageResource(R.drawable.player_btn_splay_disable);
                            btn_play.setActivated(false);
                            btn_play.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Toast.makeText(ActivityDownloadProduct.this, getString(R.string.str_no_download_index), Toast.LENGTH_SHORT).show();

                                }
                            });
                        }
                    }
                } else {
                    BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
                    // A footer tap widens listCount and rebuilds the list from Realm; refreshList
                    // clears the adapter again before it reloads.
                    baseViewHolder.getView(R.id.ll_more_view).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each tap grows the page by listSplitCount. With 45 products,
                            // listCount goes from 20 to 40 (page 2) and then to 60 (page 3).
                            // getItemCount then shows all 45 rows and no footer. If
                            // listCount already exceeds the product count, it is cut back to that
                            // count instead.
                            if (listCount > mAdapter.size()) {
                                // 더보기 없애기
                                listCount = mAdapter.size();
                            } else {
                                // listPage moves together with listCount, so the footer position
                                // listPage * listSplitCount lands at the new end of the visible
                                // rows.
                                listCount += listSplitCount;
                                listPage++;
                            }
                            mAdapter.clear();
                            refreshList();
                        }
                    });
                }
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

                // i is the view type returned by getItemViewType.
                if (i == TYPE_MORE_VIEW) {
                    return BaseViewHolder.newInstance(ActivityDownloadProduct.this, R.layout.footer_sub_main_more_view, viewGroup);
                } else {
                    return BaseViewHolder.newInstance(ActivityDownloadProduct.this, R.layout.listitem_download_product, viewGroup);
                }
            }

            // Returns the visible row count for the paged list: at most listCount products, and
            // one extra row for the "more" footer only while some products are still hidden. For
            // example, 45 products with listCount 20 give 21 rows, the last one being the footer.
            // With 12 products there are 12 rows, and listCount stays 20 for when more arrive.
            @Override
            public int getItemCount() {
                if (mAdapter.size() == 0) return 0;
                // 목록이 모두 표시되면 더보기 항목을 붙이지 않음
                return mAdapter.size() <= listCount ? mAdapter.size() : listCount + 1;
            }

            @Override
            public int getItemViewType(int position) {
                // For example, on page 1 position 20 (the 21st row) is the footer; on page 2 it is
                // position 40.
                if (isPositionMoreView(position)) return TYPE_MORE_VIEW;
                return 0;
            }

            private boolean isPositionMoreView(int position) {
                return position >= listPage * listSplitCount;
            }
        });

        binding.rvRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.rvRecyclerview.setAdapter(mAdapter);


    }

    /**
     * Asks for confirmation before deleting. Only the positive button runs deleteContents; cancel
     * or dismissal leaves the selection as it was.
     */
    private void onDelete() {
        DialogCommon.newInstance(ActivityDownloadProduct.this, getString(R.string.alert_delete_contents), new DialogCommon.OnDialogButtonClickListener() {
            @Override
            public void onClickedPositive(Dialog dialog, Bundle bundle) {
                deleteContents();
                dialog.dismiss();
            }

            @Override
            public void onClickedNegative(Dialog dialog, Bundle bundle) {
                dialog.dismiss();

            }

            @Override
            public void onCanceled(Dialog dialog, Bundle bundle) {

            }

            @Override
            public void onCreated(DialogCommon dialogCommon, Bundle bundle) {

                dialogCommon.getBtnPositive().setText(getString(R.string.ok));
                dialogCommon.getBtnNegative().setText(getString(R.string.cancel));
            }
        }).show();
    }

    /**
     * Status bundles keyed by product id; onSuccessDataResponsed fills it, and row binding reads
     * it to choose the threaded cover load.
     */
    private HashMap<Integer, Bundle> imageMap = new HashMap<>();

    /**
     * Requests product detail for prodId with the logged-in user's paId and userId, then passes
     * the full image URL to responsedListener under "imageurl", with a null view. A nonzero
     * status, a missing product or a failure produces no callback.
     */
    private void getRequestImageUrl(int prodId, IOnDataResponseListener responsedListener) {
        BeanLibraryLoginInfo loginInfo = AuthUtils.getInstance().getLoginDataFromDB(this);
        IHttpListener httpListener = new IHttpListener() {
            @Override
            public void onSuccess(int status, String apiURL, Object result) {
                if (status == 0) {
                    BeanProductItem response = (BeanProductItem) result;
                    if (response.mProduct != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("imageurl", response.mProduct.getFullImageUrl());
                        if (responsedListener != null)
                            responsedListener.onSuccessDataResponsed(null, bundle);
                    }

                }
            }

            @Override
            public void onFail(int status, String apiURL, Object result) {

            }
        };
        ApiManager.getInstance().getApiResponse(BeanProductItem.class,
                ApiManager.getInstance().getApiService(this).getProductDetail(ApiConstant.getBaseApiParam(), loginInfo.getPaId(), loginInfo.getUserId(), prodId),
                httpListener);
    }

    /**
     * Expects a "bundle_str_title" name that contains ".jpg", with the product id as the text
     * before the first match, and caches only status codes 8 or 16. For "1234.jpg" with code 8,
     * imageMap gets key 1234 and the list is redrawn, so that row switches to the cached-bundle
     * path. A non-numeric prefix makes parseInt throw.
     */
    @Override
    public void onSuccessDataResponsed(View view, Bundle bundle) {
        String name = bundle.getString("bundle_str_title");
        if (name.contains(".jpg")) {
            String[] array = name.split(".jpg");
            int prodId = Integer.parseInt(array[0]);
            int state = bundle.getInt("bundle_str_status_code");

            if (state == 8 || state == 16) {
                imageMap.put(prodId, bundle);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * For each selected id, the DBIxInfo rows are queried before anything is deleted. The
     * DBProductInfo row is then removed in its own transaction, and after that each chapter's
     * files and row are removed. An empty selection does nothing, not even a refresh.
     */
    private void deleteContents() {
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                RealmResults<DBIxInfo> realmResults = mRealm.where(DBIxInfo.class)
                        .equalTo("pdId", (list.get(i)))
                        .findAll();


                DBProductInfo productInfo = mRealm.where(DBProductInfo.class)
                        .equalTo("prodId", (list.get(i)))
                        .findFirst();
                mRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        if (productInfo != null) {
                            productInfo.deleteFromRealm();
                        }
                    }
                });

                // Backwards: each commit below drops the deleted row from the live results.
                for (int j = realmResults.size() - 1; j >= 0; j--) {

                    DBIxInfo ixInfo = realmResults.get(j);



                    // The ids are copied out before the row is deleted, because a Realm object
                    // cannot be read after deleteFromRealm.
                    final int pId = ixInfo.getPdId();
                    final int cId = ixInfo.getClId();
                    PlayList sPlayList = PlayList.getInstance(this);

                    // 삭제할 트랙이 재생 중이면 재생 중지
                    if (PlayerCenter.isPlaying(this) && PlayerCenter.isLocalPlay(this)) {
                        if (sPlayList.getMusic() != null) {
                            BeanMusic music = sPlayList.getMusic();
                            if (music.getProdId() == pId && music.getClipId() == cId) {
                                PlayerCenter.stop(this);
                                sPlayList.clear();
                                getMiniPlayerView().initPlayerInfo();
                            }
                        }
                    }

                    // The cover path depends only on the product id, so once the first chapter
                    // deletes the file, the later exists() checks are false.
                    String fileImageName = AudienDownloadManager.getDirectoryPath(String.format(getString(R.string.format_file_name_jpg), ixInfo.getPdId()));
                    String fileMusicName = AudienDownloadManager.getDirectoryPath(String.format(getString(R.string.format_file_name_mp3), ixInfo.getPdId(), ixInfo.getClId()));
                    String fileMusicTempName = AudienDownloadManager.getDirectoryPath(String.format(getString(R.string.format_file_name_temp_mp3), ixInfo.getPdId(), ixInfo.getClId()));

                    File deleteFileImage = new File(fileImageName);
                    File deleteFileMusic = new File(fileMusicName);
                    File deleteFileMusicTmp = new File(fileMusicTempName);
                    // A failed cover delete only shows a toast; the chapter files and the row are
                    // still removed.
                    if (deleteFileImage.exists()) {
                        if (!deleteFileImage.delete()) {
                            Toast.makeText(this, "작품 파일 삭제 오류", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // The return values of these two delete() calls are ignored, and the row
                    // removal below runs in either case.
                    if (deleteFileMusicTmp.exists()) {
                        deleteFileMusicTmp.delete();
                    }


                    if (deleteFileMusic.exists()) {
                        deleteFileMusic.delete();
                    }
                    // Each chapter row is deleted in its own transaction, right after its files.
                    mRealm.beginTransaction();
                    realmResults.get(j).deleteFromRealm();
                    mRealm.commitTransaction();
                }
            }

            // initOption runs before refreshList, so the rebound rows see an empty selection and
            // hide the delete bar.
            mAdapter.clear();
            initOption();
            refreshList();
        }
    }

    /**
     * Returns true as soon as any chapter row of the product has download state -4 or -100; with
     * no rows, or no such state, it returns false.
     */
    private boolean isDownloading(int prodId) {

        RealmResults<DBIxInfo> result = mRealm.where(DBIxInfo.class)
                .equalTo("pdId", prodId)
                .findAll();

        for (DBIxInfo ix : result) {
            int state = ix.getMusicDownloadState();
            if (
                    ix.getMusicDownloadState() == -4
                            || state == -100) {
                return true;
            }
        }

        return false;
    }

    /**
     * Resets the selection state: it empties list, hides the delete bar and clears allChecked.
     */
    private void initOption() {
        list.clear();
        binding.llDelete.setVisibility(View.GONE);
        allChecked = false;
    }

    /**
     * Every finish, including the two back-button listeners set in onAction, slides this screen
     * out to the right.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_slide_enter_from_left, R.anim.anim_slide_exit_to_right);
    }

    /**
     * Returns true when the product has at least one DBIxInfo row whose mp3, named from pdId and
     * clId, exists on disk; with no rows or no files it returns false. It queries its own instance
     * from Realm.getDefaultInstance instead of mRealm.
     */
    private boolean hasDownloadedProductInDB(int prodId) {

        Realm realm = Realm.getDefaultInstance();

        RealmResults<DBIxInfo> ixResult = realm.where(DBIxInfo.class)
                .equalTo("pdId", prodId)
                .findAllSorted("clId");

        if (ixResult.size() > 0) {
            boolean hasDownloadedFilesInProduct = false;
            for (int i = 0; i < ixResult.size(); i++) {
                DBIxInfo ixInfo = ixResult.get(i);
                String saveFileName = String.format(getString(R.string.format_file_name_mp3), ixInfo.getPdId(), ixInfo.getClId());
                File file = new File(AudienDownloadManager.getDirectoryPath(saveFileName));
                if (file.exists()) {
                    hasDownloadedFilesInProduct= true;
                }
            }

            if (hasDownloadedFilesInProduct) {
                return true;
            }
        }
        return false;
    }

}
