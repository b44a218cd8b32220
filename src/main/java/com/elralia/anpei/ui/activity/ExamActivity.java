/*
 * Lists exams or practice sessions in two swipeable tabs, "可进行" (available) and "已结束" (ended). The
 * intent's "examType" chooses the mode: 0 means exams and any other value means practice.
 * "sessionId" and a two-character label are passed to the first tab's fragment. A returned result
 * code of 1 brings the pager back to the first tab.
 */
package com.elralia.anpei.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elralia.anpei.R;
import com.elralia.anpei.ui.fragment.ExamEndFragment;
import com.elralia.anpei.ui.fragment.ExamStartedFragment;

import java.util.ArrayList;
import java.util.List;

public class ExamActivity extends AppCompatActivity {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.backName)
    TextView tvBackName;

    private Unbinder mBind;
    private int mExamType;
    private String sessionId;

    private static final String TAG = "ExamActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);
        mBind = ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing extra defaults to 0, which selects the exam label.
        mExamType = intent.getIntExtra("examType", 0);
        sessionId = intent.getStringExtra("sessionId");

        Log.d("examType", "onCreate: " + mExamType);

        if (mExamType == 0)
            tvBackName.setText("考试列表");
        else
            tvBackName.setText("练习列表");
        String s = tvBackName.getText().toString();
        // The label's first two characters, "考试" or "练习", are passed on. Changing either label
        // changes what is passed on.
        initViewPager(s.substring(0, 2));
        System.out.println("mExamType" + mExamType);
        mBack.setOnClickListener(v -> finish());
    }

    /**
     * `who` and `sessionId` go only to the available tab, while the ended tab gets just the exam
     * type.
     */
    private void initViewPager(String who) {
        String[] title = {"可进行", "已结束"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ExamStartedFragment.instance(mExamType, sessionId, who));
        fragments.add(ExamEndFragment.instance(mExamType));
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return title[position];
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            // Returning the position as the item id lets `FragmentPagerAdapter` find and reuse the
            // fragment it already added for each page.
            @Override
            public long getItemId(int position) {
                return position;
            }
        });
        // The tabs take their labels from `getPageTitle`, so `title` must be at least as long as
        // `fragments`.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + resultCode);
        // A result of 1 selects the available tab; any other result leaves the current tab.
        if (resultCode == 1) {
            mViewPager.setCurrentItem(0);
        }
    }
}
