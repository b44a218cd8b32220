/*
 * Runs the app once against the local test server and reports the screen it ends on. The server
 * starts first so its address can be printed. AppTestSupport.start is then given the phone and
 * password system properties, with the password defaulting to empty. After background work has had
 * time to finish, the activity's decor view is listed, described and drawn into a PNG.
 */
package com.elralia.anpei;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.elralia.anpei.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test run): starts the replacement server, points the app at it,
 * optionally saves -Dphone / -Dpassword as a previous log-in would, launches the manifest's launcher activity
 * and follows it to MainActivity, then prints what is on screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("replacement server: " + AppTestSupport.startServer().url());
        MainActivity main = AppTestSupport.start(System.getProperty("phone"), System.getProperty("password", ""));
        AppTestSupport.waitFor(() -> true);
        // The sleep gives work on other threads real time to finish. The waitFor calls around it
        // have a condition that is always true, so they only let waitFor do its own pass before
        // and after.
        Thread.sleep(1500);
        AppTestSupport.waitFor(() -> true);
        View root = main.getWindow().getDecorView();
        System.out.println("screen: " + main.getClass().getSimpleName());
        System.out.println("texts: " + AppTestSupport.textsOnScreen(root));
        // The user name is read only when the login flag is set, because it comes from the
        // application's stored user info.
        System.out.println("logged in: " + MyApplication.getIsLogined()
                + (MyApplication.getIsLogined() ? " as " + ((MyApplication) main.getApplication()).getUserInfo().getUserName() : ""));
        // Draws the decor view at its laid-out size; native graphics mode, set on the class, makes
        // the pixels real. A view that was never laid out has zero width, and createBitmap throws
        // on that.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        // PNG is lossless, so the quality of 100 has no effect. The target directory is resolved
        // against the working directory and must already exist, or opening the stream throws.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
