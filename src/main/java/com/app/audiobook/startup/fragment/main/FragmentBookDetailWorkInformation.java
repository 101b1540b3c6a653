/*
 * Shows an audiobook's work information as a three-row vertical list: a summary row, a story row
 * and a detail table row. onCreateView reads a product bean, a Bb bean, a rental count and a wish
 * flag from the fragment arguments. initView then builds the RecyclerView and registers the
 * fragment itself as the adapter's callback through setAction. Each row's bind method reads the
 * shared bean fields and shows or hides its sub-layouts depending on whether each value is
 * present. updateView later swaps in a new product bean and posts UPDATE_VIEW through mHandler,
 * which rebinds all rows on the handler's looper.
 */
package com.app.audiobook.startup.fragment.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.Interface.BaseRecyclerViewAdapterInterface;
import com.app.audiobook.startup.base.object.BaseDialogPlayerHiddenTitleActivity;
import com.app.audiobook.startup.base.object.BaseFragment;
import com.app.audiobook.startup.base.object.BaseRecyclerViewAdapter;
import com.app.audiobook.startup.base.object.BaseViewHolder;
import com.app.audiobook.startup.base.widget.BaseTextView;
import com.app.audiobook.startup.databinding.FragmentBookDetailWorkInformationBinding;
import com.app.audiobook.startup.entry.audioBookDetail.BeanAudioBookDetailBb;
import com.app.audiobook.startup.entry.audioBookDetail.BeanAudioBookDetailProduct;
import com.app.audiobook.startup.utils.Utils;

public class FragmentBookDetailWorkInformation extends BaseFragment implements BaseRecyclerViewAdapterInterface {

    /**
     * Attached in initView and null until onCreateView runs, which is why handleMessage checks it
     * before notifying.
     */
    private BaseRecyclerViewAdapter<Integer> mAdapter;
    /**
     * Product bean supplying the title, running-time text, synopsis and file size; updateView may
     * replace it at any time, even before the view exists.
     */
    private BeanAudioBookDetailProduct mBeanAudioBookDetailProduct = null;
    /**
     * Bb bean holding the author, publisher, story, credits, type, genre and age value; the
     * summary, story and detail rows all return early while it is null.
     */
    private BeanAudioBookDetailBb mBeanAudioBookDetailBb = null;
    private int mAvailableForRent;
    /**
     * Wish flag from the arguments; true hides the rental count row in the summary.
     */
    private boolean bWish;

    /**
     * These view types double as adapter positions because getItemViewType returns the position,
     * so they must stay 0, 1 and 2 in row order.
     */
    private static final int TYPE_BOOK_SUMMERY = 0;
    private static final int TYPE_STORY = 1;
    private static final int TYPE_BOOK_DETAIL = 2;

    /**
     * This is the only message code mHandler acts on; any other what value is ignored.
     */
    private static final int UPDATE_VIEW = 1;

    /**
     * Handler() binds to the looper of the thread that builds the fragment. updateView can
     * therefore post from elsewhere and still have notifyDataSetChanged run on that looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_VIEW:
                    // updateView may run before onCreateView has built the adapter. The refresh is
                    // then skipped, and the stored bean is used when the rows are first bound.
                    if (mAdapter != null){
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /**
     * Set in onCreateView before initView, which reads rvRecyclerview from it.
     */
    FragmentBookDetailWorkInformationBinding binding = null;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_book_detail_work_information, container, false);
        ViewCompat.setNestedScrollingEnabled(binding.rvRecyclerview, true);
        if (getArguments() != null) {
            // The null check keeps a product bean already delivered by updateView, or kept from an
            // earlier view creation, instead of overwriting it with the argument copy; the Bb
            // bean, count and flag are re-read every time.
            if (mBeanAudioBookDetailProduct == null) mBeanAudioBookDetailProduct = (BeanAudioBookDetailProduct) getArguments().getSerializable("BeanAudioBookDetailProduct");
            mBeanAudioBookDetailBb = (BeanAudioBookDetailBb) getArguments().getSerializable("BeanAudioBookDetailBb");
            // Bundle getters return 0 and false for absent keys, so a missing WishBook key shows
            // the rental row with a count of 0.
            mAvailableForRent = getArguments().getInt("AvailableForRent");
            bWish = getArguments().getBoolean("WishBook");
        }
        initView();
        return binding.getRoot();
    }

    private void initView() {
        mAdapter = new BaseRecyclerViewAdapter<>(getActivity());
        mAdapter.add(0, TYPE_BOOK_SUMMERY);
        mAdapter.add(1, TYPE_STORY);
        mAdapter.add(2, TYPE_BOOK_DETAIL);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // This adapter is the one attached below; setAction then registers this fragment, whose
        // getItemCount, getItemViewType and bind methods describe the three rows.
        mAdapter = new BaseRecyclerViewAdapter<>(getContext());
        mAdapter.setAction(this);
        binding.rvRecyclerview.setLayoutManager(layoutManager);
        // The step after this casts the host activity to BaseDialogPlayerHiddenTitleActivity, so
        // this fragment works only inside that activity type or a subclass; any other host throws
        // ClassCastException.
        binding.rvRecyclerview.setAdapter(mAdapter);
        ((BaseDialogPlayerHiddenTitleActivity) getActivity()).setRecyclerViewEnableDrag(binding.rvRecyclerview);
    }

    /**
     * Replaces only the product bean; the Bb bean, rental count and wish flag keep their argument
     * values. Sending a message instead of notifying directly lets callers on any thread trigger
     * the rebind on mHandler's looper.
     */
    public void updateView(BeanAudioBookDetailProduct beanAudioBookDetailProduct) {
        mBeanAudioBookDetailProduct = beanAudioBookDetailProduct;
        mHandler.sendEmptyMessage(UPDATE_VIEW);
    }

    /**
     * Fills the summary row. Author, publisher and subtitle are hidden when empty but never
     * re-shown here, while play time, production mode, rental count, genre and badge are set both
     * ways on every bind.
     */
    private void onBookSummery(BaseViewHolder baseViewHolder) {
        BaseTextView tv_book_cover_title = baseViewHolder.getView(R.id.tv_book_cover_title);
        BaseTextView tv_book_cover_sub_title = baseViewHolder.getView(R.id.tv_book_cover_sub_title);
        BaseTextView tv_writer = baseViewHolder.getView(R.id.tv_writer);
        LinearLayout ll_writer_summery = baseViewHolder.getView(R.id.ll_writer_summery);
        BaseTextView tv_publishing_house = baseViewHolder.getView(R.id.tv_publishing_house);
        LinearLayout ll_publisher_summery = baseViewHolder.getView(R.id.ll_publisher_summery);
        BaseTextView tv_playtime = baseViewHolder.getView(R.id.tv_playtime);
        LinearLayout ll_playtime = baseViewHolder.getView(R.id.ll_playtime);
        BaseTextView tv_production_mode = baseViewHolder.getView(R.id.tv_production_mode);
        LinearLayout ll_possible_rental = baseViewHolder.getView(R.id.ll_possible_rental);
        BaseTextView tv_possible_rental_count = baseViewHolder.getView(R.id.tv_possible_rental_count);
        LinearLayout ll_book_category = baseViewHolder.getView(R.id.ll_book_category);
        BaseTextView tv_book_category = baseViewHolder.getView(R.id.tv_book_category);
        ImageView iv_badge_19 = baseViewHolder.getView(R.id.iv_badge_19);

        // Without both beans the summary row keeps its inflated layout.
        if (mBeanAudioBookDetailProduct == null || mBeanAudioBookDetailBb == null) return;

        tv_book_cover_title.setText(mBeanAudioBookDetailProduct.getProdNm());
        if (!TextUtils.isEmpty(mBeanAudioBookDetailBb.getAuthor())) tv_writer.setText(mBeanAudioBookDetailBb.getAuthor());
        else ll_writer_summery.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mBeanAudioBookDetailBb.getPublisher())) tv_publishing_house.setText(mBeanAudioBookDetailBb.getPublisher());
        else ll_publisher_summery.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mBeanAudioBookDetailBb.getSubTitle())) tv_book_cover_sub_title.setText(mBeanAudioBookDetailBb.getSubTitle());
        else tv_book_cover_sub_title.setVisibility(View.GONE);
        // The literal text "null" counts as missing, just like null or empty text.
        if (!TextUtils.isEmpty(mBeanAudioBookDetailProduct.getRtStr()) && !mBeanAudioBookDetailProduct.getRtStr().equals("null")) {
            ll_playtime.setVisibility(View.VISIBLE);
            tv_playtime.setText(mBeanAudioBookDetailProduct.getRtStr());
        }
        else  ll_playtime.setVisibility(View.GONE);

        // A type above zero is turned into a label by Utils.getProductType; zero or a negative
        // value hides the label.
        if (mBeanAudioBookDetailBb.getType() > 0) {
            tv_production_mode.setVisibility(View.VISIBLE);
            tv_production_mode.setText(Utils.getProductType(getActivity(), mBeanAudioBookDetailBb.getType()));
        }
        else tv_production_mode.setVisibility(View.GONE);


        if (!bWish) {
            ll_possible_rental.setVisibility(View.VISIBLE);
            // The rental count is substituted into the str_new_detail_rental_count format string.
            tv_possible_rental_count.setText(String.format(getString(R.string.str_new_detail_rental_count), mAvailableForRent));
        } else ll_possible_rental.setVisibility(View.GONE);
        if (mBeanAudioBookDetailBb.getGenreNm() == null || mBeanAudioBookDetailBb.getGenreNm().isEmpty())  ll_book_category.setVisibility(View.GONE);
        else {
            ll_book_category.setVisibility(View.VISIBLE);
            tv_book_category.setText(mBeanAudioBookDetailBb.getGenreNm());
        }

        // Only an age value of exactly 3 shows iv_badge_19; every other value hides it.
        if (mBeanAudioBookDetailBb.getAllowAge() == 3) iv_badge_19.setVisibility(View.VISIBLE);
        else iv_badge_19.setVisibility(View.GONE);


    }

    /**
     * Fills the story row from the Bb bean. Only the synopsis comes from the product bean, which
     * may still be null, so it has its own check.
     */
    private void onStory(BaseViewHolder baseViewHolder) {
        LinearLayout ll_story = baseViewHolder.getView(R.id.ll_story);
        BaseTextView tv_story_contents = baseViewHolder.getView(R.id.tv_story_contents);
        LinearLayout ll_synopsis = baseViewHolder.getView(R.id.ll_synopsis);
        BaseTextView tv_synopsis_list = baseViewHolder.getView(R.id.tv_synopsis_list);
        LinearLayout ll_characters = baseViewHolder.getView(R.id.ll_characters);
        BaseTextView tv_characters_list = baseViewHolder.getView(R.id.tv_characters_list);

        if (mBeanAudioBookDetailBb == null) return;

        if (!TextUtils.isEmpty(mBeanAudioBookDetailBb.getStory())) tv_story_contents.setText(mBeanAudioBookDetailBb.getStory());
        else ll_story.setVisibility(View.GONE);
        if (mBeanAudioBookDetailProduct != null && !TextUtils.isEmpty(mBeanAudioBookDetailProduct.getSynopsys())) tv_synopsis_list.setText(mBeanAudioBookDetailProduct.getSynopsys());
        else ll_synopsis.setVisibility(View.GONE);
        // Characters are set visible as well as gone, so a rebind after new data can restore this
        // section.
        if (!TextUtils.isEmpty(mBeanAudioBookDetailBb.getCharacter())) {
            ll_characters.setVisibility(View.VISIBLE);
            tv_characters_list.setText(mBeanAudioBookDetailBb.getCharacter());
        } else ll_characters.setVisibility(View.GONE);
    }

    /**
     * Fills the credits table: writer, publisher, combined play time and size, production mode,
     * director, screenplay and cast, each hidden when its value is empty.
     */
    private void onBookDetails(BaseViewHolder baseViewHolder) {
        LinearLayout ll_writer = baseViewHolder.getView(R.id.ll_writer);
        BaseTextView tv_writer_on_table = baseViewHolder.getView(R.id.tv_writer_on_table);
        LinearLayout ll_publisher = baseViewHolder.getView(R.id.ll_publisher);
        BaseTextView tv_publishing_house_on_table = baseViewHolder.getView(R.id.tv_publishing_house_on_table);
        LinearLayout ll_playtime_and_capacity = baseViewHolder.getView(R.id.ll_playtime_and_capacity);
        BaseTextView tv_playtime_and_capacity = baseViewHolder.getView(R.id.tv_playtime_and_capacity);
        LinearLayout ll_production_mode = baseViewHolder.getView(R.id.ll_production_mode);
        BaseTextView tv_production_mode_on_table = baseViewHolder.getView(R.id.tv_production_mode_on_table);
        LinearLayout ll_director = baseViewHolder.getView(R.id.ll_director);
        BaseTextView tv_director = baseViewHolder.getView(R.id.tv_director);
        LinearLayout ll_screen_play = baseViewHolder.getView(R.id.ll_screen_play);
        BaseTextView tv_screen_play = baseViewHolder.getView(R.id.tv_screen_play);
        LinearLayout ll_the_cast = baseViewHolder.getView(R.id.ll_the_cast);
        BaseTextView tv_the_cast = baseViewHolder.getView(R.id.tv_the_cast);


        if (mBeanAudioBookDetailBb == null) return;

        if (!TextUtils.isEmpty(mBeanAudioBookDetailBb.getAuthor())) {
            tv_writer_on_table.setText(mBeanAudioBookDetailBb.getAuthor());
            ll_writer.setVisibility(View.VISIBLE);
        }
        else {
            if (TextUtils.isEmpty(mBeanAudioBookDetailBb.getAuthor())) ll_writer.setVisibility(View.GONE);
            else {
                tv_writer_on_table.setText(mBeanAudioBookDetailBb.getAuthor());
                ll_writer.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(mBeanAudioBookDetailBb.getPublisher())) tv_publishing_house_on_table.setText(mBeanAudioBookDetailBb.getPublisher());
        else ll_publisher.setVisibility(View.GONE);

        // Shown only when the product bean exists and its running-time text is non-empty.
        if (mBeanAudioBookDetailProduct != null && !TextUtils.isEmpty(String.valueOf(mBeanAudioBookDetailProduct.getFileSize())) && !TextUtils.isEmpty(mBeanAudioBookDetailProduct.getRtStr())) {
            // Integer division truncates. A file size of 5120 gives 5, shown as "<rtStr> / 5MB",
            // and any size under 1024 shows 0MB.
            int capacity = mBeanAudioBookDetailProduct.getFileSize() / 1024;
            tv_playtime_and_capacity.setText(String.format("%s / %dMB", mBeanAudioBookDetailProduct.getRtStr(), capacity));
            ll_playtime_and_capacity.setVisibility(View.VISIBLE);
        } else ll_playtime_and_capacity.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(mBeanAudioBookDetailBb.getPd())) {
            tv_director.setText(mBeanAudioBookDetailBb.getPd());
            ll_director.setVisibility(View.VISIBLE);
        } else ll_director.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mBeanAudioBookDetailBb.getActor())) {
            tv_the_cast.setText(mBeanAudioBookDetailBb.getActor());
            ll_the_cast.setVisibility(View.VISIBLE);
        } else ll_the_cast.setVisibility(View.GONE);

        // Uses the same type rule as the summary row: a value above zero shows the
        // Utils.getProductType label, and both the container and the text are toggled together.
        if (mBeanAudioBookDetailBb.getType() > 0) {
            tv_production_mode_on_table.setText(Utils.getProductType(getActivity(),mBeanAudioBookDetailBb.getType()));
            ll_production_mode.setVisibility(View.VISIBLE);
            tv_production_mode_on_table.setVisibility(View.VISIBLE);
        }
        else {
            ll_production_mode.setVisibility(View.GONE);
            tv_production_mode_on_table.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mBeanAudioBookDetailBb.getScripter())) {
            tv_screen_play.setText(mBeanAudioBookDetailBb.getScripter());
            ll_screen_play.setVisibility(View.VISIBLE);
        }
        else ll_screen_play.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the layout for one of the three types; any other type yields null.
        if (viewType == TYPE_BOOK_SUMMERY) return  BaseViewHolder.newInstance(getContext(), R.layout.listitem_detail_book_summery,parent);
        else if (viewType == TYPE_STORY) return  BaseViewHolder.newInstance(getContext(), R.layout.listitem_detail_story,parent);
        else if (viewType == TYPE_BOOK_DETAIL) return  BaseViewHolder.newInstance(getContext(), R.layout.listitem_detail_book_detail,parent);
        else return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder is created by BaseViewHolder.newInstance in
        // onCreateViewHolder.
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        if (getItemViewType(position) == TYPE_BOOK_SUMMERY) onBookSummery(baseViewHolder);
        else if (getItemViewType(position) == TYPE_STORY) onStory(baseViewHolder);
        else if (getItemViewType(position) == TYPE_BOOK_DETAIL) onBookDetails(baseViewHolder);
    }

    @Override
    public int getItemCount() {
        // The count stays at three rows whatever the beans hold; a row whose bean is missing binds
        // by returning early and keeps its inflated layout.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the summary, 1 the story and 2 the detail table, matching the TYPE_
        // constants.
        return position;
    }
}
