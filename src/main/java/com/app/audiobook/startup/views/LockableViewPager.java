/*
 * Gates ViewPager's own touch handling on a single flag. The flag can change at any time and takes
 * effect from the next touch event.
 */
package com.app.audiobook.startup.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off. While locked, touches neither start a drag nor move
 * the pages; setCurrentItem still changes pages.
 */
public class LockableViewPager extends ViewPager {

    private boolean bSwipeLocked = false;

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeLocked(boolean swipeLocked) {
        bSwipeLocked = swipeLocked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While locked, false is returned without calling super, so ViewPager never begins a drag
        // and touches pass on to the child views.
        return !bSwipeLocked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !bSwipeLocked && super.onTouchEvent(ev);
    }
}
