/*
 * A DecoratedBarcodeView with no added behaviour; its two-argument constructor is the one the
 * layout inflater calls with XML attributes.
 */
package com.app.audiobook.startup.fragment.qr;

import android.content.Context;
import android.util.AttributeSet;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * The QR screen's barcode view (barcode_view in fragment_qr_code), driven by CustomCaptureManager.
 */
public class CustomDecoratedBarcodeView extends DecoratedBarcodeView {

    public CustomDecoratedBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
