/*
 * Picks the first fragment from the int extra "type". A value of 1 adds RegisterAddressFragment
 * with registerType 1. Any other value, including a missing extra, adds RegisterPhoneFragment with
 * type "register". Either fragment goes into registerLayout through the platform fragment manager.
 */
package com.elralia.anpei.ui.activity;

import android.app.Fragment;
import android.os.Bundle;

import com.elralia.anpei.R;
import com.elralia.anpei.base.BaseActivity;
import com.elralia.anpei.bean.User;
import com.elralia.anpei.ui.fragment.RegisterAddressFragment;
import com.elralia.anpei.ui.fragment.RegisterPhoneFragment;

/**
 * 注册. Without extras: the user registration (phone check, then password). With the int extra
 * "type" 1 (from the Weex complete-info page): the company registration form, which finishes
 * this activity and answers the page's callback itself.
 */
public class RegisterActivity extends BaseActivity {

    /**
     * The registering account's phone and password, read by RegisterPwdFragment.setIsRegState.
     */
    public static User mCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        Fragment fragment;
        // Each fragment reads a different argument key, registerType or type, so the bundle is
        // filled inside each branch.
        Bundle bundle = new Bundle();
        if (getIntent().getIntExtra("type", 0) == 1) {
            fragment = new RegisterAddressFragment();
            bundle.putInt("registerType", 1);
        } else {
            fragment = new RegisterPhoneFragment();
            bundle.putString("type", "register");
        }
        fragment.setArguments(bundle);
        // ForgetActivity uses the same layout and container and differs only in the type argument
        // it passes.
        getFragmentManager().beginTransaction().add(R.id.registerLayout, fragment).commit();
    }
}
