/*
 * Robolectric tests that drive the settings screen, logout and the help pages by simulated taps,
 * then check what those taps left behind: saved preferences, Realm rows, toasts, dialogs, started
 * intents and WebView state. Each test signs in first and then reaches its screen either through
 * the home menu (openMenuItem) or by launching it directly (settings). The shared application
 * context and the Comm_Prefs singleton let a test read stored values right after a click, without
 * restarting anything. Robolectric shadows record toasts, dialogs and started activities, so the
 * tests can assert on them instead of letting them run.
 */
package com.app.audiobook.startup.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.app.audiobook.startup.AppTestBase;
import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.mylibrary.ActivityUsage;
import com.app.audiobook.startup.activity.mylibrary.ActivityUsageUserData;
import com.app.audiobook.startup.activity.setting.ActivityLibrary;
import com.app.audiobook.startup.activity.setting.ActivitySetting;
import com.app.audiobook.startup.dialog.DialogCommon;
import com.app.audiobook.startup.entry.database.DBLibraryLoginInfo;
import com.app.audiobook.startup.utils.Comm_Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

/** App settings and logout, and the help pages. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class SettingsTest extends AppTestBase {

    /**
     * Application context shared by every test and helper, used for intents, package info, string
     * lookups and Comm_Prefs.
     */
    static final Context ctx = ApplicationProvider.getApplicationContext();

    /**
     * Goes home, taps the menu button, then on the menu screen taps either the settings gear (any
     * negative argument) or the library-item view in the list row at that position, and returns
     * the activity that tap led to. The tests use -1 for settings, 4 for the usage help and 5 for
     * the privacy page.
     */
    static Activity openMenuItem(int gearOrPosition) throws Exception {
        Activity home = openHome();
        home.findViewById(R.id.btn_menu).performClick();
        Activity menu = follow(home);
        if (gearOrPosition < 0)
            menu.findViewById(R.id.btn_setting).performClick();
        else
            row(menu.findViewById(R.id.rv_recyclerview), gearOrPosition).findViewById(R.id.listitem_library).performClick();
        return follow(menu);
    }

    /**
     * Launches settings straight from an explicit intent, skipping home and the menu, for tests
     * that don't need the navigation path.
     */
    static Activity settings() {
        return launch(ActivitySetting.class, new Intent(ctx, ActivitySetting.class));
    }

    /**
     * The generic findViewById takes CompoundButton from the return type, so this also serves the
     * radio buttons; an id whose view is not a CompoundButton fails with a ClassCastException
     * here.
     */
    static CompoundButton switchOf(Activity a, int id) {
        return a.findViewById(id);
    }

    // ---- settings and logout ----

    @Test
    public void settingsSwitchesAreSaved() throws Exception {
        signIn();
        Activity settings = openMenuItem(-1);
        assertEquals(ActivitySetting.class, settings.getClass());
        // The version comes from the package manager, so the check follows whatever versionName
        // the build has; the screen shows it after a "V".
        String version = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        assertTrue(screenText(settings).contains("V" + version));
        assertTrue(switchOf(settings, R.id.switch_auto_login).isChecked());
        assertTrue(switchOf(settings, R.id.switch_used_data).isChecked());

        // Each click toggles its switch, and the prefs must already hold the new value when read
        // on the next lines.
        switchOf(settings, R.id.switch_auto_login).performClick();
        switchOf(settings, R.id.switch_used_data).performClick();
        assertFalse(Comm_Prefs.getInstance(ctx).getAutoLogin());
        assertFalse(Comm_Prefs.getInstance(ctx).isUsedData());
    }

    @Test
    public void audioFocusChoiceIsSavedAndSummarised() {
        signIn();
        Activity settings = settings();
        ViewPager pages = settings.findViewById(R.id.vp_viewpager);
        TextView summary = settings.findViewById(R.id.tv_external_audio_current_set);
        assertEquals("Do nothing", summary.getText().toString());
        // Tapping the row moves the pager from page 0 to page 1, where the choices are.
        settings.findViewById(R.id.ll_external_audio_setting).performClick();
        assertEquals(1, pages.getCurrentItem());
        settings.findViewById(R.id.ll_stop).performClick();
        // Choosing stop stores 2; further down, auto stores 1. The summary shows 2 as "Pause
        // playback" and 1 as "Lower volume".
        assertEquals(2, Comm_Prefs.getInstance(ctx).getExternalAlert());
        assertTrue(switchOf(settings, R.id.radiobutton_stop).isChecked());
        assertFalse(switchOf(settings, R.id.radiobutton_not_used).isChecked());
        // The summary is checked only after going back to page 0.
        settings.findViewById(R.id.btn_goto_first_slide).performClick();
        assertEquals(0, pages.getCurrentItem());
        assertEquals("Pause playback", summary.getText().toString());

        settings.findViewById(R.id.ll_external_audio_setting).performClick();
        settings.findViewById(R.id.radiobutton_auto).performClick();
        assertEquals(1, Comm_Prefs.getInstance(ctx).getExternalAlert());
        settings.findViewById(R.id.btn_goto_first_slide).performClick();
        assertEquals("Lower volume", summary.getText().toString());

        // rebuilt after a rotation, the screen takes its pages back from the saved state
        Bundle saved = new Bundle();
        // The first activity is set up and its state written into the bundle; the second receives
        // that bundle through setup(saved), the way Android rebuilds a screen after rotation, and
        // the same taps must still update its summary.
        Robolectric.buildActivity(ActivitySetting.class, new Intent(ctx, ActivitySetting.class)).setup().saveInstanceState(saved);
        Activity turned = Robolectric.buildActivity(ActivitySetting.class, new Intent(ctx, ActivitySetting.class)).setup(saved).get();
        turned.findViewById(R.id.ll_external_audio_setting).performClick();
        turned.findViewById(R.id.ll_stop).performClick();
        turned.findViewById(R.id.btn_goto_first_slide).performClick();
        assertEquals("Pause playback", ((TextView) turned.findViewById(R.id.tv_external_audio_current_set)).getText().toString());
    }

    @Test
    public void tappingTheVersionUnlocksTheDebugLog() {
        signIn();
        Activity settings = settings();
        View debugRow = settings.findViewById(R.id.ll_debug_mode);
        assertEquals(View.GONE, debugRow.getVisibility());
        // Seven taps give only the hint toast, and the debug row stays hidden.
        for (int i = 0; i < 7; i++)
            settings.findViewById(R.id.ll_version).performClick();
        assertEquals("Tap a few more times to switch debug mode.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, debugRow.getVisibility());
        // Seven more, fourteen in all, turn debug mode on and show the row.
        for (int i = 0; i < 7; i++)
            settings.findViewById(R.id.ll_version).performClick();
        assertEquals("Debug mode is on.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, debugRow.getVisibility());

        switchOf(settings, R.id.switch_debug).performClick();
        assertTrue(Comm_Prefs.getInstance(ctx).isDebugModeSwitchOn());
        // Turning the switch off stores false and opens a DialogCommon that offers the log.
        switchOf(settings, R.id.switch_debug).performClick();   // off: offers to mail the log
        assertFalse(Comm_Prefs.getInstance(ctx).isDebugModeSwitchOn());
        DialogCommon offer = (DialogCommon) ShadowDialog.getLatestDialog();
        assertEquals("Debug mode is off.", offer.getMessage());
        offer.getBtnPositive().performClick();
        // The positive button starts a chooser; the mail intent it wraps carries the log as a
        // content URI from the app's file provider.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri log = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", log.getScheme());
        assertEquals("com.app.audiobook.startup.fileprovider", log.getAuthority());
        assertTrue(log.getPath().endsWith("logfile.txt"));
        // After the offer the debug row is hidden again.
        assertEquals(View.GONE, debugRow.getVisibility());
    }

    @Test
    public void logoutDeletesTheSavedLogin() throws Exception {
        signIn();
        Activity settings = openMenuItem(-1);
        settings.findViewById(R.id.rl_logout).performClick();
        assertEquals("You have been logged out.", ShadowToast.getTextOfLatestToast());
        // Counts the stored login rows for the test's PA_ID; zero means logout deleted them.
        assertEquals(0, Realm.getDefaultInstance().where(DBLibraryLoginInfo.class).equalTo("paId", PA_ID).findAll().size());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ActivityLibrary.class.getName(), next.getComponent().getClassName());
        // A bit test on the flags: CLEAR_TASK must be set so the screens behind settings are
        // dropped.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Launches the library with the exact intent logout sent.
        Activity library = launch(ActivityLibrary.class, next);
        // Null means the library started nothing by itself, so it did not sign in again.
        assertNull(shadowOf(library).getNextStartedActivity());   // no auto-login any more
        // The size is checked through waitUntil rather than read just once.
        waitUntil("the library list", () -> ActivityLibrary.getLibraryList().size() == 4);
    }

    // ---- help pages ----

    @Test
    public void howToPagerShowsEachTopic() throws Exception {
        signIn();
        Activity usage = openMenuItem(4);
        assertEquals(ActivityUsage.class, usage.getClass());
        com.google.android.material.tabs.TabLayout tabs = usage.findViewById(R.id.tab_layout);
        ViewPager pages = usage.findViewById(R.id.view_pager);
        // Tabs and adapter pages must match, nine each.
        assertEquals(9, tabs.getTabCount());
        assertEquals(9, pages.getAdapter().getCount());
        // Selecting tab 3 must move the pager, and setting page 6 below must select tab 6, so the
        // sync is checked both ways.
        tabs.getTabAt(3).select();
        assertEquals(3, pages.getCurrentItem());
        // The page text is waited for, not read straight after the selection.
        waitUntil("the page", () -> screenText(usage).contains(ctx.getString(R.string.str_usage_return_book_context)));
        pages.setCurrentItem(6);
        assertEquals(6, tabs.getSelectedTabPosition());
    }

    @Test
    public void privacyPolicyPageIsLoaded() throws Exception {
        signIn();
        Activity policy = openMenuItem(5);
        assertEquals(ActivityUsageUserData.class, policy.getClass());
        WebView web = policy.findViewById(R.id.wv_information);
        // The shadow records the last URL handed to the WebView to load.
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/privacy_policy.htm"));
        // The waiting animation shows until the page reports finished.
        assertEquals(View.VISIBLE, policy.findViewById(R.id.rl_waitinganim).getVisibility());
        // the test plays the browser: it reports the page finished
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, policy.findViewById(R.id.rl_waitinganim).getVisibility());
        // a link to the app's own site stays here; one to another site opens in the browser
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://m.bookhub.example/mpoc/web/version/3/terms/service.htm"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.org/privacy"));
        Intent browser = shadowOf(policy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/privacy", browser.getDataString());
    }
}
