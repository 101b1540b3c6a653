/*
 * Draws page dots as a centred horizontal row of ImageViews. createDotPanel rebuilds the row and
 * records the two drawables, which selectDot then applies by position; until createDotPanel has
 * run there are no children, so selectDot changes nothing.
 */
package com.app.audiobook.startup.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Row of page dots under a pager. One dot shows the selected drawable and the others the normal
 * one; setItemMargin sets the gap between neighbouring dots for the next createDotPanel.
 */
public class BaseCircleIndicator extends LinearLayout {

    /**
     * Pixel value used as leftMargin.
     */
    private int mItemMargin = 0;
    private int mNormalRes = 0;
    private int mSelectedRes = 0;

    public BaseCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setItemMargin(int margin) {
        mItemMargin = margin;
    }

    /**
     * Replaces any existing dots with count new ones and selects the first.
     */
    public void createDotPanel(int count, int normalDrawableRes, int selectedDrawableRes) {
        mNormalRes = normalDrawableRes;
        mSelectedRes = selectedDrawableRes;
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The first dot gets no margin, so 3 dots with margin 8 add 16 pixels of gaps, not 24.
            if (i > 0)
                params.leftMargin = mItemMargin;
            addView(dot, params);
        }
        // With count 0 there are no children, and this selects nothing.
        selectDot(0);
    }

    public void selectDot(int position) {
        // A position outside 0..count-1, such as 5 with 3 dots, leaves every dot normal.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == position ? mSelectedRes : mNormalRes);
        }
    }
}
