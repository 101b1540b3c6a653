package com.app.audiobook.startup.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.app.audiobook.startup.AppTestBase;
import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.ActivityNetWorkConnectionAnixiety;
import com.app.audiobook.startup.activity.intro.ActivityIntro;
import com.app.audiobook.startup.activity.main.ActivityBookDetail;
import com.app.audiobook.startup.activity.main.ActivityLibraryMain;
import com.app.audiobook.startup.activity.setting.ActivityDownloadProduct;
import com.app.audiobook.startup.activity.setting.ActivityLibrary;
import com.app.audiobook.startup.activity.setting.ActivityLibraryDetailList;
import com.app.audiobook.startup.dialog.DialogCommon;
import com.app.audiobook.startup.dialog.DialogPopupActivity;
import com.app.audiobook.startup.entry.database.DBLibraryLoginInfo;
import com.app.audiobook.startup.service.ServiceMusicPlayer;
import com.app.audiobook.startup.utils.DBConnectModule;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** iaudienb2b:// links handed to the launcher, each to its screen; no network at start. */
public class DeepLinkTest extends AppTestBase {

    /**
     * Application context used to resolve intents, read string resources and save login records.
     */
    private final Context app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        // Binding to ServiceMusicPlayer is declared to fail in the shadow application, so screens
        // that try to bind it get no connection in these tests.
        shadowOf((Application) app).declareComponentUnbindable(new ComponentName(app, ServiceMusicPlayer.class));
        // The library list is reached through a static accessor, so it is emptied here to keep
        // entries from an earlier test out of the next one.
        ActivityLibrary.getLibraryList().clear();
    }

    /** The launcher, opened by a link as the system would (the manifest routes the scheme to it). */
    private Activity open(String link) {
        // The intent carries only an action and data with no component, so resolution goes through
        // the manifest's intent filters as a tapped link would.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Fails before anything launches if the scheme no longer resolves to ActivityIntro.
        assertEquals(ActivityIntro.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        return launch(ActivityIntro.class, view);
    }

    /** The next activity the given one started, waiting for it (links sign in first). */
    private static Intent next(Activity from) {
        // peekNextStartedActivity leaves the intent queued, so polling consumes nothing; the get
        // that follows removes it, which means a second next on the same activity yields the
        // intent queued behind it.
        waitUntil("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * A home intent must name ActivityLibraryMain, carry the library id and the book id as
     * strings, and set the flag that makes the home open that book's detail.
     */
    private static void assertHomeWithBook(Intent home, String prodId) {
        assertEquals(ActivityLibraryMain.class.getName(), home.getComponent().getClassName());
        assertEquals(PA_ID, home.getStringExtra("args_library_id"));
        assertEquals(prodId, home.getStringExtra("args_product_id"));
        assertTrue(home.getBooleanExtra("args_show_product_detail", false));
    }

    @Test
    public void appexecuteSignsInAndOpensTheBook() throws Exception {
        // The void parameter names the book, so 1003 has to come back as the product id "1003".
        Activity intro = open("iaudienb2b://appexecute?paid=" + PA_ID + "&void=1003&user_id=" + USER_ID + "&isCallByWeb=Y&opt1=web");
        Intent toHome = next(intro);
        assertHomeWithBook(toHome, "1003");
        // args_from_scheme marks the home as started by a link rather than by a normal start.
        assertTrue(toHome.getBooleanExtra("args_from_scheme", false));

        Activity home = launch(ActivityLibraryMain.class, toHome);
        // The home starts the detail straight away while launching, so the intent is read with no
        // wait.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityBookDetail.class.getName(), detail.getComponent().getClassName());
        // The book id travels to the home as the string "1003" but reaches the detail as the int
        // 1003.
        assertEquals(1003, detail.getIntExtra(ActivityBookDetail.args_prod_id, 0));
        // The library name is filled in after loading, hence the wait instead of a direct check.
        waitUntil("the library name", () -> screenText(home).contains("Riverside Public Library"));
    }

    @Test
    public void failedSchemeLoginShowsErrorPopup() throws Exception {
        // Sign-in as gone1 fails, so the launcher starts DialogPopupActivity instead of the home.
        Activity intro = open("iaudienb2b://appexecute?paid=" + PA_ID + "&void=1003&user_id=gone1&isCallByWeb=Y&opt1=web");
        Intent popup = next(intro);
        assertEquals(DialogPopupActivity.class.getName(), popup.getComponent().getClassName());
        // The popup receives the server's message with its error code appended in brackets.
        assertEquals("Please log in again[1001]", popup.getStringExtra(DialogPopupActivity.args_dialog_msg));

        Activity shown = launch(DialogPopupActivity.class, popup);
        DialogCommon dialog = (DialogCommon) ShadowDialog.getLatestDialog();
        assertEquals("Please log in again[1001]", dialog.getMessage());
        // The positive button of DialogCommon has to finish the hosting popup activity.
        dialog.getBtnPositive().performClick();
        assertTrue(shown.isFinishing());
    }

    /** The home a goHome link opens once it has signed in; before it, the normal start to the library list. */
    private static Intent homeAfterGoHome(Activity intro) {
        // Both conditions are needed: the intro must be finishing and the intent queued for get
        // must be the home, otherwise next could hand back the library list first.
        waitUntil("the home screen", () -> intro.isFinishing() && shadowOf(intro).peekNextStartedActivity() != null
                && shadowOf(intro).peekNextStartedActivity().getComponent().getClassName().equals(ActivityLibraryMain.class.getName()));
        Intent home = next(intro);
        // The second call to next returns the intent queued behind the home, which must be the
        // library list.
        assertEquals(ActivityLibrary.class.getName(), next(intro).getComponent().getClassName());
        return home;
    }

    @Test
    public void goHomeOpensHomeAndBook() throws Exception {
        // With prodId=1005 the home is asked to open book 1005's detail.
        assertHomeWithBook(homeAfterGoHome(open("iaudienb2b://goHome?paId=" + PA_ID + "&userId=" + USER_ID + "&prodId=1005")), "1005");

        // without a book: the home alone
        Intent home = homeAfterGoHome(open("iaudienb2b://goHome?paId=" + PA_ID + "&userId=" + USER_ID));
        assertEquals(PA_ID, home.getStringExtra("args_library_id"));
        // Without prodId the detail flag stays false, defaulting to false when absent.
        assertFalse(home.getBooleanExtra("args_show_product_detail", false));
    }

    @Test
    public void bookPlayNeedsSavedLogin() throws Exception {
        String link = "iaudienb2b://bookPlay?paId=" + PA_ID + "&userId=" + USER_ID + "&prodId=1001&wish=false";
        // No login is saved yet, so the link falls back to the library list.
        Intent list = next(open(link));
        assertEquals(ActivityLibrary.class.getName(), list.getComponent().getClassName());
        // Auto login is switched off for that list; the default of true makes a missing extra
        // fail.
        assertFalse(list.getBooleanExtra(ActivityLibrary.args_auto_login, true));
        assertEquals(app.getString(R.string.str_not_logined), ShadowToast.getTextOfLatestToast());

        // Once a login record is saved, the same link reaches the home with book 1001.
        DBConnectModule.saveLoginDB(app, new DBLibraryLoginInfo(USER_ID, USER_PW, BP_ID, "Riverside Public Library", PA_ID, 1, "login", null, true, false, true));
        assertHomeWithBook(next(open(link)), "1001");
        // the short form names the book first
        assertHomeWithBook(next(open("iaudienb2b://bookPlay=1002&paId=" + PA_ID + "&userId=" + USER_ID + "&wish=false")), "1002");
    }

    @Test
    public void selectLibraryMyDownloadAndAlreadyRent() throws Exception {
        // tab=my selects the user's own libraries on the library list.
        Intent select = next(open("iaudienb2b://selectLibrary?tab=my"));
        assertEquals(ActivityLibrary.class.getName(), select.getComponent().getClassName());
        Activity library = launch(ActivityLibrary.class, select);
        // With tab=my the list starts ActivityLibraryDetailList at once, with region code 0.
        Intent mine = shadowOf(library).getNextStartedActivity(); // "my libraries", not the auto-login
        assertEquals(ActivityLibraryDetailList.class.getName(), mine.getComponent().getClassName());
        assertEquals(0, mine.getIntExtra("args_region_code", -1));

        // myDownload needs no sign-in data and goes straight to the downloads screen.
        assertEquals(ActivityDownloadProduct.class.getName(), next(open("iaudienb2b://myDownload")).getComponent().getClassName());

        Intent rent = next(open("iaudienb2b://alreadyRent?prodId=1004&paId=" + PA_ID + "&userId=" + USER_ID + "&expireDt=20991231"));
        assertEquals(ActivityDownloadProduct.class.getName(), rent.getComponent().getClassName());
        // alreadyRent asks the downloads screen to start a download and passes prodId and expireDt
        // through as strings.
        assertTrue(rent.getBooleanExtra("isNeedDownload", false));
        assertEquals("1004", rent.getStringExtra("prodId"));
        assertEquals("20991231", rent.getStringExtra("expireDt"));
    }

    /** Without a network the library list gives way to the offline screen; retry goes back once it is there. */
    @Test
    public void noNetworkShowsOfflineScreen() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored for the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Started with ACTION_MAIN as the home-screen icon starts it; follow launches whatever the
        // given activity started.
        Activity library = follow(launch(launcherClass(), new Intent(Intent.ACTION_MAIN)));
        assertEquals(ActivityLibrary.class, library.getClass());
        // The library list finishes itself on finding no network and hands over to the offline
        // screen.
        assertTrue(library.isFinishing());
        Activity offline = follow(library);
        assertEquals(ActivityNetWorkConnectionAnixiety.class, offline.getClass());

        offline.findViewById(R.id.btn_retry).performClick();
        assertFalse(offline.isFinishing()); // still offline
        // Restoring the saved network lets the next retry succeed, start the library list and
        // finish the offline screen.
        shadowOf(cm).setActiveNetworkInfo(online);
        offline.findViewById(R.id.btn_retry).performClick();
        assertEquals(ActivityLibrary.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        assertTrue(offline.isFinishing());
    }
}
