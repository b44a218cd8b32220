/*
 * Lets the user pick a course domain, then a course sort, then a company size, starting at the
 * level given by the "type" extra. Each pick saves its index and asks the presenter for the next
 * level. That level's callback refills the shared name list lv, refreshes the adapter and only
 * then sets type. A pick at company-size level writes every level from the start up to company
 * size into the registration fragment from the application, then closes the screen. The back icon
 * steps down a level and redraws from the cached lists.
 */
package com.elralia.anpei.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elralia.anpei.MyApplication;
import com.elralia.anpei.R;
import com.elralia.anpei.bean.CompanyClassSizeBean;
import com.elralia.anpei.bean.CourseDomainBean;
import com.elralia.anpei.bean.CouserSortBean;
import com.elralia.anpei.presenter.ICourseChoosePresenter;
import com.elralia.anpei.presenter.impl.CourseChoosePresenterImpl;
import com.elralia.anpei.ui.fragment.RegisterAddressFragment;
import com.elralia.anpei.ui.myview.MyProgressDialog;
import com.elralia.anpei.view.IChooseCourseView;

import java.util.ArrayList;
import java.util.List;

public class ChooseCourseActivity extends Activity implements IChooseCourseView {

    @BindView(R.id.lv_city_choose)
    ListView mLvCityChoose;
    @BindView(R.id.back)
    ImageView backIv;
    private ICourseChoosePresenter mCourseChoosePresenter;
    List<String> lv;
    private MyAdapter mAdapter;
    List<CourseDomainBean> mCourseDomainBeen;
    List<CouserSortBean> mCouserSortBeen;
    List<CompanyClassSizeBean> mCompanyClassSizeBean;
    private RegisterAddressFragment mRegisterFragment;
    private Unbinder mBind;
    /**
     * Current level: 1 domain, 2 sort, 3 company size. It is changed by a load callback or by the
     * back icon.
     */
    private int type;
    private MyProgressDialog myProgressDialog;
    /**
     * Start level from the intent; back finishes once type reaches it, and changeText writes from
     * it upward.
     */
    private int typeTop;
    /**
     * Indices of the last pick at each level, used as positions into the cached lists by
     * changeText.
     */
    private int domain;
    private int sort;
    private int classSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_addr);
        mRegisterFragment = ((MyApplication)getApplication()).getRegisterFragment();
        mBind = ButterKnife.bind(this);
        Intent intent = getIntent();
        mCourseChoosePresenter = new CourseChoosePresenterImpl(this);
        myProgressDialog = MyProgressDialog.CreateDialog(ChooseCourseActivity.this);
        lv = new ArrayList<String>();
        mAdapter = new MyAdapter();
        mLvCityChoose.setAdapter(mAdapter);
        mLvCityChoose.setOnItemClickListener(new MyListener());
        // 0 when the extra is missing, which the switch below treats as unknown and finishes.
        typeTop = intent.getIntExtra("type", 0);
        type = typeTop;
        backIv.setOnClickListener(v -> {
            // Finishes when type <= typeTop, else drops one level. Opened at 1 and now at 3, one
            // press shows sorts, the next shows domains and the third finishes.
            if (type - 1 < typeTop) {
                finish();
            } else {
                type--;
                changeLv();
                mAdapter.notifyDataSetChanged();
            }
        });
        switch (type) {
            case 1:
                mCourseChoosePresenter.getCourseDomain();
                myProgressDialog.show();
                break;
            // Only the sort level needs a parent id from the intent, passed as an int; the
            // company-size list is requested without any parameter.
            case 2:
                int domainId = intent.getIntExtra("domainId", 0);
                mCourseChoosePresenter.getCourseSort(domainId);
                myProgressDialog.show();
                break;
            case 3:
                myProgressDialog.show();
                mCourseChoosePresenter.getCompanySize();
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Writes each level from typeTop to 3 into the fragment as a name and id pair, reading the
     * cached list at the saved index. All these levels were loaded and picked before a
     * company-size pick can happen.
     */
    private void changeText() {
        for (int i = typeTop; i <= 3; i++) {
            switch (i) {
                case 1:
                    mRegisterFragment.setDomain(mCourseDomainBeen.get(domain).getDomainName(),
                            mCourseDomainBeen.get(domain).getDomainId());
                    break;
                case 2:
                    mRegisterFragment.setSort(mCouserSortBeen.get(sort).getCourseSortName(),
                            mCouserSortBeen.get(sort).getCourseSortId());
                    break;
                case 3:
                    mRegisterFragment.setCompanySize(mCompanyClassSizeBean.get(classSize).
                            getCompanySizeExplain(), mCompanyClassSizeBean.get(classSize).getCompanySizeId());
                    break;
                default:break;
            }
        }
        finish();
    }

    @Override
    public void loadedDomainSuccessful(List<CourseDomainBean> data) {
        myProgressDialog.dismiss();
        lv.clear();
        mCourseDomainBeen = data;
        for (int i = 0; i < data.size(); i++) {
            lv.add(i, data.get(i).getDomainName());
        }
        mAdapter.notifyDataSetChanged();
        // Type is set only after the names are in lv, keeping the level and the shown list in
        // step.
        this.type = 1;
    }

    @Override
    public void loadedFaile(String error) {
        myProgressDialog.dismiss();
        Toast.makeText(ChooseCourseActivity.this, "服务器错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loadedSortSuccessful(List<CouserSortBean> data) {
        myProgressDialog.dismiss();
        lv.clear();
        mCouserSortBeen = data;
        for (int i = 0; i < data.size(); i++) {
            lv.add(i, data.get(i).getCourseSortName());
        }
        mAdapter.notifyDataSetChanged();
        this.type = 2;
    }

    @Override
    public void loadedCompanySizeSuccessful(List<CompanyClassSizeBean> data) {
        myProgressDialog.dismiss();
        lv.clear();
        mCompanyClassSizeBean = data;
        for (int i = 0; i < data.size(); i++) {
            lv.add(i, data.get(i).getCompanySizeExplain());
        }
        mAdapter.notifyDataSetChanged();
        this.type = 3;
    }

    /**
     * Rows show lv entries; getItem and getItemId return the position, not a bean.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return lv.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a row's ViewHolder from its tag, inflating and tagging a new one only when
            // there is no row to recycle.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(ChooseCourseActivity.this)
                        .inflate(R.layout.item_listview_choose_city, null);
                viewHolder = new ViewHolder();
                viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv.setText(lv.get(position));
            return convertView;
        }
    }

    static class ViewHolder {
        TextView tv;
    }

    class MyListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Keys on the level shown. Domain and sort picks show the dialog and request the next
            // level; a company-size pick ends the flow.
            switch (type) {
                case 1:
                    myProgressDialog.show();
                    domain = position;
                    mCourseChoosePresenter.getCourseSort(mCourseDomainBeen.get(position).getDomainId());
                    break;
                case 2:
                    myProgressDialog.show();
                    sort = position;
                    // The company-size request takes no id, so the chosen sort affects only what
                    // changeText writes.
                    mCourseChoosePresenter.getCompanySize();
                    break;
                case 3:
                    classSize = position;
                    changeText();
                    break;
                default:break;
            }
        }
    }

    /**
     * Refills lv from the cached list for the current type after a back step, reusing earlier
     * loads without a new request.
     */
    private void changeLv() {
        lv.clear();
        if (type == 1) {
            for (int i = 0; i < mCourseDomainBeen.size(); i++) {
                lv.add(i, mCourseDomainBeen.get(i).getDomainName());
            }
        } else if (type == 2) {
            for (int i = 0; i < mCouserSortBeen.size(); i++) {
                lv.add(i, mCouserSortBeen.get(i).getCourseSortName());
            }
        } else if (type == 3) {
            for (int i = 0; i < mCompanyClassSizeBean.size(); i++) {
                lv.add(i, mCompanyClassSizeBean.get(i).getCompanySizeExplain());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views set in onCreate.
        mBind.unbind();
    }


}
