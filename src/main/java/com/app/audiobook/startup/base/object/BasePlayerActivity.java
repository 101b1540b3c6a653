/*
 * Hosts a screen's content in a base container underneath a sliding-up panel, whose collapsed bar
 * is a mini player and whose expanded area holds a full player fragment. Content arrives through
 * addContainerView, addContainerViewNoStatusBar or replaceFragment, and each of these calls
 * addMiniPlayer. addMiniPlayer builds the player fragment at most once per activity, from the
 * last-played ids stored in Comm_Prefs. A panel listener fades and toggles the mini player and the
 * player frame as the panel moves. Back presses collapse an expanded panel before leaving the
 * screen, and setAllowSliding and setPreventSliding switch dragging on or off.
 */
package com.app.audiobook.startup.base.object;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.databinding.ActivityBasePlayerBinding;
import com.app.audiobook.startup.fragment.player.FragmentNewPlayer;
import com.app.audiobook.startup.utils.Comm_Prefs;
import com.app.audiobook.startup.utils.PlayList;
import com.app.audiobook.startup.views.SlidingMiniPlayerView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Base Player Activity
 * <p>
 * {@link BasePlayerActivity} has sliding player.
 */
public class BasePlayerActivity extends BaseActivity {

    /**
     * Set in onCreate; every view access below assumes onCreate has already run.
     */
    ActivityBasePlayerBinding binding = null;

    private FragmentNewPlayer mFragmentPlayer;
    /**
     * Set to true on the first addMiniPlayer call and not reset anywhere in this class, so the
     * player fragment is created at most once per activity instance.
     */
    private boolean bShowSlidingUpPlayer = false;
    /**
     * Guards the receiver so it is registered once and unregistered only while registered;
     * unregisterReceiver on a receiver that is not registered throws IllegalArgumentException.
     */
    private boolean bRegistered = false;
    ////// add mini player on player completion ////////////////////////////////////////////////
    private IntentFilter intentFilterCompletion = new IntentFilter("com.app.audiobook_b2c.startup.ACTION_COMPLETION_PLAYER");
    /**
     * On the completion broadcast, addMiniPlayer is posted to the UI thread because fragment
     * transactions must run there; once a player was added, the early return makes the broadcast a
     * no-op.
     */
    private BroadcastReceiver receiverCompletion = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addMiniPlayer();
                        }
                    });
                }
            });
            thread.start();
        }
    };

    private void registerCompletion() {
        if (bRegistered == false) {
            registerReceiver(receiverCompletion, intentFilterCompletion);
            bRegistered = true;
        }
    }

    private void unregisterCompletion() {
        if (bRegistered == true) {
            // The flag is cleared before the call, so a later registerCompletion can register
            // again.
            bRegistered = false;
            unregisterReceiver(receiverCompletion);
        }
    }
    //////////////////////////////////////////////////////////////////

    // Activity life
    ////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_base_player);

        initView();
    }

    @Override
    protected void showStatusbarTranslate() {
        // Dark theme uses the dark status style. Otherwise vStatus gets the light style, and below
        // API 23, where light status-bar icons are not available, vStatus is filled with a dark
        // colour and shown.
        if (isDarkThemeOn()) {
            updateStatusbarTranslate_dark(binding.vStatus);
        } else {
            updateStatusbarTranslate(binding.vStatus);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                binding.vStatus.setBackgroundColor(ContextCompat.getColor(this, R.color.color_14_statusbar_dark));
                binding.vStatus.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initView() {

        binding.slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // Fades the mini player opposite to the panel: offset 0 (collapsed) gives alpha 1,
                // 0.5 gives 0.5, and 1 (expanded) gives 0.
                binding.miniPlayer.setAlpha(1 - slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // The mini player is hidden only when fully expanded and shown in every other
                // state, including while dragging.
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    binding.miniPlayer.setVisibility(View.GONE);
                } else {
                    binding.miniPlayer.setVisibility(View.VISIBLE);
                }

                // The player frame is hidden when collapsed and shown when dragging or expanded;
                // other states such as ANCHORED or HIDDEN leave its visibility unchanged.
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    binding.playerframe.setVisibility(View.GONE);
                } else if (newState == SlidingUpPanelLayout.PanelState.DRAGGING || newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    binding.playerframe.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.slidingLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });

        binding.miniPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap re-enables sliding only when the PlayList has a current item; it does not
                // expand the panel itself.
                if (PlayList.getInstance(BasePlayerActivity.this).getMusic() != null) {
                    setAllowSliding();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        binding.miniPlayer.destroy();
    }

    public SlidingMiniPlayerView getMiniPlayerView() {
        return binding.miniPlayer;
    }

    /**
     * Hides the status spacer so the content starts at the very top, then adds the player if it is
     * not there yet.
     */
    public void addContainerViewNoStatusBar(View v) {
        binding.vStatus.setVisibility(View.GONE);
        binding.baseContainer.addView(v);
        addMiniPlayer();
    }

    public void addContainerView(View v) {
        binding.baseContainer.addView(v);
        updateStatusbarTranslate(binding.vStatus);
        addMiniPlayer();
    }

    public void openSliding() {
        binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    public void closeSliding() {
        binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    public boolean isSlidingOpened() {
        return (binding.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    @Override
    public void openPlayer() {
        // Enables sliding before expanding, so a panel previously locked by setPreventSliding
        // opens.
        setAllowSliding();
        openSliding();
    }

    @Override
    public void setAllowSliding() {
        // Null checks let this be called even when the layout variant lacks these views.
        if (binding.slidingLayout != null) {
            binding.slidingLayout.setEnabled(true);
        }
        if (binding.rlPlayer != null) {
            binding.rlPlayer.setEnabled(true);
        }
    }

    @Override
    public void setPreventSliding() {
        if (binding.slidingLayout != null) {
            binding.slidingLayout.setEnabled(false);
        }
        if (binding.rlPlayer != null) {
            binding.rlPlayer.setEnabled(false);
        }
    }

    /**
     * Unlike setPreventSliding, this also hides rlPlayer and has no null checks.
     */
    protected void hiddenPlayer() {
        binding.slidingLayout.setEnabled(false);
        binding.rlPlayer.setEnabled(false);
        binding.rlPlayer.setVisibility(View.GONE);
    }

    /**
     * Play history clear
     */
    protected void clearPlayHistory() {
        // Resets the stored last-played id, progress and installment id to empty or zero, then
        // refreshes the mini player's info. A player fragment built later by addMiniPlayer
        // receives these reset values.
        Comm_Prefs.getInstance(this).setLastUsedPlayerVoId("");
        Comm_Prefs.getInstance(this).setLastUsedPlayerProgress(0L);
        Comm_Prefs.getInstance(this).setLastUsedPlayerInstallmentId(0);

        getMiniPlayerView().initPlayerInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Hide the mini player while the sliding player is expanded
        if (binding.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            binding.miniPlayer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    protected void addContainerView(int layoutResID) {
        // Inflates with a null parent, so the root element's XML layout params are not applied
        // before the view is added.
        addContainerView((View) LayoutInflater.from(this).inflate(layoutResID, null));
    }

    protected void addContainerViewNoStatusBar(int layoutResID) {
        addContainerViewNoStatusBar((View) LayoutInflater.from(this).inflate(layoutResID, null));
    }

    public void addFragment(Fragment fr) {
        addFragment(R.id.base_container, fr, false);
    }

    public void popFragment(Fragment fr) {
        removeFragment(fr);
    }

    public void replaceFragment(Fragment fr) {
        replaceFragment(fr, true);
    }

    /**
     * bUserHistory is forwarded to the base class, and the player is added afterwards if it is
     * still missing.
     */
    protected void replaceFragment(Fragment fr, boolean bUserHistory) {
        super.replaceFragment(R.id.base_container, fr, bUserHistory);

        addMiniPlayer();
    }

    protected void replaceFragment(Fragment fr, boolean bUserHistory, boolean bHidePlayer) {
        super.replaceFragment(R.id.base_container, fr, bUserHistory);

        // When bHidePlayer is true the flag stays false, so a later call can still add the player.
        if (!bHidePlayer)
            addMiniPlayer();
    }

    protected void addMiniPlayer() {
        if (bShowSlidingUpPlayer == true)
            return;

        // The flag is set before the try, so if building the fragment throws, the exception is
        // only printed and later calls do not retry.
        bShowSlidingUpPlayer = true;
        try {
            Bundle bundle = new Bundle();

            Comm_Prefs.getInstance(this).getLastUsedPlayerVoId().isEmpty();
            bundle.putString("voId", Comm_Prefs.getInstance(this).getLastUsedPlayerVoId());
            Comm_Prefs.getInstance(this).getLastUsedPlayerInstallmentId();
            bundle.putInt("installmentId", Comm_Prefs.getInstance(this).getLastUsedPlayerInstallmentId());
            // Arguments carry the stored voId and installmentId, with "play" false so the player
            // fragment starts without playing.
            bundle.putBoolean("play", false);
            mFragmentPlayer = new FragmentNewPlayer();
            mFragmentPlayer.setArguments(bundle);
            replaceFragment(R.id.playerframe, mFragmentPlayer, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected boolean isShowMiniPlayer() {
        return bShowSlidingUpPlayer;
    }

    protected void setHidePlayer() {
        setPreventSliding();
    }

    public void updatePlayer() {
        // Delegates to addMiniPlayer, so it has no effect once the player was added.
        addMiniPlayer();
    }


    @Override
    public void onBackPressed() {
        // A back press collapses an expanded panel instead of leaving the screen.
        if (isSlidingOpened()) {
            closeSliding();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean hasPlayer() {
        // Reports to the base class that this activity hosts a player.
        return true;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
}
