/*
 * Shows an event image that Glide loads from the IMAGE_URL extra, with two buttons that both close
 * the screen. The stop-view button first stores the current time in Comm_Prefs as the event popup
 * date, then closes.
 */
package com.app.audiobook.startup.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.object.BaseActivity;
import com.app.audiobook.startup.databinding.ActivityEventPopupBinding;
import com.app.audiobook.startup.utils.Comm_Prefs;
import com.bumptech.glide.Glide;

public class ActivityEventPopup extends BaseActivity
{
    public final static String IMAGE_URL = "IMAGE_URL";
    public final static String LINK_VAR = "LINK_VAR";
    public final static String LINK_TYPE_CD = "LINK_TYPE_CD";

    private String imageUrl;
    private int linkVar;
    private String linkTypecd;

    ActivityEventPopupBinding binding = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_event_popup);

        updateStatusbarTranslate();

        imageUrl = getIntent().getStringExtra(IMAGE_URL);
        // A missing LINK_VAR reads as 0; a missing LINK_TYPE_CD reads as null.
        linkVar = getIntent().getIntExtra(LINK_VAR, 0);
        linkTypecd = getIntent().getStringExtra(LINK_TYPE_CD);

        Glide.with(this)
                .load(imageUrl)
                .asBitmap()
                .into(binding.ivPopup);

        binding.tvBtnStopView.setOnClickListener(view -> onStopView());
        binding.tvBtnClose.setOnClickListener(view -> onClose());
    }

    private void onStopView()
    {
        // The stored value is wall-clock milliseconds since the epoch, as returned by
        // System.currentTimeMillis.
        long current = System.currentTimeMillis();
	    Comm_Prefs.getInstance(this).setEventPopupDate(current);

        finish();
    }

    private void onClose()
    {
        finish();
    }
}
