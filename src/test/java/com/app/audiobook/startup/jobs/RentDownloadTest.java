/*
 * Tests renting audiobooks from the book detail screen and downloading their chapters and cover
 * for offline use, and the refusals and checks that stop a rental or download. The static helpers
 * rentOnly, rentAndDownload, openDetail, onDevice and waitForDialog are shared with the other
 * download tests. onDevice must run before each test: it points external storage at a fresh temp
 * folder, recreates the download manager there, and sets Wi-Fi and free space. openDetail opens
 * the library home once per run, tracked in homeOpened, before launching a detail screen. Dialog
 * checks depend on the shadow dialog state being reset between waits.
 */
package com.app.audiobook.startup.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;

import androidx.test.core.app.ApplicationProvider;

import com.app.audiobook.startup.AppTestBase;
import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.main.ActivityBookDetail;
import com.app.audiobook.startup.activity.setting.ActivityDownloadProduct;
import com.app.audiobook.startup.activity.setting.ActivityDownloadProductDetail;
import com.app.audiobook.startup.dialog.ActivityDataDownloadDialog;
import com.app.audiobook.startup.dialog.ActivityUsingDataDialog;
import com.app.audiobook.startup.dialog.DialogCommon;
import com.app.audiobook.startup.entry.database.DBIxInfo;
import com.app.audiobook.startup.entry.database.DBProductInfo;
import com.app.audiobook.startup.utils.AudienDownloadManager;
import com.app.audiobook.startup.utils.Comm_Prefs;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.List;

import io.realm.Realm;

/** Rent a book and download it for offline listening. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RentDownloadTest extends AppTestBase {

    @Test
    public void rentFromBookDetailDownloadsEveryChapterAndCover() throws Exception {
        signIn();
        // Returns only after every chapter row of 1001 is in download state 1.
        ActivityDownloadProductDetail chapters = rentAndDownload(1001, "The Lantern Keeper");

        Realm realm = Realm.getDefaultInstance();
        DBProductInfo product = realm.where(DBProductInfo.class).equalTo("prodId", 1001).findFirst();
        assertEquals("The Lantern Keeper", product.getProdNm());
        // the rental ends where the server's 14-day rental ends, at the end of that day or later
        long days = (product.getExpireDate() - System.currentTimeMillis()) / 86_400_000L;
        // Truncating division by a day's milliseconds turns, for example, 14.3 days into 14. The
        // two accepted values cover the time of day at which the run falls.
        assertTrue("rental end " + product.getExpireDate(), days == 13 || days == 14);
        List<DBIxInfo> rows = realm.where(DBIxInfo.class).equalTo("pdId", 1001).findAll();
        // One DBIxInfo row per chapter, and this book has three.
        assertEquals(3, rows.size());
        for (DBIxInfo ix : rows) {
            // Each chapter file is named from product and chapter ids, for example product 1001
            // with chapter 7 gives 1001_7.mp3. It must be as long as the chapter size the row
            // records.
            File mp3 = new File(AudienDownloadManager.getDirectoryPath(ix.getPdId() + "_" + ix.getClId() + ".mp3"));
            assertEquals(ix.getClId() + " size", ix.getClSize(), mp3.length());
            // musicDownloadBytes holds 100 once a chapter is complete, which is why the assertion
            // labels it as progress.
            assertEquals("progress", 100, ix.getMusicDownloadBytes());
            // Every chapter row carries the same rental end as its product row.
            assertEquals(product.getExpireDate(), ix.getExpireDate());
        }
        // The cover is stored beside the chapters as <prodId>.png.
        assertTrue("cover", new File(AudienDownloadManager.getDirectoryPath("1001.png")).length() > 0);

        // completion: the done notification and no "download all" left (the chapter list's own
        // toast comes only when the list is open as the last chapter lands; see OfflineLibraryTest)
        NotificationManager nm = chapters.getSystemService(NotificationManager.class);
        // The download-finished notification is posted under id 200.
        Notification done = shadowOf(nm).getNotification(200);
        assertEquals("All downloads are finished.", done.extras.getString(Notification.EXTRA_TITLE));
        // The "download all" button is no longer activated once nothing is left to download.
        assertFalse(chapters.findViewById(R.id.ll_download).isActivated());
    }

    @Test
    public void alreadyRentedBookGoesToTheDownloadsWithItsRentalEnd() throws Exception {
        signIn();   // reader1 has 1004 rented since two days ago
        // This account already holds 1004 before the test, so the rental button leads to the
        // already-rented message instead of the rental question.
        ActivityBookDetail detail = openDetail(1004, "Quiet Mornings");
        detail.findViewById(R.id.iv_down).performClick();
        DialogCommon already = waitForDialog();
        assertEquals(detail.getString(R.string.alert_already_donwload), already.getMessage());
        already.getBtnPositive().performClick();

        // Confirming the message moves to the download list for this book.
        Activity downloads = follow(detail);
        assertEquals(ActivityDownloadProduct.class, downloads.getClass());
        waitForDialog().getBtnPositive().performClick();   // "download it again?"
        waitUntil("the chapter list", () -> shadowOf(downloads).peekNextStartedActivity() != null);
        // Confirming the re-download opens the chapter list.
        assertEquals(ActivityDownloadProductDetail.class.getName(), shadowOf(downloads).getNextStartedActivity().getComponent().getClassName());
        DBProductInfo product = Realm.getDefaultInstance().where(DBProductInfo.class).equalTo("prodId", 1004).findFirst();
        // rented two days ago for 14 days
        long days = (product.getExpireDate() - System.currentTimeMillis()) / 86_400_000L;
        // Two days into a 14-day rental leaves about 12 days, and truncating division gives 11 or
        // 12 depending on the time of day.
        assertTrue("rental end " + product.getExpireDate(), days == 11 || days == 12);
        // Two chapter rows exist for 1004.
        assertEquals(2, Realm.getDefaultInstance().where(DBIxInfo.class).equalTo("pdId", 1004).findAll().size());
    }

    @Test
    public void refusedRentalsSaySoAndSaveNothing() throws Exception {
        // Hillside lends 2 at a time and hill01 already has 1001
        signIn("pa102hillside", "102", "Hillside Municipal Library", "hill01", "hill2024", 2, false);

        // The book 1004 is not available to this library's reader, so the rental is refused with
        // the not-available message.
        ActivityBookDetail notHeld = openDetail(1004, "Quiet Mornings");
        notHeld.findViewById(R.id.iv_down).performClick();
        assertEquals(notHeld.getString(R.string.alert_cannot_rental_book_anymore_not_available_book), waitForDialog().getMessage());

        ActivityBookDetail second = openDetail(1002, "Tides of Glass");
        second.findViewById(R.id.iv_down).performClick();
        // The second book stays within the limit of two and is rented, filling the limit.
        waitForDialog().getBtnPositive().performClick();
        waitUntil("the chapter list", () -> shadowOf(second).peekNextStartedActivity() != null);
        // Consumes the chapter-list intent so the null check on the third screen concerns only
        // that screen.
        shadowOf(second).getNextStartedActivity();

        ActivityBookDetail third = openDetail(1003, "A Short History of Bridges");
        third.findViewById(R.id.iv_down).performClick();
        // A third book passes the limit and gets the no-more-rentals message.
        assertEquals(third.getString(R.string.alert_cannot_rental_book_anymore), waitForDialog().getMessage());
        // Nothing but 1002 was saved: the refused rentals left no product rows.
        assertEquals(0, Realm.getDefaultInstance().where(DBProductInfo.class).notEqualTo("prodId", 1002).findAll().size());
        // A refusal starts no screen.
        assertNull(shadowOf(third).getNextStartedActivity());
    }

    @Test
    public void mobileDataAndStorageChecksHoldTheDownloadBack() throws Exception {
        signIn();
        // Switches the simulated connection to mobile data before any download starts.
        network(ConnectivityManager.TYPE_MOBILE);

        // data use allowed (the default): the download-over-data question comes first
        ActivityBookDetail detail = openDetail(1001, "The Lantern Keeper");
        detail.findViewById(R.id.iv_down).performClick();
        // Confirms the rental, after which the mobile-data check runs before anything is
        // downloaded.
        waitForDialog().getBtnPositive().performClick();
        waitUntil("the data question", () -> shadowOf(detail).peekNextStartedActivity() != null);
        // With data use allowed, the app asks whether to download over mobile data.
        assertEquals(ActivityDataDownloadDialog.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // data use switched off: the warning opens instead
        Comm_Prefs.getInstance(detail).setUsedData(false);
        ActivityBookDetail other = openDetail(1002, "Tides of Glass");
        other.findViewById(R.id.iv_down).performClick();
        waitForDialog().getBtnPositive().performClick();
        waitUntil("the data warning", () -> shadowOf(other).peekNextStartedActivity() != null);
        // With data use switched off, the warning screen opens instead of the question.
        assertEquals(ActivityUsingDataDialog.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        // No chapter row has left state -1, so neither path has begun a download.
        assertEquals(0, Realm.getDefaultInstance().where(DBIxInfo.class).notEqualTo("musicDownloadState", -1).findAll().size());

        // on Wi-Fi, a full storage stops "download all" with a warning
        network(ConnectivityManager.TYPE_WIFI);
        // Registers the storage with 100 blocks and none free or available, so the free-space
        // check fails.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 0, 0);
        Activity chapters = launch(ActivityDownloadProductDetail.class,
                new Intent(detail, ActivityDownloadProductDetail.class).putExtra(ActivityDownloadProductDetail.PROD_ID, 1001));
        chapters.findViewById(R.id.ll_download).performClick();
        // "Download all" is refused with the storage warning dialog.
        assertEquals(chapters.getString(R.string.str_no_enough_storage_warning), waitForDialog().getMessage());
        // Still no chapter row outside state -1, so the storage refusal started nothing.
        assertEquals(0, Realm.getDefaultInstance().where(DBIxInfo.class).notEqualTo("musicDownloadState", -1).findAll().size());
    }

    // ---- shared with the other download tests ----

    /**
     * Rents a book from its detail screen as the signed-in reader (see onDevice), which downloads
     * every chapter; returns the chapter list once they are all in.
     */
    static ActivityDownloadProductDetail rentAndDownload(int prodId, String title) throws Exception {
        // Rents the book and opens its chapter list. The rental itself starts the chapter
        // downloads.
        ActivityDownloadProductDetail chapters = rentOnly(prodId, title);
        Realm realm = Realm.getDefaultInstance();
        // Polls until no chapter row of the product has a state other than 1, which is the
        // downloaded state.
        waitUntil("every chapter downloaded", () -> realm.where(DBIxInfo.class).equalTo("pdId", prodId).notEqualTo("musicDownloadState", 1).findAll().isEmpty());
        return chapters;
    }

    /** Rents a book from its detail screen (confirming the rental); returns the chapter list it opens. */
    static ActivityDownloadProductDetail rentOnly(int prodId, String title) throws Exception {
        // Requires a signed-in reader, so that openDetail opens the home first.
        ActivityBookDetail detail = openDetail(prodId, title);
        detail.findViewById(R.id.iv_down).performClick();
        DialogCommon ask = waitForDialog();
        // The rental question ends with the shared rental prompt after text specific to the book,
        // so only the suffix is compared. The full message is printed on failure.
        assertTrue(ask.getMessage(), ask.getMessage().endsWith(detail.getString(R.string.arert_do_you_want_rental)));
        ask.getBtnPositive().performClick();
        // The rental request is asynchronous, so the test polls until the detail screen queues the
        // chapter list.
        waitUntil("the chapter list", () -> shadowOf(detail).peekNextStartedActivity() != null);
        return (ActivityDownloadProductDetail) follow(detail);
    }

    /** The book detail screen as a home list opens it, from the library home, once it shows the title. */
    static ActivityBookDetail openDetail(int prodId, String title) throws Exception {
        // With a saved login, the home is opened once per run before the first detail screen, and
        // homeOpened keeps later calls in the same run from opening it again.
        Application app = ApplicationProvider.getApplicationContext();
        if (Comm_Prefs.getInstance(app).getLoginData() != null && !homeOpened) {
            openHome();
            homeOpened = true;
        }
        // Empties the queue of started activities so callers see only what the detail screen
        // starts.
        while (shadowOf(app).getNextStartedActivity() != null)
            ;   // e.g. the home's event pop-up
        // Clears any earlier dialog so a later waitForDialog cannot return one shown before this
        // screen.
        ShadowDialog.reset();
        ActivityBookDetail detail = launch(ActivityBookDetail.class, new Intent(app, ActivityBookDetail.class).putExtra(ActivityBookDetail.args_prod_id, prodId));
        // Polls until the screen's text contains the title, which shows that the detail request
        // has answered.
        waitUntil("the detail of " + title, () -> screenText(detail).contains(title));
        return detail;
    }

    /**
     * Static, so it is shared with every helper call during a run. newRun resets it before each
     * test.
     */
    private static boolean homeOpened;

    /** Each run starts on Wi-Fi with storage allowed and free, from a home not yet opened. */
    @org.junit.Before
    public void newRun() throws Exception {
        // Must be reset before onDevice so that each test opens the home afresh.
        homeOpened = false;
        onDevice();
    }

    /**
     * Also called from other test classes' setups, so it is static and touches only the device
     * state.
     */
    static void onDevice() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // as on a device, the app's external files and cache folders share one parent ("audien" goes
        // there); the download manager that the application made at its start takes the new folder
        java.nio.file.Path data = org.robolectric.RuntimeEnvironment.getTempDirectory().create("sdcard");
        ShadowEnvironment.setExternalStoragePublicDirectory(data);
        // Public storage is the temp folder, and the external storage directory is its
        // Android/data child.
        ShadowEnvironment.setExternalStorageDirectory(data.resolve("Android/data"));
        // The download manager keeps the folder it resolved when it was made, so it is destroyed
        // and remade to follow the new storage paths.
        AudienDownloadManager.getInstance(app).destroy();
        AudienDownloadManager.newInstance(app);
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers 1,048,576 blocks, half of them free and available, so space checks pass unless
        // a test registers other stats.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        network(ConnectivityManager.TYPE_WIFI);
    }

    static DialogCommon waitForDialog() {
        // Polls until the latest dialog is a DialogCommon that is showing.
        waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() instanceof DialogCommon && ShadowDialog.getLatestDialog().isShowing());
        DialogCommon dialog = (DialogCommon) ShadowDialog.getLatestDialog();
        // Resets after taking the dialog, so the next call waits for a new one and does not return
        // the same dialog again.
        ShadowDialog.reset();
        return dialog;
    }
}
