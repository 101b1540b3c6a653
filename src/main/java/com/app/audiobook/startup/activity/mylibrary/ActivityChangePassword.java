/*
 * Runs the first step of a password change: the user enters the current password and the server
 * checks it. On a match it opens ActivityNewPassword and closes this screen. onCreate inflates the
 * layout, then initView wires a text watcher that switches the confirm button's colours and the
 * clear icon as the field empties or fills. Confirm calls onChangePw, which blocks empty input and
 * otherwise runs httpCheckPasswordValidation with the stored login identity.
 */
package com.app.audiobook.startup.activity.mylibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.object.BaseDialogPlayerActivity;
import com.app.audiobook.startup.databinding.ActivityChangePasswordBinding;
import com.app.audiobook.startup.entry.BeanLibraryLoginInfo;
import com.app.audiobook.startup.retrofit.ApiConstant;
import com.app.audiobook.startup.retrofit.ApiManager;
import com.app.audiobook.startup.retrofit.data.BeanEmptyModel;
import com.app.audiobook.startup.retrofit.interfaces.IHttpListener;
import com.app.audiobook.startup.utils.AuthUtils;

public class ActivityChangePassword extends BaseDialogPlayerActivity {
    ActivityChangePasswordBinding binding = null;
    /**
     * The password being checked. It is cleared by the delete icon and after a wrong-password
     * response.
     */
    String mOldPassword;

    /**
     * Empty input only shows a warning and sends no request. Any other text is sent for checking
     * as typed.
     */
    public void onChangePw() {
        mOldPassword = binding.etPassword.getText().toString();
        if (mOldPassword == null || mOldPassword.isEmpty()) {
            binding.tvStatusTxt.setText(R.string.str_change_password_warning_empty);
        } else {
            // pwd check
            httpCheckPasswordValidation();
        }
    }

    public void onDeleteEditText() {
        mOldPassword = "";
        binding.etPassword.setText("");
        binding.ivDelete.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_change_password, null, false);
        addContainerView(binding.getRoot());
        initView();
        hiddenPlayer();
    }

    private void initView() {
        setTitle(getString(R.string.str_change_password_title));

        // Confirm starts in its disabled colours because the field starts empty, and the watcher
        // changes them from then on.
        binding.llConfirm.setBackgroundColor(ContextCompat.getColor(this, R.color.edit_delete_button_disable));

        binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only colours and the clear icon change here. The click listener stays attached,
                // so empty input is still caught in onChangePw.
                if (s.length() == 0) {
                    binding.llConfirm.setBackgroundColor(ContextCompat.getColor(ActivityChangePassword.this, R.color.edit_delete_button_disable));
                    binding.tvConfirm.setTextColor(ContextCompat.getColor(ActivityChangePassword.this, R.color.edit_delete_button_text_disable));
                    binding.ivDelete.setVisibility(View.INVISIBLE);
                } else {
                    if (s.length() > 0) {
                        binding.llConfirm.setBackgroundColor(ContextCompat.getColor(ActivityChangePassword.this, R.color.edit_delete_button_enable));
                        binding.tvConfirm.setTextColor(ContextCompat.getColor(ActivityChangePassword.this, R.color.edit_delete_button_text_enable));
                        binding.ivDelete.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.etPassword.setFocusable(true);

        binding.llConfirm.setOnClickListener(view -> onChangePw());
        binding.ivDelete.setOnClickListener(view -> onDeleteEditText());

        // Asks the system to show the keyboard for the password field, with no extra flags.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.etPassword, 0);
    }


    public void httpCheckPasswordValidation() {
        // The ids sent with the check come from the login data stored on the device.
        BeanLibraryLoginInfo bean = AuthUtils.getInstance().getLoginDataFromDB(ActivityChangePassword.this);

        ApiManager.getInstance().getApiResponse(BeanEmptyModel.class,
                ApiManager.getInstance().getApiService(ActivityChangePassword.this).getPasswordCheck(ApiConstant.getBaseApiParam(), bean.getPaId(), bean.getUserId(), mOldPassword),
                new IHttpListener() {
                    @Override
                    public void onSuccess(int paraId, String message, Object object) {
                        // Code 0 counts as a match. The next step opens and this screen finishes,
                        // so going back skips it. Any other code shows the wrong-password warning
                        // and clears both the field and mOldPassword.
                        if (paraId == 0) {
                            Intent intent = new Intent(ActivityChangePassword.this, ActivityNewPassword.class);
                            startActivity(intent);
                            finish();
                        } else {
                            binding.tvStatusTxt.setText(R.string.str_change_password_warning_wrong_password);
                            mOldPassword = "";
                            binding.etPassword.setText("");
                        }
                    }

                    @Override
                    public void onFail(int paraId, String message, Object object) {
                        // On failure only the message changes, and the typed password stays in
                        // place for a retry.
                        binding.tvStatusTxt.setText(R.string.str_fail_from_server);
                    }
                });
    }
}
