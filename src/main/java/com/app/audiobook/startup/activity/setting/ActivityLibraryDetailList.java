/*
 * Shows one list of libraries in one of two modes chosen by the integer region extra. Region 0
 * lists the saved library logins read from the Realm database, and any other value lists that
 * region's libraries taken from ActivityLibrary's shared list. The activity is its own adapter
 * callback, so regionCode must be set in onCreate before the first bind, because getItemViewType
 * picks the row binder from it. Tapping a saved login clears the player and cookies and logs in
 * again, its trash icon deletes it from Realm and the list, and tapping a region library opens the
 * login web page.
 */
package com.app.audiobook.startup.activity.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.utils.Comm_Params;
import com.app.audiobook.startup.activity.ActivityWebView;
import com.app.audiobook.startup.activity.main.ActivityLibraryMain;
import com.app.audiobook.startup.base.FileBean;
import com.app.audiobook.startup.base.Interface.BaseRecyclerViewAdapterInterface;
import com.app.audiobook.startup.base.Interface.IOnDataResponseListener;
import com.app.audiobook.startup.base.object.BaseDialogPlayerActivity;
import com.app.audiobook.startup.base.object.BaseRecyclerViewAdapter;
import com.app.audiobook.startup.base.object.BaseViewHolder;
import com.app.audiobook.startup.base.widget.BaseTextView;
import com.app.audiobook.startup.databinding.ActivityLibraryDetailBinding;
import com.app.audiobook.startup.dialog.DialogCommon;
import com.app.audiobook.startup.entry.database.DBLibraryLoginInfo;
import com.app.audiobook.startup.http.AudienClient;
import com.app.audiobook.startup.utils.Utils;
import com.app.audiobook.startup.utils.WebUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityLibraryDetailList extends BaseDialogPlayerActivity implements BaseRecyclerViewAdapterInterface {

    /**
     * Intent extra keys read in onCreate; a region code of 0 selects the saved-logins mode.
     */
    public static final String args_region_code = "args_region_code";
    public static final String args_title = "args_title";

    /**
     * Row types returned by getItemViewType; both inflate the same row layout and differ only in
     * which binder fills it.
     */
    private final int VIEW_MYLIBRARY = 1;
    private final int VIEW_LIBRARY = 2;

    private BaseRecyclerViewAdapter mAdapter;
    /**
     * Receives each region library that passes the filter in getLibraryList, alongside the
     * adapter.
     */
    private List<FileBean> mLibraryList = new ArrayList<>();
    private int regionCode;
    ActivityLibraryDetailBinding binding = null;
    /**
     * Login chosen for deletion, held so the confirmation callback and the Realm transaction can
     * still read its keys after the click handler returns.
     */
    DBLibraryLoginInfo mDeleteBean;
    /**
     * Realm instance used both for the saved-login query and for deletes.
     */
    private Realm mRealm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStatusbarTranslate();
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_library_detail, null, false);
        addContainerView(binding.getRoot());

        Intent intent = getIntent();
        // A missing extra yields -1, which takes the region branch and matches only items whose
        // filePId is -2.
        regionCode = intent.getIntExtra(args_region_code, -1);

        setTitle(intent.getStringExtra(args_title));

        // Opened before the list loads because getMyLibrarys queries it straight away.
        mRealm = Realm.getDefaultInstance();

        mAdapter = new BaseRecyclerViewAdapter(this);
        mAdapter.setAction(this);
        binding.listview.setLayoutManager(new LinearLayoutManager(this));
        binding.listview.setAdapter(mAdapter);

        if (regionCode == 0) {
            getMyLibrarys();
        } else {
            getLibraryList();
        }

        hiddenPlayer();
        setRecyclerViewEnableDrag(binding.listview);
    }

    /**
     * Sends the stored credentials through AudienClient.login. A response code of 0 restarts the
     * task at ActivityLibraryMain with the library name and id, any other code shows the server
     * message as a toast, and a null bundle does nothing.
     */
    private void actionLogin(final DBLibraryLoginInfo bean) {
        String paId = bean.getPaId();
        String userId = bean.getUserId();
        String userPw = bean.getUserPw();
        String bpNm = bean.getBpNm();
        AudienClient.login(this, paId, userId, userPw, new IOnDataResponseListener() {
            @Override
            public void onSuccessDataResponsed(View v, Bundle bundle) {
                if(bundle != null) {
                    int rescd = bundle.getInt("bundle_int_rescd");
                    if (rescd != 0) {
                        String resMsg = bundle.getString("bundle_int_resmsg");
                        Toast.makeText(ActivityLibraryDetailList.this, resMsg, Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(ActivityLibraryDetailList.this, ActivityLibraryMain.class);
                        // These flags clear the existing task, so the library main screen becomes
                        // the only activity in it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("args_library_name", bpNm);
                        intent.putExtra("args_library_id", paId);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.newInstance(this, R.layout.listitem_mylibrary, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Every position gets the same type here, so the switch sends all rows to one binder.
        switch (getItemViewType(position)) {
            case VIEW_MYLIBRARY:
                onBindViewHolderMyLibrary(holder, position);
                break;
            case VIEW_LIBRARY:
                onBindViewHolderLibrary(holder, position);
                break;
        }

    }

    //서재 마이 라이브러리 리스트 에뎁터
    public void onBindViewHolderMyLibrary(RecyclerView.ViewHolder holder, int position) {

        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        // Items in this mode are detached DBLibraryLoginInfo copies added by getMyLibrarys.
        final DBLibraryLoginInfo bean = (DBLibraryLoginInfo) mAdapter.get(position);
        BaseTextView text_name = (BaseTextView) viewHolder.getView(R.id.tv_list_title);
        ImageView iv_right = (ImageView) viewHolder.getView(R.id.favorite);
        RelativeLayout rl_item = (RelativeLayout) viewHolder.getView(R.id.listitem_mylibrary);

        text_name.setText(bean.getBpNm());
        iv_right.setVisibility(View.VISIBLE);

        text_name.setTag(bean);
        text_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the music player and cookies first drops the previous session before
                // the new login.
                Utils.clearMusicPlayer(ActivityLibraryDetailList.this);
                Utils.clearCookies(ActivityLibraryDetailList.this);
                actionLogin(bean);
            }
        });
        iv_right.setTag(bean);
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the same login bound above; storing it lets the dialog callback reach
                // it later.
                mDeleteBean = (DBLibraryLoginInfo) v.getTag();
                DialogCommon.newInstance(ActivityLibraryDetailList.this, getString(R.string.str_delete_my_library),
                        new DialogCommon.OnDialogButtonClickListener() {
                            @Override
                            public void onClickedPositive(Dialog dialog, Bundle args) {
                                dialog.dismiss();
                                // executeTransaction runs synchronously, so the adapter is already
                                // updated when the size check after it runs.
                                mRealm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        // Matches rows by user, library, branch and service type,
                                        // the same four keys compared in the loop below.
                                        RealmResults<DBLibraryLoginInfo> results = realm
                                                .where(DBLibraryLoginInfo.class)
                                                .equalTo("userId", mDeleteBean.getUserId())
                                                .equalTo("paId", mDeleteBean.getPaId())
                                                .equalTo("bpId", mDeleteBean.getBpId())
                                                .equalTo("svcType", mDeleteBean.getSvcType()).findAll();

                                        // The adapter holds unmanaged copies, so the bound item is
                                        // matched by comparing fields rather than by object
                                        // identity.
                                        for (DBLibraryLoginInfo info : results) {
                                            if (TextUtils.equals(bean.getUserId(), info.getUserId()) &&
                                                    TextUtils.equals(bean.getPaId(), info.getPaId()) &&
                                                    TextUtils.equals(bean.getBpId(), info.getBpId()) &&
                                                    bean.getSvcType() == info.getSvcType()) {
                                                mAdapter.remove(bean);
                                            }
                                        }
                                        // Deleting after the loop keeps the results readable while
                                        // they are compared.
                                        results.deleteAllFromRealm();
                                        final String msg = String.format(getString(R.string.str_delete_is_done), mDeleteBean.getBpNm());
                                        Toast.makeText(ActivityLibraryDetailList.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                                // When the last saved login is removed the activity finishes
                                // instead of showing an empty list.
                                if (mAdapter.size() == 0) {
                                    finish();
                                }
                            }

                            @Override
                            public void onClickedNegative(Dialog dialog, Bundle args) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onCanceled(Dialog dialog, Bundle args) {

                            }

                            @Override
                            public void onCreated(DialogCommon dialog, Bundle args) {
                                // Relabels the dialog buttons as yes and no for the delete
                                // question.
                                dialog.getBtnNegative().setText(R.string.no);
                                dialog.getBtnPositive().setText(R.string.yes);
                            }
                        }).show();
            }
        });
    }

    //도서관 이름 리스트 에뎁터
    public void onBindViewHolderLibrary(RecyclerView.ViewHolder holder, int position) {

        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        FileBean bean = (FileBean) mAdapter.get(position);
        BaseTextView text_name = (BaseTextView) viewHolder.getView(R.id.tv_list_title);
        ImageView iv_right = (ImageView) viewHolder.getView(R.id.favorite);
        RelativeLayout rl_item = (RelativeLayout) viewHolder.getView(R.id.listitem_mylibrary);
        text_name.setText(bean.fileName);
        // Region rows hide the trash icon, and the tap is taken by the whole row rather than by
        // the title.
        iv_right.setVisibility(View.GONE);

        rl_item.setTag(bean);
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileBean fileBean = (FileBean) v.getTag();
                // The branch id fills the placeholder in the login URL template.
                final String loginUrl = String.format(Comm_Params.URL_B2B_NEW_LOGIN_RENEWAL, fileBean.getBpId());
                if (TextUtils.isEmpty(loginUrl) == false) {
                    Intent intent = new Intent(ActivityLibraryDetailList.this, ActivityWebView.class);
                    intent.putExtra("args_url", loginUrl);
                    intent.putExtra("args_title", getString(R.string.str_login));
                    startActivity(intent);
                    // A new FileBean with zeros in its first two fields carries the login URL,
                    // name, ids, service type and wish flag to WebUtils.setBufferFile after the
                    // web view is started.
                    FileBean bean = new FileBean(0, 0, loginUrl, fileBean.fileName, String.valueOf(fileBean.getBpId()), fileBean.getpaId(), fileBean.getSvcType(), fileBean.isDisplayWish());
                    WebUtils.setBufferFile(bean);
                }
            }
        });
    }

    // 지역에 속한 도서관 리스트를 파싱한다.
    private void getLibraryList() {
        // Parent ids are one below region codes; for example, regionCode 3 keeps the items whose
        // filePId is 2.
        for(FileBean item : ActivityLibrary.getLibraryList()) {
            if(item.filePId == (regionCode-1)) {
                mLibraryList.add(item);
                mAdapter.add(item);
            }
        }

        // An empty region swaps the list for the no-data layout with the region message.
        if (mAdapter.size() == 0) {
            binding.tvNoData.setText(getString(R.string.str_no_region_library));
            binding.listview.setVisibility(View.GONE);
            binding.llNoData.setVisibility(View.VISIBLE);
        }
    }

    // 마이 라이브러리 리스트를 파싱한다.
    private void getMyLibrarys() {
        // Clearing first keeps a repeated call from doubling the rows.
        mAdapter.clear();
        for (Iterator<DBLibraryLoginInfo> it = mRealm.where(DBLibraryLoginInfo.class).findAll().iterator(); it.hasNext(); ) {
            // copyFromRealm gives a detached copy, so the row stays readable after its Realm
            // record is deleted.
            final DBLibraryLoginInfo mLoginInfo = mRealm.copyFromRealm(it.next());
            mAdapter.add(mLoginInfo);
        }

        if (mAdapter.size() == 0) {
            binding.tvNoData.setText(getString(R.string.str_no_my_library));
            binding.listview.setVisibility(View.GONE);
            binding.llNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the adapter's own list, which both loaders fill.
        return mAdapter.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Depends only on the mode, never on the position.
        if (regionCode == 0) {
            return VIEW_MYLIBRARY;
        } else {
            return VIEW_LIBRARY;
        }
    }
}
