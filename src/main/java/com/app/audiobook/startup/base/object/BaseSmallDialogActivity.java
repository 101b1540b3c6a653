/*
 * Dialog-style activity with a translucent status bar, a title, a close button, a content
 * container and a drag handle that dismisses it. Touches on the drag view move the sliding
 * layout's content downward. On release, the activity finishes if the finger travelled more than
 * 100 px; otherwise it scrolls back by the accumulated amount. TouchPositionQueue keeps the last
 * deltas so a move event that reverses direction is dropped. Tapping the background or the close
 * button also finishes, and finish plays a slide-to-bottom exit animation.
 */
package com.app.audiobook.startup.base.object;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.databinding.DataBindingUtil;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.databinding.ActivityBaseSmallDialogBinding;
import com.app.audiobook.startup.views.SlidingViewDragHelper;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;

/**
 * Base Small Dialog Activity
 * <p>
 * {@link BaseSmallDialogActivity} is dialog style activity for releating with close button and drag to close.
 */
public class BaseSmallDialogActivity extends BaseActivity {

    ActivityBaseSmallDialogBinding binding = null;

    private boolean bShowSlidingUpPlayer = false;

    // drag close process
    ////////////////////////////////////////////////////////////////////////////////////////////
    private SlidingViewDragHelper mDragHelper;
    /**
     * Checked first in the touch listener and changed together with the listener in
     * setDragTouchEnable.
     */
    private boolean bDragSlidingEnable = true;

    // keeps the last few drag deltas to detect a change of direction
    class TouchPositionQueue {

        ArrayList<Integer> mQueueList;
        /**
         * Only the last three deltas are kept, and the oldest is removed when a fourth arrives.
         */
        private final int MAX_QUEUE = 3;

        private void init() {
            mQueueList = new ArrayList<>();
        }

        /**
         * Returns false when the two newest deltas have opposite signs. For example, -5 then -3
         * gives 15, which is accepted, while -5 then 4 gives -20, which is rejected. A zero delta
         * gives a product of 0 and is accepted.
         */
        private boolean add(int y) {
            ////////// hi pixel dragging process
            mQueueList.add(y);
            if (mQueueList.size() > MAX_QUEUE)
                mQueueList.remove(0);

            if (mQueueList.size() > 1) {
                if (mQueueList.get(mQueueList.size() - 1) * mQueueList.get(mQueueList.size() - 2) < 0) // if multiplication is negative, it means direction is changed
                    return false;
                else
                    return true;
            }

            return true;
        }
    }

    TouchPositionQueue mQueue;
    /**
     * dragStartY is the last accepted y, dragStartSavedY the y at touch-down, and totalScrolled
     * the sum of all scrollBy amounts since then.
     */
    float dragStartY;
    float dragStartSavedY;
    float startRawY;
    int totalScrolled;
    float movingY;
    int deviceId = 0;
    View.OnTouchListener mDragTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (bDragSlidingEnable == false)
                return false;

            MotionEventCompat.getActionIndex(event);

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mQueue = new TouchPositionQueue();
                mQueue.init();
                dragStartY = event.getY();
                dragStartSavedY = event.getY();
                startRawY = binding.slidingLayout.getY();
                totalScrolled = 0;
                movingY = 0;
                deviceId = event.getDeviceId();
                // Returning true on down is required for this view to receive the following move
                // and up events.
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float y = event.getY();
                // 드래그 방향이 바뀌면 이번 이동은 무시
                if (!mQueue.add((int) (dragStartY - y))) {
                    // dragStartY moves to the rejected point, so the next delta is measured from
                    // here.
                    dragStartY = y;
                    return false;
                }

                // 위로 올라가지는 방지
                if (y - dragStartSavedY < 0)
                    return false;

                // Moving the finger down gives a negative value: y from 200 to 210 gives -10,
                // scrollBy(0, -10) shifts the content down 10 px, and totalScrolled becomes -10.
                movingY = dragStartY - y;
                totalScrolled += Math.round(movingY);

                binding.slidingLayout.scrollBy(0, Math.round(movingY));

                dragStartY = y;

                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {

                // Uses the distance from touch-down to the last accepted y. For example, 200 to
                // 320 is 120, which finishes; 200 to 260 scrolls back by 60, since totalScrolled
                // is -60.
                if (Math.abs(dragStartSavedY - dragStartY) > 100) {
                    finish();
                } else
                    binding.slidingLayout.scrollBy(0, -totalScrolled);
            }

            return false;
        }
        ////////////////////////////////////////////////////////////////////////////////////////////
    };

    // Activity life
    ////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ///////////////////////////////////////////////////////////////////
        if (Build.VERSION.SDK_INT >= 19) {
            setWindowFlag(BaseSmallDialogActivity.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // layout behind the status bar and show light status bar
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            if (Build.VERSION.SDK_INT >= 21) {
                setWindowFlag(BaseSmallDialogActivity.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }

            if(isDarkThemeOn() && Build.VERSION.SDK_INT >= 21) {
                // In dark theme the navigation bar takes the main background colour.
                getWindow().setNavigationBarColor(ContextCompat.getColor(BaseSmallDialogActivity.this, R.color.main_bg_color));
            }
        } else {
            // translucent status bar
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ///////////////////////////////////////////////////////////////////

        // set contentView after settings translite status bar
        binding = DataBindingUtil.setContentView(this, R.layout.activity_base_small_dialog);

        initView();
    }

    private void initView() {

        binding.slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {}

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {}
        });

        binding.slidingLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the faded area collapses the panel.
                binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });

        binding.dragview.setOnTouchListener(mDragTouchListener);

        // Both paths go through the overridden finish, so the slide-down exit plays.
        binding.backgroundView.setOnClickListener(v -> finish());
        binding.rlClose.setOnClickListener(v -> finish());
    }

    public void setDialogTitle(String title) {
        // A null or empty title leaves the layout's existing text.
        if(title != null && !title.isEmpty()) {
            binding.tvTitle.setText(title);
        }
    }

    public void addContainerView(View v) {
        binding.containerView.addView(v);
    }

    /**
     * Removing the listener stops all drag handling; the flag also makes a listener that is still
     * attached ignore events.
     */
    protected void setDragTouchEnable(boolean bEnable) {
        bDragSlidingEnable = bEnable;

        if(bEnable)
            binding.dragview.setOnTouchListener(mDragTouchListener);
        else
            binding.dragview.setOnTouchListener(null);
    }

    @Override
    public void finish() {
        super.finish();

        // Called after super.finish: no enter animation for the revealed screen, and this one
        // slides out to the bottom.
        overridePendingTransition(0, R.anim.anim_slide_exit_to_bottom); // transition close for bottom slide
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
}
