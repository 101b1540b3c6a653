/*
 * Tests login through the library's login page and through saved logins. loginPage walks the
 * library list to ActivityWebView. submit stands in for the browser, since Robolectric's WebView
 * renders nothing: it passes the credentials to the app's JS bridge and posts the form itself with
 * redirects switched off. It then copies cookies into CookieManager and hands either the redirect
 * target or the finished page back to the WebView's client. The tests check what the app saved in
 * preferences and Realm and which screen it started; the quick-login tests begin from a login
 * already saved in Realm.
 */
package com.app.audiobook.startup.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.app.audiobook.startup.AppTestBase;
import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.ActivityWebView;
import com.app.audiobook.startup.activity.main.ActivityLibraryMain;
import com.app.audiobook.startup.activity.setting.ActivityLibrary;
import com.app.audiobook.startup.activity.setting.ActivityLibraryDetailList;
import com.app.audiobook.startup.callback.JavaScriptCallBacks;
import com.app.audiobook.startup.entry.database.DBLibraryLoginInfo;
import com.app.audiobook.startup.service.ServiceMusicPlayer;
import com.app.audiobook.startup.utils.Comm_Prefs;
import com.app.audiobook.startup.utils.DBConnectModule;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import io.realm.Realm;

/** Log in through the library's login page; quick login from "my libraries"; auto-login next time. */
public class LoginTest extends AppTestBase {

    /**
     * The application context builds intents and reads the preferences singleton.
     */
    private final Context app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        // This Robolectric setting makes bindService return false for ServiceMusicPlayer, so
        // screens that bind the player get a refusal instead of a live service.
        shadowOf((Application) app).declareComponentUnbindable(new ComponentName(app, ServiceMusicPlayer.class));
        // The list is static, so it is emptied here; each test's own load then yields exactly the
        // four rows loginPage waits for.
        ActivityLibrary.getLibraryList().clear();
    }

    /** The library list -> Riverside -> its login page, which Robolectric's WebView does not render. */
    private Activity loginPage() throws Exception {
        Activity library = launch(ActivityLibrary.class, new Intent(app, ActivityLibrary.class));
        // loginPage waits on the static list's size rather than the private ready flag; four is
        // the row count of one load.
        waitUntil("the library list", () -> ActivityLibrary.getLibraryList().size() == 4);
        // Row 1 is region 1; its first library has bpId 101, which submit expects in the form URL.
        row(library.findViewById(R.id.recyclerview), 1).performClick();
        Activity region = follow(library);
        row(region.findViewById(R.id.listview), 0).performClick();
        Activity web = follow(region);
        assertEquals(ActivityWebView.class, web.getClass());
        return web;
    }

    /**
     * Plays the browser: finishes the blank start page, then fills the login form that the app's
     * WebView shows and submits it (the page calls the app's JS bridge on submit).
     */
    private void submit(Activity web, String userId, String userPwd) throws IOException {
        WebView view = web.findViewById(R.id.webView);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // Finishing the blank start page is what makes the client load the login form; its URL is
        // then read back from the shadow.
        client.onPageFinished(view, "about:blank");
        String formUrl = shadowOf(view).getLastLoadedUrl();
        // The form URL must name bpId 101; later posts are resolved against it.
        assertTrue(formUrl, formUrl.contains("/user/app/login_frm.htm?bpId=101"));

        ((JavaScriptCallBacks) shadowOf(view).getJavascriptInterface("audienb2b_app")).getUserInfo("101", userId, userPwd);
        // login.htm is resolved relative to the form's URL, so the post goes to the same server
        // and directory.
        HttpURLConnection post = open(new URL(new URL(formUrl), "login.htm").toString());
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            // The body is form data as the page would send it; the id and password are
            // URL-encoded, so characters such as '&' cannot split the fields.
            out.write(("bpId=101&channel=CH00ANDR&userId=" + URLEncoder.encode(userId, "UTF-8")
                    + "&userPwd=" + URLEncoder.encode(userPwd, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // With redirects off, a successful login shows up as a 302. Any other status is replayed
        // as a page load of the post URL, which leaves the WebView on the login page.
        if (post.getResponseCode() == 302) {
            // Header index 0 is the status line, which has no key, so the scan starts at 1 and
            // stops at the first missing key. Each Set-Cookie is stored for the post's URL, as a
            // browser would store it.
            for (int i = 1; post.getHeaderFieldKey(i) != null; i++)
                if (post.getHeaderFieldKey(i).equalsIgnoreCase("Set-Cookie"))
                    CookieManager.getInstance().setCookie(post.getURL().toString(), post.getHeaderField(i));
            // The Location target goes to shouldOverrideUrlLoading, where the app reacts to the
            // redirect.
            client.shouldOverrideUrlLoading(view, post.getHeaderField("Location"));
        } else {
            client.onPageStarted(view, post.getURL().toString(), null);
            client.onPageFinished(view, post.getURL().toString());
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Without this, HttpURLConnection would follow the 302 itself, and submit would never see
        // the status or the Location header.
        c.setInstanceFollowRedirects(false);
        return c;
    }

    @Test
    public void loginPageSavesLoginAndOpensHome() throws Exception {
        Activity web = loginPage();
        submit(web, USER_ID, USER_PW);

        // A good login finishes the WebView and starts the library home with the library's paId.
        // The same paId becomes the login data in preferences, and the login is stored in Realm
        // under its bpId.
        assertTrue(web.isFinishing());
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(ActivityLibraryMain.class.getName(), next.getComponent().getClassName());
        assertEquals(PA_ID, next.getStringExtra("args_library_id"));
        assertEquals(PA_ID, Comm_Prefs.getInstance(app).getLoginData());
        DBLibraryLoginInfo saved = Realm.getDefaultInstance().where(DBLibraryLoginInfo.class).equalTo("bpId", BP_ID).findFirst();
        assertEquals(USER_ID, saved.getUserId());
        assertEquals("Riverside Public Library", saved.getBpNm());

        // The home is launched from the very intent the login produced, so its shown name comes
        // from that hand-off.
        Activity home = launch(ActivityLibraryMain.class, next);
        assertTrue(screenText(home).contains("Riverside Public Library"));

        // the next start goes straight to the saved library
        Activity again = follow(launch(launcherClass(), new Intent(Intent.ACTION_MAIN)));
        // The second screen after a fresh launcher start is already the home, not the library
        // list.
        assertEquals(ActivityLibraryMain.class, follow(again).getClass());
    }

    @Test
    public void wrongPasswordStaysOnLoginPage() throws Exception {
        Activity web = loginPage();
        // A wrong password gets no 302, so submit replays the page events: nothing is finished,
        // started, saved to preferences or written to Realm.
        submit(web, USER_ID, "wrong99");

        assertFalse(web.isFinishing());
        assertNull(shadowOf(web).getNextStartedActivity());
        assertNull(Comm_Prefs.getInstance(app).getLoginData());
        assertEquals(0, Realm.getDefaultInstance().where(DBLibraryLoginInfo.class).findAll().size());

        // the page sets up the header with an init link; an empty value hides its button
        WebView view = web.findViewById(R.id.webView);
        // The app reads these links through shouldOverrideUrlLoading. Query values are
        // URL-decoded, so "Sign%20in" becomes the title. search=true shows the search button.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "iaudienb2b://init?title=Sign%20in&back=&search=true&menu=");
        assertEquals("Sign in", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, web.findViewById(R.id.btn_back).getVisibility());
        assertEquals(View.VISIBLE, web.findViewById(R.id.btn_search).getVisibility());
    }

    @Test
    public void quickLoginFromMyLibraries() throws Exception {
        // Saves a login as if from an earlier session, then clears the active login in
        // preferences, so a library is saved but none is current.
        DBConnectModule.saveLoginDB(app, new DBLibraryLoginInfo(USER_ID, USER_PW, BP_ID, "Riverside Public Library", PA_ID, 1, "login", null, true, false, true));
        Comm_Prefs.getInstance(app).setLoginData(null);
        // With args_auto_login false, the list does not log in with the saved entry by itself, so
        // the test can do it by hand.
        Activity library = launch(ActivityLibrary.class, new Intent(app, ActivityLibrary.class).putExtra(ActivityLibrary.args_auto_login, false));
        // The "my libraries" row shows the saved count, 1.
        assertTrue(screenText(library).contains("My libraries\n1\n"));
        row(library.findViewById(R.id.recyclerview), 0).performClick();
        Activity mine = follow(library);
        assertEquals(ActivityLibraryDetailList.class, mine.getClass());

        // The title, not the favourite icon (which deletes), logs in with the saved credentials.
        // The request runs asynchronously, so the test waits with peek, which leaves the intent
        // for getNextStartedActivity to take.
        row(mine.findViewById(R.id.listview), 0).findViewById(R.id.tv_list_title).performClick();
        waitUntil("the home screen", () -> shadowOf(mine).peekNextStartedActivity() != null);
        Intent home = shadowOf(mine).getNextStartedActivity();
        assertEquals(ActivityLibraryMain.class.getName(), home.getComponent().getClassName());
        assertEquals(PA_ID, home.getStringExtra("args_library_id"));
        assertEquals(PA_ID, Comm_Prefs.getInstance(app).getLoginData());
    }

    /** The server refuses a saved login whose member is gone: its message is shown and no home opens. */
    @Test
    public void quickLoginRefused() throws Exception {
        // The server refuses the saved user id "gone1".
        DBConnectModule.saveLoginDB(app, new DBLibraryLoginInfo("gone1", "x", BP_ID, "Riverside Public Library", PA_ID, 1, "login", null, true, false, true));
        Activity mine = launch(ActivityLibraryDetailList.class, new Intent(app, ActivityLibraryDetailList.class).putExtra("args_region_code", 0));
        row(mine.findViewById(R.id.listview), 0).findViewById(R.id.tv_list_title).performClick();
        // The refusal arrives as a toast; once any toast appears, no home may have started and no
        // login data may have been saved.
        waitUntil("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertNull(shadowOf(mine).getNextStartedActivity());
        assertNull(Comm_Prefs.getInstance(app).getLoginData());
        assertEquals("Please log in again", ShadowToast.getTextOfLatestToast()); // the server's resMg for 1001
    }
}
