/*
 * Hosts a slide-up dialog screen: subclasses place content in the container view and get confirm,
 * decline and close clicks through one listener. A downward drag on the drag handle, on a
 * registered view, or on a RecyclerView already scrolled to its top moves the sliding layout with
 * the finger. On release the screen either finishes with a slide-to-bottom exit or scrolls back.
 * The RecyclerView and registered-view listeners share mLastY, bKeyPreoccupied and
 * mScrollDirectionQueue, and feed events into mDragTouchListener, which keeps its own start and
 * offset fields. Setters that touch the binding need onCreate to have run first, since binding
 * starts null.
 */
package com.app.audiobook.startup.base.object;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.core.view.MotionEventCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.databinding.ActivityBaseMediumDialogBinding;
import com.app.audiobook.startup.views.SlidingViewDragHelper;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;

public class BaseMediumDialogActivity extends BaseActivity {

    public static final String args_dialog_confirm_yes = "args_dialog_confirm_yes";
    public static final String args_dialog_confirm_no = "args_dialog_confirm_no";

    ActivityBaseMediumDialogBinding binding = null;

    private boolean bShowSlidingUpPlayer = false;

    private SlidingViewDragHelper mDragHelper;
    private boolean bDragSlidingEnable = true;

    float dragStartY;
    float dragStartSavedY;
    float startRawY;
    int totalScrolled;
    float movingY;
    TouchPositionQueue mQueue;

    OnWarningDialogButtonClickListener mClickListener = null;

    public interface OnWarningDialogButtonClickListener {
        void onCanceled();
        void onClickedNo();
        void onClickedYes();
    }

    public void setWarningDialogButtonClickListener(OnWarningDialogButtonClickListener l) {
        mClickListener = l;
    }

    /**
     * Routes every button to the listener by view id; with no listener set, clicks are ignored.
     * Both close areas map to onCanceled.
     */
    public void onAreaClick(View v) {
        if (mClickListener == null) return;

        switch (v.getId()) {
            case R.id.tv_confirm_no:
                mClickListener.onClickedNo();
                break;
            case R.id.tv_confirm_yes:
                mClickListener.onClickedYes();
                break;
            case R.id.rl_close:
            case R.id.rl_touch_close:
                mClickListener.onCanceled();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_base_medium_dialog);

        showStatusbarTranslate();
        showStatusbarTranslateWithDelay();

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        updateStatusbarTranslate();
    }

    private void initView() {

        binding.slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View view, float v) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

            }
        });

        // Tapping the faded area collapses the panel rather than closing the activity.
        binding.slidingLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });

        binding.tvConfirmNo.setOnClickListener(v -> onAreaClick(v));
        binding.tvConfirmYes.setOnClickListener(v -> onAreaClick(v));

        binding.rlClose.setOnClickListener(v -> onAreaClick(v));
        binding.rlTouchClose.setOnClickListener(v -> onAreaClick(v));

        binding.dragview.setOnTouchListener(mDragTouchListener);

    }

    /**
     * Passing false returns at once and does not bring back a hidden No button. Passing true shows
     * only Yes, relabelled with the ok string.
     */
    public void setOneConfirmButton(boolean bVisible) {
        if (!bVisible) return;

        binding.tvConfirmNo.setVisibility(View.GONE);
        binding.tvConfirmYes.setText(R.string.ok);
    }

    public void setOneConfirmButton(boolean bVisible, String name) {
        if (!bVisible) return;

        binding.tvConfirmNo.setVisibility(View.GONE);
        binding.tvConfirmYes.setText(name);
    }

    /**
     * INVISIBLE keeps the button bar's space in the layout, unlike GONE.
     */
    public void setButtonVisibility(boolean bVisible) {
        if (bVisible) binding.bottomArea.setVisibility(View.VISIBLE);
        else binding.bottomArea.setVisibility(View.INVISIBLE);
    }

    public void setTitleText(String name) {

        binding.titleText.setText(name);
    }

    @Override
    public void finish() {
        super.finish();

        // No enter animation, and the closing screen slides out downward.
        overridePendingTransition(0,R.anim.anim_slide_exit_to_bottom);
    }

    public void addContainerView(View view) {
        // WindowManager.LayoutParams is a ViewGroup.LayoutParams, so the added view fills the
        // container in both directions.
        WindowManager.LayoutParams params= new WindowManager.LayoutParams();
        params.width=WindowManager.LayoutParams.MATCH_PARENT;
        params.height=WindowManager.LayoutParams.MATCH_PARENT;

        binding.containerView.addView(view, params);
    }

    View.OnTouchListener mDragTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float y;

            // Only returning true on ACTION_DOWN keeps the rest of a gesture coming when this is
            // the handle's own listener.
            if (!bDragSlidingEnable) return false;

            MotionEventCompat.getActionIndex(event);

            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                // A fresh queue per gesture, so direction history never spans gestures; a MOVE
                // relies on a preceding DOWN having created it.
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
                y = event.getY();

                // a change of drag direction restarts the drag from the current point
                if (!mQueue.add((int) (dragStartY - y))) {
                    dragStartY = y;
                    return false;
                }

                // Only positions at or below the gesture's first touch scroll. From y=200 to
                // y=230, movingY is -30, so scrollBy(0,-30) shifts the content 30px down and
                // totalScrolled becomes -30.
                if ((y - dragStartSavedY) >= 0) {

                    movingY = dragStartY - y;
                    totalScrolled += Math.round(movingY);

                    binding.slidingLayout.scrollBy(0, Math.round(movingY));
                } else return false;

                dragStartY = y;
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {

                // dragStartY holds the last accepted point. Pressing at 200 and releasing with it
                // at 350 gives 150 > 100 and finishes. Otherwise scrolling by -totalScrolled
                // undoes the accumulated offset.
                if (Math.abs(dragStartSavedY - dragStartY) > 100) BaseMediumDialogActivity.this.finish();
                else binding.slidingLayout.scrollBy(0, -totalScrolled);
            }

            return false;
        }
    };

    /**
     * Lets the RecyclerView and registered-view listeners drive the drag logic with their own
     * events, as if they came from the handle.
     */
    protected boolean setDragTouchEvent(MotionEvent event) {
        return mDragTouchListener.onTouch(binding.dragview, event);
    }

    /**
     * 슬라이딩 업 뷰를 드래그 하는 터치 이벤트 허용 옵션
     * @param f true:허용
     */
    protected void setDragTouchEnable(boolean f) {
        // Both the flag and the listener change, so disabling stops direct touches and fed events
        // alike.
        bDragSlidingEnable = f;
        if (f) binding.dragview.setOnTouchListener(mDragTouchListener);
        else binding.dragview.setOnTouchListener(null);
    }

    /**
     * Bounded history of direction flags, holding at most 10 entries; add always returns true and
     * drops the oldest past the limit.
     */
    public class TouchVerticalScrollQueue {
       private final int MAX_QUEUE = 10;
       ArrayList<Boolean> mQueueList = new ArrayList<>();

       public void init() {if (mQueueList == null) mQueueList = new ArrayList<>();}

       public boolean add(boolean value) {
           mQueueList.add(value);
           if (mQueueList.size() > MAX_QUEUE) mQueueList.remove(0);
           return true;
       }

       public int size() { return mQueueList.size(); }

       /**
        * True only with more than 3 entries and fewer true than false flags, e.g. 1 true against 3
        * false.
        */
       public boolean isPositive() {
           int p = 0, m = 0;
           if (mQueueList.size() > 3) {
               for (boolean b : mQueueList) {
                   if (b) p++;
                   else m++;
               }

               if (p < m) return true;
               else return false;
           } else return false;
       }

       public void clear() {
           mQueueList.clear();
       }
    }

    int deviceId=0;

    /**
     * Keeps the last three per-move deltas of the handle drag; only the newest two are compared.
     */
    class TouchPositionQueue {
        private final int MAX_QUEUE = 3;

        ArrayList<Integer> mQueueList;

        private void init() { mQueueList = new ArrayList<>(); }

        private boolean add(int position) {
            mQueueList.add(position);
            if (mQueueList.size() > MAX_QUEUE) mQueueList.remove(0);

            // false when the last two moves point in opposite directions
            if (mQueueList.size() > 1 && (mQueueList.get(mQueueList.size() - 1) * mQueueList.get(mQueueList.size() - 2)) < 0) return false;

            return true;
        }
    }

    boolean bScrolling = false;
    RecyclerView mRecyclerView = null;
    public TouchVerticalScrollQueue mScrollDirectionQueue = new TouchVerticalScrollQueue();

    /**
     * RecyclerView 의 드래그 이벤트를 허용 하는 옵션
     * @param mRecyclerView
     */
    public void setRecyclerViewEnableDrag(RecyclerView mRecyclerView) {
        // A null argument fails instanceof and is ignored. Each call adds another touch listener
        // to the list.
        if (mRecyclerView instanceof RecyclerView) {
            this.mRecyclerView = mRecyclerView;

            mRecyclerView.addOnItemTouchListener(
                    new RecyclerView.OnItemTouchListener() {
                        boolean bDragFed = false;

                        @Override
                        public void onTouchEvent(RecyclerView view, MotionEvent event) {  }

                        @Override
                        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }

                        @Override
                        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {

                            if (!bAllowDragView) return false;

                            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                                bKeyPreoccupied = true;
                                mLastY = event.getY();

                                mScrollDirectionQueue.clear();

                                // At the top the DOWN goes straight to the drag logic. Otherwise
                                // bDragFed stays false until the list reaches its top mid-gesture.
                                bDragFed = !mRecyclerView.canScrollVertically(-1);
                                if (bDragFed) {
                                    setDragTouchEvent(event);
                                }

                                return false;
                            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

                                if (!bKeyPreoccupied) return false;

                                if (mLastY < event.getY()) {

                                    if (!mRecyclerView.canScrollVertically(-1)) {
                                        if (!bDragFed) {
                                            // A copy relabelled as DOWN starts the drag state,
                                            // including its position queue, at the point where the
                                            // list stops scrolling. The copy is recycled once it
                                            // has been delivered.
                                            MotionEvent down = MotionEvent.obtain(event);
                                            down.setAction(MotionEvent.ACTION_DOWN);
                                            setDragTouchEvent(down);
                                            down.recycle();
                                            bDragFed = true;
                                        }
                                        mScrollDirectionQueue.add(false);
                                        // A downward move over 10px adds a second flag, so one
                                        // large move is enough for the size() > 1 check on
                                        // release.
                                        if (Math.abs(mLastY - event.getY()) > 10) mScrollDirectionQueue.add(false);
                                        setDragTouchEvent(event);
                                    }
                                }
                                mLastY = event.getY();
                                return false;


                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                // The release does not reach the drag listener. Two or more
                                // downward flags close the screen, and in every case the shared
                                // gesture state is reset.
                                if (mScrollDirectionQueue.size() > 1) BaseMediumDialogActivity.this.finish();
                                bKeyPreoccupied = false;
                                mScrollDirectionQueue.clear();
                            }
                            return false;
                        }
                    }
            );
        }
    }

    boolean bAllowDragView = true;

    public boolean isAllowDragView() {
        return bAllowDragView;
    }

    /**
     * 드래그 뷰를 허용 여부를 변경
     * @param allowDragView 기본은 true 이며, 상태를 변경하고자 할 때 사용한다.
     */
    public void setAllowDragView(boolean allowDragView) {
        this.bAllowDragView = allowDragView;
    }

    View mDragContainerView;

    /**
     * 특정 뷰를 touch 드래그 가능한 뷰로 변경 설정 한다.
     * @param mDragView
     */
    public void setViewEnableDrag(View mDragView) {
        // Stores the view before the instanceof check, so a null argument is kept but gets no
        // listener.
        mDragContainerView = mDragView;
        if (mDragView instanceof View) {
            mDragView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Passes when dragging is allowed or a gesture is already under way, so
                    // turning dragging off mid-gesture still lets that gesture finish.
                    if (!bAllowDragView && !bKeyPreoccupied) return false;

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {

                        bKeyPreoccupied = true;
                        mLastY = event.getY();

                        mScrollDirectionQueue.clear();

                        setDragTouchEvent(event);

                        return true;
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

                        if (!bKeyPreoccupied) return false;

                        if (mLastY < event.getY()) {

                            mScrollDirectionQueue.add(false);
                            if (Math.abs(mLastY - event.getY()) > 10) mScrollDirectionQueue.add(false);
                            setDragTouchEvent(event);
                        }
                        mLastY = event.getY();
                        return true;


                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        // CANCEL is handled like UP here, so an interrupted gesture still resets
                        // the shared state.
                        if (!bKeyPreoccupied) return false;

                        if (mScrollDirectionQueue.size() > 1) BaseMediumDialogActivity.this.finish();
                        bKeyPreoccupied = false;
                        mScrollDirectionQueue.clear();
                    }
                    return false;
                }
            });
        }
    }

    float mLastY = 0;
    /**
     * Set on DOWN by either registered listener and cleared on release; MOVE events are ignored
     * while it is false.
     */
    boolean bKeyPreoccupied = false;
}
