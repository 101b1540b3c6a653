/*
 * Lets the signed-in user type a new password twice, checking the input on each keystroke and
 * sending the first field's text to the server when confirm is pressed. One TextWatcher serves
 * both fields: it copies their text into mStrPassword1 and mStrPassword2 and updates the status
 * line, the delete icons and the confirm button colour. The confirm click runs the match and
 * validity check again itself, so the button colour only signals state. On a successful update, a
 * single-button dialog closes the screen.
 */
package com.app.audiobook.startup.activity.mylibrary;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.object.BaseDialogPlayerActivity;
import com.app.audiobook.startup.databinding.ActivityNewPasswordBinding;
import com.app.audiobook.startup.dialog.DialogCommon;
import com.app.audiobook.startup.entry.BeanLibraryLoginInfo;
import com.app.audiobook.startup.retrofit.ApiConstant;
import com.app.audiobook.startup.retrofit.ApiManager;
import com.app.audiobook.startup.retrofit.data.BeanEmptyModel;
import com.app.audiobook.startup.retrofit.interfaces.IHttpListener;
import com.app.audiobook.startup.utils.AuthUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Screen for entering a new password twice. Confirm sends the first field's text to the server
 * only when both fields match and pass checkPasswordValidity.
 */
public class ActivityNewPassword extends BaseDialogPlayerActivity {

    /**
     * Return codes of checkPasswordValidity; only EDITOR_ERROR_NONE counts as acceptable.
     */
    private static final int EDITOR_ERROR_SHORT_PASSWORD = -1;
    private static final int EDITOR_ERROR_NOT_VALID = -2;
    private static final int EDITOR_ERROR_NONE = 1;

    /**
     * These bounds are inclusive, so lengths 5 through 10 pass the length check.
     */
    private static final int MIN_PASSWORD_LENGTH = 5;
    private static final int MAX_PASSWORD_LENGTH = 10;

    /**
     * Copies of the two fields' text, refreshed by the watcher and by checkPasswordStatusAll;
     * mStrPassword1 is the value sent to the server.
     */
    String mStrPassword1;
    String mStrPassword2;

    ActivityNewPasswordBinding binding = null;

    /**
     * Checks the field text again, independent of the button colour; for example, abc12 in both
     * fields passes both tests and sends the request.
     */
    public void onRequestPasswordChange() {
        String password1 = binding.etPassword1.getText().toString();
        if (password1.equals(binding.etPassword2.getText().toString()) && checkPasswordValidity(password1) == EDITOR_ERROR_NONE) {
            httpRequestChangePassword();
        }
    }

    /**
     * Clears the chosen field and hides its delete icon; setText fires the watcher, which
     * recomputes the status for the now-empty text.
     */
    public void onDelete(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_1:
                mStrPassword1 = "";
                binding.etPassword1.setText("");
                binding.ivDelete1.setVisibility(View.INVISIBLE);
                break;

            case R.id.iv_delete_2:
                mStrPassword2 = "";
                binding.etPassword2.setText("");
                binding.ivDelete2.setVisibility(View.INVISIBLE);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_new_password, null, false);
        addContainerView(binding.getRoot());

        initView();
        hiddenPlayer();
    }

    private void initView() {
        setTitle(getString(R.string.str_change_password_again_title));
        // Starts in the disabled colours; only the watcher paths switch them to enabled.
        showConfirmButtonEnable(false);
        binding.etPassword1.addTextChangedListener(mTextWatcher);
        binding.etPassword2.addTextChangedListener(mTextWatcher);

        binding.llConfirm.setOnClickListener(v -> onRequestPasswordChange());
        binding.ivDelete1.setOnClickListener(v -> onDelete(v));
        binding.ivDelete2.setOnClickListener(v -> onDelete(v));
    }

    /**
     * Changes colours only; the confirm click listener stays active either way.
     */
    public void showConfirmButtonEnable(boolean isEnable) {
        if (isEnable) {
            binding.llConfirm.setBackgroundColor(ContextCompat.getColor(this, R.color.edit_delete_button_enable));
            binding.tvConfirm.setTextColor(ContextCompat.getColor(this, R.color.edit_delete_button_text_enable));
        } else {
            binding.llConfirm.setBackgroundColor(ContextCompat.getColor(this, R.color.edit_delete_button_disable));
            binding.tvConfirm.setTextColor(ContextCompat.getColor(this, R.color.edit_delete_button_text_disable));
        }
    }

    public void httpRequestChangePassword() {
        // paId and userId for the request come from the login data stored locally.
        BeanLibraryLoginInfo beanLibraryLoginInfo = AuthUtils.getInstance().getLoginDataFromDB(this);

        ApiManager.getInstance().getApiResponse(BeanEmptyModel.class, ApiManager.getInstance().getApiService(this).getPasswordUpdate(ApiConstant.getBaseApiParam(),
                beanLibraryLoginInfo.getPaId(),
                beanLibraryLoginInfo.getUserId(),
                mStrPassword1), new IHttpListener() {
            @Override
            public void onSuccess(int nRequestCode, String strMessage, Object object) {
                // Code 0 shows the success dialog; any other code writes the same failure text as
                // onFail.
                if (nRequestCode == 0) {
                    //비밀번호 변경이 되였습니다.
                    DialogCommon.newInstance(
                            ActivityNewPassword.this,
                            getString(R.string.str_change_password_success),
                            new DialogCommon.OnDialogButtonClickListener() {
                                @Override
                                public void onClickedPositive(Dialog dialog, Bundle bundle) {
                                    dialog.dismiss();
                                    finish();
                                }

                                @Override
                                public void onClickedNegative(Dialog dialog, Bundle bundle) {
                                    dialog.dismiss();
                                }

                                // Cancelling the dialog also finishes the screen, just as OK does.
                                @Override
                                public void onCanceled(Dialog dialog, Bundle bundle) {
                                    finish();
                                }

                                @Override
                                public void onCreated(DialogCommon dialog, Bundle bundle) {
                                    dialog.getBtnPositive().setText(getString(R.string.ok));
                                    // With the negative button hidden, OK is the only way to close
                                    // the dialog besides cancelling.
                                    dialog.setNagativeButtonVisible(false);
                                }
                            }
                    ).show();
                } else {
                    binding.tvStatusTxt.setText(R.string.str_change_password_fail_to_send_server);
                }
            }

            @Override
            public void onFail(int code, String strReason, Object object) {
                binding.tvStatusTxt.setText(R.string.str_change_password_fail_to_send_server);
            }
        });
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Both fields are read again because one watcher serves both and charSequence holds
            // only the field being edited.
            mStrPassword1 = binding.etPassword1.getText().toString();
            mStrPassword2 = binding.etPassword2.getText().toString();

            // The status is first set from the edited field alone, and then checkPasswordStatusAll
            // may overwrite it with the combined result.
            checkPasswordStatus(charSequence.toString());
            // This separate enable path requires matching text longer than 8 characters, for
            // example 9 or 10 characters; shorter matching valid text is enabled through
            // checkPasswordStatusAll instead.
            if (mStrPassword1.equals(mStrPassword2) && mStrPassword1.length() > 8) {
                showConfirmButtonEnable(true);
            }

            if (mStrPassword1 == null || mStrPassword1.isEmpty()) {
                binding.ivDelete1.setVisibility(View.INVISIBLE);
            } else {
                binding.ivDelete1.setVisibility(View.VISIBLE);
            }

            if (mStrPassword2 == null || mStrPassword2.isEmpty()) {
                binding.ivDelete2.setVisibility(View.INVISIBLE);
            } else {
                binding.ivDelete2.setVisibility(View.VISIBLE);
            }

            // When both fields are empty, the status line is cleared last, which overrides any
            // warning set above.
            if (((mStrPassword1 == null || mStrPassword1.isEmpty()) &&
                    (mStrPassword2 == null || mStrPassword2.isEmpty()))) {
                binding.tvStatusTxt.setText("");
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };


    private void checkPasswordStatus(String strCheck) {
        // Empty text clears the status but does not return; the validity check then rates the
        // empty string as too short, and the warning replaces the blank.
        if (strCheck == null || strCheck.isEmpty()) {
            binding.tvStatusTxt.setText("");
        }

        // For example, abcde has no digit and gives NOT_VALID, while ab1 gives SHORT; both show
        // the wrong-password warning.
        int nPasswordCheck = checkPasswordValidity(strCheck);

        if (nPasswordCheck == EDITOR_ERROR_SHORT_PASSWORD ||
                nPasswordCheck == EDITOR_ERROR_NOT_VALID) {
            binding.tvStatusTxt.setText(getString(R.string.str_change_password_warning_wrong));
        } else {
            binding.tvStatusTxt.setText(getString(R.string.str_change_password_warning_valid));
        }

        checkPasswordStatusAll();
    }

    private void checkPasswordStatusAll() {
        mStrPassword1 = binding.etPassword1.getText().toString();
        mStrPassword2 = binding.etPassword2.getText().toString();

        if (mStrPassword1 == null || mStrPassword2 == null) {
            showConfirmButtonEnable(false);
            return;
        }

        // The match between the fields is only judged once both are valid on their own; a mismatch
        // shows the second-field warning and leaves the button colours unchanged.
        if (checkPasswordValidity(mStrPassword1) == EDITOR_ERROR_NONE &&
                checkPasswordValidity(mStrPassword2) == EDITOR_ERROR_NONE) {

            if (mStrPassword1.equals(mStrPassword2)) {
                binding.tvStatusTxt.setText(R.string.str_change_password_warning_valid);
                showConfirmButtonEnable(true);
            } else {
                binding.tvStatusTxt.setText(R.string.str_change_password_warning_2_wrong_password);
            }
        }
    }

    /**
     * Both patterns are compiled again on every call.
     */
    public int checkPasswordValidity(String password) {
        Pattern numberPattern = Pattern.compile(".*[0-9].*"); //숫자
        Pattern alphaPattern = Pattern.compile(".*[a-zA-Z].*"); //알파벳

        Matcher inputNumber = numberPattern.matcher(password);
        Matcher inputAlpha = alphaPattern.matcher(password);

        // At least one ASCII digit and one ASCII letter are required. The length test runs
        // afterwards and overrides this result, so a bad length reports SHORT even when a digit is
        // missing too. For example, abc12 gives NONE, abcdef gives NOT_VALID, and both a1 and the
        // 11-character abcdefgh123 give SHORT.
        int nCheck = (!(inputNumber.find() && inputAlpha.find())) ? EDITOR_ERROR_NOT_VALID : EDITOR_ERROR_NONE;
        if (password.length() < MIN_PASSWORD_LENGTH || password.length() > MAX_PASSWORD_LENGTH) {
            nCheck = EDITOR_ERROR_SHORT_PASSWORD;
        }

        return nCheck;
    }
}
