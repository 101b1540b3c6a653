/*
 * Search screen that looks up libraries by name as the user types and lists the matches with the
 * typed text highlighted. Each text change in the header field goes to onTextChanged, which
 * debounces by posting a delayed message to the handler. The handler then calls getLibraryList,
 * whose callback refills mDatas only if the field still holds the keyword that was searched. The
 * activity also answers the list adapter's callbacks, so item count, view creation and binding all
 * read mDatas, and getColoredText depends on mCurrentSearchString, which requestSearch sets.
 * Tapping a result that has a login URL opens a login web page and buffers the chosen library.
 */
package com.app.audiobook.startup.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.utils.Comm_Params;
import com.app.audiobook.startup.activity.ActivityWebView;
import com.app.audiobook.startup.base.FileBean;
import com.app.audiobook.startup.base.Interface.BaseRecyclerViewAdapterInterface;
import com.app.audiobook.startup.base.object.BasePlayerActivity;
import com.app.audiobook.startup.base.object.BaseRecyclerViewAdapter;
import com.app.audiobook.startup.base.object.BaseViewHolder;
import com.app.audiobook.startup.base.widget.BaseTextView;
import com.app.audiobook.startup.databinding.ActivitySearchLibraryBinding;
import com.app.audiobook.startup.retrofit.ApiConstant;
import com.app.audiobook.startup.retrofit.ApiManager;
import com.app.audiobook.startup.retrofit.data.library.BeanLibraryInfo;
import com.app.audiobook.startup.retrofit.data.library.BeanLibraryListModel;
import com.app.audiobook.startup.retrofit.interfaces.IHttpListener;
import com.app.audiobook.startup.utils.WebUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ActivitySearchLibrary extends BasePlayerActivity implements BaseRecyclerViewAdapterInterface, TextWatcher {
    private Context mContext;

    private BaseRecyclerViewAdapter mAdapterSearch;

    /**
     * Rows behind the list. They are added only by setLibraryDataForRecycler, emptied on a new
     * result or on clear, and read by getItemCount and onBindViewHolder.
     */
    private List<FileBean> mDatas = new ArrayList<>();
    private Handler handler = new Handler(new Handler.Callback() { //Handler，控制搜索
        @Override
        public boolean handleMessage(Message msg) {
            // Only code 0, the one code requestSearch posts, triggers a fetch; msg.obj holds the
            // keyword as it stood when the message was queued.
            if (msg.what == 0) {
                String keyword = (String) msg.obj;
                getLibraryList(keyword);
            }
            return false;
        }
    });
    /**
     * Keyword of the latest queued search, used by getColoredText; it can run ahead of the rows on
     * screen until the delayed fetch answers.
     */
    private String mCurrentSearchString;
    /**
     * Milliseconds used both as the search debounce delay and as the delay for the second keyboard
     * request.
     */
    private final static int DELAYED = 500;

    ActivitySearchLibraryBinding binding = null;

    /**
     * Finishes the activity and replaces its exit animation with a slide that enters from the left
     * and exits to the right.
     */
    void submitBack(View view) {
        finish();
        overridePendingTransition(R.anim.anim_slide_enter_from_left, R.anim.anim_slide_exit_to_right);
    }

    /**
     * Setting empty text also fires the empty branch of onTextChanged, which cancels any pending
     * search; this method also empties mDatas, so a later bind cannot read stale rows.
     */
    public void submitClearText(View view) {
        binding.titleHeader.edit.setText("");
        binding.titleHeader.ibCleartext.setVisibility(View.INVISIBLE);
        mDatas.clear();
        if (mAdapterSearch != null) {
            mAdapterSearch.clear();
            mAdapterSearch.notifyDataSetChanged();
        }
        binding.searchNoData.setVisibility(View.VISIBLE);
        binding.rvSearchview.setVisibility(View.GONE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(ActivitySearchLibrary.this, R.layout.activity_search_library);
        showStatusbarTranslate(binding.vStatus);

        initView();
    }

    private void initView() {
        mContext = this;

        //RecyclerView설정
        binding.rvSearchview.setLayoutManager(new LinearLayoutManager(ActivitySearchLibrary.this));

        // Posted so that focus and the keyboard request run once the field is attached and laid
        // out.
        binding.titleHeader.edit.post(() -> {
            //软键盘默认弹出
            binding.titleHeader.edit.setFocusableInTouchMode(true);
            binding.titleHeader.edit.requestFocus();
            //弹出软键盘
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(binding.titleHeader.edit, 0);
        });
        binding.titleHeader.edit.setSelected(true);
        binding.titleHeader.edit.addTextChangedListener(this);

        binding.titleHeader.btnSearch.setVisibility(View.GONE);

        // Second request to show the keyboard, made from the timer's own thread after DELAYED ms.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                //弹出软键盘
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(binding.titleHeader.edit, 0);
            }
        }, DELAYED); //延迟500毫秒显示键盘

        // Three header views close the screen, and two clear the search.
        binding.titleHeader.rlBack.setOnClickListener(view -> submitBack(view));
        binding.titleHeader.btnBack.setOnClickListener(view -> submitBack(view));
        binding.titleHeader.viewLeftButton.setOnClickListener(view -> submitBack(view));
        binding.titleHeader.ibCleartext.setOnClickListener(view -> submitClearText(view));
        binding.titleHeader.viewRightButton.setOnClickListener(view -> submitClearText(view));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detaches the watcher so that text changes during teardown no longer queue searches.
        binding.titleHeader.edit.removeTextChangedListener(this);
    }

    /**
     * Appends one row per library without clearing mDatas, so callers clear it first; regionCd is
     * stored minus 1, and displayWish becomes true only when it equals 1. An empty list adds
     * nothing.
     */
    private void setLibraryDataForRecycler(ArrayList<BeanLibraryInfo> libraryList) {
        for (int i = 0; i < libraryList.size(); i++) {
            mDatas.add(new FileBean(7, libraryList.get(i).regionCd - 1, libraryList.get(i).loginUrl, libraryList.get(i).bpNm, libraryList.get(i).bpId, libraryList.get(i).paId, libraryList.get(i).svcType, libraryList.get(i).displayWish == 1));
            mAdapterSearch.notifyDataSetChanged();
        }
    }

    private void getLibraryList(final String searchText) {
        IHttpListener requestCb = new IHttpListener() {
            @Override
            public void onSuccess(int result, String apiName, Object object) {
                if (result == 0) {
                    BeanLibraryListModel libraryListModel = (BeanLibraryListModel) object;
                    // Drops a reply whose keyword no longer matches the field, e.g. a reply for
                    // "ab" that arrives after the user typed "abc", so older results cannot
                    // replace newer ones.
                    if (!searchText.equals(binding.titleHeader.edit.getText().toString())) {
                        return;
                    }

                    // A null list shows the empty-state view but leaves the previous rows in
                    // mDatas.
                    if (libraryListModel.mLibraryList == null) {
                        binding.searchNoData.setVisibility(View.VISIBLE);
                        binding.rvSearchview.setVisibility(View.GONE);
                    } else {
                        // Empty list: the rows are cleared and the empty-state view is shown; the
                        // append that follows adds nothing.
                        if (libraryListModel.mLibraryList.size() <= 0) {
                            mDatas.clear();
                            binding.searchNoData.setVisibility(View.VISIBLE);
                            binding.rvSearchview.setVisibility(View.GONE);

                            setLibraryDataForRecycler(libraryListModel.mLibraryList);
                        } else {
                            mDatas.clear();
                            binding.searchNoData.setVisibility(View.GONE);
                            binding.rvSearchview.setVisibility(View.VISIBLE);

                            setLibraryDataForRecycler(libraryListModel.mLibraryList);
                        }
                    }
                } else {
                    //错误
                    Toast.makeText(ActivitySearchLibrary.this, getString(R.string.alert_network_service), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(int result, String apiName, Object object) {
                //错误
                Toast.makeText(ActivitySearchLibrary.this, getString(R.string.alert_network_service), Toast.LENGTH_SHORT).show();
            }
        };
        // Sends the keyword with fixed query arguments through the shared ApiManager; the reply
        // arrives in requestCb.
        ApiManager.getInstance().getApiResponse(BeanLibraryListModel.class, ApiManager.getInstance().getApiService(ActivitySearchLibrary.this).getLibraryList(ApiConstant.getBaseApiParam(), 1, 0, 1, searchText, 1000, 1), requestCb);
    }

    //请求搜索 参数即单词名
    private void requestSearch(String param) {
        // Cancels the previous pending search so that only the last keystroke inside DELAYED ms is
        // fetched: typing "a", "ab", "abc" 200 ms apart fetches only "abc", 500 ms after the last
        // key.
        handler.removeMessages(0);
        mCurrentSearchString = param;
        Message msg = new Message();
        msg.what = 0;
        msg.obj = param;
        handler.sendMessageDelayed(msg, DELAYED);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty field: cancel the pending search and show the empty-state view in place of the
        // list.
        if (s.length() == 0) {
            handler.removeMessages(0);
            binding.rvSearchview.setAdapter(mAdapterSearch);
            if (mAdapterSearch != null) {
                mAdapterSearch.clear();
            }

            binding.titleHeader.ibCleartext.setVisibility(View.INVISIBLE);

            binding.searchNoData.setVisibility(View.VISIBLE);
            binding.rvSearchview.setVisibility(View.GONE);
            return;
        } else {
            binding.searchNoData.setVisibility(View.GONE);
            binding.rvSearchview.setVisibility(View.VISIBLE);

            binding.titleHeader.ibCleartext.setVisibility(View.VISIBLE);
            // The adapter is made on the first non-empty input and reused afterwards; this
            // activity is passed to it as its action.
            if (null == mAdapterSearch) {
                mAdapterSearch = new BaseRecyclerViewAdapter(this);
                mAdapterSearch.setAction(this);
            }
            binding.rvSearchview.setAdapter(mAdapterSearch);
            requestSearch(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public int getItemViewType(int position) {
        // A single row type, so every row is made from listitem_region.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.newInstance(this, R.layout.listitem_region, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder itemHolder = (BaseViewHolder) holder;
        FileBean bean = mDatas.get(position);
        BaseTextView title = (BaseTextView) itemHolder.getView(R.id.tv_list_title);
        RelativeLayout listitem = (RelativeLayout) itemHolder.getView(R.id.listitem_library);
        ImageView iconRight = (ImageView) itemHolder.getView(R.id.icon_right);

        iconRight.setImageResource(R.drawable.icon_autosearch);

        // The title shows the library name with the matching part wrapped in a colour tag and
        // parsed as HTML.
        title.setText(Html.fromHtml(getColoredText(bean.getFileName())));
        title.setTextColor(ContextCompat.getColor(this, R.color.main_book_detail_subtext));

        listitem.setTag(bean);
        listitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FileBean o = (FileBean) view.getTag();
                // Rows without a login URL ignore taps. The page that opens is built from bpId,
                // not from the stored URL.
                if (!TextUtils.isEmpty(o.getUrl())) {
                    String url = String.format(Comm_Params.URL_B2B_NEW_LOGIN_RENEWAL, o.getBpId());
                    Intent intent = new Intent(ActivitySearchLibrary.this, ActivityWebView.class);
                    intent.putExtra("args_url", url);
                    intent.putExtra("args_title", getString(R.string.str_login));
                    startActivity(intent);

                    // Copy of the tapped row with its first two constructor values set to 0 and
                    // bpId passed as a String, stored through WebUtils.setBufferFile.
                    FileBean buffer = new FileBean(0, 0, o.getUrl(), o.fileName, String.valueOf(o.getBpId()), o.getpaId(), o.getSvcType(), o.isDisplayWish());
                    WebUtils.setBufferFile(buffer);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    //函数确认查询结果高亮显示
    private String getColoredText(String content) {
        // Matching ignores case but keeps the original casing. Example: content "Seoul Library"
        // and keyword "lib" match at index 6, so preserve is "Lib" and the result is "Seoul <font
        // color="#2fb758">Lib</font>rary". Only the first match supplies the text, but replace
        // then wraps every occurrence of that exact-case text.
        String search = content.toUpperCase();
        String currentKeyword = mCurrentSearchString.toUpperCase();
        if (search.contains(currentKeyword)) {
            int start = search.indexOf(currentKeyword); //获取匹配开始处
            String preserve = content.substring(start, start + mCurrentSearchString.length());
            content = content.replace(preserve, String.format("<font color=\"#%s\">%s</font>", "2fb758", preserve));
        }
        return content;
    }
}
