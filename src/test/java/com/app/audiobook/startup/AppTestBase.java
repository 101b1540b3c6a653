/*
 * Base class for the app's Robolectric tests. Once per JVM it starts the stub server in a child
 * process. Before each test it resets that server and clears the static singletons that would
 * otherwise carry state from one test to the next. After each test it waits for in-flight HTTP
 * calls and stops playback. The static helpers drive the app the way a user would: switching
 * network state, signing in, launching and following activities, waiting on the main looper and
 * reading a screen's visible text.
 */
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

    /**
     * Shared by every test class in the JVM. It stays null when a server was already answering,
     * and that server is then left running.
     */
    private static Process server;

    /**
     * Starts the stand-in server in its own JVM (Robolectric's security providers would break
     * its TLS in this one) unless one already answers, and shares it.
     */
    @BeforeClass
    public static synchronized void startServer() throws Exception {
        // The synchronized null check ensures parallel test classes spawn at most one process; a
        // server that already answers the ping is reused.
        if (server == null && !ping()) {
            // The child runs the same java binary with the test classpath, stubserver.home
            // defaults to "stubs", and all of its output goes to a log file under target.
            server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "-cp", System.getProperty("java.class.path"),
                    "-Dstubserver.home=" + System.getProperty("stubserver.home", "stubs"),
                    "stubserver.StubServer")
                    .redirectErrorStream(true).redirectOutput(new java.io.File("target/stubserver.log")).start();
            // The child process is destroyed when the test JVM exits, not at the end of each
            // class.
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            // Polls every 100 ms for up to 30 s. If the server never answers, the loop simply ends
            // and the failure surfaces at the first request.
            long end = System.currentTimeMillis() + 30000;
            while (!ping() && System.currentTimeMillis() < end)
                Thread.sleep(100);
        }
        // Runs for every test class, whether the process was spawned here or found already
        // running.
        StubServer.start();
    }

    private static boolean ping() {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://localhost/_stubserver/ping").openConnection();
            c.setConnectTimeout(1000);
            // Only an HTTP 200 counts as up; a refused connection or the 1 s connect timeout reads
            // as down.
            return c.getResponseCode() == 200;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    @Before
    public void resetServer() {
        StubServer.reset();
    }

    /**
     * Each test is a fresh process: the singletons that hold the last test's preferences or login
     * are dropped. The once-per-process event popup counts as shown (HomeTest clears the flag).
     */
    @Before
    public void freshProcessState() throws ReflectiveOperationException {
        // Each listed class must declare a static field named instance. If one is renamed,
        // getDeclaredField throws and every test fails in setup.
        for (Class<?> c : new Class<?>[]{com.app.audiobook.startup.utils.Comm_Prefs.class, com.app.audiobook.startup.utils.AuthUtils.class,
                com.app.audiobook.startup.retrofit.ApiManager.class})   // ApiManager: its cookie store
            setStatic(c, "instance", null);
        com.app.audiobook.startup.utils.Comm_Params.EVENT_POPUP_SHOWING = true;
        // NetworkManager keeps the connectivity manager (and network state) of the first application it met
        setStatic(com.app.audiobook.startup.managers.NetworkManager.class, "mConnectivityManager", null);
        // Favorites holds its listeners and a Realm opened on the last test's (discarded) store
        setStatic(com.app.audiobook.startup.utils.Favorites.class, "mInstance", null);
        // A new default Realm takes the place of the one that was opened on the previous test's
        // store.
        setStatic(com.app.audiobook.startup.utils.Favorites.class, "mRealm", io.realm.Realm.getDefaultInstance());
        // so does AudienDBManager (the offline library's deletes)
        setStatic(com.app.audiobook.startup.utils.AudienDBManager.class, "mRealm", io.realm.Realm.getDefaultInstance());
        // no player or playlist of the last test
        for (Class<?> c : new Class<?>[]{com.app.audiobook.startup.player.ExoMusicPlayer.class,
                com.app.audiobook.startup.player.MusicPlayer.class, com.app.audiobook.startup.utils.PlayList.class})
            setStatic(c, "instance", null);
        // Status and retry count go back to 0, so no test inherits the previous test's player
        // state.
        com.app.audiobook.startup.player.MusicPlayerStatus.setStatus(0);
        com.app.audiobook.startup.player.MusicPlayerStatus.setRetryCount(0);
    }

    private static void setStatic(Class<?> c, String field, Object value) throws ReflectiveOperationException {
        // getDeclaredField sees only fields declared by c itself, not inherited ones. The null
        // target works because the field is static.
        java.lang.reflect.Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Makes the active network Wi-Fi or mobile data (a ConnectivityManager.TYPE_), or none for -1. */
    public static void network(int type) {
        android.net.ConnectivityManager cm = ApplicationProvider.getApplicationContext().getSystemService(android.net.ConnectivityManager.class);
        // Any negative type clears the active network, so the app sees no connection. Otherwise a
        // connected NetworkInfo of that type, with subtype 0, is installed.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, type, 0, true, android.net.NetworkInfo.State.CONNECTED));
    }

    /**
     * Lets the requests a test left in flight answer while its screens still exist, and stops its
     * playback, so that nothing of it runs in the next test.
     */
    @org.junit.After
    public void settle() throws ReflectiveOperationException {
        java.lang.reflect.Field f = com.app.audiobook.startup.retrofit.ApiManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        Object manager = f.get(null);
        // A null ApiManager means this test made no request, so there is nothing to wait for.
        if (manager != null) {
            f = manager.getClass().getDeclaredField("okHttpClient");
            f.setAccessible(true);
            okhttp3.Dispatcher requests = ((okhttp3.OkHttpClient) f.get(manager)).dispatcher();
            // Both counts must reach zero, because a call still queued would otherwise start
            // during the next test. The wait fails after waitUntil's 20 s.
            waitUntil("the requests in flight", () -> requests.runningCallsCount() == 0 && requests.queuedCallsCount() == 0);
        }
        // Delivers the callbacks that the finished calls posted while the test's activities still
        // exist.
        shadowOf(Looper.getMainLooper()).idle();
        com.app.audiobook.startup.player.PlayerCenter.stop(ApplicationProvider.getApplicationContext());
    }

    /** Lets the main looper and the network threads run until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The condition is checked first, so one that already holds returns without running the
        // looper. Each round advances the main looper's clock by 50 ms and then sleeps 5 ms of
        // real time so OkHttp's threads can progress. After 20 s of real time it throws an
        // AssertionError that names what was awaited.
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
        // The login is saved first, so the stored login matches what the login page would have
        // written before the server sign-in.
        com.app.audiobook.startup.utils.DBConnectModule.saveLoginDB(ctx, new com.app.audiobook.startup.entry.database.DBLibraryLoginInfo(
                userId, userPw, bpId, bpNm, paId, svcType, "login", null, displayWish, false, true));
        boolean[] done = {false};
        // The callback counts as completion whatever its outcome; success is judged afterwards
        // from the login data held in Comm_Prefs.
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
        // ActivityLibrary starts the home itself; follow launches that intent and fails if no
        // activity was started.
        return follow(library);
    }

    /** The launcher activity that the manifest names. */
    public static Class<? extends Activity> launcherClass() throws ClassNotFoundException {
        android.content.Context ctx = ApplicationProvider.getApplicationContext();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        // resolveActivity returns null when no activity matches, which makes the next line throw a
        // NullPointerException.
        ResolveInfo info = ctx.getPackageManager().resolveActivity(main, 0);
        return Class.forName(info.activityInfo.name).asSubclass(Activity.class);
    }

    /** Creates, starts and resumes an activity with the given intent. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        // setup drives the activity through create, start, postCreate, resume and visible, so it
        // is ready for input.
        return controller.setup().get();
    }

    /** Launches the next activity that the given one started, as the system would. */
    public static Activity follow(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call returns
        // the next intent or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null)
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        // The class comes from the intent's explicit component; an intent without a component
        // throws here.
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return launch(cls, next);
    }

    /** The view of a list row, scrolled into view and laid out as the user would see it. */
    public static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        waitUntil("row " + position, () -> {
            if (list.findViewHolderForAdapterPosition(position) != null)
                return true;
            // The scroll is repeated on each round, and the holder is checked before scrolling
            // again.
            list.scrollToPosition(position);   // again: a change of the list may have undone it
            return false;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** GETs a path (with query) of the stand-in server's API, as another client would; returns the body. */
    public static String serverGet(String pathAndQuery) throws java.io.IOException {
        // The path is appended directly to Comm_Params.URL_B2B_NEW_UAPI with no separator added.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(com.app.audiobook.startup.utils.Comm_Params.URL_B2B_NEW_UAPI + pathAndQuery).openConnection();
        // For an error status, getInputStream throws an IOException instead of returning the body.
        // The try block closes the stream.
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /**
     * Gives ExoPlayer an "audio/mpeg" decoder (Robolectric has none), so MP3 and HLS chapters
     * play with their real timing; the "decoded" PCM is the input bytes.
     */
    public static void installMp3Decoder() {
        android.media.MediaFormat format = new android.media.MediaFormat();
        format.setString(android.media.MediaFormat.KEY_MIME, "audio/mpeg");
        // The same codec name is used for the codec-list entry and for the shadow decoder.
        // ExoPlayer finds the codec through the list and then creates it by name, so the two names
        // must match.
        org.robolectric.shadows.ShadowMediaCodecList.addCodec(org.robolectric.shadows.MediaCodecInfoBuilder.newBuilder()
                .setName("test.mp3.decoder").setCapabilities(org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder
                        .newBuilder().setMediaFormat(format).build()).build());
        org.robolectric.shadows.ShadowMediaCodec.addDecoder("test.mp3.decoder",
                new org.robolectric.shadows.ShadowMediaCodec.CodecConfig(8192, 4608, (in, out) -> out.put(in)));
    }

    /** The texts of the visible views of an activity, in layout order. */
    public static String screenText(Activity activity) {
        // Starts at the decor view, so text outside the content view, such as a toolbar title, is
        // included.
        return textOf(activity.getWindow().getDecorView());
    }

    /** The texts of a view and the visible views under it, in layout order, one a line. */
    public static String textOf(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A hidden or gone view drops its whole subtree, even children marked visible. Alpha and
        // clipping are not checked.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Empty texts add no line. Buttons and edit texts are included because they are TextViews.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            sb.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Walks depth-first in child index order, which is the order the texts appear in the
            // result.
            for (int i = 0; i < group.getChildCount(); i++)
                collect(group.getChildAt(i), sb);
        }
    }
}
