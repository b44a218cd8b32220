/*
 * Helpers shared by the Robolectric tests. They start the replacement server and the app the way
 * the launcher would, run the main looper until a condition holds, and read or tap the visible
 * texts of a view tree. A static hook counts every action RxJava schedules, so waitForRequests can
 * tell when the app's background work has finished. The server field links startServer and hold:
 * hold always works on the server that the latest startServer returned. Tests call startServer
 * first, then start or launch, then next or nextController for each activity the app opens, and
 * then waitFor or waitForToast so answers can arrive.
 */
package com.elralia.anpei;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elralia.anpei.server.AnpeiServer;
import com.elralia.anpei.ui.activity.MainActivity;
import com.elralia.anpei.ui.activity.SplashActivity;
import com.elralia.anpei.utils.PrefUtils;
import com.elralia.anpei.utils.RxBus;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import rx.plugins.RxJavaHooks;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the replacement server for the app's hosts, the app's start, waiting on the app's background work,
 * and the screens' texts, pages and Weex modules.
 */
public final class AppTestSupport {

    /**
     * The current server. Each startServer stops it and replaces it with a new one.
     */
    private static AnpeiServer server;

    /** The app's requests not yet answered: its RxJava io work, which makes the HTTP call and hands the answer to the main looper. */
    private static final AtomicInteger requests = new AtomicInteger();

    static {
        // Installed once, when the class loads, for every test in the run. Each action counts +1
        // when it is scheduled and -1 after it has run.
        RxJavaHooks.setOnScheduleAction(action -> {
            requests.incrementAndGet();
            return () -> {
                try {
                    action.call();
                } finally {
                    requests.decrementAndGet();
                }
            };
        });
    }

    private AppTestSupport() {
    }

    /**
     * Starts a replacement server with fresh seeded state and points the app at it (the anpei.server setting).
     * The port stays the same for the whole run, as the app's clients keep the address they were built with.
     * Each test is a fresh process of the app: its static event bus starts empty, so the pages of earlier tests,
     * which Robolectric never destroys, no longer answer this test's events (a log-in event logs each of them in).
     */
    public static AnpeiServer startServer() throws Exception {
        // Clears RxBus's static mRxBus by reflection. setAccessible allows the write whatever the
        // field's access.
        java.lang.reflect.Field bus = RxBus.class.getDeclaredField("mRxBus");
        bus.setAccessible(true);
        bus.set(null, null);
        String url = System.getProperty("anpei.server");
        // The old server is stopped before the new one starts, so its port is free for the new one
        // to take.
        if (server != null) server.stop();
        // First call: the property is unset, so port 0 is passed. Later calls reuse the port that
        // URI.getPort reads back from the saved address.
        server = AnpeiServer.start(url == null ? 0 : java.net.URI.create(url).getPort());
        // Written back so that the next startServer finds the port, and so that an app started
        // afterwards uses this address.
        System.setProperty("anpei.server", server.url());
        return server;
    }

    /** Holds the server's answers on the path, as a slow network would, until the latch is counted down. */
    public static CountDownLatch hold(String path) throws Exception {
        // The current endpoint is captured before it is replaced, so the replacement can pass each
        // request on to it.
        AnpeiServer.Endpoint real = server.route(path);
        CountDownLatch gate = new CountDownLatch(1);
        // Each request on the path blocks a server thread on await. One countDown releases all the
        // waiting requests, and the latch stays open for later requests.
        server.on(path, r -> {
            gate.await();
            return real.handle(r);
        });
        return gate;
    }

    /** What the main thread throws and doesn't catch while the step runs: the app's crashes, as a device would end it. */
    public static List<Throwable> crashesWhile(Runnable step) {
        List<Throwable> crashes = new ArrayList<>();
        // Installed on the thread that runs the step, so what it fails to catch is collected
        // instead of ending the test.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            step.run();
        } finally {
            // Reset to null even if the step throws, so later tests fall back to the default
            // handler.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        return crashes;
    }

    /** Runs the main looper until the condition holds (the app's HTTP work runs on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 10 seconds with an AssertionError.
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before each idle, and the loop sleeps 20 ms between passes so
        // work on other threads can move on.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more idle after the condition holds, so anything posted during the last check is
        // also run. With a condition that is already true, as in waitFor(() -> true), this is the
        // only pass.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until every request the app has made is answered and the answer handled. */
    public static void waitForRequests() {
        // The count reaches 0 only when every scheduled action has finished running.
        waitFor(() -> requests.get() == 0);
    }

    /** The next activity the app started, built and resumed as Android would. */
    public static <T extends Activity> T next(Class<T> type) {
        return nextController(type).get();
    }

    /** As next, with the controller, for a test that drives the activity's later lifecycle (pause, resume). */
    public static <T extends Activity> ActivityController<T> nextController(Class<T> type) {
        // getNextStartedActivity removes the intent from the queue. Each started activity can
        // therefore be taken only once, in the order the app started them.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        // setup takes the activity through create, start, resume and visible, with the intent the
        // app sent.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Launches the manifest's launcher activity as Android does. */
    public static Activity launch() throws ClassNotFoundException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The launcher intent from the manifest, so the test starts whichever activity the app
        // declares as its launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The app's start as Android starts it, with the phone and password a previous log-in saved (phone null: none
     * saved, the app starts logged out): the launcher SplashActivity, then MainActivity.
     */
    public static MainActivity start(String phone, String password) throws ClassNotFoundException {
        return startController(phone, password).get();
    }

    /** As start, with the controller, for a test that drives MainActivity's later lifecycle (pause, resume). */
    public static ActivityController<MainActivity> startController(String phone, String password) throws ClassNotFoundException {
        // With a null phone nothing is written, so whatever an earlier start in the same test
        // saved stays.
        if (phone != null) {
            Context app = RuntimeEnvironment.getApplication();
            PrefUtils.setString(app, "username", phone);
            PrefUtils.setString(app, "password", password);
            // The device id is saved together with the credentials, as a stored log-in has it.
            PrefUtils.setString(app, "deviceId", MyApplication.getDeviceUuid());
        }
        Activity splash = launch();
        if (!(splash instanceof SplashActivity)) throw new AssertionError("expected SplashActivity, got " + splash);
        // The splash screen finishes only after it has started MainActivity, so the intent is
        // already queued for nextController.
        waitFor(splash::isFinishing);
        return nextController(MainActivity.class);
    }

    /** The view of MainActivity's page of the given type. */
    public static View page(MainActivity main, Class<? extends Fragment> type) {
        // Returns the first fragment of the type that the activity's fragment manager holds.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Taps MainActivity's bottom-bar tab with the title, as a user switches pages; the page's view. */
    public static View tab(MainActivity main, String title, Class<? extends Fragment> type) {
        tap(main.findViewById(R.id.tabLayout), title);
        return page(main, type);
    }

    /** Taps the shown text, or the nearest ancestor that takes the tap, and lets the app answer. */
    public static void tap(View root, String text) {
        // The text may be a plain label inside a clickable row, so the walk goes up to the nearest
        // ancestor that has a click listener.
        View view = find(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // Runs the looper once, so whatever the click posted is handled.
        waitFor(() -> true);
    }

    private static View find(View view, String text) {
        // An invisible or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return null;
        // Depth-first in tree order; the first exact match wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for the toast, the app's own message. */
    public static void waitForToast(String text) {
        // Reads only the latest toast, so an earlier toast with the same text already satisfies
        // it. This is why the create helpers reset the toasts first.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The module registered under name, for a page hosted by host, as the engine makes it. */
    @SuppressWarnings("unchecked")
    public static <T extends WXModule> T module(String name, Context host) throws Exception {
        // A new instance of the class registered under the name.
        T module = (T) WXSDKEngine.getModule(name).newInstance();
        // Gives the module its own WXSDKInstance on the host context, as the engine would before
        // calling it.
        module.mWXSDKInstance = new WXSDKInstance(host);
        return module;
    }

    /** A page's JS callback: keeps what it is given. */
    public static class Answers implements JSCallback {
        /**
         * Every value given, in order, from both kinds of call.
         */
        public final List<Object> got = new ArrayList<>();

        @Override
        public void invoke(Object data) {
            got.add(data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            got.add(data);
        }
    }

    /** The first row of a list (header rows included) showing text. */
    public static View row(RecyclerView list, String text) {
        // Checks only the rows that are laid out; header rows are children too and count.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError(text + " not listed");
    }

    /** The texts shown in an activity's window. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts shown in a dialog's window. */
    public static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /** The texts shown in a view tree. */
    public static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        collect(view, found, false);
        return found;
    }

    /** The texts of a laid-out view tree that are on the screen (not scrolled or paged off it). */
    public static List<String> textsOnScreen(View view) {
        List<String> found = new ArrayList<>();
        collect(view, found, true);
        return found;
    }

    private static void collect(View view, List<String> found, boolean onScreenOnly) {
        // An invisible view adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // In on-screen mode, a view with no part on the screen is skipped along with its children.
        if (onScreenOnly && !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
        // Empty texts are left out, so the result holds only the words that show.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), found, onScreenOnly);
        }
    }
}
