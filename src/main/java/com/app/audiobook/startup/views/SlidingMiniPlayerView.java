/*
 * A mini-player strip that shows the playlist's current track (title, artist, cover and a progress
 * bar) and a play/pause button that drives the shared player. Construction inflates the layout and
 * fills it once. Adding that inflated child registers the view on the shared ExoMusicPlayer for
 * music events and progress ticks; removing a child or calling destroy unregisters it. Music
 * events are posted to a Handler that reruns updateView or updateProduct, while progress ticks
 * call onProgressed directly. When offline, a track is shown only if at least one of its chapter
 * files exists on disk.
 */
package com.app.audiobook.startup.views;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.object.BaseActivity;
import com.app.audiobook.startup.callback.HandlerProgress;
import com.app.audiobook.startup.databinding.LayoutMiniPlayerViewBinding;
import com.app.audiobook.startup.entry.database.DBIxInfo;
import com.app.audiobook.startup.entry.player.BeanMusic;
import com.app.audiobook.startup.managers.NetworkManager;
import com.app.audiobook.startup.player.ExoMusicPlayer;
import com.app.audiobook.startup.player.MusicPlayer;
import com.app.audiobook.startup.player.MusicPlayerStatus;
import com.app.audiobook.startup.player.PlayerCenter;
import com.app.audiobook.startup.utils.AudienDownloadManager;
import com.app.audiobook.startup.utils.Comm_Prefs;
import com.app.audiobook.startup.utils.PlayList;
import com.bumptech.glide.Glide;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;

/**
 * Progress ticks arrive through OnProgressListener; the attach-state callbacks are implemented but
 * empty.
 */
public class SlidingMiniPlayerView extends LinearLayout implements
        HandlerProgress.OnProgressListener,
        View.OnAttachStateChangeListener {

    private static final String TAG = "MiniPlayerView";

    /**
     * Used for the inflater and for the BaseActivity checks in updateProduct, updateView and
     * onTitleClick.
     */
    Context mContext;
    /**
     * Set only through setActivity; when it is set and already destroyed, updateProduct and
     * updateView return without touching the views.
     */
    BaseActivity mActivity = null;

    /**
     * Track last read from the playlist; null means the "no playlist" state, and in that state
     * preview-range progress is skipped.
     */
    BeanMusic mBeanMusic = null;

    LayoutMiniPlayerViewBinding binding = null;

    /***************************************************
     * Constructor
     **************************************************/
    public SlidingMiniPlayerView(Context context) {
        super(context);
        // Stored before initView because initView gets its inflater from mContext.
        mContext = context;
        initView();
    }

    public SlidingMiniPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public SlidingMiniPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public SlidingMiniPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    /***************************************************
     * Initialize Player view
     * @Methed : initView()
     **************************************************/
    private void initView() {

        addOnAttachStateChangeListener(this);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root has to be added by hand at the end of initView.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_mini_player_view, null, false);

        // Runs before the root is attached, so the first frame already shows either the track or
        // the empty state.
        initPlayerInfo();

        // submitPlay ignores the click unless the button was activated by a refresh that found a
        // track.
        binding.btnPlay.setOnClickListener(v -> submitPlay(v));

        // Title area and cover share one handler that opens the full player.
        binding.titleArea.setOnClickListener(v -> onTitleClick(v));
        binding.ivAlbum.setOnClickListener(v -> onTitleClick(v));
        // This addView fires onViewAdded, which is what registers the player listeners.
        this.addView(binding.getRoot());
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }

    /**
     * Only one child is ever added here, so registration happens once per add.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);

        registerListener();
    }

    /**
     * Removing the child undoes the registration made in onViewAdded.
     */
    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);

        unregisterListener();
    }

    /**
     * Lets a host drop the player listeners when the child is not removed from the view.
     */
    public void destroy() {
        unregisterListener();
    }

    /**
     * Message codes for mUpdateHandler; only their distinctness matters to the switch.
     */
    private static final int INIT_PLAYER_VIEW = 51;
    private static final int UPDATE_PRODUCT = 85;
    private static final int UPDATE_VIEW = 67;
    private static final int UPDATE_PROGRESS_VIEW = 35;
    /**
     * Created during construction with no Looper argument, so it is bound to the constructing
     * thread's looper and runs player-driven updates there.
     */
    private Handler mUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_PLAYER_VIEW:
                    initPlayerInfo();
                    break;
                case UPDATE_PRODUCT:
                    updateProduct();
                    break;
                case UPDATE_PROGRESS_VIEW:
                    // arg1 is handed on as the position, but the one-argument onProgressed reads
                    // its numbers from PlayerCenter.
                    onProgressed(msg.arg1);
                    break;
                case UPDATE_VIEW:
                    updateView();
                    break;
            }
        }
    };

    /**
     * Refresh used after pause and stop; when offline with nothing downloaded it only shows the
     * empty state and leaves the playlist as it is.
     */
    public void updateProduct() {
        // isDestroyed needs API 17, so on older devices the refresh always proceeds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (mActivity != null && mActivity.isDestroyed()) {
                return;
            }
        }

        mBeanMusic = PlayList.getInstance(getContext()).getMusic();
        if(mBeanMusic!=null){
            // Offline, a track counts only if one of its chapter files is on disk.
            if (!NetworkManager.checkInternet()) {
                if (!hasDownloadedProductInDB(mBeanMusic)) {
                    mBeanMusic = null;
                }
            }
        }

        // 재생
        if (mBeanMusic != null) {
            mBeanMusic.getDuration();
            int progress = (int) PlayerCenter.getProgress(getContext());

            // In STATUS_RESET the player has no live position, so the bar uses the saved latest
            // progress against the track's own duration.
            if (MusicPlayerStatus.getStatus() == MusicPlayerStatus.STATUS_RESET) {
                onProgressed((int) Comm_Prefs.getInstance(getContext()).getPlayerLatestProgress(), mBeanMusic.getDuration());
            } else {
                onProgressed(progress);
            }

            binding.tvBookName.setText(mBeanMusic.getTitle());
            binding.tvArtist.setVisibility(View.VISIBLE);
            binding.tvArtist.setText(mBeanMusic.getArtist());

            String imgUrl = mBeanMusic.getAlbumPath();
            if (!imgUrl.startsWith("http")) {
                imgUrl = mBeanMusic.getAlbumPath();
            }

            // Glide decodes the album path or URL as a bitmap straight into the cover view.
            Glide.with(getContext()).load(imgUrl).asBitmap().into(binding.ivAlbum);

            // The pause icon shows while playing and the play icon otherwise.
            if (PlayerCenter.isPlaying(getContext())) {
                binding.btnPlay.setImageResource(R.drawable.player_btn_mpause);
            } else {
                binding.btnPlay.setImageResource(R.drawable.player_btn_mplay);
            }
            // Activation is what lets submitPlay act on the next click.
            binding.btnPlay.setActivated(true);

            // Sliding is enabled only when the host activity reports a player; updateView skips
            // that check.
            if (mContext instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) mContext;
                if (activity.hasPlayer()) {
                    activity.setAllowSliding();
                }
            }
        } else {
            binding.tvBookName.setText(getContext().getString(R.string.str_no_playList));
            binding.tvArtist.setText("");
            binding.tvArtist.setVisibility(View.GONE);
            // Zero width empties the bar; bringToFront keeps it above its siblings.
            binding.ivProgress.getLayoutParams().width = 0;
            binding.ivProgress.bringToFront();
            binding.btnPlay.setActivated(false);
            binding.ivAlbum.setImageBitmap(null);
            binding.ivAlbum.setImageResource(R.drawable.default_mini_cover);
        }
    }

    /**
     * Same refresh as updateProduct, but with no destroyed-activity check, and offline without a
     * download it also clears the playlist.
     */
    public void initPlayerInfo() {
        // Any exception in the lookup is printed and swallowed, leaving mBeanMusic as it was at
        // that moment (null when called from initView).
        try {
            mBeanMusic = PlayList.getInstance(getContext()).getMusic();
            if(mBeanMusic!=null){
                if (!NetworkManager.checkInternet()) {
                    if (!hasDownloadedProductInDB(mBeanMusic)) {
                        mBeanMusic = null;
                        // Clearing the playlist makes every later playlist read see no track.
                        PlayList.getInstance(getContext()).clear();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 재생
        if (mBeanMusic != null) {
            mBeanMusic.getDuration();
            int progress = (int) PlayerCenter.getProgress(getContext());
            if (MusicPlayerStatus.getStatus() == MusicPlayerStatus.STATUS_RESET) {
                onProgressed((int) Comm_Prefs.getInstance(getContext()).getPlayerLatestProgress(), mBeanMusic.getDuration());
            } else {
                onProgressed(progress);
            }

            binding.tvBookName.setText(mBeanMusic.getTitle());
            binding.tvArtist.setVisibility(View.VISIBLE);
            binding.tvArtist.setText(mBeanMusic.getArtist());

            String imgUrl = mBeanMusic.getAlbumPath();

            if (!imgUrl.startsWith("http")) {
                imgUrl = mBeanMusic.getAlbumPath();
            }
            Glide.with(getContext()).load(imgUrl).asBitmap().into(binding.ivAlbum);

            if (PlayerCenter.isPlaying(getContext())) {
                binding.btnPlay.setImageResource(R.drawable.player_btn_mpause);
            } else {
                binding.btnPlay.setImageResource(R.drawable.player_btn_mplay);
            }

            binding.btnPlay.setActivated(true);
            // Re-attaches the button handler each time this refresh runs.
            binding.btnPlay.setOnClickListener(v -> submitPlay(v));

        } else {
            binding.tvBookName.setText(getContext().getString(R.string.str_no_playList));
            binding.tvArtist.setText("");
            binding.tvArtist.setVisibility(View.GONE);
            binding.ivProgress.getLayoutParams().width = 0;
            binding.ivProgress.bringToFront();
            binding.btnPlay.setActivated(false);
            binding.ivAlbum.setImageBitmap(null);
            binding.ivAlbum.setImageResource(R.drawable.default_mini_cover);
        }
    }

    /**
     * Does nothing unless the context is a BaseActivity that reports a player.
     */
    public void openPlayer() {
        if (getContext() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getContext();
            if (activity.hasPlayer()) {
                activity.openPlayer();
            }
        }
    }

    /**
     * Needed for the destroyed-activity guard in updateProduct and updateView.
     */
    public void setActivity(BaseActivity activity) {
        mActivity = activity;
    }

    /**
     * Full refresh sent when playback starts; it has no offline check and ends by requesting a
     * redraw.
     */
    public void updateView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (mActivity != null && mActivity.isDestroyed()) {
                return;
            }
        }

        mBeanMusic = PlayList.getInstance(getContext()).getMusic();

        // 재생
        if (mBeanMusic != null) {
            mBeanMusic.getDuration();
            int progress = (int) PlayerCenter.getProgress(getContext());

            if (MusicPlayerStatus.getStatus() == MusicPlayerStatus.STATUS_RESET) {
                onProgressed((int) Comm_Prefs.getInstance(getContext()).getPlayerLatestProgress(), mBeanMusic.getDuration());
            } else {
                onProgressed(progress);
            }

            binding.tvBookName.setText(mBeanMusic.getTitle());
            binding.tvArtist.setVisibility(View.VISIBLE);
            binding.tvArtist.setText(mBeanMusic.getArtist());

            String imgUrl = mBeanMusic.getAlbumPath();

            if (!imgUrl.startsWith("http")) {
                imgUrl = mBeanMusic.getAlbumPath();
            }

            Glide.with(getContext()).load(imgUrl).asBitmap().into(binding.ivAlbum);

            if (PlayerCenter.isPlaying(getContext())) {
                binding.btnPlay.setImageResource(R.drawable.player_btn_mpause);
            } else {
                binding.btnPlay.setImageResource(R.drawable.player_btn_mplay);
            }

            binding.btnPlay.setActivated(true);

            if (mContext instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) mContext;
                // Sliding is enabled here without asking hasPlayer.
                activity.setAllowSliding();
            }
        } else {
            binding.tvBookName.setText(getContext().getString(R.string.str_no_playList));
            binding.tvArtist.setText("");
            binding.tvArtist.setVisibility(View.GONE);
            binding.ivAlbum.setImageResource(R.drawable.default_mini_cover);
            binding.ivProgress.getLayoutParams().width = 0;
            binding.ivProgress.bringToFront();
            binding.btnPlay.setActivated(false);
        }

        invalidate();
    }

    /**
     * Queries Realm for every DBIxInfo row with the track's product id, sorted by clId. For each
     * row it builds the expected mp3 name from pdId and clId and returns true if any such file
     * exists. For example, three chapter rows with only the second one downloaded gives true; no
     * rows gives false.
     */
    private boolean hasDownloadedProductInDB(BeanMusic beanMusic) {
        boolean flag = false;
        Realm realm = Realm.getDefaultInstance();
        RealmResults<DBIxInfo> dbInfo = realm
                .where(DBIxInfo.class)
                .equalTo("pdId", beanMusic.getProdId())
                .findAllSorted("clId");

        int childSize = dbInfo.size();
        if (childSize > 0) {
            for (int i = 0; i < childSize; i++) {
                DBIxInfo ixInfo = dbInfo.get(i);
                // The file name comes from the format_file_name_mp3 resource with product id and
                // chapter id, in that order.
                String filename = String.format(getContext().getString(R.string.format_file_name_mp3), ixInfo.getPdId(), ixInfo.getClId());
                if (new File(AudienDownloadManager.getDirectoryPath(filename)).exists()) {
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * Sets the bar width as a share of screen width. accres is pixels per thousandth of the
     * screen, and 1000*progress/step is the thousandths played. Width 1080 gives accres 1.08;
     * progress 30000 of step 120000 gives 250 thousandths, so 270 px. The long division happens
     * before the float multiply.
     */
    public void onProgressed(long progress, int step) {
        float accres = getResources().getDisplayMetrics().widthPixels / 1000f;

        // 미리듣기 있으면 미리듣기 범위 노출, 미리듣기 없을때는 전체 노출
        if (PlayerCenter.isPreListen(getContext())) {
            if (mBeanMusic != null) {
                int maxPlayTime = mBeanMusic.getPreListen() - PlayerCenter.getBeforeDuration(getContext());
                // When the track is at least as long as the preview window, the bar spans the
                // window instead of the track. preListen 60000 with before-duration 0 and progress
                // 30000 fills half the screen.
                if (step >= maxPlayTime) {
                    // A window of zero or less leaves the bar unchanged, which avoids dividing by
                    // zero.
                    if (maxPlayTime > 0) {
                        int rate = (int) (1000 * (progress) / maxPlayTime * accres);
                        binding.ivProgress.getLayoutParams().width = rate;
                        binding.ivProgress.bringToFront();
                    }
                } else {
                    // A step of zero or less leaves the bar unchanged.
                    if (step > 0) {
                        int rate = (int) (1000 * (progress) / step * accres);
                        binding.ivProgress.getLayoutParams().width = rate;
                        binding.ivProgress.bringToFront();
                    }
                }
            }
        } else {
            if (step > 0) {
                int rate = (int) (1000 * (progress) / step * accres);
                binding.ivProgress.getLayoutParams().width = rate;
                binding.ivProgress.bringToFront();
            }
        }
    }

    /**
     * Takes both the length and the position from PlayerCenter, then scales them the same way as
     * the two-argument version.
     */
    @Override
    public void onProgressed(long progress) {
        float accres = getResources().getDisplayMetrics().widthPixels / 1000f;

        long step = PlayerCenter.getDuration(getContext());
        long progress1 = PlayerCenter.getCurrentPosition(getContext());

        // 미리듣기 있으면 미리듣기 범위 노출, 미리듣기 없을때는 전체 노출
        if (PlayerCenter.isPreListen(getContext())) {
            if (mBeanMusic != null) {
                int maxPlayTime = mBeanMusic.getPreListen() - PlayerCenter.getBeforeDuration(getContext());
                if (step >= maxPlayTime) {
                    if (maxPlayTime > 0) {
                        // Casting maxPlayTime to long keeps the division in long arithmetic, like
                        // the other branches.
                        int rate = (int) (1000 * progress1 / (long) maxPlayTime * accres);
                        binding.ivProgress.getLayoutParams().width = rate;
                        binding.ivProgress.bringToFront();
                    }
                } else {
                    if (step > 0) {
                        int rate = (int) (1000 * progress1 / step * accres);
                        binding.ivProgress.getLayoutParams().width = rate;
                        binding.ivProgress.bringToFront();
                    }
                }
            }
        } else {
            if (step > 0) {
                int rate = (int) (1000 * progress1 / step * accres);
                binding.ivProgress.getLayoutParams().width = rate;
                binding.ivProgress.bringToFront();
            }
        }
    }

    /**
     * Register player listener
     * @Methed : registerListener()
     */
    private void registerListener() {
        // Both music events and progress ticks come from the single shared Exo instance.
        ExoMusicPlayer player = PlayerCenter.getExoInstance(getContext());
        player.addOnMusicListener(mPlayerListener);
        player.addOnProgressListener(this);
    }

    /**
     * 프로덕트 플레이어 센터 리스너 언레지스터
     * @Methed : unregisterListener()
     */
    private void unregisterListener() {
        // Removal mirrors registerListener on the same shared instance, so both listeners are
        // dropped together.
        ExoMusicPlayer player = PlayerCenter.getExoInstance(getContext());
        player.removeOnMusicListener(mPlayerListener);
        player.removeOnProgressListener(this);
    }

    /**
     * MusicPlayer listener
     */
    private MusicPlayer.OnMusicListener mPlayerListener = new MusicPlayer.OnMusicListener() {
        @Override
        public void onMusicPrevious() {

        }

        @Override
        public void onMusicNext() {

        }

        @Override
        public void onMusicStart() {
            mUpdateHandler.sendEmptyMessage(UPDATE_VIEW);
        }

        @Override
        public void onMusicStop() {
            mUpdateHandler.sendEmptyMessage(UPDATE_PRODUCT);
        }

        @Override
        public void onMusicStreaming() {

        }

        @Override
        public void onMusicPause() {
            mUpdateHandler.sendEmptyMessage(UPDATE_PRODUCT);
        }

        @Override
        public void onPreparedError(int err1, int err2) {

        }
    };

    /**
     * 재생버튼 클릭시
     * @Methed : submitPlay()
     */
    private void submitPlay(View v) {
        // An inactive button means the last refresh found no track.
        if (!v.isActivated()) {
            return;
        }

        PlayList playList = PlayList.getInstance(getContext());
        // A click pauses while playing; otherwise it tries to start playback.
        if (PlayerCenter.isPlaying(getContext())) {
            PlayerCenter.pause(getContext());
        } else {
            // With no track loaded, it loads the playlist's current music at the saved position.
            if (PlayerCenter.getTrack(getContext()) == null) {
                if (playList.getMusic() != null) {
                    // The saved progress is stored as a long and narrowed to int for setTrack.
                    long progress = Comm_Prefs.getInstance(getContext()).getPlayerLatestProgress();

                    PlayerCenter.setTrack(getContext(), playList.getMusic(), (int) progress);
                }
            } else {
                // Prepared or paused tracks resume directly; in any other status the track is
                // reloaded from the saved position.
                if (MusicPlayerStatus.getStatus() == MusicPlayerStatus.STATUS_PREPARED || MusicPlayerStatus.getStatus() == MusicPlayerStatus.STATUS_PAUSE) {
                    PlayerCenter.start(getContext());
                } else {
                    if (playList.getMusic() != null) {
                        long progress = Comm_Prefs.getInstance(getContext()).getPlayerLatestProgress();
                        PlayerCenter.setTrack(getContext(), playList.getMusic(), (int) progress);
                    }
                }
            }
        }
    }

    /**
     * Title 클릭시
     * @Methed : onTitleClick()
     */
    private void onTitleClick(View v) {
        // Opens the full player when the playlist has a track; otherwise it shows the same
        // no-playlist text as the strip.
        PlayList playList = PlayList.getInstance(mContext);
        if (playList.getMusic() != null) {
            openPlayer();
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.str_no_playList), Toast.LENGTH_SHORT).show();
        }
    }


}
