/*
 * Runs the full-screen audiobook player UI: button clicks go to playback actions through
 * PlayerCenter and PlayList, and player callbacks are mirrored back into the views. onViewCreated
 * sizes the layout, wires the click handlers and registers the completion and volume receivers. It
 * then attaches this fragment to whichever player PlayerCenter reports and subscribes to
 * Favorites. onResume attaches again and restarts the sleep-timer countdown; onPause detaches the
 * listeners, clears the seekbar and time views and stops the countdown. onDestroyView unregisters
 * the receivers and the favorites listener. Track details, control states, the speed icon and the
 * playback-source label come from the player's loaded track or the playlist's current music.
 */
package com.app.audiobook.startup.fragment.player;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.databinding.DataBindingUtil;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.player.ActivityPlayerProduct;
import com.app.audiobook.startup.activity.player.ActivitySleepTimer;
import com.app.audiobook.startup.activity.player.ActivityVolumeControll;
import com.app.audiobook.startup.base.object.BaseFragment;
import com.app.audiobook.startup.databinding.FragmentPlayerBinding;
import com.app.audiobook.startup.dialog.DialogCommon;
import com.app.audiobook.startup.entry.BeanLibraryLoginInfo;
import com.app.audiobook.startup.entry.database.DBLibraryLoginInfo;
import com.app.audiobook.startup.entry.player.BeanMusic;
import com.app.audiobook.startup.managers.NetworkManager;
import com.app.audiobook.startup.player.ExoMediaPlayer;
import com.app.audiobook.startup.player.ExoMusicPlayer;
import com.app.audiobook.startup.player.MusicPlayer;
import com.app.audiobook.startup.player.MusicPlayerStatus;
import com.app.audiobook.startup.player.PlayerCenter;
import com.app.audiobook.startup.receiver.BroadcastMuteState;
import com.app.audiobook.startup.retrofit.ApiConstant;
import com.app.audiobook.startup.retrofit.ApiManager;
import com.app.audiobook.startup.retrofit.data.BeanEmptyModel;
import com.app.audiobook.startup.retrofit.interfaces.IHttpListener;
import com.app.audiobook.startup.utils.AuthUtils;
import com.app.audiobook.startup.utils.Comm_Prefs;
import com.app.audiobook.startup.utils.Favorites;
import com.app.audiobook.startup.utils.PlayList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import io.realm.Realm;

import java.util.Date;

/**
 * The fragment itself is the object added to and removed from every listener source, so the same
 * reference is used for contains, add and remove on both player types.
 */
public class FragmentNewPlayer extends BaseFragment implements
        SeekBar.OnSeekBarChangeListener,
        BroadcastMuteState.OnMusicPlayerMutedListener,
        MusicPlayer.OnMusicListener,
        MusicPlayer.OnMusicBufferingUpdateListener,
        MusicPlayer.OnMusicPreparedListener,
        MediaPlayer.OnCompletionListener,
        ExoMediaPlayer.OnCompletionListener, Favorites.OnFavoritesListener {

    /**
     * Assigned in onCreateView; every view access goes through it, so no method touching views may
     * run before onCreateView.
     */
    FragmentPlayerBinding binding = null;

    /**
     * Action filtered by receiverCompletion; registered against the host activity in
     * registerReceiver.
     */
    private IntentFilter intentFilterCompletion = new IntentFilter("com.app.audiobook_b2c.startup.ACTION_COMPLETION_PLAYER");
    /**
     * On a completion broadcast while resumed, the fragment first drops its listeners and view
     * bindings from the player, then attaches again. Attaching again rebinds the seekbar and time
     * labels, reloads the playlist track and refreshes the widgets and status text. While paused
     * it stays detached; onResume attaches it.
     */
    private BroadcastReceiver receiverMuteState = new BroadcastMuteState(this);
    private BroadcastReceiver receiverCompletion = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isResumed()) return;
            detachMusicPlayer();
            attachMusicPlayer();
        }
    };

    /**
     * 슬립 타이머 핸들러
     */
    private Handler handlerSleepTimer = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // The deadline is re-read from Comm_Prefs on every tick, so a new deadline saved by
            // the sleep-timer screen takes effect on the next tick.
            long sleepTime = Comm_Prefs.getInstance( getContext() ).getSleepTimer();
            long now = new Date().getTime();
            // Absolute difference, so the one tick that finds the deadline already passed shows
            // the overshoot before the label is hidden.
            long remain = Math.abs(now - sleepTime);

            // The variable holds total seconds before it becomes minutes; e.g. 125,000 ms
            // remaining gives 125 s, seconds 5, minute 2, shown as "02:05". Minutes are not
            // capped, so 90 minutes shows "90:00".
            int minute = (int) (remain / 1000);
            int seconds =  minute % 60;
            minute /= 60;

            binding.tvAlbumSleepTimer.setText( String.format( "%02d:%02d", minute, seconds) );

            // While the deadline is still ahead, the handler re-posts itself one second later.
            // Once it has passed, pending ticks are removed and the label is hidden, which ends
            // the chain.
            if ( now <= sleepTime ) {
                handlerSleepTimer.sendEmptyMessageDelayed( 0, 1000 );
                binding.tvAlbumSleepTimer.setVisibility( View.VISIBLE );
            } else {
                handlerSleepTimer.removeMessages( 0 );
                setSleepTimerMode(false);
            }

            // Returning false lets the Handler's own handleMessage run too, which a plain Handler
            // leaves empty.
            return false;
        }
    });

    /**
     * Opens the sleep-timer screen sliding in from the bottom; the deadline it saves is read back
     * from Comm_Prefs in onResume.
     */
    void submitTimer(){
        Intent intent = new Intent(getActivity(), ActivitySleepTimer.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.anim_slide_enter_from_bottom, 0);
    }

    void submitBack(){
        getActivity().onBackPressed();
    }

    /**
     * A bookmark is posted only when checkInternet finds an active or connecting network;
     * otherwise a one-button dialog whose OK only dismisses is shown.
     */
    void submitBookMark(){
        if(checkInternet()){
            httpGetBookmark();
        }else{
            DialogCommon.newInstance(getContext(), getString(R.string.alert_no_used_network), new DialogCommon.OnDialogButtonClickListener() {
                @Override
                public void onCreated(DialogCommon dialog, Bundle savedInstanceState) {
                    // Hides the negative button so OK is the only choice.
                    dialog.setNagativeButtonVisible(false);
                    dialog.getBtnPositive().setText(getString(R.string.ok));
                }

                @Override
                public void onClickedPositive(Dialog dialog, Bundle savedInstanceState) {
                    dialog.dismiss();
                }

                @Override
                public void onClickedNegative(Dialog dialog, Bundle savedInstanceState) {
                    dialog.dismiss();
                }

                @Override
                public void onCanceled(Dialog dialog, Bundle savedInstanceState) {

                }
            }).show();
        }
    }

    void submitSpeed(){
        // Speed changes are offered only on API level 23 and above; older devices get a toast and
        // the speed is left unchanged.
        if(Build.VERSION.SDK_INT >= 23){
            // togglePlaySpeed returns the new speed, and the icon is matched by exact float
            // equality against 1.0, 1.25, 1.5, 1.75 and 2.0. These values are exact in binary
            // floating point, so == matches them; any other value leaves the icon unchanged.
            float playSpeed = PlayerCenter.togglePlaySpeed(getContext());
            if(playSpeed ==  1.0f){
                binding.btnSpeed.setImageResource(R.drawable.player_ico_1x);
            }else if(playSpeed ==  1.25f){
                binding.btnSpeed.setImageResource(R.drawable.player_ico_125x);
            }else if(playSpeed ==  1.5f){
                binding.btnSpeed.setImageResource(R.drawable.player_ico_15x);
            }else if(playSpeed ==  1.75f){
                binding.btnSpeed.setImageResource(R.drawable.player_ico_175x);
            }else if(playSpeed ==  2.0f){
                binding.btnSpeed.setImageResource(R.drawable.player_ico_2x);
            }
        }else{
            Toast.makeText(getContext(), "Marshmellow 버전 이상부터 속도 변경 지원합니다.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Skips ten seconds either way; a deactivated button is ignored, and showTrackInfo activates
     * the buttons once a track is shown.
     */
    void submitSeek(View v) {
        if (!v.isActivated()) {
            return;
        }

        long current = PlayerCenter.getCurrentPosition(getContext());
        long total = PlayerCenter.getDuration(getContext());

        switch (v.getId()) {
            case R.id.btn_forward:
                // Clamped to the duration; e.g. 55,000 ms of a 60,000 ms track becomes 65,000,
                // then 60,000.
                current += (10 * 1000);
                if (current >= total) {
                    current = total;
                }
                break;

            case R.id.btn_backward:
                // Clamped at zero; e.g. 4,000 ms becomes -6,000, then 0.
                current -= (10 * 1000);
                if (current < 0) {
                    current = 0;
                }
                break;
        }

        PlayerCenter.seekTo(getContext(), current);
        // The update handler is called right after the seek, the same call showTrackInfo makes
        // when it shows a track.
        PlayerCenter.callUpdateHandler(getContext());
    }

    /**
     * Pauses while playing; otherwise chooses between loading a track and resuming based on what
     * the player holds.
     */
    void submitPlay(View v) {
        if (!v.isActivated()) {
            return;
        }

        PlayList playList = PlayList.getInstance( getContext() );

        if ( PlayerCenter.isPlaying( getContext() )) {
            PlayerCenter.pause(getContext());
        } else {
            // With no track in the player, the playlist's current music is loaded at the last
            // progress saved in Comm_Prefs. If the playlist is empty too, nothing happens.
            if ( PlayerCenter.getTrack(getContext()) == null ) {
                if ( playList.getMusic() != null ) {
                    Comm_Prefs prefs = Comm_Prefs.getInstance( getContext() );
                    long pos = prefs.getPlayerLatestProgress();
                    PlayerCenter.setTrack(getContext(), playList.getMusic(), (int) pos);
                }
            } else if ( MusicPlayerStatus.getStatus() == MusicPlayerStatus.STATUS_PREPARED || MusicPlayerStatus.getStatus() == MusicPlayerStatus.STATUS_PAUSE ) {
                PlayerCenter.start(getContext());
            } else {
                if ( playList.getMusic() != null ) {
                    Comm_Prefs prefs = Comm_Prefs.getInstance( getContext() );
                    long pos = prefs.getPlayerLatestProgress();
                    PlayerCenter.setTrack(getContext(), playList.getMusic(), (int) pos);
                }
            }
        }
    }

    /**
     * Opens the volume screen; the mute icon itself is updated by receiverMuteState through
     * onVolumeMuted.
     */
    void submitVolume(View v) {
        if (!v.isActivated()) {
            return;
        }

        Intent intentVolume = new Intent( getContext(), ActivityVolumeControll.class );
        startActivity( intentVolume );
        getActivity().overridePendingTransition( R.anim.anim_slide_enter_from_bottom, 0 );
    }

    void submitContents(View v) {
        if (!v.isActivated()) {
            return;
        }

        Intent intent = new Intent( getContext(), ActivityPlayerProduct.class );
        startActivity( intent );
        getActivity().overridePendingTransition( R.anim.anim_slide_enter_from_bottom, 0 );
    }

    /**
     * The playlist owns the current index, so moveToNext or moveToPrev must run before getMusic
     * for the new track to be loaded.
     */
    void submitChangeIndex(View targetView) {
        switch( targetView.getId() ) {
            case R.id.btn_next_index:
                // In pre-listen mode moving forward is refused with a toast, while moving back is
                // still allowed.
                if ( PlayerCenter.isPreListen(getContext()) ) {
                    Toast.makeText(getActivity(), getString(R.string.str_mirilisten_only_possible_first_index), Toast.LENGTH_SHORT).show();
                } else {
                    // The hasNextIndex check keeps the cursor from moving past the end; at the
                    // last index the click does nothing, whatever the button's activated state.
                    if ( PlayList.getInstance(getActivity()).hasNextIndex() ){
                        PlayList.getInstance(getActivity()).moveToNext();
                        BeanMusic music = PlayList.getInstance(getActivity()).getMusic();
                        PlayerCenter.setTrack(getActivity(), music);
                    }
                }
                break;

            case R.id.btn_before_index:
                if ( PlayList.getInstance(getActivity()).hasBeforeIndex() ){
                    PlayList.getInstance(getActivity()).moveToPrev();
                    BeanMusic music = PlayList.getInstance(getActivity()).getMusic();
                    PlayerCenter.setTrack(getActivity(), music);
                }
                break;
        }
    }

    /**
     * Does nothing in pre-listen mode; otherwise toggles the current product's favorite for the
     * stored login. The button image changes later, when Favorites calls onFavoritesChanged.
     */
    void submitFavorite() {
        if ( PlayerCenter.isPreListen(getContext()) ) {
            return;
        }
        Realm.getDefaultInstance();
        // getProdId is called on the current music without a check, so the playlist must hold a
        // track here.
        BeanMusic music = PlayList.getInstance( getContext() ).getMusic();
        BeanLibraryLoginInfo loginInfo = AuthUtils.getInstance().getLoginDataFromDB(getContext());

        Favorites favorites = Favorites.getInstance();
        favorites.toggleFavorites(getActivity(), music.getProdId(), loginInfo );
    }

    @Override
    public void onFavoritesChanged() {
        updateFavoriteButton();
    }

    private void toSeekBackground(int curPos, int maxPos) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the label's space, so the surrounding layout does not shift
     * when pre-listen mode toggles.
     */
    private void setVisibleMiriListen(boolean visible) {
        if (binding.tvMiriListen == null) {
            return;
        }

        if (visible) {
            binding.tvMiriListen.setVisibility(View.VISIBLE);
        } else {
            binding.tvMiriListen.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each listener is added only when absent, so the calls from onViewCreated, onResume and the
     * completion receiver never register it twice. After that it binds the seekbar and time
     * labels, shows the playlist track, refreshes the widget set for pre-listen or default mode
     * and updates the status label.
     */
    private void attachMusicPlayer() {
        if (PlayerCenter.getMusicPlayerType() == PlayerCenter.EXO_PLAYER) {
            ExoMusicPlayer musicPlayer = PlayerCenter.getExoInstance(getActivity());
            if (!musicPlayer.getOnMusicListeners().contains(this)) {
                musicPlayer.addOnMusicListener(this);
            }

            if (!musicPlayer.getOnMusicBufferingUpdateListeners().contains(this)) {
                musicPlayer.addOnMusicBufferingUpdateListener(this);
            }

            if (!musicPlayer.getOnMusicPreparedListeners().contains(this)) {
                musicPlayer.addOnMusicPreparedListener(this);
            }
        } else {
            MusicPlayer musicPlayer = PlayerCenter.getInstance(getActivity());
            if (!musicPlayer.getOnMusicListeners().contains(this)) {
                musicPlayer.addOnMusicListener(this);
            }

            if (!musicPlayer.getOnMusicBufferingUpdateListeners().contains(this)) {
                musicPlayer.addOnMusicBufferingUpdateListener(this);
            }

            if (!musicPlayer.getOnMusicPreparedListeners().contains(this)) {
                musicPlayer.addOnMusicPreparedListener(this);
            }
        }

        // Passing this as the seekbar listener routes progress changes to onProgressChanged.
        PlayerCenter.setSeekbar(getContext(), binding.seekbar, this);
        PlayerCenter.setStartTime(getContext(), binding.tvStartTime);
        PlayerCenter.setEndTime(getContext(), binding.tvEndTime);

        settingThisMusicTrack();

        if ( PlayerCenter.isPreListen(getContext()) ) {
            PlayerCenter.updateMiriListenWidgets(getContext());
        } else {
            PlayerCenter.updateDefaultWidgets(getContext());
        }

        refreshPlayStatus();
    }

    /**
     * load() runs before getMusic so the current entry comes from the stored playlist; with no
     * music the views are left as they are.
     */
    private void settingThisMusicTrack() {
        PlayList playlist = PlayList.getInstance(getContext());
        playlist.load();
        BeanMusic music = playlist.getMusic();
        if (music != null) {
            showTrackInfo(music);
        }
    }

    /**
     * Mirror of attachMusicPlayer on the same player type. Handing the player null for the seekbar
     * and both time labels releases this fragment's views while it is paused.
     */
    private void detachMusicPlayer() {
        if (PlayerCenter.getMusicPlayerType() == PlayerCenter.EXO_PLAYER) {
            ExoMusicPlayer musicPlayer = PlayerCenter.getExoInstance(getContext());
            musicPlayer.removeOnMusicListener(this);
            musicPlayer.removeOnMusicBufferingUpdateListener(this);
            musicPlayer.removeOnMusicPreparedListener(this);
            musicPlayer.removeOnCompletionListener(this);
            musicPlayer.setSeekbar(null, null);
            musicPlayer.setStartTime(null);
            musicPlayer.setEndTime(null);
        } else {
            MusicPlayer musicPlayer = PlayerCenter.getInstance(getContext());
            musicPlayer.removeOnMusicListener(this);
            musicPlayer.removeOnMusicBufferingUpdateListener(this);
            musicPlayer.removeOnMusicPreparedListener(this);
            musicPlayer.removeOnCompletionListener(this);
            musicPlayer.setSeekbar(null, null);
            musicPlayer.setStartTime(null);
            musicPlayer.setEndTime(null);
        }
    }

    /**
     * The cover height is set to the display width in pixels, e.g. 1080 on a 1080x1920 screen. It
     * runs after onCreateView, so in large-display mode it replaces the WRAP_CONTENT height from
     * setLargeDisplay while keeping that layout's weight.
     */
    private void initView() {

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        ViewGroup.LayoutParams layoutParams = binding.coverArea.getLayoutParams();
        layoutParams.height = size.x;
        binding.coverArea.setLayoutParams(layoutParams);
        binding.coverArea.invalidate();

        // Each handler passes its own bound view to the submit method, and the methods that take a
        // view check isActivated on it.
        binding.btnTimer.setOnClickListener(
                v -> {
                    submitTimer();
                }
        );

        binding.btnBack.setOnClickListener(
                v -> {
                    submitBack();
                }
        );

        binding.btnBookmark.setOnClickListener(
                v -> {
                    submitBookMark();
                }
        );

        binding.btnSpeed.setOnClickListener(
                v -> {
                    submitSpeed();
                }
        );

        binding.btnBackward.setOnClickListener(
                v -> {
                    submitSeek(binding.btnBackward);
                }
        );

        binding.btnForward.setOnClickListener(
                v -> {
                    submitSeek(binding.btnForward);
                }
        );
        binding.btnPlay.setOnClickListener(
                v -> {
                    submitPlay(binding.btnPlay);
                }
        );

        binding.btnVolume.setOnClickListener(
                v -> {
                    submitVolume(binding.btnVolume);
                }
        );

        binding.btnContents.setOnClickListener(
                v -> {
                    submitContents(binding.btnContents);
                }
        );

        binding.btnBeforeIndex.setOnClickListener(
                v -> {
                    submitChangeIndex(binding.btnBeforeIndex);
                }
        );

        binding.btnNextIndex.setOnClickListener(
                v -> {
                    submitChangeIndex(binding.btnNextIndex);
                }
        );

        binding.ivFavorite.setOnClickListener(
                v -> {
                    submitFavorite();
                }
        );

    }

    /**
     * Only the activated look follows hasNextIndex and hasBeforeIndex; submitChangeIndex checks
     * the playlist again itself.
     */
    private void updateIndexButton() {
        if ( !PlayList.getInstance(getActivity()).hasNextIndex() ) {
            binding.btnNextIndex.setActivated( false );
        } else {
            binding.btnNextIndex.setActivated( true );
        }

        if ( !PlayList.getInstance(getActivity()).hasBeforeIndex() ) {
            binding.btnBeforeIndex.setActivated( false );
        } else {
            binding.btnBeforeIndex.setActivated( true );
        }
    }

    /**
     * The button is hidden in pre-listen mode or when NetworkManager reports no internet;
     * otherwise it follows the playlist's current track.
     */
    private void updateFavoriteButton() {

        if (binding.ivFavorite == null) {
            return;
        }

        if ( PlayerCenter.isPreListen(getContext()) ) {
            binding.ivFavorite.setVisibility(View.GONE);
            return;
        }

        if(!NetworkManager.checkInternet()){
            binding.ivFavorite.setVisibility(View.GONE);
            return;
        }

        BeanMusic track = PlayList.getInstance( getContext() ).getMusic();
        if (track != null) {

            boolean isWish = track.isWish();

            // The button is made visible only for tracks that are not wish items; for a wish item
            // the visibility stays as it was.
            if(!isWish){
                binding.ivFavorite.setVisibility( View.VISIBLE );
            }

            Favorites favorites = Favorites.getInstance();
            // The icon comes from the Favorites cache by product id and is set whether or not the
            // button is visible.
            if (favorites.hasFavoritesProduct(track.getProdId())) {
                binding.ivFavorite.setImageResource( R.drawable.btn_cover_favorite_on );
            } else {
                binding.ivFavorite.setImageResource( R.drawable.btn_cover_favorite );
            }
        }
    }

    /**
     * The isAdded check stops player callbacks that arrive while detached from reaching
     * getActivity and the views.
     */
    private void showTrackInfo(BeanMusic track) {
        if (!isAdded()) {
            return;
        }

        PlayerCenter.callUpdateHandler(getContext());

        // 재생 커버 변경
        String coverPath = track.getAlbumPath();

        if (!coverPath.startsWith("http")) {
            coverPath = track.getAlbumPath();
        }

        // Loaded as a bitmap into a target that writes it straight into ivAlbum.
        Glide.with ( this.getActivity() ).load( coverPath ).asBitmap().into(
                new BitmapImageViewTarget(binding.ivAlbum) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        binding.ivAlbum.setImageBitmap( resource );
                    }
                }
        );

        // Progress starts at 0 out of the fixed maximum of 1000 set in onViewCreated.
        binding.seekbar.setProgress(0);
        binding.seekbar.setActivated(true);
        binding.tvBookName.setText(track.getTitle());
        binding.tvBookTurningPoint.setText(track.getSubTitle());
        binding.tvArtist.setText(track.getArtist());

        if (PlayerCenter.isPlaying(getContext())) {
            binding.btnPlay.setImageResource(R.drawable.player_btn_mpause);
        } else {
            binding.btnPlay.setImageResource(R.drawable.player_btn_mplay);
        }

        // Same exact-equality icon mapping as submitSpeed, read from the player's current speed
        // instead of a toggle.
        if(PlayerCenter.getPlaySpeed(getContext()) ==  1.0f){
            binding.btnSpeed.setImageResource(R.drawable.player_ico_1x);
        }else if(PlayerCenter.getPlaySpeed(getContext()) ==  1.25f){
            binding.btnSpeed.setImageResource(R.drawable.player_ico_125x);
        }else if(PlayerCenter.getPlaySpeed(getContext()) ==  1.5f){
            binding.btnSpeed.setImageResource(R.drawable.player_ico_15x);
        }else if(PlayerCenter.getPlaySpeed(getContext()) ==  1.75f){
            binding.btnSpeed.setImageResource(R.drawable.player_ico_175x);
        }else if(PlayerCenter.getPlaySpeed(getContext()) ==  2.0f){
            binding.btnSpeed.setImageResource(R.drawable.player_ico_2x);
        }

        // Activating these unblocks submitSeek, submitPlay, submitVolume and submitContents, which
        // return early on a deactivated view.
        binding.btnVolume.setActivated(true);
        binding.btnTimer.setActivated(true);
        binding.btnBackward.setActivated(true);
        binding.btnPlay.setActivated(true);
        binding.btnForward.setActivated(true);
        binding.btnSpeed.setActivated(true);
        binding.btnBookmark.setActivated(true);
        binding.btnContents.setActivated(true);

        updateIndexButton();
    }

    /**
     * @param isTimerMode 타이머 사용시에만 보여주기 위한 처리
     */
    private void setSleepTimerMode(boolean isTimerMode) {
        // removeMessages runs before sendEmptyMessage, so calling this on every resume keeps a
        // single one-second tick chain instead of stacking them.
        if (isTimerMode) {
            binding.tvAlbumSleepTimer.setVisibility( View.VISIBLE );
            handlerSleepTimer.removeMessages( 0 );
            handlerSleepTimer.sendEmptyMessage( 0 );
        } else {
            binding.tvAlbumSleepTimer.setVisibility( View.INVISIBLE );
            handlerSleepTimer.removeMessages( 0 );
        }
    }

    /**
     * Registered once in onViewCreated and unregistered in onDestroyView, so they stay active
     * while the fragment is paused. The mute receiver listens for the system volume-change
     * broadcast.
     */
    private void registerReceiver() {
        getActivity().registerReceiver(receiverCompletion, intentFilterCompletion);
        getActivity().registerReceiver(receiverMuteState, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
    }

    private void unregisterReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch logs it instead of crashing teardown.
        try {
            getActivity().unregisterReceiver(receiverMuteState);
            getActivity().unregisterReceiver(receiverCompletion);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills a square bitmap, display width on each side, with the color. A corner radius of half
     * that width draws it as a circle; e.g. a 1080 px width gives radius 540.
     */
    private RoundedBitmapDrawable getRoundedColorDrawableWithBorder(ColorDrawable drawableColor) {
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        int corner = width / 2;

        Bitmap bitmap = Bitmap.createBitmap( width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor( drawableColor.getColor() );

        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create( getResources(), bitmap );
        roundedBitmapDrawable.setCornerRadius( corner );
        roundedBitmapDrawable.setAntiAlias( true );

        return roundedBitmapDrawable;
    }

    /**
     * 책갈피 등록.
     */
    private void httpGetBookmark(){

        // Milliseconds are truncated to whole seconds and split into hh:mm:ss; e.g. 3,725,000 ms
        // gives 3725 s, second 5, minute 62, then hour 1 and minute 2, shown as "01:02:05".
        long totalSeconds = PlayerCenter.getCurrentPosition(getContext())/1000;

        long second =  totalSeconds%60;
        long minute = totalSeconds / 60;
        long hour = (minute/60);
        minute = (minute%60);
        String str = String.format("%02d:%02d:%02d", hour, minute, second);

        BeanMusic track = PlayList.getInstance( getContext() ).getMusic();
        BeanLibraryLoginInfo loginInfo = AuthUtils.getInstance().getLoginDataFromDB(getContext());
        // Without a stored login no request is sent and no message is shown.
        if (loginInfo == null) {
            return;
        }

        // Sends the position both as total seconds and as the formatted string. It also sends the
        // login's pa and user ids and the track's product, clip and book ids.
        ApiManager.getInstance().getApiResponse(BeanEmptyModel.class, ApiManager.getInstance().getApiService(getActivity()).getBookmarkAdd(
                ApiConstant.getBaseApiParam(),
                loginInfo.getPaId(),
                loginInfo.getUserId(),
                track.getProdId(),
                track.getClipId(),//clipId
                track.getBookId(),
                String.valueOf(totalSeconds),
                str), new IHttpListener() {
            @Override
            public void onSuccess(int tag, String message, Object model) {
                // Tag 0 counts as success and shows a fixed toast; any other tag shows the
                // server's message.
                if(tag == 0){
                    Toast.makeText(getContext(), "책갈피 등록 완료", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFail(int tag, String message, Object model) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The square side is the shorter side plus a 10 dp border. With a 200x300 bitmap and 30 px of
     * border (10 dp at 3x density), size is 230 and area is 215. The bitmap is drawn at (15, -85),
     * so its bottom and right edges end at 215 and the taller side is cropped from the top.
     */
    private RoundedBitmapDrawable getRoundedBitmapDrawableWithBorder(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int outside = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        int corner = Math.min(width, height) / 2;
        int size = Math.min(width, height) + outside;

        Bitmap bitmapWithBorder = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapWithBorder);

        // 사진 그리기
        int area = Math.min(width, height) + (outside / 2);
        canvas.drawBitmap(bitmap, area - width, area - height, null);

        // 테두리 그리기
        Paint border = new Paint();
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(outside);
        border.setColor(Color.WHITE);
        // The circle is centred on the canvas with radius size/2, and the stroke is centred on
        // that edge, so half the border width falls outside the bitmap.
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getWidth() / 2, size / 2, border);

        // Besides returning the rounded drawable, the bordered bitmap is also set directly on
        // ivAlbum.
        binding.ivAlbum.setImageBitmap(bitmapWithBorder);
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create( getResources(), bitmapWithBorder );
        roundedBitmapDrawable.setCornerRadius( corner );
        roundedBitmapDrawable.setAntiAlias( true );
        return roundedBitmapDrawable;
    }

    /**
     * These handlers do nothing; the UI reacts to completion through receiverCompletion instead.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    @Override
    public void onCompletion(ExoMediaPlayer player) {

    }

    /**
     * Besides the pause icon, the pre-listen label and the favorite button are refreshed, since a
     * start can follow a track or mode change.
     */
    @Override
    public void onMusicStart() {
        if (binding.btnPlay != null) {
            binding.btnPlay.setImageResource(R.drawable.player_btn_mpause);
        }

        setVisibleMiriListen(PlayerCenter.isPreListen(getContext()));
        updateFavoriteButton();
    }

    @Override
    public void onMusicStop() {
        if (binding.btnPlay != null) {
            binding.btnPlay.setImageResource(R.drawable.player_btn_mplay);
        }
    }

    /**
     * The player's next and previous events become ten-second skips through submitSeek, so they
     * also need the skip buttons activated.
     */
    @Override
    public void onMusicNext() {
        submitSeek(binding.btnForward);
    }

    @Override
    public void onMusicPrevious() {
        submitSeek(binding.btnBackward);
    }

    @Override
    public void onMusicStreaming() {

    }

    @Override
    public void onMusicBuffering() {

    }

    @Override
    public void onMusicPause() {
        if (binding.btnPlay != null) {
            binding.btnPlay.setImageResource(R.drawable.player_btn_mplay);
        }
    }

    @Override
    public void onPreparedError(int what, int extra) {

    }

    /**
     * Fills the views from the playlist's current music; showTrackInfo reads the track without a
     * null check, so the playlist must hold one.
     */
    @Override
    public void onMusicPrepared() {
        showTrackInfo(PlayList.getInstance(getContext()).getMusic());
    }

    @Override
    public void onVolumeMuted(boolean isMuted) {
        if (isMuted) {
            binding.btnVolume.setImageResource(R.drawable.player_ico_volumeoff);
        } else {
            binding.btnVolume.setImageResource(R.drawable.player_ico_volumeon);
        }
    }

    @Override
    public void onVolumeChanged(int vol) {

    }

    /**
     * onViewCreated assigns it before attachMusicPlayer reaches refreshPlayStatus, which uses it
     * without a null check; checkInternet reassigns it on each call.
     */
    private ConnectivityManager mConnectivityManager;

    /**
     * Prefers the track loaded in the player and falls back to the playlist's current music; with
     * neither, the label is left unchanged.
     */
    private void refreshPlayStatus() {
        BeanMusic musicInfo = null;

        if (PlayerCenter.getTrack(getContext()) != null) {
            musicInfo = PlayerCenter.getTrack(getContext());
        } else {
            PlayList playlist = PlayList.getInstance(getContext());
            musicInfo = playlist.getMusic();
        }

        if (musicInfo == null) {
            return;
        }

        String localPath = musicInfo.getLocalPath();

        // An empty local path means streaming. Type 0 is ConnectivityManager.TYPE_MOBILE, and with
        // no active network the type also stays 0, so that case shows the mobile label too.
        if (TextUtils.isEmpty(localPath)) {

            NetworkInfo activeNetwork = mConnectivityManager.getActiveNetworkInfo();
            int connectivityType = 0;
            if (activeNetwork != null) {
                connectivityType = activeNetwork.getType();
            }

            if (connectivityType == 0) {
                if (binding.tvStatus != null) {
                    binding.tvStatus.setText("3G/LTE 재생");
                }
            } else {
                if (binding.tvStatus != null) {
                    binding.tvStatus.setText("Wi-Fi 재생");
                }
            }
        } else {
            if (binding.tvStatus != null) {
                binding.tvStatus.setText("다운로드 재생");
            }
        }
    }

    /**
     * Runs on every progress change, from the user or the player, and re-derives the source label
     * each time.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        toSeekBackground(progress, 1000);
        refreshPlayStatus();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The layout is chosen right after inflation because setLargeDisplay and setNormalDisplay both
     * need the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate( inflater, R.layout.fragment_player, container, false );
        if ( isDisplayLarge() ) {
            setLargeDisplay();
        } else {
            setNormalDisplay();
        }
        return binding.getRoot();
    }

    /**
     * A network that is still connecting also counts as online.
     */
    public boolean checkInternet() {
        mConnectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated( view, savedInstanceState );

        if (binding.container != null) {
            binding.container.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // PARENT VIEW ONLY AVOID EVENT
                }
            } );
        }

        mConnectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // The seekbar scale is fixed at 1000 steps whatever the track length.
        binding.seekbar.setMax( 1000 );
        binding.seekbar.setPadding( 0, 0, 0, 0 );

        // Views are wired before attaching, since attachMusicPlayer and showTrackInfo set
        // activated states and images on them.
        initView();
        registerReceiver();
        attachMusicPlayer();
        checkLibraryTypeForBookmark();

        Favorites favorites = Favorites.getInstance();
        favorites.addFavoritesListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        long sleepTime = Comm_Prefs.getInstance( getContext() ).getSleepTimer();
        long nowTime = new Date().getTime();
        // A stored value of 0 means no timer, and a past deadline is treated the same; only a
        // future deadline starts the countdown.
        if ( sleepTime == 0 ) {
            setSleepTimerMode( false );
        } else if ( sleepTime <= nowTime ) {
            setSleepTimerMode( false );
        } else {
            setSleepTimerMode( true );
        }

        // Re-attaches after onPause detached; the contains checks keep the first resume after
        // onViewCreated from adding duplicates.
        attachMusicPlayer();
        setVisibleMiriListen(PlayerCenter.isPreListen(getContext()));

        checkLibraryTypeForBookmark();
        updateFavoriteButton();
    }

    @Override
    public void onPause() {
        super.onPause();
        detachMusicPlayer();
        setSleepTimerMode( false );
    }

    /**
     * Unregisters both receivers and the favorites listener that onViewCreated registered.
     */
    @Override
    public void onDestroyView() {
        unregisterReceiver();

        Favorites favorites = Favorites.getInstance();
        favorites.removeFavoritesListener(this);

        super.onDestroyView();
    }

    /**
     * Large when the width exceeds 70% of the height. A 1080x1920 screen gives 1344, not below
     * 1080, so it is normal; 1600x2000 gives 1400 < 1600, so it is large. Landscape is always
     * large.
     */
    private boolean isDisplayLarge() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        double dHeight = size.y;

        if ((dHeight * 0.7) < size.x) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Weights of 1 and 2 out of a sum of 3 give the cover one third of the container and the info
     * area two thirds.
     */
    private void setLargeDisplay() {
        binding.container.setWeightSum(3);
        binding.coverArea.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        binding.bottomInfoArea.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
    }

    /**
     * Same cover sizing as initView, done here so the height is set before the view is first laid
     * out.
     */
    private void setNormalDisplay() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        ViewGroup.LayoutParams layoutParams = binding.coverArea.getLayoutParams();
        layoutParams.height = size.x;
        binding.coverArea.setLayoutParams(layoutParams);
        binding.coverArea.invalidate();
    }

    /**
     * Hides the bookmark button for non-member and recommended-service logins and shows it for
     * other types; without a login its visibility is left as it was.
     */
    private void checkLibraryTypeForBookmark() {
        BeanLibraryLoginInfo loginInfo = AuthUtils.getInstance().getLoginDataFromDB(getContext());
        if(loginInfo != null){
            int libraryType = loginInfo.getSvcType();
            if (libraryType == DBLibraryLoginInfo.SERVICE_TYPE_NON_MEMBER || libraryType == DBLibraryLoginInfo.SERVICE_TYPE_RECOMMENDED_SERVICE) {
                binding.btnBookmark.setVisibility(View.GONE);
            } else {
                binding.btnBookmark.setVisibility(View.VISIBLE);
            }
        }
    }
}
