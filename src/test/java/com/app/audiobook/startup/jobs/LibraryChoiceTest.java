/*
 * Drives the library-choice screens end to end under Robolectric. Each test launches the library
 * list and waits for it to load. It then clicks a row and uses follow to take the screen that
 * click started as the next one under test. The rows live in a static list on ActivityLibrary, so
 * the @Before hook empties it before every test. The tests read the chosen library back from
 * WebUtils' buffer file, and saved logins from Realm.
 */
package com.app.audiobook.startup.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.app.audiobook.startup.AppTestBase;
import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.ActivityWebView;
import com.app.audiobook.startup.activity.setting.ActivityLibrary;
import com.app.audiobook.startup.activity.setting.ActivityLibraryDetailList;
import com.app.audiobook.startup.activity.setting.ActivitySearchLibrary;
import com.app.audiobook.startup.dialog.DialogCommon;
import com.app.audiobook.startup.entry.database.DBLibraryLoginInfo;
import com.app.audiobook.startup.utils.DBConnectModule;
import com.app.audiobook.startup.utils.WebUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

/** Choose a library from the region list or by name; it opens the library's login page. */
public class LibraryChoiceTest extends AppTestBase {

    /**
     * The application context builds the launch intents and reads the string resources the screens
     * are expected to show.
     */
    private final Context app = ApplicationProvider.getApplicationContext();

    @Before
    public void emptyLibraryList() {
        ActivityLibrary.getLibraryList().clear(); // a static: the last test's rows
    }

    /**
     * Launches the library list and blocks until its private ready flag turns true, so callers can
     * click rows that are already bound.
     */
    private Activity libraryList() throws ReflectiveOperationException {
        Activity library = launch(ActivityLibrary.class, new Intent(app, ActivityLibrary.class));
        // The flag is private, so it is read by reflection; setAccessible must run before
        // getBoolean, or every read throws IllegalAccessException.
        java.lang.reflect.Field ready = ActivityLibrary.class.getDeclaredField("bLibraryListReady");
        ready.setAccessible(true);
        // waitUntil polls this lambda, which may throw only unchecked exceptions, so a checked
        // IllegalAccessException is rethrown as an AssertionError that fails the test.
        waitUntil("the library list", () -> {
            try {
                return ready.getBoolean(library);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        return library;
    }

    @Test
    public void regionListOpensLibraryLoginPage() throws Exception {
        Activity library = libraryList();
        row(library.findViewById(R.id.recyclerview), 1).performClick(); // "Seoul and Gyeonggi" (region 1)
        // The click only starts an intent; follow yields the region screen it started.
        Activity region = follow(library);
        assertEquals(ActivityLibraryDetailList.class, region.getClass());
        RecyclerView libraries = region.findViewById(R.id.listview);
        // Region 1 holds exactly the two libraries named below; a library of another region must
        // not appear in it.
        assertEquals(2, libraries.getAdapter().getItemCount());
        String shown = screenText(region);
        assertTrue(shown, shown.contains("Riverside Public Library") && shown.contains("Hillside Municipal Library"));
        assertFalse(shown.contains("Harbor Town Library"));

        row(libraries, 0).performClick();
        // getNextStartedActivity takes the intent off the queue, so it is read once and then
        // checked.
        Intent login = shadowOf(region).getNextStartedActivity();
        assertEquals(ActivityWebView.class.getName(), login.getComponent().getClassName());
        // The login page URL carries the chosen library's bpId, here 101.
        assertTrue(login.getStringExtra("args_url"), login.getStringExtra("args_url").contains("/user/app/login_frm.htm?bpId=101&"));
        // Choosing a library also leaves its paId and name in WebUtils' buffer file, where the
        // login flow later reads them.
        assertEquals("pa101riverside", WebUtils.getBufferFile().getpaId());
        assertEquals("Riverside Public Library", WebUtils.getBufferFile().getFileName());
    }

    /** A region without libraries and an empty "my libraries" say so; the list does not double when the screen opens again. */
    @Test
    public void emptyRegionsAndListOpenedAgain() throws Exception {
        libraryList();
        Activity again = libraryList(); // as after a logout or "change library"
        // The second launch reuses the static list without clearing it; four rows means one load's
        // worth, so the rows were not appended a second time.
        assertEquals(4, ActivityLibrary.getLibraryList().size());

        row(again.findViewById(R.id.recyclerview), 3).performClick(); // region 3: no library
        Activity empty = follow(again);
        // An empty region shows the ll_no_data block together with the no-region text.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_no_data).getVisibility());
        assertTrue(screenText(empty).contains(app.getString(R.string.str_no_region_library)));

        row(again.findViewById(R.id.recyclerview), 0).performClick(); // "my libraries", none saved
        Activity mine = follow(again);
        // The empty "my libraries" list uses its own message, not the region one.
        assertTrue(screenText(mine).contains(app.getString(R.string.str_no_my_library)));
    }

    @Test
    public void searchFindsLibraryByName() throws Exception {
        Activity library = libraryList();
        library.findViewById(R.id.btn_search).performClick();
        Activity search = follow(library);
        // The search button opens the search screen, whose field and result list are used below.
        assertEquals(ActivitySearchLibrary.class, search.getClass());
        EditText field = search.findViewById(R.id.edit);
        RecyclerView results = search.findViewById(R.id.rv_searchview);

        // Setting the text starts the search. "harbor" in lower case must still match the
        // capitalised name, and the result arrives later, so the test waits for exactly one row.
        field.setText("harbor");
        waitUntil("the search result", () -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1);
        assertTrue(screenText(search).contains("Harbor Town Library"));
        row(results, 0).performClick();
        Intent login = shadowOf(search).getNextStartedActivity();
        // A search result leads to the same login flow as the region list, here for bpId 201.
        assertTrue(login.getStringExtra("args_url").contains("login_frm.htm?bpId=201&"));
        assertEquals("pa201harbor", WebUtils.getBufferFile().getpaId());

        // A query that matches nothing hides the list (GONE) and shows search_no_data with the
        // no-result text.
        field.setText("zzz");
        waitUntil("the empty result", () -> results.getAdapter().getItemCount() == 0
                && search.findViewById(R.id.search_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.getVisibility());
        assertTrue(screenText(search).contains(app.getString(R.string.str_search_no_result)));
    }

    /** The delete icon in "my libraries" asks, then removes the saved login; the emptied list closes. */
    @Test
    public void deleteSavedLibrary() {
        // Writes one saved login straight to Realm, so region code 0 ("my libraries") has one row
        // without a pass through the login page.
        DBConnectModule.saveLoginDB(app, new DBLibraryLoginInfo(USER_ID, USER_PW, BP_ID, "Riverside Public Library", PA_ID, 1, "login", null, true, false, true));
        Activity mine = launch(ActivityLibraryDetailList.class, new Intent(app, ActivityLibraryDetailList.class).putExtra("args_region_code", 0));
        // In the "my libraries" list, a row's favourite icon is its delete control.
        row(mine.findViewById(R.id.listview), 0).findViewById(R.id.favorite).performClick();
        DialogCommon ask = (DialogCommon) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.str_delete_my_library), ask.getMessage());
        // Confirming removes the login from Realm; the list is then empty, so the screen finishes
        // itself.
        ask.getBtnPositive().performClick();
        assertEquals(0, Realm.getDefaultInstance().where(DBLibraryLoginInfo.class).findAll().size());
        assertTrue(mine.isFinishing());
    }
}
