/*
 * Runs the app's course detail flows under Robolectric against a local test server: each test
 * signs in through AppTestSupport.start, opens a course, and drives the detail tabs, the join
 * dialog, the buy screen, comments and the training plan. The server is started fresh in setUp,
 * and its tables (userCourses, orders) are read afterwards to confirm what a purchase actually
 * stored. The helpers chain in order: open finds and taps a course row, buyScreen goes from the
 * join button to the buy screen, and returnTo hands that screen's result back so the detail page
 * re-checks membership. Asynchronous answers are awaited with waitFor, waitForRequests and
 * waitForToast, and sleeps are used only where the main looper must stay idle.
 */
package com.elralia.anpei;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.elralia.anpei.server.AnpeiServer;
import com.elralia.anpei.ui.activity.CourseDetailActivity;
import com.elralia.anpei.ui.activity.MainActivity;
import com.elralia.anpei.ui.activity.PayMoneyActivity;
import com.elralia.anpei.ui.activity.PayMoneyActivityTest;
import com.elralia.anpei.ui.activity.StudyingCourseActivity;
import com.elralia.anpei.ui.activity.TrainCourseActivity;
import com.elralia.anpei.ui.activity.TrainPlanActivity;
import com.elralia.anpei.ui.activity.VideosActivity;
import com.elralia.anpei.utils.jsbridge.BridgeWebView;
import com.elralia.anpei.weex.module.WMPersonal;
import com.elralia.anpei.weex.module.WXHome;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Course detail (intro, catalogue, comments), joining or buying a course, the training plan, commenting. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {

    /**
     * Replaced before every test; tests also register handlers on it with on() and inspect its
     * stored tables.
     */
    private AnpeiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    /** Taps the course's row in the home page's list (scrolled into view) and builds the detail page. */
    private CourseDetailActivity open(MainActivity main, String courseName) {
        RecyclerView home = main.findViewById(R.id.home);
        // The scan starts only once the list holds more than two items, so it never runs against a
        // list that has not loaded yet.
        AppTestSupport.waitFor(() -> home.getAdapter().getItemCount() > 2);
        // Each position is scrolled to in turn because only rows laid out as children can be
        // searched and clicked; a row off screen has no view.
        for (int p = 0; p < home.getAdapter().getItemCount(); p++) {
            home.scrollToPosition(p);
            // waitFor on a condition that is already true only gives the scroll its turn before
            // the children are read.
            AppTestSupport.waitFor(() -> true);
            for (int i = 0; i < home.getChildCount(); i++) {
                View item = home.getChildAt(i);
                // Only rows with a click listener count, so a non-clickable item showing the same
                // text is passed over.
                if (item.hasOnClickListeners() && AppTestSupport.texts(item).contains(courseName)) {
                    item.performClick();
                    CourseDetailActivity detail = AppTestSupport.next(CourseDetailActivity.class);
                    // The page is returned only after its title line names this course, which
                    // shows it has loaded that course's data.
                    AppTestSupport.waitFor(() -> AppTestSupport.texts(detail).contains("课程名称：" + courseName));
                    return detail;
                }
            }
        }
        // Reached only when no laid-out row at any position carried the name.
        throw new AssertionError(courseName + " not listed");
    }

    /** "参加该课程" → "购买" in the dialog → the buy screen. */
    private PayMoneyActivityTest buyScreen(CourseDetailActivity detail) {
        // The click is made only after the button reads 参加该课程, i.e. once the page has decided the
        // user has not joined.
        AppTestSupport.waitFor(() -> "参加该课程".contentEquals(((TextView) detail.findViewById(R.id.joinBtn)).getText()));
        detail.findViewById(R.id.joinBtn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("需要购买此课程吗？", shadowOf(dialog).getMessage().toString());
        // The positive button is the one that leads on to buying.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> true);
        return AppTestSupport.next(PayMoneyActivityTest.class);
    }

    /** The buy screen's result handed back to the detail page, which then re-checks membership. */
    private static void returnTo(CourseDetailActivity detail, PayMoneyActivityTest pay) {
        // The buy screen must already have finished itself; its result code and intent are then
        // delivered to the detail page, with the buy screen's own launching intent given as the
        // request.
        assertTrue(pay.isFinishing());
        shadowOf(detail).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
    }

    /**
     * Reads the server's userCourses table directly, so it reports what was stored whatever the
     * app shows; the tests pass userId 2, the same user id the pay page URL carries.
     */
    private boolean holds(int userId, int courseId) {
        for (JsonObject uc : server.table("userCourses")) {
            if (uc.get("userId").getAsInt() == userId && uc.get("courseId").getAsInt() == courseId) return true;
        }
        return false;
    }

    @Test
    public void detailShowsIntroCatalogueAndCommentsAndAMemberStartsLearning() throws Exception {
        CourseDetailActivity detail = open(AppTestSupport.start("13800000002", "123456"), "安全生产法律法规基础");
        AppTestSupport.waitFor(() -> AppTestSupport.texts(detail).containsAll(
                List.of("开始学习", "2份评价", "1人在学", "3个学时", "企业全体从业人员", "安培安全培训中心")));
        // The seeded data makes this user a member, so the join button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.joinBtn).getVisibility());

        AppTestSupport.tap(detail.findViewById(R.id.tabLayout), "目录");
        AppTestSupport.waitFor(() -> AppTestSupport.texts(detail).contains("第1节: 安全生产法的立法目的(5:00)"));
        // the seeded watch state: the first video watched, so its exercise is offered
        assertEquals(List.of("第1章: 第一章 安全生产法概述", "第1节: 安全生产法的立法目的(5:00)", "完成练习",
                "第2节: 生产经营单位的安全保障(7:00)", "第2章: 第二章 从业人员的权利义务", "第3节: 从业人员的权利(6:00)"),
                AppTestSupport.texts(detail.findViewById(R.id.cataLogRCV)));

        AppTestSupport.tap(detail.findViewById(R.id.tabLayout), "评价");
        AppTestSupport.waitFor(() -> AppTestSupport.texts(detail).contains("讲得很清楚，法条和案例结合得好。"));
        assertTrue(AppTestSupport.texts(detail).contains("内容实用，希望多一些案例。"));

        detail.findViewById(R.id.start_learning).performClick();
        VideosActivity videos = AppTestSupport.next(VideosActivity.class);
        // The video page receives the course's id, 1 for this course.
        assertEquals(1, videos.getIntent().getIntExtra("courseId", 0));
    }

    @Test
    public void theTrainCourseListOpensTheDetail() throws Exception {
        AppTestSupport.start("13800000002", "123456");
        // The list is built directly instead of being reached through navigation.
        TrainCourseActivity list = Robolectric.buildActivity(TrainCourseActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> rows.getChildCount() == 2);
        // row finds the row by its text; performClick returns true only if a listener handled the
        // click.
        assertTrue(AppTestSupport.row(rows, "课程名称：危险化学品储存与使用安全").performClick());
        CourseDetailActivity detail = AppTestSupport.next(CourseDetailActivity.class);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(detail).contains("课程名称：危险化学品储存与使用安全") && AppTestSupport.texts(detail).contains("开始学习"));
    }

    @Test
    public void withoutMembershipLearningAndRatingAreRefused() throws Exception {
        // Starting with null credentials gives a session with no one signed in, so joining is
        // refused with a request to log in.
        CourseDetailActivity guest = open(AppTestSupport.start(null, null), "企业主要负责人安全管理职责");
        assertTrue(AppTestSupport.texts(guest).contains("价格：¥120.0"));
        guest.findViewById(R.id.joinBtn).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        CourseDetailActivity detail = open(AppTestSupport.start("13800000002", "123456"), "企业主要负责人安全管理职责");
        // The button text depends on the membership answer, so it is read only after all requests
        // finish.
        AppTestSupport.waitForRequests(); // the membership check answered
        assertEquals("参加该课程", ((TextView) detail.findViewById(R.id.joinBtn)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.start_learning).getVisibility());
        // The hidden start button is clicked anyway to show its listener also refuses a
        // non-member.
        detail.findViewById(R.id.start_learning).performClick();
        assertEquals("请购买课程", ShadowToast.getTextOfLatestToast());
        AppTestSupport.tap(detail.findViewById(R.id.tabLayout), "评价");
        // Rating is refused too while the user has not joined.
        detail.findViewById(R.id.fiveStar).performClick();
        assertEquals("请先参加该课程", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCourseOpenedAfterAJoinedOneIsNotJoinedBeforeItsCheckAnswers() throws Exception {
        MainActivity main = AppTestSupport.start("13800000002", "123456");
        open(main, "安全生产法律法规基础");
        AppTestSupport.waitForRequests(); // its membership check answered: joined
        // isJoin is a static field shared by every detail page, so it is still true from the first
        // course when the second opens.
        assertTrue(CourseDetailActivity.isJoin);
        // Holds the next membership answer until the end of the test.
        CountDownLatch check = new CountDownLatch(1); // the next membership check answers late
        server.on("/pre_course/judgeUserCourse", r -> {
            // wait(20) needs the server's monitor and rechecks the latch every 20 ms until
            // countDown releases it.
            synchronized (server) { // waiting, the server answers the other requests
                while (check.getCount() > 0) server.wait(20);
            }
            return AnpeiServer.ajax(false, "未参加该课程");
        });
        CourseDetailActivity other = open(main, "企业主要负责人安全管理职责");
        AppTestSupport.tap(other.findViewById(R.id.tabLayout), "目录");
        AppTestSupport.waitFor(() -> AppTestSupport.texts(other).contains("第1节: 主要负责人的法定职责(8:00)"));
        // While the late check is pending, tapping a lesson must be refused and start no activity,
        // so the second page must not act on the first course's true value.
        AppTestSupport.tap(other.findViewById(R.id.cataLogRCV), "第1节: 主要负责人的法定职责(8:00)");
        assertEquals("请先参加该课程", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Releases the blocked handler so the request ends before the test does.
        check.countDown();
        AppTestSupport.waitForRequests();
    }

    @Test
    public void aFreeCourseIsJoinedWithoutPayment() throws Exception {
        CourseDetailActivity detail = open(AppTestSupport.start("13800000002", "123456"), "消防安全基础知识");
        PayMoneyActivityTest pay = buyScreen(detail);
        // The free course's total is ¥0.0.
        assertTrue(AppTestSupport.texts(pay).contains("确认支付（¥0.0）"));
        pay.findViewById(R.id.buy).performClick();
        AppTestSupport.waitForToast("购买成功");
        // Course 4 is stored as joined without any payment step.
        assertTrue(holds(2, 4));
        returnTo(detail, pay);
        AppTestSupport.waitFor(() -> detail.findViewById(R.id.start_learning).getVisibility() == View.VISIBLE);

        // priced, but the discount covers the price
        PayMoneyActivityTest discounted = buyScreen(open(AppTestSupport.start("13800000002", "123456"), "有限空间作业安全"));
        // The list price of ¥150.0 is shown, yet the total to pay is ¥0.0.
        assertTrue(AppTestSupport.texts(discounted).containsAll(List.of("¥150.0", "确认支付（¥0.0）")));
        discounted.findViewById(R.id.buy).performClick();
        // The buy screen finishes by itself; the detail page is not returned to here.
        AppTestSupport.waitFor(discounted::isFinishing);
        assertTrue(holds(2, 6));
    }

    @Test
    public void aPaidCourseAnsweredUnpaidStaysLockedAndPaidJoins() throws Exception {
        CourseDetailActivity detail = open(AppTestSupport.start("13800000002", "123456"), "企业主要负责人安全管理职责");
        PayMoneyActivityTest pay = buyScreen(detail);
        TextView quantity = pay.findViewById(R.id.buyNum);
        // A quantity of zero is refused before any payment starts.
        quantity.setText("0");
        pay.findViewById(R.id.buy).performClick();
        assertEquals("购买数量不能等于0", ShadowToast.getTextOfLatestToast());
        quantity.setText("2");
        // The total follows the quantity field: with 2 it reads ¥200.0.
        assertTrue(AppTestSupport.texts(pay).contains("确认支付（¥200.0）"));
        quantity.setText("1");

        // With no result set for the next PayTask call, the payment comes back cancelled: the
        // screen stays open and nothing is stored.
        pay.findViewById(R.id.buy).performClick();
        AppTestSupport.waitForToast("支付取消");
        assertFalse(pay.isFinishing());
        assertFalse(holds(2, 2));

        // 9000 is the result the app treats as paid, so this attempt stores course 2 and finishes
        // the screen.
        PayTask.setNextResultForTest("9000");
        pay.findViewById(R.id.buy).performClick();
        AppTestSupport.waitFor(pay::isFinishing);
        assertTrue(holds(2, 2));
        returnTo(detail, pay);
        AppTestSupport.waitFor(() -> detail.findViewById(R.id.start_learning).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aMemberRatesAndCommentsAndTheListShowsIt() throws Exception {
        CourseDetailActivity detail = open(AppTestSupport.start("13800000002", "123456"), "安全生产法律法规基础");
        // Waits for the static membership flag so the rating button accepts the tap.
        AppTestSupport.waitFor(() -> CourseDetailActivity.isJoin);
        AppTestSupport.tap(detail.findViewById(R.id.tabLayout), "评价");
        AppTestSupport.waitForRequests(); // the comments listed before the user adds one
        detail.findViewById(R.id.fiveStar).performClick();
        // The rating and comment form opens in a popup, so its views are found in the popup's
        // content view.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View window = popup.getContentView();
        ((RatingBar) window.findViewById(R.id.contentBar)).setRating(4);
        ((EditText) window.findViewById(R.id.evaluateET)).setText("案例很实用");
        window.findViewById(R.id.commitBtn).performClick();
        AppTestSupport.waitForToast("评论成功");
        AppTestSupport.waitFor(() -> AppTestSupport.texts(detail).contains("案例很实用"));
        // Once the new comment is listed, the page switches to the already-commented notice and
        // hides the rating button.
        AppTestSupport.waitFor(() -> AppTestSupport.texts(detail).contains("您已经评论过了！"));
        assertEquals(View.GONE, detail.findViewById(R.id.fiveStar).getVisibility());
    }

    @Test
    public void trainingPlanFromTheUserCellsIsBoughtThroughAlipayThenStartsLearning() throws Exception {
        MainActivity main = AppTestSupport.start("13800000002", "123456");
        RecyclerView cells = main.findViewById(R.id.cellItem);
        AppTestSupport.waitFor(() -> cells.getChildCount() > 0);
        assertTrue(AppTestSupport.row(cells, "我的培训").performClick());
        TrainPlanActivity plan = AppTestSupport.next(TrainPlanActivity.class);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(plan).contains("年度安全生产培训计划"));
        // The plan shows its buy label, a price of 298.0 and 9 hours before purchase.
        assertTrue(AppTestSupport.texts(plan).containsAll(List.of("立即购买", "298.0", "9学时")));

        plan.findViewById(R.id.btn_buy).performClick();
        AppTestSupport.waitForToast("支付取消");
        // A cancelled payment leaves the buy label in place.
        assertTrue(AppTestSupport.texts(plan).contains("立即购买"));

        // with an invoice; Alipay answers paid and, as Alipay does, tells the server of the paid order
        plan.findViewById(R.id.ll_need_invoice).performClick();
        PayTask.setNextResultForTest("9000");
        // The order count before buying gives the index at which the new order will appear.
        int orders = server.table("orders").size();
        plan.findViewById(R.id.btn_buy).performClick();
        // (the main looper is not run meanwhile, so the app sees Alipay's answer only after the notice)
        for (int i = 0; i < 500 && server.table("orders").size() == orders; i++) Thread.sleep(20);
        JsonObject order = server.table("orders").get(orders);
        assertEquals(1, order.get("needReceipt").getAsInt());
        // Tells the server the order was paid, using the stored order's own number and amount.
        alipayNotify(order.get("orderNo").getAsString(), order.get("amount").getAsString());
        AppTestSupport.waitFor(() -> AppTestSupport.texts(plan).contains("开始学习"));
        // Only after the notice does the server hold course 9 for this user, and the button turns
        // into start learning.
        assertTrue(holds(2, 9));
        // The same button now opens the studying page instead of paying.
        plan.findViewById(R.id.btn_buy).performClick();
        AppTestSupport.next(StudyingCourseActivity.class);

        // the Weex pages' entries
        WMPersonal personal = AppTestSupport.module("WMPersonal", main);
        // Index 1 of the personal page's entries and the home page's direct index "1" both lead to
        // the training plan.
        personal.PushViewWithIndex(1);
        AppTestSupport.next(TrainPlanActivity.class);
        WXHome home = AppTestSupport.module("WXHome", main);
        home.pushWithDirectIndex("1");
        AppTestSupport.next(TrainPlanActivity.class);
    }

    @Test
    public void theWebPayPageOpensOnTheServerSetting() throws Exception {
        AppTestSupport.start("13800000002", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayMoneyActivity.class).putExtra("courseId", 12);
        PayMoneyActivity page = Robolectric.buildActivity(PayMoneyActivity.class, intent).setup().get();
        BridgeWebView web = (BridgeWebView) ((ViewGroup) page.findViewById(R.id.webview_layout)).getChildAt(0);
        // The web view loads the server's upload-order page carrying the course id in encoded form
        // and the user id 2.
        assertEquals(server.url() + "PayH5/UploadOrder.html?courseId=MTI=&userId=2", shadowOf(web).getLastLoadedUrl());
    }

    private void alipayNotify(String orderNo, String amount) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "pre_pay/alipayNotify").openConnection();
        // setDoOutput makes the connection send the form body as a POST.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("out_trade_no=" + orderNo + "&trade_status=TRADE_SUCCESS&total_amount=" + amount)
                    .getBytes(StandardCharsets.UTF_8));
        }
        // The notice counts as received only on a 200 answer.
        assertEquals(200, c.getResponseCode());
    }
}
