/*
 * Checks the library home built from test-server data, a home whose session check fails, the
 * weekly event popup, and a library closed to the app. Tests sign in, open the home, and read rows
 * of its RecyclerView by position: new releases, bestsellers, wish books, then categories, with
 * the wish row absent for a library that hides it. products queries the server directly so what
 * the home shows can be compared with the source data. Before each test the player service is
 * declared unbindable, and the popup test resets a static flag to act as a new process.
 */
package com.app.audiobook.startup.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.app.audiobook.startup.AppTestBase;
import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.ActivityEventPopup;
import com.app.audiobook.startup.activity.ActivityWebView;
import com.app.audiobook.startup.activity.main.ActivityLibraryMain;
import com.app.audiobook.startup.activity.main.ActivityLibraryNotAvailable;
import com.app.audiobook.startup.activity.setting.ActivityLibrary;
import com.app.audiobook.startup.dialog.DialogCommon;
import com.app.audiobook.startup.entry.database.DBLibraryLoginInfo;
import com.app.audiobook.startup.service.ServiceMusicPlayer;
import com.app.audiobook.startup.utils.Comm_Params;
import com.app.audiobook.startup.utils.Comm_Prefs;
import com.app.audiobook.startup.utils.DBConnectModule;
import com.app.audiobook.startup.utils.WebUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The library home, a library closed to the app, and the dialogs they show. */
public class HomeTest extends AppTestBase {

    /**
     * Application context used for resources, preferences and login records.
     */
    private final Context app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        // Screens that bind the player get no connection during these tests.
        shadowOf((Application) app).declareComponentUnbindable(new ComponentName(app, ServiceMusicPlayer.class));
    }

    /** The text of one row of the home list, scrolled into view. */
    private static String rowText(RecyclerView list, int position) {
        return textOf(row(list, position));
    }

    private static JsonArray products(String catId, int count) throws Exception {
        // Asks for page 1 of one category with count items, matching the request the home makes
        // for that section.
        JsonObject r = JsonParser.parseString(serverGet("category/product/list.json?paId=" + PA_ID + "&userId=" + USER_ID
                + "&catId=" + catId + "&cntPerPg=" + count + "&pgNo=1&order=IX000001")).getAsJsonObject().getAsJsonObject("result");
        // The items sit under result, then products, then list.
        return r.getAsJsonObject("products").getAsJsonArray("list");
    }

    @Test
    public void homeShowsNewBestWishAndCategories() throws Exception {
        signIn();
        Activity home = openHome();
        RecyclerView list = home.findViewById(R.id.rv_recyclerview);
        // The category row is the last to fill, so once it shows Fiction with its count the whole
        // list is ready.
        waitUntil("the categories", () -> rowText(list, 3).contains("Fiction (5)"));
        assertEquals(4, list.getAdapter().getItemCount());

        JsonArray newBooks = products("100200000", 10);
        ViewPager covers = row(list, 0).findViewById(R.id.vp_viewpager);
        assertTrue(newBooks.size() > 0);
        // The cover pager gets one page per new release the server returns for the 10 requested.
        assertEquals(newBooks.size(), covers.getAdapter().getCount());
        assertTrue(rowText(list, 0).contains("New releases"));

        JsonArray best = products("100400000", 9);
        String bestRow = rowText(list, 1);
        // Only the first bestseller's name is checked, since the row may show fewer than the 9
        // requested.
        assertTrue(bestRow, bestRow.contains("Bestsellers") && bestRow.contains(best.get(0).getAsJsonObject().get("prodNm").getAsString()));

        String wish = rowText(list, 2);
        assertTrue(wish, wish.contains("Wish books"));
        assertTrue(wish, wish.contains("#Fiction"));
        String categories = rowText(list, 3);
        // Categories show their book counts, and Poetry is not listed.
        assertTrue(categories, categories.contains("Humanities (2)") && !categories.contains("Poetry"));
    }

    /** Hillside shows no wish section (displayWish 0). */
    @Test
    public void libraryWithoutWishBooks() throws Exception {
        signIn("pa102hillside", "102", "Hillside Municipal Library", "hill01", "hill2024", 2, false);
        Activity home = openHome();
        RecyclerView list = home.findViewById(R.id.rv_recyclerview);
        // Without the wish row the home has 3 rows, so row 2 is the categories, and a bracket
        // shows their counts have loaded.
        waitUntil("the categories", () -> list.getAdapter().getItemCount() == 3 && rowText(list, 2).contains("("));
        assertTrue(!screenText(home).contains("#Fiction"));
    }

    /** The session check fails (the member is gone): the dialog offers the login page of the library. */
    @Test
    public void failedSessionCheckOffersLogin() throws Exception {
        // A login saved for gone1 lets the home open, and the session check then fails.
        DBConnectModule.saveLoginDB(app, new DBLibraryLoginInfo("gone1", "x", BP_ID, "Riverside Public Library", PA_ID, 1, "login", null, true, false, true));
        Activity home = openHome();
        waitUntil("the error dialog", () -> ShadowDialog.getLatestDialog() instanceof DialogCommon);
        DialogCommon dialog = (DialogCommon) ShadowDialog.getLatestDialog();
        // The positive button of the error dialog reads as the login string.
        assertEquals(app.getString(R.string.str_login), dialog.getBtnPositive().getText().toString());
        dialog.getBtnPositive().performClick();

        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityWebView.class.getName(), login.getComponent().getClassName());
        // The login form opens in the app's web view for the library's bpId.
        assertTrue(login.getStringExtra("args_url").contains("login_frm.htm?bpId=101&"));
        // The web buffer keeps the library id for the page that follows.
        assertEquals(PA_ID, WebUtils.getBufferFile().getpaId());
        assertTrue(home.isFinishing());
    }

    /** Once a week: the event popup opens on a signed-in screen; "hide for 7 days" keeps it away next time. */
    @Test
    public void eventPopupOnceAWeek() throws Exception {
        signIn();
        Intent toHome = new Intent(app, ActivityLibraryMain.class).putExtra("args_library_name", "Riverside Public Library")
                .putExtra("args_library_id", PA_ID);
        // Without this reset the flag left by an earlier launch would suppress the popup.
        Comm_Params.EVENT_POPUP_SHOWING = false; // a new process
        Activity home = launch(ActivityLibraryMain.class, toHome);
        waitUntil("the event popup", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent popup = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityEventPopup.class.getName(), popup.getComponent().getClassName());
        // The popup shows the event banner image.
        assertTrue(popup.getStringExtra("IMAGE_URL"), popup.getStringExtra("IMAGE_URL").contains("banner/71"));

        Activity shown = launch(ActivityEventPopup.class, popup);
        shown.findViewById(R.id.tv_btn_stop_view).performClick();
        assertTrue(shown.isFinishing());
        // Hide for 7 days stores a positive date in preferences, which is what keeps the popup
        // away later.
        assertTrue(Comm_Prefs.getInstance(app).getEventPopupDate() > 0);

        Comm_Params.EVENT_POPUP_SHOWING = false; // the next process, within the week
        Activity again = launch(ActivityLibraryMain.class, toHome);
        // Within the week the home starts nothing, so no popup intent is queued.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /** A library with isMobile 0 leads to the "not available" screen, which goes back to the library list. */
    @Test
    public void libraryNotAvailable() throws Exception {
        signIn("pa202oldmill", "202", "Old Mill Library", "mill3", "mill3333", 1, false);
        Activity home = openHome();
        // The home hands over to the not-available screen after loading, so the test waits for the
        // started intent.
        waitUntil("the not-available screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        Activity closed = follow(home);
        assertEquals(ActivityLibraryNotAvailable.class, closed.getClass());
        // The home finishes rather than staying behind the closed-library screen.
        assertTrue(home.isFinishing());
        assertTrue(screenText(closed).contains("Old Mill Library"));

        closed.findViewById(R.id.ll_change_library).performClick();
        Intent list = shadowOf(closed).getNextStartedActivity();
        assertEquals(ActivityLibrary.class.getName(), list.getComponent().getClassName());
        // Changing library reopens the list with auto login off, so it does not sign straight back
        // into the closed library.
        assertEquals(false, list.getBooleanExtra(ActivityLibrary.args_auto_login, true));
    }
}
