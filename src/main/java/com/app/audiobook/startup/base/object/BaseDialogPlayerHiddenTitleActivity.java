/*
 * Hosts screen content in a container under a sliding-up player panel, and lets the user close the
 * whole activity by dragging it downward. Content arrives through addContainerView or the fragment
 * helpers. addContainerView and most replaceFragment paths also call addMiniPlayer, which puts a
 * player fragment built from stored preferences into the panel once per activity. Panel state
 * changes swap the mini player view and the player frame and switch the status bar style. Touches
 * on dragview, and touches forwarded from a registered list or view, reach mDragTouchListener. It
 * scrolls the sliding layout with the finger and, on release, either finishes the activity or
 * scrolls the layout back.
 */
package com.app.audiobook.startup.base.object;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.databinding.ActivityBaseDialogPlayerHiddenTitleBinding;
import com.app.audiobook.startup.fragment.player.FragmentNewPlayer;
import com.app.audiobook.startup.utils.Comm_Prefs;
import com.app.audiobook.startup.utils.PlayList;
import com.app.audiobook.startup.views.SlidingMiniPlayerView;
import com.app.audiobook.startup.views.SlidingViewDragHelper;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;

public class BaseDialogPlayerHiddenTitleActivity extends BaseActivity {
    /**
     * Set before the fragment is built in addMiniPlayer, so the player fragment is created at most
     * once for this activity, even when that attempt throws.
     */
    private boolean bShowSlidingUpPlayer = false;

    private boolean bRegistered = false;

    /**
     * Registers receiverCompletion for the completion action at most once, guarded by bRegistered.
     */
    private void registerCompletion() {
        if (!bRegistered) {
            registerReceiver(receiverCompletion, intentFilterCompletion);
            bRegistered = true;
        }
    }

    private IntentFilter intentFilterCompletion = new IntentFilter("com.app.audiobook_b2c.startup.ACTION_COMPLETION_PLAYER");
    private BroadcastReceiver receiverCompletion = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The background thread only posts addMiniPlayer back to the UI thread, where fragment
            // transactions must run; addMiniPlayer itself does nothing after its first call.
            new Thread(new Runnable() {
                public void run() {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            addMiniPlayer();
                        }
                    });
                }
            }).start();
        }
    };

    private FragmentNewPlayer mFragmentNewPlayer;

    /**
     * Set in onCreate, and every view access in this class goes through it, so none of these
     * methods may run before onCreate.
     */
    ActivityBaseDialogPlayerHiddenTitleBinding binding = null;

    View mDragContainerView;
    /**
     * When false, mDragTouchListener ignores every event, including ones forwarded through
     * setDragTouchEvent; it is toggled by setDragTouchEnable.
     */
    private boolean bDragSlidingEnable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_base_dialog_player_hidden_title);
        initView();
        showStatusbarTranslateWithDelay();
    }

    private void initView() {
        binding.miniPlayer.setActivity(this);

        binding.slidingLayout.addPanelSlideListener(
                new SlidingUpPanelLayout.PanelSlideListener() {
                    @Override
                    public void onPanelSlide(View view, float v) {
                        // v is the panel's slide offset, from 0 when collapsed to 1 when expanded,
                        // so the mini player fades out as the full player rises: at 0.25 its alpha
                        // is 0.75.
                        binding.miniPlayer.setAlpha(1 - v);
                    }
                    @Override
                    public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState panelState, SlidingUpPanelLayout.PanelState panelState1) {
                        // Only EXPANDED hides the mini player and switches to the dark status bar;
                        // every other new state shows the mini player again.
                        if(panelState1 == SlidingUpPanelLayout.PanelState.EXPANDED) {
                            updateStatusbarTranslate_dark();
                            binding.miniPlayer.setVisibility(View.GONE);
                        } else
                            binding.miniPlayer.setVisibility(View.VISIBLE);
                        // Collapsing hides the player frame and restores the translucent status
                        // bar; dragging or expanding shows the frame so it is visible while the
                        // panel moves, and any other state leaves the frame as it was.
                        if(panelState1 == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                            showStatusbarTranslate();
                            binding.playerframe.setVisibility(View.GONE);
                        } else if(panelState1 == SlidingUpPanelLayout.PanelState.DRAGGING || panelState1 == SlidingUpPanelLayout.PanelState.EXPANDED) {
                            binding.playerframe.setVisibility(View.VISIBLE);
                        }
                    }
                });

        // Tapping the faded area over the content collapses the panel.
        binding.slidingLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });

        binding.miniPlayer.setOnClickListener(v -> {
            // The full player opens only when the playlist has a current track.
            if(PlayList.getInstance(BaseDialogPlayerHiddenTitleActivity.this).getMusic() != null)
                openPlayer();
        });
        binding.dragview.setOnTouchListener(mDragTouchListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the mini player view after the base activity's own teardown.
        binding.miniPlayer.destroy();
    }

    /**
     * Lets subclasses attach the same drag-to-dismiss handling to other views.
     */
    protected View.OnTouchListener getDragViewTouchListener() {
        return mDragTouchListener;
    }

    private SlidingViewDragHelper mDragHelper;

    public boolean isAllowDragView() {
        return bAllowDragView;
    }

    public void setAllowDragView(boolean bAllowDragView) {
        this.bAllowDragView = bAllowDragView;
    }

    /**
     * instanceof is false only for null, so a null list is ignored. The item touch listener always
     * returns false, so the list keeps scrolling normally; it only watches gestures that reach the
     * list while it is scrolled to its top.
     */
    public void setRecyclerViewEnableDrag(RecyclerView recyclerView) {
        if(recyclerView instanceof RecyclerView){
            this.mRecyclerView = recyclerView;

            RecyclerView.OnItemTouchListener onTouchListener = new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    if(bAllowDragView){
                        // DOWN marks a gesture as started and resets the queue. It is handed to
                        // the drag listener only when the list cannot scroll further up, so that
                        // listener's drag state starts at this touch.
                        if (e.getAction() == MotionEvent.ACTION_DOWN) {
                            bKeyPreoccupied = true;
                            mLastY = e.getY();
                            mScrollDirectionQueue.clear();
                            if(!mRecyclerView.canScrollVertically(-1)){
                                setDragTouchEvent(e);
                            }
                        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                            if(!bKeyPreoccupied) return false;
                            // Only downward finger motion while the list is at its top counts.
                            // Each such move adds one entry, plus a second when the step exceeds
                            // 10 pixels, and the event is forwarded so the layout follows the
                            // finger.
                            if(mLastY < e.getY()){
                                if(!mRecyclerView.canScrollVertically(-1)){
                                    mScrollDirectionQueue.add(false);
                                    if(Math.abs(mLastY - e.getY()) > 10)
                                        mScrollDirectionQueue.add(false);
                                    setDragTouchEvent(e);
                                }
                            }
                            mLastY = e.getY();
                        } else if (e.getAction() == MotionEvent.ACTION_UP) {
                            // Two queued entries are enough to close: two small downward moves at
                            // the top, or one move longer than 10 pixels. UP is not forwarded to
                            // the drag listener, so the distance check and scroll-back there do
                            // not run on this path.
                            if(mScrollDirectionQueue.size() > 1){
                                finish();
                            }
                            bKeyPreoccupied = false;
                            mScrollDirectionQueue.clear();
                        }
                    }
                    return false;
                }
                @Override
                public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                }
                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                }
            };
            recyclerView.addOnItemTouchListener(onTouchListener);
        }
    }

    /**
     * Works like setRecyclerViewEnableDrag but for a plain view: every DOWN is forwarded, DOWN and
     * MOVE are consumed, and CANCEL ends a gesture like UP; with a null view no listener is
     * attached.
     */
    public void setViewEnableDrag(View view) {
        mDragContainerView = view;
        if(mDragContainerView instanceof View){
            View.OnTouchListener onTouchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent e) {
                    // bKeyPreoccupied keeps a started gesture running to its end even if
                    // setAllowDragView(false) is called midway through it.
                    if(bAllowDragView || bKeyPreoccupied){
                        if (e.getAction() == MotionEvent.ACTION_DOWN) {
                            bKeyPreoccupied = true;
                            mLastY = e.getY();
                            mScrollDirectionQueue.clear();
                            setDragTouchEvent(e);
                            return true;
                        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                            if(!bKeyPreoccupied) return false;
                            if(mLastY < e.getY()){
                                mScrollDirectionQueue.add(false);
                                if(Math.abs(mLastY - e.getY()) > 10)
                                    mScrollDirectionQueue.add(false);
                                setDragTouchEvent(e);
                            }
                            mLastY = e.getY();
                            return true;
                        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
                            if(!bKeyPreoccupied) return false;
                            // Same closing rule as for the list: more than one queued downward
                            // entry finishes the activity.
                            if(mScrollDirectionQueue.size() > 1){
                                finish();
                            }
                            bKeyPreoccupied = false;
                            mScrollDirectionQueue.clear();
                        }
                    }
                    return false;
                }
            };

            mDragContainerView.setOnTouchListener(onTouchListener);
        }
    }


    RecyclerView mRecyclerView = null;
    int deviceId = 0;
    float dragStartSavedY;
    float dragStartY;
    float startRawY;
    float movingY = 0;

    int totalScrolled;

    /**
     * Holds markers of recent downward moves for one gesture; both forwarding listeners only ever
     * add false, so only its size decides whether to close.
     */
    public TouchVerticalScrollQueue mScrollDirectionQueue = new TouchVerticalScrollQueue();
    boolean bAllowDragView = true;
    float mLastY = 0;
    /**
     * True between a DOWN and the end of a gesture seen by the forwarding listeners; without it,
     * MOVE and UP are ignored.
     */
    boolean bKeyPreoccupied = false;

    /**
     * A boolean list capped at MAX_QUEUE entries; adding an eleventh entry drops the oldest.
     */
    public class TouchVerticalScrollQueue{
        ArrayList<Boolean> mQueueList;
        private final int MAX_QUEUE = 10;

        public TouchVerticalScrollQueue() {
            mQueueList = new ArrayList<>();
        }

        /**
         * Creates the list only when it is null; the constructor already creates one.
         */
        public void init(){
            if(mQueueList == null)
                mQueueList = new ArrayList<Boolean>();
        }

        public boolean add(boolean direction){
            mQueueList.add(direction);
            if(mQueueList.size() > MAX_QUEUE)
                mQueueList.remove(0);
            return true;
        }

        public int size(){
            return mQueueList.size();
        }
        // true when more than 3 entries are queued and false entries outnumber true ones
        public boolean isPositive(){
            if(mQueueList.size() > 3){
                int positive = 0;
                int negative = 0;
                for(boolean b: mQueueList){
                    if(b) positive++;
                    else negative++;
                }
                if(positive < negative)
                    return true;
            }
            return false;
        }
        public void clear(){
            mQueueList.clear();
        }
    }

    /**
     * Keeps the last three vertical steps of a drag and reports when the direction flips.
     */
    class TouchPositionQueue{
        ArrayList<Integer> mQueueList;
        private final int MAX_QUEUE = 3;
        TouchPositionQueue(){
        }
        private void init(){
            mQueueList = new ArrayList<Integer>();
        }
        /**
         * Returns false when the two newest steps have opposite signs: steps of -5 then 3 multiply
         * to -15, so that move is rejected; a zero step never counts as a flip.
         */
        private boolean add(int y){
            mQueueList.add(y);
            if(mQueueList.size() > MAX_QUEUE)
                mQueueList.remove(0);
            if(mQueueList.size() > 1){
                //서로 다른 부호의 수를 곱하면 음수가 나온다.
                if(mQueueList.get(mQueueList.size()-1) * mQueueList.get(mQueueList.size()-2) < 0)
                    return false;
            }
            return true;
        }
    };

    /**
     * Feeds an event from another view into the drag listener as if it came from dragview; its
     * coordinates stay those of the source view.
     */
    protected boolean setDragTouchEvent(MotionEvent e) {
        return mDragTouchListener.onTouch(binding.dragview, e);
    }

    /**
     * Replaced on every DOWN and never set back to null, so the null branch in MOVE applies only
     * before the first DOWN reaches the listener.
     */
    TouchPositionQueue mQueue;

    /**
     * Disabling both detaches the listener from dragview and makes it ignore forwarded events.
     */
    protected void setDragTouchEnable(boolean enable) {
        this.bDragSlidingEnable = enable;
        if(enable) {
            binding.dragview.setOnTouchListener(mDragTouchListener);
        } else
            binding.dragview.setOnTouchListener(null);
    }

    /**
     * dragStartSavedY is where the finger went down, and dragStartY is the last position used; the
     * layout follows each step while the finger stays at or below its start.
     */
    View.OnTouchListener mDragTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {

            if(!bDragSlidingEnable) return false;

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                bMustClose = false;
                mQueue = new TouchPositionQueue();
                mQueue.init();
                dragStartY = event.getY();
                dragStartSavedY = event.getY();
                startRawY = binding.slidingLayout.getY();
                totalScrolled = 0;
                movingY = 0;
                deviceId = event.getDeviceId();
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float y = event.getY();
                // A MOVE that arrives with no DOWN seen by this listener (for example one
                // forwarded through setDragTouchEvent) only sets up the drag state. It also sets
                // bMustClose, so the ACTION_UP ending that gesture finishes the activity whatever
                // the distance.
                if(mQueue == null){
                    mQueue = new TouchPositionQueue();
                    mQueue.init();
                    dragStartY = event.getY();
                    dragStartSavedY = event.getY();
                    startRawY = binding.slidingLayout.getY();
                    totalScrolled = 0;
                    movingY = 0;
                    deviceId = event.getDeviceId();
                    bMustClose = true;
                    return true;

                }
                // On a direction flip the step is not scrolled, but the reference point moves to
                // the current position so the next step is measured from here.
                if(!mQueue.add((int)(dragStartY - y))){
                    dragStartY = y;
                    return false;
                }
                // The step dragStartY - y is negative for downward motion, so scrollBy shifts the
                // layout's content down with the finger, and totalScrolled keeps the sum to undo.
                // Example: a start at 200 and moves to 230 then 260 give steps of -30 and -30, so
                // totalScrolled is -60.
                if(y - dragStartSavedY >= 0){
                    movingY = dragStartY - y;
                    totalScrolled += Math.round(movingY);
                    binding.slidingLayout.scrollBy(0, Math.round(movingY));
                    dragStartY = y;
                    return true;
                } else
                    return false;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Release finishes when the finger ended more than 100 pixels from its start (200
                // to 320 closes) or when bMustClose was set; otherwise the layout is scrolled back
                // by the sum, as scrollBy(0, 60) after the -60 above.
                if(Math.abs(dragStartSavedY - dragStartY) > 100) {
                    finish();
                } else if(bMustClose) {
                    finish();
                } else {
                    binding.slidingLayout.scrollBy(0, -totalScrolled);
                }
            }

            return false;
        }
    };

    /**
     * Set only by a MOVE that arrives while mQueue is still null, and cleared on each DOWN.
     */
    boolean bMustClose = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent dataPackage) {
        super.onActivityResult(requestCode, resultCode, dataPackage);
    }
    /**
     * Enables the sliding panel and the player row only when the playlist has a current track, the
     * same check onResume makes.
     */
    public void onViewUpdate()
    {
        if(PlayList.getInstance(BaseDialogPlayerHiddenTitleActivity.this).getMusic() == null) {
            binding.slidingLayout.setEnabled(false);
            binding.rlPlayer.setEnabled(false);
        } else {
            binding.slidingLayout.setEnabled(true);
            binding.rlPlayer.setEnabled(true);
        }
    }
    public SlidingMiniPlayerView getMiniPlayerView()
    {
        return binding.miniPlayer;
    }
    /**
     * Lays the content out full screen under a transparent status bar with dark icons, then adds
     * the view and the player fragment.
     */
    public void addContainerView(View view)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // From Lollipop on, the translucent flag is cleared again and a transparent status bar
            // colour is used instead; KitKat keeps the translucent flag.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        binding.baseContainer.addView(view);
        addMiniPlayer();
    }
    public void openSliding() {
        binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }
    public void closeSliding() {
        binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    public boolean isSlidingOpened() {
        return binding.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED;
    }

    @Override
    public void openPlayer() {
        // Refreshes the panel's enabled state from the playlist before expanding it.
        onViewUpdate();
        openSliding();
    }

    @Override
    public void setAllowSliding() {
        // Each view is checked for null before being enabled, so a layout without one of them is
        // tolerated.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Matches the panel's enabled state to the playlist each time the activity returns to the
        // foreground.
        if(PlayList.getInstance(BaseDialogPlayerHiddenTitleActivity.this).getMusic() == null) {
            binding.slidingLayout.setEnabled(false);
            binding.rlPlayer.setEnabled(false);
        } else {
            binding.slidingLayout.setEnabled(true);
            binding.rlPlayer.setEnabled(true);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The view is inflated with a null parent, so layout attributes on the resource's root are not
     * applied. The addMiniPlayer call after addContainerView does nothing, because
     * addContainerView has already made it.
     */
    protected void addContainerView(int resId)
    {
        View view = LayoutInflater.from(BaseDialogPlayerHiddenTitleActivity.this).inflate(resId,null);
        addContainerView(view);
        addMiniPlayer();
    }

    public void addFragment(Fragment fragment)
    {
        // Adds the fragment over the container without the back stack and without adding the
        // player fragment.
        addFragment(binding.baseContainer.getId(), fragment, false);
    }
    public void popFragment(Fragment fragment)
    {
        removeFragment(fragment);
    }
    public void replaceFragment(Fragment fragment)
    {
        replaceFragment(fragment, true);
    }
    protected void replaceFragment(Fragment fragment, boolean addToBackStack)
    {
        super.replaceFragment(binding.baseContainer.getId(), fragment, addToBackStack);
        addMiniPlayer();
    }
    /**
     * Passing true for popAllTopFragment skips adding the player fragment.
     */
    protected void replaceFragment(Fragment fragment, boolean addToBackStack, boolean popAllTopFragment)
    {
        super.replaceFragment(binding.baseContainer.getId(), fragment, addToBackStack);
        if(!popAllTopFragment)
            addMiniPlayer();
    }

    /**
     * Builds the player fragment from the last used ids stored in Comm_Prefs, with play set to
     * false so it is shown without starting playback, and puts it in playerframe without the back
     * stack. An exception is printed and, since the flag is already set, the attempt is not
     * repeated.
     */
    protected void addMiniPlayer()
    {
        if (!bShowSlidingUpPlayer) {
            bShowSlidingUpPlayer = true;
            try {
                Bundle bundle = new Bundle();

                Comm_Prefs.getInstance(BaseDialogPlayerHiddenTitleActivity.this).getLastUsedPlayerVoId().isEmpty();
                bundle.putString("voId", Comm_Prefs.getInstance(BaseDialogPlayerHiddenTitleActivity.this).getLastUsedPlayerVoId());

                Comm_Prefs.getInstance(BaseDialogPlayerHiddenTitleActivity.this).getLastUsedPlayerInstallmentId();
                bundle.putInt("installmentId", Comm_Prefs.getInstance(BaseDialogPlayerHiddenTitleActivity.this).getLastUsedPlayerInstallmentId());
                bundle.putBoolean("play", false);
                mFragmentNewPlayer = new FragmentNewPlayer();
                mFragmentNewPlayer.setArguments(bundle);
                replaceFragment(R.id.playerframe, mFragmentNewPlayer, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    protected boolean isShowMiniPlayer() {
        return bShowSlidingUpPlayer;
    }

    /**
     * Has an effect only until the player fragment has been added once.
     */
    public void updatePlayer() {
        addMiniPlayer();
    }



    @Override
    public void onBackPressed() {
        // Back first collapses an expanded player, and only leaves the screen when the player is
        // not expanded.
        if (isSlidingOpened()) {
            closeSliding();
        } else
            super.onBackPressed();
    }

    @Override
    public void finish() {
        // Every finish, including those started by drag gestures, slides the screen out downward.
        super.finish();
        overridePendingTransition(0, R.anim.anim_slide_exit_to_bottom);
    }

    /**
     * Skips the slide-down exit and fades the screen out instead.
     */
    public void finishWithoutAnimation() {
        super.finish();
        overridePendingTransition(0, R.anim.anim_alpha_disappear);
    }

    @Override
    public boolean hasPlayer() {
        return true;
    }
}
