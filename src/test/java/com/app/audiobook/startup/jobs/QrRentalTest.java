/*
 * Robolectric tests of renting a book by QR code. The scanner is reached from the web menu or
 * launched directly, and a decoded code is injected into the barcode view's result handler instead
 * of reading from a camera. Setup grants the camera permission, signs in and opens the home. It
 * waits for the log line that reports the cookie refresh, then empties the queue of started
 * activities so the later peek and follow calls see only starts made by the tests. The tests check
 * that a fresh code rents and downloads, that an already rented code offers the downloads, that an
 * unknown code keeps the scanner open, and that closing the scanner before the answer arrives
 * breaks nothing.
 */
package com.app.audiobook.startup.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.test.core.app.ApplicationProvider;

import com.app.audiobook.startup.AppTestBase;
import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.ActivityWebView;
import com.app.audiobook.startup.activity.setting.ActivityDownloadProduct;
import com.app.audiobook.startup.activity.setting.ActivityDownloadProductDetail;
import com.app.audiobook.startup.activity.setting.ActivityQrCode;
import com.app.audiobook.startup.entry.database.DBIxInfo;
import com.app.audiobook.startup.entry.database.DBProductInfo;
import com.app.audiobook.startup.http.ApiClient;
import com.app.audiobook.startup.utils.Comm_Params;
import com.app.audiobook.startup.utils.Utils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.realm.Realm;

/** Rent a book by scanning its QR code, then download it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrRentalTest extends AppTestBase {

    /**
     * Application context shared by intents, the permission grant and the shadow lookups.
     */
    private final Context app = ApplicationProvider.getApplicationContext();

    @Before
    public void onDevice() throws Exception {
        RentDownloadTest.onDevice();
        shadowOf((android.app.Application) app).grantPermissions(android.Manifest.permission.CAMERA);
        signIn();
        openHome();
        // the home has renewed the login cookies (the scanner's request carries them)
        waitUntil("the cookie refresh", () -> ShadowLog.getLogsForTag("AppDebug").stream().anyMatch(l -> "cookie OK!".equals(l.msg)));
        // Pops every started-activity intent until none is left.
        while (shadowOf((android.app.Application) app).getNextStartedActivity() != null)
            ;
    }

    @Test
    public void scannedCodeRentsAndDownloadsTheBook() throws Exception {
        Activity scanner = openScannerFromMenu();
        scan(scanner, "QR-1003-TIDES");
        waitUntil("the chapter list", () -> shadowOf(scanner).peekNextStartedActivity() != null);
        assertTrue(scanner.isFinishing());
        ActivityDownloadProductDetail chapters = (ActivityDownloadProductDetail) follow(scanner);

        Realm realm = Realm.getDefaultInstance();
        DBProductInfo product = realm.where(DBProductInfo.class).equalTo("prodId", 1003).findFirst();
        assertEquals("A Short History of Bridges", product.getProdNm());
        // The remaining milliseconds divided by 86,400,000 truncate to whole days. An end just
        // under 14 days away yields 13, so both 13 and 14 are accepted.
        long days = (product.getExpireDate() - System.currentTimeMillis()) / 86_400_000L;
        assertTrue("rental end " + product.getExpireDate(), days == 13 || days == 14);
        chapters.findViewById(R.id.ll_download).performClick();
        // Product 1003 has four chapters, and all four must reach state 1.
        waitUntil("four chapters downloaded", () -> realm.where(DBIxInfo.class).equalTo("pdId", 1003).equalTo("musicDownloadState", 1).findAll().size() == 4);
    }

    @Test
    public void rentedCodeOffersTheDownloadsAndUnknownCodeSaysSo() throws Exception {
        Activity first = launch(ActivityQrCode.class, new Intent(app, ActivityQrCode.class));
        scan(first, "QR-1005-GARDEN");
        waitUntil("the chapter list", () -> shadowOf(first).peekNextStartedActivity() != null);
        // The first start is taken off the queue so it is not mistaken for the start made by the
        // next scanner.
        shadowOf(first).getNextStartedActivity();
        long loanEnd = Realm.getDefaultInstance().where(DBProductInfo.class).equalTo("prodId", 1005).findFirst().getExpireDate();

        // the same code again: already rented; "yes" opens the downloads with this book
        Activity again = launch(ActivityQrCode.class, new Intent(app, ActivityQrCode.class));
        scan(again, "QR-1005-GARDEN");
        RentDownloadTest.waitForDialog().getBtnPositive().performClick();
        // Confirming the dialog starts the downloads screen directly rather than renting again.
        Intent downloads = shadowOf(again).getNextStartedActivity();
        assertEquals(ActivityDownloadProduct.class.getName(), downloads.getComponent().getClassName());
        assertTrue(downloads.getBooleanExtra("isNeedDownload", false));
        assertEquals("1005", downloads.getStringExtra("prodId"));
        // expireDt travels as a string; parsed back at minute precision, it must equal the stored
        // loan end.
        assertEquals(loanEnd, Utils.getTimeToLongWithMinutes(downloads.getStringExtra("expireDt")));
        assertTrue(again.isFinishing());

        // a code the server does not know: said so, and the scanner stays
        Activity unknown = launch(ActivityQrCode.class, new Intent(app, ActivityQrCode.class));
        scan(unknown, "QR-9999-NOTHING");
        waitUntil("the answer", () -> "잘못된 작품 정보이거나 맞지않는 도서관 정보입니다".equals(ShadowToast.getTextOfLatestToast()));
        // The scanner stays open after the unknown code, and only the product 1005 row exists,
        // since 1003 was not rented in this test.
        assertFalse(unknown.isFinishing());
        assertEquals(1, Realm.getDefaultInstance().where(DBProductInfo.class).findAll().size());
        // and it scans again
        scan(unknown, "QR-1003-TIDES");
        waitUntil("the chapter list", () -> shadowOf(unknown).peekNextStartedActivity() != null);
    }

    @Test
    public void closingTheScannerBeforeTheAnswerIsSafe() throws Exception {
        // A controller is used instead of launch so the test can drive pause, stop and destroy
        // itself before the answer arrives.
        ActivityController<ActivityQrCode> controller = Robolectric.buildActivity(ActivityQrCode.class, new Intent(app, ActivityQrCode.class)).setup();
        scan(controller.get(), "QR-1003-TIDES");
        controller.get().findViewById(R.id.btn_close).performClick();
        controller.pause().stop().destroy();
        // the answer arrives after the screen is gone
        java.util.concurrent.ThreadPoolExecutor requests = (java.util.concurrent.ThreadPoolExecutor) ApiClient.getInstance().getClient().getThreadPool();
        waitUntil("the answer", () -> requests.getActiveCount() == 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The web menu (as a web screen's menu button opens it): the test plays the browser, which
     * loads the page and hands the app's web view client its "Rent by QR code" link.
     */
    private Activity openScannerFromMenu() throws Exception {
        ActivityWebView web = launch(ActivityWebView.class, new Intent(app, ActivityWebView.class)
                .putExtra("args_url", Comm_Params.URL_B2B_MENU));
        WebView view = web.findViewById(R.id.webView);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // Reporting a finished page makes the client load the menu, whose address is then read
        // back as the last loaded URL.
        client.onPageFinished(view, "about:blank");
        String menu = shadowOf(view).getLastLoadedUrl();
        String html = new String(new URL(menu).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // Takes the href of the element with id qrRental from the fetched menu HTML.
        Matcher link = Pattern.compile("id=\"qrRental\" href=\"([^\"]+)\"").matcher(html);
        assertTrue(html, link.find());
        // A true return means the app handled the link itself, by starting the scanner, instead of
        // letting the web view load it.
        assertTrue(client.shouldOverrideUrlLoading(view, link.group(1)));
        Activity scanner = follow(web);
        assertEquals(ActivityQrCode.class, scanner.getClass());
        return scanner;
    }

    /**
     * The camera is a device: the scanner's view is handed what it would have read, as its decoder
     * thread hands it, and passes it on only while it is decoding.
     */
    private static void scan(Activity scanner, String text) {
        BarcodeView view = ((DecoratedBarcodeView) scanner.findViewById(R.id.barcode_view)).getBarcodeView();
        // resultHandler is the barcode view's private handler; the decoder thread would post to
        // it.
        Handler decoded = ReflectionHelpers.getField(view, "resultHandler");
        decoded.obtainMessage(com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null)).sendToTarget();
        // Draining the main looper delivers the message, and any request or start it triggers,
        // before the caller continues.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
