/*
 * Robolectric tests of the home page, the ranked catalogue, the domain and sort screens, search
 * and the Weex home module. Each starts from the app's launch against the replacement server and
 * its seeded courses. Tests often change the server's tables before the start, so the first load
 * already sees the change. Robolectric draws no frames, so shown and layout measure and lay out
 * the whole window each time texts are read. drag sends a synthetic touch stream and then advances
 * the looper's clock, so that scroll-to-end and pull-to-refresh listeners fire. Answer keeps what
 * the Weex module hands its callbacks until the test reads it.
 */
package com.elralia.anpei;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.elralia.anpei.bean.AllCourse;
import com.elralia.anpei.bean.Course;
import com.elralia.anpei.bean.UserAdvert;
import com.elralia.anpei.server.AnpeiServer;
import com.elralia.anpei.ui.activity.CourseClassifyActivity;
import com.elralia.anpei.ui.activity.CourseClassifyActivityTest;
import com.elralia.anpei.ui.activity.CourseDetailActivity;
import com.elralia.anpei.ui.activity.H5Activity;
import com.elralia.anpei.ui.activity.MainActivity;
import com.elralia.anpei.ui.activity.SearchActivity;
import com.elralia.anpei.ui.activity.TrainPlanActivity;
import com.elralia.anpei.ui.fragment.AllCourseFragment;
import com.elralia.anpei.ui.fragment.AllCourseFragmentTest;
import com.elralia.anpei.ui.fragment.HomeFragment;
import com.elralia.anpei.ui.fragment.HomeTopHeader;
import com.elralia.anpei.utils.PrefUtils;
import com.elralia.anpei.weex.module.WXHome;
import com.elralia.anpei.weex.ui.WXHomeFragment;
import com.google.gson.JsonObject;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home page, course catalogue and search (jobs 10-14), from the app's start against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class CatalogueTest {

    /**
     * Replaced by aSearchPageThatFailedLoadsOnTheNextScroll with a new server on the same port.
     */
    private AnpeiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    /** Waits for the server round trips and lays the (tall) screen out as its next frame would; the view's texts. */
    private static List<String> shown(View view) {
        // Runs the looper once first, so answers that have already arrived are bound before the
        // layout pass.
        AppTestSupport.waitFor(() -> true);
        // The tall display height from the w400dp-h3000dp qualifier lets long lists lay out many
        // rows.
        layout(view, view.getResources().getDisplayMetrics().heightPixels);
        return AppTestSupport.texts(view);
    }

    private static void layout(View view, int height) {
        // The whole window is laid out, not only the view, so parents and siblings get sizes too.
        View root = view.getRootView();
        int width = view.getResources().getDisplayMetrics().widthPixels;
        // EXACTLY at the display width and the given height, as a window of that size would
        // measure; pullToRefresh passes 800 to make a short screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }

    private static List<String> shown(Activity activity) {
        return shown(activity.getWindow().getDecorView());
    }

    /** The banner (a pager) in a page's list header, once its adverts came. */
    private static ViewPager banner(View page) {
        // Each pass lays the page out again, so a header pager that was just added gets built. The
        // pager counts only once its adapter is set.
        AppTestSupport.waitFor(() -> {
            shown(page);
            List<ViewPager> pagers = all(page, ViewPager.class);
            return !pagers.isEmpty() && pagers.get(0).getAdapter() != null;
        });
        // all searches in tree order, so this is the first pager in the page.
        return all(page, ViewPager.class).get(0);
    }

    /** A finger drag over a view from y0 to y1, held still before lifting: up scrolls a list on, down at its top pulls to refresh. */
    private static void drag(View view, int y0, int y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, y0, 0));
        // Ten steps, 20 ms apart, each covering a tenth of the distance. From 1500 to 300, step 1
        // lands at 1500 + (-1200 * 1 / 10) = 1380, and step 10 lands at 300 at t + 200.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 200, y0 + (y1 - y0) * i / 10, 0));
        }
        // The finger is held still until t + 1200, so the lift carries no speed and causes no
        // fling.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_MOVE, 200, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, 200, y1, 0));
        // Advances the looper's clock by a second, so delayed work runs: scroll callbacks, paging
        // requests and the spinner's animation steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /**
     * A pull down on a list at its top, on a phone-sized screen where the list runs past the bottom (where the whole
     * list shows, the drag would also reach its end and ask for the next page); the spinner's move-in animation is
     * ended as a drawn frame would end it (Robolectric draws none).
     */
    private static void pullToRefresh(SwipeRefreshLayout swipe) {
        layout(swipe, 800);
        // A 600-pixel pull downward from near the top of an 800-pixel screen.
        drag(swipe, 100, 700);
        assertTrue(swipe.isRefreshing());
        // Both the field and the method are reached by reflection, because neither can be called
        // from outside the layout.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(swipe, "mCircleView"), "onAnimationEnd");
    }

    /** Every view of a type in a view tree. */
    private static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root counts as well, and the walk is in tree order.
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    /** The course names a list shows, in order. */
    private static List<String> names(RecyclerView list) {
        // Lays the list out first, so rows bound since the last read become children.
        shown(list);
        List<String> names = new ArrayList<>();
        for (TextView t : all(list, TextView.class)) {
            // Only views whose id is courseName count, so header texts and prices are left out.
            if (t.getId() == R.id.courseName) names.add(t.getText().toString());
        }
        return names;
    }

    private static Intent nextIntent(Class<? extends Activity> type) {
        // Removes the intent from the queue, so the same start cannot be read twice.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The course the next started activity, CourseDetailActivity, was asked to show. */
    private static Course openedCourse() {
        // The course is sent as a Serializable extra under courseDetail.
        return (Course) nextIntent(CourseDetailActivity.class).getSerializableExtra("courseDetail");
    }

    /** A page's JS callback: keeps the last answer. */
    private static class Answer implements JSCallback {
        /**
         * Only the latest answer; each call replaces the previous one. It stays null until the
         * first call.
         */
        Map<String, Object> got;

        @Override
        @SuppressWarnings("unchecked")
        public void invoke(Object data) {
            got = (Map<String, Object>) data;
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            invoke(data);
        }

        List<?> data() {
            // Waits for the first answer, then fails unless ret is Success. A second call returns
            // the latest answer without waiting.
            AppTestSupport.waitFor(() -> got != null);
            assertEquals("Success", got.get("ret"));
            return (List<?>) got.get("data");
        }
    }

    /** Makes every seeded course a recommended one: 9, more than the home page's page of 6. */
    private void recommendAll() {
        // Every course row becomes recommended, so the recommended list can page past its first 6.
        for (JsonObject c : server.table("courses")) c.addProperty("recommend", 1);
    }

    @Test
    public void homeShowsAdvertsMyCoursesAndRecommendedCoursesPagesToTheEndRefreshesAndKeepsACache() throws Exception {
        recommendAll();
        MainActivity main = AppTestSupport.start("13800000002", "123456");
        View home = AppTestSupport.page(main, HomeFragment.class);
        RecyclerView list = home.findViewById(R.id.home);
        ViewPager banner = banner(home);
        // 1 + 6 is the list's header plus the first page of 6 recommended courses.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1 + 6 && shown(home).contains("我的课程"));
        assertTrue(shown(home).containsAll(Arrays.asList("安全生产管理人员(复训)", "我的课程", "危险化学品储存与使用安全",
                "安全生产法律法规基础", "课程推荐", "在学人数：1")));
        // The seeded server has 3 adverts, and the banner shows each one as a page.
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals(Arrays.asList("安全生产法律法规基础", "企业主要负责人安全管理职责", "危险化学品储存与使用安全",
                "消防安全基础知识", "电气安全操作规程", "有限空间作业安全"), names(list));

        // pull to refresh: page 0 again, replacing the list
        server.table("courses").get(0).addProperty("recommend", 0);
        pullToRefresh(home.findViewById(R.id.swipeLayout));
        // The course that was second before the refresh is now first, so page 0 replaced the list
        // instead of being added to it.
        AppTestSupport.waitFor(() -> names(list).indexOf("企业主要负责人安全管理职责") == 0);
        assertEquals(6, names(list).size());

        // scrolled to the end: the next 6 from 6 bring the last 2; the one after brings none, and paging stops there
        drag(list, 1500, 300);
        // 1 + 8 is the header plus 6 + 2 courses.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1 + 8);
        drag(list, 1500, 300);
        // Two more drags reach an empty page; no course is added and the list stays at 8.
        drag(list, 1500, 300);
        assertEquals(8, names(list).size());

        // the list of up to 10 was cached: started again with the server gone, logged out, the home page still lists it
        server.stop();
        // With no saved password and nothing written by start(null, null), the new start is logged
        // out.
        PrefUtils.setString(main, "password", null);
        View again = AppTestSupport.page(AppTestSupport.start(null, null), HomeFragment.class);
        RecyclerView cached = again.findViewById(R.id.home);
        AppTestSupport.waitFor(() -> true);
        // All 8 courses come from the cache, since the server was stopped before the start.
        assertEquals(8, names(cached).size());
        // The title reads 首页 for this logged-out start.
        assertEquals("首页", ((TextView) again.findViewById(R.id.anbaoName)).getText().toString());
    }

    @Test
    public void bannerAdvertsOpenTheirCourseOrWebPageAndARecommendedCourseOpensIt() throws Exception {
        MainActivity main = AppTestSupport.start(null, null);
        // Waits until every request has been answered, so both advert answers are in before the
        // banner is read.
        AppTestSupport.waitForRequests(); // the adverts come twice (the header and the first refresh), the courses once
        View home = AppTestSupport.page(main, HomeFragment.class);
        ViewPager banner = banner(home);
        // With 3 adverts and ViewPager's default of one page kept on either side, showing page 1
        // keeps all three pages attached, so the loop below sees every image.
        banner.setCurrentItem(1);
        shown(main);
        // each page's image, tapped: type 1 opens the course named in its extraParam, another type the web page
        List<String> opened = new ArrayList<>();
        Intent web = null;
        for (ImageView image : all(banner, ImageView.class)) {
            if (image.getId() != R.id.topImageView) continue;
            image.performClick();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent.getComponent().getClassName().equals(H5Activity.class.getName())) web = intent;
            // web == intent holds only when this image opened the H5 screen: a page records its
            // URL, and a course records its id.
            opened.add(web == intent ? intent.getStringExtra("url") : "course " + ((Course) intent.getSerializableExtra("courseDetail")).getCourseId());
        }
        // Sorted so that the order of the pager's pages does not matter.
        Collections.sort(opened);
        assertEquals(Arrays.asList("course 4", "course 6", "http://images.example/advert/safety-month.html"), opened);
        H5Activity h5 = Robolectric.buildActivity(H5Activity.class, web).setup().get();
        // The H5 screen loads the advert's path on the current server, not the host named in the
        // extra.
        assertEquals(server.url() + "advert/safety-month.html", shadowOf((WebView) h5.findViewById(R.id.h5WebView)).getLastLoadedUrl());
        h5.findViewById(R.id.back).performClick();
        assertTrue(h5.isFinishing());

        RecyclerView list = home.findViewById(R.id.home);
        // Lays the list out, so the row exists before it is tapped.
        names(list);
        AppTestSupport.row(list, "消防安全基础知识").performClick();
        Course course = openedCourse();
        assertEquals(4, course.getCourseId());
        assertEquals("消防安全基础知识", course.getCourseName());
    }

    @Test
    public void rankedCatalogueListsRecommendedHotAndTopRatedOpensCoursesSearchAndHome() throws Exception {
        MainActivity main = AppTestSupport.start("13800000002", "123456");
        View catalogue = AppTestSupport.tab(main, "课程", AllCourseFragmentTest.class);
        // The 课程 tab is the main pager's page 1.
        assertEquals(1, MainActivity.mViewPager.getCurrentItem());
        RecyclerView list = catalogue.findViewById(R.id.recyclerView);
        ViewPager banner = banner(catalogue);
        // 1 + 6 is the header plus the first page of recommended courses.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1 + 6);
        assertEquals(3, banner.getAdapter().getCount());
        List<String> texts = shown(catalogue);
        // A free course's row shows 免费 in place of a price.
        assertTrue(AppTestSupport.texts(AppTestSupport.row(list, "安全生产法律法规基础")).contains("免费"));
        assertTrue(texts.containsAll(Arrays.asList("¥200.0", "培训机构：化工安全研究院", "学时数：3")));

        // hot: most learners first (user 2 learns courses 1 and 3); top-rated: highest rank, then most comments
        AppTestSupport.tap(catalogue, "热门");
        // All nine courses are listed under 热门.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1 + 9);
        assertEquals(Arrays.asList("安全生产法律法规基础", "危险化学品储存与使用安全"), names(list).subList(0, 2));
        AppTestSupport.tap(catalogue, "好评");
        // Waits for the reorder: the second course of the new order must be in place before
        // reading.
        AppTestSupport.waitFor(() -> names(list).indexOf("消防安全基础知识") == 1);
        assertEquals(Arrays.asList("安全生产法律法规基础", "消防安全基础知识"), names(list).subList(0, 2));
        AppTestSupport.row(list, "消防安全基础知识").performClick();
        assertEquals("消防安全基础知识", openedCourse().getCourseName());

        // The catalogue's search button opens SearchActivity; nextIntent checks that this was the
        // activity started.
        catalogue.findViewById(R.id.search).performClick();
        nextIntent(SearchActivity.class);
        catalogue.findViewById(R.id.back).performClick();
        // The catalogue's back button returns the main pager to the home page instead of closing
        // the activity.
        assertEquals(0, MainActivity.mViewPager.getCurrentItem());
    }

    @Test
    public void domainsOpenTheirSortsCoursesFilteredAllFreeOrPaid() throws Exception {
        MainActivity main = AppTestSupport.start(null, null);
        View domains = AppTestSupport.tab(main, "全部课程", AllCourseFragment.class);
        RecyclerView rows = domains.findViewById(R.id.classifyRCV);
        // The seeded server lists 3 domains.
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertTrue(shown(domains).containsAll(Arrays.asList("工矿商贸", "危险化学品", "烟花爆竹", "金属冶炼", "建筑施工", "交通运输", "仓储物流")));

        domains.findViewById(R.id.search).performClick();
        nextIntent(SearchActivity.class);

        // the domain's title opens its first sort
        AppTestSupport.tap(domains, "工矿商贸");
        CourseClassifyActivityTest classify = AppTestSupport.next(CourseClassifyActivityTest.class);
        RecyclerView list = classify.findViewById(R.id.recyclerView);
        // 1 + 3 is the header plus the first sort's three courses.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1 + 3);
        assertEquals(Arrays.asList("安全生产法律法规基础", "企业主要负责人安全管理职责", "危险化学品储存与使用安全"), names(list));
        AppTestSupport.tap(classify.getWindow().getDecorView(), "免费");
        // Only one of the three is free.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1 + 1);
        assertEquals(Collections.singletonList("安全生产法律法规基础"), names(list));
        AppTestSupport.tap(classify.getWindow().getDecorView(), "付费");
        // The other two are paid: 1 free + 2 paid = 3 for all.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1 + 2);
        assertEquals(Arrays.asList("企业主要负责人安全管理职责", "危险化学品储存与使用安全"), names(list));

        // another sort keeps the filter: 金属冶炼's paid course, then all of it
        GridView sorts = classify.findViewById(R.id.gridView);
        // Position 2 of the grid is its third sort; the id passed is the same number.
        sorts.performItemClick(sorts.getChildAt(2), 2, 2);
        // The 付费 filter stays on after the sort changes, so only the paid course shows.
        AppTestSupport.waitFor(() -> names(list).equals(Collections.singletonList("电气安全操作规程")));
        AppTestSupport.tap(classify.getWindow().getDecorView(), "全部");
        AppTestSupport.waitFor(() -> names(list).equals(Arrays.asList("电气安全操作规程", "职业健康防护")));
        AppTestSupport.row(list, "职业健康防护").performClick();
        assertEquals(8, openedCourse().getCourseId());
        // The toolbar's first ImageButton is its navigation button, which finishes the screen.
        all(classify.findViewById(R.id.toolbar), ImageButton.class).get(0).performClick();
        assertTrue(classify.isFinishing());
    }

    @Test
    public void aDomainOrCourseWithoutAnImageListsAndADomainWithoutSortsOpensNothing() throws Exception {
        // Both images are emptied on the server before the start, so the very first load lists
        // them without an image.
        server.find("courseDomains", "domainId", 1).addProperty("domainImage", "");
        server.find("courses", "courseId", 5).addProperty("courseCoverImage", "");
        View domains = AppTestSupport.tab(AppTestSupport.start(null, null), "全部课程", AllCourseFragment.class);
        RecyclerView rows = domains.findViewById(R.id.classifyRCV);
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        shown(domains);
        AppTestSupport.tap(domains, "金属冶炼");
        // next has taken this start from the queue, so the queue is empty again for the check at
        // the end.
        RecyclerView list = AppTestSupport.next(CourseClassifyActivityTest.class).findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> names(list).equals(Arrays.asList("电气安全操作规程", "职业健康防护")));

        // a domain listed without sorts
        List<AllCourse> listed = ReflectionHelpers.getField(rows.getAdapter(), "mAllCourses");
        listed.get(0).getCourseSorts().clear();
        // Rebinds the rows, so the domain is shown without sorts.
        rows.getAdapter().notifyDataSetChanged();
        shown(domains);
        AppTestSupport.tap(domains, "工矿商贸");
        // Nothing was started, so the queue that next emptied stays empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aSortsCoursesLoadPageByPageUntilAnEmptyPageEndsTheList() throws Exception {
        // sort 1 (危险化学品) holds 3 seeded courses; 12 more make a page of 10, a page of 5, then none
        for (int i = 0; i < 12; i++) {
            JsonObject c = server.table("courses").get(1).deepCopy();
            c.addProperty("courseId", 100 + i);
            c.addProperty("courseName", "加练课程" + i);
            server.table("courses").add(c);
        }
        View domains = AppTestSupport.tab(AppTestSupport.start(null, null), "全部课程", AllCourseFragment.class);
        RecyclerView rows = domains.findViewById(R.id.classifyRCV);
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        shown(domains);
        AppTestSupport.tap(domains, "危险化学品");
        CourseClassifyActivityTest classify = AppTestSupport.next(CourseClassifyActivityTest.class);
        RecyclerView list = classify.findViewById(R.id.recyclerView);
        // 1 + 10 is the header plus the first page of 10.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1 + 10);
        shown(classify);
        drag(list, 1500, 300);
        // The second page adds 5, giving 10 + 5 = 15.
        AppTestSupport.waitFor(() -> names(list).size() == 15);
        drag(list, 1500, 300);
        // The third page is empty; waiting until the loading text is gone means that answer has
        // been handled.
        AppTestSupport.waitFor(() -> !shown(classify).contains("加载中..."));
        drag(list, 1500, 300);
        // After the empty page, a further scroll only shows the end text and sends no request, so
        // the count stays at 15.
        assertTrue(shown(classify).contains("没有更多了"));
        assertEquals(15, names(list).size());
    }

    @Test
    public void otherCatalogueScreensRun() throws Exception {
        MainActivity main = AppTestSupport.start("13800000002", "123456");

        // the banner-and-domains header
        HomeTopHeader header = new HomeTopHeader(main);
        View top = header.getTopHeader();
        assertEquals(3, banner(top).getAdapter().getCount());

        // the classify screen with its sort grid and all / free / paid tabs, started as the domain list starts its successor
        View domains = AppTestSupport.tab(main, "全部课程", AllCourseFragment.class);
        AppTestSupport.waitFor(() -> ((RecyclerView) domains.findViewById(R.id.classifyRCV)).getAdapter().getItemCount() == 3);
        shown(domains);
        AppTestSupport.tap(domains, "建筑施工");
        // setClass keeps the intent's extras but points it at CourseClassifyActivity, so that
        // screen starts with the same sort.
        Intent intent = nextIntent(CourseClassifyActivityTest.class).setClass(main, CourseClassifyActivity.class);
        CourseClassifyActivity classify = Robolectric.buildActivity(CourseClassifyActivity.class, intent).setup().get();
        assertTrue(shown(classify).containsAll(Arrays.asList("课程分类", "房屋建筑", "市政工程", "全部", "免费", "付费")));
        AppTestSupport.tap(classify.findViewById(R.id.tabLayout), "免费");
        AppTestSupport.tap(classify.findViewById(R.id.specificRCV), "市政工程");
        // The sort grid's tap starts the course list with the tapped sort's id in courseSortId.
        assertEquals(5, nextIntent(CourseClassifyActivityTest.class).getIntExtra("courseSortId", 0));

        // the Weex home page: title, rendered page and search
        View weex = AppTestSupport.tab(main, "培训", WXHomeFragment.class);
        // The rendered Weex page is added to lv_view as its one child.
        AppTestSupport.waitFor(() -> ((ViewGroup) weex.findViewById(R.id.lv_view)).getChildCount() == 1);
        assertEquals("安全生产管理人员(复训)", ((TextView) weex.findViewById(R.id.anbaoName)).getText().toString());
        weex.findViewById(R.id.search).performClick();
        nextIntent(SearchActivity.class);
    }

    @Test
    public void theBannerHeaderLoadsForAGuestToo() throws Exception {
        // start(null, null) is logged out, yet the header still gets all three adverts.
        View top = new HomeTopHeader(AppTestSupport.start(null, null)).getTopHeader();
        assertEquals(3, banner(top).getAdapter().getCount());
    }

    @Test
    public void searchFindsCoursesByNameOpensOneAndANameMatchingNothingShowsNoCourse() throws Exception {
        MainActivity main = AppTestSupport.start(null, null);
        AppTestSupport.page(main, HomeFragment.class).findViewById(R.id.search).performClick();
        SearchActivity search = AppTestSupport.next(SearchActivity.class);
        EditText name = search.findViewById(R.id.searchET);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        TextView noCourse = search.findViewById(R.id.noCourse);

        name.setText("安全");
        // The keyboard's send action starts the search, just as the search button does below.
        name.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Eight seeded course names contain the searched word.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 8);
        assertFalse(noCourse.isShown());
        name.setText("消防");
        search.findViewById(R.id.search).performClick();
        AppTestSupport.waitFor(() -> names(list).equals(Collections.singletonList("消防安全基础知识")));
        AppTestSupport.row(list, "消防安全基础知识").performClick();
        assertEquals(4, openedCourse().getCourseId());

        name.setText("无此课程");
        search.findViewById(R.id.search).performClick();
        // A search matching nothing shows the noCourse text and empties the list.
        AppTestSupport.waitFor(noCourse::isShown);
        assertEquals(0, list.getAdapter().getItemCount());
        search.findViewById(R.id.back).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void aSearchPageThatFailedLoadsOnTheNextScroll() throws Exception {
        // 12 courses named 加练课程: a page of 10, then 2; the second page's request fails once
        Runnable addCourses = () -> {
            for (int i = 0; i < 12; i++) {
                JsonObject c = server.table("courses").get(1).deepCopy();
                c.addProperty("courseId", 100 + i);
                c.addProperty("courseName", "加练课程" + i);
                server.table("courses").add(c);
            }
        };
        addCourses.run();
        AppTestSupport.page(AppTestSupport.start(null, null), HomeFragment.class).findViewById(R.id.search).performClick();
        SearchActivity search = AppTestSupport.next(SearchActivity.class);
        EditText name = search.findViewById(R.id.searchET);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        name.setText("加练");
        name.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppTestSupport.waitFor(() -> names(list).size() == 10);
        // From now on the search path throws on the server, so the second page's request fails.
        server.on("/pre_course/searchCourse", req -> {
            throw new IllegalStateException("server down");
        });
        drag(list, 1500, 300);
        AppTestSupport.waitForRequests();
        // After the failure, the loading row is gone instead of staying on screen.
        assertFalse(shown(search).contains("加载中..."));

        // The new server reuses the same port, so the app's clients still reach it.
        server = AppTestSupport.startServer();
        addCourses.run();
        drag(list, 1500, 300);
        // The next scroll asks for the failed page again; 10 + 2 = 12.
        AppTestSupport.waitFor(() -> names(list).size() == 12);
    }

    @Test
    public void weexHomeModuleLoadsListsIntoItsCallbacksOpensCoursesAdvertsAndThePlanAndShowsTheBar() throws Exception {
        recommendAll();
        MainActivity main = AppTestSupport.start("13800000002", "123456");
        // The module is made the way the engine makes it, on MainActivity as its host.
        WXHome home = AppTestSupport.module("WXHome", main);

        Answer adverts = new Answer();
        home.getAD(adverts);
        assertEquals(3, adverts.data().size());
        // This advert URL opens a course, not the H5 screen.
        home.pushADUrl("http://images.example/advert/2.html");
        assertEquals(4, openedCourse().getCourseId());
        // data() returns the same stored answer again, and its third advert opens the H5 screen
        // with its URL.
        home.pushADUrl(((UserAdvert) adverts.data().get(2)).getAdvertUrl());
        assertEquals("http://images.example/advert/safety-month.html", nextIntent(H5Activity.class).getStringExtra("url"));

        // pages of 6: the whole list so far is answered each time
        Answer recommended = new Answer();
        home.getRecommendCourse(recommended);
        assertEquals(6, recommended.data().size());
        Answer more = new Answer();
        home.getMoreRecommendCourse(more);
        // The answer holds 6 + 3 = 9, the whole list so far.
        assertEquals(9, more.data().size());
        home.pushRecommendCourse(9);
        assertEquals("生产安全事故应急救援", openedCourse().getCourseName());

        Map<String, Object> studying = new HashMap<>();
        studying.put("courseId", 3);
        studying.put("courseName", "危险化学品储存与使用安全");
        // The map stands for the object a Weex page passes in.
        home.pushStudyCourseA(studying);
        assertEquals(3, openedCourse().getCourseId());
        // This call starts TrainPlanActivity; nextIntent checks that it was the activity started.
        home.pushWithDirectIndex("1");
        nextIntent(TrainPlanActivity.class);

        home.setTabBarStatus("hide");
        // 'hide' sets the main bottom bar to GONE, and 'show' makes it VISIBLE again.
        assertEquals(View.GONE, main.findViewById(R.id.tabLayout).getVisibility());
        home.setTabBarStatus("show");
        assertEquals(View.VISIBLE, main.findViewById(R.id.tabLayout).getVisibility());
    }
}
