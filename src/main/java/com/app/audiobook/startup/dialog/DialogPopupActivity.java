/*
 * An activity that takes a message from its launching Intent and shows it in a DialogCommon with
 * only an OK positive button. Positive, negative and cancel all do the same thing: dismiss the
 * dialog and finish the activity, so the activity lasts only as long as the popup.
 */
package com.app.audiobook.startup.dialog;

import android.app.Dialog;
import android.os.Bundle;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.object.BaseDialogActivity;

public class DialogPopupActivity extends BaseDialogActivity {
    /**
     * The Intent extra key for the message text. If it is absent, getStringExtra returns null and
     * that null is passed to DialogCommon.
     */
    public final static String args_dialog_msg = "args_dialog_msg";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String msg = getIntent().getStringExtra(args_dialog_msg);

        DialogCommon dialogCommon = DialogCommon.newInstance(
                DialogPopupActivity.this,
                msg,
                new DialogCommon.OnDialogButtonClickListener() {
                    // The three callbacks below are the same, so every way of closing the popup
                    // also ends the activity.
                    @Override
                    public void onClickedPositive(Dialog dialog, Bundle data) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onClickedNegative(Dialog dialog, Bundle data) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onCanceled(Dialog dialog, Bundle data) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onCreated(DialogCommon dialog, Bundle data) {
                        dialog.setNagativeButtonVisible(false);
                        dialog.getBtnPositive().setText(getString(R.string.ok));
                    }
                }
        );
        dialogCommon.show();
    }
}
