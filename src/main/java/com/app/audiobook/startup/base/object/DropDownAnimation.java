/*
 * Animates a view's layout height on each frame from a base of display height minus 25 dp and 64
 * dp. With downStatus true, the height shrinks from the base by targetHeight over the run. With
 * false, it starts reduced and grows back to the base.
 */
package com.app.audiobook.startup.base.object;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.app.audiobook.startup.utils.Utils;

public class DropDownAnimation extends Animation {
    int targetHeight;
    View view;
    boolean downStatus;
    Context mContext;

    public DropDownAnimation(Context mContext, View view, int targetHeight, boolean downStatus) {
        this.mContext = mContext;
        this.view = view;
        this.targetHeight = targetHeight;
        this.downStatus = downStatus;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);

    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int newHeight;
        if (downStatus) {
            // If the display is 2000 px and pxFromDp returns 75 and 192, a targetHeight of 400 at
            // time 0.5 gives 2000 - 75 - 192 - 200 = 1533.
            newHeight = mContext.getResources().getDisplayMetrics().heightPixels - Utils.pxFromDp(mContext, 25) - Utils.pxFromDp(mContext, 64) - (int) (targetHeight * interpolatedTime);
        } else {
            newHeight = mContext.getResources().getDisplayMetrics().heightPixels - Utils.pxFromDp(mContext, 25) - Utils.pxFromDp(mContext, 64) - (int) (targetHeight * (1 - interpolatedTime));
        }

        view.getLayoutParams().height = newHeight;
        view.requestLayout();
    }

    /**
     * Returns true because the layout height changes while the animation runs.
     */
    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
