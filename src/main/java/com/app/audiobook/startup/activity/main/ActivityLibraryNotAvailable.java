/*
 * Tells the user the selected library cannot be used, showing its name underlined from the intent
 * extra, and offers a control that opens the library picker. The picker is started with auto login
 * and its back button turned off. This screen then finishes so it drops out of the back stack.
 */
package com.app.audiobook.startup.activity.main;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.setting.ActivityLibrary;
import com.app.audiobook.startup.base.object.BaseActivity;
import com.app.audiobook.startup.databinding.ActivityLibraryNotAvailableBinding;

public class ActivityLibraryNotAvailable extends BaseActivity{

	public static final String args_library_name = "args_library_name";

	String sLibraryName = "";
	ActivityLibraryNotAvailableBinding binding = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_library_not_available);
		
		// status bar translate == fullscreen
		showStatusbarTranslate(binding.vStatus);
		
		initView();
	}

	private void initView() {
		
		if ( getIntent() != null ) {
			sLibraryName = getIntent().getStringExtra(args_library_name);
			// 상점 정보 표시해 주기
			binding.tvLibraryName.setText(sLibraryName);
			// OR-ing keeps the existing paint flags and only adds the underline.
			binding.tvLibraryName.setPaintFlags(binding.tvLibraryName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		}
		
		// 상점 변경하기
		binding.llChangeLibrary.setOnClickListener(v -> {
			onChangeLibrary();
		});
	}
	
	public void onChangeLibrary() {
		Intent intent = new Intent(ActivityLibraryNotAvailable.this, ActivityLibrary.class);
		intent.putExtra("args_auto_login", false); // 자동 로그인 하지 않게
		intent.putExtra("args_back_button_on", false); // BackButton이 나오지 않게
		startActivity(intent);
		overridePendingTransition(R.anim.anim_slide_in_from_right, R.anim.anim_slide_out_to_left);
		// Finishing right after startActivity removes this screen, so backing out of the picker
		// does not return here.
		finish();
	}
}
