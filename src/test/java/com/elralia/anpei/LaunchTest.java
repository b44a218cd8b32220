package com.elralia.anpei;

import android.app.Activity;

import com.elralia.anpei.ui.activity.MainActivity;
import com.elralia.anpei.ui.activity.SplashActivity;
import com.elralia.anpei.utils.PrefUtils;
import com.elralia.anpei.utils.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's start: the launcher SplashActivity logs in with a saved user, then MainActivity opens. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    private MainActivity launchWith(String phone, String password) throws Exception {
        if (phone != null) {
            PrefUtils.setString(RuntimeEnvironment.getApplication(), "username", phone);
            PrefUtils.setString(RuntimeEnvironment.getApplication(), "password", password);
            PrefUtils.setString(RuntimeEnvironment.getApplication(), "deviceId", MyApplication.getDeviceId_2());
        }
        Activity splash = AppTestSupport.launch();
        assertTrue(splash instanceof SplashActivity);
        AppTestSupport.waitFor(splash::isFinishing);
        return AppTestSupport.next(MainActivity.class);
    }

    @Test
    public void launchReachesMainActivityLoggedOutThenLoggedIn() throws Exception {
        launchWith(null, null);
        assertFalse(MyApplication.getIsLogined());

        MainActivity main = launchWith("13800000001", "123456");
        assertTrue(MyApplication.getIsLogined());
        MyApplication app = (MyApplication) main.getApplication();
        assertEquals("张伟", app.getUserInfo().getUserName());
        assertEquals("13800000001", new UserUtil(main).getUser().getUserPhone());
        assertTrue(app.getRecordUploadSpace() > 0);
    }

    @Test
    public void wrongSavedPasswordEndsLoggedOutWithTheSavedUserCleared() throws Exception {
        MainActivity main = launchWith("13800000001", "wrong");
        assertFalse(MyApplication.getIsLogined());
        assertNull(((MyApplication) main.getApplication()).getUserInfo());
        assertNull(new UserUtil(main).getUser());
    }
}
