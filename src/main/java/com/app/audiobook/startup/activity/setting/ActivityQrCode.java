/*
 * Shows the QR code screen by placing a new FragmentQrCode into the layout's base container right
 * after the content view is set.
 */
package com.app.audiobook.startup.activity.setting;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.object.BaseActivity;
import com.app.audiobook.startup.databinding.ActivityQrCodeBinding;
import com.app.audiobook.startup.fragment.qr.FragmentQrCode;

public class ActivityQrCode extends BaseActivity {

    private FragmentQrCode fragment;
    ActivityQrCodeBinding binding = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_qr_code);
        fragment = new FragmentQrCode();
        replaceFragment(binding.baseContainer.getId(), fragment, false);
    }
}
