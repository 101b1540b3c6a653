/*
 * Settings screen shown in the container of a dialog-style player activity as a two-page pager:
 * page 0 holds the general settings fragment and page 1 the audio output settings fragment.
 * Swiping is locked, so pages change only through gotoAudioSetting, gotoSetting or the header's
 * back-to-first-slide button. Each page change updates the title and that button's visibility.
 * Activity results are handed to the first page's fragment.
 */
package com.app.audiobook.startup.activity.setting;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.object.BaseDialogPlayerActivity;
import com.app.audiobook.startup.databinding.LayoutSettingBinding;
import com.app.audiobook.startup.fragment.setting.FragmentAudioSetting;
import com.app.audiobook.startup.fragment.setting.FragmentSetting;

import java.util.HashMap;

public class ActivitySetting extends BaseDialogPlayerActivity {
    //外部输出提示模式
    public static final int AUDIO_FOCUS_NOT_USED = 0;//不使用
    public static final int AUDIO_FOCUS_AUTO_VOLUME_LOW = 1;//播放时降低音量
    public static final int AUDIO_FOCUS_STOP = 2;//播放时停止播放
    private FragmentSetting mFragmentSetting;
    private FragmentAudioSetting mFragmentAudioSetting;
    private HashMap<Integer, Fragment> mHashMap = new HashMap<>();
    private FragmentPagerAdapter mSettingAdapter;

    LayoutSettingBinding binding = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restore the pager reuses the saved pages without calling getItem, so the first
        // page is taken from the fragment manager.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentSetting) {
                mFragmentSetting = (FragmentSetting) fragment;
            }
        }

        // Inflated with no parent and then added to the base class's container, not set as the
        // content view.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_setting, null, false);
        addContainerView(binding.getRoot());

        setTitle(getString(R.string.str_setting));

        initViewPager();

        hiddenPlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is forwarded to the first page before super.
        mFragmentSetting.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initViewPager() {
        // Pages are created lazily and kept in the fields, so gotoSetting and onActivityResult
        // reach the same instance the pager shows.
        mSettingAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    if (mFragmentSetting == null) {
                        mFragmentSetting = new FragmentSetting();
                    }
                    return mFragmentSetting;
                } else if (position == 1) {
                    if (mFragmentAudioSetting == null) {
                        mFragmentAudioSetting = new FragmentAudioSetting();
                    }
                    return mFragmentAudioSetting;
                }

                // getCount returns 2, so no other position is requested.
                return null;
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
        if (binding.vpViewpager != null) {
            binding.vpViewpager.setAdapter(mSettingAdapter);
            binding.vpViewpager.setCurrentItem(0);
            binding.vpViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    Fragment fragment = mHashMap.get(position);

                    // The back-to-first button is shown only on page 1, where it leads back to
                    // page 0.
                    if (position == 0) {
                        showGotoFirstSlide(false);
                        setTitle(getString(R.string.str_setting));
                    } else if (position == 1) {
                        showGotoFirstSlide(true);
                        setTitle(getString(R.string.str_setting_external_alert));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Starts a fake drag and locks swiping so the user cannot move between pages by hand.
            binding.vpViewpager.beginFakeDrag();
            binding.vpViewpager.setSwipeLocked(true);
            setOnGotoFirstSlideListener(v -> gotoSetting());
        }
    }

    public void gotoAudioSetting() {
        // Switches to the audio page; onPageSelected then sets its title and shows the back
        // button.
        binding.vpViewpager.setCurrentItem(1);
    }

    public void gotoSetting() {
        binding.vpViewpager.setCurrentItem(0);
        // After returning to page 0, the general settings fragment is told to update its audio
        // setting.
        mFragmentSetting.updateAudioSetting();
    }
}
