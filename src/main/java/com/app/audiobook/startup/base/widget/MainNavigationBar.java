/*
 * Shows a bottom navigation bar with home and personal-menu buttons and a round album cover of the
 * current track, which spins while music plays. initView inflates the layout, wires the touch
 * handlers and starts the spin if playback is already running. Attaching to a window registers
 * this view with the active player and a completion broadcast receiver, and detaching undoes both
 * and stops the spin. Player callbacks and visibility changes refresh the cover and start or stop
 * a handler loop that turns the cover by half a degree every 50 ms.
 */
package com.app.audiobook.startup.base.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.callback.HandlerProgress;
import com.app.audiobook.startup.databinding.FooterNavigationBarBinding;
import com.app.audiobook.startup.entry.database.DBIxInfo;
import com.app.audiobook.startup.entry.player.BeanMusic;
import com.app.audiobook.startup.managers.NetworkManager;
import com.app.audiobook.startup.player.ExoMusicPlayer;
import com.app.audiobook.startup.player.MusicPlayer;
import com.app.audiobook.startup.player.PlayerCenter;
import com.app.audiobook.startup.utils.PlayList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import io.realm.Realm;
import io.realm.RealmResults;

public class MainNavigationBar extends RelativeLayout
        implements HandlerProgress.OnProgressListener, MusicPlayer.OnMusicListener, View.OnClickListener, View.OnAttachStateChangeListener {


    /**
     * Message code for the rotation tick that mUpdateHandler keeps re-posting to itself.
     */
    private static final int UPDATE_TICK = 0;

    /**
     * Tick delay in milliseconds; with DEGREE_INTERVAL of 0.5 this gives 10 degrees per second, so
     * a full turn takes about 36 seconds.
     */
    private static final int TIME_INTERVAL = 50;

    private static final float DEGREE_INTERVAL = 0.5f;

    /**
     * Static, so every instance of the bar shares one angle and it survives the bar being
     * recreated.
     */
    private static float mCurrentDegree = 0;

    private static final int BACKGROUND = 0;


    private BeanMusic mBeanMusic;

    private Handler handler = new Handler();
    private String mCurrentAlbumPath = null;

    /**
     * Each tick advances the angle, applies it, and schedules the next tick, so the loop runs
     * until stopCircleAnimation removes the pending message.
     */
    private Handler mUpdateHandler = new Handler() {

        @Override
        public void handleMessage(Message message) {

            switch (message.what) {
                case UPDATE_TICK:
                    mCurrentDegree += DEGREE_INTERVAL;
                    // Wraps only after passing 360: 359.5 steps to 360.0 and is kept, and the next
                    // step to 360.5 resets to 0.
                    if (mCurrentDegree > 360) {
                        mCurrentDegree = 0;
                    }
                    updateCDCover();
                    mUpdateHandler.sendEmptyMessageDelayed(UPDATE_TICK, TIME_INTERVAL);
                    break;
            }
        }
    };

    private IntentFilter intentFilterCompletion = new IntentFilter("com.app.audiobook_b2c.startup.ACTION_COMPLETION_PLAYER");
    /**
     * On the completion broadcast, listeners are removed before being added again, so this view is
     * not registered twice and ends up on whichever player PlayerCenter reports now.
     */
    private BroadcastReceiver receiverCompletion = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            unregisterListener();
            registerListener();
        }
    };

    private long mCurrentDuration = 0;

    private int mCurrentPostiionArc = 0;

    private OnMenuListener mMenuListener = null;

    /**
     * Callbacks for the three taps the bar handles: the album cover, the personal menu and home.
     */
    public interface OnMenuListener{
        public void onPlayerClicked();
        public void onMenuClicked();
        public void onHomeClicked();
    }

    /**
     * Holds a single listener, so a later call replaces it; passing null turns the callbacks off,
     * since each use checks for null.
     */
    public void setOnMenuListener(OnMenuListener menuListener){
        mMenuListener = menuListener;
    }

    public MainNavigationBar(Context context) {
        super(context);
        initView();
    }

    public MainNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MainNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public MainNavigationBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Created in initView, which every constructor calls, so the rest of the class can use it once
     * construction finishes.
     */
    FooterNavigationBarBinding binding = null;

    /**
     * Forwards to onPlayerClicked only when the clicked view is the album image.
     */
    public void onClickAlbum(View view){
        if(view.getId() == R.id.iv_album){
            if(mMenuListener != null) mMenuListener.onPlayerClicked();
        }
    }

    /**
     * On ACTION_DOWN the item shows its pressed colour and state. On ACTION_UP both are restored
     * and the matching callback fires. Returning true for ACTION_DOWN is what lets the later
     * ACTION_UP reach this handler, and any other action returns false.
     */
    public boolean onMenuTouch(View view, MotionEvent event){
        if(view.getId() == R.id.gotoHome){
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.menuHome.setTextColor(ContextCompat.getColor(getContext(), R.color.main_text_press));
                binding.gotoHome.setPressed(true);
            } else if (event.getAction() == MotionEvent.ACTION_UP){
                binding.menuHome.setTextColor(ContextCompat.getColor(getContext(), R.color.main_text_normal));
                binding.gotoHome.setPressed(false);
                if(mMenuListener != null) mMenuListener.onHomeClicked();
            } else
                return false;
        } else if (view.getId() == R.id.gotoPersonal){
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.menuSetting.setTextColor(ContextCompat.getColor(getContext(), R.color.main_text_press));
                binding.gotoPersonal.setPressed(true);
            } else if (event.getAction() == MotionEvent.ACTION_UP){
                binding.menuSetting.setTextColor(ContextCompat.getColor(getContext(), R.color.main_text_normal));
                binding.gotoPersonal.setPressed(false);
                if(mMenuListener != null) mMenuListener.onMenuClicked();
            } else
                return false;
        } else
            return false;

        return true;
    }
    private void initView() {
        this.addOnAttachStateChangeListener(this);
        // Inflated with attachToParent false and added with addView only after the listeners are
        // wired.
        binding = FooterNavigationBarBinding.inflate(LayoutInflater.from(getContext()), this, false);
        mBeanMusic = PlayList.getInstance(getContext()).getMusic();
        updateCenterPlayer();
        // If playback is already running when the bar is built, the cover starts spinning straight
        // away.
        if(PlayerCenter.isPlaying(getContext())) startCircleAnimation();
        {
            binding.ivAlbum.setOnClickListener(view -> onClickAlbum(view));
            binding.gotoPersonal.setOnTouchListener((view, event) -> onMenuTouch(view, event));
            binding.gotoHome.setOnTouchListener((view, event) -> onMenuTouch(view, event));
        }
        this.addView(binding.getRoot());

    }
    private void updateCenterPlayer(){

        mBeanMusic = PlayList.getInstance(getContext()).getMusic();
        // Offline: only show the current track if it is stored locally
        if (mBeanMusic != null && (!NetworkManager.checkInternet() && !hasProductInDB(mBeanMusic))) {
            mBeanMusic = null;
        }

        if (mBeanMusic != null) {

            String imageFullPath = mBeanMusic.getAlbumPath();
            if (!imageFullPath.startsWith("http")) {
                imageFullPath = mBeanMusic.getAlbumPath();
            }

            // When a recorded path exists and the new cover differs from it, the spin restarts
            // from 0 degrees.
            if (mCurrentAlbumPath != null && !imageFullPath.equals(mCurrentAlbumPath)) {
                mCurrentDegree = 0;
                binding.ivAlbum.setRotation(mCurrentDegree);
                mCurrentAlbumPath = imageFullPath;
            }


            // Glide loads the cover as a bitmap, and the overridden setResource shows it cropped
            // to a circle rather than as-is.
            Glide.with(this.getContext())
                    .load(imageFullPath).asBitmap().into(new BitmapImageViewTarget(binding.ivAlbum) {

                @Override
                protected void setResource(Bitmap resource) {
                    binding.ivAlbum.setImageDrawable(getRoundedBitmapDrawableWithBorder(resource));
                }
            });
        } else {

            // With no track, or an offline track that is not stored locally, the placeholder image
            // is rounded the same way.
            Glide.with(this.getContext())
                    .load(R.drawable.alternativeimg_stroke).asBitmap().into(new BitmapImageViewTarget(binding.ivAlbum) {

                @Override
                protected void setResource(Bitmap resource) {
                    binding.ivAlbum.setImageDrawable(getRoundedBitmapDrawableWithBorder(resource));
                }

            });
        }

    }

    private boolean hasProductInDB(BeanMusic music) {
        // A track counts as stored when at least one DBIxInfo row has pdId equal to the track's
        // product id; the clId sort has no effect on that count.
        RealmResults<DBIxInfo> productList = Realm.getDefaultInstance().where(DBIxInfo.class).equalTo("pdId", music.getProdId()).findAllSorted("clId");

        return productList.size() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if(visibility == View.VISIBLE){
            onViewResume();
        } else {
            onViewPause();
        }
    }

    /**
     * True while rotation ticks are scheduled, so onViewResume and onViewPause do nothing when the
     * spin is already in the wanted state.
     */
    boolean bAnimated = false;
    public void onViewPause(){
        if(bAnimated) {
            stopCircleAnimation();
        }
    }
    public void onViewResume(){
        if(!bAnimated && PlayerCenter.isPlaying(getContext())) {
            startCircleAnimation();
        }
    }
    /**
     * Posts the refresh instead of running it inline, so it runs later on the looper of the thread
     * that created the handler.
     */
    public void initPlayerInfo() {

        if(handler == null) {
            handler = new Handler();
        }
        handler.post(new Runnable(){
            @Override
            public void run() {
                updateCenterPlayer();
            }
        });
    }

    private void updateCDCover() {
        binding.ivAlbum.setRotation(mCurrentDegree);
    }

    int bitmapWidth ;
    int bitmapHeight;
    int bitmapSquareWidth;
    Bitmap  roundedBitmap = null;
    int border = 0;
    int newBitmapSquareWidth = 0;
    Bitmap mResource = null;
    /**
     * Draws the bitmap into a square whose side is the shorter edge, then returns a drawable whose
     * corner radius is half that side, which makes it a circle. The source and its size are kept
     * in fields so the no-argument overload can rebuild the image.
     */
    private RoundedBitmapDrawable getRoundedBitmapDrawableWithBorder(Bitmap resource) {

        mResource = resource;

        //Image in the bitmap
        bitmapWidth = resource.getWidth();
        bitmapHeight = resource.getHeight();

        //Radius of the circle
        int radius = Math.min(bitmapWidth, bitmapHeight) / 2;
        newBitmapSquareWidth = Math.min(bitmapWidth,bitmapHeight);

        //Initializing the canvas
        roundedBitmap = Bitmap.createBitmap(newBitmapSquareWidth, newBitmapSquareWidth,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundedBitmap);

        //Draw the bitmap in the square
        int squareLeft = (border/2)+newBitmapSquareWidth-bitmapWidth;
        int squareTop = (border/2)+newBitmapSquareWidth-bitmapHeight;
        canvas.drawBitmap(resource,squareLeft,squareTop,null);

        //Draw the border
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(border);
        paint.setColor(Color.WHITE);

        RectF rect = new RectF();
        rect.set(0,0,newBitmapSquareWidth,newBitmapSquareWidth);
        canvas.drawCircle(canvas.getWidth()/2,canvas.getWidth()/2,newBitmapSquareWidth/2,paint);

        //Draw the bitmap with rounded corners
        binding.ivAlbum.setImageBitmap(roundedBitmap);
        RoundedBitmapDrawable roundedBitmapDrawable =
                RoundedBitmapDrawableFactory.create(getResources(),roundedBitmap);
        roundedBitmapDrawable.setCornerRadius(radius);
        roundedBitmapDrawable.setAntiAlias(true);

        return roundedBitmapDrawable;
    }

    /**
     * Rebuilds the circle from the bitmap and size kept by the last one-argument call, and returns
     * null before any image has loaded.
     */
    private RoundedBitmapDrawable getRoundedBitmapDrawableWithBorder() {
        if(mResource == null) return null;

        //Radius of the circle
        int radius = Math.min(bitmapWidth, bitmapHeight) / 2;
        newBitmapSquareWidth = Math.min(bitmapWidth,bitmapHeight);

        //Initializing the canvas
        roundedBitmap = Bitmap.createBitmap(newBitmapSquareWidth, newBitmapSquareWidth,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundedBitmap);

        //Draw the bitmap in the square
        int squareLeft = (border/2)+newBitmapSquareWidth-bitmapWidth;
        int squareTop = (border/2)+newBitmapSquareWidth-bitmapHeight;
        canvas.drawBitmap(mResource,squareLeft,squareTop,null);

        //Draw the border
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(border);
        paint.setColor(Color.WHITE);

        RectF rect = new RectF();
        rect.set(0,0,newBitmapSquareWidth,newBitmapSquareWidth);
        canvas.drawCircle(canvas.getWidth()/2,canvas.getWidth()/2,newBitmapSquareWidth/2,paint);

        //Draw the bitmap with rounded corners
        binding.ivAlbum.setImageBitmap(roundedBitmap);
        RoundedBitmapDrawable roundedBitmapDrawable =
                RoundedBitmapDrawableFactory.create(getResources(),roundedBitmap);
        roundedBitmapDrawable.setCornerRadius(radius);
        roundedBitmapDrawable.setAntiAlias(true);

        return roundedBitmapDrawable;
    }

    /**
     * Changes only the personal-menu button; the home button and the cover are not affected.
     */
    public void setMenuButtonVisibility(int visibility){
        binding.gotoPersonal.setVisibility(visibility);
    }


    /**
     * Applies the current angle at once, then queues the first tick with no delay; later ticks
     * follow every TIME_INTERVAL.
     */
    private void startCircleAnimation() {

        updateCDCover();

        mUpdateHandler.sendEmptyMessage(UPDATE_TICK);
        bAnimated = true;
    }

    /**
     * Removing the queued tick ends the loop, because each tick schedules the next one. The angle
     * is kept, so a restart continues from where it stopped.
     */
    private void stopCircleAnimation() {

        mUpdateHandler.removeMessages(UPDATE_TICK);
        bAnimated = false;
    }

    /**
     * Refreshes the cover, calls PlayerCenter.callUpdateHandler, records the track duration and
     * starts the spin.
     */
    @Override
    public void onMusicStart() {
        updateCenterPlayer();
        PlayerCenter.callUpdateHandler(getContext());
        mCurrentDuration = PlayerCenter.getDuration(getContext());
        startCircleAnimation();

    }

    /**
     * Stop and pause both refresh the cover and halt the spin while keeping the current angle.
     */
    @Override
    public void onMusicStop() {
        updateCenterPlayer();
        stopCircleAnimation();
    }

    @Override
    public void onMusicPause() {
        updateCenterPlayer();
        stopCircleAnimation();
    }

    @Override
    public void onMusicNext() {

    }

    @Override
    public void onMusicPrevious() {


    }

    @Override
    public void onMusicStreaming() {

    }

    @Override
    public void onPreparedError(int status, int extra) {

    }

    @Override
    public void onProgressed(long progress) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Attaching is where the bar starts listening, and onViewDetachedFromWindow undoes each
        // step, so the two stay paired.
        updateCenterPlayer();
        registerListener();
        registerReceiver();
        onViewResume();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        unregisterListener();
        unregisterReceiver();
        stopCircleAnimation();
    }
    private void registerReceiver() {
        getContext().registerReceiver(receiverCompletion, intentFilterCompletion);
    }

    private void unregisterReceiver() {
        // Caught because unregistering a receiver that is not registered throws, for example when
        // a detach has no matching attach.
        try {
            getContext().unregisterReceiver(receiverCompletion);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Player type 1 is the ExoPlayer-based player
    private void registerListener() {
        // Picks the player by PlayerCenter's current type. unregisterListener must see the same
        // type, or it removes this view from the other player and leaves the first registration in
        // place.
        if(PlayerCenter.getMusicPlayerType() == PlayerCenter.EXO_PLAYER) {
            ExoMusicPlayer exoPlayer = PlayerCenter.getExoInstance(getContext());
            exoPlayer.addOnMusicListener((this));
            exoPlayer.addOnProgressListener((this));
        } else {
            MusicPlayer musicPlayer = PlayerCenter.getInstance(getContext());
            musicPlayer.addOnMusicListener((this));
            musicPlayer.addOnProgressListener((this));
        }
    }

    private void unregisterListener() {
        if(PlayerCenter.getMusicPlayerType() == PlayerCenter.EXO_PLAYER) {
            ExoMusicPlayer exoPlayer = PlayerCenter.getExoInstance(getContext());
            exoPlayer.removeOnMusicListener((this));
            exoPlayer.removeOnProgressListener((this));
        } else {
            MusicPlayer musicPlayer = PlayerCenter.getInstance(getContext());
            musicPlayer.removeOnMusicListener((this));
            musicPlayer.removeOnProgressListener((this));
        }
    }
}
