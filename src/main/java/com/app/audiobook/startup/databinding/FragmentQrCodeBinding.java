/*
 * Exposes the fragment_qr_code layout's CustomDecoratedBarcodeView, close button and title text as
 * final fields, and provides static factories that inflate that layout or wrap a view already
 * inflated from it. The overloads without a component supply DataBindingUtil's default component
 * and forward to the deprecated overloads. Those call ViewDataBinding's inflateInternal or bind
 * with R.layout.fragment_qr_code, so the library returns the binding class registered for that
 * layout.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseTextView;
import com.app.audiobook.startup.fragment.qr.CustomDecoratedBarcodeView;

public abstract class FragmentQrCodeBinding extends ViewDataBinding {
    @NonNull
    public final CustomDecoratedBarcodeView barcodeView;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final BaseTextView tvTitle;

    /**
     * A subclass passes the three views in field order. _localFieldCount goes to ViewDataBinding
     * as the number of watched observable fields.
     */
    protected FragmentQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    CustomDecoratedBarcodeView barcodeView, ImageButton btnClose,
                                    BaseTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barcodeView = barcodeView;
        this.btnClose = btnClose;
        this.tvTitle = tvTitle;
    }

    /**
     * With a non-null root and attachToRoot false, the view takes the parent's layout params
     * without being added to it.
     */
    @NonNull
    public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot,
                                                @Nullable Object component) {
        return ViewDataBinding.<FragmentQrCodeBinding>inflateInternal(inflater, R.layout.fragment_qr_code, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller must attach getRoot() itself.
     */
    @NonNull
    public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object component) {
        return ViewDataBinding.<FragmentQrCodeBinding>inflateInternal(inflater, R.layout.fragment_qr_code, null, false, component);
    }

    /**
     * Wraps views that already exist and inflates nothing.
     */
    public static FragmentQrCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view coming from fragment_qr_code, the layout id given to the
        // library.
        return (FragmentQrCodeBinding)bind(component, view, R.layout.fragment_qr_code);
    }
}
