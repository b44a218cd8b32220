package com.elralia.anpei;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elralia.anpei.ui.activity.CertificateActivity;
import com.elralia.anpei.ui.activity.ExamActivity;
import com.elralia.anpei.ui.activity.ExamPromiseActivity;
import com.elralia.anpei.ui.activity.ExamResultsActivity;
import com.elralia.anpei.ui.activity.HintBeforeExamActivity;
import com.elralia.anpei.ui.activity.MainActivity;
import com.elralia.anpei.ui.activity.QuestionActivity;
import com.elralia.anpei.ui.activity.SplashActivity;
import com.elralia.anpei.ui.fragment.UserFragment;
import com.elralia.anpei.utils.PrefUtils;
import com.elralia.anpei.utils.dialog.Dialogs;
import com.elralia.anpei.weex.module.WMPersonal;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Exams and practice papers: the lists, taking a paper, the ID check, the answer sheet, results, retake, certificates. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ExamTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    /** Starts the app logged in as the seeded user, as a previous log-in would have left it. */
    private MainActivity login(String phone) throws Exception {
        PrefUtils.setString(RuntimeEnvironment.getApplication(), "username", phone);
        PrefUtils.setString(RuntimeEnvironment.getApplication(), "password", "123456");
        PrefUtils.setString(RuntimeEnvironment.getApplication(), "deviceId", MyApplication.getDeviceId_2());
        Activity splash = AppTestSupport.launch();
        assertTrue(splash instanceof SplashActivity);
        AppTestSupport.waitFor(splash::isFinishing);
        return AppTestSupport.next(MainActivity.class);
    }

    /** Taps the user page's cell with the given title. */
    private void tapCell(MainActivity main, String title) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) tap(f.getView(), title);
        }
    }

    /** Clicks the nearest clickable view around the visible text. */
    static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" in " + AppTestSupport.texts(root));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        AppTestSupport.waitFor(() -> true);
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> texts(Activity activity) {
        return AppTestSupport.texts(activity.getWindow().getDecorView());
    }

    /** The question screen's texts once it shows the question number. */
    private static void waitQuestion(QuestionActivity q, String number) {
        AppTestSupport.waitFor(() -> texts(q).contains(number));
    }

    /** Chooses the options of the shown question, then taps the button (下一题 / 提交). */
    private static void answer(QuestionActivity q, String button, String... options) {
        for (String option : options) tap(q.getWindow().getDecorView(), option);
        tap(q.getWindow().getDecorView(), button);
    }

    /** The latest dialog of the type, once it shows. */
    private static <T extends Dialog> T dialog(Class<T> type) {
        AppTestSupport.waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** Opens a paper from the list the cell leads to. */
    private ExamActivity openList(MainActivity main, String cell, String paper) {
        tapCell(main, cell);
        ExamActivity exams = AppTestSupport.next(ExamActivity.class);
        AppTestSupport.waitFor(() -> texts(exams).contains(paper));
        return exams;
    }

    @Test
    public void examAndPracticeListsFromTheUserCellsAndWeex() throws Exception {
        MainActivity main = login("13800000001");
        ExamActivity exams = openList(main, "我的考试", "2024年度安全生产知识考试");
        AppTestSupport.waitFor(() -> texts(exams).contains("2023年度企业主要负责人安全考试"));
        List<String> shown = texts(exams);
        assertTrue(shown.containsAll(Arrays.asList("考试列表", "可进行", "已结束", "2023年度企业主要负责人安全考试")));
        assertFalse(shown.contains("危险化学品安全练习"));

        WMPersonal personal = new WMPersonal();
        personal.mWXSDKInstance = new WXSDKInstance(main);
        personal.getUserInfo(new JSCallback() {
            public void invoke(Object data) { }
            public void invokeAndKeepAlive(Object data) { }
        });
        personal.PushViewWithIndex(2);
        ExamActivity practice = AppTestSupport.next(ExamActivity.class);
        AppTestSupport.waitFor(() -> texts(practice).contains("危险化学品安全练习"));
        assertTrue(texts(practice).contains("练习列表"));
        assertFalse(texts(practice).contains("2024年度安全生产知识考试"));
    }

    /** 李娜 takes the exam with one wrong answer: 80 of 100, passed; a retake is refused; the certificate lists. */
    @Test
    public void takeAnExamThroughTheTermsAndTheHintPage() throws Exception {
        MainActivity main = login("13800000002");
        tapCell(main, "我的证书");
        CertificateActivity none = AppTestSupport.next(CertificateActivity.class);
        AppTestSupport.waitFor(() -> texts(none).contains("暂未拥有证书"));

        ExamActivity exams = openList(main, "我的考试", "2024年度安全生产知识考试");
        tap(exams.getWindow().getDecorView(), "2024年度安全生产知识考试");
        ExamPromiseActivity promise = AppTestSupport.next(ExamPromiseActivity.class);
        tap(promise.getWindow().getDecorView(), "同意");
        AppTestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        HintBeforeExamActivity hint = AppTestSupport.next(HintBeforeExamActivity.class);
        AppTestSupport.waitFor(() -> texts(hint).contains("5题"));
        assertTrue(texts(hint).containsAll(Arrays.asList("2024年度安全生产知识考试", "正式考试", "30分钟", "满分100分，60分及格")));
        tap(hint.getWindow().getDecorView(), "开始考试");
        AppTestSupport.waitFor(hint::isFinishing);
        assertTrue(promise.isFinishing());

        QuestionActivity q = AppTestSupport.next(QuestionActivity.class);
        waitQuestion(q, "第1题/共5题");
        answer(q, "下一题", "正确");
        waitQuestion(q, "第2题/共5题");
        answer(q, "下一题", "安全警示标志");
        waitQuestion(q, "第3题/共5题");
        answer(q, "下一题", "知情权", "建议权", "拒绝违章指挥和强令冒险作业权");
        waitQuestion(q, "第4题/共5题");
        answer(q, "下一题", "2小时");
        waitQuestion(q, "第5题/共5题");
        answer(q, "提交", "错误");
        AlertDialog submit = dialog(AlertDialog.class);
        assertTrue(AppTestSupport.texts(submit.getWindow().getDecorView()).contains("您已经完成所有题目的答题，提交试卷后将无法更改"));
        submit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(q::isFinishing);

        ExamResultsActivity result = AppTestSupport.next(ExamResultsActivity.class);
        AppTestSupport.waitFor(() -> texts(result).contains("80"));
        assertTrue(texts(result).containsAll(Arrays.asList("李娜", "本次考试要求达到的分数为60分。", "恭喜您通过本次考试！")));
        tap(result.getWindow().getDecorView(), "重考");
        tap(dialog(Dialogs.class).getWindow().getDecorView(), "确定");
        AppTestSupport.waitFor(() -> "该试卷无法重考".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(result.isFinishing());

        tapCell(main, "我的证书");
        CertificateActivity certificate = AppTestSupport.next(CertificateActivity.class);
        ImageView image = certificate.findViewById(R.id.img);
        AppTestSupport.waitFor(() -> image.getDrawable() != null);
        assertFalse(texts(certificate).contains("暂未拥有证书"));
    }
}
