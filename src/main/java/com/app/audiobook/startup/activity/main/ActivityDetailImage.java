/*
 * Shows a book cover enlarged on a full-screen page with a back button. onCreate first makes the
 * status bar see-through so the image can extend beneath it, then reads a local file path and a
 * URL from the launching intent. When the file check passes, the cover is decoded straight from
 * disk. Otherwise it is fetched from the URL through Glide at its original size and placed into
 * the image view from the load listener, with a toast if the download fails.
 */
package com.app.audiobook.startup.activity.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.object.BaseActivity;
import com.app.audiobook.startup.databinding.ActivityDetailImageBinding;
import com.app.audiobook.startup.utils.FileManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ActivityDetailImage extends BaseActivity {
    /**
     * Intent extra keys: callers put the remote address under cover_url and the on-disk file under
     * cover_path.
     */
    public static final String cover_url = "detail_cover_url";
    public static final String cover_path = "detail_cover_path";

    private String targetUrl;

    ActivityDetailImageBinding binding = null;

    private String mUrl;
    private String mPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_image);

        // Android 4.4이상
        if (Build.VERSION.SDK_INT >= 19) {
            // 상태 바 투명으로..
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the content lay out behind the status bar
            // while keeping its insets steady when bars appear or hide.
            getWindow().getDecorView().setSystemUiVisibility(
                    0
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);

            // Android 5.0이상
            if (Build.VERSION.SDK_INT >= 21) {
                // Window.setStatusBarColor exists only from API 21, hence the nested version
                // check.
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
        // Android 4.4 미만
        else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        mUrl = getIntent().getStringExtra(cover_url);
        mPath = getIntent().getStringExtra(cover_path);

        binding.btnBack.setOnClickListener(v -> finish());

        if(FileManager.isExist(mPath)){
            // Decodes at full resolution with no sampling; BitmapFactory returns null when the
            // file cannot be decoded, which leaves the view empty.
            Bitmap bitmap = BitmapFactory.decodeFile(mPath);
            binding.ivBigCover.setImageBitmap(bitmap);
            binding.ivBigCover.invalidate();
        }else{
            // preload is used instead of into, so the bitmap reaches the view only through
            // onResourceReady below.
            Glide.with(this).load(mUrl).asBitmap().listener(new RequestListener<String, Bitmap>() {
                @Override
                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                    Toast.makeText(ActivityDetailImage.this, getString(R.string.str_fail_from_server), Toast.LENGTH_SHORT).show();
                    // Returning false lets Glide carry on with its normal failure handling after
                    // the toast.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    binding.ivBigCover.setImageBitmap(resource);
                    binding.ivBigCover.invalidate();
                    // Returning true tells Glide the listener has consumed the bitmap itself.
                    return true;
                }
            }).preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        }
    }
}
