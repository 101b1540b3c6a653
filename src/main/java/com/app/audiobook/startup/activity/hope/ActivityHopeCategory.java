/*
 * Shows the sub-categories of one parent category as tabs over a ViewPager of
 * FragmentHopeCategorySubMain pages. The parent id, name and parent list come from the launching
 * intent; the sub-category list comes from getWishCategoryList, filtered by display flag, and then
 * drives the title, the tabs and the pager adapter. Page fragments are cached by position in
 * mHashMap and reused across reloads. Picking another parent in ActivitySelectCategory resets the
 * cached pages and fetches again with the new id.
 */
package com.app.audiobook.startup.activity.hope;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.object.BasePlayerActivity;
import com.app.audiobook.startup.databinding.ActivityHopeCategoryBinding;
import com.app.audiobook.startup.entry.BeanLibraryLoginInfo;
import com.app.audiobook.startup.entry.submain.BeanCategoryList;
import com.app.audiobook.startup.fragment.hope.FragmentHopeCategorySubMain;
import com.app.audiobook.startup.retrofit.ApiConstant;
import com.app.audiobook.startup.retrofit.ApiManager;
import com.app.audiobook.startup.retrofit.data.category.BeanCategoryListModel;
import com.app.audiobook.startup.retrofit.interfaces.IHttpListener;
import com.app.audiobook.startup.utils.AuthUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityHopeCategory extends BasePlayerActivity {
    /**
     * Request code sent with startActivityForResult and matched in onActivityResult.
     */
    public static final int GET_SELECTED_CATEGORY_ID = 100;
    public static final String args_cat_list = "args_cat_list";  // select cat_list
    public static final String args_cat_id = "args_cat_id";
    public static final String args_cat_name = "args_cat_name";
    /**
     * Taken from the intent extra, so it is null when the extra is absent; initView checks for
     * that before searching it.
     */
    ArrayList<BeanCategoryList> mBeanParentCategoryList = new ArrayList<BeanCategoryList>();
    /**
     * Only the sub-categories with display flag 1; its size is both the tab count and the
     * adapter's page count.
     */
    ArrayList<BeanCategoryList> mBeanCategoryList = new ArrayList<BeanCategoryList>();
    int mCatId;
    String mCatNm;
    private FragmentPagerAdapter mCategoryAdapter;
    /**
     * Page position to fragment; filled only by the adapter's getItem, and the same objects stay
     * here across reloads.
     */
    private HashMap<Integer, Fragment> mHashMap = new HashMap<>();
    private void onSelectCategory() {
        Intent category = new Intent(this, ActivitySelectCategory.class);
        // The key literal matches args_cat_list, so the selector reads the same list this activity
        // received.
        category.putExtra("args_cat_list", mBeanParentCategoryList);
        startActivityForResult(category, GET_SELECTED_CATEGORY_ID);
        overridePendingTransition(R.anim.anim_slide_enter_from_bottom, 0);
    }
    ActivityHopeCategoryBinding binding = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is needed by initData for the title and by every later view step, so it is
        // built before initData runs.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_hope_category,null , false);
        addContainerView(binding.getRoot());
        showStatusbarTranslate();
        initData();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data for this request is applied; a missing id extra keeps the
        // current mCatId.
        if (requestCode == GET_SELECTED_CATEGORY_ID && data != null) {
            mCatId = data.getIntExtra("args_result_cat_id", mCatId);
            mCatNm = data.getStringExtra("args_result_cat_name");
            // Writes the selection back into this activity's intent, so later reads of getIntent
            // see the new parent instead of the launch values.
            getIntent().putExtra(ActivityHopeCategory.args_cat_id, mCatId);
            getIntent().putExtra(ActivityHopeCategory.args_cat_name, mCatNm);
            // Cached pages clear their lists before the refetch, so they do not keep showing the
            // old parent's items.
            initHashmap();
            httpGetHopeSubCategory();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_slide_enter_from_left, R.anim.anim_slide_exit_to_right);
    }

    /**
     * Set Bean Data
     */
    private void initData() {
        //get cat_id
        mCatId = getIntent().getIntExtra(args_cat_id, 0);
        // Unchecked cast of a Serializable extra.
        mBeanParentCategoryList = (ArrayList<BeanCategoryList>) getIntent().getSerializableExtra(args_cat_list);
        mCatNm = getIntent().getStringExtra(args_cat_name);
        // Provisional title; initView may replace it once the list arrives.
        binding.titleHeader.tvTitle.setText(mCatNm);
        httpGetHopeSubCategory();
    }

    private void initView() {
        BeanCategoryList categoryBean = null;
        // With no parent id, the title comes from the first shown sub-category; if the filtered
        // list is empty, the title from the intent stays.
        if (mCatId == 0) { if (!mBeanCategoryList.isEmpty()) binding.titleHeader.tvTitle.setText(mBeanCategoryList.get(0).getCatNm()); }
        else {
            // Scans the whole list without breaking, so if several entries share mCatId the last
            // match sets the title; a null list skips the scan.
            for (int i=0; null != mBeanParentCategoryList && i<mBeanParentCategoryList.size(); i++) {
                categoryBean = mBeanParentCategoryList.get(i);
                if (categoryBean.getCatId() == mCatId) binding.titleHeader.tvTitle.setText(categoryBean.getCatNm());
            }
        }
        binding.titleHeader.btnBack.setVisibility(View.VISIBLE);
        binding.titleHeader.btnBack.setActivated(true);
        binding.titleHeader.btnSelectCategory.setVisibility(View.VISIBLE);
        binding.titleHeader.btnSelectCategory.setActivated(true);
        binding.titleHeader.btnSelectCategory.setOnClickListener(v -> onSelectCategory());
        binding.titleHeader.btnBack.setOnClickListener(v -> finish());
        // Both the back button and its surrounding layout close the screen.
        binding.titleHeader.rlBack.setOnClickListener(v -> finish());
    }

    private void initTab() {
        // Detaching the adapter and clearing tabs first lets each successful fetch rebuild the
        // tabs from scratch.
        binding.vpCategoryviewpager.setAdapter(null);
        mCategoryAdapter = null;
        binding.tabLayout.removeAllTabs();

        for (int i=0; i<mBeanCategoryList.size(); i++) {
            BeanCategoryList item = mBeanCategoryList.get(i);
            TabLayout.Tab tab = binding.tabLayout.newTab();
            String categoryNm = new StringBuffer(item.getCatNm()).toString();
            tab.setText(categoryNm);
            binding.tabLayout.addTab(tab);
        }
        // These two listeners keep tab selection and pager page in step in both directions.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.vpCategoryviewpager));
        binding.vpCategoryviewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.vpCategoryviewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override public void onPageSelected(int position) {
                if (null != binding.tabLayout) {
                    TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
                    if( null != tab) {
                        tab.select();
                    }
                }
            }
            @Override public void onPageScrollStateChanged(int state) { }
        });

        // getItem returns the cached fragment when one exists, otherwise builds one with id, name
        // and position in both newInstance and its argument bundle. Example: for a list [id 5, id
        // 7], the first request for position 1 creates and caches a page for id 7; after a reload
        // the same object is returned and updateHashmap re-points it.
        mCategoryAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override public int getCount() {
                return mBeanCategoryList.size();
            }
            @Override public Fragment getItem(int position) {
                FragmentHopeCategorySubMain fragment = (FragmentHopeCategorySubMain)mHashMap.get(position);
                if ( null == fragment) {
                    fragment = FragmentHopeCategorySubMain.newInstance(ActivityHopeCategory.this, mBeanCategoryList.get(position).getCatId(), mBeanCategoryList.get(position).getCatNm(), position);
                    Bundle arguments = new Bundle();
                    arguments.putInt("args_category_id", mBeanCategoryList.get(position).getCatId());
                    arguments.putString("args_category_name", mBeanCategoryList.get(position).getCatNm());
                    arguments.putInt("args_category_position", position);
                    fragment.setArguments(arguments);
                    mHashMap.put(position, fragment);
                }
                return fragment;
            }
        };
        // Keeps up to three pages on each side of the current one alive.
        binding.vpCategoryviewpager.setOffscreenPageLimit(3);
        binding.vpCategoryviewpager.setAdapter(mCategoryAdapter);
    }

    /**
     * The cast holds because getItem is the only place that fills the map, and it stores only
     * FragmentHopeCategorySubMain.
     */
    private void initHashmap() {
        // Resets every cached page, whatever positions are cached.
        for (Fragment cached : mHashMap.values()) {
            FragmentHopeCategorySubMain fragment = (FragmentHopeCategorySubMain)cached;
            fragment.initList();
        }
    }

    private void updateHashmap() {
        // Reuses the existing page fragments and only re-points those whose id differs at the same
        // position. Cached pages past the end of a shorter new list are left as they are.
        for (int i=0; i<mHashMap.size() && i<mBeanCategoryList.size(); i++) {
            // The map's size bounds the positions visited, and missing positions give null, which
            // the check skips. Example: cached ids 5, 7, 9 and a new list of ids 5, 8 visit
            // positions 0 and 1; only position 1 becomes id 8.
            FragmentHopeCategorySubMain fragment = (FragmentHopeCategorySubMain)mHashMap.get(i);
            if (null != fragment && fragment.getCategoryId() != mBeanCategoryList.get(i).getCatId())
                fragment.setCategoryId(mBeanCategoryList.get(i).getCatId(), mBeanCategoryList.get(i).getCatNm());
        }
    }

    private void startAnimation() {
        // The loading image's drawable must be an AnimationDrawable or this cast throws.
        AnimationDrawable anim = (AnimationDrawable) binding.ivLoading.getDrawable();
        anim.start();
    }

    private void stopAnimation() {
        AnimationDrawable anim = (AnimationDrawable) binding.ivLoading.getDrawable();
        anim.stop();
        // Stopping also hides the whole waiting layout, not just the animation.
        binding.rlWaitinganim.setVisibility(View.GONE);
    }
    /**
     * Returns null when the position is at or past the end of the filtered list.
     */
    public BeanCategoryList getCategoryItemWithPosition(int position) {
        if (null != mBeanCategoryList && mBeanCategoryList.size() > position)
            return mBeanCategoryList.get(position);
        return null;
    }

    private void httpGetHopeSubCategory() {
        // The request uses the stored login's ids together with mCatId sent as a string.
        BeanLibraryLoginInfo loginInfoBean = AuthUtils.getInstance().getLoginDataFromDB(this);

        ApiManager.getInstance().getApiResponse(BeanCategoryListModel.class,
                ApiManager.getInstance().getApiService(this).getWishCategoryList(
                        ApiConstant.getBaseApiParam(),
                        loginInfoBean.getPaId(),
                        loginInfoBean.getUserId(),
                        String.valueOf(mCatId),
                        100,
                        1), new IHttpListener() {
            @Override
            public void onSuccess(int code, String message, Object obj) {
                // Only code 0 replaces the list; any other code leaves the current tabs as they
                // are.
                if (code == 0) {
                    BeanCategoryListModel categoryList = ((BeanCategoryListModel) obj);
                    mBeanCategoryList.clear();
                    // Example: three items with display flags 1, 0, 1 give two tabs.
                    for (int i=0; i<categoryList.mCategoryList.size(); i++) {
                        BeanCategoryList item = categoryList.mCategoryList.get(i);
                        if (item.getIsDisplay() == 1) {
                            mBeanCategoryList.add(item);
                        }
                    }
                    startAnimation();
                    // initView runs after filtering because with mCatId 0 it takes the title from
                    // the first kept item; initTab then rebuilds the pager before updateHashmap
                    // re-points the cached pages.
                    initView();
                    initTab();
                    updateHashmap();
                }
                // Runs for every code in the success callback and hides the waiting layout. onFail
                // hides it too.
                stopAnimation();
            }

            @Override
            public void onFail(int code, String message, Object obj) {
                // A failed request also shows the server message as a toast.
                stopAnimation();
                Toast.makeText(ActivityHopeCategory.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
