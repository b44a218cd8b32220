/*
 * Checks start-up under Robolectric. AppTestSupport.start launches with saved credentials, or
 * none, against the local server. The tests then read the static login flag in MyApplication, its
 * UserInfo, and the user UserUtil keeps saved.
 */
package com.elralia.anpei;

import android.os.Parcel;

import com.elralia.anpei.bean.UserInfo;
import com.elralia.anpei.ui.activity.MainActivity;
import com.elralia.anpei.utils.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's start: the launcher SplashActivity logs in with a saved user, then MainActivity opens. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        // The server answers the login that start-up sends with the saved credentials.
        AppTestSupport.startServer();
    }

    @Test
    public void launchReachesMainActivityLoggedOutThenLoggedIn() throws Exception {
        // With no saved user, the app ends up logged out.
        AppTestSupport.start(null, null);
        assertFalse(MyApplication.getIsLogined());

        MainActivity main = AppTestSupport.start("13800000001", "123456");
        assertTrue(MyApplication.getIsLogined());
        MyApplication app = (MyApplication) main.getApplication();
        assertEquals("张伟", app.getUserInfo().getUserName());
        assertEquals("13800000001", new UserUtil(main).getUser().getUserPhone());
        // The progress report interval must be positive; LearningTest's reports rely on it being
        // 30 seconds.
        assertTrue(app.getRecordUploadSpace() > 0);
    }

    @Test
    public void theLoggedInUserParcelsWithItsVideosAndCells() throws Exception {
        UserInfo user = ((MyApplication) AppTestSupport.start("13800000001", "123456").getApplication()).getUserInfo();
        assertFalse(user.getSmallVideoData().isEmpty());
        assertFalse(user.getCellData().isEmpty());
        // A round trip through a Parcel: setDataPosition(0) rewinds so the CREATOR reads from the
        // start, and the first video and cell must survive it.
        Parcel parcel = Parcel.obtain();
        user.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        UserInfo back = UserInfo.CREATOR.createFromParcel(parcel);
        assertEquals(user.getSmallVideoData().get(0).getHeadVideosUrl(), back.getSmallVideoData().get(0).getHeadVideosUrl());
        assertEquals(user.getCellData().get(0).getCellTitle(), back.getCellData().get(0).getCellTitle());
    }

    @Test
    public void wrongSavedPasswordEndsLoggedOutWithTheSavedUserCleared() throws Exception {
        // A refused saved password leaves the app logged out, with both the app's user info and
        // the saved user cleared.
        MainActivity main = AppTestSupport.start("13800000001", "wrong");
        assertFalse(MyApplication.getIsLogined());
        assertNull(((MyApplication) main.getApplication()).getUserInfo());
        assertNull(new UserUtil(main).getUser());
    }
}
