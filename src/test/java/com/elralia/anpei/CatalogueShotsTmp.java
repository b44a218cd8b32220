package com.elralia.anpei;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.elralia.anpei.ui.activity.CourseClassifyActivity;
import com.elralia.anpei.ui.activity.CourseClassifyActivityTest;
import com.elralia.anpei.ui.activity.MainActivity;
import com.elralia.anpei.ui.activity.SearchActivity;
import com.elralia.anpei.ui.fragment.AllCourseFragment;
import com.elralia.anpei.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CatalogueShotsTmp {
    static void shot(View root, String name) throws Exception {
        AppTestSupport.waitFor(() -> true);
        Thread.sleep(500);
        AppTestSupport.waitFor(() -> true);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap b = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/catshots/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }

    @Test
    public void shots() throws Exception {
        AppTestSupport.startServer();
        PrefUtils.setString(RuntimeEnvironment.getApplication(), "username", "13800000002");
        PrefUtils.setString(RuntimeEnvironment.getApplication(), "password", "123456");
        PrefUtils.setString(RuntimeEnvironment.getApplication(), "deviceId", MyApplication.getDeviceId_2());
        Activity splash = AppTestSupport.launch();
        AppTestSupport.waitFor(splash::isFinishing);
        MainActivity main = AppTestSupport.next(MainActivity.class);
        MainActivity.mViewPager.setCurrentItem(1);
        shot(main.getWindow().getDecorView(), "catalogue");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AllCourseFragment f = new AllCourseFragment();
        f.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        shot(host.getWindow().getDecorView(), "domains");
        RecyclerView rows = f.getView().findViewById(R.id.classifyRCV);
        rows.getChildAt(0).findViewById(R.id.titleLayout).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity classify = Robolectric.buildActivity(CourseClassifyActivityTest.class, intent).setup().get();
        shot(classify.getWindow().getDecorView(), "classify");
        Activity classify2 = Robolectric.buildActivity(CourseClassifyActivity.class, new Intent(intent).setClass(main, CourseClassifyActivity.class)).setup().get();
        shot(classify2.getWindow().getDecorView(), "classify2");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText et = search.findViewById(R.id.searchET);
        et.setText("安全");
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shot(search.getWindow().getDecorView(), "search");
        et.setText("zzz");
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shot(search.getWindow().getDecorView(), "search2");
        Activity h5 = Robolectric.buildActivity(com.elralia.anpei.ui.activity.H5Activity.class, new Intent().putExtra("url", "http://x.example/")).setup().get();
        shot(h5.getWindow().getDecorView(), "h5");
        com.elralia.anpei.weex.ui.WXHomeFragment w = new com.elralia.anpei.weex.ui.WXHomeFragment();
        FragmentActivity host2 = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        w.setUserVisibleHint(true);
        host2.getSupportFragmentManager().beginTransaction().add(android.R.id.content, w).commitNow();
        shot(host2.getWindow().getDecorView(), "wxhome");
    }
}
