package com.app.audiobook.startup.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 애니메이션이 적용된 이미지뷰
 *
 */
public class AnimatedImageView extends AppCompatImageView {
    /**
     * 이미지 스크롤 애니메이션 타임
     */
    private static final int ANIMATION_TIME = 50;
    /**
     * 이미지 스크롤 핸들러 메시지 값
     */
    private static final int MOVING = 1;
    /**
     * 뷰의 너비와 높이 저장 영역
     */
    private Rect mViewRect = new Rect();
    /**
     * 이미지 뷰에 셋팅할 이미지 비트맵
     */
    private Bitmap mBitmap;
    /**
     * 이미지 비트맵의 너비
     */
    private int mBitmapWidth;
    /**
     * 이미지 비트맵의 높이
     */
    private int mBitmapHeight;
    /**
     * 뷰의 높이에 맞게 스케일 조정된 비트맵
     */
    private Bitmap mScaledBitmap = null;
    /**
     * 이미지 애니메이션을 시작할 준비 완료 여부 값
     */
    private boolean bReady = false;
    /**
     * 스크롤 시작 위치 좌표 저장 변수
     */
    private int mCurrentLeftTop = -1;
    /**
     * 이미지가 오른쪽으로 애니메이션 여부를 갖고 있는 변수
     */
    private boolean bMovingRight = true;

    /**
     * Each tick moves the image one pixel, rightward until the scaled bitmap's right edge meets
     * the view's right edge, then leftward until the offset is back to 0, then rightward again.
     * A bitmap no wider than the view stays where it is.
     */
    private Handler mMovingHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == MOVING) {
                if (bMovingRight && mCurrentLeftTop + getWidth() < mScaledBitmap.getWidth()) {
                    mCurrentLeftTop++;
                } else {
                    bMovingRight = false;
                    if (mCurrentLeftTop > 0)
                        mCurrentLeftTop--;
                    if (mCurrentLeftTop <= 0)
                        bMovingRight = true;
                }
                // The next tick is queued only while attached, so detaching ends the loop.
                if (mAttached) {
                    sendEmptyMessageDelayed(MOVING, ANIMATION_TIME);
                    invalidate();
                }
            }
        }
    };
    /**
     * onAttachedToWindow 구분
     */
    private boolean mAttached;

    public AnimatedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public AnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AnimatedImageView(Context context) {
        super(context);
        initView();
    }

    private void initView() {

    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.ImageView#setImageBitmap(android.graphics.Bitmap)
     */
    @Override
    public void setImageBitmap(Bitmap bm) {

        // The base class is not given this bitmap; it is shown only through the scaled copy drawn
        // in onDraw, which the next layout makes. A null bitmap leaves the stored width and height
        // unchanged.
        mBitmap = bm;
        if (mBitmap != null) {
            mBitmapWidth = mBitmap.getWidth();
            mBitmapHeight = mBitmap.getHeight();
            requestLayout();
            invalidate();
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.ImageView#setImageDrawable(android.graphics.drawable.Drawable)
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View#onAttachedToWindow()
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View#onLayout(boolean, int, int, int, int)
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Without a bitmap or its height there is nothing to scale, and the division below would
        // be by zero.
        if (mBitmap == null || mBitmapHeight == 0)
            return;

        mViewRect.left = left;
        mViewRect.top = top;
        mViewRect.right = right;
        mViewRect.bottom = bottom;

        // Scaled to the view height with the aspect ratio kept: a 1000x400 bitmap in a view 800
        // high gives scale 2.0 and a 2000x800 copy.
        float scale = (float) getHeight() / (float) mBitmapHeight;

        // Every layout builds a new scaled copy, so the previous one is recycled first.
        if (mScaledBitmap != null) {
            if (!mScaledBitmap.isRecycled()) {
                mScaledBitmap.recycle();
            }
        }

        mScaledBitmap = Bitmap.createScaledBitmap(mBitmap, (int) (mBitmapWidth * scale), (int) (mBitmapHeight * scale),
                false);

        // The tick loop starts only once per attachment; detaching clears the flag so a later
        // layout restarts it.
        if (!bReady) {
            bReady = true;
            mMovingHandler.sendEmptyMessageDelayed(MOVING, ANIMATION_TIME);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing at the negative offset slides the visible window across the wider bitmap.
        // Nothing is drawn before a layout has produced the scaled copy.
        if (bReady)
            canvas.drawBitmap(mScaledBitmap, -mCurrentLeftTop, 0, new Paint());

    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.ImageView#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View#onDetachedFromWindow()
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttached = false;
        // Message 1 is MOVING.
        mMovingHandler.removeMessages(1);
        bReady = false;
    }

    @Override
    protected void finalize() throws Throwable {
        // This also recycles the bitmap handed in through setImageBitmap.
        super.finalize();
        mMovingHandler.removeMessages(1);
        if (mScaledBitmap != null && !mScaledBitmap.isRecycled()) {
            mScaledBitmap.recycle();
            mScaledBitmap = null;
        }
        bReady = false;
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }


}
