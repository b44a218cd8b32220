/*
 * Opens the register layout with a RegisterPhoneFragment whose "type" argument is "forget", so the
 * shared phone step can tell this flow from registration.
 */
package com.elralia.anpei.ui.activity;

import android.os.Bundle;

import com.elralia.anpei.R;
import com.elralia.anpei.base.BaseActivity;
import com.elralia.anpei.ui.fragment.RegisterPhoneFragment;

/**
 * 忘记密码: the phone check, then the new password (RegisterPwdFragment, added by the phone step).
 */
public class ForgetActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        RegisterPhoneFragment phoneFragment = new RegisterPhoneFragment();
        Bundle bundle = new Bundle();
        // RegisterActivity passes "register" under the same key, and that value is the only
        // difference between the two entry points.
        bundle.putString("type", "forget");
        phoneFragment.setArguments(bundle);
        getFragmentManager().beginTransaction().add(R.id.registerLayout, phoneFragment).commit();
    }
}
