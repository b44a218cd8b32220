/*
 * Drives the exam and practice flows end to end under Robolectric against the local AnpeiServer.
 * Each test logs in with AppTestSupport.start and then moves screen by screen. A user-page cell
 * opens the ExamActivity list, a paper opens the ExamPromiseActivity terms, 同意 leads to the hint
 * page or straight to QuestionActivity, and submitting ends in ExamResultsActivity. Every step
 * taps a view by its visible text and then polls with waitFor until the next screen shows an
 * expected text, because lists, questions and results arrive from server replies after the screen
 * opens. Some tests keep an ActivityController to drive a screen's lifecycle themselves, and a few
 * read or reroute the server through the server field.
 */
package com.elralia.anpei;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.elralia.anpei.server.AnpeiServer;
import com.elralia.anpei.ui.activity.CertificateActivity;
import com.elralia.anpei.ui.activity.CheckActivity;
import com.elralia.anpei.ui.activity.ExamActivity;
import com.elralia.anpei.ui.activity.ExamPromiseActivity;
import com.elralia.anpei.ui.activity.ExamResultsActivity;
import com.elralia.anpei.ui.activity.HintBeforeExamActivity;
import com.elralia.anpei.ui.activity.MainActivity;
import com.elralia.anpei.ui.activity.QuestionActivity;
import com.elralia.anpei.ui.activity.QuestionListActivity;
import com.elralia.anpei.ui.fragment.UserFragment;
import com.elralia.anpei.utils.dialog.CheckDialog;
import com.elralia.anpei.utils.dialog.Dialogs;
import com.elralia.anpei.utils.dialog.IDNumberDialog;
import com.elralia.anpei.weex.module.WMPersonal;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Exams and practice papers: the lists, taking a paper, the ID check, the answer sheet, results, retake, certificates. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ExamTest {

    /**
     * Kept so tests can swap an endpoint's handler with route and on, and read stored rows with
     * findAll.
     */
    private AnpeiServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before every test; the returned handle is how the tests reach the server's tables
        // and routes.
        server = AppTestSupport.startServer();
    }

    /** Taps the user page's cell with the given title. */
    private void tapCell(MainActivity main, String title) {
        // The cell is looked up by its title inside the UserFragment page of MainActivity, so the
        // title must match the shown text exactly.
        AppTestSupport.tap(AppTestSupport.page(main, UserFragment.class), title);
    }

    /** The question screen's texts once it shows the question number. */
    private static void waitQuestion(QuestionActivity q, String number) {
        // Questions are filled in after a server reply, so this polls until the counter text is
        // among the screen's texts, e.g. 第2题/共5题 for the second of five.
        AppTestSupport.waitFor(() -> AppTestSupport.texts(q).contains(number));
    }

    /** Chooses the options of the shown question, then taps the button (下一题 / 提交). */
    private static void answer(QuestionActivity q, String button, String... options) {
        // All options are tapped before the button, so a multiple-choice answer is complete when
        // 下一题 or 提交 sends it.
        for (String option : options) AppTestSupport.tap(q.getWindow().getDecorView(), option);
        AppTestSupport.tap(q.getWindow().getDecorView(), button);
    }

    /** The latest dialog of the type, once it shows. */
    private static <T extends Dialog> T dialog(Class<T> type) {
        // Both checks are needed: the latest dialog may still be an earlier one of another type,
        // and one of the right type may have been created but not yet shown.
        AppTestSupport.waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        // Returns the dialog the wait saw, looked up again from ShadowDialog.
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** Opens the list the cell leads to, once it shows the paper. */
    private ExamActivity openList(MainActivity main, String cell, String paper) {
        tapCell(main, cell);
        ExamActivity exams = AppTestSupport.next(ExamActivity.class);
        // Waiting for the paper's name means the list request has answered, so callers can tap the
        // row right away.
        AppTestSupport.waitFor(() -> AppTestSupport.texts(exams).contains(paper));
        return exams;
    }

    /** 张伟's practice paper, through its terms, as the user opens it. */
    private ActivityController<QuestionActivity> openPractice() throws Exception {
        // Logs in with the first test account and goes straight to 我的练习.
        tapCell(AppTestSupport.start("13800000001", "123456"), "我的练习");
        ExamActivity exams = AppTestSupport.next(ExamActivity.class);
        // Only tab 0 (可进行) is checked, the tab where an open practice paper is listed.
        AppTestSupport.waitFor(() -> tab(exams, 0).contains("危险化学品安全练习"));
        AppTestSupport.tap(exams.getWindow().getDecorView(), "危险化学品安全练习");
        // A controller rather than the activity, so the test itself can destroy the terms screen
        // after it finishes.
        ActivityController<ExamPromiseActivity> promise = AppTestSupport.nextController(ExamPromiseActivity.class);
        AppTestSupport.tap(promise.get().getWindow().getDecorView(), "同意");
        AppTestSupport.waitFor(promise.get()::isFinishing);
        // Once the terms screen is finishing, the latest dialog is the one shown while joining;
        // destroying the screen must have dismissed it, which is checked before the question
        // screen is handed back.
        Dialog joining = ShadowDialog.getLatestDialog();
        promise.pause().stop().destroy();
        assertFalse(joining.isShowing());
        // Returned as a controller so callers can rebuild or destroy the question screen.
        return AppTestSupport.nextController(QuestionActivity.class);
    }

    /** The texts of ExamActivity's tab (0 可进行, 1 已结束). */
    private static List<String> tab(ExamActivity exams, int index) {
        // Relies on the fragment manager listing the two tab fragments in tab order: index 0 holds
        // the open papers and 1 the ended ones.
        return AppTestSupport.texts(exams.getSupportFragmentManager().getFragments().get(index).getView());
    }

    @Test
    public void examAndPracticeListsFromTheUserCellsAndWeex() throws Exception {
        // With the first account, the exam list shows the 2024 exam as open and the 2023 one as
        // ended, and it lists no practice paper.
        MainActivity main = AppTestSupport.start("13800000001", "123456");
        ExamActivity exams = openList(main, "我的考试", "2024年度安全生产知识考试");
        // The ended tab is waited on separately, since it may fill after the open tab that
        // openList already waited for.
        AppTestSupport.waitFor(() -> tab(exams, 1).contains("2023年度企业主要负责人安全考试"));
        assertTrue(tab(exams, 0).contains("2024年度安全生产知识考试"));
        assertTrue(AppTestSupport.texts(exams).containsAll(Arrays.asList("考试列表", "可进行", "已结束")));
        assertFalse(AppTestSupport.texts(exams).contains("危险化学品安全练习"));

        // The Weex module is bound to MainActivity. getUserInfo is called first with a callback
        // that drops both results, then PushViewWithIndex navigates by index.
        WMPersonal personal = AppTestSupport.module("WMPersonal", main);
        personal.getUserInfo(new JSCallback() {
            public void invoke(Object data) { }
            public void invokeAndKeepAlive(Object data) { }
        });
        // Index 2 opens the practice list, titled 练习列表, which holds the practice paper and not the
        // exam.
        personal.PushViewWithIndex(2);
        ExamActivity practice = AppTestSupport.next(ExamActivity.class);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(practice).contains("危险化学品安全练习"));
        assertTrue(AppTestSupport.texts(practice).contains("练习列表"));
        assertFalse(AppTestSupport.texts(practice).contains("2024年度安全生产知识考试"));
        // Index 4 opens CertificateActivity; its image loads asynchronously, so the test waits for
        // a drawable.
        personal.PushViewWithIndex(4);
        CertificateActivity certificate = AppTestSupport.next(CertificateActivity.class);
        ImageView image = certificate.findViewById(R.id.img);
        AppTestSupport.waitFor(() -> image.getDrawable() != null);
    }

    /** 李娜 takes the exam with one wrong answer: 80 of 100, passed; a retake is refused; the certificate lists. */
    @Test
    public void takeAnExamThroughTheTermsAndTheHintPage() throws Exception {
        MainActivity main = AppTestSupport.start("13800000002", "123456");
        // Checked first so the certificate found at the end is shown to come from passing this
        // exam.
        tapCell(main, "我的证书");
        CertificateActivity none = AppTestSupport.next(CertificateActivity.class);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(none).contains("暂未拥有证书"));

        ExamActivity exams = openList(main, "我的考试", "2024年度安全生产知识考试");
        AppTestSupport.tap(exams.getWindow().getDecorView(), "2024年度安全生产知识考试");
        ExamPromiseActivity promise = AppTestSupport.next(ExamPromiseActivity.class);
        AppTestSupport.tap(promise.getWindow().getDecorView(), "同意");
        // 同意 starts the hint page only after a server reply, so the test waits until some activity
        // has been started before taking it.
        AppTestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        HintBeforeExamActivity hint = AppTestSupport.next(HintBeforeExamActivity.class);
        // 5题 appears when the paper's details have loaded; the name, kind, time limit and pass
        // rule are asserted after that.
        AppTestSupport.waitFor(() -> AppTestSupport.texts(hint).contains("5题"));
        assertTrue(AppTestSupport.texts(hint).containsAll(Arrays.asList("2024年度安全生产知识考试", "正式考试", "30分钟", "满分100分，60分及格")));
        AppTestSupport.tap(hint.getWindow().getDecorView(), "开始考试");
        // Starting the exam finishes the hint page and also the terms screen behind it.
        AppTestSupport.waitFor(hint::isFinishing);
        assertTrue(promise.isFinishing());

        QuestionActivity q = AppTestSupport.next(QuestionActivity.class);
        waitQuestion(q, "第1题/共5题");
        // Five answers in order; all but one are right, and the result page later shows 80, with
        // 60 needed to pass.
        answer(q, "下一题", "正确");
        waitQuestion(q, "第2题/共5题");
        answer(q, "下一题", "安全警示标志");
        waitQuestion(q, "第3题/共5题");
        answer(q, "下一题", "知情权", "建议权", "拒绝违章指挥和强令冒险作业权");
        waitQuestion(q, "第4题/共5题");
        answer(q, "下一题", "2小时");
        waitQuestion(q, "第5题/共5题");
        answer(q, "提交", "错误");
        // With every question answered, the submit dialog says so instead of counting unanswered
        // ones; its positive button sends the paper.
        AlertDialog submit = dialog(AlertDialog.class);
        assertTrue(AppTestSupport.texts(submit).contains("您已经完成所有题目的答题，提交试卷后将无法更改"));
        submit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(q::isFinishing);

        ExamResultsActivity result = AppTestSupport.next(ExamResultsActivity.class);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(result).contains("80"));
        assertTrue(AppTestSupport.texts(result).containsAll(Arrays.asList("李娜", "本次考试要求达到的分数为60分。", "恭喜您通过本次考试！")));
        // 重考 asks for confirmation in a Dialogs dialog. For this paper the server refuses with the
        // toast 该试卷无法重考, and the result screen stays open.
        AppTestSupport.tap(result.getWindow().getDecorView(), "重考");
        AppTestSupport.tap(dialog(Dialogs.class).getWindow().getDecorView(), "确定");
        AppTestSupport.waitForToast("该试卷无法重考");
        assertFalse(result.isFinishing());

        // After the pass, the certificate screen shows an image and no longer the empty-state
        // text.
        tapCell(main, "我的证书");
        CertificateActivity certificate = AppTestSupport.next(CertificateActivity.class);
        ImageView image = certificate.findViewById(R.id.img);
        AppTestSupport.waitFor(() -> image.getDrawable() != null);
        assertFalse(AppTestSupport.texts(certificate).contains("暂未拥有证书"));
    }

    @Test
    public void theTermsAndTheHintPageLeaveNoReceiverOrDialogBehind() throws Exception {
        // Same path as the exam test, but with controllers for the terms and hint screens so both
        // can be destroyed after they finish.
        MainActivity main = AppTestSupport.start("13800000002", "123456");
        ExamActivity exams = openList(main, "我的考试", "2024年度安全生产知识考试");
        AppTestSupport.tap(exams.getWindow().getDecorView(), "2024年度安全生产知识考试");
        ActivityController<ExamPromiseActivity> promise = AppTestSupport.nextController(ExamPromiseActivity.class);
        AppTestSupport.tap(promise.get().getWindow().getDecorView(), "同意");
        AppTestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ActivityController<HintBeforeExamActivity> hint = AppTestSupport.nextController(HintBeforeExamActivity.class);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(hint.get()).contains("5题"));
        AppTestSupport.tap(hint.get().getWindow().getDecorView(), "开始考试");
        // Both screens finish when the exam starts; waiting on both keeps the destroy calls after
        // that point.
        AppTestSupport.waitFor(() -> hint.get().isFinishing() && promise.get().isFinishing());
        // The latest dialog once both have finished is the one shown while joining the exam.
        Dialog joining = ShadowDialog.getLatestDialog();
        hint.pause().stop().destroy();
        promise.pause().stop().destroy();
        assertFalse(joining.isShowing());
        // No broadcast receiver for the action close may remain registered with the application
        // after both screens are destroyed.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("close")));
    }

    /**
     * 张伟 takes the practice paper, jumps from the answer sheet to the last question, leaves two unanswered
     * (counted on submit): 50 of 100, not passed; reviews the marked paper; retakes it from the 已结束 tab.
     */
    @Test
    public void practicePaperWithTheAnswerSheetReviewAndRetake() throws Exception {
        MainActivity main = AppTestSupport.start("13800000001", "123456");
        tapCell(main, "我的练习");
        // Kept as a controller because pausing and resuming the list is what makes it show the
        // paper's changed state later on.
        ActivityController<ExamActivity> list = AppTestSupport.nextController(ExamActivity.class);
        ExamActivity exams = list.get();
        AppTestSupport.waitFor(() -> tab(exams, 0).contains("危险化学品安全练习"));
        AppTestSupport.tap(exams.getWindow().getDecorView(), "危险化学品安全练习");
        ExamPromiseActivity promise = AppTestSupport.next(ExamPromiseActivity.class);
        AppTestSupport.tap(promise.getWindow().getDecorView(), "同意");
        // Agreeing to a practice paper's terms goes straight to the questions, with no hint page.
        AppTestSupport.waitFor(promise::isFinishing);

        ActivityController<QuestionActivity> paper = AppTestSupport.nextController(QuestionActivity.class);
        QuestionActivity q = paper.get();
        // The practice paper has four questions.
        waitQuestion(q, "第1题/共4题");
        answer(q, "下一题", "错误");
        waitQuestion(q, "第2题/共4题");
        // The answer-sheet icon opens QuestionListActivity, with cells numbered 1 to 4.
        q.findViewById(R.id.img_question_list).performClick();
        QuestionListActivity sheet = AppTestSupport.next(QuestionListActivity.class);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(sheet).containsAll(Arrays.asList("1", "2", "3", "4")));
        // After 已答 is tapped, cell 1, the only question answered so far, is no longer among the
        // sheet's texts.
        AppTestSupport.tap(sheet.getWindow().getDecorView(), "已答");
        assertFalse(AppTestSupport.texts(sheet).contains("1"));
        // Tapping cell 4 finishes the sheet at once. Pausing and resuming the paper then brings it
        // back to the front, showing question 4.
        AppTestSupport.tap(sheet.getWindow().getDecorView(), "4");
        assertTrue(sheet.isFinishing());
        paper.pause().resume();
        waitQuestion(q, "第4题/共4题");
        // Only questions 1 and 4 are answered, so the dialog counts 2 unanswered, and submitting
        // gives 50.
        answer(q, "提交", "检查");
        AlertDialog submit = dialog(AlertDialog.class);
        assertTrue(AppTestSupport.texts(submit).contains("您还有2题未答，提交试卷后将无法更改"));
        submit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(q::isFinishing);

        ExamResultsActivity result = AppTestSupport.next(ExamResultsActivity.class);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(result).contains("50"));
        assertTrue(AppTestSupport.texts(result).contains("此次考试未通过，请再接再厉。下次考试时间将通过短信等方式告知您！"));
        // 查看试卷 opens another QuestionActivity on the marked paper, showing √ and the analysis of
        // question 1.
        AppTestSupport.tap(result.getWindow().getDecorView(), "查看试卷");
        QuestionActivity review = AppTestSupport.next(QuestionActivity.class);
        waitQuestion(review, "第1题/共4题");
        assertTrue(AppTestSupport.texts(review).containsAll(Arrays.asList("√", "解析:   危险化学品仓库严禁烟火，不得使用明火取暖。")));

        // After a resume the list reloads, and the paper moves from tab 0 to tab 1.
        list.pause().resume();
        AppTestSupport.waitFor(() -> tab(exams, 1).contains("危险化学品安全练习") && !tab(exams, 0).contains("危险化学品安全练习"));
        ViewPager pager = exams.findViewById(R.id.viewPager);
        // The pager is moved to the ended tab before that fragment's row is tapped.
        pager.setCurrentItem(1);
        AppTestSupport.tap(exams.getSupportFragmentManager().getFragments().get(1).getView(), "危险化学品安全练习");
        // An ended paper opens its results, not its questions.
        ExamResultsActivity ended = AppTestSupport.next(ExamResultsActivity.class);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(ended).contains("50"));
        AppTestSupport.tap(ended.getWindow().getDecorView(), "重考");
        AppTestSupport.tap(dialog(Dialogs.class).getWindow().getDecorView(), "确定");
        AppTestSupport.waitFor(ended::isFinishing);
        // Robolectric does not hand a finished activity's result back to the one below, so it is
        // passed to the list by hand; the list then moves the pager back to tab 0.
        shadowOf(exams).receiveResult(ended.getIntent(), shadowOf(ended).getResultCode(), null);
        assertEquals(0, pager.getCurrentItem());
        // A further resume reloads, and the paper is open again in tab 0.
        list.pause().resume();
        AppTestSupport.waitFor(() -> tab(exams, 0).contains("危险化学品安全练习"));
    }

    @Test
    public void theQuestionsOrTheAnswerSheetLeftBeforeTheyLoad() throws Exception {
        // The question screen is open on question 1 before the test holds any replies.
        ActivityController<QuestionActivity> paper = openPractice();
        waitQuestion(paper.get(), "第1题/共4题");
        // Exceptions from any thread are collected instead of ending the run; the list is
        // copy-on-write because the handler can add from another thread while the test reads it.
        List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // hold keeps the answer-sheet endpoint's reply back until the latch is counted down,
            // so the sheet is destroyed while its request is out.
            CountDownLatch lists = AppTestSupport.hold("/pre_exam/examQuestionList4App");
            paper.get().findViewById(R.id.img_question_list).performClick();
            AppTestSupport.nextController(QuestionListActivity.class).pause().stop().destroy();
            // A second question screen built from the same intent is set up and destroyed at once,
            // so its own requests also answer after it is gone.
            QuestionActivity gone = Robolectric.buildActivity(QuestionActivity.class, paper.get().getIntent()).setup().pause().stop().destroy().get();
            // Releasing the latch lets the held replies reach screens that are already destroyed.
            lists.countDown();
            // Waiting on the destroyed screen lasts until its replies have been applied, so any
            // exception they raise is collected before the check.
            waitQuestion(gone, "第1题/共4题"); // its answers handled
        } finally {
            // The previous handler is restored even if a wait fails, so later tests run with it.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(List.of(), crashes);
    }

    @Test
    public void anAnswerWhoseCommitFailedIsSentAgain() throws Exception {
        QuestionActivity q = openPractice().get();
        waitQuestion(q, "第1题/共4题");
        // The stored endpoint is kept so the replacement can hand every later call to it.
        AnpeiServer.Endpoint submit = server.route("/pre_exam/submitAnswer4App");
        AtomicInteger calls = new AtomicInteger();
        // Only the first submit is answered with code 1 and 服务器繁忙; from the second call on, the
        // original handler stores the answer.
        server.on("/pre_exam/submitAnswer4App", r -> calls.incrementAndGet() == 1 ? AnpeiServer.dto(1, "服务器繁忙", null) : submit.handle(r));
        answer(q, "下一题", "错误");
        // The failure shows the server's message as a toast, and the screen stays on question 1.
        AppTestSupport.waitForToast("服务器繁忙");
        // Tapping 下一题 again without choosing anew sends the same answer a second time.
        AppTestSupport.tap(q.getWindow().getDecorView(), "下一题");
        waitQuestion(q, "第2题/共4题");
        // User 1 must have exactly one stored answer for exam 2: the refused one was not kept, and
        // the resend was not doubled.
        assertEquals(1, server.findAll("userAnswers", "userId", 1).stream().filter(a -> a.get("examId").getAsInt() == 2).count());
    }

    /** 王强's ID number is not verified: the terms lead to the check; a wrong number shows the code's message. */
    @Test
    public void idCheckBeforeTheExam() throws Exception {
        // This account's ID number is not yet verified.
        MainActivity main = AppTestSupport.start("13900000004", "123456");
        ExamActivity exams = openList(main, "我的考试", "2024年度安全生产知识考试");
        AppTestSupport.tap(exams.getWindow().getDecorView(), "2024年度安全生产知识考试");
        ExamPromiseActivity promise = AppTestSupport.next(ExamPromiseActivity.class);
        AppTestSupport.tap(promise.getWindow().getDecorView(), "同意");
        // With no verified ID, 同意 shows a CheckDialog instead of the hint page, and 去核查 opens
        // CheckActivity.
        AppTestSupport.tap(dialog(CheckDialog.class).getWindow().getDecorView(), "去核查");

        CheckActivity check = AppTestSupport.next(CheckActivity.class);
        EditText number = check.findViewById(R.id.et_check);
        // The first number is refused with 身份证信息不正确 in an IDNumberDialog; 返回 closes it and leaves
        // the check screen open.
        number.setText("110101199003070015");
        AppTestSupport.tap(check.getWindow().getDecorView(), "确定");
        IDNumberDialog refused = dialog(IDNumberDialog.class);
        assertTrue(AppTestSupport.texts(refused).contains("身份证信息不正确"));
        AppTestSupport.tap(refused.getWindow().getDecorView(), "返回");
        // The second number is accepted, and the check screen finishes with the toast 身份验证成功.
        number.setText("130182199211203028");
        AppTestSupport.tap(check.getWindow().getDecorView(), "确定");
        AppTestSupport.waitFor(check::isFinishing);
        assertEquals("身份验证成功", ShadowToast.getTextOfLatestToast());

        // Back on the terms screen, 同意 now leads to the hint page.
        AppTestSupport.tap(promise.getWindow().getDecorView(), "同意");
        AppTestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        HintBeforeExamActivity hint = AppTestSupport.next(HintBeforeExamActivity.class);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(hint).contains("2024年度安全生产知识考试"));
    }
}
