/*
 * Exercises the course learning flows under Robolectric against the local server. These cover a
 * course opened from the home grid, videos played in VideosActivity, documents in PDFActivity,
 * exercises in ExerciseActivity and their results, and the studying and finished course lists. The
 * player's clock advances only when the main looper is idled, so playUntil steps it one second at
 * a time, and waitForRequests then lets the resulting reports reach the server. Tests check what
 * arrived by reading server tables such as watchRecords and videoRecords, and a few set state by
 * editing those rows directly. CourseDetailActivity and CataLogFragment hold static fields shared
 * between screens, which is why openMyCourse waits for values belonging to the course it opened.
 */
package com.elralia.anpei;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elralia.anpei.bean.Exercise;
import com.elralia.anpei.db.DBManager;
import com.elralia.anpei.server.AnpeiServer;
import com.elralia.anpei.ui.activity.CourseDetailActivity;
import com.elralia.anpei.ui.activity.ExerciseActivity;
import com.elralia.anpei.ui.activity.ExerciseAnalyzeActivity;
import com.elralia.anpei.ui.activity.ExerciseResultActivity;
import com.elralia.anpei.ui.activity.MainActivity;
import com.elralia.anpei.ui.activity.PDFActivity;
import com.elralia.anpei.ui.activity.StudyedCourseActivity;
import com.elralia.anpei.ui.activity.StudyingCourseActivity;
import com.elralia.anpei.ui.activity.VideosActivity;
import com.elralia.anpei.ui.adapter.ExerciseMultiAdapter;
import com.elralia.anpei.ui.fragment.CataLogFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Learning: a course's videos and their progress, its documents, a video's exercises and their review, my courses;
 * started with the saved user 13800000002 (李娜, who holds courses 1 and 3).
 */
@RunWith(RobolectricTestRunner.class)
public class LearningTest {

    /**
     * Handle for reading and editing the server's tables and for replacing or holding its routes.
     */
    private AnpeiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    /** Taps the course in the home page's "my courses" grid and waits for its detail and catalogue. */
    private CourseDetailActivity openMyCourse(MainActivity main, String name) {
        RecyclerView courses = main.findViewById(R.id.myCourseRCV);
        // The saved user holds two courses, so two children means the grid has loaded.
        AppTestSupport.waitFor(() -> courses.getChildCount() == 2);
        for (int i = 0; i < courses.getChildCount(); i++) {
            // The row whose texts contain the name is clicked; the two course names differ, so one
            // row matches.
            if (AppTestSupport.texts(courses.getChildAt(i)).contains(name)) courses.getChildAt(i).performClick();
        }
        CourseDetailActivity detail = AppTestSupport.next(CourseDetailActivity.class);
        // The course id comes from the static mCourse and lets the wait below match video URLs
        // containing course1/ for course 1.
        int courseId = CourseDetailActivity.mCourse.getCourseId();
        // the catalogue list is static: wait for this course's own
        AppTestSupport.waitFor(() -> CourseDetailActivity.isJoin && !CataLogFragment.mMyVideos.isEmpty()
                && CataLogFragment.mMyVideos.get(0).getVideosUrl().contains("course" + courseId + "/"));
        return detail;
    }

    /** The course's player, opened with "start learning". */
    private VideosActivity startLearning(MainActivity main, String course) throws Exception {
        openMyCourse(main, course).findViewById(R.id.start_learning).performClick();
        // The player is returned after its playlist refresh has answered.
        return player().get();
    }

    /** The player started by the course page, its playlist refreshed from the server. */
    private static ActivityController<VideosActivity> player() {
        ActivityController<VideosActivity> player = AppTestSupport.nextController(VideosActivity.class);
        // The playlist refresh is a server request, so rows read right after this show the
        // server's state.
        AppTestSupport.waitForRequests();
        return player;
    }

    private static View row(ListView list, int position) {
        // A ListView here gets no layout pass of its own. Measuring at 1080 px and laying out 3000
        // px high creates the rows, and the position is used as a child index, which holds while
        // every row fits in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 3000);
        return list.getChildAt(position);
    }

    private static void tapRow(ListView list, int position) {
        // The position doubles as the row id.
        list.performItemClick(row(list, position), position, position);
    }

    /** Lets the player's clock run until it shows the time (the stand-in reports on the main looper), then waits for the reports' answers. */
    private static void playUntil(Activity player, String time) {
        // One second per step, up to 700 steps, which is enough for a 6:00 video; if the label
        // never shows the time, the loop just ends and the caller's next assertion fails.
        for (int i = 0; i < 700 && !text(player, R.id.tv_now_time).equals(time); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        AppTestSupport.waitForRequests();
    }

    private JsonObject watch(int videoId) {
        // Returns the first record of user 2 for the video, or null while none has been sent.
        for (JsonObject w : server.findAll("watchRecords", "userId", 2)) {
            if (w.get("videoId").getAsInt() == videoId) return w;
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View page(ViewPager pager, int position) {
        // getItem gives the page's fragment, whose view is null until the pager has created it.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** Opens a video's exercises from the playlist, picks the given options on each question, and submits. */
    private static ExerciseResultActivity answer(VideosActivity videos, int row, int[]... picks) {
        // The row's finishExercise label opens the video's exercises.
        row(videos.findViewById(R.id.cataLogLV), row).findViewById(R.id.finishExercise).performClick();
        ExerciseActivity exercise = AppTestSupport.next(ExerciseActivity.class);
        // mViewPager stays null until the exercises have loaded.
        AppTestSupport.waitFor(() -> exercise.mViewPager != null);
        for (int q = 0; q < picks.length; q++) {
            ListView options = page(exercise.mViewPager, q).findViewById(R.id.listView);
            // Positions are 0-based option rows, so {0, 1, 2} picks A, B and C, and an empty array
            // leaves a question unanswered.
            for (int option : picks[q]) tapRow(options, option);
        }
        // turnRelativeLayout is visible while questions are shown, so pressing next until it hides
        // reaches the answer sheet.
        while (exercise.findViewById(R.id.turnRelativeLayout).getVisibility() == View.VISIBLE) {
            exercise.findViewById(R.id.nextExercise).performClick(); // on to the answer sheet
        }
        // Commit asks for confirmation in a platform AlertDialog, whose positive button sends the
        // answers.
        exercise.findViewById(R.id.commitBtn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(exercise::isFinishing);
        return AppTestSupport.next(ExerciseResultActivity.class);
    }

    private static int background(View cell) {
        // getCreatedFromResId names the drawable the background came from, such as
        // R.mipmap.circle_red for a wrong answer.
        return shadowOf(cell.findViewById(R.id.resultTV).getBackground()).getCreatedFromResId();
    }

    @Test
    public void watchingAVideoReportsProgressEveryIntervalAndResumesWhereLeft() throws Exception {
        CourseDetailActivity detail = openMyCourse(AppTestSupport.start("13800000002", "123456"), "安全生产法律法规基础");
        detail.findViewById(R.id.start_learning).performClick();
        ActivityController<VideosActivity> player = player();
        VideosActivity videos = player.get();
        // The third row is video 3, the one the watch(3) checks follow.
        tapRow(videos.findViewById(R.id.cataLogLV), 2);
        videos.findViewById(R.id.playIV).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("0:00", text(videos, R.id.tv_now_time)); // a video started from its head plays the intro first
        // 6:00 is the video's full length.
        playUntil(videos, "0:29");
        assertEquals("6:00", text(videos, R.id.tv_all_time));
        assertNull(watch(3)); // the report interval (recordUploadSpace) is 30 s
        playUntil(videos, "0:30");
        // At 0:30 the first report lands: a watch record at position 30 with status 1, and one row
        // in videoRecords.
        AppTestSupport.waitFor(() -> watch(3) != null && !server.table("videoRecords").isEmpty());
        assertEquals(30, watch(3).get("position").getAsInt());
        assertEquals(1, watch(3).get("status").getAsInt());
        JsonObject record = server.table("videoRecords").get(0);
        assertEquals(3, record.get("videoId").getAsInt());
        assertEquals("127.0.0.1", record.get("address").getAsString()); // the IP lookup answered from this host

        playUntil(videos, "0:35");
        videos.findViewById(R.id.btn_play_plause).performClick(); // pause: the clock stops
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("0:35", text(videos, R.id.tv_now_time));
        SeekBar bar = videos.findViewById(R.id.sb); // it can't be dragged ahead
        // A touch at the bar's right end would seek to the end, but the progress stays at 35
        // seconds.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, 1, 0));
        assertEquals(35, bar.getProgress());
        // full screen, which Back only leaves
        videos.findViewById(R.id.portrait_check).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, videos.getRequestedOrientation());
        assertEquals(View.GONE, videos.findViewById(R.id.toolbar).getVisibility());
        // The first Back leaves full screen and brings the toolbar back; only the second finishes
        // the player.
        videos.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(View.VISIBLE, videos.findViewById(R.id.toolbar).getVisibility());
        assertFalse(videos.isFinishing());
        videos.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(videos.isFinishing());
        // The shadow is taken before destroy so its result code and intent can be handed to the
        // course page afterwards.
        ShadowActivity shadow = shadowOf(videos);
        player.pause().stop().destroy();
        // Destroying the player sends the paused position, 35.
        AppTestSupport.waitFor(() -> watch(3).get("position").getAsInt() == 35);

        // the course page gets the video back and keeps it in SQLite as the course's last video: "continue" opens it
        shadowOf(detail).receiveResult(videos.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        AppTestSupport.waitFor(() -> detail.findViewById(R.id.continueStudy).getVisibility() == View.VISIBLE);
        assertEquals(3, new DBManager(detail).queryCourseVideos(1, 2));
        detail.findViewById(R.id.continueStudy).performClick();
        ActivityController<VideosActivity> replay = player();
        VideosActivity again = replay.get();
        assertEquals("从业人员的权利", ((Toolbar) again.findViewById(R.id.toolbar)).getTitle());
        again.findViewById(R.id.playIV).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0:36", text(again, R.id.tv_now_time)); // no intro: it seeks to the point the server holds
        // Resuming mid-video offers to start again from the head; btn_yes does so, and one second
        // later the clock shows 0:01.
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_choose).getVisibility());
        assertTrue(text(again, R.id.tv_need_start_from_head).startsWith("是否需要重新播放?"));
        again.findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0:01", text(again, R.id.tv_now_time));

        // another video picked and left unplayed keeps its own position (2:00), not the one just played
        playUntil(again, "0:05");
        tapRow(again.findViewById(R.id.cataLogLV), 1);
        replay.pause().stop().destroy();
        // Video 2's seeded updateTime starts with 2024; a change means a report was sent for it,
        // while its position still reads 120 s.
        AppTestSupport.waitFor(() -> !watch(2).get("updateTime").getAsString().startsWith("2024"));
        assertEquals(120, watch(2).get("position").getAsInt());
        // Video 3's last report carries its own position, 5 s.
        AppTestSupport.waitFor(() -> watch(3).get("position").getAsInt() == 5);
        // each report's record is for its own video
        AppTestSupport.waitFor(() -> server.findAll("videoRecords", "duration", 5).size() == 1);
        // The record with duration 5 is video 3's five seconds of play before the switch.
        assertEquals(3, server.findAll("videoRecords", "duration", 5).get(0).get("videoId").getAsInt());
    }

    @Test
    public void leavingAnUnplayedVideoReportsNothingAndStopsTheSensor() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer is added so the player has a sensor to listen to.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        openMyCourse(AppTestSupport.start("13800000002", "123456"), "安全生产法律法规基础").findViewById(R.id.start_learning).performClick();
        ActivityController<VideosActivity> player = player(); // on video 1, watched to its end
        // One listener is registered while the player is open, and none after it is destroyed.
        assertEquals(1, shadowOf(sensors).getListeners().size());
        player.pause().stop().destroy();
        AppTestSupport.waitForRequests();
        assertTrue(watch(1).get("updateTime").getAsString().startsWith("2024")); // no "1" at position 0 sent
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void playingOnAfterComingBackKeepsOneWakeLock() throws Exception {
        openMyCourse(AppTestSupport.start("13800000002", "123456"), "安全生产法律法规基础").findViewById(R.id.start_learning).performClick();
        ActivityController<VideosActivity> player = player();
        VideosActivity videos = player.get();
        videos.findViewById(R.id.playIV).performClick();
        // The wake lock taken when playback starts.
        PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
        player.pause().resume(); // the screen left and come back to: the video paused
        videos.findViewById(R.id.playIV).performClick();
        // Playing again releases the first lock and holds the new one, so only one is held.
        assertFalse(first.isHeld());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void anIpLookupWithoutItsJsonSendsNoRecord() throws Exception {
        VideosActivity videos = startLearning(AppTestSupport.start("13800000002", "123456"), "安全生产法律法规基础");
        List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        java.util.concurrent.atomic.AtomicInteger lookups = new java.util.concurrent.atomic.AtomicInteger();
        try {
            // The first lookup returns a page with no braces, and every later one returns braces
            // around text that is not JSON; a lookup follows each 30 s report.
            server.on("/cityjson", r -> lookups.incrementAndGet() == 1 ? "unknown" : "var returnCitySN = {\"cip\"};");
            tapRow(videos.findViewById(R.id.cataLogLV), 2);
            videos.findViewById(R.id.playIV).performClick();
            playUntil(videos, "0:30"); // a page without braces
            AppTestSupport.waitFor(() -> lookups.get() == 1);
            playUntil(videos, "1:00"); // braces, but not JSON
            AppTestSupport.waitFor(() -> lookups.get() == 2);
            // The sleep gives the lookup's parsing time to fail on its own thread before the
            // checks.
            Thread.sleep(500);
            AppTestSupport.waitForRequests();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(List.of(), crashes);
        // The watch position is still saved at 60 s, but without an address no record is sent.
        assertEquals(60, watch(3).get("position").getAsInt());
        assertTrue(server.table("videoRecords").isEmpty());
    }

    @Test
    public void aVideoPlayedToTheEndIsWatchedAndOffersItsExercises() throws Exception {
        VideosActivity videos = startLearning(AppTestSupport.start("13800000002", "123456"), "安全生产法律法规基础");
        ListView playlist = videos.findViewById(R.id.cataLogLV);
        tapRow(playlist, 2);
        videos.findViewById(R.id.playIV).performClick();
        playUntil(videos, "5:50"); // the reports every 30 s reach the server before the end's
        playUntil(videos, "6:00");
        // Reaching 6:00 marks video 3 watched, with status 2, and resets its position to 0.
        AppTestSupport.waitFor(() -> watch(3) != null && watch(3).get("status").getAsInt() == 2);
        assertEquals(0, watch(3).get("position").getAsInt()); // the next play starts from the head
        // The end image shows, and the row now offers 完成练习.
        assertEquals(View.VISIBLE, videos.findViewById(R.id.iv_video_end).getVisibility());
        assertTrue(AppTestSupport.texts(row(playlist, 2)).contains("完成练习"));
        row(playlist, 2).findViewById(R.id.finishExercise).performClick();
        ExerciseActivity exercise = AppTestSupport.next(ExerciseActivity.class);
        AppTestSupport.waitFor(() -> exercise.mViewPager != null);
        // The first of two questions shows the video's title.
        assertTrue(AppTestSupport.texts(page(exercise.mViewPager, 0)).containsAll(List.of("从业人员的权利", "1", "/2")));
    }

    @Test
    public void aDocumentIsDownloadedFromTheServerAndAWordFileIsRefused() throws Exception {
        MainActivity main = AppTestSupport.start("13800000002", "123456");
        VideosActivity videos = startLearning(main, "安全生产法律法规基础");
        // Row 3 of course 1 is a PDF document, labelled with its section number and file type.
        assertTrue(AppTestSupport.texts(row(videos.findViewById(R.id.cataLogLV), 3)).contains("第4节: 安全生产法条文汇编（PDF）(pdf)"));
        tapRow(videos.findViewById(R.id.cataLogLV), 3);
        PDFActivity pdf = AppTestSupport.next(PDFActivity.class);
        assertEquals("安全生产法条文汇编（PDF）", ((Toolbar) pdf.findViewById(R.id.toolbar)).getTitle());
        ViewGroup group = pdf.findViewById(R.id.view_group);
        // The group's second child is added once the file has been downloaded.
        AppTestSupport.waitFor(() -> group.getChildCount() == 2);
        assertTrue(group.getChildAt(1) instanceof ViewPager);
        // The file is cached as 4.pdf under the cache dir; reading it as ASCII checks the header
        // and one page's text.
        String file = new String(Files.readAllBytes(new File(pdf.getCacheDir(), "4.pdf").toPath()), "US-ASCII");
        assertTrue(file.startsWith("%PDF-") && file.contains("(Course document 4 - page 2)"));
        // the pages are drawn by the native PdfRenderer, which this host lacks: the pager stays empty

        VideosActivity other = startLearning(main, "危险化学品储存与使用安全");
        // Row 4 of the other course is a Word file: it shows a toast, and no screen is started.
        tapRow(other.findViewById(R.id.cataLogLV), 4);
        assertEquals("暂不支持word格式文件", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aDocumentThatCannotBeDownloadedSaysSo() throws Exception {
        AppTestSupport.start("13800000002", "123456");
        // The activity is built directly with a URL the server has no file for.
        Robolectric.buildActivity(PDFActivity.class, new Intent(RuntimeEnvironment.getApplication(), PDFActivity.class)
                .putExtra("pdfUrl", "http://cdn.example/doc/course1/none.pdf").putExtra("pdfName", "缺失的文档")).setup();
        // The failed download is reported as 文件加载失败.
        AppTestSupport.waitForToast("文件加载失败");
    }

    @Test
    public void exercisesAreScoredAndSixtyPasses() throws Exception {
        VideosActivity videos = startLearning(AppTestSupport.start("13800000002", "123456"), "安全生产法律法规基础");
        // single choice 40 points: B, wrong; true/false 30: right; multiple choice 30: A B C, right
        ExerciseResultActivity result = answer(videos, 0, new int[]{1}, new int[]{0}, new int[]{0, 1, 2});
        View summary = page(result.mViewPager, 0);
        TextView score = summary.findViewById(R.id.score);
        assertEquals("60分", score.getText().toString());
        // 60 is a pass, shown in green.
        assertEquals(result.getResources().getColor(R.color.green), score.getCurrentTextColor());
        ViewGroup grid = summary.findViewById(R.id.resultGridView);
        // Grid cells follow question order: the first, answered wrong, is red, and the second is
        // green.
        assertEquals(R.mipmap.circle_red, background(grid.getChildAt(0)));
        assertEquals(R.mipmap.circle_green, background(grid.getChildAt(1)));
        // the server scores the answers itself and takes the pass
        AppTestSupport.waitFor(() -> watch(1).get("status").getAsInt() == 3);
        // All three answers are stored, one row each.
        assertEquals(3, server.findAll("userExercises", "userId", 2).size());
    }

    @Test
    public void aReusedOptionRowOrAnswerSheetCellShowsItsOwnState() throws Exception {
        VideosActivity videos = startLearning(AppTestSupport.start("13800000002", "123456"), "安全生产法律法规基础");
        row(videos.findViewById(R.id.cataLogLV), 0).findViewById(R.id.finishExercise).performClick();
        ExerciseActivity exercise = AppTestSupport.next(ExerciseActivity.class);
        AppTestSupport.waitFor(() -> exercise.mViewPager != null);
        // the multiple-choice question: A picked, then A's row reused for B, which is tapped: both picked
        ListView options = page(exercise.mViewPager, 2).findViewById(R.id.listView);
        tapRow(options, 0);
        // getView is given row 0's view to reuse for option B; after the tap, A and B are both
        // selected.
        options.performItemClick(options.getAdapter().getView(1, row(options, 0), options), 1, 1);
        assertEquals(2, ((ExerciseMultiAdapter) options.getAdapter()).getSelectedItems().size());
        // the answer sheet: the answered third question's cell reused for the unanswered first
        exercise.mViewPager.setCurrentItem(3);
        GridView sheet = page(exercise.mViewPager, 3).findViewById(R.id.checkGridView);
        // A fresh cell for the answered third question is green.
        View cell = sheet.getAdapter().getView(2, null, sheet);
        assertEquals(R.mipmap.circle_green, background(cell));
        // Reusing that cell for the unanswered first question must clear its background.
        assertNull(sheet.getAdapter().getView(0, cell, sheet).findViewById(R.id.resultTV).getBackground());
    }

    @Test
    public void underSixtyFailsAndUnansweredQuestionsCountAsWrong() throws Exception {
        VideosActivity videos = startLearning(AppTestSupport.start("13800000002", "123456"), "安全生产法律法规基础");
        ExerciseResultActivity result = answer(videos, 0, new int[]{0}); // only the first, right: 40 points
        TextView score = page(result.mViewPager, 0).findViewById(R.id.score);
        assertEquals("40分", score.getText().toString());
        // Below 60 the score is red.
        assertEquals(result.getResources().getColor(R.color.red), score.getCurrentTextColor());
        AppTestSupport.waitFor(() -> server.findAll("userExercises", "userId", 2).size() == 3);
        // The video stays at status 2, watched but not passed.
        assertEquals(2, watch(1).get("status").getAsInt());
        // outBtn closes the results.
        page(result.mViewPager, 0).findViewById(R.id.outBtn).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void leavingTheQuestionsBeforeTheAnswerSheetIsShownClosesThem() throws Exception {
        VideosActivity videos = startLearning(AppTestSupport.start("13800000002", "123456"), "安全生产法律法规基础");
        row(videos.findViewById(R.id.cataLogLV), 0).findViewById(R.id.finishExercise).performClick();
        ActivityController<ExerciseActivity> exercise = AppTestSupport.nextController(ExerciseActivity.class);
        // Page 3 is the answer sheet; waiting until it has a view means it was built.
        AppTestSupport.waitFor(() -> exercise.get().mViewPager != null && page(exercise.get().mViewPager, 3) != null);
        exercise.get().onBackPressed(); // on the first question: the answer sheet is built but was never shown
        exercise.pause().stop().destroy();
        // Back closes the questions even though the sheet was never shown.
        assertTrue(exercise.get().isFinishing());
    }

    @Test
    public void pastAnswersAreReviewedWithTheWrongOnesMarked() throws Exception {
        MainActivity main = AppTestSupport.start("13800000002", "123456");
        // answers sent earlier, as the app sends them: the first question wrong (B), the rest right
        String token = server.find("users", "userId", 2).get("userToken").getAsString();
        call("POST", "pre_exercise/submitExercise?userId=2&videosId=1&sessionId=" + token + "&exerciseJson="
                + java.net.URLEncoder.encode("{\"exerciseJson\":[{\"exerciseId\":1,\"exerciseSelectId\":\"2\"},"
                + "{\"exerciseId\":2,\"exerciseSelectId\":\"5\"},{\"exerciseId\":3,\"exerciseSelectId\":\"7,8,9\"}]}", "UTF-8"));
        // isSee=3 marks video 1's exercises as done.
        call("GET", "pre_course/watchVideos?videosId=1&userId=2&isSee=3");

        VideosActivity videos = startLearning(main, "安全生产法律法规基础");
        View first = row(videos.findViewById(R.id.cataLogLV), 0);
        // A passed video's row offers 查看题目, which opens the results directly.
        assertTrue(AppTestSupport.texts(first).contains("查看题目"));
        first.findViewById(R.id.finishExercise).performClick();
        ExerciseResultActivity review = AppTestSupport.next(ExerciseResultActivity.class);
        AppTestSupport.waitFor(() -> review.mViewPager != null);
        View summary = page(review.mViewPager, 0);
        assertEquals("60分", ((TextView) summary.findViewById(R.id.score)).getText().toString());
        ((AdapterView<?>) summary.findViewById(R.id.resultGridView)).performItemClick(null, 0, 0);
        // Grid cell 0 leads to page 1, the first question's analysis, because page 0 is the
        // summary.
        assertEquals(1, review.mViewPager.getCurrentItem());
        View analysis = page(review.mViewPager, 1);
        assertTrue(AppTestSupport.texts(analysis).containsAll(List.of("1", "/3", "正确答案：A", "你的答案：B")));
        ListView options = analysis.findViewById(R.id.listView);
        // Row 1 is the picked B, shown red; row 0 is the right A, shown green.
        TextView picked = row(options, 1).findViewById(R.id.selectContent);
        TextView right = row(options, 0).findViewById(R.id.selectContent);
        assertEquals("部分负责", picked.getText().toString());
        assertEquals(review.getResources().getColor(R.color.red), picked.getCurrentTextColor());
        assertEquals(review.getResources().getColor(R.color.green), right.getCurrentTextColor());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aReusedCatalogueRowShowsItsOwnExerciseLabel() throws Exception {
        MainActivity main = AppTestSupport.start("13800000002", "123456");
        // The row objects are edited in place, and the server answers from them.
        watch(1).addProperty("status", 3); // its exercises passed: "查看题目"
        watch(2).addProperty("status", 2); // watched: "完成练习"
        CourseDetailActivity detail = openMyCourse(main, "安全生产法律法规基础");
        AppTestSupport.tap(detail.findViewById(R.id.tabLayout), "目录");
        RecyclerView catalogue = detail.findViewById(R.id.cataLogRCV);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(catalogue).contains("查看题目"));
        // Binding position 1 into the holder made for position 0 must replace its label.
        RecyclerView.ViewHolder holder = catalogue.findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) catalogue.getAdapter()).onBindViewHolder(holder, 1);
        assertEquals("完成练习", ((TextView) holder.itemView.findViewById(R.id.finishExercise)).getText().toString());
        // the player's playlist
        detail.findViewById(R.id.start_learning).performClick();
        ListView playlist = player().get().findViewById(R.id.cataLogLV);
        // The same reuse is checked in the player's playlist.
        View reused = playlist.getAdapter().getView(1, row(playlist, 0), playlist);
        assertEquals("完成练习", ((TextView) reused.findViewById(R.id.finishExercise)).getText().toString());
    }

    @Test
    public void theNextLabelTappedBeforeTheExercisesLoadWaitsForThem() throws Exception {
        VideosActivity videos = startLearning(AppTestSupport.start("13800000002", "123456"), "安全生产法律法规基础");
        // The exercises' reply is held so the label is tapped before the pager exists.
        CountDownLatch exercises = AppTestSupport.hold("/pre_exercise/getExercise");
        row(videos.findViewById(R.id.cataLogLV), 0).findViewById(R.id.finishExercise).performClick();
        ExerciseActivity exercise = AppTestSupport.next(ExerciseActivity.class);
        AppTestSupport.tap(exercise.getWindow().getDecorView(), "下一题  >"); // not loaded yet
        exercises.countDown();
        AppTestSupport.waitFor(() -> exercise.mViewPager != null);
        // Once loaded, the pager still starts on the first question.
        assertEquals(0, exercise.mViewPager.getCurrentItem());
    }

    @Test
    public void anExerciseAnalysisLeftWhileLoadingClosesItsDialog() {
        // An empty Exercise is enough to open the screen, whose loading dialog shows at setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseAnalyzeActivity.class)
                .putExtra("exercise", new Exercise()).putExtra("position", 1).putExtra("allNum", 1);
        ActivityController<ExerciseAnalyzeActivity> analysis = Robolectric.buildActivity(ExerciseAnalyzeActivity.class, intent).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Destroying the screen must dismiss the dialog.
        analysis.pause().stop().destroy();
        assertFalse(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the 2 s task is gone with the screen
    }

    /**
     * Sends a request straight to the server, not through the app, and checks only that the status
     * is 200.
     */
    private void call(String method, String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod(method);
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }

    @Test
    public void myCoursesListTheStudyingAndTheFinished() throws Exception {
        MainActivity main = AppTestSupport.start("13800000002", "123456");
        main.findViewById(R.id.courseStudying).performClick();
        Activity studying = AppTestSupport.next(StudyingCourseActivity.class);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(studying)
                .containsAll(List.of("在学课程", "课程名称：安全生产法律法规基础", "课程名称：危险化学品储存与使用安全")));

        // every video of course 1 past its exercises: the course is finished
        for (int videoId = 1; videoId <= 3; videoId++) {
            // Existing rows are changed in place and missing ones created, each marked with status
            // 3.
            JsonObject w = watch(videoId) != null ? watch(videoId) : new JsonObject();
            w.addProperty("userId", 2);
            w.addProperty("videoId", videoId);
            w.addProperty("status", 3);
            // contains stops a row taken from the table from being added a second time.
            if (!server.table("watchRecords").contains(w)) server.table("watchRecords").add(w);
        }
        main.findViewById(R.id.courseStudyed).performClick();
        Activity finished = AppTestSupport.next(StudyedCourseActivity.class);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(finished).contains("课程名称：安全生产法律法规基础"));
        // Course 2 is not finished.
        assertFalse(AppTestSupport.texts(finished).contains("课程名称：危险化学品储存与使用安全"));
    }

    @Test
    public void myCoursesClosedWhileARefreshIsOutTakeItsReplyQuietly() throws Exception {
        MainActivity main = AppTestSupport.start("13800000002", "123456");
        leaveWhileRefreshing(main, R.id.courseStudying, StudyingCourseActivity.class, "/pre_user/getStudyCourse");
        leaveWhileRefreshing(main, R.id.courseStudyed, StudyedCourseActivity.class, "/pre_user/getFinishCourse");
    }

    /**
     * Opens the list from its cell, pulls it to refresh, and goes back before the server answers the refresh; the
     * reply must not crash the app (an exception its main thread doesn't catch).
     */
    private void leaveWhileRefreshing(MainActivity main, int cell, Class<? extends Activity> type, String path) throws Exception {
        main.findViewById(cell).performClick();
        ActivityController<? extends Activity> list = AppTestSupport.nextController(type);
        // The first load is awaited so the held reply is the refresh's own.
        AppTestSupport.waitForRequests();
        // The activity is its own refresh listener, so the pull is triggered by calling onRefresh
        // directly.
        CountDownLatch reply = AppTestSupport.hold(path);
        ((SwipeRefreshLayout.OnRefreshListener) list.get()).onRefresh();
        list.pause().stop().destroy();
        // crashesWhile collects uncaught exceptions while the held reply is released and handled.
        assertEquals(List.of(), AppTestSupport.crashesWhile(() -> {
            reply.countDown();
            AppTestSupport.waitForRequests();
        }));
    }

    @Test
    public void withoutANetworkNothingPlays() throws Exception {
        MainActivity main = AppTestSupport.start("13800000002", "123456");
        // No active network.
        shadowOf((ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        VideosActivity videos = startLearning(main, "安全生产法律法规基础");
        // Opening the player toasts 无网络连接; the reset makes the next check see only the toast from
        // the play tap.
        assertEquals("无网络连接", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        videos.findViewById(R.id.playIV).performClick();
        assertEquals("无网络连接", ShadowToast.getTextOfLatestToast());
        // After 30 s the play button still shows and the clock has not moved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, videos.findViewById(R.id.playIV).getVisibility());
        assertEquals("0:00", text(videos, R.id.tv_now_time));
    }
}
