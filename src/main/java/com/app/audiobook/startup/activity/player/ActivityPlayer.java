/*
 * Hosts the player screen: it builds a full-screen LinearLayout in code, gives it a generated id,
 * and places a new FragmentNewPlayer into it. onCreate copies three intent extras into fields
 * before that fragment swap, and the screen slides in from the bottom on open and slides back down
 * in finish.
 */
package com.app.audiobook.startup.activity.player;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.object.BaseActivity;
import com.app.audiobook.startup.fragment.player.FragmentNewPlayer;
import com.app.audiobook.startup.utils.ViewIdGenerator;

public class ActivityPlayer extends BaseActivity
{
    public static final String PLAYER_TYPE_DEFAULT = "PLAYER_TYPE_DEFAULT";
    public static final String args_pdId = "args_pdId";
    public static final String args_player = "args_player";
    public static final String args_apId = "args_apid";
    public static final String args_userId = "args_userId";

    /**
     * Generated once when the class loads, so every instance shares this id; setId must run before
     * replaceFragment, because the transaction looks the container up by it.
     */
    public static int LAYOUT_ID = ViewIdGenerator.generateViewId();

    private String apId = "";
    private String pdId = "";
    private String userId = "";

    private Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        LinearLayout containerView = new LinearLayout(this);
        containerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        containerView.setId(LAYOUT_ID);
        setContentView(containerView);

        updateStatusbarTranslate();
        overridePendingTransition(R.anim.anim_slide_enter_from_bottom, 0);

        // 상위액티비티에서 받아온값 변수에 저장
        if(getIntent() != null)
        {
            // getStringExtra returns null for an absent extra, so these fields can end up null
            // instead of keeping their empty defaults.
            apId = getIntent().getStringExtra(args_apId); // 기관아이디
            pdId = getIntent().getStringExtra(args_pdId); // 상품아이디
            userId = getIntent().getStringExtra(args_userId); // 사용자아이디
        }
        replacePlayer();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

    }

    // 일반 플레이어 띄우기
    private void replacePlayer()
    {
        FragmentNewPlayer fragmentNewPlayer = new FragmentNewPlayer();
        replaceFragment(fragmentNewPlayer);
    }

    private void replaceFragment(Fragment fragment)
    {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(LAYOUT_ID, fragment);
        // commitAllowingStateLoss lets the swap go ahead even after state has been saved, at the
        // cost of the change not being kept in that saved state.
        ft.commitAllowingStateLoss();
    }

    public void finish()
    {
        super.finish();
        // Called after super.finish so the slide-down exit replaces the default close animation.
        overridePendingTransition(0, R.anim.anim_slide_exit_to_bottom);
    }

}
