/*
 * Drives the Weex pages and their native modules the way the engine would, by calling module
 * methods directly, with Answers collectors standing in for the script callbacks. setUp gives each
 * test a fresh local server. Most tests then start MainActivity through AppTestSupport, logged in
 * or out, and reach a page by tab, module call or intent. They then check what the module hands
 * back and the activities started, dialogs, toasts, clipboard contents and files written. Private
 * helpers at the end build inspection pages, read the photo-slot map and pick a new photo from the
 * device's media store.
 */
package com.elralia.anpei;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elralia.anpei.AppTestSupport.Answers;
import com.elralia.anpei.api.RetrofitManager;
import com.elralia.anpei.bean.OrderBean;
import com.elralia.anpei.bean.ShareBean;
import com.elralia.anpei.bean.UserInfo;
import com.elralia.anpei.bean.rxListenerClass.LoginStatusBean;
import com.elralia.anpei.server.AnpeiServer;
import com.elralia.anpei.ui.activity.AboutAppActivity;
import com.elralia.anpei.ui.activity.CertificateActivity;
import com.elralia.anpei.ui.activity.ExamActivity;
import com.elralia.anpei.ui.activity.MainActivity;
import com.elralia.anpei.ui.activity.ModifyInfoActivity;
import com.elralia.anpei.ui.activity.StudyedCourseActivity;
import com.elralia.anpei.ui.activity.StudyingCourseActivity;
import com.elralia.anpei.ui.activity.TrainPlanActivity;
import com.elralia.anpei.ui.myview.CircleProcessView;
import com.elralia.anpei.utils.RxBus;
import com.elralia.anpei.utils.TimeUtil;
import com.elralia.anpei.utils.multi_image_selector.MultiImageSelectorActivity;
import com.elralia.anpei.weex.adapter.ImageAdapter;
import com.elralia.anpei.weex.component.WXHomeComponent;
import com.elralia.anpei.weex.module.WMCommon;
import com.elralia.anpei.weex.module.WMCompleteInfo;
import com.elralia.anpei.weex.module.WMOrder;
import com.elralia.anpei.weex.module.WMPersonal;
import com.elralia.anpei.weex.module.WXSafe;
import com.elralia.anpei.weex.ui.WXCompleteInfoActivity;
import com.elralia.anpei.weex.ui.WXDailyInspectionActivity;
import com.elralia.anpei.weex.ui.WXHomeFragment;
import com.elralia.anpei.weex.ui.WXOrderActivity;
import com.elralia.anpei.weex.ui.WXOrderDetailActivity;
import com.elralia.anpei.weex.ui.WXOrderInvoiceActivity;
import com.elralia.anpei.weex.ui.WXPersonalFragment;
import com.elralia.anpei.weex.ui.WXYHMainFragment;
import com.google.gson.JsonNull;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.dom.WXImageQuality;
import com.taobao.weex.ui.component.WXVContainer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Weex pages and their modules, called as the engine calls them: orders, the safety workspace, inspection photos, user info;
 * logged in as 13800000001 (张伟, company 1's administrator) or logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class WeexTest {

    /**
     * A new server each test; tests edit its tables before start, stop it to go offline, or lock
     * it to hold back uploads.
     */
    private AnpeiServer server;
    /**
     * Set by each test that starts the app; the inspection and pick helpers read it, so they must
     * only run after a start.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @Test
    public void orderDetailCopyLinkShareAndInvoice() throws Exception {
        main = AppTestSupport.start("13800000001", "123456");
        // Index 6 on the personal module opens the order list; its WMOrder module is then looked
        // up on that list activity.
        AppTestSupport.<WMPersonal>module("WMPersonal", main).PushViewWithIndex(6);
        WXOrderActivity list = AppTestSupport.next(WXOrderActivity.class);
        WMOrder onList = AppTestSupport.module("WMOrder", list);
        Answers listBlock = new Answers();
        // The list callback is registered before the detail opens so the end of the test can see
        // closing the detail call back into the list.
        onList.registerOrderListCallBack(listBlock);
        // Only the order id is set; it is the one field the detail and invoice screens are checked
        // to carry.
        OrderBean order = new OrderBean();
        order.setOrderId("2024060112345");
        onList.showOrderDetail(order);

        // nextController keeps the controller, so the detail screen can later be driven to destroy
        // on purpose.
        ActivityController<WXOrderDetailActivity> detail = AppTestSupport.nextController(WXOrderDetailActivity.class);
        WMOrder onDetail = AppTestSupport.module("WMOrder", detail.get());
        assertEquals("2024060112345", onDetail.getOrderId());
        Answers detailBlock = new Answers();
        onDetail.registerOrderDetailCallBack(detailBlock);
        onDetail.copyTopPasteboard("2024060112345");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("2024060112345", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        onDetail.openUrlFN("https://app.example/help.html");
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://app.example/help.html", link.getDataString());
        // Opening a link must start an ACTION_VIEW for that address, and nothing in the app
        // resolves it, unlike the views intents built by inspection().
        assertNull(main.getPackageManager().resolveActivity(link, 0)); // an ordinary link is not the inspection page's
        ShareBean share = new ShareBean();
        share.setUrl("https://app.example/order/2024060112345");
        onDetail.share(share);
        // Sharing to a friend needs the WeChat client, which is not installed here, so the
        // not-installed toast is the expected result.
        ShadowDialog.getLatestDialog().findViewById(R.id.wx_share_friend).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        onDetail.pushInvocationWithOrderId(order);
        ActivityController<WXOrderInvoiceActivity> invoice = AppTestSupport.nextController(WXOrderInvoiceActivity.class);
        WMOrder onInvoice = AppTestSupport.module("WMOrder", invoice.get());
        assertEquals("2024060112345", onInvoice.getOrderId());
        onInvoice.popInvoiceVC();
        assertTrue(invoice.get().isFinishing());
        invoice.pause().stop().destroy();
        // After the invoice screen is popped and destroyed, the detail callback has been called
        // exactly once, with an empty string.
        assertEquals(Collections.singletonList(""), detailBlock.got);

        detail.get().findViewById(R.id.back).performClick();
        detail.pause().stop().destroy();
        // The same holds one level up: leaving the detail through its back button ends with one
        // empty-string call to the list callback.
        assertEquals(Collections.singletonList(""), listBlock.got);
    }

    @Test
    public void safetyWorkspacePrefetchesThePageTheInspectionReads() throws Exception {
        main = AppTestSupport.start("13800000001", "123456");
        byte[] served;
        // The expected bytes are read directly from the script's address after passing it through
        // RetrofitManager.url.
        try (InputStream in = new URL(RetrofitManager.url("http://203.0.113.10:8080/views/troubleInvestigation.js")).openStream()) {
            served = readAll(in);
        }
        File file = new File(main.getExternalFilesDir(null), "troubleInvestigation.js");
        // The prefetch runs in the background after start; waiting until the file length equals
        // the served length avoids comparing a half-written file.
        AppTestSupport.waitFor(() -> file.length() == served.length);
        // The inspection page must hand out exactly the prefetched text under the page's name.
        assertEquals(new String(served), inspection("troubleInvestigation.js").getXmlString("troubleInvestigation"));

        ViewGroup page = (ViewGroup) AppTestSupport.tab(main, "安全", WXYHMainFragment.class).findViewById(R.id.linear);
        assertEquals(1, page.getChildCount());
    }

    @Test
    public void weexPagesShowTheirPageAgainWhenTheirViewsAreMadeAgain() throws Exception {
        main = AppTestSupport.start("13800000001", "123456");
        // Each row holds a tab title, the fragment class that tab shows, and the id of the
        // container holding the rendered page view.
        Object[][] pages = {{"培训", WXHomeFragment.class, R.id.lv_view}, {"安全", WXYHMainFragment.class, R.id.linear},
                {"个人中心", WXPersonalFragment.class, R.id.lv_view}};
        for (Object[] page : pages) {
            Class<? extends Fragment> type = ((Class<?>) page[1]).asSubclass(Fragment.class);
            View shown = ((ViewGroup) AppTestSupport.tab(main, (String) page[0], type).findViewById((int) page[2])).getChildAt(0);
            Fragment fragment = main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
            // Detach and attach with commitNow destroy and rebuild the fragment's view hierarchy
            // at once, while the fragment object itself is kept.
            main.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
            main.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
            AppTestSupport.waitFor(() -> true);
            ViewGroup again = (ViewGroup) fragment.getView().findViewById((int) page[2]);
            assertEquals(1, again.getChildCount());
            // View equality is identity, so the rebuilt container must hold the very view shown
            // before, not a newly rendered one.
            assertEquals(shown, again.getChildAt(0));
        }
    }

    @Test
    public void trainingPageTitlesAUserWithoutATrainType() throws Exception {
        // The stored user gets a JSON null for trainType before the app starts, so the log-in
        // answer carries no train type.
        server.find("users", "userPhone", "13800000002").add("trainType", JsonNull.INSTANCE);
        // Starts logged out and logs in through the personal page's form, so the training page
        // receives the user by log-in rather than at start.
        main = AppTestSupport.start(null, null);
        View personal = AppTestSupport.tab(main, "个人中心", WXPersonalFragment.class);
        ((TextView) personal.findViewById(R.id.userPhone)).setText("13800000002");
        ((TextView) personal.findViewById(R.id.userPwd)).setText("123456");
        personal.findViewById(R.id.loginBtn).performClick();
        AppTestSupport.waitFor(MyApplication::getIsLogined);
        View page = AppTestSupport.tab(main, "培训", WXHomeFragment.class);
        assertEquals("安全生产管理人员(其他培训)", ((TextView) page.findViewById(R.id.anbaoName)).getText().toString());
    }

    @Test
    public void aRecreatedMainScreenLeavesItsOldPagesOffTheBus() throws Exception {
        ActivityController<MainActivity> controller = AppTestSupport.startController("13800000001", "123456");
        // Counts taken on the first activity are the baseline. After recreate, equal counts mean
        // the destroyed instance's pages no longer react to bus events; if they still did, both
        // numbers would grow.
        long[] before = busAnswers(controller.get());
        controller.recreate();
        main = controller.get();
        AppTestSupport.waitFor(() -> true);
        assertArrayEquals(before, busAnswers(main));
    }

    /** The pages' answers to a log-in event (the Weex pages told) and to the personal page's log-out (the questions shown). */
    private static long[] busAnswers(MainActivity main) throws Exception {
        // Clearing the log first makes the count cover only the event posted next.
        ShadowLog.clear();
        RxBus.getIntanceBus().post(new LoginStatusBean(true));
        // The dialog count before the log-out, so only the dialogs it shows are counted.
        int dialogs = ShadowDialog.getShownDialogs().size();
        AppTestSupport.<WMPersonal>module("WMPersonal", main).LogOutFN();
        return new long[]{ShadowLog.getLogsForTag("WXSDKInstance").stream()
                .filter(log -> log.msg.startsWith("fireGlobalEventCallback loginEvent")).count(),
                ShadowDialog.getShownDialogs().size() - dialogs};
    }

    @Test
    public void aClosedProfilePageNoLongerAnswersItsPagesEvents() throws Exception {
        // Granted before either page is built, so both attempts run under the same permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<WXCompleteInfoActivity> closed = Robolectric.buildActivity(WXCompleteInfoActivity.class).setup();
        int pickers = pickersAsked(closed.get());
        closed.pause().stop().destroy();
        // A new page must open as many pickers as the first did; if the destroyed page still
        // answered, its pickers would be added to the count.
        assertEquals(pickers, pickersAsked(Robolectric.buildActivity(WXCompleteInfoActivity.class).setup().get()));
    }

    /** The page on host asks for a picture: how many picture pickers were opened. */
    private static int pickersAsked(WXCompleteInfoActivity host) throws Exception {
        AppTestSupport.<WMCompleteInfo>module("WMCompleteInfo", host).uploadImg(new Answers());
        AppTestSupport.waitFor(() -> true);
        int pickers = 0;
        while (shadowOf(host).getNextStartedActivityForResult() != null) pickers++;
        return pickers;
    }

    @Test
    public void offlinePrefetchFailureDoesNotCrash() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        // Uncaught exceptions on this thread are collected instead of ending the run, so the test
        // can assert that none happened. The finally block removes the handler so later tests are
        // unaffected.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // Stopping the server before start makes the prefetch request made at start fail.
            server.stop();
            main = AppTestSupport.start(null, null);
            // Stops as soon as a crash is recorded or the prefetch presenter logs an error,
            // whichever comes first.
            AppTestSupport.waitFor(() -> !crashes.isEmpty() || ShadowLog.getLogsForTag("WeexPrestrainPresenterI")
                    .stream().anyMatch(log -> log.type == Log.ERROR));
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertEquals(Collections.emptyList(), crashes);
        // The failed prefetch must leave no script file behind.
        assertFalse(new File(main.getExternalFilesDir(null), "troubleInvestigation.js").exists());
    }

    @Test
    public void inspectionAddsTwoWatermarkedPhotosUploadsThemDeletesOneAndReports() throws Exception {
        startForInspection();
        WXDailyInspectionActivity daily = inspection("dailyInspection.js");
        WXDailyInspectionActivity submit = inspection("submitInspection.js");
        WXSafe safe = AppTestSupport.module("WXSafe", submit);
        // The map is read repeatedly below without calling getPic again, so the later checks see
        // changes the uploads make to it.
        Map<Integer, String> slots = photoSlots(safe);

        int userId = ((MyApplication) main.getApplication()).getUserInfo().getUserId();
        // The expected object key is a regex made of: enterprise, company 1, daily_check, today's
        // yyyyMMdd date, a literal 2, the user id, and then four digits plus .png.
        String key = "enterprise/1/daily_check/" + TimeUtil.getTime("yyyyMMdd") + "/2/" + userId + "/\\d{4}\\.png";
        // Slots 0 and 4 are filled, leaving a gap, so the delete below shows how an index maps
        // onto slots.
        for (int slot : new int[]{0, 4}) {
            pick(submit, safe, slot);
            AppTestSupport.waitFor(() -> slots.get(slot).startsWith("http"));
            assertTrue(slots.get(slot), slots.get(slot).matches("http://bucket\\.oss\\.example/" + key));
            // Fetching the uploaded object back shows that a non-empty file was actually stored.
            try (InputStream in = new URL(RetrofitManager.url(slots.get(slot))).openStream()) {
                assertTrue(readAll(in).length > 0);
            }
        }
        // delPic's index 1 names the second filled photo, here slot 4; that slot becomes empty
        // while slot 0 keeps its address.
        safe.delPic(false, 1);
        assertEquals("", slots.get(4));
        assertTrue(slots.get(0).startsWith("http"));

        Answers done = new Answers();
        // Type 2 ends a submission: it shows its toast, calls the callback once with an empty
        // string and finishes the daily page. Type 1, a report, is only checked for its own toast.
        safe.success4TR(2, done);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList(""), done.got);
        assertTrue(daily.isFinishing());
        safe.success4TR(1, done);
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inspectionKeepsEachPhotoInItsSlotWhenUploadsOverlapAndTakesACameraPhoto() throws Exception {
        startForInspection();
        WXDailyInspectionActivity submit = inspection("submitInspection.js");
        WXSafe safe = AppTestSupport.module("WXSafe", submit);
        Map<Integer, String> slots = photoSlots(safe);
        synchronized (server) { // the server answers neither upload until both photos are picked
            pick(submit, safe, 0);
            pick(submit, safe, 4);
        }
        AppTestSupport.waitFor(() -> slots.get(0).startsWith("http") && slots.get(4).startsWith("http"));
        // With both uploads in flight together, each answer must land in the slot that started it,
        // so the two addresses differ.
        assertFalse(slots.get(0).equals(slots.get(4)));

        // a fresh camera photo, which the device's store does not list yet
        File photo = new File(main.getExternalFilesDir(null), "camera.jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Answers shown = new Answers();
        // Slot 2 this time. The result is handed straight to the page with the path under
        // select_result, the extra the picker returns, instead of running the picker.
        safe.initPic(1, 2, "一号车间", "张伟", shown);
        Intent ask = shadowOf(submit).getNextStartedActivityForResult().intent;
        Intent taken = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath())));
        shadowOf(submit).receiveResult(ask, Activity.RESULT_OK, taken);
        // With no media-store row for the file, the page is shown the file URI built from its
        // path.
        assertEquals(Collections.singletonList(Uri.fromFile(photo).toString()), shown.got);
        AppTestSupport.waitFor(() -> slots.get(2).startsWith("http"));
    }

    @Test
    public void pagesGetTheUserAndThePersonalPageOpensEachScreen() throws Exception {
        main = AppTestSupport.start("13800000001", "123456");
        Answers common = new Answers();
        AppTestSupport.<WMCommon>module("WMCommon", main).getUserInfo(common);
        // WMCommon hands the user over as a map, while WXSafe below hands over the UserInfo bean
        // itself.
        Map<?, ?> user = (Map<?, ?>) common.got.get(0);
        assertEquals("张伟", user.get("userName"));
        assertEquals("ads", user.get("userDevice"));
        assertEquals(0, user.get("userType"));
        Answers onSafe = new Answers();
        AppTestSupport.<WXSafe>module("WXSafe", main).getUserInfo(onSafe);
        assertEquals("13800000001", ((UserInfo) onSafe.got.get(0)).getUserPhone());

        WMPersonal personal = AppTestSupport.module("WMPersonal", main);
        Answers mine = new Answers();
        personal.getUserInfo(mine);
        assertEquals("13800000001", ((Map<?, ?>) mine.got.get(0)).get("userPhone"));
        Class<?>[] screens = {TrainPlanActivity.class, ExamActivity.class, ExamActivity.class,
                CertificateActivity.class, AboutAppActivity.class, WXOrderActivity.class};
        // Indices 1 to 6 map in order onto the screens array; indices 2 and 3 both open the exam
        // screen, with examType 1 and 0 respectively.
        for (int index = 1; index <= 6; index++) {
            personal.PushViewWithIndex(index);
            Activity screen = AppTestSupport.next(screens[index - 1].asSubclass(Activity.class));
            if (index == 2 || index == 3) {
                assertEquals(index == 2 ? 1 : 0, screen.getIntent().getIntExtra("examType", -1));
            }
        }
        // An index outside 1..6 also opens the exam screen, with examType 0.
        personal.PushViewWithIndex(100);
        assertEquals(0, AppTestSupport.next(ExamActivity.class).getIntent().getIntExtra("examType", -1));
        personal.PushSelfInfo();
        AppTestSupport.next(ModifyInfoActivity.class);
        personal.PushDidStudy();
        AppTestSupport.next(StudyedCourseActivity.class);
        personal.PushDoingStudy();
        AppTestSupport.next(StudyingCourseActivity.class);

        // Log-out asks first; confirming clears the login flag, after which getUserInfo calls back
        // nothing.
        personal.LogOutFN();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> !MyApplication.getIsLogined());
        Answers loggedOut = new Answers();
        AppTestSupport.<WMPersonal>module("WMPersonal", main).getUserInfo(loggedOut);
        assertTrue(loggedOut.got.isEmpty());
    }

    @Test
    public void personalPageOpensTheExamsBeforeAskingForTheUser() throws Exception {
        main = AppTestSupport.start("13800000001", "123456");
        // The token is read once from the application; each exam-opening index must pass it as the
        // sessionId extra.
        String token = ((MyApplication) main.getApplication()).getUserInfo().getUserToken();
        for (int index : new int[]{2, 3, 100}) {
            AppTestSupport.<WMPersonal>module("WMPersonal", main).PushViewWithIndex(index);
            assertEquals(token, AppTestSupport.next(ExamActivity.class).getIntent().getStringExtra("sessionId"));
        }
    }

    @Test
    public void personalPageSendsALogInCodeToA147Number() throws Exception {
        // The second user's phone is changed to one starting with 147, so the code request has to
        // accept that prefix.
        server.find("users", "userPhone", "13800000002").addProperty("userPhone", "14700000002");
        main = AppTestSupport.start(null, null);
        View page = AppTestSupport.tab(main, "个人中心", WXPersonalFragment.class);
        ((TextView) page.findViewById(R.id.userPhone)).setText("14700000002");
        AppTestSupport.tap(page, "获取验证码");
        // The request counts as sent once the server has recorded a verification-code row for that
        // phone.
        AppTestSupport.waitForRequests();
        assertTrue(server.table("verifyCodes").stream().anyMatch(row -> row.get("phone").getAsString().equals("14700000002")));
    }

    @Test
    public void homeComponentAndImageAdapterForPages() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The component is built by reflection from the class registered with the engine, using
        // the constructor that takes an instance, a DOM object and a parent container. A null
        // parent is enough for this check.
        WXHomeComponent ring = (WXHomeComponent) WXSDKEngine.getComponent("WXHomeComponent")
                .getConstructor(WXSDKInstance.class, WXDomObject.class, WXVContainer.class)
                .newInstance(new WXSDKInstance(app), new WXDomObject(), null);
        ring.setProcessPercent(0.42);
        assertTrue(ring.getHostView() instanceof CircleProcessView);
        ImageView image = new ImageView(app);
        new ImageAdapter().setImage("drawable://main_tab_safe_green", image, WXImageQuality.NORMAL, new WXImageStrategy());
        assertEquals(R.drawable.main_tab_safe_green, shadowOf(image.getBackground()).getCreatedFromResId());
    }

    @Test
    public void imageAdapterTakesAnEmptyAddress() {
        ImageView image = new ImageView(RuntimeEnvironment.getApplication());
        // An empty address leaves the image unset and does not throw.
        new ImageAdapter().setImage("", image, WXImageQuality.NORMAL, new WXImageStrategy());
        assertNull(image.getDrawable());
    }

    /** The administrator's start, with the rights the inspection pages ask for granted. */
    private void startForInspection() throws Exception {
        main = AppTestSupport.start("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The photo slots of the page, as getPic hands them over: slot to uploaded address. */
    @SuppressWarnings("unchecked")
    private static Map<Integer, String> photoSlots(WXSafe safe) {
        Answers pics = new Answers();
        safe.getPic(1, pics);
        // The map is the first value handed to the getPic callback.
        return (Map<Integer, String>) pics.got.get(0);
    }

    /** An inspection page as the Weex navigator opens it: a VIEW intent for "http:/views/<page>" in the Weex category. */
    private WXDailyInspectionActivity inspection(String page) {
        // The address has scheme http and path /views/<page> but no host. Together with the Weex
        // category, it must resolve to WXDailyInspectionActivity.
        Intent push = new Intent(Intent.ACTION_VIEW, Uri.parse("http:/views/" + page));
        push.addCategory("com.taobao.android.intent.category.WEEX");
        main.startActivity(push);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXDailyInspectionActivity.class.getName(),
                main.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        // The activity is built with the started intent itself, so the page sees the same address.
        return Robolectric.buildActivity(WXDailyInspectionActivity.class, started).setup().get();
    }

    /** The page asks for a photo for slot and the user picks a new picture from the device's store. */
    private void pick(WXDailyInspectionActivity page, WXSafe safe, int slot) throws Exception {
        ContentResolver resolver = main.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo" + slot + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Inserting a row gives a content URI, and its DATA column gives the path where the store
        // expects the file. A real PNG is written there so the picker can list it.
        Uri photo = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Cursor row = resolver.query(photo, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        assertTrue(row.moveToFirst());
        File file = new File(row.getString(0));
        row.close();
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Answers shown = new Answers();
        safe.initPic(1, slot, "一号车间", "张伟", shown);
        Intent ask = shadowOf(page).getNextStartedActivityForResult().intent;
        // The picker activity is built from the page's own request; the loop starts at position 1
        // and clicks the tile whose path matches the new file.
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, ask).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.mis_grid);
        for (int i = 1; i < grid.getCount(); i++) {
            if (file.getPath().equals(grid.getItemAtPosition(i))) grid.performItemClick(null, i, i);
        }
        ShadowActivity chosen = shadowOf(picker);
        // The picker's result code and intent are passed back to the page as the system would pass
        // them.
        shadowOf(page).receiveResult(ask, chosen.getResultCode(), chosen.getResultIntent());
        // The page is shown the content URI of the store row, rebuilt from its id.
        assertEquals(Collections.singletonList("content://media/external/images/media/" + ContentUris.parseId(photo)), shown.got);
    }

    private static byte[] readAll(InputStream in) throws Exception {
        // Reads the stream to its end with Okio; the callers close it through their own
        // try-with-resources.
        return okio.Okio.buffer(okio.Okio.source(in)).readByteArray();
    }
}
