/*
 * Shows a category browser in which each entry of a category list, passed in the launching Intent,
 * becomes one tab and one ViewPager page backed by a FragmentCategorySubMain. onCreate reads the
 * extras and stores the list, then initView wires the header and initTab builds the tabs, the
 * adapter and the pager listeners, so the list must be set before initTab runs. Fragments are
 * cached by page position in mHashMap, which the adapter, the page listener, the count listener
 * and the order-by result all read. A sort order picked in ActivityOrderBy returns through
 * onActivityResult and is pushed to every cached fragment, while fragments report their list
 * counts back to the counter text through mListCountChangedListener.
 */
package com.app.audiobook.startup.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.mylibrary.ActivitySettingMyLibrary;
import com.app.audiobook.startup.activity.setting.ActivityOrderBy;
import com.app.audiobook.startup.base.object.BasePlayerActivity;
import com.app.audiobook.startup.databinding.ActivityLibrarySubCategoryBinding;
import com.app.audiobook.startup.entry.submain.BeanCategoryList;
import com.app.audiobook.startup.fragment.main.FragmentCategorySubMain;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityLibrarySubCategory extends BasePlayerActivity {
    public static final String args_library_name = "args_library_name";
    public static final String args_cat_id = "args_cat_id";
    public static final String args_cat_nm = "args_cat_nm";
    public static final String args_cat_nmen = "args_cat_nmen";
    public static final String args_cat_list = "args_cat_list";


    private boolean bTabLayoutInitialized = false;

    ActivityLibrarySubCategoryBinding binding = null;
    private ArrayList<BeanCategoryList> mCategoryList = new ArrayList<>();

    private FragmentPagerAdapter mCategoryAdapter;
    /**
     * Fragments keyed by page position. The adapter's getItem, updateFragmentTable and
     * setFragmentTable fill it, and a put replaces any fragment already stored at that position.
     */
    private HashMap<Integer, FragmentCategorySubMain> mHashMap = new HashMap<>();
    //---------------------------------------------ORDERBY----------------------------------
    private int mOrder = 0;    //0:최신 1:100, 2: ABC
    /**
     * Request code that onActivityResult matches to recognise the result coming back from
     * ActivityOrderBy.
     */
    private static final int ACTIVITY_FROM_ORDERBY = 1234;

    /**
     * Order codes sent to ActivityOrderBy, read back in onActivityResult, handed to each fragment,
     * and mapped to a label by showOrderByString.
     */
    public static final int ORDER_BY_LATEST = 0;
    public static final int ORDER_BY_LISTEN = 1;
    public static final int ORDER_BY_ABC = 2;
    //---------------------------------------------ORDERBY----------------------------------

    //---------------------------------------------OUT ID NM----------------------------------
    private int mCatId;
    private String mCatNm;
    private String mCatNmEn;
    /**
     * Holds the list read from the Intent extra; setList makes mCategoryList refer to this same
     * list object.
     */
    ArrayList<BeanCategoryList> mList = new ArrayList<BeanCategoryList>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and handed to addContainerView, so the base activity decides
        // where the view is placed.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_library_sub_category, null, false);
        addContainerView(binding.getRoot());
        showStatusbarTranslate();

        Intent intent = getIntent();
        Bundle args = new Bundle();
        args.putString(args_library_name, intent.getStringExtra(args_library_name));
        // A missing id gives 0, which initTab treats as "no tab to preselect".
        mCatId = intent.getIntExtra(ActivityLibrarySubCategory.args_cat_id, 0);
        mCatNm = intent.getStringExtra(ActivityLibrarySubCategory.args_cat_nm);
        mCatNmEn = intent.getStringExtra(ActivityLibrarySubCategory.args_cat_nmen);

        // setList has to run before initTab, because initTab and the adapter read the size and the
        // entries of mCategoryList.
        mList = (ArrayList<BeanCategoryList>) getIntent().getSerializableExtra(ActivityLibrarySubCategory.args_cat_list);
        setList(mList);

        args.putInt(args_cat_id, mCatId);
        args.putString(args_cat_nm, mCatNm);
        args.putString(args_cat_nmen, mCatNmEn);

        initView();
        initTab();
    }


    private void initView() {
        binding.titleHeader.tvTitle.setText(getString(R.string.str_main_category));
        binding.titleHeader.btnBack.setVisibility(View.VISIBLE);
        binding.titleHeader.btnMenu.setVisibility(View.VISIBLE);
        binding.titleHeader.btnSearch.setVisibility(View.VISIBLE);

        binding.titleHeader.btnBack.setActivated(true);
        binding.titleHeader.btnMenu.setActivated(true);
        binding.titleHeader.btnSearch.setActivated(true);

        // The back button and the layout around it both close the screen through the overridden
        // finish, so the slide-out animation plays either way.
        binding.titleHeader.btnBack.setOnClickListener(view -> finish());
        binding.titleHeader.rlBack.setOnClickListener(view -> finish());

        binding.llOrder.setOnClickListener(view -> onOrder());
        binding.orderButton.setOnClickListener(view -> onOrder());
        binding.titleHeader.btnSearch.setOnClickListener(view -> onSearch());
        binding.titleHeader.btnMenu.setOnClickListener(view -> onMenu());
    }

    private void onOrder() {
        Intent settingsIntent = new Intent(this, ActivityOrderBy.class);
        // The current order goes out under "input_order_by", the same key onActivityResult reads
        // back.
        settingsIntent.putExtra("input_order_by", mOrder);
        startActivityForResult(settingsIntent, ACTIVITY_FROM_ORDERBY);
    }

    private void onSearch() {
        startActivity(new Intent(ActivityLibrarySubCategory.this, ActivityLibrarySearch.class));
        overridePendingTransition(R.anim.anim_slide_in_from_right, R.anim.anim_slide_out_to_left);
    }


    private void onMenu() {
        startActivity(new Intent(ActivityLibrarySubCategory.this, ActivitySettingMyLibrary.class));
        overridePendingTransition(R.anim.anim_slide_in_from_right, R.anim.anim_slide_out_to_left);
    }


    /**
     * pageNum must be a valid tab index, such as the one initTab finds by matching category id.
     * The tab, the tab indicator and the pager are all moved, so every view shows the same page.
     */
    void selectPage(int pageNum) {
        binding.tabLayout.getTabAt(pageNum).select();
        binding.tabLayout.setScrollPosition(pageNum, 0f, true);
        binding.vpCategoryviewpager.setCurrentItem(pageNum);
    }

    private void initTab() {
        // One tab is added per category in list order, so index i means the same category in the
        // tab layout, the pager and mCategoryList.
        int catLength = mCategoryList.size();

        for (int i = 0; i < catLength; i++) {
            BeanCategoryList bean = mCategoryList.get(i);
            TabLayout.Tab tab = binding.tabLayout.newTab();
            // The tab label is the category name followed by a product count in parentheses.
            StringBuffer strTitle = new StringBuffer(bean.getCatNm());

            strTitle.append("(");
            // The count field depends on depth. Depth 0 with totalCnt 12 gives "Name(12)", and
            // depth 0 with totalCnt 0 falls back to prodCnt0. Depth 1 and any depth outside 0 to 2
            // use prodCnt1, and depth 2 uses prodCnt2.
            switch (bean.getDepth()) {
                case 0:
                    if (bean.getTotalCnt() > 0)
                        strTitle.append(bean.getTotalCnt());
                    else
                        strTitle.append(bean.getProdCnt0());
                    break;
                case 1:
                    strTitle.append(bean.getProdCnt1());
                    break;
                case 2:
                    strTitle.append(bean.getProdCnt2());
                    break;
                default:
                    strTitle.append(bean.getProdCnt1());
                    break;
            }
            strTitle.append(")");
            tab.setText(strTitle.toString());
            binding.tabLayout.addTab(tab);
        }

        // These two TabLayout helpers keep the tabs and the pager in step in both directions. The
        // listener added after them only refreshes the counter.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.vpCategoryviewpager));
        binding.vpCategoryviewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.vpCategoryviewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (binding.tabLayout != null) {
                    TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
                    if (tab != null)
                        tab.select();
                }

                // The counter is refreshed from the new page only if its fragment is already
                // cached. Otherwise it waits until that fragment reports through
                // mListCountChangedListener.
                FragmentCategorySubMain frag = mHashMap.get(position);
                if (frag != null)
                    setTotalCount(frag.getTotalCount(), frag.getCurrentCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mCategoryAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // A cached fragment is reused. Otherwise a new one is built with the category id,
                // name, position, current order and count listener, the same values are also
                // stored as arguments, and it is cached under its position.
                FragmentCategorySubMain frag = mHashMap.get(position);
                if (frag == null) {
                    frag = FragmentCategorySubMain.newInstance(ActivityLibrarySubCategory.this,
                            mCategoryList.get(position).getCatId(),
                            mCategoryList.get(position).getCatNm(), position, mOrder, mListCountChangedListener);

                    Bundle args = new Bundle();
                    args.putInt("args_category_id", mCategoryList.get(position).getCatId());
                    args.putString("args_category_name", mCategoryList.get(position).getCatNm());
                    args.putInt("args_category_position", position);
                    frag.setArguments(args);
                    mHashMap.put(position, frag);
                }

                return frag;
            }

            @Override
            public int getCount() {
                return mCategoryList.size();
            }
        };

        // Keeps up to three pages on each side of the current one created, so neighbouring
        // fragments exist ahead of a swipe.
        binding.vpCategoryviewpager.setOffscreenPageLimit(3);
        binding.vpCategoryviewpager.setAdapter(mCategoryAdapter);

        // Opens on the tab whose catId equals the id passed in. An id of 0 or no match leaves the
        // pager on its first page.
        if (mCatId != 0) {
            for (int i = 0; i < mCategoryList.size(); i++) {
                if (mCategoryList.get(i).getCatId() == mCatId) {
                    selectPage(i);
                    break;
                }
            }
        }
    }


    /**
     * Hides the counter for a zero total. Otherwise the total gets a thousands separator only
     * above 1000: 12345 becomes "12,345", 1005 becomes "1,005", and 1000 stays "1000".
     */
    public void setTotalCount(int totalCount, int currentCount) {
        if (totalCount == 0) {
            binding.tvSearchCounter.setVisibility(View.INVISIBLE);
        } else {
            String strCount = String.format("%d", totalCount);
            if (totalCount > 1000) {
                strCount = String.format("%d,%03d", totalCount / 1000, totalCount % 1000);
            }

            try {
                // The format resource receives the current count and the formatted total as
                // strings. If formatting throws, the exception is printed and the counter keeps
                // its previous text and visibility.
                String searchResultFormat = String.format(getString(R.string.str_search_counter_format), String.valueOf(currentCount), strCount);
                binding.tvSearchCounter.setText(searchResultFormat);
                binding.tvSearchCounter.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setList(ArrayList<BeanCategoryList> list) {
        mCategoryList = list;
    }

    public void updateFragmentTable(FragmentCategorySubMain frag, int position) {
        mHashMap.put(position, frag);
    }

    /**
     * Lets a fragment report its total item count and the count it has loaded so far.
     */
    public interface OnListCountChangedListener {
        void onChanged(FragmentCategorySubMain fragment, int totalCount, int currentCount);
    }

    /**
     * Only a report from the fragment cached at the selected tab, compared by reference, updates
     * the counter. Reports from offscreen pages are dropped.
     */
    OnListCountChangedListener mListCountChangedListener = new OnListCountChangedListener() {
        @Override
        public void onChanged(FragmentCategorySubMain fragment, int totalCount, int currentCount) {
            int currentPosition = binding.tabLayout.getSelectedTabPosition();

            FragmentCategorySubMain oldFragment = mHashMap.get(currentPosition);
            if (oldFragment == fragment) {
                setTotalCount(totalCount, currentCount);
            }
        }
    };
    private OnListCountChangedListener mListCountListener = null;

    public void setOnListCountChangedListener(OnListCountChangedListener listener) {
        mListCountListener = listener;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results for other request codes, and a cancelled order picker, leave the order and the
        // pages unchanged.
        if (requestCode == ACTIVITY_FROM_ORDERBY) {
            if (resultCode == RESULT_OK) {
                // A missing extra falls back to ORDER_BY_LATEST.
                mOrder = intent.getIntExtra("input_order_by", ORDER_BY_LATEST);
                int currentPosition = binding.vpCategoryviewpager.getCurrentItem();

                // The visible page is refreshed first. The loop then walks every cached fragment.
                FragmentCategorySubMain fragment = mHashMap.get(currentPosition);
                if (fragment != null) {
                    fragment.setOrderbyAndUpdate(mOrder);
                }

                for (FragmentCategorySubMain frag : mHashMap.values()) {
                    if (frag != null) {
                        frag.setOrderbyAndUpdate(mOrder);
                    }
                }

                // The label is updated only after the fragments have been told the new order.
                showOrderByString(mOrder);
            }
        }
    }

    /**
     * Also stores orderBy into mOrder. A code outside 0 to 2 leaves the label text as it was.
     */
    private void showOrderByString(int orderBy) {
        mOrder = orderBy;
        switch (mOrder) {
            case ORDER_BY_LATEST:   //최신순
                binding.tvOrderby.setText(R.string.str_orderby_latest);
                break;
            case ORDER_BY_LISTEN:   //100 더 들은순
                binding.tvOrderby.setText(R.string.str_orderby_listen);
                break;
            case ORDER_BY_ABC:      //ABC 순
                binding.tvOrderby.setText(R.string.str_orderby_abc);
                break;
        }
    }

    public int getCurrentOrderby() {
        return mOrder;
    }


    public OnListCountChangedListener getListCountChangedListener() {
        return mListCountChangedListener;
    }

    public void setFragmentTable(FragmentCategorySubMain frag, int position) {
        mHashMap.put(position, frag);
    }


    /**
     * Every close of this screen, including the back buttons in initView, goes through here and
     * plays the slide back to the right.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_slide_enter_from_left, R.anim.anim_slide_exit_to_right);
    }
}
