/*
 * Exercises favourites kept on the device, as the book detail, a category list, the player, the
 * favourites list and its edit screen add, list, use and remove them. Package-visible static
 * helpers open a detail the way the home's lists open it, toggle its heart and wait for the
 * confirming toast, read which drawable the heart shows, and set up Wi-Fi and an MP3 decoder for
 * playback. After each action the Favorites singleton is read to check what was stored, and the
 * player and rental checks also consult PlayList, PlayerCenter and the test server directly. The
 * class runs with Robolectric's native graphics mode.
 */
package com.app.audiobook.startup.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.app.audiobook.startup.AppTestBase;
import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.main.ActivityBookDetail;
import com.app.audiobook.startup.activity.mylibrary.ActivityEditFavoriteList;
import com.app.audiobook.startup.activity.mylibrary.ActivityFavoriteList;
import com.app.audiobook.startup.activity.mylibrary.ActivityUserUsageList;
import com.app.audiobook.startup.dialog.DialogCommon;
import com.app.audiobook.startup.entry.BeanFavoritesProductInfo;
import com.app.audiobook.startup.service.ServiceMusicPlayer;
import com.app.audiobook.startup.utils.Favorites;
import com.app.audiobook.startup.utils.PlayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Favourites (kept on the device). */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class FavoritesTest extends AppTestBase {

    /**
     * Static, so the static helpers can use it without an instance.
     */
    static final Context ctx = ApplicationProvider.getApplicationContext();


    /** A book's detail, opened as the home's lists open it, once loaded. */
    static Activity detail(int prodId, String title) {
        // args_need_to_connect_server makes the detail load the book from the server, which is why
        // the helper waits for the title to show.
        Intent intent = new Intent(ctx, ActivityBookDetail.class).putExtra("args_prod_id", prodId).putExtra("args_need_to_connect_server", true);
        Activity detail = launch(ActivityBookDetail.class, intent);
        waitUntil("the detail of " + title, () -> screenText(detail).contains(title));
        return detail;
    }

    static void toggleOnDetail(int prodId, String title) {
        Activity detail = detail(prodId, title);
        // The count is taken before the click, so the wait sees a new toast whether it says added
        // or removed, and not an older one with the same text.
        int toasts = ShadowToast.shownToastCount();
        detail.findViewById(R.id.iv_favorite).performClick();
        waitUntil("the favourite toggled", () -> ShadowToast.shownToastCount() > toasts);
    }

    static int heart(Activity detail) {
        // Reads the resource id the heart drawable was created from, so tests compare it with
        // btn_cover_favorite_on or btn_cover_favorite.
        return shadowOf(((android.widget.ImageView) detail.findViewById(R.id.iv_favorite)).getDrawable()).getCreatedFromResId();
    }

    static Activity favouriteList() {
        return launch(ActivityFavoriteList.class, new Intent(ctx, ActivityFavoriteList.class));
    }

    /** Wi-Fi, an MP3 decoder, and a player service the screens can bind. */
    static void allowPlaying() {
        // The decoder and Wi-Fi come from AppTestBase helpers.
        installMp3Decoder();
        network(ConnectivityManager.TYPE_WIFI);
        shadowOf((android.app.Application) ctx).declareComponentUnbindable(new ComponentName(ctx, ServiceMusicPlayer.class));
    }

    static String rentalState(String paId, String userId) throws Exception {
        // Reads rental state straight from the test server, bypassing the app, to see where a loan
        // was recorded.
        return serverGet("my/product/rental/state.json?paId=" + paId + "&userId=" + userId);
    }

    @Test
    public void favouriteFromDetailIsListedAndOpened() throws Exception {
        signIn();
        Activity home = openHome();
        toggleOnDetail(1002, "Tides of Glass");
        assertEquals("Added to favourites.", ShadowToast.getTextOfLatestToast());
        BeanFavoritesProductInfo saved = Favorites.getInstance().getFavroitesList().get(0);
        // The favourite stores the library id, user id and library name of the login active when
        // it was added.
        assertEquals(PA_ID + " " + USER_ID + " Riverside Public Library", saved.getPaId() + " " + saved.getUserId() + " " + saved.getBpNm());

        home.findViewById(R.id.btn_menu).performClick();
        Activity menu = follow(home);
        // Row 2 of the menu is the Favourites entry.
        row(menu.findViewById(R.id.rv_recyclerview), 2).findViewById(R.id.listitem_library).performClick();   // "Favourites"
        Activity list = follow(menu);
        assertEquals(ActivityFavoriteList.class, list.getClass());
        // Each row shows title, author, publisher and the library the favourite belongs to, under
        // a header with the count.
        assertTrue(screenText(list).contains("Favourites (1)\nTides of Glass\nOren Vale\nHarbor Books\nRiverside Public Library"));

        row(list.findViewById(R.id.rv_recyclerview), 0).findViewById(R.id.ll_recommend).performClick();
        Activity detail = follow(list);
        assertEquals(ActivityBookDetail.class, detail.getClass());
        // A detail opened from the list carries the favourite's own library and user ids rather
        // than the current login's.
        assertEquals(PA_ID, detail.getIntent().getStringExtra("args_paId"));
        assertEquals(USER_ID, detail.getIntent().getStringExtra("args_userId"));
        waitUntil("the favourite's detail", () -> screenText(detail).contains("Tides of Glass"));
    }

    @Test
    public void toggledOffOnTheDetailAgain() {
        signIn();
        toggleOnDetail(1002, "Tides of Glass");
        Activity detail = detail(1002, "Tides of Glass");
        // A freshly opened detail shows the filled heart once its state has loaded, hence the
        // wait.
        waitUntil("the filled heart", () -> heart(detail) == R.drawable.btn_cover_favorite_on);
        detail.findViewById(R.id.iv_favorite).performClick();
        waitUntil("the removal", () -> "Removed from favourites.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Favorites.getInstance().hasFavoritesProduct(1002));
        // Removal switches the heart back to the empty drawable on the same screen.
        assertEquals(R.drawable.btn_cover_favorite, heart(detail));

        Activity list = favouriteList();
        // With no favourites the list shows its no-data view and hides the edit button.
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_no_data).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.btn_edit).getVisibility());
    }

    @Test
    public void toggleFromACategoryList() throws Exception {
        allowPlaying();
        signIn();
        Activity home = openHome();
        RecyclerView sections = home.findViewById(R.id.rv_recyclerview);
        // Row 3 of the home holds the categories in a nested RecyclerView that fills after
        // loading.
        waitUntil("the home's categories", () -> ((RecyclerView) row(sections, 3).findViewById(R.id.rv_recyclerview)).getAdapter().getItemCount() > 0);
        row(row(sections, 3).findViewById(R.id.rv_recyclerview), 0).findViewById(R.id.category_layout).performClick();   // All
        Activity category = follow(home);
        // BrowseTest.shownPage returns the list of the category page on screen.
        RecyclerView list = BrowseTest.shownPage(category);
        waitUntil("the category's books", () -> list.getAdapter().getItemCount() > 0);
        View first = row(list, 0);
        String title = ((android.widget.TextView) first.findViewById(R.id.tv_title)).getText().toString();
        first.findViewById(R.id.btn_favorite).performClick();
        waitUntil("the favourite", () -> "Added to favourites.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Favorites.getInstance().getFavroitesList().size());
        // The stored name must equal the title shown on the row whose button was pressed.
        assertEquals(title, Favorites.getInstance().getFavroitesList().get(0).getProdNm());
    }

    @Test
    public void favouriteDownloadsAndPlaysWithItsOwnLibraryLogin() throws Exception {
        allowPlaying();
        signIn();
        toggleOnDetail(1002, "Tides of Glass");
        // now signed in at another library
        signIn("pa102hillside", "102", "Hillside Municipal Library", "hill01", "hill2024", 2, false);
        Activity list = favouriteList();
        RecyclerView rows = list.findViewById(R.id.rv_recyclerview);
        assertTrue(screenText(list).contains("Riverside Public Library"));

        // Download on a favourite first checks the rental and then asks to download.
        row(rows, 0).findViewById(R.id.btn_down).performClick();
        waitUntil("the rental's answer", () -> ShadowDialog.getLatestDialog() instanceof DialogCommon);
        assertEquals("The book is borrowed. Download it now?", ((DialogCommon) ShadowDialog.getLatestDialog()).getMessage());
        // The loan is counted under the favourite's library and user, giving 2 there, while the
        // current library's user stays at 1.
        assertTrue(rentalState(PA_ID, USER_ID).contains("\"myRentalQuantity\":2"));   // rented by reader1 at Riverside
        assertTrue(rentalState("pa102hillside", "hill01").contains("\"myRentalQuantity\":1"));

        row(rows, 0).findViewById(R.id.btn_play).performClick();
        // Playing counts only once PlayList's current book is 1002 and PlayerCenter reports
        // playback.
        waitUntil("the book playing", () -> PlayList.getInstance(ctx).getMusic() != null && PlayList.getInstance(ctx).getMusic().getProdId() == 1002
                && com.app.audiobook.startup.player.PlayerCenter.isPlaying(ctx));
    }

    @Test
    public void toggleFromThePlayerFetchesTheBookDetail() {
        allowPlaying();
        signIn();
        Activity history = launch(ActivityUserUsageList.class, new Intent(ctx, ActivityUserUsageList.class));
        RecyclerView rows = history.findViewById(R.id.rv_recyclerview);
        // The history must show both of its entries before the first row is played.
        waitUntil("the history", () -> rows.getAdapter().getItemCount() == 2);
        row(rows, 0).findViewById(R.id.btn_play).performClick();   // Quiet Mornings
        // The player fragment in playerframe appears only after play starts, so it is looked up
        // inside the wait.
        waitUntil("the book playing", () -> ((FragmentActivity) history).getSupportFragmentManager().findFragmentById(R.id.playerframe) != null
                && com.app.audiobook.startup.player.PlayerCenter.isPlaying(ctx));
        View favourite = ((FragmentActivity) history).getSupportFragmentManager().findFragmentById(R.id.playerframe).getView().findViewById(R.id.iv_favorite);
        // The player's heart is clicked only after it becomes visible.
        waitUntil("the player's favourite button", () -> favourite.getVisibility() == View.VISIBLE);
        favourite.performClick();
        waitUntil("the favourite", () -> Favorites.getInstance().hasFavoritesProduct(1004));
        BeanFavoritesProductInfo saved = Favorites.getInstance().getFavroitesList().get(0);
        // Title, author and publisher are saved although play started from a history row.
        assertEquals("Quiet Mornings Dana Brook Sunrise House", saved.getProdNm() + " " + saved.getAuthor() + " " + saved.getPublisher());
    }

    @Test
    public void editDeletesTheSelectedFavourites() throws Exception {
        signIn();
        toggleOnDetail(1001, "The Lantern Keeper");
        toggleOnDetail(1002, "Tides of Glass");
        // Three favourites give the edit screen rows 0 to 2.
        toggleOnDetail(1003, "A Short History of Bridges");
        Activity list = favouriteList();
        list.findViewById(R.id.btn_edit).performClick();
        Activity edit = follow(list);
        assertEquals(ActivityEditFavoriteList.class, edit.getClass());
        RecyclerView rows = edit.findViewById(R.id.rv_recyclerview);

        edit.findViewById(R.id.ll_delete).performClick();   // nothing selected yet
        // Delete with nothing selected only shows a toast and opens no dialog.
        assertEquals("Select books to delete.", ShadowToast.getTextOfLatestToast());

        row(rows, 0).findViewById(R.id.ll_select_me).performClick();
        row(rows, 2).findViewById(R.id.ll_select_me).performClick();
        edit.findViewById(R.id.ll_delete).performClick();
        DialogCommon confirm = (DialogCommon) ShadowDialog.getLatestDialog();
        assertEquals("Remove the selected books from favourites?", confirm.getMessage());
        confirm.getBtnPositive().performClick();
        waitUntil("the deletion", () -> Favorites.getInstance().getFavroitesList().size() == 1);
        // Rows 0 and 2 held books 1001 and 1003, so only 1002 remains after confirming.
        assertEquals(1002, Favorites.getInstance().getFavroitesList().get(0).getProdId());
        waitUntil("the edit list", () -> rows.getAdapter().getItemCount() == 1);
        // The favourites list behind the edit screen updates its count too.
        assertTrue(screenText(list).contains("Favourites (1)"));

        edit.findViewById(R.id.tv_selectall).performClick();
        edit.findViewById(R.id.ll_delete).performClick();
        ((DialogCommon) ShadowDialog.getLatestDialog()).getBtnPositive().performClick();
        // Deleting the last favourite finishes the edit screen, leaving the list with its no-data
        // view.
        waitUntil("the last deletion", () -> edit.isFinishing());
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_no_data).getVisibility());
    }
}
