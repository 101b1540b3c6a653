/*
 * Robolectric tests that drive the downloaded-books screens against the default Realm database,
 * the download directory and the player. Each test starts from the same setup, then either rents
 * and downloads through RentDownloadTest or writes rows directly. It then opens screens with
 * launch and follow and checks views, PlayerCenter state, Realm rows and files on disk. The
 * private helpers are used as follows: downloaded and endRental write inside Realm transactions,
 * resume replays a pause followed by a resume, and state reads one chapter's download state for
 * polling lambdas.
 */
package com.app.audiobook.startup.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.app.audiobook.startup.AppTestBase;
import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.main.ActivityBookDetail;
import com.app.audiobook.startup.activity.setting.ActivityDownloadProduct;
import com.app.audiobook.startup.activity.setting.ActivityDownloadProductDetail;
import com.app.audiobook.startup.activity.setting.ActivityEdit;
import com.app.audiobook.startup.entry.database.DBIxInfo;
import com.app.audiobook.startup.entry.database.DBProductInfo;
import com.app.audiobook.startup.player.ExoMusicPlayer;
import com.app.audiobook.startup.player.MusicPlayer;
import com.app.audiobook.startup.player.MusicPlayerStatus;
import com.app.audiobook.startup.player.PlayerCenter;
import com.app.audiobook.startup.utils.AudienDownloadManager;
import com.app.audiobook.startup.utils.Comm_Prefs;
import com.app.audiobook.startup.utils.PlayList;
import com.app.audiobook.startup.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import io.realm.Realm;

/** The offline library of downloaded books, and the clean-up of expired rentals. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfflineLibraryTest extends AppTestBase {

    /**
     * Application context used for intents, preference lookups and every PlayerCenter call in this
     * class.
     */
    private final Context app = ApplicationProvider.getApplicationContext();

    /**
     * Runs before each test: the device setup shared with RentDownloadTest, then an MP3 decoder,
     * then a signed-in user.
     */
    @Before
    public void onDevice() throws Exception {
        RentDownloadTest.onDevice();
        installMp3Decoder();
        signIn();
    }

    @Test
    public void downloadedBookIsListedWithItsLoanEndAndPlaysOffline() throws Exception {
        // Clip ids in this data are the product id followed by a two-digit chapter number, so
        // product 1001 chapter 1 is clip 100101.
        RentDownloadTest.rentAndDownload(1001, "The Lantern Keeper");
        // The loan end is read from the stored row, so the expected label uses exactly the value
        // the screen formats.
        long loanEnd = Realm.getDefaultInstance().where(DBProductInfo.class).equalTo("prodId", 1001).findFirst().getExpireDate();
        network(-1);   // offline

        Activity library = launch(ActivityDownloadProduct.class, new Intent(app, ActivityDownloadProduct.class));
        // The first row of the list is the only downloaded book.
        View book = row(library.findViewById(R.id.rv_recyclerview), 0);
        assertEquals("The Lantern Keeper", ((TextView) book.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Loan period : " + Utils.getDateFromLong(loanEnd) + " (due)", ((TextView) book.findViewById(R.id.tv_loandate)).getText().toString());
        book.findViewById(R.id.ll_recommend).performClick();
        // follow picks up the chapter list that the row click started from the library.
        Activity chapters = follow(library);

        // chapter 1: the DRM file is decoded next to it and ExoPlayer plays that file
        View chapter1 = row(chapters.findViewById(R.id.rv_recyclerview), 0);
        chapter1.findViewById(R.id.view_right_button).performClick();
        // Waiting for a position above zero, not only for isPlaying, proves the decoded file
        // actually advanced.
        waitUntil("chapter 1 playing", () -> PlayerCenter.isPlaying(app) && PlayerCenter.getCurrentPosition(app) > 0);
        assertTrue(PlayerCenter.isLocalPlay(app));
        assertEquals(100101, PlayerCenter.getTrack(app).getClipId());
        // The chapter lasts 4000 ms, with 100 ms allowed either way.
        assertEquals(4000, PlayerCenter.getDuration(app), 100);
        byte[] head = new byte[2];
        // The decoded copy is named product_clip_temp.mp3, here 1001_100101_temp.mp3.
        try (FileInputStream in = new FileInputStream(AudienDownloadManager.getDirectoryPath("1001_100101_temp.mp3"))) {
            assertEquals(2, in.read(head));
        }
        // The two bytes are joined big-endian, and each is masked with 0xFF because Java bytes are
        // signed. For bytes 0xFF and 0xFB: (0xFF<<8)|0xFB = 0xFFFB. Without the mask, (byte)0xFF
        // is -1 and the shift would sign-extend it.
        assertEquals("MPEG audio frame sync", 0xFFFB, ((head[0] & 0xFF) << 8) | (head[1] & 0xFF));

        // the same row pauses and resumes it where it was
        chapter1.findViewById(R.id.view_right_button).performClick();
        // The pause takes effect at once, before the looper runs.
        assertFalse(PlayerCenter.isPlaying(app));
        // The looper is drained first so the position read next is settled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        long at = PlayerCenter.getCurrentPosition(app);
        chapter1.findViewById(R.id.view_right_button).performClick();
        // Resuming must not rewind: the position may only stay or grow, and the wait then requires
        // it to move past the pause point.
        assertTrue(PlayerCenter.getCurrentPosition(app) >= at);
        waitUntil("chapter 1 resumed", () -> PlayerCenter.isPlaying(app) && PlayerCenter.getCurrentPosition(app) > at);
    }

    @Test
    public void chapterDownloadPausesAndResumes() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        // rented off Wi-Fi with mobile data switched off, so the rental itself downloads nothing
        Comm_Prefs.getInstance(app).setUsedData(false);
        network(ConnectivityManager.TYPE_MOBILE);
        ActivityBookDetail detail = RentDownloadTest.openDetail(1001, "The Lantern Keeper");
        detail.findViewById(R.id.iv_down).performClick();
        RentDownloadTest.waitForDialog().getBtnPositive().performClick();
        waitUntil("the data warning", () -> shadowOf(detail).peekNextStartedActivity() != null);
        // Wi-Fi comes back before the chapter list opens, so its downloads are allowed to run.
        network(ConnectivityManager.TYPE_WIFI);
        ActivityDownloadProductDetail chapters = launch(ActivityDownloadProductDetail.class,
                new Intent(app, ActivityDownloadProductDetail.class).putExtra(ActivityDownloadProductDetail.PROD_ID, 1001));
        RecyclerView list = chapters.findViewById(R.id.rv_recyclerview);
        // The second row (chapter 2, clip 100102) is taken before downloads start, so its button
        // can be clicked while it waits in the queue.
        View chapter2 = row(list, 1);
        chapters.findViewById(R.id.ll_download).performClick();

        // chapter 2 waits in the queue; its row stops it there
        chapter2.findViewById(R.id.view_right_button).performClick();
        // Two finished chapters (state 1) means chapters 1 and 3 completed while chapter 2 was
        // held back.
        waitUntil("chapters 1 and 3", () -> realm.where(DBIxInfo.class).equalTo("musicDownloadState", 1).findAll().size() == 2);
        assertEquals(-200, state(realm, 100102));
        assertFalse(new File(AudienDownloadManager.getDirectoryPath("1001_100102.mp3")).exists());
        // The label is read from the row currently at position 1, not from the view captured
        // earlier.
        assertEquals("Resume download", ((TextView) row(list, 1).findViewById(R.id.tv_download_status)).getText().toString());

        row(list, 1).findViewById(R.id.view_right_button).performClick();
        waitUntil("chapter 2", () -> state(realm, 100102) == 1);
        // The finished-all toast is awaited only after chapter 2 reaches state 1.
        waitUntil("the list's own report", () -> "All downloads are finished.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(AudienDownloadManager.getDirectoryPath("1001_100102.mp3")).length() > 0);
    }

    @Test
    public void editDeletesBooksWithTheirFilesButNotThePlayingOne() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        RentDownloadTest.rentAndDownload(1001, "The Lantern Keeper");
        Activity library = launch(ActivityDownloadProduct.class, new Intent(app, ActivityDownloadProduct.class));
        // btn_play on the library row starts the book, which makes it the playing one for the
        // refused delete below.
        row(library.findViewById(R.id.rv_recyclerview), 0).findViewById(R.id.btn_play).performClick();
        waitUntil("the book playing", () -> PlayerCenter.isPlaying(app));

        library.findViewById(R.id.btn_edit).performClick();
        ActivityEdit edit = (ActivityEdit) follow(library);
        row(edit.findViewById(R.id.rv_recyclerview), 0).findViewById(R.id.ll_select_me).performClick();
        edit.findViewById(R.id.ll_delete).performClick();
        RentDownloadTest.waitForDialog().getBtnPositive().performClick();
        // The looper is drained so the refusal toast is posted; the product row must still be
        // there.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.str_error_cannot_delete_file), ShadowToast.getTextOfLatestToast());
        assertEquals(1, realm.where(DBProductInfo.class).findAll().size());

        // After pausing, the same selection and confirmation go through and the edit screen
        // closes.
        PlayerCenter.pause(app);
        row(edit.findViewById(R.id.rv_recyclerview), 0).findViewById(R.id.ll_select_me).performClick();
        edit.findViewById(R.id.ll_delete).performClick();
        RentDownloadTest.waitForDialog().getBtnPositive().performClick();
        waitUntil("the edit screen closing", edit::isFinishing);
        assertEquals(0, realm.where(DBProductInfo.class).findAll().size());
        assertEquals(0, realm.where(DBIxInfo.class).findAll().size());
        // Counts the files left in the download directory that end in .mp3 or .png; none may
        // remain.
        assertEquals(0, new File(AudienDownloadManager.getDirectoryPath()).list((d, name) -> name.endsWith(".mp3") || name.endsWith(".png")).length);
    }

    @Test
    public void expiredRentalIsDeletedWhenTheOfflineLibraryOpens() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        RentDownloadTest.rentAndDownload(1001, "The Lantern Keeper");
        // 1001.png is the book's cover, stored beside its chapter files.
        assertTrue(new File(AudienDownloadManager.getDirectoryPath("1001.png")).exists());
        endRental(realm, 1001);

        Activity library = launch(ActivityDownloadProduct.class, new Intent(app, ActivityDownloadProduct.class));
        assertEquals(View.VISIBLE, library.findViewById(R.id.ll_no_data).getVisibility());
        assertEquals(0, realm.where(DBProductInfo.class).findAll().size());
        assertEquals(0, realm.where(DBIxInfo.class).findAll().size());
        // The prefix 1001 covers both 1001_100101.mp3 and 1001.png.
        assertEquals(0, new File(AudienDownloadManager.getDirectoryPath()).list((d, name) -> name.startsWith("1001")).length);   // mp3s and cover
    }

    @Test
    public void expiryIsCheckedOnResumeAtMostHourly() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        RentDownloadTest.rentAndDownload(1001, "The Lantern Keeper");
        // openHome's own resume runs the hourly check while the rental is still valid, which
        // starts the hour.
        Activity home = openHome();   // a resume within this hour found nothing expired
        endRental(realm, 1001);

        // A second resume within the hour skips the check, so the expired book and its file stay.
        resume(home);   // again within the hour: not checked
        assertEquals(1, realm.where(DBProductInfo.class).findAll().size());
        assertTrue(new File(AudienDownloadManager.getDirectoryPath("1001_100101.mp3")).exists());

        // an hour later
        Comm_Prefs.getInstance(app).setDBSyncDate(Comm_Prefs.getInstance(app).getDBSyncDate() - 1);
        // After the stored sync date is lowered by 1, this resume runs the check and deletes the
        // expired book and its file.
        resume(home);
        assertEquals(0, realm.where(DBProductInfo.class).findAll().size());
        assertFalse(new File(AudienDownloadManager.getDirectoryPath("1001_100101.mp3")).exists());
    }

    @Test
    public void booksDownloadedMeanwhileAreReachableOnReturn() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        // Ids 9001 to 9012 inclusive give 12 rows.
        downloaded(realm, 9001, 9012);
        Activity library = launch(ActivityDownloadProduct.class, new Intent(app, ActivityDownloadProduct.class));
        RecyclerView.Adapter<?> list = ((RecyclerView) library.findViewById(R.id.rv_recyclerview)).getAdapter();
        assertEquals(12, list.getItemCount());

        // 13 more finish while the user is elsewhere: the first 20 show, then "more"
        downloaded(realm, 9013, 9025);
        // Only a resume reloads the list. Ids 9001 to 9025 are 25 books, shown as 20 rows plus one
        // "more" row, so 21 items; item 20 has a different view type from item 19.
        resume(library);
        assertEquals(21, list.getItemCount());
        assertFalse(list.getItemViewType(20) == list.getItemViewType(19));
    }

    /** Downloaded books as the download manager records them, newest last. */
    private static void downloaded(Realm realm, int firstId, int lastId) {
        // All rows are written in one transaction.
        realm.executeTransaction(r -> {
            for (int id = firstId; id <= lastId; id++) {
                DBProductInfo book = new DBProductInfo();
                book.setProdId(id);
                book.setProdNm("Book " + id);
                // downloadTime is the id, so a larger id counts as a later download, which puts it
                // last.
                book.setDownloadTime(id);
                // The end is a week ahead (604,800,000 ms), so none of these rows is expired.
                book.setExpireDate(System.currentTimeMillis() + 7 * 86_400_000L);
                r.copyToRealm(book);
            }
        });
    }

    /** The user leaves the screen and comes back to it. */
    private static void resume(Activity activity) {
        // Only pause and resume are called, not stop, matching a brief departure from the screen.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    /** The rental period has run out: the stored end (the server's) moves to a minute ago. */
    private static void endRental(Realm realm, int prodId) {
        // One minute (60,000 ms) in the past, computed once so the product and all its chapters
        // share the same end.
        long ended = System.currentTimeMillis() - 60_000;
        realm.executeTransaction(r -> {
            r.where(DBProductInfo.class).equalTo("prodId", prodId).findFirst().setExpireDate(ended);
            // Every DBIxInfo row of the product gets the same end, not only the product row.
            for (DBIxInfo ix : r.where(DBIxInfo.class).equalTo("pdId", prodId).findAll())
                ix.setExpireDate(ended);
        });
    }

    /**
     * Realm's findFirst returns null when no row has this clId, so an unknown clip id ends in a
     * NullPointerException here.
     */
    private static int state(Realm realm, int clId) {
        return realm.where(DBIxInfo.class).equalTo("clId", clId).findFirst().getMusicDownloadState();
    }
}
