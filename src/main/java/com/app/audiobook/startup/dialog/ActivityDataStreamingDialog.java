/*
 * Shows a data-streaming warning in a medium dialog activity, with a checkbox to stop it appearing
 * again. The bChecked field is toggled by the check area through switchCheckButton and read when a
 * button is pressed. Yes and no both store the streaming opt-out only if the box is checked, set
 * RESULT_OK or RESULT_CANCELED with a matching boolean extra, and close. Cancel just closes.
 */
package com.app.audiobook.startup.dialog;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.object.BaseMediumDialogActivity;
import com.app.audiobook.startup.databinding.ActivityDataStreamingDialogBinding;
import com.app.audiobook.startup.utils.Comm_Prefs;

public class ActivityDataStreamingDialog extends BaseMediumDialogActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The content is inflated without a parent and handed to addContainerView, which places it
		// inside the base dialog's frame.
		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_data_streaming_dialog, null, false);
		addContainerView(binding.getRoot());
		
		setOneConfirmButton(true);
		setWarningDialogButtonClickListener(new OnWarningDialogButtonClickListener() {
			@Override public void onCanceled() { finish(); }
			@Override public void onClickedNo() { 

				if(bChecked) {
					// This is written only when the box is ticked, so leaving it unticked keeps
					// any earlier stored value.
					Comm_Prefs.getInstance(ActivityDataStreamingDialog.this).setNotShowAnymoreDataStreaming(true);
				}
				
				Intent intent = new Intent();
				intent.putExtra("args_dialog_confirm_no", true);
				setResult(RESULT_CANCELED, intent);
				finish();  
			}
			@Override public void onClickedYes() {
				
				if(bChecked) {
					Comm_Prefs.getInstance(ActivityDataStreamingDialog.this).setNotShowAnymoreDataStreaming(true);
				}
				
				Intent intent = new Intent();
				// The extra duplicates the result code, so a caller may test either one.
				intent.putExtra("args_dialog_confirm_yes", true);
				setResult(RESULT_OK, intent);
				finish();
			} 
		});
		
		// A fresh activity always starts unchecked here.
		if(bChecked) {
			binding.ivCheckbox.setImageResource(R.drawable.btn_checked);
		} else {
			binding.ivCheckbox.setImageResource(R.drawable.btn_check);
		}
		
		binding.checkArea.setOnClickListener(v -> { switchCheckButton(); });
	}
	
	boolean bChecked = false;
	ActivityDataStreamingDialogBinding binding = null;
	/**
	 * The checkbox state is not saved on each toggle; only the button handlers persist it.
	 */
	public void switchCheckButton() {
		if(bChecked) {
			bChecked = false;
		} else {
			bChecked = true;
		}
		
		if(bChecked) {
			binding.ivCheckbox.setImageResource(R.drawable.btn_checked);
		} else {
			binding.ivCheckbox.setImageResource(R.drawable.btn_check);
		}
	}
}
