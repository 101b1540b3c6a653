/*
 * Shows, in a dialog-style screen with the player bar hidden, a two-column grid of categories that
 * the caller passes as a serializable list under args_cat_list. Tapping a category returns its id
 * and name under the two result keys with result code 100, then closes the screen. Dragging the
 * list down closes the dialog, and the drag view is placed 80dp from the top.
 */
package com.app.audiobook.startup.activity.hope;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.object.BaseDialogPlayerActivity;
import com.app.audiobook.startup.base.object.BaseRecyclerViewAdapter;
import com.app.audiobook.startup.base.object.BaseViewHolder;
import com.app.audiobook.startup.base.widget.BaseTextView;
import com.app.audiobook.startup.databinding.ActivitySelectCategoryBinding;
import com.app.audiobook.startup.entry.submain.BeanCategoryList;
import com.app.audiobook.startup.utils.Utils;
import com.app.audiobook.startup.views.GridSpacingItemDecoration;

import java.util.ArrayList;

public class ActivitySelectCategory extends BaseDialogPlayerActivity {
    /**
     * Extra keys: the two result keys are written into the result intent, and args_cat_list is
     * read from the starting intent.
     */
    public static final String args_result_cat_id = "args_result_cat_id";
    public static final String args_result_cat_name = "args_result_cat_name";
    public static final String args_cat_list = "args_cat_list";

    BaseRecyclerViewAdapter mAdapter;
    AdapterCategoryList mAdapterCategoryList;
    Context mContext;

    ArrayList<BeanCategoryList> mBeanCategoryList = new ArrayList<>();

    ActivitySelectCategoryBinding binding = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        //初始化View和ViewBinding
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_select_category, null, false);
        View rootView = binding.getRoot();
        addContainerView(rootView);


        //初始化Data
        initData();
        //初始化View
        initView();

        //下のプレイヤーバーを隠す
        hiddenPlayer();
    }

    private void initData() {
        // This is an unchecked cast. If the extra is missing, the list becomes null and
        // getItemCount reports 0.
        mBeanCategoryList = (ArrayList<BeanCategoryList>) this.getIntent().getSerializableExtra(args_cat_list);
    }

    private void initView() {
        //ダイアログ画面のタイトルバーを設定する
        setTitle(getString(R.string.str_hope_select_book_category));

        //Adapterの設定
        mAdapterCategoryList = new AdapterCategoryList(this);
        binding.rvRecyclerview.setAdapter(mAdapterCategoryList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        binding.rvRecyclerview.setLayoutManager(layoutManager);
        binding.rvRecyclerview.addItemDecoration(new GridSpacingItemDecoration(2, 30, false));

        //下にドラッグするとダイアログ画面が閉めます
        setRecyclerViewEnableDrag(binding.rvRecyclerview);


        //設定MarginTop
        setDragViewMargin(Utils.pxFromDp(this, 80));
    }


    private class AdapterCategoryList extends RecyclerView.Adapter {
        private LayoutInflater mInflater;

        public AdapterCategoryList(Context context) {
            super();
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses mContext, which is assigned at the start of onCreate, before the adapter is
            // created.
            return BaseViewHolder.newInstance(mContext, R.layout.listitem_main_category_item, parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BaseViewHolder mHolder = (BaseViewHolder) holder;
            // Reads the activity's list directly, so the adapter holds no copy of its own.
            final BeanCategoryList mBean = mBeanCategoryList.get(position);
            BaseTextView mTextView = mHolder.getView(R.id.tv_category_title);
            mTextView.setText(mBean.getCatNm());
            mHolder.getView(R.id.category_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra(args_result_cat_id, mBean.getCatId());
                    intent.putExtra(args_result_cat_name, mBean.getCatNm());
                    // Uses the literal result code 100 rather than RESULT_OK, so callers must
                    // compare against 100 to detect a selection.
                    ActivitySelectCategory.this.setResult(100, intent);
                    ActivitySelectCategory.this.finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Guards against the null list left by a missing intent extra.
            if (mBeanCategoryList == null) {
                return 0;
            }
            return mBeanCategoryList.size();
        }
    }
}
