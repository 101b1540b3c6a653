/*
 * Shows a full-screen, title-less dialog whose title, message and button text come from intent
 * extras, with the message parsed as HTML when hasHtml is true. Every way out (the close icon, the
 * positive button or Back) goes through setUserResult. That method returns RESULT_OK with a
 * Confirm boolean, so callers must read Confirm rather than the result code.
 */
package com.app.audiobook.startup.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.object.BaseActivity;
import com.app.audiobook.startup.databinding.DialogInformationBinding;

public class ActivityDialogInformation extends BaseActivity
{
	boolean bHasHTML = false;
	String mTitle;
	String mMessage;
	String mBtnTxt;
	DialogInformationBinding binding = null;

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Intent i = getIntent();
		mTitle = i.getStringExtra("Title");
		mMessage = i.getStringExtra("Message");
		mBtnTxt = i.getStringExtra("ButtonText");
		// Defaults to plain text when the extra is absent.
		bHasHTML = i.getBooleanExtra("hasHtml", false);

		binding = DataBindingUtil.setContentView(this, R.layout.dialog_information);

		binding.tvMessageTitle.setText(mTitle);
		if (bHasHTML)
		{
			binding.tvMessage.setText(Html.fromHtml(mMessage));
		} else
		{
			binding.tvMessage.setText(mMessage);
		}

		binding.tvPositive.setText(mBtnTxt);
		binding.tvPositive.setActivated(true);

		binding.ibClose.setOnClickListener(v -> setUserResult(false));
		binding.tvPositive.setOnClickListener(v -> setUserResult(true));

		// Clears the window background so only the inflated layout is drawn.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override public void onBackPressed()
	{
		setUserResult(false);
	}

	public void setUserResult(boolean bResult)
	{
		Intent i = new Intent();
		i.putExtra("Confirm", bResult);

		// RESULT_OK is sent even on cancel; only Confirm carries the user's choice.
		setResult(Activity.RESULT_OK, i);

		finish();
	}

}
