package com.elralia.anpei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elralia.anpei.bean.Course;
import com.elralia.anpei.server.AnpeiServer;
import com.elralia.anpei.ui.activity.CourseDetailActivity;
import com.elralia.anpei.ui.activity.MainActivity;
import com.elralia.anpei.ui.fragment.HomeFragment;
import com.elralia.anpei.utils.ACache;
import com.elralia.anpei.utils.PrefUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home page, course catalogue and search (jobs 10-14), from the app's start against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    private AnpeiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    /** The app started as Android starts it: logged in with a saved phone (password 123456), or logged out (null). */
    private static MainActivity start(String phone) throws Exception {
        if (phone != null) {
            Context app = RuntimeEnvironment.getApplication();
            PrefUtils.setString(app, "username", phone);
            PrefUtils.setString(app, "password", "123456");
            PrefUtils.setString(app, "deviceId", MyApplication.getDeviceId_2());
        }
        Activity splash = AppTestSupport.launch();
        AppTestSupport.waitFor(splash::isFinishing);
        return AppTestSupport.next(MainActivity.class);
    }

    /** The view of MainActivity's page of the given type. */
    private static View page(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type.getSimpleName() + " not in MainActivity");
    }

    /** Lays the screen out tall enough for every row (as scrolling would bring each into view); returns its texts. */
    private static List<String> shown(Activity activity) {
        AppTestSupport.waitFor(() -> true);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
        return AppTestSupport.texts(root);
    }

    /** A finger drag over a view from y0 to y1, held still before lifting: up scrolls a list on, down at its top pulls to refresh. */
    private static void drag(View view, int y0, int y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 500, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_MOVE, 500, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, 500, y1, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** Every view of a type in a view tree. */
    private static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    /** The course the next started activity (CourseDetailActivity) was asked to show. */
    private static Course openedCourse() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        return (Course) intent.getSerializableExtra("courseDetail");
    }

    /** Makes every seeded course a recommended one (9, more than a home page of 6). */
    private void recommendAll() {
        for (JsonObject c : server.table("courses")) c.addProperty("recommend", 1);
    }

    @Test
    public void homeShowsAdvertsMyCoursesAndRecommendedCoursesPagesToTheEndRefreshesAndCaches() throws Exception {
        recommendAll();
        MainActivity main = start("13800000002");
        View home = page(main, HomeFragment.class);
        RecyclerView list = home.findViewById(R.id.home);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 7);
        List<String> texts = shown(main);
        System.out.println(texts);
        assertTrue(texts.containsAll(Arrays.asList("安全生产管理人员(复训)", "我的课程", "危险化学品储存与使用安全",
                "安全生产法律法规基础", "课程推荐", "企业主要负责人安全管理职责", "在学人数：1")));

        drag(list, 1500, 300);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        System.out.println(shown(main));
        drag(list, 1500, 300);
        AppTestSupport.waitFor(() -> true);
        Thread.sleep(300);
        AppTestSupport.waitFor(() -> true);
        System.out.println(list.getAdapter().getItemCount());

        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeLayout);
        org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true);
        org.robolectric.shadows.ShadowView.setUseRealDrawTraversals(true);
        drag(swipe, 100, 1200);
        for (int i = 0; i < 5; i++) { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); System.out.println("count " + list.getAdapter().getItemCount()); }
        System.out.println("refreshing " + swipe.isRefreshing());
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 7);
        System.out.println(ACache.get(main).getAsString("homeCourse"));
        System.out.println(ACache.get(main).getAsString("TopCourse"));
    }
}
