/*
 * Opens book detail screens, either from a cover on the home screen or launched directly with a
 * product id. The tests compare what a screen shows with the server's JSON responses, or with a
 * second library's 12-chapter book. setUp makes the player service unbindable, so the screens
 * start without a bound service. Helpers wait for the tab bar, switch to the contents page and
 * read chapter titles out of its adapter, so assertions compare plain lists of strings.
 */
package com.app.audiobook.startup.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.app.audiobook.startup.AppTestBase;
import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.main.ActivityBookDetail;
import com.app.audiobook.startup.activity.main.ActivityDetailImage;
import com.app.audiobook.startup.base.object.BaseRecyclerViewAdapter;
import com.app.audiobook.startup.dialog.DialogLoadingProgress;
import com.app.audiobook.startup.entry.audioBookDetail.BeanAudioBookDetailIxs;
import com.app.audiobook.startup.service.ServiceMusicPlayer;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Book detail with its tabs (about, contents with paging and order) and the cover screen.
 * Native graphics: the cover view draws the decoded (RGB 565) bitmap on a canvas, which Robolectric's legacy graphics cannot.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookDetailTest extends AppTestBase {

    private final Context app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        shadowOf((Application) app).declareComponentUnbindable(new ComponentName(app, ServiceMusicPlayer.class));
    }

    private static void waitForTabs(Activity detail) {
        TabLayout tabs = detail.findViewById(R.id.tab_layout);
        // Two tabs appearing is the sign that the detail has loaded and the screen has built its
        // pages.
        waitUntil("the tabs", () -> tabs.getTabCount() == 2);
    }

    /** Opens the contents tab and returns its list. */
    private static RecyclerView contents(Activity detail) {
        ((TabLayout) detail.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Selecting tab 1 must move the pager to page 1. The list is then taken from the pager's
        // child at index 1.
        ViewPager pager = detail.findViewById(R.id.vp_viewpager);
        assertEquals(1, pager.getCurrentItem());
        return pager.getChildAt(1).findViewById(R.id.rv_recyclerview);
    }

    private static List<String> chapters(RecyclerView list) {
        BaseRecyclerViewAdapter<?> adapter = (BaseRecyclerViewAdapter<?>) list.getAdapter();
        List<String> titles = new ArrayList<>();
        // A null adapter yields an empty list instead of failing, so waitUntil can poll before the
        // list is set up.
        for (int i = 0; adapter != null && i < adapter.size(); i++)
            titles.add(((BeanAudioBookDetailIxs) adapter.get(i)).getIxDesc());
        return titles;
    }

    @Test
    public void detailFromHomeWithTabsAndCover() throws Exception {
        signIn();
        Activity home = openHome();
        RecyclerView homeList = home.findViewById(R.id.rv_recyclerview);
        // Row 0 of the home list holds the new-releases pager. The test waits until it has cover
        // pages before clicking the first one.
        waitUntil("the new releases", () -> ((ViewPager) row(homeList, 0).findViewById(R.id.vp_viewpager)).getChildCount() > 0);
        ViewPager covers = row(homeList, 0).findViewById(R.id.vp_viewpager);
        covers.getChildAt(0).findViewById(R.id.iv_book_cover).performClick();
        Activity detail = follow(home);
        assertEquals(ActivityBookDetail.class, detail.getClass());
        // The product id comes from the started intent, so the expected data follow whichever book
        // came first in the new releases.
        int prodId = detail.getIntent().getIntExtra(ActivityBookDetail.args_prod_id, 0);
        waitForTabs(detail);
        // The expected values come from the same endpoints the screen calls, with the same library
        // and user.
        JsonObject shown = JsonParser.parseString(serverGet("product/detail.json?paId=" + PA_ID + "&userId=" + USER_ID + "&prodId=" + prodId))
                .getAsJsonObject().getAsJsonObject("result");
        // Page 1 with 10 per page in order IX000001 is what the contents tab loads first.
        JsonArray index = JsonParser.parseString(serverGet("product/ix/list.json?paId=" + PA_ID + "&userId=" + USER_ID + "&prodId=" + prodId
                + "&bookmark=false&cntPerPg=10&pgNo=1&order=IX000001")).getAsJsonObject().getAsJsonObject("result").getAsJsonArray("list");

        TabLayout tabs = detail.findViewById(R.id.tab_layout);
        assertEquals(app.getString(R.string.str_tab_work_information), tabs.getTabAt(0).getText().toString());
        assertEquals(app.getString(R.string.str_tab_context_list), tabs.getTabAt(1).getText().toString());
        String about = screenText(detail);
        // The about tab must show the title, the author, and the rental count formatted into its
        // string resource.
        assertTrue(about, about.contains(shown.getAsJsonObject("product").get("prodNm").getAsString())
                && about.contains(shown.getAsJsonObject("bb").get("author").getAsString())
                && about.contains(String.format(app.getString(R.string.str_new_detail_rental_count), shown.get("availableRentalQuantity").getAsInt())));

        RecyclerView chapters = contents(detail);
        waitUntil("the chapters", () -> chapters(chapters).size() == index.size());
        assertEquals(index.get(0).getAsJsonObject().get("ixDesc").getAsString(), chapters(chapters).get(0));
        // The count label wraps the chapter total in parentheses. For example, 3 chapters give
        // "(3)".
        assertEquals("(" + index.size() + ")", ((TextView) detail.findViewById(R.id.tv_all_count)).getText().toString());

        detail.findViewById(R.id.btn_detail_image).performClick();
        Intent coverIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityDetailImage.class.getName(), coverIntent.getComponent().getClassName());
        assertTrue(coverIntent.getStringExtra("detail_cover_url").contains("/media/cover/" + prodId));
        Activity cover = launch(ActivityDetailImage.class, coverIntent);
        ImageView image = cover.findViewById(R.id.iv_big_cover);
        // The cover loads asynchronously, so a drawable on the big image means the image has
        // arrived.
        waitUntil("the cover image", () -> image.getDrawable() != null);
    }

    /** Harbor Town's 12-chapter book: 10 chapters a page, the rest when scrolled to the end; the order flips. */
    @Test
    public void chapterPagingAndOrder() throws Exception {
        signIn("pa201harbor", "201", "Harbor Town Library", "harbor7", "sea7wave", 3, true);
        Activity detail = launch(ActivityBookDetail.class, new Intent(app, ActivityBookDetail.class)
                .putExtra(ActivityBookDetail.args_prod_id, 1013).putExtra(ActivityBookDetail.args_need_to_connect_server, true));
        // the loading dialog shows while the detail loads
        Dialog loading = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DialogLoadingProgress).findFirst().orElse(null);
        assertNotNull(loading);
        waitForTabs(detail);
        assertFalse(loading.isShowing());
        RecyclerView list = contents(detail);
        waitUntil("page 1", () -> chapters(list).size() == 10);
        // The 10 chapters plus one footer row give 11 adapter items.
        assertEquals(11, list.getAdapter().getItemCount()); // with the "more" footer
        assertEquals("(12)", ((TextView) detail.findViewById(R.id.tv_all_count)).getText().toString());

        // Asking for row 10 brings the footer into view, and that loads the next page.
        row(list, 10);
        waitUntil("page 2", () -> chapters(list).size() == 12);
        // Page 2 appends the remaining 2 chapters, so index 11 holds the twelfth.
        assertEquals("Night 12", chapters(list).get(11));

        TextView order = detail.findViewById(R.id.tv_order_view);
        assertEquals(app.getString(R.string.str_new_detail_order_by_last), order.getText().toString());
        order.performClick();
        // Flipping the order reloads from page 1. The list again holds 10 chapters, now starting
        // with the last, and the label switches to the other order.
        waitUntil("the reversed order", () -> chapters(list).size() == 10 && chapters(list).get(0).equals("Night 12"));
        assertEquals(app.getString(R.string.str_new_detail_order_by_first), order.getText().toString());
        // The row's number label shows the chapter's own number, 12, not its position 0.
        assertEquals("12회", ((TextView) row(list, 0).findViewById(R.id.tv_table_contents_number)).getText().toString());
    }

    /** A book the library does not hold: the server refuses and the screen closes. */
    @Test
    public void unknownBookClosesDetail() throws Exception {
        signIn();
        Activity detail = launch(ActivityBookDetail.class, new Intent(app, ActivityBookDetail.class).putExtra(ActivityBookDetail.args_prod_id, 9999));
        // The screen finishes after the server's refusal, and a toast must have been shown.
        waitUntil("the refusal", detail::isFinishing);
        assertNotNull(org.robolectric.shadows.ShadowToast.getLatestToast());
    }
}
