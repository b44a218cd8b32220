package com.elralia.anpei;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elralia.anpei.server.AnpeiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Test support: the replacement server for the app's hosts, and waiting on the app's background work. */
public final class AppTestSupport {

    private static AnpeiServer server;

    private AppTestSupport() {
    }

    /**
     * Starts a replacement server with fresh seeded state and points the app at it (the anpei.server setting).
     * The port stays the same for the whole run, as the app's clients keep the address they were built with.
     */
    public static AnpeiServer startServer() throws Exception {
        String url = System.getProperty("anpei.server");
        if (server != null) server.stop();
        server = AnpeiServer.start(url == null ? 0 : java.net.URI.create(url).getPort());
        System.setProperty("anpei.server", server.url());
        return server;
    }

    /** Runs the main looper until the condition holds (the app's HTTP work runs on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, built and resumed as Android would. */
    public static <T extends Activity> T next(Class<T> type) {
        return nextController(type).get();
    }

    /** As next, with the controller, for a test that drives the activity's later lifecycle (pause, resume). */
    public static <T extends Activity> ActivityController<T> nextController(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Launches the manifest's launcher activity as Android does. */
    public static Activity launch() throws ClassNotFoundException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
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
        if (view.getVisibility() != View.VISIBLE) return;
        if (onScreenOnly && !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), found, onScreenOnly);
        }
    }
}
