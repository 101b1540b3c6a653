/*
 * Checks the category, search and wish-search screens against the server's own list responses. It
 * covers first pages of 10, a second page loaded when the end is reached, and the lists after a
 * new sort order is picked. Expected titles are fetched with serverGet using the same path,
 * library and user as the screen, so the tests follow whatever the server returns. setUp makes the
 * player service unbindable and signs in before each test. Sort orders are picked by launching the
 * order screen from the intent the browsing screen started, then feeding its result back by hand.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.app.audiobook.startup.AppTestBase;
import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.hope.ActivityHopeMain;
import com.app.audiobook.startup.activity.main.ActivityLibrarySearch;
import com.app.audiobook.startup.activity.main.ActivityLibrarySubCategory;
import com.app.audiobook.startup.activity.setting.ActivityOrderBy;
import com.app.audiobook.startup.base.object.BaseRecyclerViewAdapter;
import com.app.audiobook.startup.entry.submain.BeanCategoryProductsList;
import com.app.audiobook.startup.fragment.main.FragmentCategorySubMain;
import com.app.audiobook.startup.service.ServiceMusicPlayer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Browse a category, search books and the wish catalogue, with paging and sort orders. */
public class BrowseTest extends AppTestBase {

    /**
     * The index is the row on the order screen: row 1 picks SR016 and row 2 picks SR015. SR014 is
     * the order the screens load with.
     */
    private static final String[] ORDERS = {"SR014", "SR016", "SR015"}; // latest, most listened, title
    private final Context app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        shadowOf((Application) app).declareComponentUnbindable(new ComponentName(app, ServiceMusicPlayer.class));
        signIn();
    }

    /** The titles the server lists on a page (path with query, without paging). */
    private static List<String> serverTitles(String pathAndQuery, int page) throws Exception {
        // Paging is appended here at 10 per page, the screens' page size. For example, page 2 of
        // an 11-title list returns one title.
        JsonArray list = JsonParser.parseString(serverGet(pathAndQuery + "&paId=" + PA_ID + "&userId=" + USER_ID + "&cntPerPg=10&pgNo=" + page))
                .getAsJsonObject().getAsJsonObject("result").getAsJsonObject("products").getAsJsonArray("list");
        List<String> titles = new ArrayList<>();
        for (JsonElement e : list)
            titles.add(e.getAsJsonObject().get("prodNm").getAsString());
        return titles;
    }

    /** The titles of the rows a list holds. */
    private static List<String> titles(RecyclerView list) {
        BaseRecyclerViewAdapter<?> adapter = (BaseRecyclerViewAdapter<?>) list.getAdapter();
        List<String> titles = new ArrayList<>();
        // adapter.size() counts data rows only, so the footer that getItemCount includes is left
        // out.
        for (int i = 0; i < adapter.size(); i++)
            titles.add(((BeanCategoryProductsList) adapter.get(i)).getProdNm());
        return titles;
    }

    /** Picks a sort order on the order screen the given one opened, and hands the result back. */
    private static void pickOrder(Activity from, int order) {
        // The order screen is never started for real. Its intent is taken from the caller's
        // started-activity queue and launched by hand.
        Intent asked = shadowOf(from).getNextStartedActivity();
        assertEquals(ActivityOrderBy.class.getName(), asked.getComponent().getClassName());
        Activity orderBy = launch(ActivityOrderBy.class, asked);
        row(orderBy.findViewById(R.id.rv_recyclerview), order).performClick();
        // Clicking a row must finish the order screen. Its result code and intent are then
        // delivered to the caller, as onActivityResult would deliver them.
        assertTrue(orderBy.isFinishing());
        shadowOf(from).receiveResult(asked, shadowOf(orderBy).getResultCode(), shadowOf(orderBy).getResultIntent());
    }

    static RecyclerView shownPage(Activity sub) {
        // Each pager page is a fragment, and the shown one is the fragment whose position argument
        // equals the pager's current item.
        int current = ((ViewPager) sub.findViewById(R.id.vp_categoryviewpager)).getCurrentItem();
        for (Fragment f : ((FragmentActivity) sub).getSupportFragmentManager().getFragments())
            if (f instanceof FragmentCategorySubMain && f.getArguments().getInt(FragmentCategorySubMain.args_category_position) == current)
                return f.getView().findViewById(R.id.rv_recyclerview);
        // No matching fragment means the current page has not been created yet.
        throw new AssertionError("no page " + current);
    }

    @Test
    public void browseCategoryPagesAndSorts() throws Exception {
        Activity home = openHome();
        RecyclerView homeList = home.findViewById(R.id.rv_recyclerview);
        // Row 3 of the home list holds the category grid, and five entries mean it has loaded.
        waitUntil("the categories", () -> {
            RecyclerView grid = row(homeList, 3).findViewById(R.id.rv_recyclerview);
            return grid.getAdapter().getItemCount() == 5;
        });
        RecyclerView grid = row(homeList, 3).findViewById(R.id.rv_recyclerview);
        row(grid, 0).findViewById(R.id.category_layout).performClick(); // "All (11)"
        Activity sub = follow(home);
        assertEquals(ActivityLibrarySubCategory.class, sub.getClass());
        // The sub-category screen labels its tabs with counts, such as Fiction(5).
        assertTrue(screenText(sub).contains("Fiction(5)"));

        RecyclerView page = shownPage(sub);
        TextView counter = sub.findViewById(R.id.tv_search_counter);
        waitUntil("page 1", () -> titles(page).size() == 10);
        assertEquals(serverTitles("category/product/list.json?catId=100000000&order=SR014", 1), titles(page));
        // The counter reads shown of total: "10 of 11" after page 1, and "11 of 11" after page 2.
        assertEquals("10 of 11", counter.getText().toString());
        // These 11 items are the 10 titles plus the footer.
        assertEquals(11, page.getAdapter().getItemCount()); // the "more" footer

        row(page, 10); // scrolled to the end
        waitUntil("page 2", () -> titles(page).size() == 11);
        // Page 2 holds only the 11th title, which is compared with the server's second page.
        assertEquals(serverTitles("category/product/list.json?catId=100000000&order=SR014", 2), titles(page).subList(10, 11));
        assertEquals("11 of 11", counter.getText().toString());

        // Orders 1 and 2 are picked in turn, and each pick reloads page 1 in that order. The loop
        // ends on title order, hence the abc label checked afterwards.
        for (int order = 1; order <= 2; order++) {
            sub.findViewById(R.id.order_button).performClick();
            pickOrder(sub, order);
            // The expected list is fetched before polling, so each poll only compares the screen's
            // titles.
            List<String> expected = serverTitles("category/product/list.json?catId=100000000&order=" + ORDERS[order], 1);
            waitUntil("order " + ORDERS[order], () -> titles(page).equals(expected));
        }
        assertEquals(app.getString(R.string.str_orderby_abc), ((TextView) sub.findViewById(R.id.tv_orderby)).getText().toString());
    }

    @Test
    public void searchBooksPagesAndSorts() throws Exception {
        Activity home = openHome();
        home.findViewById(R.id.btn_search).performClick();
        Activity search = follow(home);
        assertEquals(ActivityLibrarySearch.class, search.getClass());
        RecyclerView results = search.findViewById(R.id.rv_searchview);
        EditText field = search.findViewById(R.id.edit);

        field.setText("e");
        search.findViewById(R.id.btn_search).performClick();
        waitUntil("page 1", () -> titles(results).size() == 10);
        // catId=0 and SR014 are what a plain keyword search sends. The one-letter keyword matches
        // 11 books, enough for two pages.
        assertEquals(serverTitles("search/search.json?keyword=e&catId=0&order=SR014", 1), titles(results));
        assertEquals("10 of 11", ((TextView) search.findViewById(R.id.tv_search_counter)).getText().toString());
        row(results, 10);
        waitUntil("page 2", () -> titles(results).size() == 11);

        search.findViewById(R.id.order_button).performClick();
        // Row 2 of the order screen is title order, ORDERS[2].
        pickOrder(search, 2);
        List<String> byTitle = serverTitles("search/search.json?keyword=e&catId=0&order=SR015", 1);
        waitUntil("sorted by title", () -> titles(results).equals(byTitle));
    }

    /** An empty keyword is not searched; a keyword without hits shows the no-result view. */
    @Test
    public void searchRefusesEmptyKeywordAndSaysNoResult() throws Exception {
        Activity search = launch(ActivityLibrarySearch.class, new Intent(app, ActivityLibrarySearch.class));
        RecyclerView results = search.findViewById(R.id.rv_searchview);
        // With nothing typed no request goes out, so the no-data view is checked at once and the
        // counter stays invisible.
        search.findViewById(R.id.btn_search).performClick();
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_no_data).getVisibility());
        assertEquals(View.INVISIBLE, search.findViewById(R.id.tv_search_counter).getVisibility());

        ((EditText) search.findViewById(R.id.edit)).setText("zzzz");
        search.findViewById(R.id.btn_search).performClick();
        // This time the no-data view appears only after the server answers, hence the poll.
        waitUntil("the empty result", () -> search.findViewById(R.id.search_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, titles(results).size());
        assertTrue(screenText(search).contains(app.getString(R.string.str_search_no_result)));
    }

    @Test
    public void searchWishCatalogue() throws Exception {
        Activity hope = launch(ActivityHopeMain.class, new Intent(app, ActivityHopeMain.class));
        hope.findViewById(R.id.btn_search).performClick();
        Activity search = follow(hope);
        assertEquals(ActivityLibrarySearch.class, search.getClass());
        // The wish search hides the order label, and pressing its order button starts nothing.
        assertEquals(View.GONE, search.findViewById(R.id.tv_orderby).getVisibility());
        RecyclerView results = search.findViewById(R.id.rv_searchview);

        ((EditText) search.findViewById(R.id.edit)).setText("e");
        search.findViewById(R.id.btn_search).performClick();
        List<String> page1 = serverTitles("search/wish/search.json?keyword=e&catId=0&order=SR014", 1);
        List<String> page2 = serverTitles("search/wish/search.json?keyword=e&catId=0&order=SR014", 2);
        // The paging check needs the server to return a full first page and a non-empty second
        // page.
        assertTrue(page1.size() == 10 && page2.size() > 0);
        waitUntil("the wish results", () -> titles(results).equals(page1));
        row(results, 10);
        // Page 2's size comes from the server, so the expected total is 10 plus that size. The
        // appended rows must equal page 2 in order.
        waitUntil("page 2", () -> titles(results).size() == 10 + page2.size());
        assertEquals(page2, titles(results).subList(10, titles(results).size()));

        row(results, 0).findViewById(R.id.ll_recommend).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        // A wish result opens its detail with args_wish_book set. The intent is only inspected,
        // not launched.
        assertTrue(detail.getBooleanExtra("args_wish_book", false));
        search.findViewById(R.id.order_button).performClick();
        assertNull(shadowOf(search).getNextStartedActivity()); // no sort order for wish books
    }
}
