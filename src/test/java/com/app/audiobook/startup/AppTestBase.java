package com.app.audiobook.startup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Runs the app under Robolectric against the stand-in server in stubs/. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static Process server;

    /**
     * Starts the stand-in server in its own JVM (Robolectric's security providers would break
     * its TLS in this one) unless one already answers, and shares it.
     */
    @BeforeClass
    public static synchronized void startServer() throws Exception {
        if (server == null && !ping()) {
            server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "-cp", System.getProperty("java.class.path"),
                    "-Dstubserver.home=" + System.getProperty("stubserver.home", "stubs"),
                    "stubserver.StubServer")
                    .redirectErrorStream(true).redirectOutput(new java.io.File("target/stubserver.log")).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            long end = System.currentTimeMillis() + 30000;
            while (!ping() && System.currentTimeMillis() < end)
                Thread.sleep(100);
        }
        StubServer.start();
    }

    private static boolean ping() {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://localhost/_stubserver/ping").openConnection();
            c.setConnectTimeout(1000);
            return c.getResponseCode() == 200;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    @Before
    public void resetServer() {
        StubServer.reset();
    }

    /** Lets the main looper and the network threads run until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Riverside Public Library (region 1, wish books on, 3 rentals) and its reader. */
    public static final String PA_ID = "pa101riverside", BP_ID = "101", USER_ID = "reader1", USER_PW = "read1234";

    /**
     * Saves the library login as the login page does and signs in on the server as the
     * "my libraries" quick login does, so the app starts signed in.
     */
    public static void signIn(String paId, String bpId, String bpNm, String userId, String userPw, int svcType, boolean displayWish) {
        android.content.Context ctx = ApplicationProvider.getApplicationContext();
        com.app.audiobook.startup.utils.DBConnectModule.saveLoginDB(ctx, new com.app.audiobook.startup.entry.database.DBLibraryLoginInfo(
                userId, userPw, bpId, bpNm, paId, svcType, "login", null, displayWish, false, true));
        boolean[] done = {false};
        com.app.audiobook.startup.http.AudienClient.login(ctx, paId, userId, userPw, (v, data) -> done[0] = true);
        waitUntil("the sign-in", () -> done[0]);
        if (!paId.equals(com.app.audiobook.startup.utils.Comm_Prefs.getInstance(ctx).getLoginData()))
            throw new AssertionError("sign-in refused for " + userId);
    }

    public static void signIn() {
        signIn(PA_ID, BP_ID, "Riverside Public Library", USER_ID, USER_PW, 1, true);
    }

    /** The library home, opened as the auto-login of the library list opens it. */
    public static Activity openHome() throws ClassNotFoundException {
        Activity library = launch(com.app.audiobook.startup.activity.setting.ActivityLibrary.class,
                new Intent(ApplicationProvider.getApplicationContext(), com.app.audiobook.startup.activity.setting.ActivityLibrary.class));
        return follow(library);
    }

    /** The launcher activity that the manifest names. */
    public static Class<? extends Activity> launcherClass() throws ClassNotFoundException {
        android.content.Context ctx = ApplicationProvider.getApplicationContext();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        ResolveInfo info = ctx.getPackageManager().resolveActivity(main, 0);
        return Class.forName(info.activityInfo.name).asSubclass(Activity.class);
    }

    /** Creates, starts and resumes an activity with the given intent. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        return controller.setup().get();
    }

    /** Launches the next activity that the given one started, as the system would. */
    public static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null)
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return launch(cls, next);
    }

    /** The texts of the visible views of an activity, in layout order. */
    public static String screenText(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            sb.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                collect(group.getChildAt(i), sb);
        }
    }
}
