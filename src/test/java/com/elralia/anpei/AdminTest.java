/*
 * Robolectric tests that log in as the company administrator against the replacement server and
 * walk the administrator's screens from the profile tab: the purchased-seats list, the
 * user-management pager with its create form, and the course-assignment list. setUp starts a
 * freshly seeded server before each test, so every test begins with the same users, seats and
 * holdings. The helpers chain in order (open, then createPage or openAsign, then create or tap),
 * because each takes the activity or view that the previous tap produced. Assertions read the
 * server's tables through holds and seats, so they check what the app actually sent, not only what
 * it shows.
 */
package com.elralia.anpei;

import android.app.Activity;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elralia.anpei.server.AnpeiServer;
import com.elralia.anpei.ui.activity.AsignCourseActivity;
import com.elralia.anpei.ui.activity.BuyedCourseActivity;
import com.elralia.anpei.ui.activity.MainActivity;
import com.elralia.anpei.ui.activity.ManagerUserActivity;
import com.elralia.anpei.ui.fragment.UserFragment;
import com.elralia.anpei.utils.UserUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The company administrator's screens (13800000001, company 1: 5 seats of course 3, 4 free; 李娜 already holds it),
 * each reached from the start through 我的's cells 我的课程 and 用户管理 and the seats row's 分配 button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AdminTest {

    /**
     * The server this test's setUp started. Tests change its tables before opening a screen so the
     * app loads the changed data, and read them afterwards to see what the app sent.
     */
    private AnpeiServer server;
    /**
     * MainActivity after the administrator's automatic log-in. open always starts from its profile
     * tab, so every screen in a test is reached from this one instance.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Must run before start, because the splash screen logs in against the address that
        // startServer writes into the anpei.server property.
        server = AppTestSupport.startServer();
        // The phone and password are saved as if by an earlier log-in, so the splash screen logs
        // in by itself and MainActivity opens logged in.
        main = AppTestSupport.start("13800000001", "123456");
    }

    /** Opened as the administrator does: the 我的 tab, then its cell (CellItemAdapter's codes 3 and 4). */
    private <T extends Activity> T open(String cell, Class<T> type) {
        // tab taps the bottom bar and returns that page's view; cellItem is the page's list of
        // cells.
        RecyclerView cells = AppTestSupport.tab(main, "我的", UserFragment.class).findViewById(R.id.cellItem);
        // The cells appear only after the page has loaded. Looking one up before any child is laid
        // out would make row fail with "not listed".
        AppTestSupport.waitFor(() -> cells.getChildCount() > 0);
        // performClick returns true only if a click listener ran, so a cell that shows but has no
        // handler fails here.
        assertTrue(AppTestSupport.row(cells, cell).performClick());
        // next fails unless the very next activity the app started is of this type; it then builds
        // and resumes that activity.
        return AppTestSupport.next(type);
    }

    /** Taps the tab of ManagerUserActivity's pager. */
    private static void tab(ManagerUserActivity manager, int index) {
        // The tab's own view is clicked, so selection goes through the TabLayout's click handling
        // as a user tap would. An index past the last tab gives a null tab.
        assertTrue(((View) ((TabLayout) manager.findViewById(R.id.tabLayout)).getTabAt(index).view).performClick());
    }

    /** The create page of ManagerUserActivity (its second tab "创建用户"), shown. */
    private static View createPage(ManagerUserActivity manager) {
        tab(manager, 1);
        // The pager builds the create page only after the selection has been handled on the
        // looper, so createBtn is null until then.
        AppTestSupport.waitFor(() -> manager.findViewById(R.id.createBtn) != null);
        // The form is the button's parent. create looks up the name and phone fields under it, so
        // all three must share that parent.
        return (View) manager.findViewById(R.id.createBtn).getParent();
    }

    /** Types the name and phone and taps "创建". */
    private static void create(View form, String name, String phone) {
        ((EditText) form.findViewById(R.id.userName)).setText(name);
        ((EditText) form.findViewById(R.id.userPhone)).setText(phone);
        // Cleared so that a toast from an earlier create cannot satisfy the next assertion or
        // waitForToast.
        ShadowToast.reset();
        assertTrue(form.findViewById(R.id.createBtn).performClick());
    }

    /**
     * The arguments alternate name and phone; for example, ("A", "p1", "B", "p2") creates two
     * users at i = 0 and i = 2. Each creation is awaited before the next, so the requests never
     * overlap.
     */
    private void createUsers(String... namesAndPhones) {
        View form = createPage(open("用户管理", ManagerUserActivity.class));
        for (int i = 0; i < namesAndPhones.length; i += 2) {
            create(form, namesAndPhones[i], namesAndPhones[i + 1]);
            // The reset inside create ensures this toast comes from the user just created, not
            // from the previous one.
            AppTestSupport.waitForToast("创建成功");
        }
    }

    /** The seats row's "分配" button opens AsignCourseActivity; waits for the company's users. */
    private AsignCourseActivity openAsign() {
        // Reached through the profile cell as the administrator would reach it; the seats row
        // lives on this screen.
        BuyedCourseActivity bought = open("我的课程", BuyedCourseActivity.class);
        RecyclerView rcv = bought.findViewById(R.id.buyedCourseRCV);
        // The seeded company has exactly one seats row, so one child means the list has loaded.
        AppTestSupport.waitFor(() -> rcv.getChildCount() == 1);
        // divideBtn is the row's assignment button; it starts AsignCourseActivity, which next then
        // picks up.
        assertTrue(rcv.getChildAt(0).findViewById(R.id.divideBtn).performClick());
        AsignCourseActivity asign = AppTestSupport.next(AsignCourseActivity.class);
        ListView list = asign.findViewById(R.id.listView);
        // The company's users arrive from the server after the activity starts; callers need at
        // least one row before reading names.
        AppTestSupport.waitFor(() -> list.getChildCount() > 0);
        return asign;
    }

    /** The names shown, in the list's order. */
    private static List<String> names(ListView list) {
        // Only the children that are laid out are read, so the result covers every row only while
        // all rows fit on the screen.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.asignName)).getText().toString());
        }
        return names;
    }

    private static void tap(ListView list, String name) {
        // Finds the row's child index by its shown name. That index is also used as the adapter
        // position, which holds only while the list is not scrolled.
        int i = names(list).indexOf(name);
        // performItemClick goes through the list's item-click listener, which is what checks the
        // row's box.
        list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
    }

    private boolean holds(String phone, int courseId) {
        // Looks up the user's id by phone, then scans that user's userCourses rows. The result is
        // true on the first row whose courseId matches.
        int userId = server.find("users", "userPhone", phone).get("userId").getAsInt();
        for (JsonObject uc : server.findAll("userCourses", "userId", userId)) {
            if (uc.get("courseId").getAsInt() == courseId) return true;
        }
        return false;
    }

    private JsonObject seats() {
        // The single companyCourses row of company 1. Tests change the returned object in place
        // (restNum) and read it back to check how many seats are left.
        return server.find("companyCourses", "companyId", 1);
    }

    @Test
    public void purchasedSeatsShowTheCompanysCourseWithItsCounts() throws Exception {
        BuyedCourseActivity bought = open("我的课程", BuyedCourseActivity.class);
        RecyclerView rcv = bought.findViewById(R.id.buyedCourseRCV);
        AppTestSupport.waitFor(() -> rcv.getChildCount() == 1);
        // texts collects every visible non-empty TextView in the row, so containsAll checks the
        // values whatever their order or their neighbouring labels.
        List<String> texts = AppTestSupport.texts(rcv.getChildAt(0));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("危险化学品储存与使用安全", "购买数量：5", "剩余数量：4",
                "截止日期：2099-12-31")));

        // 李娜 (安全生产管理人员, not the company's administrator) has neither cell
        RecyclerView cells = AppTestSupport.tab(AppTestSupport.start("13800000002", "123456"), "我的", UserFragment.class)
                .findViewById(R.id.cellItem);
        // Waiting for a cell every user has ensures the list has loaded. Otherwise the two absence
        // checks below would pass trivially on an empty list.
        AppTestSupport.waitFor(() -> AppTestSupport.texts(cells).contains("关于我们"));
        assertFalse(AppTestSupport.texts(cells).contains("我的课程"));
        assertFalse(AppTestSupport.texts(cells).contains("用户管理"));
    }

    @Test
    public void purchasedSeatsAskForTheNextPageOnceWhileItLoads() throws Exception {
        for (int i = 0; i < 11; i++) { // 12 rows of seats: a page of 10, then 2
            // deepCopy makes each added row a separate object, and the new userCourseId gives each
            // row its own id.
            JsonObject more = seats().deepCopy();
            more.addProperty("userCourseId", 100 + i);
            server.table("companyCourses").add(more);
        }
        BuyedCourseActivity bought = open("我的课程", BuyedCourseActivity.class);
        RecyclerView rcv = bought.findViewById(R.id.buyedCourseRCV);
        // The activity's own list, read by reflection. rows is that same object, so its size grows
        // as pages arrive.
        List<?> rows = ReflectionHelpers.getField(bought, "mUserCourses");
        AppTestSupport.waitFor(() -> rows.size() == 10);
        drag(rcv); // to the end, and again before the next page came
        drag(rcv);
        // Waits until every scheduled request has finished. The seeded page of 10 plus the last
        // page of 2 gives 12; if the second drag had asked for the same page again, the list would
        // reach 14.
        AppTestSupport.waitForRequests();
        assertEquals(12, rows.size());
    }

    @Test
    public void purchasedSeatsClosedWhileARefreshIsOutTakeItsReplyQuietly() throws Exception {
        // Opened by hand rather than through open, because the test needs the activity's
        // controller in order to destroy it.
        RecyclerView cells = AppTestSupport.tab(main, "我的", UserFragment.class).findViewById(R.id.cellItem);
        AppTestSupport.waitFor(() -> cells.getChildCount() > 0);
        assertTrue(AppTestSupport.row(cells, "我的课程").performClick());
        ActivityController<BuyedCourseActivity> bought = AppTestSupport.nextController(BuyedCourseActivity.class);
        // Lets the first load finish before the hold, so only the refresh's request is held.
        AppTestSupport.waitForRequests();
        CountDownLatch reply = AppTestSupport.hold("/pre_user/getCompanyCourse"); // answered only after Back
        // Called directly, in place of a pull gesture, to start a second request to the same path.
        bought.get().onRefresh(); // pulled to refresh
        // The activity is destroyed while its refresh reply is still held on the server.
        bought.pause().stop().destroy();
        // Releasing the latch and running the looper delivers the reply to the destroyed activity.
        // An empty list means handling it threw nothing on the main thread.
        assertEquals(List.of(), AppTestSupport.crashesWhile(() -> {
            reply.countDown();
            AppTestSupport.waitForRequests();
        }));
    }

    /** A finger drag up over the view, held still before lifting. */
    private static void drag(View view) {
        // Every event shares the down time t, as one gesture's events must.
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 800 and moves to y 200 within 100 ms, a 600-pixel drag upward.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 800, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 200, 0));
        // The finger is held still until 1200 ms, so at lift-off the speed is zero and no fling
        // carries the list further.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_MOVE, 100, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, 100, 200, 0));
    }

    @Test
    public void assigningACourseToTwoUsersMakesThemHoldItAndTakesTwoSeats() {
        // Adds a user who does not yet hold the course, so that both assigned users take a seat.
        createUsers("陈静", "13800000005");
        AsignCourseActivity asign = openAsign();
        ListView list = asign.findViewById(R.id.listView);
        tap(list, "陈静");
        tap(list, "张伟");
        // Row 0 is the newly created user, first in the list's pinyin order; this shows the tap
        // checked that row's box.
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.asignCheck)).isChecked());
        assertTrue(asign.findViewById(R.id.asignBtn).performClick());
        AppTestSupport.waitForToast("分配成功");
        // A successful assignment closes the screen.
        assertTrue(asign.isFinishing());
        assertTrue(holds("13800000005", 3));
        assertTrue(holds("13800000001", 3));
        // Two of the four free seats were used: 4 - 2 = 2.
        assertEquals(2, seats().get("restNum").getAsInt());
    }

    @Test
    public void usersAreInPinyinOrderWithOthersLastAndSearchBySpellingOrName() {
        // The second user's name starts with a digit, which sorts it after every name that starts
        // with a letter.
        createUsers("陈静", "13800000005", "007", "13800000006");
        AsignCourseActivity asign = openAsign();
        ListView list = asign.findViewById(R.id.listView);
        // By spelling (chen, li, zhang), not by character code (张 < 李 < 陈); a name not starting with a letter last.
        assertEquals(Arrays.asList("陈静", "李娜", "张伟", "007"), names(list));

        EditText search = asign.findViewById(R.id.searchET);
        // A spelling prefix matches through the names' pinyin. The filter is awaited because the
        // list updates after the text changes.
        search.setText("zh");
        AppTestSupport.waitFor(() -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("张伟"), names(list));
        // A Chinese character matches the name itself.
        search.setText("李");
        AppTestSupport.waitFor(() -> names(list).equals(Arrays.asList("李娜")));
        // Clearing the search restores all four rows, in the same order as before.
        search.setText("");
        AppTestSupport.waitFor(() -> list.getChildCount() == 4);
        assertEquals(Arrays.asList("陈静", "李娜", "张伟", "007"), names(list));
    }

    @Test
    public void selectAllTogglesEveryRowAndNoSeatLeftAssignsNobody() {
        // Set before the screen opens, so the server refuses any assignment that needs a new seat.
        seats().addProperty("restNum", 0);
        AsignCourseActivity asign = openAsign();
        ListView list = asign.findViewById(R.id.listView);
        TextView all = asign.findViewById(R.id.allSelect);
        // The text label toggles every row; it changes its label to 取消 while all rows are checked.
        assertTrue(all.performClick());
        // Runs the looper once, so the redraw that follows the tap is handled before the boxes are
        // read.
        AppTestSupport.waitFor(() -> true);
        assertEquals("取消", all.getText().toString());
        for (int i = 0; i < list.getChildCount(); i++) {
            assertTrue(((CheckBox) list.getChildAt(i).findViewById(R.id.asignCheck)).isChecked());
        }

        // 张伟 doesn't hold the course yet and no seat is left: the server refuses, the screen stays.
        assertTrue(asign.findViewById(R.id.asignBtn).performClick());
        AppTestSupport.waitForToast("分配失败");
        assertFalse(asign.isFinishing());
        // The refused request left the administrator without the course on the server.
        assertFalse(holds("13800000001", 3));

        // A second tap clears every box and puts the label back to 全选.
        assertTrue(all.performClick());
        AppTestSupport.waitFor(() -> true);
        assertEquals("全选", all.getText().toString());
        assertFalse(((CheckBox) list.getChildAt(0).findViewById(R.id.asignCheck)).isChecked());
    }

    @Test
    public void manageUsersListsTheCompanyAndCreatesAUserWhoCanLogIn() throws Exception {
        ManagerUserActivity manager = open("用户管理", ManagerUserActivity.class);
        // The first page may not be built yet, so the null check comes first. Two rows are the two
        // seeded users.
        AppTestSupport.waitFor(() -> manager.findViewById(R.id.existUserRCV) != null
                && ((RecyclerView) manager.findViewById(R.id.existUserRCV)).getChildCount() == 2);
        // Each row shows its name followed by its phone, in the server's order.
        assertEquals(Arrays.asList("张伟", "13800000001", "李娜", "13800000002"),
                AppTestSupport.texts(manager.findViewById(R.id.existUserRCV)));
        assertTrue(AppTestSupport.texts(manager.findViewById(R.id.tabLayout)).containsAll(Arrays.asList("已有用户", "创建用户")));

        // The new user is created from the pager's second tab.
        create(createPage(manager), "陈静", "13800000005");
        AppTestSupport.waitForToast("创建成功");
        // Back on the first tab the list loads again, with the new user.
        tab(manager, 0);
        AppTestSupport.waitFor(() -> ((RecyclerView) manager.findViewById(R.id.existUserRCV)).getChildCount() == 3);

        // A fresh start that logs in as the new user. getIsLogined being true shows that the
        // server accepted that log-in.
        MainActivity again = AppTestSupport.start("13800000005", "000005");
        assertTrue(MyApplication.getIsLogined());
        assertEquals("陈静", new UserUtil(again).getUser().getUserName());
        // The saved user carries company 1, the administrator's company.
        assertEquals(Integer.valueOf(1), new UserUtil(again).getUser().getCompanyId());
    }

    @Test
    public void theScreenTurnedOnTheCreatePageIsLeftAfterwards() {
        RecyclerView cells = AppTestSupport.tab(main, "我的", UserFragment.class).findViewById(R.id.cellItem);
        AppTestSupport.waitFor(() -> cells.getChildCount() > 0);
        assertTrue(AppTestSupport.row(cells, "用户管理").performClick());
        // The controller is taken so the test can recreate and later destroy the activity.
        ActivityController<ManagerUserActivity> manager = AppTestSupport.nextController(ManagerUserActivity.class);
        createPage(manager.get());
        // recreate rebuilds the activity and restores its state.
        manager.recreate(); // turned: the list page is rebuilt behind the create page, never shown
        // isShown being true proves that the rebuilt screen kept the second tab selected.
        assertTrue(manager.get().findViewById(R.id.createBtn).isShown());
        manager.get().findViewById(R.id.back).performClick();
        manager.pause().stop().destroy();
        // The back button has already called finish, so the activity stays finishing through
        // destroy.
        assertTrue(manager.get().isFinishing());
    }

    @Test
    public void createRefusesAnEmptyNameOrPhone() {
        View form = createPage(open("用户管理", ManagerUserActivity.class));
        // The user count before the attempts; it must not change.
        int users = server.table("users").size();
        create(form, "", "13800000005");
        // The toast is read with no wait after the click, so the refusal happens during the click
        // itself.
        assertEquals("无法创建", ShadowToast.getTextOfLatestToast());
        create(form, "陈静", "");
        assertEquals("无法创建", ShadowToast.getTextOfLatestToast());
        // Runs the looper once, so any request that had been sent would have reached the server
        // before the count is compared.
        AppTestSupport.waitFor(() -> true);
        assertEquals(users, server.table("users").size());
    }
}
