package com.elralia.anpei;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.elralia.anpei.server.AnpeiServer;
import com.elralia.anpei.ui.activity.CourseDetailActivity;
import com.elralia.anpei.ui.activity.MainActivity;
import com.elralia.anpei.ui.activity.SplashActivity;
import com.elralia.anpei.ui.activity.VideosActivity;
import com.elralia.anpei.ui.fragment.CataLogFragment;
import com.elralia.anpei.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Learning: course videos and their progress, documents, exercises and the review, my courses. */
@RunWith(RobolectricTestRunner.class)
public class LearningTest {

    private AnpeiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    private MainActivity logIn(String phone) throws Exception {
        PrefUtils.setString(RuntimeEnvironment.getApplication(), "username", phone);
        PrefUtils.setString(RuntimeEnvironment.getApplication(), "password", "123456");
        PrefUtils.setString(RuntimeEnvironment.getApplication(), "deviceId", MyApplication.getDeviceId_2());
        Activity splash = AppTestSupport.launch();
        AppTestSupport.waitFor(splash::isFinishing);
        return AppTestSupport.next(MainActivity.class);
    }

    private CourseDetailActivity openMyCourse(MainActivity main, int index) {
        RecyclerView courses = main.findViewById(R.id.myCourseRCV);
        AppTestSupport.waitFor(() -> courses.getAdapter() != null && courses.getAdapter().getItemCount() > index);
        courses.measure(0, 0);
        courses.layout(0, 0, 1000, 2000);
        courses.getChildAt(index).performClick();
        CourseDetailActivity detail = AppTestSupport.next(CourseDetailActivity.class);
        AppTestSupport.waitFor(() -> CourseDetailActivity.isJoin && !CataLogFragment.mMyVideos.isEmpty());
        return detail;
    }

    @Test
    public void watchVideo() throws Exception {
        MainActivity main = logIn("13800000002");
        CourseDetailActivity detail = openMyCourse(main, 1);
        detail.findViewById(R.id.start_learning).performClick();
        VideosActivity videos = AppTestSupport.next(VideosActivity.class);
        ListView list = videos.findViewById(R.id.cataLogLV);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.performItemClick(list.getChildAt(2), 2, 2);
        videos.findViewById(R.id.playIV).performClick();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(AppTestSupport.texts(videos.getWindow().getDecorView()));
            System.out.println(server.table("watchRecords") + " " + server.table("videoRecords"));
        }
        videos.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        org.robolectric.shadows.ShadowActivity sv = shadowOf(videos);
        System.out.println(videos.isFinishing() + " " + sv.getResultCode());
        shadowOf(detail).receiveResult(sv.getNextStartedActivity() == null ? new android.content.Intent(detail, VideosActivity.class) : null, sv.getResultCode(), sv.getResultIntent());
        AppTestSupport.waitFor(() -> detail.findViewById(R.id.continueStudy).getVisibility() == android.view.View.VISIBLE);
        detail.findViewById(R.id.continueStudy).performClick();
        VideosActivity again = AppTestSupport.next(VideosActivity.class);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        again.findViewById(R.id.playIV).performClick();
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println(AppTestSupport.texts(again.getWindow().getDecorView()));
        }
    }

    @Test
    public void exercises() throws Exception {
        MainActivity main = logIn("13800000002");
        CourseDetailActivity detail = openMyCourse(main, 1);
        detail.findViewById(R.id.start_learning).performClick();
        VideosActivity videos = AppTestSupport.next(VideosActivity.class);
        ListView list = videos.findViewById(R.id.cataLogLV);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.finishExercise).performClick();
        com.elralia.anpei.ui.activity.ExerciseActivity ex = AppTestSupport.next(com.elralia.anpei.ui.activity.ExerciseActivity.class);
        AppTestSupport.waitFor(() -> ex.mViewPager != null);
        System.out.println(AppTestSupport.texts(ex.getWindow().getDecorView()));
        int[] picks = {0, 0, 0};
        for (int q = 0; q < 3; q++) {
            ListView options = (ListView) ex.getSupportFragmentManager().getFragments().get(q).getView().findViewById(R.id.listView);
            options.measure(0, 0);
            options.layout(0, 0, 1000, 1000);
            options.performItemClick(options.getChildAt(picks[q]), picks[q], picks[q]);
            ex.findViewById(R.id.nextExercise).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(AppTestSupport.texts(ex.getWindow().getDecorView()));
        }
        ex.findViewById(R.id.commitBtn).performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(ex::isFinishing);
        com.elralia.anpei.ui.activity.ExerciseResultActivity res = AppTestSupport.next(com.elralia.anpei.ui.activity.ExerciseResultActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(AppTestSupport.texts(res.getWindow().getDecorView()));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(server.table("watchRecords") + " " + server.table("userExercises"));
        res.findViewById(R.id.checkBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(AppTestSupport.texts(res.getWindow().getDecorView()));
        res.findViewById(R.id.nextExercise).performClick();
        res.findViewById(R.id.nextExercise).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(AppTestSupport.texts(res.getWindow().getDecorView()));
    }

    @Test
    public void pdfAndLists() throws Exception {
        MainActivity main = logIn("13800000002");
        CourseDetailActivity detail = openMyCourse(main, 1);
        detail.findViewById(R.id.start_learning).performClick();
        VideosActivity videos = AppTestSupport.next(VideosActivity.class);
        ListView list = videos.findViewById(R.id.cataLogLV);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        System.out.println(list.getCount());
        list.performItemClick(list.getChildAt(3), 3, 3);
        com.elralia.anpei.ui.activity.PDFActivity pdf = AppTestSupport.next(com.elralia.anpei.ui.activity.PDFActivity.class);
        android.view.ViewGroup group = pdf.findViewById(R.id.view_group);
        AppTestSupport.waitFor(() -> group.getChildCount() > 1);
        System.out.println(java.util.Arrays.toString(pdf.getCacheDir().list()));
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) group.getChildAt(1);
        System.out.println(pager.getAdapter().getCount());
        main.findViewById(R.id.courseStudying).performClick();
        Activity studying = AppTestSupport.next(com.elralia.anpei.ui.activity.StudyingCourseActivity.class);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(AppTestSupport.texts(studying.getWindow().getDecorView()));
        main.findViewById(R.id.courseStudyed).performClick();
        Activity studyed = AppTestSupport.next(com.elralia.anpei.ui.activity.StudyedCourseActivity.class);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(AppTestSupport.texts(studyed.getWindow().getDecorView()));
    }
}
