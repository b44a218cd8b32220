/*
 * Lets the user pick an address one level at a time: province, then city, then county, then
 * street, starting at the level given by the "type" extra. Each pick saves its index and asks the
 * presenter for the next level. The presenter answers through the loaded callbacks, which replace
 * the shared name list lv, refresh the adapter and only then advance type. A pick at street level
 * writes every level from the start level up to street into the registration fragment held by the
 * application, then closes the screen. The back icon steps down one level using the cached lists
 * instead of reloading.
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
import com.elralia.anpei.bean.CityBean;
import com.elralia.anpei.bean.CountyBean;
import com.elralia.anpei.bean.ProvinceBean;
import com.elralia.anpei.bean.StreetBean;
import com.elralia.anpei.presenter.ICityChoosePresenter;
import com.elralia.anpei.presenter.impl.CityChoosePresenterImpl;
import com.elralia.anpei.ui.fragment.RegisterAddressFragment;
import com.elralia.anpei.ui.myview.MyProgressDialog;
import com.elralia.anpei.view.IChooseCityView;

import java.util.ArrayList;
import java.util.List;

public class ChooseAddressActivity extends Activity implements IChooseCityView {

    @BindView(R.id.lv_city_choose)
    ListView mLvCityChoose;
    @BindView(R.id.back)
    ImageView backIv;
    private ICityChoosePresenter mCityChoosePresenter;
    /**
     * Current level, from 1 (province) to 4 (street). It changes only when a level's data arrives
     * or the back icon steps down, so it names the level whose names lv holds.
     */
    private int type;
    /**
     * Names shown in the list, rebuilt from the bean list that matches type. Positions line up
     * with that bean list, so a clicked position indexes it directly.
     */
    List<String> lv;
    private MyAdapter mAdapter;
    /**
     * Cached results for each level, null until that level has loaded once. They are kept so back
     * navigation and the final write-out can read them without another request.
     */
    List<ProvinceBean> provinceBean;
    List<CityBean> cityBean;
    List<CountyBean> countyBean;
    List<StreetBean> streentBean;
    /**
     * Index of the last pick at each level, read by changeText.
     */
    private int province;
    private int city;
    private int county;
    private int street;
    private RegisterAddressFragment mRegisterFragment;
    private MyProgressDialog myProgressDialog;
    private Unbinder mBind;
    /**
     * Level the screen was opened at; back never goes below it, and changeText writes from it
     * upward.
     */
    private int typeTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_addr);
        // The fragment that receives the picks comes from the application, not from the intent, so
        // the application must hold it before this screen opens.
        mRegisterFragment =
                ((MyApplication) getApplication()).getRegisterFragment();
        // Binding must come before the ListView and back icon are used below, because those fields
        // are null until bound.
        mBind = ButterKnife.bind(this);
        Intent intent = getIntent();
        myProgressDialog = MyProgressDialog.CreateDialog(ChooseAddressActivity.this);
        mCityChoosePresenter = new CityChoosePresenterImpl(this);
        lv = new ArrayList<String>();
        mAdapter = new MyAdapter();
        mLvCityChoose.setAdapter(mAdapter);
        mLvCityChoose.setOnItemClickListener(new MyListener());
        // A missing extra gives 0, which falls into the default branch and closes the screen at
        // once.
        typeTop = intent.getIntExtra("type", 0);
        type = typeTop;
        backIv.setOnClickListener(view -> {
            // Finishes when type is already at the start level, since type - 1 < typeTop means
            // type <= typeTop. For example, opened at 2 and now at 3: 2 < 2 is false, so type
            // becomes 2 and the cached cities show again. A second press gives 1 < 2 and finishes.
            if (type - 1 < typeTop) {
                finish();
            } else {
                type--;
                changeLv();
                mAdapter.notifyDataSetChanged();
            }
        });
        // Each start level above 1 needs its parent's id from the intent, sent as a decimal
        // string; a missing id is sent as "0".
        switch (type) {
            case 1:
                mCityChoosePresenter.getProvince();
                myProgressDialog.show();
                break;
            case 2:
                int provinceId = intent.getIntExtra("provinceid", 0);
                mCityChoosePresenter.getCity("" + provinceId);
                myProgressDialog.show();
                break;
            case 3:
                int cityId = intent.getIntExtra("cityid", 0);
                mCityChoosePresenter.getCounty("" + cityId);
                myProgressDialog.show();
                break;
            case 4:
                int countyId = intent.getIntExtra("countyid", 0);
                mCityChoosePresenter.getStreet("" + countyId);
                myProgressDialog.show();
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Walks levels typeTop to 4 and hands each picked bean to the fragment. Every one of those
     * levels was loaded and picked on the way to street level, so each list and index read here is
     * set. Province passes only its id; the other levels pass a name and an id.
     */
    private void changeText() {
        for (int i = typeTop; i <= 4; i++) {
            switch (i) {
                case 1:
                    mRegisterFragment.setProvince(provinceBean.get(province).getProvinceId());
                    break;
                case 2:
                    mRegisterFragment.setCity(cityBean.get(city).getCityName(),
                            cityBean.get(city).getCityId());
                    break;
                case 3:
                    mRegisterFragment.setCounty(countyBean.get(county).getDistrictName(),
                            countyBean.get(county).getDistrictId());
                    break;
                case 4:
                    mRegisterFragment.setStreet(streentBean.get(street).
                            getStreetName(), streentBean.get(street).getStreetId());
                    break;
                default:
                    break;
            }
        }
        finish();
    }

    /**
     * Rows show lv entries; getItem and getItemId both return the position itself, not a bean.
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
            // Recycles rows: a new row is inflated and its TextView kept in a ViewHolder tag,
            // while a reused row gets the holder back from its tag and skips the lookup.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(ChooseAddressActivity.this).inflate(R.layout
                        .item_listview_choose_city, null);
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
            // Switches on the level being shown, not the one being requested. Levels 1 to 3 show
            // the progress dialog and request the children of the clicked item, and the callback
            // then moves type on.
            switch (type) {
                case 1:
                    myProgressDialog.show();
                    province = position;
                    mCityChoosePresenter.getCity("" + provinceBean.get(position).getProvinceId());
                    break;
                case 2:
                    myProgressDialog.show();
                    city = position;
                    mCityChoosePresenter.getCounty("" + cityBean.get(position).getCityId());
                    break;
                case 3:
                    myProgressDialog.show();
                    county = position;
                    mCityChoosePresenter.getStreet("" +
                            countyBean.get(position).getDistrictId());
                    break;
                case 4:
                    // Street is the last level, so no request is made and the picks are written
                    // out.
                    street = position;
                    changeText();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void loadedProvinceSuccessful(List<ProvinceBean> data) {
        myProgressDialog.dismiss();
        // Clearing before refilling keeps lv's indices equal to data's, which onItemClick relies
        // on.
        lv.clear();
        provinceBean = data;
        for (int i = 0; i < data.size(); i++) {
            lv.add(i, data.get(i).getProvinceName());
        }
        mAdapter.notifyDataSetChanged();
        // Type moves to this level only after its names are in lv, keeping the level and the shown
        // list in step.
        this.type = 1;
    }

    @Override
    public void loadedCitySuccessful(List<CityBean> data) {
        myProgressDialog.dismiss();
        lv.clear();
        cityBean = data;
        for (int i = 0; i < data.size(); i++) {
            lv.add(i, data.get(i).getCityName());
        }
        mAdapter.notifyDataSetChanged();
        this.type = 2;
    }

    @Override
    public void loadedCountySuccessful(List<CountyBean> data) {
        myProgressDialog.dismiss();
        lv.clear();
        countyBean = data;
        for (int i = 0; i < data.size(); i++) {
            lv.add(i, data.get(i).getDistrictName());
        }
        mAdapter.notifyDataSetChanged();
        this.type = 3;
    }

    @Override
    public void loadedStreetSuccessful(List<StreetBean> data) {
        myProgressDialog.dismiss();
        lv.clear();
        streentBean = data;
        for (int i = 0; i < data.size(); i++) {
            lv.add(i, data.get(i).getStreetName());
        }
        mAdapter.notifyDataSetChanged();
        this.type = 4;
    }

    @Override
    public void loadedFailed(String error) {
        myProgressDialog.dismiss();
        Toast.makeText(ChooseAddressActivity.this, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Rebuilds lv from the cached list for the current type after a back step. It handles only
     * levels 1 to 3, because a step down from street (4) lands on county (3) at most.
     */
    private void changeLv() {
        lv.clear();
        if (type == 1) {
            for (int i = 0; i < provinceBean.size(); i++) {
                lv.add(i, provinceBean.get(i).getProvinceName());
            }
        } else if (type == 2) {
            for (int i = 0; i < cityBean.size(); i++) {
                lv.add(i, cityBean.get(i).getCityName());
            }
        } else if (type == 3) {
            for (int i = 0; i < countyBean.size(); i++) {
                lv.add(i, countyBean.get(i).getDistrictName());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreate.
        mBind.unbind();
    }

}
