/*
 * Shows the main settings screen: the app version, switches for auto login, data use and debug
 * logging, the current external-audio choice, and logout. onCreateView opens a Realm that
 * onDestroy closes, and loads the debug flag from preferences. It then calls setValues,
 * initChecked and onAction in that order. Switch states are set before onAction attaches the
 * listeners, so those first setChecked calls don't write back to preferences. A hidden debug row
 * appears after the version row is tapped 14 times; the tap counter and the flag are static, so
 * every instance shares them.
 */
package com.app.audiobook.startup.fragment.setting;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.setting.ActivityLibrary;
import com.app.audiobook.startup.activity.setting.ActivitySetting;
import com.app.audiobook.startup.base.object.BaseFragment;
import com.app.audiobook.startup.databinding.FragmentSettingBinding;
import com.app.audiobook.startup.dialog.DialogCommon;
import com.app.audiobook.startup.entry.BeanLibraryLoginInfo;
import com.app.audiobook.startup.entry.database.DBLibraryLoginInfo;
import com.app.audiobook.startup.utils.AudienLog;
import com.app.audiobook.startup.utils.AuthUtils;
import com.app.audiobook.startup.utils.Comm_Prefs;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;

public class FragmentSetting extends BaseFragment  {

    /**
     * These values are stored as the external alert preference and read by both fragments. Any
     * other stored value shows as not used.
     */
    public static final int AUDIO_FOCUS_NOT_USED = 0;
    public static final int AUDIO_FOCUS_AUTO_VOLUME_LOW = 1;
    public static final int AUDIO_FOCUS_STOP = 2;

    /**
     * Filled by setValues and again by onAction, and used only for the version label.
     */
    PackageInfo pInfo = null;
    /**
     * Request code for the log-mail chooser; onActivityResult does nothing with it.
     */
    private static final int SEND_LOG_FILE = 100;


    FragmentSettingBinding binding = null;


    /**
     * The cast means this only works while the fragment is hosted by ActivitySetting.
     */
    public void onAudioSetting() {
        ((ActivitySetting) getActivity()).gotoAudioSetting();
    }

    private int audioFocusSettingValue;
    private Realm mRealm;

    /**
     * Static, so the values outlive one fragment instance. onCreateView resets the counter and
     * reloads the flag from preferences.
     */
    private static int mPunchCounter = 0;
    private static boolean bDebugModeOn = false;

    /**
     * Only exact counts act. Tap 7 shows a hint toast. Tap 14 turns the flag on and reruns
     * onAction, which makes the debug row visible. Taps 8 to 13, and any tap after 14, do nothing.
     */
    public void onVersionPunching() {
        mPunchCounter++;
        if(mPunchCounter == 7){
            Toast.makeText(getActivity(), getString(R.string.str_debug_mode_soon), Toast.LENGTH_SHORT).show();
        }else if(mPunchCounter == 14){
            bDebugModeOn = true;
            onAction();
            Toast.makeText(getActivity(), getString(R.string.str_debug_mode_on), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting,container , false);
        // This instance stays open for the fragment's life. onLogout uses it and onDestroy closes
        // it.
        mRealm = Realm.getDefaultInstance();
        bDebugModeOn = Comm_Prefs.getInstance(getActivity()).isDebugModeSwitchOn();


        setValues();
        initChecked();
        onAction();

        // Each opening of the screen starts the tap count from zero.
        mPunchCounter = 0;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRealm.close();
    }

    /**
     * Rereads the stored choice and sets the summary text, mapping unknown values to the not-used
     * label.
     */
    public void updateAudioSetting(){
        audioFocusSettingValue = Comm_Prefs.getInstance(getActivity()).getExternalAlert();
        switch (audioFocusSettingValue){
            case AUDIO_FOCUS_STOP:
                binding.tvExternalAudioCurrentSet.setText(getString(R.string.str_external_alert_stop));
                break;
            case AUDIO_FOCUS_AUTO_VOLUME_LOW:
                binding.tvExternalAudioCurrentSet.setText(getString(R.string.str_external_alert_auto_volume));
                break;
            case AUDIO_FOCUS_NOT_USED:
            default:
                binding.tvExternalAudioCurrentSet.setText(getString(R.string.str_setting_external_alert_not_used));
                break;
        }
    }
    private void setValues() {
        try {
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The label is "V" followed by versionName, e.g. "V1.2.3".
        binding.tvVersion.setText(String.format("V%s", pInfo.versionName));

        // initChecked sets this same switch again. No listener is attached yet, so neither call
        // writes to preferences.
        if (Comm_Prefs.getInstance(getActivity()).isUsedData()) {
            binding.switchUsedData.setChecked(true);
        } else {
            binding.switchUsedData.setChecked(false);
        }

        updateAudioSetting();
    }

    private void initChecked() {
        if (Comm_Prefs.getInstance(getActivity()).getAutoLogin()) {
            binding.switchAutoLogin.setChecked(true);
        } else {
            binding.switchAutoLogin.setChecked(false);
        }
        if (Comm_Prefs.getInstance(getActivity()).isUsedData()) {
            binding.switchUsedData.setChecked(true);
        } else {
            binding.switchUsedData.setChecked(false);
        }

        if (AudienLog.isLoggingOn(getActivity())) {
            binding.switchDebug.setChecked(true);
        } else {
            binding.switchDebug.setChecked(false);
        }

        checkLibraryTypeForPersonalSetting();
    }

    /**
     * Looks up the login rows for the stored paId. If the first match has the non-member service
     * type, the personal-settings divider is hidden. An empty paId, or no matching rows, leaves
     * the divider visible. The method opens its own default Realm, separate from the field.
     */
    private void checkLibraryTypeForPersonalSetting(){
        String paid = Comm_Prefs.getInstance(getActivity()).getLoginData();
        if (!TextUtils.isEmpty(paid)) {
            Realm mRealm = Realm.getDefaultInstance();
            RealmResults dbLibraryLoginList = mRealm.where(DBLibraryLoginInfo.class)
                    .equalTo("paId", paid)
                    .findAll();
            if (dbLibraryLoginList.size() > 0) {
                if (((DBLibraryLoginInfo)dbLibraryLoginList.first()).getSvcType() == DBLibraryLoginInfo.SERVICE_TYPE_NON_MEMBER) {
                    binding.personalSettingDivider.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Attaches all click and check listeners and sets the debug row's visibility from
     * bDebugModeOn. When it runs again from onVersionPunching, each setter replaces the earlier
     * listener rather than adding a second one.
     */
    private void onAction(){
        try {
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        binding.llVersion.setOnClickListener(view -> {
            onVersionPunching();
        });
        binding.llExternalAudioSetting.setOnClickListener(view -> {
            onAudioSetting();
        });

        binding.tvVersion.setText(String.format("V%s", pInfo.versionName));

        // Attached after initChecked has set the initial state, so only user changes reach
        // preferences.
        binding.switchAutoLogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Comm_Prefs.getInstance(getActivity()).setAutoLogin(true);
                } else {
                    Comm_Prefs.getInstance(getActivity()).setAutoLogin(false);
                }
            }
        });
        binding.switchUsedData.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Comm_Prefs.getInstance(getActivity()).setUsedData(true);
                } else {
                    Comm_Prefs.getInstance(getActivity()).setUsedData(false);
                }
            }
        });
        // Turning the switch on enables logging and shows a toast. Turning it off disables logging
        // at once, then shows a dialog with only a confirm button. Confirming mails the log,
        // clears the flag and the counter, and hides the debug row. Cancelling the dialog leaves
        // the row visible.
        binding.switchDebug.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AudienLog.setLoggingOn(getActivity(), true);

                    Toast.makeText(getActivity(), getString(R.string.str_debug_mode_set), Toast.LENGTH_SHORT).show();
                } else {
                    AudienLog.setLoggingOff(getActivity());
                    // need to ask that make a email for sending logfile to developer
                    String msg = getString(R.string.str_debug_mode_off);
                    DialogCommon debugModeOffChooser = DialogCommon.newInstance(msg, new DialogCommon.OnDialogButtonClickListener() {
                        @Override
                        public void onCreated(DialogCommon dlg, Bundle args) {
                            // With the negative button hidden, confirm is the only button choice.
                            dlg.setNagativeButtonVisible(false);
                        }

                        @Override
                        public void onClickedPositive(Dialog dlg, Bundle args) {
                            sendLogfileToDeveloper();
                            dlg.dismiss();

                            bDebugModeOn = false;
                            mPunchCounter = 0;

                            binding.llDebugMode.setVisibility(View.GONE);
                        }

                        @Override
                        public void onClickedNegative(Dialog dlg, Bundle args) {
                        }

                        @Override
                        public void onCanceled(Dialog dlg, Bundle args) {

                        }

                    });
                    debugModeOffChooser.show();
                }
            }
        });

        // The row reflects the flag each time this runs, whether from onCreateView or from the
        // 14th tap.
        if (bDebugModeOn) {
            binding.llDebugMode.setVisibility(View.VISIBLE);
        } else {
            binding.llDebugMode.setVisibility(View.GONE);
        }

        binding.rlLogout.setOnClickListener(view -> onLogout());
    }

    /**
     * Reads the current login, then deletes, in one transaction, every DBLibraryLoginInfo row
     * matching both its userId and its paId. gotoLibraryList is called inside the transaction
     * lambda, so the toast and the activity start are issued before the transaction commits.
     */
    public void onLogout(){
        BeanLibraryLoginInfo beanLoggedInfo = AuthUtils.getInstance().getLoginDataFromDB(getActivity());
        // db delete
        mRealm.executeTransaction( realm -> {
            RealmResults<DBLibraryLoginInfo> libraryLoginInfoRealmResults = realm.where(DBLibraryLoginInfo.class)
                    .equalTo("userId", beanLoggedInfo.getUserId())
                    .equalTo("paId", beanLoggedInfo.getPaId())
                    .findAll();
            libraryLoginInfoRealmResults.deleteAllFromRealm();
            gotoLibraryList();
        });
    }

    /**
     * goto library list view
     */
    private void gotoLibraryList() {
        Toast.makeText(getActivity(), getString(R.string.str_logout_done), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(getActivity(), ActivityLibrary.class);
        intent.putExtra("args_back_button_on", false);
        // CLEAR_TASK together with NEW_TASK starts a fresh task with the library list as its root,
        // so Back cannot return to settings after logout.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);

    }
    /**
     * Builds a plain-text ACTION_SEND. The log file is attached through a FileProvider URI, and
     * the recipient, subject and chooser title come from string resources. The body adds the
     * device environment text.
     */
    public void sendLogfileToDeveloper(){
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        // The authority string must match a FileProvider declared in the app manifest, or
        // getUriForFile throws.
        Uri emailLogFileUri = FileProvider.getUriForFile(getActivity(), "com.app.audiobook.startup.fileprovider", new File(AudienLog.getLogFilePath()));

        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.str_audien_help_mail)});
        emailIntent.putExtra(Intent.EXTRA_STREAM, emailLogFileUri);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.str_debug_log_mail_title));
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Audien player report" + "\n" + AudienLog.getCurrentUserDeviceEnvironment(getActivity()));

        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Started on the activity, so any result goes to the activity's onActivityResult, not to
        // this fragment's.
        getActivity().startActivityForResult(Intent.createChooser(emailIntent, getString(R.string.str_help_support_mail_chooser )), SEND_LOG_FILE);

    }

    /**
     * Writes only the shared static flag. The debug row changes the next time onAction runs.
     */
    public static void setDebugMode(boolean onoff){
        bDebugModeOn = onoff;
    }

    /**
     * Left empty, so no result, including SEND_LOG_FILE, triggers any action.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

    }
}
