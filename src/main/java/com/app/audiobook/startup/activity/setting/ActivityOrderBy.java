/*
 * Lets the user pick one of three sort orders in a dialog-styled activity and returns the chosen
 * row position to the caller. The caller passes the current choice under input_order_by and the
 * list checks that row. A tap on a row or on its text sets the result with RESULT_OK under the
 * same key and finishes. Cancelling the warning dialog finishes without setting a result.
 */
package com.app.audiobook.startup.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.Interface.BaseRecyclerViewAdapterInterface;
import com.app.audiobook.startup.base.object.BaseMediumDialogActivity;
import com.app.audiobook.startup.base.object.BaseRecyclerViewAdapter;
import com.app.audiobook.startup.base.object.BaseViewHolder;
import com.app.audiobook.startup.base.widget.BaseTextView;
import com.app.audiobook.startup.databinding.ActivityOrderbyBinding;

public class ActivityOrderBy extends BaseMediumDialogActivity implements BaseRecyclerViewAdapterInterface {

    /**
     * String resource ids for the rows; a row's index here is the value sent back, so tapping the
     * third row returns 2.
     */
    public static final int[] orderby = {R.string.str_orderby_latest, R.string.str_orderby_listen, R.string.str_orderby_abc};

    public static final String input_order_by = "input_order_by";

    private BaseRecyclerViewAdapter mAdapter;
    /**
     * Position of the checked row, 0 when the caller passes no extra.
     */
    private int selectedValue = 0;

    ActivityOrderbyBinding binding = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_orderby, null, false);
        addContainerView(binding.getRoot());
        setButtonVisibility(false);
        initView();
    }

    private void initView() {
        setTitleText(getString(R.string.str_orderby_title));

        selectedValue = getIntent().getIntExtra(input_order_by, 0);
        mAdapter = new BaseRecyclerViewAdapter(this);
        binding.rvRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.rvRecyclerview.setAdapter(mAdapter);
        mAdapter.setAction(this);

        // Only a cancel finishes the activity; the yes and no callbacks do nothing.
        setWarningDialogButtonClickListener(new OnWarningDialogButtonClickListener() {
            @Override
            public void onClickedYes() {

            }

            @Override
            public void onClickedNo() {

            }

            @Override
            public void onCanceled() {
                finish();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.newInstance(this, R.layout.listitem_orderby, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BaseViewHolder vh = (BaseViewHolder)holder;
        final int value = orderby[position];
        final RelativeLayout rl_checkbox = (RelativeLayout) vh.getView(R.id.rl_checkbox);
        final ImageView iv_checkbox = (ImageView) vh.getView(R.id.iv_checkbox);
        final BaseTextView orderby_text = (BaseTextView) vh.getView(R.id.order_text);
        final LinearLayout ll_listitem = (LinearLayout) vh.getView(R.id.ll_listitem);

        // The check mark follows selectedValue, which indexes the same positions as orderby.
        if (selectedValue == position) {
            iv_checkbox.setSelected(true);
        } else {
            iv_checkbox.setSelected(false);
        }

        orderby_text.setText(getString(orderby[position]));

        // Both the row and its text carry the position as a tag, so either tap returns the same
        // value.
        ll_listitem.setTag(position);
        ll_listitem.setOnClickListener(v -> {
            mAdapter.notifyDataSetChanged();
            selectedValue = (int) v.getTag();
            returnResult(selectedValue);
        });
        orderby_text.setTag(position);
        orderby_text.setOnClickListener(v -> {
            mAdapter.notifyDataSetChanged();
            selectedValue = (int) v.getTag();
            returnResult(selectedValue);
        });

    }

    @Override
    public int getItemCount() { return orderby.length;}

    /**
     * Each position is its own view type, so RecyclerView never reuses one row's holder for
     * another row.
     */
    @Override
    public int getItemViewType(int position) {return position;}

    /**
     * The value goes back under the same key the caller used to pass the current choice.
     */
    private void returnResult(int value) {
        Intent intent = new Intent();
        intent.putExtra(input_order_by, value);
        setResult(RESULT_OK, intent);
        finish();
    }
}
