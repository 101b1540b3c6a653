/*
 * Shows the intro layout, then lets a link in the launch intent take over. Only when there is no
 * data string, or SchemeUtils.scheme reports false, does it open ActivityLibrary and close itself.
 */
package com.app.audiobook.startup.activity.intro;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.setting.ActivityLibrary;
import com.app.audiobook.startup.base.object.BaseActivity;
import com.app.audiobook.startup.utils.Comm_Params;
import com.app.audiobook.startup.utils.SchemeUtils;

/**
 * 앱 시작 화면. iaudienb2b:// 링크로 열리면 SchemeUtils에 넘기고, 아니면 도서관 선택 화면으로 간다.
 */
public class ActivityIntro extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_intro);

        // A handled link starts its own screen in a cleared task.
        String url = getIntent().getDataString();
        // A true result ends here without finish(); false, or no data, falls through to the
        // library screen.
        if (url != null && new SchemeUtils().scheme(this, null, url, null))
            return;

        Intent intent = new Intent(this, ActivityLibrary.class);
        // The extra is copied only when present, so ActivityLibrary sees no key rather than false
        // when none was sent.
        if (getIntent().hasExtra(Comm_Params.args_open_player))
            intent.putExtra(Comm_Params.args_open_player, getIntent().getBooleanExtra(Comm_Params.args_open_player, false));
        startActivity(intent);
        finish();
    }
}
