/*
 * Tests the "my library" menu and the loan history. openMenu opens the menu through the home's
 * menu button, and launchMenu launches it directly for the current login. menuItems joins the row
 * titles into one string, and started turns the next started intent into a class. The menu's items
 * and its password and settings controls follow the signed-in library's service type and wish-book
 * setting. The tests switch these with signIn and by saving logins to Realm before refreshing
 * AuthUtils. The history tests cover its rows, their buttons, and paging at ten rows with a
 * trailing "more" row.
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
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.app.audiobook.startup.AppTestBase;
import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.main.ActivityBookDetail;
import com.app.audiobook.startup.activity.mylibrary.ActivityChangePassword;
import com.app.audiobook.startup.activity.mylibrary.ActivityFavoriteList;
import com.app.audiobook.startup.activity.mylibrary.ActivitySettingMyLibrary;
import com.app.audiobook.startup.activity.mylibrary.ActivityUsage;
import com.app.audiobook.startup.activity.mylibrary.ActivityUsageUserData;
import com.app.audiobook.startup.activity.mylibrary.ActivityUserUsageList;
import com.app.audiobook.startup.activity.mylibrary.ActivityWishBookList;
import com.app.audiobook.startup.activity.setting.ActivityDownloadProduct;
import com.app.audiobook.startup.activity.setting.ActivityLibrary;
import com.app.audiobook.startup.activity.setting.ActivitySetting;
import com.app.audiobook.startup.dialog.DialogCommon;
import com.app.audiobook.startup.entry.database.DBLibraryLoginInfo;
import com.app.audiobook.startup.utils.AuthUtils;
import com.app.audiobook.startup.utils.DBConnectModule;
import com.app.audiobook.startup.utils.Favorites;
import com.app.audiobook.startup.utils.PlayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The "my library" menu, and the rental and listening history. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class MyLibraryTest extends AppTestBase {

    /**
     * Static, so the static helpers below can build intents with it.
     */
    static final Context ctx = ApplicationProvider.getApplicationContext();


    /**
     * Goes through the home's menu button, then checks that the started screen really is the menu.
     */
    static Activity openMenu() throws Exception {
        Activity home = openHome();
        home.findViewById(R.id.btn_menu).performClick();
        Activity menu = follow(home);
        assertEquals(ActivitySettingMyLibrary.class, menu.getClass());
        return menu;
    }

    /** The menu of the current login, opened as the home's menu button opens it. */
    static Activity launchMenu() {
        return launch(ActivitySettingMyLibrary.class, new Intent(ctx, ActivitySettingMyLibrary.class));
    }

    /**
     * Every title is followed by '|', so a whole menu is compared in one assert; rows A, B and C
     * give "A|B|C|", and an empty adapter gives "".
     */
    static String menuItems(Activity menu) {
        RecyclerView list = menu.findViewById(R.id.rv_recyclerview);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            sb.append(((TextView) row(list, i).findViewById(R.id.tv_list_title)).getText()).append('|');
        return sb.toString();
    }

    /**
     * Returns the row's listitem_library container, the view whose click opens the item's page.
     */
    static View menuItem(Activity menu, int position) {
        return row(menu.findViewById(R.id.rv_recyclerview), position).findViewById(R.id.listitem_library);
    }

    /**
     * Returns null when nothing was started. It takes the intent off the queue, so two calls in a
     * row see two different starts.
     */
    static Class<?> started(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }

    static View loanCount(Activity menu) {
        return menu.findViewById(R.id.tv_loan_count);
    }

    // ---- the "my library" menu ----

    @Test
    public void menuShowsLoansAndItsItems() throws Exception {
        signIn();
        Activity menu = openMenu();
        // The count comes from the server later; the view stays hidden until then.
        waitUntil("the loan count", () -> loanCount(menu).getVisibility() == View.VISIBLE);
        // One book is on loan, out of a limit of 3.
        assertEquals("On loan: 1 of 3", ((TextView) loanCount(menu)).getText().toString());
        assertTrue(screenText(menu).contains("Hello, reader1"));
        assertEquals("Downloads|Loan history|Favourites|Wish book requests|How to use|Personal data policy|", menuItems(menu));
    }

    @Test
    public void menuItemsFollowServiceTypeAndWishDisplay() throws Exception {
        // With the last signIn argument false, the menu has no wish-book item, while the
        // password-change row and settings stay visible.
        signIn("pa102hillside", "102", "Hillside Municipal Library", "hill01", "hill2024", 2, false);
        Activity hillside = launchMenu();
        assertEquals("Downloads|Loan history|Favourites|How to use|Personal data policy|", menuItems(hillside));
        assertEquals(View.VISIBLE, hillside.findViewById(R.id.ll_change_pw).getVisibility());
        assertEquals(View.VISIBLE, hillside.findViewById(R.id.btn_setting).getVisibility());
        // Hillside's own limit, 2, shows up in the count.
        waitUntil("Hillside's loans", () -> "On loan: 1 of 2".contentEquals(((TextView) loanCount(hillside)).getText()));

        // Harbor signs in through the mobile SSO: no password change here
        signIn("pa201harbor", "201", "Harbor Town Library", "harbor7", "sea7wave", 3, true);
        // The saved login is replaced by one whose tenth argument is true, and refreshUserInfo
        // runs before the menu opens. With this login the wish item returns and the password row
        // is INVISIBLE.
        DBConnectModule.saveLoginDB(ctx, new DBLibraryLoginInfo("harbor7", "sea7wave", "201", "Harbor Town Library",
                "pa201harbor", 3, "login", null, true, true, true));
        AuthUtils.getInstance().refreshUserInfo(ctx, null);
        Activity harbor = launchMenu();
        assertEquals("Downloads|Loan history|Favourites|Wish book requests|How to use|Personal data policy|", menuItems(harbor));
        assertEquals(View.INVISIBLE, harbor.findViewById(R.id.ll_change_pw).getVisibility());
        // performClick calls the handler even on an invisible view, so this proves the handler
        // itself starts nothing.
        harbor.findViewById(R.id.ll_change_pw).performClick();
        assertNull(shadowOf(harbor).getNextStartedActivity());

        // a library that shows no wish books
        signIn(PA_ID, BP_ID, "Riverside Public Library", USER_ID, USER_PW, 1, false);
        // The same library signed in with the last argument false drops the wish item again.
        assertEquals("Downloads|Loan history|Favourites|How to use|Personal data policy|", menuItems(launchMenu()));

        // service type 4: history and help only, no settings, no password change
        signIn(PA_ID, BP_ID, "Riverside Public Library", USER_ID, USER_PW, 4, true);
        AuthUtils.getInstance().refreshUserInfo(ctx, null);   // the same library's login, saved again
        Activity type4 = launchMenu();
        // Service type 4 leaves only the history and the two help pages; settings and the password
        // change are hidden.
        assertEquals("Loan history|How to use|Personal data policy|", menuItems(type4));
        assertEquals(View.INVISIBLE, type4.findViewById(R.id.btn_setting).getVisibility());
        assertEquals(View.INVISIBLE, type4.findViewById(R.id.ll_change_pw).getVisibility());
        // Clicking layout_right starts nothing for service type 4.
        type4.findViewById(R.id.layout_right).performClick();
        assertNull(shadowOf(type4).getNextStartedActivity());
    }

    @Test
    public void menuEntriesOpenTheirPages() throws Exception {
        signIn();
        Activity menu = launchMenu();
        // The classes follow the order of the first six menu rows, from Downloads to Personal data
        // policy; started takes each intent as it is checked.
        Class<?>[] pages = {ActivityDownloadProduct.class, ActivityUserUsageList.class, ActivityFavoriteList.class,
                ActivityWishBookList.class, ActivityUsage.class, ActivityUsageUserData.class};
        for (int i = 0; i < pages.length; i++) {
            menuItem(menu, i).performClick();
            assertEquals(pages[i], started(menu));
        }
        menu.findViewById(R.id.btn_setting).performClick();
        assertEquals(ActivitySetting.class, started(menu));
        menu.findViewById(R.id.ll_change_pw).performClick();
        assertEquals(ActivityChangePassword.class, started(menu));

        menu.findViewById(R.id.tv_help_mail).performClick();
        // The help mail goes out through a chooser; the mail intent itself is wrapped in its
        // EXTRA_INTENT, and the test checks its first recipient.
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("help@audiobook-service.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // Changing library reopens the list with auto-login off, a back button, and the current
        // paId as the last logged-in one; the menu finishes itself.
        menu.findViewById(R.id.ll_change_library).performClick();
        Intent library = shadowOf(menu).getNextStartedActivity();
        assertEquals(ActivityLibrary.class.getName(), library.getComponent().getClassName());
        assertFalse(library.getBooleanExtra("args_auto_login", true));
        assertTrue(library.getBooleanExtra("args_back_button_on", false));
        assertEquals(PA_ID, library.getStringExtra("args_last_logined_paid"));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void loanCountNotShownWhenTheServerRefuses() {
        signIn();
        // the library no longer knows the member the saved login names
        DBConnectModule.saveLoginDB(ctx, new DBLibraryLoginInfo("gone1", "x", BP_ID, "Riverside Public Library",
                PA_ID, 1, "login", null, true, false, true));
        // The valid login is overwritten by one the server refuses, and refreshUserInfo runs
        // before the menu is launched.
        AuthUtils.getInstance().refreshUserInfo(ctx, null);
        Activity menu = launchMenu();
        waitUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        // The refusal is shown as the generic no-response toast, not the server's message, and the
        // loan count stays GONE.
        assertEquals("The server did not respond. Try again later.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, loanCount(menu).getVisibility());
    }

    // ---- rental and listening history ----

    @Test
    public void loanHistoryListsRentals() throws Exception {
        signIn();
        Activity menu = openMenu();
        // Row 1 is Loan history.
        menuItem(menu, 1).performClick();
        Activity history = follow(menu);
        RecyclerView list = history.findViewById(R.id.rv_recyclerview);
        // The signed-in user has two rentals; the rows come from the server, so the test waits for
        // both.
        waitUntil("the history", () -> list.getAdapter().getItemCount() == 2);
        String text = screenText(history);
        // The title carries the total in parentheses.
        assertTrue(text, text.contains("Loan history (2)\n"));
        assertTrue(text, text.contains("Quiet Mornings\nDana Brook"));
        // The newest rental is still downloaded; the older one, row 1, is returned.
        assertEquals("Downloaded", ((TextView) row(list, 0).findViewById(R.id.tv_product_type)).getText().toString());
        assertTrue(screenText(history).contains("Letters from the Valley"));
        assertEquals("Returned", ((TextView) row(list, 1).findViewById(R.id.tv_product_type)).getText().toString());
    }

    @Test
    public void loanHistoryRowButtons() throws Exception {
        // Set up before signing in, for the play step at the end.
        FavoritesTest.allowPlaying();
        signIn();
        Activity history = launch(ActivityUserUsageList.class, new Intent(ctx, ActivityUserUsageList.class));
        RecyclerView list = history.findViewById(R.id.rv_recyclerview);
        waitUntil("the history", () -> list.getAdapter().getItemCount() == 2);

        row(list, 0).findViewById(R.id.ll_recommend).performClick();
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(ActivityBookDetail.class.getName(), detail.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing product id would fail here instead of passing.
        assertEquals(1004, detail.getIntExtra("args_prod_id", 0));

        row(list, 0).findViewById(R.id.btn_favorite).performClick();
        // The favourite is checked first in the Favorites singleton, then in the row's heart,
        // whose drawable must switch to icon_favorite.
        waitUntil("the favourite", () -> Favorites.getInstance().hasFavoritesProduct(1004));
        waitUntil("the filled heart", () -> shadowOf(((android.widget.ImageView) row(list, 0).findViewById(R.id.iv_favorite))
                .getDrawable()).getCreatedFromResId() == R.drawable.icon_favorite);

        row(list, 0).findViewById(R.id.btn_down).performClick();   // 1004 is on loan already
        // The download answer comes as a DialogCommon, so the wait is on that dialog type.
        waitUntil("the answer", () -> ShadowDialog.getLatestDialog() instanceof DialogCommon);
        assertEquals("This book is already downloaded.", ((DialogCommon) ShadowDialog.getLatestDialog()).getMessage());

        row(list, 0).findViewById(R.id.btn_play).performClick();
        // Playback is proven by both PlayList's current book (1004) and the player's state.
        waitUntil("the book playing", () -> PlayList.getInstance(ctx).getMusic() != null && PlayList.getInstance(ctx).getMusic().getProdId() == 1004
                && com.app.audiobook.startup.player.PlayerCenter.isPlaying(ctx));
    }

    @Test
    public void loanHistoryPagesAndListens() throws Exception {
        signIn();
        // nine books streamed (on another device) after the two rentals
        for (int pdId : new int[]{1001, 1002, 1003, 1005, 1006, 1008, 1009, 1010, 1012})
            serverGet("player/m3u8.json?paId=" + PA_ID + "&userId=" + USER_ID + "&prodId=" + pdId + "&clipId=" + (pdId * 100 + 1) + "&download=false");
        Activity history = launch(ActivityUserUsageList.class, new Intent(ctx, ActivityUserUsageList.class));
        RecyclerView list = history.findViewById(R.id.rv_recyclerview);
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 11);   // 10 + the "more" row
        // The title counts all 11 entries, nine streams plus two rentals, not only the rows shown.
        assertTrue(screenText(history).contains("Loan history (11)"));
        // Newest first: row 0 is one of the streams.
        assertEquals("Streamed", ((TextView) row(list, 0).findViewById(R.id.tv_product_type)).getText().toString());
        row(list, 10);   // scrolling to the "more" row loads page 2
        // Page 2 adds one book and drops the "more" row, so the count stays 11; only the view type
        // of row 10 tells the pages apart.
        waitUntil("the second page", () -> list.getAdapter().getItemViewType(10) == 0);   // a book, no more "more" row
        assertEquals(11, list.getAdapter().getItemCount());
        // The oldest entry, now last, is the returned rental.
        assertEquals("Letters from the Valley", ((TextView) row(list, 10).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Returned", ((TextView) row(list, 10).findViewById(R.id.tv_product_type)).getText().toString());
    }
}
