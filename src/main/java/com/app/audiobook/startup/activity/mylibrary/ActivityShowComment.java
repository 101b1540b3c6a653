/*
 * Shows a library's comment about a wish-book request in a medium dialog. A default text built
 * from the login record's bpNm is always shown. The comment passed in the intent is shown below it
 * only when it is non-empty. Yes, No and cancel all just close the dialog.
 */
package com.app.audiobook.startup.activity.mylibrary;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.object.BaseMediumDialogActivity;
import com.app.audiobook.startup.databinding.ActivityShowCommentBinding;
import com.app.audiobook.startup.entry.BeanLibraryLoginInfo;
import com.app.audiobook.startup.utils.AuthUtils;

public class ActivityShowComment extends BaseMediumDialogActivity {
    public final static String args_comment_text = "args_comment_text";

    String mCommentText = "";

    ActivityShowCommentBinding binding = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_show_comment, null, false);
        addContainerView(binding.getRoot());
        setTitleText(getString(R.string.str_hope_description_title));
        // The dialog's own buttons are hidden, but the listener below still closes the activity on
        // any of its callbacks.
        setButtonVisibility(false);

        if (getIntent() != null) {
            // getStringExtra returns null when the extra is missing, so mCommentText can become
            // null here; showCommentText checks for that.
            mCommentText = getIntent().getStringExtra(args_comment_text);
        }
        showCommentText();

        setWarningDialogButtonClickListener(new OnWarningDialogButtonClickListener() {
            @Override
            public void onClickedYes() {
                finish();
            }

            @Override
            public void onClickedNo() {
                finish();
            }

            @Override
            public void onCanceled() {
                finish();
            }
        });
    }

    public void showCommentText() {
        BeanLibraryLoginInfo loginData = AuthUtils.getInstance().getLoginDataFromDB(this);
        // bpNm is filled into both placeholders of str_hope_default_comment.
        String defaultCommentText = String.format(getString(R.string.str_hope_default_comment), loginData.getBpNm(), loginData.getBpNm());

        binding.tvDefaultText.setText(defaultCommentText);

        // When the comment is null or empty, tvCommentFromLibrary keeps whatever text the layout
        // gives it.
        if (mCommentText != null && mCommentText.length() > 0) {
            binding.tvCommentFromLibrary.setText(mCommentText);
        }
    }


}
