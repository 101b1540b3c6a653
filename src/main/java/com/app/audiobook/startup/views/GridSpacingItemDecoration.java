/*
 * Gives every grid item the same offsets whatever its position: spacing on left and right, a third
 * of it on top, none below.
 */
package com.app.audiobook.startup.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {

        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division, e.g. spacing 30 gives 10 and spacing 2 gives 0.
        outRect.top = spacing / 3;
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
