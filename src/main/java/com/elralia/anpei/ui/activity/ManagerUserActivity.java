/*
 * Sets up a two-tab screen: a ViewPager holding the existing-users and create-user fragments,
 * titled from a matching array, and a TabLayout tied to it through setupWithViewPager. The back
 * button closes the activity.
 */
package com.elralia.anpei.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.elralia.anpei.R;
import com.elralia.anpei.base.BaseActivity;
import com.elralia.anpei.ui.fragment.UserCreateFragment;
import com.elralia.anpei.ui.fragment.UserExistFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理员用户列表: the company's users, and a form to create one, as two tabs.
 */
public class ManagerUserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_user);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        // titles and fragments are read by the same position, so both must keep two entries in the
        // same order.
        String[] titles = {"已有用户", "创建用户"};
        List<Fragment> fragments = new ArrayList<>();
        // UserExistFragment loads lazily, so it needs the pager's visibility hints.
        fragments.add(new UserExistFragment());
        fragments.add(new UserCreateFragment());
        // getSupportFragmentManager is used because the pages are support-library Fragments, as
        // FragmentPagerAdapter requires.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Called after setAdapter, so the tabs are built from the adapter's getPageTitle labels.
        tabLayout.setupWithViewPager(viewPager);
    }
}
