/*
 * Shows the "my settings" screen for the logged-in library user. It builds a menu list and sets up
 * the header buttons, the password-change row and the help-mail link from the login record stored
 * in the database. On each resume it asks the server for the user's loan counts and shows them
 * when a limit is returned. onCreate must run initData before initView, because initView reads the
 * service type, SSO flag, wish flag and password flag that initData sets. Taps on menu rows are
 * matched by their visible text and open the screen for that text.
 */
package com.app.audiobook.startup.activity.mylibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.setting.ActivityDownloadProduct;
import com.app.audiobook.startup.activity.setting.ActivityLibrary;
import com.app.audiobook.startup.activity.setting.ActivitySetting;
import com.app.audiobook.startup.base.Interface.BaseRecyclerViewAdapterInterface;
import com.app.audiobook.startup.base.object.BaseActivity;
import com.app.audiobook.startup.base.object.BaseRecyclerViewAdapter;
import com.app.audiobook.startup.base.object.BaseViewHolder;
import com.app.audiobook.startup.base.widget.BaseTextView;
import com.app.audiobook.startup.databinding.ActivitySettingMyLibraryBinding;
import com.app.audiobook.startup.entry.BeanLibraryLoginInfo;
import com.app.audiobook.startup.entry.database.DBLibraryLoginInfo;
import com.app.audiobook.startup.retrofit.ApiConstant;
import com.app.audiobook.startup.retrofit.ApiManager;
import com.app.audiobook.startup.retrofit.data.user.BeanUserStateModel;
import com.app.audiobook.startup.retrofit.interfaces.IHttpListener;
import com.app.audiobook.startup.utils.AudienLog;
import com.app.audiobook.startup.utils.AuthUtils;

import java.util.ArrayList;

public class ActivitySettingMyLibrary extends BaseActivity implements BaseRecyclerViewAdapterInterface {
    public static final String args_login = "args_login";

    /**
     * The menu labels for the current service type; onBindViewHolder and getItemCount read this
     * array directly, so it must be set before the RecyclerView asks for items.
     */
    String[] menuArray;
    Context mContext;
    private String mUserName;

    private boolean isMobileSso;
    private boolean isDisplayWish;

    ArrayList<String> menuText = new ArrayList<>();
    /**
     * Cleared only by initData for one paId value; when false, both the row visibility and
     * onChangePw block the password screen.
     */
    private boolean isShowPasswordChange = true;

    private int mSvcType;
    /**
     * Both counts start at 0 and are overwritten only by a successful server reply with result 0.
     */
    private int myRentalQuantity = 0;
    private int userRentalLimitQuantity = 0;

    BaseRecyclerViewAdapter mAdapter;

    ActivitySettingMyLibraryBinding binding = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_my_library);
        showStatusbarTranslate(binding.vStatus);
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not just on first creation, so the loan count is
        // refreshed after the user visits a sub-screen.
        httpRequestUserRentalState();
    }

    private void initData() {
        final BeanLibraryLoginInfo loginData = AuthUtils.getInstance().getLoginDataFromDB(this);
        mSvcType = loginData.getSvcType();
        mUserName = loginData.getUserId();
        // The database stores these flags as ints; only the value 1 counts as true, so any other
        // value turns the feature off.
        isMobileSso = loginData.isMobileSso() == 1;
        isDisplayWish = loginData.getDisplayWish() == 1;
        // A single fixed paId turns off the password-change feature, whatever the service type or
        // SSO state.
        if (loginData.getPaId().equals("13cc9af26e9db708284d")) {
            isShowPasswordChange = false;
        }
    }

    private void initView() {
        binding.titleHeader.btnBack.setVisibility(View.VISIBLE);
        binding.titleHeader.btnBack.setActivated(true);
        binding.titleHeader.tvTitle.setText(getString(R.string.str_main_menu_mysetting));

        // For the recommended-service type the gear is made INVISIBLE rather than GONE, so the
        // header layout keeps its space; onSetting checks this same visibility.
        if (mSvcType == DBLibraryLoginInfo.SERVICE_TYPE_RECOMMENDED_SERVICE) {
            binding.titleHeader.btnSetting.setVisibility(View.INVISIBLE);
        } else {
            binding.titleHeader.btnSetting.setVisibility(View.VISIBLE);
        }

        // The password row ends up VISIBLE only when the login is not mobile SSO, the type is not
        // recommended service, and isShowPasswordChange is still true; the check after this block
        // can only hide it.
        if(!isMobileSso) {
            if (mSvcType != DBLibraryLoginInfo.SERVICE_TYPE_RECOMMENDED_SERVICE) {
                binding.llChangePw.setVisibility(View.VISIBLE);
            } else {
                binding.llChangePw.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.llChangePw.setVisibility(View.INVISIBLE);
        }

        if(!isShowPasswordChange) {
            binding.llChangePw.setVisibility(View.INVISIBLE);
        }

        mContext = this;
        binding.tvUserName.setText(String.format(getString(R.string.str_user_sir), mUserName));

        // Each service type picks its own menu resource. The member, pilot and any other type each
        // have a "_no_hope" variant, which is used when the wish display flag is off; non-member
        // and recommended service ignore that flag.
        if (mSvcType == DBLibraryLoginInfo.SERVICE_TYPE_NON_MEMBER) {
            menuArray = getResources().getStringArray(R.array.service_type_2);
        } else if (mSvcType == DBLibraryLoginInfo.SERVICE_TYPE_RECOMMENDED_SERVICE) {
            menuArray = getResources().getStringArray(R.array.service_type_4);
        } else if (mSvcType == DBLibraryLoginInfo.SERVICE_TYPE_MEMBER) {
            if(!isDisplayWish) {
                menuArray = getResources().getStringArray(R.array.service_type_1_no_hope);
            } else {
                menuArray = getResources().getStringArray(R.array.service_type_1);
            }
        } else if (mSvcType == DBLibraryLoginInfo.SERVICE_TYPE_PILOT_SERVICE) {
            if(!isDisplayWish) {
                menuArray = getResources().getStringArray(R.array.service_type_3_no_hope);
            } else {
                menuArray = getResources().getStringArray(R.array.service_type_3);
            }
        } else {
            if(!isDisplayWish) {
                menuArray = getResources().getStringArray(R.array.service_type_5_no_hope);
            } else {
                menuArray = getResources().getStringArray(R.array.service_type_5);
            }
        }

        // initView runs only from onCreate, so the adapter is normally new here, and each label is
        // added once.
        if (mAdapter == null) {
            mAdapter = new BaseRecyclerViewAdapter(this);
        }

        for (String menu: menuArray) mAdapter.add(menu);

        // The adapter is given this activity as its BaseRecyclerViewAdapterInterface; the
        // view-holder methods further down take their data from menuArray rather than from the
        // adapter's own list.
        mAdapter.setAction(this);
        binding.rvRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.rvRecyclerview.setAdapter(mAdapter);

        // The same string resource is rendered as HTML here and used as the recipient address in
        // onHelpMail.
        binding.tvHelpMail.setText(Html.fromHtml(getString(R.string.str_audien_help_mail)));

        binding.llChangeLibrary.setOnClickListener(view -> onChangeLibrary());
        binding.titleHeader.btnBack.setOnClickListener(view -> finish());
        binding.titleHeader.rlBack.setOnClickListener(view -> finish());
        // Both the right-hand header area and the gear button route to onSetting, so the
        // visibility check there is what blocks settings for the recommended-service type.
        binding.titleHeader.layoutRight.setOnClickListener(view -> onSetting());
        binding.titleHeader.btnSetting.setOnClickListener(view -> onSetting());
        binding.llChangePw.setOnClickListener(view -> onChangePw());
        binding.tvHelpMail.setOnClickListener(view -> onHelpMail());
    }

    /**
     * Chooses the target by comparing the row's label with string resources. For example, a row
     * whose label equals str_how_to_use opens ActivityUsage. A label that matches none of the six
     * leaves intent null, and the tap does nothing.
     */
    private void gotoSubMenu(String text) {
        Intent intent = null;
        if (text.equals(getString(R.string.str_menu_download_list))) {
            intent = new Intent(this, ActivityDownloadProduct.class);
        } else if (text.equals(getString(R.string.str_menu_usage))) {
            intent = new Intent(this, ActivityUserUsageList.class);
        } else if (text.equals(getString(R.string.str_favorite_list))) {
            intent = new Intent(this, ActivityFavoriteList.class);
        } else if (text.equals(getString(R.string.str_wantedbook_list))) {
            intent = new Intent(this, ActivityWishBookList.class);
        } else if (text.equals(getString(R.string.str_how_to_use))) {
            intent = new Intent(this, ActivityUsage.class);
        } else if (text.equals(getString(R.string.str_how_to_deal_with_private))) {
            intent = new Intent(this, ActivityUsageUserData.class);
        }

        if (intent != null) {
            startActivity(intent);
            overridePendingTransition(R.anim.anim_slide_in_from_right, R.anim.anim_slide_out_to_left);
        }
    }

    /* 사용자 대출 제한 조회 api*/
    private void httpRequestUserRentalState() {
        // Reloads the login record on each call instead of using the fields from initData, and
        // sends its paId and userId together with the base API parameters.
        BeanLibraryLoginInfo loginData = AuthUtils.getInstance().getLoginDataFromDB(this);
        ApiManager.getInstance().getApiResponse(BeanUserStateModel.class,
                ApiManager.getInstance().getApiService(this).getUserRentalState(
                        ApiConstant.getBaseApiParam(), loginData.getPaId(), loginData.getUserId()
                ), new IHttpListener() {

            @Override
            public void onSuccess(int reslt, String msg, Object Data) {
                // Result 0 is treated as success; any other result, or a transport failure in
                // onFail, only shows the same short toast and keeps the previous counts.
                if (reslt == 0) {
                    BeanUserStateModel userData = (BeanUserStateModel) Data;
                    userRentalLimitQuantity = userData.userRentalLimitQuantity;
                    myRentalQuantity = userData.myRentalQuantity;
                    // A negative limit leaves the count view as it is. For example, 2 rented with
                    // a limit of 5 is formatted into str_how_many_loan_books as (2, 5) and shown.
                    if (userRentalLimitQuantity >= 0) {
                        binding.tvLoanCount.setText(String.format(getString(R.string.str_how_many_loan_books), myRentalQuantity, userRentalLimitQuantity));
                        binding.tvLoanCount.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(ActivitySettingMyLibrary.this, getString(R.string.str_fail_from_server), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(int reslt, String msg, Object Data) {
                Toast.makeText(ActivitySettingMyLibrary.this, getString(R.string.str_fail_from_server), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the slide-back animation on every finish, including the back buttons and the
        // finish call in onChangeLibrary.
        overridePendingTransition(R.anim.anim_slide_enter_from_left, R.anim.anim_slide_exit_to_right);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same listitem_region layout, so the view type is always 0.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.newInstance(this, R.layout.listitem_region, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        String text = menuArray[position];
        BaseTextView tv_count = (BaseTextView) baseHolder.getView(R.id.tv_count);
        BaseTextView tvListTitle = (BaseTextView) baseHolder.getView(R.id.tv_list_title);
        RelativeLayout listItem = (RelativeLayout) baseHolder.getView(R.id.listitem_library);
        // The layout's count field is hidden because these rows show only a title.
        tv_count.setVisibility(View.GONE);
        tvListTitle.setText(text);
        // The label is stored as the row's tag, and the click listener reads it back, so a
        // recycled row always opens the screen for its current label.
        listItem.setTag(text);
        listItem.setOnClickListener(view -> gotoSubMenu((String) view.getTag()));
    }

    @Override
    public int getItemCount() {
        return menuArray.length;
    }

    private void onChangeLibrary() {
        // The last paId is passed only when a login record exists. This screen then finishes, so
        // going back from ActivityLibrary does not return here.
        BeanLibraryLoginInfo loginData = AuthUtils.getInstance().getLoginDataFromDB(this);
        Intent intent = new Intent(this, ActivityLibrary.class);
        intent.putExtra("args_auto_login", false);
        intent.putExtra("args_back_button_on", true);
        if(loginData != null){
            intent.putExtra("args_last_logined_paid", loginData.getPaId());
        }
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_in_from_right, R.anim.anim_slide_out_to_left);
        finish();
    }

    private void onSetting() {
        if(binding.titleHeader.btnSetting.getVisibility() == View.VISIBLE) {
            Intent intent = new Intent(this, ActivitySetting.class);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_slide_enter_from_bottom, 0);
        }
    }

    private void onChangePw() {
        // These early returns repeat the conditions that hide the row, so the password screen
        // cannot open for SSO logins or the excluded paId.
        if(isMobileSso) {
            return;
        }

        if(!isShowPasswordChange) {
            return;
        }

        Intent intent = new Intent(this, ActivityChangePassword.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_enter_from_bottom, 0);
    }

    /* 고객센터 */
    private void onHelpMail() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.str_audien_help_mail)});
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.str_help_support_mail_title));
        // The mail body is filled with the device environment text from AudienLog, and the chooser
        // lets the user pick the mail app.
        sendIntent.putExtra(Intent.EXTRA_TEXT, AudienLog.getCurrentUserDeviceEnvironment(this));
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(sendIntent, getString(R.string.str_help_support_mail_chooser)));
    }
}
