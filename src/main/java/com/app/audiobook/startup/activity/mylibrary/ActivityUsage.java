/*
 * Shows the "how to use" guide as a tab strip over a ViewPager. Each row of usageData pairs a tab
 * title with the body text for one page, so its length sets both the number of tabs and the number
 * of pages. Tabs are created first. Listeners are then attached in both directions so a tab tap
 * moves the pager and a swipe moves the tab. The pager's adapter inflates one text page per
 * position on demand and keeps it only while the pager holds it.
 */
package com.app.audiobook.startup.activity.mylibrary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.object.BaseActivity;
import com.app.audiobook.startup.base.widget.BaseTextView;
import com.app.audiobook.startup.databinding.ActivityUsageBinding;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class ActivityUsage extends BaseActivity {
    /**
     * Each row holds {title string id, body string id}; tabs read index 0 and pages read index 1.
     * Adding a row adds both a tab and a page.
     */
    int[][] usageData ={
            {R.string.str_setting, R.string.str_usage_setting_context},
            {R.string.str_main_menu_mysetting, R.string.str_usage_mysetting_context},
            {R.string.str_usage_search, R.string.str_usage_search_context},
            {R.string.str_usage_return_book, R.string.str_usage_return_book_context},
            {R.string.str_usage_change_library, R.string.str_usage_change_library_context},
            {R.string.str_usage_download_list, R.string.str_usage_download_list_context},
            {R.string.str_usage_favorite_list, R.string.str_usage_favorite_list_context},
            {R.string.str_usage_hope_book, R.string.str_usage_hope_book_context},
            {R.string.str_usage_my_library, R.string.str_usage_my_library_context}
    };

    ActivityUsageBinding binding = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_usage);
        showStatusbarTranslate(binding.vStatus);
        initView();
    }

    private void initView() {
        binding.titleHeader.btnBack.setVisibility(View.VISIBLE);
        binding.titleHeader.btnBack.setActivated(true);


        // Tabs are added in usageData order, so tab i and page i refer to the same row.
        for (int i = 0; i < usageData.length ; i++) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setText(getString(usageData[i][0]));
            binding.tabLayout.addTab(tab);
        }
        // ViewPagerOnTabSelectedListener moves the pager when a tab is tapped, and
        // TabLayoutOnPageChangeListener moves the tab indicator while swiping.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager));
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        // Also selects the matching tab explicitly once a page settles; getTabAt returns null for
        // an index with no tab, hence the check.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (binding.tabLayout != null) {
                    TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                    if (tab != null) {
                        tab.select();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        binding.titleHeader.tvTitle.setText(getString(R.string.str_usage));
        binding.viewPager.setAdapter(new AdapterTextView());

        binding.titleHeader.btnBack.setOnClickListener(view -> finish());
        binding.titleHeader.rlBack.setOnClickListener(view -> finish());
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_slide_enter_from_left, R.anim.anim_slide_exit_to_right);
    }

    private class AdapterTextView extends PagerAdapter {
        /**
         * Holds at most one view per position, and it is null when the pager has destroyed that
         * page.
         */
        ArrayList<View> viewList = new ArrayList<>();

        public AdapterTextView() {
            // ArrayList.set throws for an index that was never added, so every slot is filled with
            // null up front, before instantiateItem or destroyItem call set.
            for (int i = 0; i < usageData.length ;i++) {
                viewList.add(i,null);
            }
        }

        @Override
        public int getCount() {
            return usageData.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as the key, so identity is the correct
            // match.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A view still cached for this position is reused; otherwise the view_text_only layout
            // is inflated and stored. The body text is set again in both cases.
            View view = viewList.get(position);
            if (view == null) {
                view = LayoutInflater.from(ActivityUsage.this).inflate(R.layout.view_text_only, null);
                viewList.set(position, view);
            }

            BaseTextView target = view.findViewById(R.id.tv_text_show);
            target.setText(getString(usageData[position][1]));
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            // Clearing the slot means a page scrolled back into range is inflated again rather
            // than re-added while it may still be attached.
            viewList.set(position, null);
        }
    }
}
