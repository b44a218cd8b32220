/*
 * Robolectric tests that drive the account screens of MainActivity's two "me" pages, and the
 * activities they open, against an AnpeiServer started fresh in setUp. Each test types into
 * fields, clicks views and waits on toasts or conditions through AppTestSupport. It then checks
 * the screens, the saved preferences and the server's tables. intercept and record wrap a server
 * path to capture the requests the app sends, and code reads the verification codes the server
 * stored, so register and reset flows can be completed without a phone.
 */
package com.elralia.anpei;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.elralia.anpei.api.manager.CompanyManager;
import com.elralia.anpei.api.manager.UserManager;
import com.elralia.anpei.server.AnpeiServer;
import com.elralia.anpei.ui.activity.AboutAppActivity;
import com.elralia.anpei.ui.activity.CompleteInformationActivity;
import com.elralia.anpei.ui.activity.ForgetActivity;
import com.elralia.anpei.ui.activity.MainActivity;
import com.elralia.anpei.ui.activity.ModifyInfoActivity;
import com.elralia.anpei.ui.activity.ModifyPwdActivity;
import com.elralia.anpei.ui.activity.RegisterActivity;
import com.elralia.anpei.ui.fragment.UserFragment;
import com.elralia.anpei.utils.PrefUtils;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.weex.module.WMPersonal;
import com.elralia.anpei.weex.ui.WXPersonalFragment;
import com.google.gson.JsonObject;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account: log in and out on both "me" pages, register, reset a forgotten password, change the password, edit name
 * and photo, about; through MainActivity's pages and the screens they open, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private AnpeiServer server;
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The server is started before the activity controller, so it exists when MainActivity is
        // created.
        server = AppTestSupport.startServer();
        mainController = AppTestSupport.startController(null, null);
        main = mainController.get();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void click(View root, int id) {
        // performClick returns true only when a click listener ran, so clicking a view with no
        // listener fails the test here.
        assertTrue(root.findViewById(id).performClick());
    }

    private JsonObject user(String phone) {
        // The tests use assertNull on this for a phone that was never registered.
        return server.find("users", "userPhone", phone);
    }

    /** The code the server sent to the phone (its log stands in for the SMS). */
    private String code(String phone, int reqType) {
        // Returns the first stored code for this phone and request type. The tests use 0 with
        // RegisterActivity, 1 with ForgetActivity and 2 for the Weex page's login code.
        for (JsonObject row : server.table("verifyCodes")) {
            if (row.get("phone").getAsString().equals(phone) && row.get("reqType").getAsInt() == reqType) {
                return row.get("code").getAsString();
            }
        }
        // null while no code has been sent; the Weex login step polls until it is not null.
        return null;
    }

    private View logIn(String phone, String password) {
        View user = AppTestSupport.page(main, UserFragment.class);
        type(user, R.id.userPhone, phone);
        type(user, R.id.userPwd, password);
        click(user, R.id.loginBtn);
        // Login completes asynchronously, so the helper waits until MyApplication reports a
        // session.
        AppTestSupport.waitFor(MyApplication::getIsLogined);
        return user;
    }

    private static void answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Fails here if the click showed no dialog or if it was already dismissed.
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        AppTestSupport.waitFor(() -> true);
    }

    /** Keeps each request to the path before the answer takes it: where the app put what it sent. */
    private List<AnpeiServer.Req> intercept(String path, AnpeiServer.Endpoint answer) {
        List<AnpeiServer.Req> got = new ArrayList<>();
        // Every request to the path is added to got first and then answered by answer, so callers
        // read got only after the app's call has completed.
        server.on(path, req -> {
            got.add(req);
            return answer.handle(req);
        });
        return got;
    }

    /** intercept, with the server's own route answering. */
    private List<AnpeiServer.Req> record(String path) {
        // server.route(path) is evaluated before intercept registers its wrapper, so the wrapper
        // delegates to the handler the path had at that moment.
        return intercept(path, server.route(path));
    }

    /** The one request was a POST with the text in its form body (not in its address). */
    private static void postedInBody(List<AnpeiServer.Req> got, String text) {
        // Exactly one request is allowed, so a repeated send also fails.
        assertEquals(1, got.size());
        assertEquals("POST", got.get(0).method);
        // The body is decoded as UTF-8 and searched for a form pair such as loginPwd=123456.
        assertTrue(new String(got.get(0).body, StandardCharsets.UTF_8).contains(text));
    }

    /** The phone step of RegisterActivity / ForgetActivity: a code sent and typed, then on to the password step. */
    private View verifyPhone(Activity activity, String phone, int reqType) {
        View root = activity.getWindow().getDecorView();
        type(root, R.id.phoneNum, phone);
        click(root, R.id.codeBtn);
        // The code row exists only after the server has answered, which the toast signals.
        AppTestSupport.waitForToast("验证码发送成功");
        type(root, R.id.codeNum, code(phone, reqType));
        return next(activity);
    }

    /** "下一步" with the code typed: the password step's view once it is shown. */
    private static View next(Activity activity) {
        click(activity.getWindow().getDecorView(), R.id.nextBtn);
        // The password step is pushed onto the fragment back stack, so one entry means it is
        // showing.
        AppTestSupport.waitFor(() -> activity.getFragmentManager().getBackStackEntryCount() == 1);
        // Both RegisterActivity and ForgetActivity show that step in R.id.registerLayout.
        return activity.getFragmentManager().findFragmentById(R.id.registerLayout).getView();
    }

    @Test
    public void logInFromEitherMePage() {
        // Recording starts before logIn, so the login request is captured.
        List<AnpeiServer.Req> login = record("/pre_user/login4App");
        View user = logIn("13800000001", "123456");
        postedInBody(login, "loginPwd=123456");
        assertEquals(View.GONE, user.findViewById(R.id.noLoginLL).getVisibility());
        assertTrue(AppTestSupport.texts(user).contains("张伟"));
        assertEquals("13800000001", PrefUtils.getString(main, "username", null));

        // The Weex "me" page: its code button sends a login code to a valid phone, its login shows the Weex page.
        View weex = AppTestSupport.page(main, WXPersonalFragment.class);
        type(weex, R.id.userPhone, "13800000002");
        click(weex, R.id.codeBtn);
        // A code row with request type 2 shows the code button sent its request for this phone.
        AppTestSupport.waitFor(() -> code("13800000002", 2) != null);
        type(weex, R.id.userPwd, "123456");
        click(weex, R.id.loginBtn);
        // The Weex page is taken as rendered once lv_view has one child.
        AppTestSupport.waitFor(() -> ((ViewGroup) weex.findViewById(R.id.lv_view)).getChildCount() == 1);
        assertEquals(View.GONE, weex.findViewById(R.id.noLoginLL).getVisibility());
        assertEquals("李娜", new UserUtil(main).getUser().getUserName());

        List<AnpeiServer.Req> check = record("/pre_user/loginCheck4App");
        // Calls the manager directly and blocks for the first emitted value, so the request is
        // complete before its body is checked.
        UserManager.loginCheck4App("13800000001", "123456").toBlocking().first();
        postedInBody(check, "userPwd=123456");
    }

    @Test
    public void logInRefusesEmptyFieldsABadPhoneForTheCodeAndAWrongPassword() {
        View user = AppTestSupport.page(main, UserFragment.class);
        // Empty phone, then empty password: each is refused with its own toast before any request.
        click(user, R.id.loginBtn);
        AppTestSupport.waitForToast("请输入手机号码");
        type(user, R.id.userPhone, "13800000001");
        click(user, R.id.loginBtn);
        AppTestSupport.waitForToast("请输入密码");

        type(user, R.id.userPhone, "14800000001");
        click(user, R.id.codeBtn);
        AppTestSupport.waitForToast("请输入正确的手机号码");
        // No code row exists, so the 148 number was refused before any request reached the server.
        assertTrue(server.table("verifyCodes").isEmpty());

        type(user, R.id.userPhone, "13800000001");
        type(user, R.id.userPwd, "654321");
        click(user, R.id.loginBtn);
        AppTestSupport.waitForToast("密码错误");
        // After the wrong password there is no session and no saved username.
        assertFalse(MyApplication.getIsLogined());
        assertNull(PrefUtils.getString(main, "username", null));
    }

    @Test
    public void logOutFromTheUserPageAndFromTheWeexPage() throws Exception {
        View user = logIn("13800000001", "123456");
        click(user, R.id.outLogin);
        // Cancelling the dialog keeps the session; only the positive button ends it.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(MyApplication.getIsLogined());
        click(user, R.id.outLogin);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(MyApplication.getIsLogined());
        assertEquals(View.VISIBLE, user.findViewById(R.id.noLoginLL).getVisibility());
        assertNull(new UserUtil(main).getUser());
        assertNull(PrefUtils.getString(main, "username", null));

        // mypage.js's log-out button: WMPersonal.LogOutFN → WXPersonalFragment's dialog.
        logIn("13800000002", "123456");
        // Calls the Weex module's method as page script would; it opens WXPersonalFragment's
        // dialog.
        AppTestSupport.<WMPersonal>module("WMPersonal", main).LogOutFN();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(MyApplication.getIsLogined());
        // Logging out from the Weex page also clears the application's user info.
        assertNull(((MyApplication) main.getApplication()).getUserInfo());
    }

    @Test
    public void registerAPersonalAccountThenLogInWithIt() {
        List<AnpeiServer.Req> got = record("/pre_user/userRegister");
        click(AppTestSupport.page(main, UserFragment.class), R.id.toRegister);
        RegisterActivity register = AppTestSupport.next(RegisterActivity.class);
        // Request type 0 is the register code.
        View pwd = verifyPhone(register, "13700000009", 0);
        type(pwd, R.id.userPwd, "abc123");
        type(pwd, R.id.confirmPwd, "abc123");
        click(pwd, R.id.nextBtn);
        AppTestSupport.waitForToast("注册成功");
        postedInBody(got, "password=abc123");
        assertTrue(register.isFinishing());
        // The server row holds the password exactly as it was posted.
        assertEquals("abc123", user("13700000009").get("userPass").getAsString());

        // No company yet: the login sends the new user to complete the profile.
        View user = AppTestSupport.page(main, UserFragment.class);
        type(user, R.id.userPhone, "13700000009");
        type(user, R.id.userPwd, "abc123");
        click(user, R.id.loginBtn);
        // The next started activity is checked only once the login has stored the user info.
        AppTestSupport.waitFor(() -> ((MyApplication) main.getApplication()).getUserInfo() != null);
        AppTestSupport.next(CompleteInformationActivity.class);
    }

    @Test
    public void registerRefusesABadOrUsedPhoneAMissingOrWrongCodeAndPasswordsThatDiffer() {
        click(AppTestSupport.page(main, UserFragment.class), R.id.toRegister);
        RegisterActivity register = AppTestSupport.next(RegisterActivity.class);
        View phone = register.getWindow().getDecorView();
        // Ten digits are refused as a bad phone number.
        type(phone, R.id.phoneNum, "1370000000");
        click(phone, R.id.codeBtn);
        AppTestSupport.waitForToast("请输入正确的手机号码");
        type(phone, R.id.phoneNum, "13800000001");
        click(phone, R.id.codeBtn);
        AppTestSupport.waitForToast("该手机号已注册");
        // The code button stays disabled after a request, even a refused one, and is enabled again
        // only after 60 seconds of main-looper time.
        assertFalse(phone.findViewById(R.id.codeBtn).isEnabled());
        // Advances Robolectric's main looper clock by 60 seconds, running the delayed work due in
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(phone.findViewById(R.id.codeBtn).isEnabled());

        type(phone, R.id.phoneNum, "13700000009");
        click(phone, R.id.nextBtn);
        AppTestSupport.waitForToast("请输入验证码");
        // A typed code is refused while none has been requested.
        type(phone, R.id.codeNum, "000000");
        click(phone, R.id.nextBtn);
        AppTestSupport.waitForToast("请先获取验证码");
        click(phone, R.id.codeBtn);
        AppTestSupport.waitForToast("验证码发送成功");
        String code = code("13700000009", 0);
        // Types a code that cannot match: if the real code is 000000 it types 000001, otherwise
        // 000000.
        type(phone, R.id.codeNum, code.equals("000000") ? "000001" : "000000");
        click(phone, R.id.nextBtn);
        AppTestSupport.waitForToast("验证码错误");

        type(phone, R.id.codeNum, code);
        View pwd = next(register);
        // The password step refuses an empty password before comparing it with the confirmation.
        click(pwd, R.id.nextBtn);
        AppTestSupport.waitForToast("请输入密码");
        type(pwd, R.id.userPwd, "abc123");
        type(pwd, R.id.confirmPwd, "abc124");
        click(pwd, R.id.nextBtn);
        AppTestSupport.waitForToast("密码不一致");
        // After every refusal no user row exists for the new phone.
        assertNull(user("13700000009"));
    }

    @Test
    public void resetAForgottenPasswordThenLogInWithTheNewOne() {
        List<AnpeiServer.Req> got = record("/pre_user/forgetPassword");
        click(AppTestSupport.page(main, UserFragment.class), R.id.forgetPwd);
        ForgetActivity forget = AppTestSupport.next(ForgetActivity.class);
        assertTrue(AppTestSupport.texts(forget).contains("忘记密码"));
        // Request type 1 is the reset code.
        View pwd = verifyPhone(forget, "13800000002", 1);
        // The invite-code row of the shared password step is hidden on the reset path.
        assertEquals(View.GONE, pwd.findViewById(R.id.ll_invite_code).getVisibility());
        type(pwd, R.id.userPwd, "654321");
        type(pwd, R.id.confirmPwd, "654321");
        click(pwd, R.id.nextBtn);
        AppTestSupport.waitForToast("修改成功");
        postedInBody(got, "newPass=654321");
        assertTrue(forget.isFinishing());

        View user = AppTestSupport.page(main, UserFragment.class);
        type(user, R.id.userPhone, "13800000002");
        // The old password is now refused by the server.
        type(user, R.id.userPwd, "123456");
        click(user, R.id.loginBtn);
        AppTestSupport.waitForToast("密码错误");
        logIn("13800000002", "654321");

        // The company service's reset, which the server doesn't serve.
        List<AnpeiServer.Req> old = intercept("/pre_user/forgetPwd", req -> AnpeiServer.ajax(true, "修改成功"));
        CompanyManager.forgetPwd("13800000002", "654321").toBlocking().first();
        postedInBody(old, "userPwd=654321");
    }

    /** ModifyInfoActivity from the user page's name, then its "修改密码" row. */
    private ModifyPwdActivity openModifyPwd() {
        // Tapping the name on the user page opens ModifyInfoActivity.
        click(logIn("13800000001", "123456"), R.id.userName);
        ModifyInfoActivity info = AppTestSupport.next(ModifyInfoActivity.class);
        click(info.getWindow().getDecorView(), R.id.modifyPwd);
        return AppTestSupport.next(ModifyPwdActivity.class);
    }

    @Test
    public void changeThePassword() {
        ModifyPwdActivity modify = openModifyPwd();
        View root = modify.getWindow().getDecorView();
        // Recording starts after the screens are open, so only the reset request is captured.
        List<AnpeiServer.Req> got = record("/pre_user/resetPwd");
        type(root, R.id.userOldPwd, "123456");
        type(root, R.id.userNewPwd, "abcdef");
        type(root, R.id.confirmPwd, "abcdef");
        click(root, R.id.finishBtn);
        AppTestSupport.waitForToast("修改密码成功");
        postedInBody(got, "userPwd=123456");
        // The new password travels in the same body as the old one.
        assertTrue(new String(got.get(0).body, StandardCharsets.UTF_8).contains("newPwd=abcdef"));
        assertTrue(modify.isFinishing());
        assertEquals("abcdef", user("13800000001").get("userPass").getAsString());
    }

    @Test
    public void changingThePasswordRefusesPasswordsThatDifferAnEmptyOneAndAWrongOldOne() {
        View root = openModifyPwd().getWindow().getDecorView();
        type(root, R.id.userNewPwd, "abcdef");
        type(root, R.id.confirmPwd, "abcdeg");
        // The checks run in order: mismatch, then empty new password, then a wrong old password,
        // which is the only one that reaches the server.
        click(root, R.id.finishBtn);
        AppTestSupport.waitForToast("密码不一致");
        type(root, R.id.userNewPwd, "");
        type(root, R.id.confirmPwd, "");
        click(root, R.id.finishBtn);
        AppTestSupport.waitForToast("新密码不能为空");
        type(root, R.id.userOldPwd, "000000");
        type(root, R.id.userNewPwd, "abcdef");
        type(root, R.id.confirmPwd, "abcdef");
        click(root, R.id.finishBtn);
        AppTestSupport.waitForToast("修改密码失败，请检查原密码是否正确");
        // The stored password is unchanged after all three refusals.
        assertEquals("123456", user("13800000001").get("userPass").getAsString());
    }

    @Test
    public void editNameAndPhotoShowsOnBothMePages() throws Exception {
        View user = logIn("13800000001", "123456");
        click(user, R.id.userPhoto);
        ModifyInfoActivity info = AppTestSupport.next(ModifyInfoActivity.class);
        View root = info.getWindow().getDecorView();
        assertEquals("张伟", ((EditText) root.findViewById(R.id.infoName)).getText().toString());
        // A name of only a space is refused like an empty one.
        type(root, R.id.infoName, " ");
        click(root, R.id.saveBtn);
        AppTestSupport.waitForToast("请输入姓名");
        type(root, R.id.infoName, "张伟明");
        click(root, R.id.saveBtn);
        AppTestSupport.waitForToast("修改成功");
        assertEquals("张伟明", user("13800000001").get("userName").getAsString());

        // The photo, from the Weex page's PushSelfInfo: picked, uploaded to OSS, its address stored.
        AppTestSupport.<WMPersonal>module("WMPersonal", main).PushSelfInfo();
        info = AppTestSupport.next(ModifyInfoActivity.class);
        click(info.getWindow().getDecorView(), R.id.infoPhoto);
        // The photo tap starts a GET_CONTENT pick for a result, which the test answers itself.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 64×64 PNG is served as the content of a media URI, so the app reads real image bytes
        // through its ContentResolver.
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri photo = Uri.parse("content://media/external/images/media/1");
        shadowOf(info.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png.toByteArray()));
        // Delivers the pick as if the user had chosen that URI.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // A non-empty stored head image shows the upload and the profile update have both
        // finished.
        AppTestSupport.waitFor(() -> !new UserUtil(main).getUser().getUserHeadImage().isEmpty());
        String head = user("13800000001").get("userHeadImage").getAsString();
        // The stored address lies under the server's own address, at image/1/.
        assertTrue(head.startsWith(server.url() + "image/1/"));

        // After a pause and resume of MainActivity, the user page shows the new name.
        mainController.pause().resume();
        assertTrue(AppTestSupport.texts(user).contains("张伟明"));
        // A one-element array lets the callback hand back its value. The assertions right after
        // the call expect invoke to have run before getUserInfo returns.
        Object[] weexUser = new Object[1];
        AppTestSupport.<WMPersonal>module("WMPersonal", main).getUserInfo(new JSCallback() {
            @Override
            public void invoke(Object data) {
                weexUser[0] = data;
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
            }
        });
        assertEquals("张伟明", ((Map<?, ?>) weexUser[0]).get("userName"));
        assertEquals(head, ((Map<?, ?>) weexUser[0]).get("avatarImage"));
    }

    @Test
    public void aboutFromTheUserCellsAndTheWeexPage() throws Exception {
        View user = logIn("13800000001", "123456");
        RecyclerView cells = user.findViewById(R.id.cellItem);
        // Scrolls to the last cell so the about cell is laid out and appears among the children.
        cells.scrollToPosition(cells.getAdapter().getItemCount() - 1);
        AppTestSupport.waitFor(() -> true);
        View about = null;
        for (int i = 0; i < cells.getChildCount(); i++) {
            // Keeps the last child whose texts include the about label; if none matches, about
            // stays null and the click below fails.
            if (AppTestSupport.texts(cells.getChildAt(i)).contains("关于我们")) about = cells.getChildAt(i);
        }
        assertTrue(about.performClick());
        AboutAppActivity activity = AppTestSupport.next(AboutAppActivity.class);
        assertTrue(AppTestSupport.texts(activity).contains("关于我们"));

        // Index 5 opens AboutAppActivity from the Weex page.
        AppTestSupport.<WMPersonal>module("WMPersonal", main).PushViewWithIndex(5);
        AppTestSupport.next(AboutAppActivity.class);
    }
}
