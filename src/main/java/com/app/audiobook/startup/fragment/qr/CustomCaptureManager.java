/*
 * Runs the zxing-android-embedded capture lifecycle unchanged, with its constructor limited to the
 * QR screen's CustomDecoratedBarcodeView.
 */
package com.app.audiobook.startup.fragment.qr;

import android.app.Activity;

import com.journeyapps.barcodescanner.CaptureManager;

/**
 * Capture lifecycle (camera permission, resume/pause, saved state) for the QR screen's
 * CustomDecoratedBarcodeView.
 */
public class CustomCaptureManager extends CaptureManager {

    public CustomCaptureManager(Activity activity, CustomDecoratedBarcodeView barcodeView) {
        super(activity, barcodeView);
    }
}
