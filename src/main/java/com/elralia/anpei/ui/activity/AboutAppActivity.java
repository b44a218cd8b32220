/*
 * Shows the about screen, wires the back button to close it, and writes the app's version code
 * into the version label.
 */
package com.elralia.anpei.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.elralia.anpei.R;
import com.elralia.anpei.base.BaseActivity;
import com.elralia.anpei.utils.DeviceUtils;

/**
 * 关于我们: the app's name, logo and version.
 */
public class AboutAppActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        TextView versionTV = (TextView) findViewById(R.id.aboutVersion);
        // The label shows the numeric version code after the caption, e.g. version code 12 gives
        // "版本号：12".
        versionTV.setText("版本号：" + DeviceUtils.getAppVersionCode(this));
    }
}
