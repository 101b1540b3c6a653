/*
 * Shows a fixed list of sleep-timer durations in a dialog-style player screen and lets the user
 * pick one. initAdapter fills the adapter with seven BeanSleepTimer rows. It then checks the row
 * whose index matches the one stored in Comm_Prefs, so the previous choice shows as selected
 * again. Tapping a row moves the check mark to it, saves the absolute alarm time and the row
 * index, replaces any scheduled timer through Utils, and closes the screen.
 */
package com.app.audiobook.startup.activity.player;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.Interface.BaseRecyclerViewAdapterInterface;
import com.app.audiobook.startup.base.object.BaseDialogPlayerActivity;
import com.app.audiobook.startup.base.object.BaseRecyclerViewAdapter;
import com.app.audiobook.startup.base.object.BaseViewHolder;
import com.app.audiobook.startup.databinding.ActivitySleepTimerBinding;
import com.app.audiobook.startup.entry.BeanSleepTimer;
import com.app.audiobook.startup.utils.Comm_Prefs;
import com.app.audiobook.startup.utils.Utils;

import java.util.Calendar;

public class ActivitySleepTimer extends BaseDialogPlayerActivity implements BaseRecyclerViewAdapterInterface {

    ActivitySleepTimerBinding binding = null;

    private BaseRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so that addContainerView can place the root inside the base
        // class's own container.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_sleep_timer, null, false);
        addContainerView(binding.getRoot());
        setTitle(getString(R.string.sleep_timer));
        setSubTitle(getString(R.string.sleep_timer_description));
        initAdapter();
        hiddenPlayer();
        setRecyclerViewEnableDrag(binding.recyclerView);
    }

    @Override
    public int getItemViewType(final int viewType) {
        // Every row uses the same layout, so a single view type is enough.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return BaseViewHolder.newInstance(this, R.layout.listitem_sleep_timer, parent);
    }

    @Override
    public void onBindViewHolder(
            final RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        final BeanSleepTimer bean = (BeanSleepTimer) adapter.get(position);
        ImageView imageViewCheck = (ImageView) viewHolder.getView(R.id.iv_checkbox);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved alarm time is absolute: the current wall-clock milliseconds plus the
                // row's duration. For example, picking the 10-minute row at time T stores T +
                // 600000.
                final Calendar cal = Calendar.getInstance();

                setCheckValue(position, true);

                long alarmTime = cal.getTimeInMillis() + bean.getTimer();
                // Both values are persisted, and compareLocalData reads the index back to restore
                // the check mark next time the screen opens.
                Comm_Prefs.getInstance(ActivitySleepTimer.this).setSleepTimer(alarmTime);
                Comm_Prefs.getInstance(ActivitySleepTimer.this).setSleepTimerIndex(bean.getIndex());

                // The existing timer is cleared first so a new choice replaces it instead of
                // adding a second one. For the index-0 row, whose timer is 0, clearing is the
                // whole effect and no new timer is set.
                Utils.clearSleepTimer(ActivitySleepTimer.this);

                if (bean.getTimer() > 0)
                    Utils.setSleepTimer(ActivitySleepTimer.this, alarmTime);
                finish();
            }
        });

        viewHolder.setText(R.id.tv_title, bean.getTitle());

        // Selection state lives on the bean, so the checkbox image is set from it on every bind.
        if (bean.isSelected()) {
            imageViewCheck.setSelected(true);
        } else {
            imageViewCheck.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return adapter.size();
    }

    private void addData() {
        adapter.clear();
        // Durations are in milliseconds (600000 is 10 × 60 × 1000), and each index equals the
        // row's list position.
        adapter.add(new BeanSleepTimer(0, "사용안함", 0, false));
        adapter.add(new BeanSleepTimer(1, "10 분후", 600000, false));
        adapter.add(new BeanSleepTimer(2, "20 분후", 1200000, false));
        adapter.add(new BeanSleepTimer(3, "30 분후", 1800000, false));
        adapter.add(new BeanSleepTimer(4, "45 분후", 2700000, false));
        adapter.add(new BeanSleepTimer(5, "60 분후", 3600000, false));
        adapter.add(new BeanSleepTimer(6, "120 분후", 7200000, false));
    }

    private void initAdapter() {
        adapter = new BaseRecyclerViewAdapter(this);
        adapter.setAction(this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        addData();
        // Must run after addData, because it searches the freshly created beans for the saved
        // index.
        compareLocalData();
    }

    private void compareLocalData() {
        int sleepIndex = Comm_Prefs.getInstance(this).getSleepTimerIndex();

        for (int i = 0; i < adapter.size(); i++) {
            BeanSleepTimer bean = (BeanSleepTimer) adapter.get(i);

            // If the stored index matches no row, no row is checked.
            if (sleepIndex == bean.getIndex()) {
                bean.setSelected(true);
            }
        }

        adapter.notifyDataSetChanged();
    }

    private void setCheckValue(int position, boolean check) {
        // Clearing every row first leaves at most one row selected.
        for (int i = 0; i < adapter.size(); i++) {
            BeanSleepTimer bean = (BeanSleepTimer) adapter.get(i);
            bean.setSelected(false);
        }

        BeanSleepTimer bean = (BeanSleepTimer) adapter.get(position);
        bean.setSelected(check);

        adapter.notifyDataSetChanged();
    }

}
