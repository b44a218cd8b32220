/*
 * Drives the app end to end under Robolectric against a local AnpeiServer, clicking real views and
 * checking toasts, login state and the records the server stores. Most tests log in as the seeded
 * phone user who has no company and walk the multi-step profile flow or its Weex page; others
 * drive the company form, the address chooser and a dialog directly. The static helpers share one
 * rule: after every UI action the main looper is idled, so posted work and fragment transactions
 * have run before a view is read. Anything asynchronous, such as network answers, uploads and
 * toasts, is awaited by polling with AppTestSupport.waitFor rather than read at once.
 */
package com.elralia.anpei;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elralia.anpei.AppTestSupport.Answers;
import com.elralia.anpei.server.AnpeiServer;
import com.elralia.anpei.ui.activity.ChooseAddressActivity;
import com.elralia.anpei.ui.activity.ChooseCourseActivity;
import com.elralia.anpei.ui.activity.CompleteInformationActivity;
import com.elralia.anpei.ui.activity.MainActivity;
import com.elralia.anpei.ui.activity.RegisterActivity;
import com.elralia.anpei.ui.fragment.UserFragment;
import com.elralia.anpei.ui.myview.CustomDialog;
import com.elralia.anpei.ui.myview.DatePickerButtonView;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.utils.multi_image_selector.MultiImageSelectorActivity;
import com.elralia.anpei.weex.component.WXCompleteInfoComponent;
import com.elralia.anpei.weex.module.WMCompleteInfo;
import com.elralia.anpei.weex.ui.WXCompleteInfoActivity;
import com.elralia.anpei.weex.ui.WXPersonalFragment;
import com.google.gson.JsonObject;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Completing the profile after the first log-in (native and Weex), and registering a company. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** A valid resident ID number nobody in the seed uses. */
    private static final String ID = "11010519491231002X";

    /**
     * Each test queries the records this server stores through find, and some override its routes
     * with on or onOther before acting.
     */
    private AnpeiServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so route overrides made with on or onOther apply only to the
        // instance that test uses.
        server = AppTestSupport.startServer();
    }

    @Test
    public void nativeProfileCompletedWithAListedCompanyLogsTheUserInWithIt() throws Exception {
        // Logs in through the native "me" page and gets the CompleteInformationActivity started
        // after the login.
        CompleteInformationActivity complete = loginWithoutCompany(UserFragment.class, CompleteInformationActivity.class);
        View step = top(complete, R.id.completeLayout);
        // Searching only part of the name and tapping the first result must fill the name field
        // with the full company name, as the next assertion checks.
        pickCompany(step, "建筑");
        assertEquals("安平建筑工程有限公司", text(step, R.id.et_company_name));
        type(step, R.id.et_name, "赵敏");
        type(step, R.id.et_num, ID);
        // The flow here runs name step, role step (manager chosen), two plain steps, then the
        // training-type step; each next call returns the view of the fragment that replaced the
        // old one.
        step = next(complete, step, R.id.nextBtn);
        step.findViewById(R.id.tv_type_manager).performClick();
        step = next(complete, step, R.id.btn_next);
        step = next(complete, step, R.id.btn_next);
        step.findViewById(R.id.tv_train_type_second).performClick();
        // The last click sends the profile; it returns no step view because the activity finishes
        // instead of showing another fragment.
        step.findViewById(R.id.btn_next).performClick();

        // The save request answers asynchronously, so the test polls until the activity finishes
        // rather than checking at once.
        AppTestSupport.waitFor(complete::isFinishing);
        MyApplication app = (MyApplication) complete.getApplication();
        // both "me" pages show the user, with no error, and the log-in stays saved
        AppTestSupport.waitFor(() -> "赵敏".equals(text(app.getUserFragment().getView(), R.id.userName)));
        assertEquals(View.GONE, app.getWxPersonalFragment().getView().findViewById(R.id.noLoginLL).getVisibility());
        assertEquals("信息完善成功", ShadowToast.getTextOfLatestToast());
        assertTrue(MyApplication.getIsLogined());
        assertEquals("安平建筑工程有限公司", app.getUserInfo().getCompanyName());
        // The user type and training type checked here are the values the app stores for the
        // manager role and the second training type tapped above.
        assertEquals(Integer.valueOf(1), app.getUserInfo().getUserType());
        assertEquals(Integer.valueOf(2), new UserUtil(complete).getUser().getTrainType());
        assertEquals(ID, server.find("users", "userPhone", "13800000003").get("idCardNumber").getAsString());

        // A later start goes straight in with the saved log-in, with the company.
        MainActivity main = AppTestSupport.start(null, null);
        assertTrue(MyApplication.getIsLogined());
        assertEquals(Integer.valueOf(2), ((MyApplication) main.getApplication()).getUserInfo().getCompanyId());
    }

    @Test
    public void weexProfilePageModuleAndDatePickerWork() throws Exception {
        // The component must already be registered with the Weex engine under this name before any
        // page could render it.
        assertEquals(WXCompleteInfoComponent.class, WXSDKEngine.getComponent("WXCompleteInfoComponent"));
        WXCompleteInfoActivity host = loginWithoutCompany(WXPersonalFragment.class, WXCompleteInfoActivity.class);
        // The module is bound to the host activity, so activity results and finishes below act on
        // host.
        WMCompleteInfo module = AppTestSupport.module("WMCompleteInfo", host);
        // Module callbacks append what they send to the page to got; each check removes index 0,
        // so the next unread answer is always first.
        Answers answers = new Answers();

        // uploadImg: the picture chosen is compressed and stored in OSS, and the page gets its URL.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        module.uploadImg(answers);
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker's result is fed back with one file path under "select_result", the key
        // MultiImageSelectorActivity results use here.
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "select_result", new ArrayList<>(Collections.singletonList(photo().getPath()))));
        // Compression and upload run off the main thread, so the answer is polled for.
        AppTestSupport.waitFor(() -> !answers.got.isEmpty());
        Map<?, ?> upload = (Map<?, ?>) answers.got.remove(0);
        assertEquals("success", upload.get("status"));
        String url = (String) upload.get("imgUrl");
        assertTrue(url.startsWith("http://images.example/image/"));
        // The URL's image host is mapped onto the test server to fetch what was stored; a
        // non-empty body shows the upload reached it.
        assertTrue(get(url.replace("http://images.example/", server.url())).length > 0);

        module.keepNotice(answers);
        assertEquals("", answers.got.remove(0));

        // The date picker component: the date chosen shows on its button and goes to the page.
        View picker = new WXCompleteInfoComponent(module.mWXSDKInstance, null, null).getHostView();
        TextView button = picker.findViewById(R.id.bt_date_picker);
        button.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so month 2 is March and the button must show
        // "2020-03-07".
        dialog.updateDate(2020, 2, 7);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2020-03-07", button.getText().toString());
        // The event sent to the page shows up as a log line under the WXSDKInstance tag, carrying
        // the formatted date.
        assertTrue(ShadowLog.getLogsForTag("WXSDKInstance").stream()
                .anyMatch(l -> l.msg.contains("msg_datePicker {date=2020-03-07}")));
        // The same view declared in a layout (its two-argument constructor) picks dates too.
        TextView declared = new DatePickerButtonView(host, Robolectric.buildAttributeSet().build()).findViewById(R.id.bt_date_picker);
        declared.performClick();
        DatePickerDialog declaredDialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January, giving "2021-01-02".
        declaredDialog.updateDate(2021, 0, 2);
        declaredDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2021-01-02", declared.getText().toString());

        // pushToRegister: the company form on its own screen, which hands the new company to the page.
        module.pushToRegister(answers);
        RegisterActivity register = AppTestSupport.next(RegisterActivity.class);
        View form = top(register, R.id.registerLayout);
        type(form, R.id.edit_reg_num, "91330106MA0B000044");
        type(form, R.id.et_company_name, "宁波港安物流有限公司");
        type(form, R.id.et_phone, "0574-8800002");
        // A null last level means the street chooser takes its first row.
        chooseAddress(form, "浙江省", "宁波市", "海曙区", null);
        type(form, R.id.et_addr, "中山西路2号");
        chooseDomain(form);
        form.findViewById(R.id.nextBtn).performClick();
        AppTestSupport.waitFor(register::isFinishing);
        // The id handed to the page must be the one the server assigned when storing the company.
        Map<?, ?> company = (Map<?, ?>) answers.got.remove(0);
        assertEquals("宁波港安物流有限公司", company.get("companyName"));
        assertEquals(server.find("companies", "companyName", "宁波港安物流有限公司").get("companyId").getAsInt(),
                company.get("companyId"));

        // The page sends the profile itself; finishAndPop then closes it and logs in again.
        post("pre_user/completeUserInfo?userId=3&companyId=1&userName=赵敏&idCardNumber=" + ID
                + "&userType=1&trainType=1");
        // finishAndPop closes the host at once, but the new login is asynchronous, so it is polled
        // for.
        module.finishAndPop();
        assertTrue(host.isFinishing());
        AppTestSupport.waitFor(MyApplication::getIsLogined);
        // The company name shown after the new login must be the one for companyId=1 in the
        // request above, not the company just registered.
        assertEquals("安平示范化工有限公司", ((MyApplication) host.getApplication()).getUserInfo().getCompanyName());
    }

    @Test
    public void customDialogShowsItsMessageAndContentView() throws Exception {
        // Only used as a context for the dialog and its content view.
        MainActivity main = AppTestSupport.start(null, null);
        TextView content = new TextView(main);
        content.setText("内容");
        CustomDialog dialog = new CustomDialog.Builder(main).setTitle("提示").setMessage("确定退出吗？").setContentView(content)
                .setPositiveButton("确定", (d, which) -> d.dismiss()).create();
        dialog.show();
        // Title, message, custom content and button text must all be rendered in the dialog.
        assertTrue(AppTestSupport.texts(dialog).containsAll(List.of("提示", "确定退出吗？", "内容", "确定")));
    }

    @Test
    public void companyRegisteredFromTheProfileFlowIsThenListed() throws Exception {
        CompleteInformationActivity complete = loginWithoutCompany(UserFragment.class, CompleteInformationActivity.class);
        // The "not found" link opens the company form fragment in the same container.
        View form = next(complete, top(complete, R.id.completeLayout), R.id.tv_not_find_company);

        // The licence photo is stored in OSS; the OCR reads nothing, so the form is filled by hand.
        form.findViewById(R.id.send_yyzhizhao).performClick();
        // The dialog from the licence button offers a gallery pick, which goes out as
        // ACTION_GET_CONTENT.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_userinfo_choosepic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(complete).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(complete).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        // The failed recognition arrives asynchronously as an AlertDialog.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        assertTrue(AppTestSupport.texts(ShadowDialog.getLatestDialog()).contains("营业执照识别失败,请重新上传高清晰度图片或自行填写"));

        // Each required field missing in turn, in the form's order.
        assertToastOnNext(form, "请完善营业执照编号");
        type(form, R.id.edit_reg_num, "91330106MA0B000033");
        assertToastOnNext(form, "请完善公司名称");
        type(form, R.id.et_company_name, "杭州新安化工有限公司");
        assertToastOnNext(form, "请完善联系方式");
        type(form, R.id.et_phone, "0571-8800001");
        assertToastOnNext(form, "请选择城市");
        // Four levels: province, city, district and street; the county label then shows the
        // district.
        chooseAddress(form, "浙江省", "杭州市", "西湖区", "北山街道");
        assertEquals("西湖区", text(form, R.id.tv_choose_county));
        assertToastOnNext(form, "请完善详细地址");
        type(form, R.id.et_addr, "北山路1号");
        assertToastOnNext(form, "请选择领域");
        chooseDomain(form);
        form.findViewById(R.id.nextBtn).performClick();
        AppTestSupport.waitForToast("公司注册成功");

        JsonObject company = server.find("companies", "companyName", "杭州新安化工有限公司");
        assertEquals(7, company.get("districtId").getAsInt());
        String licence = company.get("licenseUrl").getAsString();
        // The stored licence URL points at the image host and is fetched through the test server
        // as for the Weex upload.
        assertTrue(licence.startsWith("http://cdn.example/image/3/"));
        assertTrue(get(licence.replace("http://cdn.example/", server.url())).length > 0);
        // Back at the name step, the new company is in the list.
        View step = top(complete, R.id.completeLayout);
        pickCompany(step, "新安");
        assertEquals("杭州新安化工有限公司", text(step, R.id.et_company_name));
    }

    @Test
    public void addressChooserOpenedAtTheCityLevelListsCitiesAndAFailedLoadFreesTheScreen() throws Exception {
        // A MainActivity is started first, as in the other tests, before the chooser is built on
        // its own.
        AppTestSupport.start(null, null);
        Intent chooser = new Intent(RuntimeEnvironment.getApplication(), ChooseAddressActivity.class);
        // Opened at type 2 with a province id, the chooser lists that province's cities straight
        // away.
        ListView list = Robolectric.buildActivity(ChooseAddressActivity.class, new Intent(chooser)
                .putExtra("type", 2).putExtra("provinceid", 2)).setup().get().findViewById(R.id.lv_city_choose);
        AppTestSupport.waitFor(() -> rows(list).equals(List.of("杭州市", "宁波市")));

        // The province route now answers with a failed ajax result, so the type 1 (province) load
        // fails.
        server.on("/pre_company/getProvinceApp", r -> AnpeiServer.ajax(false, null)); // the load fails
        Robolectric.buildActivity(ChooseAddressActivity.class, new Intent(chooser).putExtra("type", 1)).setup();
        AppTestSupport.waitForToast("服务器错误");
        // The failure must still dismiss the loading dialog so the screen is usable.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aLicencePhotoTheStoreRefusedIsNotSentWithTheCompany() throws Exception {
        // Every request without its own route gets a 403 with a storage-style XML error; the
        // licence upload is such a request.
        server.onOther(r -> {
            r.status = 403;
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>AccessDenied</Code><Message>refused</Message>"
                    + "<RequestId>1</RequestId><HostId>oss</HostId></Error>";
        });
        CompleteInformationActivity complete = loginWithoutCompany(UserFragment.class, CompleteInformationActivity.class);
        View form = next(complete, top(complete, R.id.completeLayout), R.id.tv_not_find_company);
        pickLicence(complete, form);
        // An ErrorCode log line shows the refused upload has been handled before the form is
        // filled.
        AppTestSupport.waitFor(() -> !ShadowLog.getLogsForTag("ErrorCode").isEmpty());
        fill(form);
        form.findViewById(R.id.nextBtn).performClick();
        AppTestSupport.waitForToast("公司注册成功");
        // With the upload refused, the company is still registered but without a licence URL.
        assertTrue(server.find("companies", "companyName", "杭州新安化工有限公司").get("licenseUrl").isJsonNull());
    }

    @Test
    public void leavingTheCompanyFormBeforeTheLicenceIsReadOrTheCompanyRegisteredGoesBackToTheNameStep() throws Exception {
        CompleteInformationActivity complete = loginWithoutCompany(UserFragment.class, CompleteInformationActivity.class);
        // Turns any uncaught exception on the test thread into a failure; finally removes the
        // handler so later tests run without it.
        Thread main = Thread.currentThread();
        main.setUncaughtExceptionHandler((t, e) -> {
            throw new AssertionError("the app crashed", e); // as a device ends the app
        });
        try {
            View form = next(complete, top(complete, R.id.completeLayout), R.id.tv_not_find_company);
            pickLicence(complete, form);
            // First leaves while the licence is being read, then reopens the form and leaves while
            // the registration is pending.
            leaveAtOnce(complete, form);
            form = next(complete, top(complete, R.id.completeLayout), R.id.tv_not_find_company);
            fill(form);
            form.findViewById(R.id.nextBtn).performClick();
            leaveAtOnce(complete, form);
        } finally {
            main.setUncaughtExceptionHandler(null);
        }
        // Both early exits must land back on the name step with its "not found" link visible.
        assertTrue(top(complete, R.id.completeLayout).findViewById(R.id.tv_not_find_company).isShown());
    }

    /** Back from the step, gone before the answer to its request. */
    private static void leaveAtOnce(Activity activity, View step) {
        // The back click pops the step's fragment.
        step.findViewById(R.id.back).performClick();
        // Runs the pop now, so the step is already gone when its request answers.
        activity.getFragmentManager().executePendingTransactions();
        // Lets the outstanding request finish and be delivered to the departed step.
        AppTestSupport.waitForRequests();
    }

    @Test
    public void nameStepRefusesAnUnpickedCompanyAndAWrongIdNumber() throws Exception {
        CompleteInformationActivity complete = loginWithoutCompany(UserFragment.class, CompleteInformationActivity.class);
        View step = top(complete, R.id.completeLayout);
        // An empty company field is refused first, before any other field is checked.
        assertToastOnNext(step, "请填写公司");
        type(step, R.id.et_company_name, "安平建筑工程有限公司");  // typed, not picked from the list
        assertToastOnNext(step, "未找到该公司");
        pickCompany(step, "安平");
        assertToastOnNext(step, "请填写姓名");
        type(step, R.id.et_name, "赵敏");
        assertToastOnNext(step, "请填写身份证号码");
        type(step, R.id.et_num, "110105194912310021");  // wrong check character
        assertToastOnNext(step, "身份证号码错误");
        type(step, R.id.et_num, "110105194902300026");  // no 30 February
        assertToastOnNext(step, "身份证号码错误");

        // Back on the first step leaves the flow logged out.
        step.findViewById(R.id.back).performClick();
        assertTrue(complete.isFinishing());
        assertFalse(MyApplication.getIsLogined());
        assertNull(((MyApplication) complete.getApplication()).getUserInfo());
    }

    @Test
    public void roleAndTrainingTypeMustBeChosenAndAnIdNumberInUseIsRefused() throws Exception {
        CompleteInformationActivity complete = loginWithoutCompany(UserFragment.class, CompleteInformationActivity.class);
        View step = top(complete, R.id.completeLayout);
        pickCompany(step, "安平");
        type(step, R.id.et_name, "赵敏");
        type(step, R.id.et_num, "131101198503121022");  // 张伟's
        // The ID number already in use is only refused at the final submit, after the role and
        // training steps.
        step = next(complete, step, R.id.nextBtn);
        assertToastOnNext(step, "请选择人员类型");
        step.findViewById(R.id.tv_type_company).performClick();
        step = next(complete, step, R.id.btn_next);
        step = next(complete, step, R.id.btn_next);
        assertToastOnNext(step, "请选择培训类型");
        step.findViewById(R.id.tv_train_type_first).performClick();
        step.findViewById(R.id.btn_next).performClick();
        AppTestSupport.waitForToast("身份证号码已被使用");
        assertFalse(complete.isFinishing());
        // The refused submit must leave the user's record without a company.
        assertTrue(server.find("users", "userId", 3).get("companyId").isJsonNull());
    }

    // ---- the way in: MainActivity, a "me" page, a log-in as the seeded user without a company ----

    private static <T extends Activity> T loginWithoutCompany(Class<? extends Fragment> page, Class<T> next) throws Exception {
        // page gives the view of the given "me" fragment on a fresh MainActivity; the phone and
        // password are those of the seeded user without a company.
        View me = AppTestSupport.page(AppTestSupport.start(null, null), page);
        type(me, R.id.userPhone, "13800000003");
        type(me, R.id.userPwd, "123456");
        me.findViewById(R.id.loginBtn).performClick();
        // Login is asynchronous; polling until some activity was started, then next expects it to
        // be of the given class.
        AppTestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppTestSupport.next(next);
    }

    // ---- the company form's choosers ----

    /** Taps the city and goes down province, city, district and street in ChooseAddressActivity. */
    private static void chooseAddress(View form, String... names) {
        form.findViewById(R.id.tv_choose_city).performClick();
        ChooseAddressActivity chooser = AppTestSupport.next(ChooseAddressActivity.class);
        // choose taps one row per name, null meaning the first row.
        choose(chooser, names);
    }

    /** Taps the domain and takes the first domain, sort and size in ChooseCourseActivity. */
    private static void chooseDomain(View form) {
        form.findViewById(R.id.tv_domian).performClick();
        // Three nulls take the first domain, first sort and first size; the size label checked
        // below comes from that first size row.
        choose(AppTestSupport.next(ChooseCourseActivity.class), null, null, null);
        assertEquals("大型企业（从业人员1000人以上）", text(form, R.id.tv_company_size));
    }

    /** Taps each level's row with the name given (null: the first row); the last tap closes the chooser. */
    private static void choose(Activity chooser, String... names) {
        // Both choosers show every level in the same list view.
        ListView list = chooser.findViewById(R.id.lv_city_choose);
        List<String> shown = new ArrayList<>();
        for (String name : names) {
            // Waits until the list has rows that differ from the previous level's and contain the
            // name if one is given, so a stale list from the level before is never tapped. For
            // example, after tapping "浙江省" the test waits until the rows change to cities that
            // include "杭州市".
            AppTestSupport.waitFor(() -> {
                List<String> rows = rows(list);
                return !rows.isEmpty() && !rows.equals(shown) && (name == null || rows.contains(name));
            });
            shown.clear();
            shown.addAll(rows(list));
            // The row index is that of the name, or 0 for a null name; it doubles as the item id
            // passed to the click.
            int row = name == null ? 0 : shown.indexOf(name);
            list.performItemClick(null, row, row);
        }
        // The tap on the last level must close the chooser.
        assertTrue(chooser.isFinishing());
    }

    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built with no recycled view, and its text is read from the tv label.
            rows.add(text(list.getAdapter().getView(i, null, list), R.id.tv));
        }
        return rows;
    }

    // ---- screens ----

    /** The view of the fragment last added to the activity's container. */
    private static View top(Activity activity, int container) {
        // Idling first runs pending fragment transactions, so findFragmentById returns the
        // fragment now on top of the container.
        idle();
        return activity.getFragmentManager().findFragmentById(container).getView();
    }

    /** Clicks the step's view and gives the next step's view. */
    private static View next(Activity activity, View step, int id) {
        step.findViewById(id).performClick();
        // RegisterActivity keeps its steps in a different container from
        // CompleteInformationActivity.
        return top(activity, activity instanceof RegisterActivity ? R.id.registerLayout : R.id.completeLayout);
    }

    /** Searches the company list for the text and taps the first name found. */
    private static void pickCompany(View step, String search) {
        type(step, R.id.et_company_name, search);
        ListView list = step.findViewById(R.id.lv_company);
        // Search results load asynchronously, so the test waits until the first row holds the
        // searched text before tapping it.
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() > 0
                && text(list.getAdapter().getView(0, null, list), R.id.tv_company_name).contains(search));
        list.performItemClick(null, 0, 0);
    }

    private static void assertToastOnNext(View step, String message) {
        // Cleared so an earlier toast can't satisfy the check; if the click shows no toast, the
        // latest text is null and the assertion fails.
        ShadowToast.reset();
        // Steps use either nextBtn or btn_next for moving on.
        View next = step.findViewById(R.id.nextBtn) != null ? step.findViewById(R.id.nextBtn) : step.findViewById(R.id.btn_next);
        next.performClick();
        idle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        // Idling lets any work the text change posts to the main looper, such as a company search,
        // run before the caller goes on.
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- files and the server ----

    private static File photo() throws Exception {
        // Written in the app's cache directory, so the app can read it back through a file Uri.
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 60 by 40 bitmap saved as PNG gives a real image file with no readable text.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Fills the company form but its licence. */
    private static void fill(View form) {
        // Same values the company-registration test types one by one, so the form passes every
        // check.
        type(form, R.id.edit_reg_num, "91330106MA0B000033");
        type(form, R.id.et_company_name, "杭州新安化工有限公司");
        type(form, R.id.et_phone, "0571-8800001");
        chooseAddress(form, "浙江省", "杭州市", "西湖区", "北山街道");
        type(form, R.id.et_addr, "北山路1号");
        chooseDomain(form);
    }

    /** Picks a photo as the company form's licence. */
    private static void pickLicence(Activity activity, View form) throws Exception {
        form.findViewById(R.id.send_yyzhizhao).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_userinfo_choosepic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Answers the gallery pick with the new photo's file Uri, which starts the licence upload
        // and recognition.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
    }

    private static byte[] get(String url) throws Exception {
        // A plain GET; for an error status getInputStream throws, so any non-success answer fails
        // the test.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    private void post(String pathAndQuery) throws Exception {
        // Only the name is URL-encoded, as the rest of the query is plain ASCII.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + pathAndQuery.replace("赵敏",
                java.net.URLEncoder.encode("赵敏", "UTF-8"))).openConnection();
        c.setRequestMethod("POST");
        // Requires a 200 answer, then closes the body so the connection is released.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }
}
