/*
 * Shows the user's favorite books in a list where rows can be selected and the selected ones
 * deleted. Favorites are loaded from the Favorites singleton into mFavoriteList, together with a
 * boolean array bSelected that shares its row indices. Row and checkbox clicks flip entries in
 * bSelected and restyle the delete button. Select-all sets every entry and switches a mode flag
 * that forces how checkboxes are drawn. Confirmed deletion skips the book that is playing, reloads
 * through mUpdateHandler, and closes the screen once no favorites remain.
 */
package com.app.audiobook.startup.activity.mylibrary;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.Interface.BaseRecyclerViewAdapterInterface;
import com.app.audiobook.startup.base.object.BaseDialogPlayerActivity;
import com.app.audiobook.startup.base.object.BaseRecyclerViewAdapter;
import com.app.audiobook.startup.base.object.BaseViewHolder;
import com.app.audiobook.startup.base.widget.BaseTextView;
import com.app.audiobook.startup.databinding.ActivityEditBinding;
import com.app.audiobook.startup.dialog.DialogCommon;
import com.app.audiobook.startup.entry.BeanFavoritesProductInfo;
import com.app.audiobook.startup.entry.player.BeanMusic;
import com.app.audiobook.startup.player.PlayerCenter;
import com.app.audiobook.startup.utils.Favorites;
import com.app.audiobook.startup.utils.PlayList;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The activity is also the adapter's callback, so the BaseRecyclerViewAdapter asks it for view
 * types, holders, binding and the item count.
 */
public class ActivityEditFavoriteList extends BaseDialogPlayerActivity implements BaseRecyclerViewAdapterInterface {
    public static final String mImageErrorString = "IMAGE_ERROR";

    /**
     * Starts as SELECT_DONT_CARE, so until select-all is used each checkbox is drawn from its own
     * bSelected entry.
     */
    int bSelectAll = 3;
    /**
     * Size of the last loaded favorites list and the value getItemCount reports, so it must be
     * refreshed whenever mFavoriteList is replaced.
     */
    private int mBookCounter;
    /**
     * SELECT_ALL_FORCE and SELECT_NOT_ALL_FORCE make onBindViewHolder check or clear every
     * checkbox, and SELECT_DONT_CARE defers to bSelected.
     */
    private static final int SELECT_ALL_FORCE = 1;
    private static final int SELECT_NOT_ALL_FORCE = 2;
    private static final int SELECT_DONT_CARE = 3;

    /**
     * The what codes below are dispatched by mUpdateHandler.
     */
    private static final int UPDATE_ADAPTER = 21;

    private static final int UPDATE_VOLUME_DB = 17;
    private static final int UPDATE_DB_LIST = 35;
    private static final int UPDATE_VIEWS = 84;

    private BaseRecyclerViewAdapter mAdapter;

    private ArrayList<BeanFavoritesProductInfo> mFavoriteList = new ArrayList<>();
    private ArrayList<Integer> deleteProductIds = new ArrayList<>();
    /**
     * One flag per row of mFavoriteList, by the same index, and reallocated all false on every
     * reload, so a selection never survives a reload.
     */
    boolean[] bSelected;

    ActivityEditBinding binding = null;

    /**
     * 목록 갱신 관련 핸들러
     */
    private Handler mUpdateHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // The no-argument Handler uses the Looper of the thread that creates the activity, so
            // each case runs there and may touch views.
            switch (msg.what)
            {
                case UPDATE_VOLUME_DB:
                    // UPDATE_VOLUME_DB reads the product id from the message's data bundle under
                    // "prodId", with null when it is absent.
                    String prodId = msg.getData().getString("prodId", null);
                    updateVolumeDB(prodId);
                    break;
                case UPDATE_ADAPTER:
                    updateAdapter();
                    break;
                case UPDATE_DB_LIST:
                    updateDBList();
                    break;
                case UPDATE_VIEWS:
                    updateViews();
                    break;
            }
        }
    };

    /**
     * 삭제버튼 클릭
     */
    public void onDelete()
    {
        // Without any selected row only a toast is shown, and no dialog appears.
        if(isThereSelectedBook()) {
            DialogCommon dialog = DialogCommon.newInstance(this, getString(R.string.str_delete_selected_favorit_product), new DialogCommon.OnDialogButtonClickListener() {

                @Override
                public void onCreated(DialogCommon dialog, Bundle bundle) {

                    dialog.getBtnNegative().setText(getString(R.string.no));
                    dialog.getBtnPositive().setText(getString(R.string.yes));
                }

                @Override
                public void onClickedPositive(Dialog dialog, Bundle bundle) {
                    // The dialog is dismissed before deletion starts, which runs the delete and
                    // the list reload that follows it.
                    dialog.dismiss();
                    deleteAllFavoriteDB();

                }

                @Override
                public void onClickedNegative(Dialog dialog, Bundle bundle) {
                    dialog.dismiss();
                }

                @Override
                public void onCanceled(Dialog dialog, Bundle bundle) {

                }
            });

            dialog.show();

        }else{
            Toast.makeText(this, getString(R.string.str_select_delete_books), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 전체선택 버튼 클릭
     */
    public void onSelectAll(){
        // The button's current label stores the toggle state: while it reads the select-all text a
        // click selects every row and swaps the label, and any other label clears every row and
        // restores the select-all text.
        if(binding.tvSelectall.getText().equals(getString(R.string.str_edit_select_all)))
        {
            bSelectAll = SELECT_ALL_FORCE;
            for(int i = 0; i < bSelected.length; ++i)
                bSelected[i] = true;
            // The rebind redraws every visible checkbox, and because bSelectAll is now forced,
            // onBindViewHolder ignores per-row state.
            mAdapter.notifyDataSetChanged();

            binding.llDelete.setBackgroundColor(ContextCompat.getColor(this, R.color.edit_delete_button_enable));
            binding.ivIcoDel.setImageResource(R.drawable.btn_delete);
            binding.tvDelete.setTextColor(ContextCompat.getColor(this, R.color.edit_delete_button_text_enable));

            binding.tvSelectall.setText(getString(R.string.str_edit_unselect_all));
        }
        else
        {
            bSelectAll = SELECT_NOT_ALL_FORCE;
            for(int i = 0; i < bSelected.length; ++i)
                bSelected[i] = false;
            mAdapter.notifyDataSetChanged();

            binding.llDelete.setBackgroundColor(ContextCompat.getColor(this, R.color.edit_delete_button_disable));
            binding.ivIcoDel.setImageResource(R.drawable.btn_delete_disable);
            binding.tvDelete.setTextColor(ContextCompat.getColor(this, R.color.edit_delete_button_text_disable));

            binding.tvSelectall.setText(getString(R.string.str_edit_select_all));

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent because addContainerView places the root inside the base
        // activity's container.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_edit, null, false);
        addContainerView(binding.getRoot());

        setTitle(getString(R.string.edit_my_shelves));

        // initData must run first because initView fills the adapter from mFavoriteList.
        initData();
        initView();
    }

    /**
     * createView 이전에 실행해야 될 건
     */
    private void initData() {
        getLocalSavedBooks();
        bSelected = new boolean[mBookCounter];
    }

    /**
     * Adapter setting
     */
    private void initView() {
        // The adapter is created only once, and later refreshes go through clearList and add.
        if (mAdapter == null) {
            mAdapter = new BaseRecyclerViewAdapter<>(this);
        }

        for (BeanFavoritesProductInfo myItem : mFavoriteList) {
            mAdapter.add(myItem);
        }

        mAdapter.setAction(this);
        binding.rvRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.rvRecyclerview.setAdapter(mAdapter);

        binding.llDelete.setOnClickListener(view -> onDelete());

        binding.tvSelectall.setOnClickListener(view -> onSelectAll());

        hiddenPlayer();

    }

    //========================================================================
    // DB related
    //========================================================================
    private void getLocalSavedBooks(){

        // Replaces the list reference with the one Favorites returns, then resizes the counter and
        // the selection array to match it.
        mFavoriteList.clear();
        mFavoriteList = Favorites.getInstance().getFavroitesList();
        mBookCounter = mFavoriteList.size();
        bSelected = new boolean[mBookCounter];
    }

    private void updateDBList()
    {
        // Reloads at once, then queues UPDATE_VIEWS, which runs after the current message and
        // reloads again before rebuilding the adapter.
        getLocalSavedBooks();
        mUpdateHandler.sendEmptyMessage(UPDATE_VIEWS);
    }

    private void updateViews()
    {
        getLocalSavedBooks();

        for(int i = 0; i < bSelected.length; ++i)
            bSelected[i] = false;
        // The adapter's rows are rebuilt from the fresh list so adapter positions line up again
        // with bSelected indices.
        mAdapter.clearList();
        for(BeanFavoritesProductInfo myItem : mFavoriteList) {
            mAdapter.add(myItem);
        }

        // When nothing is left, for example after every favorite was deleted, the screen closes
        // instead of showing an empty list.
        if(mFavoriteList.size() == 0){
            finish();
        }else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void updateAdapter()
    {
        mAdapter.notifyDataSetChanged();
    }

    private void setSelectedItem(int index, boolean select)
    {
        // A null array or an index past the end leaves the selection unchanged, and the exception
        // is only logged.
        try {
            if(bSelected != null)
                bSelected[index] = select;
        }catch (ArrayIndexOutOfBoundsException e)
        {
            e.printStackTrace();
        }
    }

    public boolean isSelectedItem(int index)
    {
        try {
            // An index outside the array is reported as not selected.
            return bSelected[index];
        }catch (ArrayIndexOutOfBoundsException e)
        {
            return false;
        }
    }

    private void updateVolumeDB(String prodid){

        BeanFavoritesProductInfo info = null;
        for(BeanFavoritesProductInfo vol : mFavoriteList){
            if(vol.getProdId() == Integer.parseInt(prodid)){

            }
        }

    }

    private boolean isThereSelectedBook()
    {
        // Returns at the first selected row; an empty array, meaning no favorites, gives false.
        for(boolean selected : bSelected)
        {
            if(selected == true)
                return true;
        }
        return false;
    }

    private void updateDeleteButtonColor()
    {
        // Uses the same scan as isThereSelectedBook, and at least one selected row gives the
        // enabled style while none gives the disabled style.
        boolean existSelected = false;
        for(boolean selected : bSelected)
        {
            if(selected == true)
            {
                existSelected = true;
                break;
            }
        }

        if(existSelected) {
            binding.llDelete.setBackgroundColor(ContextCompat.getColor(this, R.color.edit_delete_button_enable));
            binding.ivIcoDel.setImageResource(R.drawable.btn_delete);
            binding.tvDelete.setTextColor(ContextCompat.getColor(this, R.color.edit_delete_button_text_enable));
        }else{
            binding.llDelete.setBackgroundColor(ContextCompat.getColor(this, R.color.edit_delete_button_disable));
            binding.ivIcoDel.setImageResource(R.drawable.btn_delete_disable);
            binding.tvDelete.setTextColor(ContextCompat.getColor(this, R.color.edit_delete_button_text_disable));
        }
    }

    private void deleteAllFavoriteDB() {

        // Product ids are gathered into a new list on every call.
        deleteProductIds = new ArrayList<>();

        // Index i of bSelected is the row at index i of mFavoriteList, because both come from the
        // same getLocalSavedBooks call.
        for(int i = 0; i < bSelected.length; ++i)
        {
            if(bSelected[i])
            {
                int productId = mFavoriteList.get(i).getProdId();

                final BeanMusic playlist = PlayList.getInstance(this).getMusic();
                boolean player_isPlaying = PlayerCenter.isPlaying(this);

                //현재 재생 중이라면 삭제가 되지 않도록 한다.
                if(player_isPlaying && playlist.getProdId() == productId){
                    Toast.makeText(this, getString(R.string.str_error_cannot_delete_file), Toast.LENGTH_SHORT).show();

                }else {
                    deleteProductIds.add(productId);
                }
            }
        }

        // All gathered ids go in a single call, and on success the list is reloaded, which also
        // clears every selection.
        Favorites.getInstance().deleteFavorites(deleteProductIds, new Favorites.OnFavoritesOperationListener() {
            @Override
            public void onSuccess() {
                deleteProductIds.clear();

                updateDBList();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail() {

            }
        });


    }

    //========================================================================
    // BaseRecyclerViewAdapterInterface
    //========================================================================
    @Override
    public int getItemViewType(int i) {
        // Every row uses the same view type.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each row is inflated from listitem_edit.
        return BaseViewHolder.newInstance(this, R.layout.listitem_edit, viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final BaseViewHolder holder = (BaseViewHolder)viewHolder;
        // The bound item is read from the adapter, whose positions match mFavoriteList after each
        // rebuild.
        BeanFavoritesProductInfo item = (BeanFavoritesProductInfo) mAdapter.get(position);

        // UI maping

        LinearLayout ll_select_me = (LinearLayout) holder.getView(R.id.ll_select_me);

        BaseTextView tv_title = (BaseTextView)holder.getView(R.id.tv_title);
        BaseTextView tv_writer = (BaseTextView)holder.getView(R.id.tv_writer);
        BaseTextView tv_publishing_house = (BaseTextView)holder.getView(R.id.tv_publishing_house);
        BaseTextView tv_patitle = (BaseTextView)holder.getView(R.id.tv_patitle);
        BaseTextView tv_loandate = (BaseTextView)holder.getView(R.id.tv_loandate);
        tv_patitle.setVisibility(View.VISIBLE);

        RelativeLayout rl_checkbox = (RelativeLayout)holder.getView(R.id.rl_checkbox);
        ImageView iv_checkbox = (ImageView)holder.getView(R.id.iv_checkbox);
        ImageView iv_book_cover = (ImageView)holder.getView(R.id.iv_book_cover);

        tv_loandate.setText(item.getBpNm());
        tv_patitle.setVisibility(View.GONE);
        tv_publishing_house.setText(item.getPublisher());

        // 저자
        if(item.getAuthor() == null || item.getAuthor().isEmpty()){
            // A null or empty author is shown as the unknown-writer string.
            tv_writer.setText(getString(R.string.str_unknown_writer));
        }else {
            tv_writer.setText(item.getAuthor());
        }
        tv_title.setText(item.getProdNm());

        rl_checkbox.setVisibility(View.VISIBLE);
        rl_checkbox.setTag(holder);
        // The bind position is stored as a tag so the click listener can read back which row it
        // belongs to.
        iv_checkbox.setTag(position);
        iv_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checkbox toggles on its own selected flag rather than on bSelected, then
                // writes the new state into bSelected.
                if(!view.isSelected()){
                    int position = (Integer) view.getTag();
                    view.setSelected(true);
                    // Any single-row change leaves forced mode, so later binds draw checkboxes
                    // from bSelected.
                    bSelectAll = SELECT_DONT_CARE;
                    setSelectedItem(position, true);

                }else{
                    int position = (Integer) view.getTag();
                    view.setSelected(false);
                    bSelectAll = SELECT_DONT_CARE;
                    setSelectedItem(position, false);
                }

                // The delete button is restyled after every toggle, so it shows its enabled look
                // exactly while some row is selected.
                updateDeleteButtonColor();

            }
        });

        ll_select_me.setTag(position);
        ll_select_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int position = (Integer) view.getTag();

                // The row click decides from bSelected, then posts UPDATE_ADAPTER so the rebind
                // redraws this row's checkbox in its new state.
                if(isSelectedItem(position))
                {
                    view.setSelected(false);
                    bSelectAll = SELECT_DONT_CARE;
                    setSelectedItem(position, false);
                }
                else
                {
                    view.setSelected(true);
                    bSelectAll = SELECT_DONT_CARE;
                    setSelectedItem(position, true);
                }

                updateDeleteButtonColor();
                mUpdateHandler.sendEmptyMessage(UPDATE_ADAPTER);
            }
        });

        // Check box update
        if(bSelectAll == SELECT_ALL_FORCE)
        {
            // The forced modes ignore bSelected, although onSelectAll already set every entry to
            // match.
            iv_checkbox.setSelected(true);
        }
        else if(bSelectAll == SELECT_NOT_ALL_FORCE)
        {
            iv_checkbox.setSelected(false);
        }
        else
        {
            // In SELECT_DONT_CARE mode the checkbox mirrors this row's stored selection.
            iv_checkbox.setSelected(bSelected[position]);
        }

        // Glide loads the cover image from the item's full image URL asynchronously into the row's
        // image view.
        Glide.with(this).load(item.getGetFullImageUrl()).into(iv_book_cover);
    }

    @Override
    public int getItemCount() {
        // The count comes from mBookCounter and not from the adapter's own list; both are set from
        // the same reload.
        return mBookCounter;
    }

}
