/*
 * Shows a switch bound to the used-data preference inside a medium dialog activity. Each change of
 * the switch is written to Comm_Prefs at once, so no result is returned. Yes or cancel closes the
 * dialog.
 */
package com.app.audiobook.startup.dialog;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.object.BaseMediumDialogActivity;
import com.app.audiobook.startup.databinding.ActivityUsingDataDialogBinding;
import com.app.audiobook.startup.utils.Comm_Prefs;

public class ActivityUsingDataDialog extends BaseMediumDialogActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_using_data_dialog, null, false);
		addContainerView(binding.getRoot());
		
		setOneConfirmButton(true);
		setWarningDialogButtonClickListener(new OnWarningDialogButtonClickListener() {
			@Override public void onCanceled() { finish(); }
			// No does nothing, so the dialog stays open.
			@Override public void onClickedNo() {}
			@Override public void onClickedYes() {finish(); } 
		});
		
		((ActivityUsingDataDialogBinding)binding).switchUsedData.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// This listener is attached before the switch is set from the stored value.
				// Restoring a stored true therefore fires it once and writes the same value back.
				Comm_Prefs.getInstance(ActivityUsingDataDialog.this).setUsedData(isChecked);
			}
		});
		
		((ActivityUsingDataDialogBinding)binding).switchUsedData.setChecked(Comm_Prefs.getInstance(this).isUsedData());
	}
	
	/**
	 * This is null until onCreate assigns it.
	 */
	ActivityUsingDataDialogBinding binding = null;
}
