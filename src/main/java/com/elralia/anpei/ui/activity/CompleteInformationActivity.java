/*
 * Hosts the registration name step. On create it adds a RegisterNameFragment to the completeLayout
 * container and exposes an RxPermissions instance through a static getter. It hides the soft
 * keyboard when the user presses an area that no view consumes.
 */
package com.elralia.anpei.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.elralia.anpei.MyApplication;
import com.elralia.anpei.R;
import com.elralia.anpei.ui.fragment.RegisterNameFragment;

public class CompleteInformationActivity extends Activity {

    /**
     * Static, so it holds the instance from the latest onCreate and is null before any;
     * getRxPermissions returns it.
     */
    private static RxPermissions mRxPermissions;
    public static RxPermissions getRxPermissions(){
        return mRxPermissions;
    }
    private InputMethodManager manager;
    private MyApplication mApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_information);
        mApplication = ((MyApplication) getApplication());
        init();
    }
    private void init() {
        mRxPermissions = new RxPermissions(this);
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        RegisterNameFragment registerNameFragment = new RegisterNameFragment();
        getFragmentManager().beginTransaction().add(R.id.completeLayout,
                registerNameFragment).commit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent runs only for touches no view handled. On a press the keyboard is
        // hidden for the focused view's window, and this is skipped when nothing has focus or
        // there is no window token.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
