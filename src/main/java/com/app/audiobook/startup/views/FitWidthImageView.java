/*
 * Shows an image cropped to a fixed 360 to 223.3 width-to-height ratio, with a translucent dark
 * overlay and rounded top corners. setBitmap crops or scales a source, and the coloured
 * setTranslateBitmap fills a blank bitmap; each passes its result to getRoundedCornerBitmap and
 * sets the rounded copy as the view's image. Once a drawable is set, onMeasure sizes the view to
 * the same ratio from the given width. destroyBitmap clears the image and recycles the held
 * bitmaps.
 */
package com.app.audiobook.startup.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class FitWidthImageView extends AppCompatImageView {
    /**
     * Width and height terms of the ratio used in every size computation below; only their
     * quotient matters.
     */
    private final static float wScale = 360.0f;
    private final static float hScale = 223.3f;
    private Context mContext;
    private Bitmap mBitmap = null;
    /**
     * Rounded copy set as the view's image, kept so destroyBitmap can recycle it.
     */
    private Bitmap mRoundBitmap = null;
    /**
     * Size of the last crop made by setBitmap, read through the getters; both stay 0 until then.
     */
    private int mBitmapWidth = 0;
    private int mBitmapHeight = 0;

    public FitWidthImageView(Context context) {

        super(context);
        mContext = context;
    }

    public FitWidthImageView(Context context, AttributeSet attrs) {

        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken from the spec as given and height follows the ratio, e.g. width 720 gives
        // 720 × 223.3 / 360 = 446.6, stored as 446; without a drawable the base measurement is
        // used.
        if (getDrawable() != null) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) ((float) width * (hScale / wScale));
            setMeasuredDimension(width, height);
        } else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTranslateBitmap(int width, int height) {
        // Bitmap height comes from width and the ratio; if allocation fails, mBitmap keeps
        // whatever it held before.
        int bitmapHeight = (int) ((float) width * hScale / wScale);

        try {
            mBitmap = Bitmap.createBitmap(width, bitmapHeight, Bitmap.Config.ALPHA_8);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        if (null == mBitmap)
            return;

        this.setImageBitmap(mBitmap);
    }

    public void setTranslateBitmap(int width, int height, int color) {
        // The rounded copy made below, not this filled bitmap, becomes the image, and this one is
        // recycled afterwards.
        int bitmapHeight = (int) ((float) width * hScale / wScale);

        try {
            mBitmap = Bitmap.createBitmap(width, bitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mBitmap);
            Paint p = new Paint();
            p.setColor(color);
            canvas.drawRect(0, 0, width, height, p);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }


        mRoundBitmap = getRoundedCornerBitmap(getContext(), mBitmap, 20, width, bitmapHeight);
        this.setImageBitmap(mRoundBitmap);

        mBitmap.recycle();
        mBitmap = null;

        invalidate();
    }

    public int getBitmapHeight() {

        return mBitmapHeight;
    }

    public int getBitmapWidth() {

        return mBitmapWidth;
    }

    public void setBitmap(Bitmap bitmap) {
        if (null == bitmap)
            return;

        //비트맵 크기
        int bWidth = bitmap.getWidth();
        int bHeight = bitmap.getHeight();

        int bitmapWidth = bWidth;
        int bitmapHeight = (int) ((float) bitmapWidth * hScale / wScale);

        // Narrow sources are stretched to a 600 by 600 square, ignoring their aspect, and then the
        // top 600 by 372 band is kept (600 × 223.3 / 360 = 372.16).
        if (bWidth <= 300) {
            bitmapWidth = 600;
            bitmapHeight = (int) ((float) bitmapWidth * hScale / wScale);

            Bitmap b = Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapWidth, true);
            mBitmap = Bitmap.createBitmap(b, 0, 0, bitmapWidth, bitmapHeight);
            b.recycle();
        } else {
            //자르기
            if (bitmapHeight > bHeight) {
                // When the ratio height exceeds the source, height is capped and width derived
                // back: a 1000 by 500 source gives 620 > 500, so height 500 and width 500 × 360 /
                // 223.3 = 806.
                bitmapHeight = bHeight;
                bitmapWidth = (int) ((float) bHeight * wScale / hScale);
            }
            try {
                // Keeps the top band at full width, or the left part at full height when the
                // source is too short for the ratio.
                mBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        mBitmapHeight = bitmapHeight;
        mBitmapWidth = bitmapWidth;


        // Radius 12 here against 20 in the coloured placeholder; the intermediate crop is recycled
        // right after, so only mRoundBitmap stays held.
        mRoundBitmap = getRoundedCornerBitmap(getContext(), mBitmap, 12, bitmapWidth, bitmapHeight);
        this.setImageBitmap(mRoundBitmap);

        mBitmap.recycle();
        mBitmap = null;

        invalidate();
    }

    public void destroyBitmap() {
        // The image is cleared before recycling so the view is not left drawing a recycled bitmap.
        this.setImageBitmap(null);
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
        if (mRoundBitmap != null && !mRoundBitmap.isRecycled()) {
            mRoundBitmap.recycle();
            mRoundBitmap = null;
        }
    }


    /**
     * Darkens input in place with black at alpha 50 (50 << 24), then copies it into a new w by h
     * bitmap through a mask with rounded top corners. The radius is pixels times display density,
     * e.g. 12 at density 2 gives 24 px. If the output bitmap cannot be allocated, the darkened
     * input is returned.
     */
    public static Bitmap getRoundedCornerBitmap(Context context, Bitmap input, int pixels, int w, int h) {
        Bitmap output = null;
        try {

            //입력 비트맵 위에 반투명 검정을 덧칠한다.
            Canvas canvasInput = new Canvas(input);
            int alpha = 50;
            canvasInput.drawColor((alpha << 24));

            output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final float densityMultiplier = context.getResources().getDisplayMetrics().density;

            final Paint paint = new Paint();

            Rect rect = new Rect(0, 0, w, h);
            RectF rectF = new RectF(rect);

            final float roundPx = pixels * densityMultiplier;

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);

            paint.setColor(0xff424242);
            // The round rectangle plus the two filled bottom quadrants form the mask, squaring off
            // the bottom corners so only the top two stay rounded.
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            //왼쪽 아래 모서리
            canvas.drawRect(0, h / 2, w / 2, h, paint);
            //오른쪽 아래 모서리
            canvas.drawRect(w / 2, h / 2, w, h, paint);

            //이제 마스크를 씌워서 겹치는 부분만 수행
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // SRC_IN keeps input pixels only where the mask is opaque, leaving the cut-off top
            // corners transparent.
            canvas.drawBitmap(input, 0, 0, paint);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (null == output)
            return input;

        return output;
    }
}
