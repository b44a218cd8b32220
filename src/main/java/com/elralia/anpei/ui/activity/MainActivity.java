/*
 * Builds the main screen: seven fragment pages in a ViewPager, a CommonTabLayout with one tab per
 * page, and two listeners that keep the tab index and page index equal. An RxBus subscription lets
 * other screens show or hide the tab bar and is disposed in onDestroy. When the user is logged in,
 * a login log is sent through MainPresenterImpl with the device's IPv4 address, the time and
 * version details, and the reply comes back to setLogBack.
 */
package com.elralia.anpei.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.elralia.anpei.MyApplication;
import com.elralia.anpei.R;
import com.elralia.anpei.base.BaseActivity;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.TabEntity;
import com.elralia.anpei.bean.rxListenerClass.MainBarIsShowBean;
import com.elralia.anpei.presenter.IMainPresenter;
import com.elralia.anpei.presenter.impl.MainPresenterImpl;
import com.elralia.anpei.ui.fragment.AllCourseFragment;
import com.elralia.anpei.ui.fragment.AllCourseFragmentTest;
import com.elralia.anpei.ui.fragment.HomeFragment;
import com.elralia.anpei.ui.fragment.UserFragment;
import com.elralia.anpei.utils.DeviceUtils;
import com.elralia.anpei.utils.RxBus;
import com.elralia.anpei.utils.TimeUtil;
import com.elralia.anpei.view.IMainView;
import com.elralia.anpei.weex.ui.WXHomeFragment;
import com.elralia.anpei.weex.ui.WXPersonalFragment;
import com.elralia.anpei.weex.ui.WXYHMainFragment;

import io.reactivex.disposables.Disposable;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 主界面: the tab pages in a ViewPager, with a bottom bar kept in step with it. Page 0 is the home
 * page and page 1 the course catalogue; other screens switch pages through mViewPager. Pages 2 and 3
 * are the domain catalogue and the Weex home page.
 */
public class MainActivity extends BaseActivity implements IMainView {

    private static final String TAG = "MainActivity";

    /**
     * Static so other screens can switch pages without a reference to this activity; each onCreate
     * overwrites it with the new pager.
     */
    public static ViewPager mViewPager;

    private CommonTabLayout mTabLayout;

    /**
     * mTitles, mSelectedIcon and mUnSelectedIcon are read by the same index as the fragment list,
     * so all four must keep the same length and order: tab i shows title i and drives page i.
     */
    private String[] mTitles = {"首页", "课程", "全部课程", "培训", "安全", "我的", "个人中心"};
    private int[] mSelectedIcon = {R.mipmap.homepage_logo_green, R.mipmap.allcourse_logo_green,
            R.mipmap.allcourse_logo_green, R.mipmap.homepage_logo_green,
            R.drawable.main_tab_safe_green, R.mipmap.my_logo_green, R.drawable.main_tab_person_green};
    private int[] mUnSelectedIcon = {R.mipmap.homepage_logo_gray, R.mipmap.allcourse_logo_gray,
            R.mipmap.allcourse_logo_gray, R.mipmap.homepage_logo_gray,
            R.drawable.main_tab_safe_gray, R.mipmap.my_logo_gray, R.drawable.main_tab_person_gray};

    private IMainPresenter mMainPresenter;
    private Disposable mBarDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTabLayout = (CommonTabLayout) findViewById(R.id.tabLayout);

        // WXYHMainFragment must live here: its presenter casts the hosting activity to MainActivity.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new AllCourseFragmentTest());
        fragments.add(new AllCourseFragment());
        fragments.add(new WXHomeFragment());
        fragments.add(new WXYHMainFragment());
        fragments.add(new UserFragment());
        fragments.add(new WXPersonalFragment());
        // The adapter returns the prebuilt fragments from the list by position, so the list order
        // is the page order that every tab index refers to.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Every page is created at start and kept, so the login pages are registered and listening.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // Seven titles give seven tabs for seven pages; a title beyond the icon arrays' length
        // would throw ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < mTitles.length; i++) {
            tabEntities.add(new TabEntity(mTitles[i], mSelectedIcon[i], mUnSelectedIcon[i]));
        }
        mTabLayout.setTabData(tabEntities);
        // The two listeners call each other's setter with the same index, so a tab tap and a page
        // swipe both end with tab and page equal.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }
        });

        // Weex pages show or hide the bottom bar.
        mBarDisposable = RxBus.getIntanceBus().doSubscribe(MainBarIsShowBean.class,
                bean -> mTabLayout.setVisibility(bean.getMainBarIsShow() ? View.VISIBLE : View.GONE),
                throwable -> Log.e(TAG, throwable.toString()));

        mMainPresenter = new MainPresenterImpl(this);
        // 登录日志
        if (MyApplication.getIsLogined()) {
            // Arguments in order are the IP, the current time, 0, the OS version, the app version
            // code as text and the stored device UUID; getIp gives an empty string when it finds
            // no IPv4 address.
            mMainPresenter.addLog(getIp(), TimeUtil.getNowTime(), 0, DeviceUtils.getSystemVersion(),
                    String.valueOf(DeviceUtils.getAppVersionCode(this)), MyApplication.getDeviceUuid());
        }
    }

    /**
     * Walks every network interface and returns the first non-loopback IPv4 address in enumeration
     * order; IPv6 addresses are skipped. A SocketException while listing interfaces is printed,
     * and the method then falls through to return an empty string.
     */
    private String getIp() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void setLogBack(HttpResult httpResult) {
        // Only logs the server's ajaxInfo; the result does not change the screen.
        Log.i(TAG, "addLog: " + httpResult.getAjaxInfo());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the tab-bar subscription so bus events no longer reach the tab layout of a
        // destroyed activity.
        mBarDisposable.dispose();
    }
}
