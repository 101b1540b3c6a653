/*
 * Exercises wish books: titles members can ask their library to buy, browsed and requested against
 * the server. The static helpers are shared. openWishHome walks from the home to ActivityHopeMain,
 * categoryGrid waits for the category grid, and request opens a book detail in wish mode and taps
 * request. openWishes reads a user's requests straight from the server, and counters reads the
 * three counters of the my-requests screen. Every test calls signIn first, since the server
 * answers per library (paId) and user. Expected counts and titles follow from the server's seeded
 * data and from requests made earlier in the same test.
 */
package com.app.audiobook.startup.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.app.audiobook.startup.AppTestBase;
import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.hope.ActivityHopeCategory;
import com.app.audiobook.startup.activity.hope.ActivityHopeMain;
import com.app.audiobook.startup.activity.hope.ActivitySelectCategory;
import com.app.audiobook.startup.activity.main.ActivityBookDetail;
import com.app.audiobook.startup.activity.mylibrary.ActivityShowComment;
import com.app.audiobook.startup.activity.mylibrary.ActivityWishBookList;
import com.app.audiobook.startup.dialog.DialogCommon;
import com.app.audiobook.startup.entry.submain.BeanCategoryProductsList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Wish books: browse and request them, and my wish requests. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class WishTest extends AppTestBase {

    /** The wish home, opened from the home's wish section. */
    static Activity openWishHome() throws Exception {
        Activity home = openHome();
        RecyclerView rows = home.findViewById(R.id.rv_recyclerview);
        // The wish section is the third row of the home list, so the adapter must hold at least
        // three rows before row 2 can be reached.
        waitUntil("the home's wish section", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 3);
        // Tapping the section's title, not a book in it, opens the wish home.
        row(rows, 2).findViewById(R.id.panel_title).performClick();
        Activity hope = follow(home);
        assertEquals(ActivityHopeMain.class, hope.getClass());
        return hope;
    }

    /** The wish home's category grid, once filled from the server. */
    static RecyclerView categoryGrid(Activity hope, int count) {
        // The grid is nested: row 1 of the wish home's list holds its own RecyclerView under the
        // same id, found inside that row.
        RecyclerView grid = row(hope.findViewById(R.id.rv_recyclerview), 1).findViewById(R.id.rv_recyclerview);
        // The count must match exactly, so a caller passes the full number it expects, e.g. 6 for
        // All plus five categories.
        waitUntil("the wish categories", () -> grid.getAdapter().getItemCount() == count);
        return grid;
    }

    /** Opens a wish book's detail as the wish pages do and taps "request"; returns the screen. */
    static Activity request(int prodId) {
        // The extras mark the detail as a wish book to be fetched from the server, as the wish
        // pages send it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ActivityBookDetail.class)
                .putExtra("args_prod_id", prodId).putExtra("args_wish_book", true).putExtra("args_need_to_connect_server", true);
        Activity detail = launch(ActivityBookDetail.class, intent);
        // The toast count is taken before the tap, so the wait below ends only on the answer to
        // this request, even when its text repeats an earlier toast.
        int toasts = ShadowToast.shownToastCount();
        detail.findViewById(R.id.request_book).performClick();
        // Most answers come as a toast, but the over-limit answer shows on screen instead, so the
        // wait also ends when "limit" appears in the screen text.
        waitUntil("the answer to the request", () -> ShadowToast.shownToastCount() > toasts || screenText(detail).contains("limit"));   // 2017: a snack bar
        return detail;
    }

    static String openWishes(String paId, String userId) throws Exception {
        // Returns the server's raw reply for the user's requests with statusCd=1; the tests only
        // search it for a title, e.g. to see a cancelled or refused request absent.
        return serverGet("user/wish/list.json?paId=" + paId + "&userId=" + userId + "&statusCd=1");
    }

    @Test
    public void browseWishBooksAndRequestOne() throws Exception {
        signIn();
        Activity hope = openWishHome();
        RecyclerView grid = categoryGrid(hope, 6);   // All + the displayed depth-1 categories (not Archive)
        // The categories appear in server order, one per line of the screen text.
        assertTrue(screenText(hope).contains("All\nFiction\nHumanities\nSelf-help\nChildren\nPoetry"));
        // Row 0 is All, so row 1 is the first real category.
        row(grid, 1).findViewById(R.id.category_layout).performClick();   // Fiction
        Activity category = follow(hope);
        assertEquals(ActivityHopeCategory.class, category.getClass());
        waitUntil("the category's wish books", () -> screenText(category).contains("Wind over Pines"));
        assertTrue(screenText(category).contains("Fiction\nClassics\nMystery"));   // its tabs
        assertFalse(screenText(category).contains("Lost Harbor Songs"));   // discontinued: not listed

        // recommended: on-sale wish books the library lacks, its members' most requested first
        ViewPager recommended = row(hope.findViewById(R.id.rv_recyclerview), 0).findViewById(R.id.vp_viewpager);
        waitUntil("the recommended books", () -> recommended.getAdapter() != null && recommended.getAdapter().getCount() == 6);   // a page of 6
        // Moving to item 3 makes the pager lay out pages around it; the loop below then searches
        // whichever children exist for book 5001's cover.
        recommended.setCurrentItem(3);
        // A one-element array lets the lambda hand the found view out.
        View[] cover = new View[1];
        waitUntil("the recommended cover of 5001", () -> {
            for (int i = 0; i < recommended.getChildCount(); i++) {
                View v = recommended.getChildAt(i).findViewById(R.id.iv_book_cover);
                // Each cover carries its BeanCategoryProductsList as the view tag, which gives the
                // book id without relying on page order.
                if (((BeanCategoryProductsList) v.getTag()).getPdId() == 5001)
                    cover[0] = v;
            }
            return cover[0] != null;
        });
        cover[0].performClick();
        Activity detail = follow(hope);
        assertEquals(ActivityBookDetail.class, detail.getClass());
        waitUntil("the wish book's detail", () -> screenText(detail).contains("Wind over Pines"));
        detail.findViewById(R.id.request_book).performClick();
        // After the success toast, the request is also checked on the server by title.
        waitUntil("the request's answer", () -> "The book has been requested.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(openWishes(PA_ID, USER_ID).contains("Wind over Pines"));
    }

    @Test
    public void requestAnsweredByServerCode() throws Exception {
        signIn();
        // The same book twice: the first request succeeds and the second is refused as already
        // requested.
        request(5001);
        assertEquals("The book has been requested.", ShadowToast.getTextOfLatestToast());
        request(5001);
        assertEquals("This book has already been requested.", ShadowToast.getTextOfLatestToast());   // 2005
        request(5005);
        assertEquals("This book cannot be requested.", ShadowToast.getTextOfLatestToast());   // 2007 discontinued
        // 5001, 5002 and 5006 make three open requests (5005 was refused and does not count), so
        // the next one, 5003, meets the limit of 3.
        request(5002);
        request(5006);
        Activity overLimit = request(5003);   // 2017: 3 open requests is Riverside's limit
        assertTrue(screenText(overLimit).contains("You have reached the request limit."));
        // The refused request must not reach the server's list.
        assertFalse(openWishes(PA_ID, USER_ID).contains("Rain Drum"));

        // Switches to a second library and user, whose requests the server refuses for the whole
        // library.
        signIn("pa102hillside", "102", "Hillside Municipal Library", "hill01", "hill2024", 2, false);
        request(5001);   // 2018: Hillside takes no wish requests
        assertEquals("This library does not take wish book requests.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownWishBookLeavesItsButtonsIdle() {
        signIn();
        // 5999 is a book the server does not know, so loading the detail ends in the
        // network-service alert toast.
        Activity detail = launch(ActivityBookDetail.class, new Intent(ApplicationProvider.getApplicationContext(), ActivityBookDetail.class)
                .putExtra("args_prod_id", 5999).putExtra("args_wish_book", true).putExtra("args_need_to_connect_server", true));
        waitUntil("the refusal", () -> detail.getString(R.string.alert_network_service).equals(ShadowToast.getTextOfLatestToast()));
        // With no book loaded, the play and image buttons do nothing: neither tap starts an
        // activity.
        detail.findViewById(R.id.btn_big_play).performClick();
        detail.findViewById(R.id.btn_detail_image).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void wishCategoryPagesAndCategoryPicker() throws Exception {
        signIn();
        Activity hope = openWishHome();
        row(categoryGrid(hope, 6), 0).findViewById(R.id.category_layout).performClick();   // All: 15 wish books, 14 on sale
        Activity category = follow(hope);
        waitUntil("the first page", () -> screenText(category).contains("Wind over Pines"));
        RecyclerView list = category.findViewById(R.id.rv_recyclerview);
        waitUntil("the first page's rows", () -> list.getAdapter().getItemCount() == 10);   // 9 on sale + the "more" row
        // Almanac Volume VIII is on page 2, so it is absent until that page loads.
        assertFalse(screenText(category).contains("Almanac Volume VIII"));
        row(list, 9);   // scrolling to the "more" row loads page 2
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 14);   // 9 + 5, no "more" row
        // Scrolls to the last row so its title is bound and shows in the screen text.
        row(list, 13);
        assertTrue(screenText(category).contains("Almanac Volume VIII"));

        category.findViewById(R.id.btn_select_category).performClick();
        // The picker is started for a result. The test launches it itself from the captured intent
        // and later hands its result back by hand, since Robolectric does not route results
        // between these activities.
        Intent pick = shadowOf(category).getNextStartedActivityForResult().intent;
        Activity picker = launch(ActivitySelectCategory.class, pick);
        row(picker.findViewById(R.id.rv_recyclerview), 4).findViewById(R.id.category_layout).performClick();   // Children
        assertTrue(picker.isFinishing());
        // receiveResult feeds the picker's result code and intent to the category screen as its
        // activity result.
        shadowOf(category).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Children's list shows Rain Drum and no longer Wind over Pines, the Fiction book from the
        // first list.
        waitUntil("the chosen category", () -> screenText(category).contains("Rain Drum"));
        assertFalse(screenText(category).contains("Wind over Pines"));
    }

    @Test
    public void myWishRequestsCancelAndRejectionComment() throws Exception {
        signIn();
        // Requests book 5001 directly on the server, so the list already holds an open request
        // before the screen opens.
        serverGet("user/wish/request.json?paId=" + PA_ID + "&userId=" + USER_ID + "&prodId=5001");
        Activity home = openHome();
        home.findViewById(R.id.btn_menu).performClick();
        Activity menu = follow(home);
        row(menu.findViewById(R.id.rv_recyclerview), 3).findViewById(R.id.listitem_library).performClick();   // "Wish book requests"
        Activity wishes = follow(menu);
        assertEquals(ActivityWishBookList.class, wishes.getClass());
        RecyclerView list = wishes.findViewById(R.id.rv_recyclerview);
        // Three rows: the request just made plus the seeded ones, among them the rejected Rain
        // Drum in row 1.
        waitUntil("my wish requests", () -> list.getAdapter().getItemCount() == 3);
        assertTrue(screenText(wishes).contains("Wind over Pines"));
        assertEquals("2 1 3", counters(wishes));   // may still request, requested, limit

        // btn_rejected acts by the row's status: on a rejected row it opens the comment, on an
        // open row it asks to cancel.
        row(list, 1).findViewById(R.id.btn_rejected).performClick();   // Rain Drum, rejected
        // The comment screen starts only after a delay, so the test waits for a started activity
        // before following it.
        waitUntil("the rejection's comment", () -> shadowOf(wishes).peekNextStartedActivity() != null);
        Activity comment = follow(wishes);
        assertEquals(ActivityShowComment.class, comment.getClass());
        assertTrue(screenText(comment).contains("The publisher does not license this title to libraries."));

        row(list, 0).findViewById(R.id.btn_rejected).performClick();   // Wind over Pines, open: cancel
        DialogCommon confirm = (DialogCommon) ShadowDialog.getLatestDialog();
        assertEquals("Cancel this request?", confirm.getMessage());
        confirm.getBtnPositive().performClick();
        waitUntil("the list without the cancelled request", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("The request has been cancelled.", ShadowToast.getTextOfLatestToast());
        // With the only open request cancelled, available is back to 3 and requested to 0; the
        // limit stays 3.
        assertEquals("3 0 3", counters(wishes));
        assertFalse(openWishes(PA_ID, USER_ID).contains("Wind over Pines"));
    }

    @Test
    public void myWishRequestsPage() throws Exception {
        // This library's user has 21 requests, one more than a page of 20.
        signIn("pa201harbor", "201", "Harbor Town Library", "harbor9", "bay9tide", 3, true);
        Activity wishes = launch(ActivityWishBookList.class, new Intent(ApplicationProvider.getApplicationContext(), ActivityWishBookList.class));
        RecyclerView list = wishes.findViewById(R.id.rv_recyclerview);
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 21);   // 20 + the "more" row
        assertTrue(screenText(wishes).contains("21 requests in total"));
        androidx.core.widget.NestedScrollView scroll = wishes.findViewById(R.id.sv_scrollview);
        // scrolled to the bottom; the draw pass that would report the scroll is played here
        scroll.scrollTo(0, scroll.getChildAt(0).getBottom() - scroll.getHeight());
        // dispatchOnScrollChanged is not public, hence reflection and setAccessible; invoking it
        // tells the screen's scroll listeners that the view moved, which loads page 2.
        java.lang.reflect.Method scrolled = android.view.ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        scrolled.setAccessible(true);
        scrolled.invoke(scroll.getViewTreeObserver());
        waitUntil("the second page", () -> screenText(wishes).contains("Almanac Volume VIII"));
        // Still 21 rows: 20 plus the one from page 2, with the "more" row gone.
        assertEquals(21, list.getAdapter().getItemCount());   // the "more" row is gone
    }

    /**
     * Joins the three counter texts with spaces, e.g. "2 1 3", so one assertion checks all three.
     */
    static String counters(Activity wishes) {
        return ((android.widget.TextView) wishes.findViewById(R.id.tv_available_count)).getText() + " "
                + ((android.widget.TextView) wishes.findViewById(R.id.tv_request_count)).getText() + " "
                + ((android.widget.TextView) wishes.findViewById(R.id.tv_total_count)).getText();
    }
}
