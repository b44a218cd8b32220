/*
 * Small replacement for RxPermissions 0.9 (package com.tbruyelle.rxpermissions, RxJava 1), written
 * from the app's callers: request(permissions...) emits one Boolean, true only when every
 * permission is granted. Permissions not yet granted are asked for through a headless
 * android.app.Fragment added to the activity, whose onRequestPermissionsResult gives the answer.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import rx.Observable;
import rx.functions.Action1;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /**
     * Only request is here; the library also has requestEach, ensure and ensureEach, which report
     * each permission on its own or work as transformers.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(subscriber -> {
            if (isGranted(permissions)) {
                subscriber.onNext(true);
                subscriber.onCompleted();
                return;
            }
            permissionsFragment().request(permissions, granted -> {
                subscriber.onNext(granted);
                subscriber.onCompleted();
            });
        });
    }

    /**
     * This check is private here and takes several permissions, unlike the library's public
     * isGranted, which takes one permission.
     */
    private boolean isGranted(String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private PermissionsFragment permissionsFragment() {
        FragmentManager fragmentManager = mActivity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    /** Headless fragment that asks the system and hands the answer to the waiting request. */
    public static class PermissionsFragment extends Fragment {

        private Action1<Boolean> mResult;

        void request(String[] permissions, Action1<Boolean> result) {
            mResult = result;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || mResult == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            Action1<Boolean> callback = mResult;
            mResult = null;
            callback.call(granted);
        }
    }
}
