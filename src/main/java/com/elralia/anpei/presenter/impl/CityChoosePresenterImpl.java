/*
 * Loads the four address levels, from provinces down through cities and counties to streets, for a
 * cascading region picker. Each getter builds a parameter map with an empty "content" entry plus
 * the parent level's id as a string. It subscribes to the matching model call through RxManager
 * and hands the returned list to a callback for that level. The levels are separate requests, so
 * the caller picks the order and supplies each parent id. A network error and a reply whose
 * ajaxInfo is not "Success" both go to loadedFailed, each with a fixed message.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.api.manager.RxManager;
import com.elralia.anpei.bean.CityBean;
import com.elralia.anpei.bean.CountyBean;
import com.elralia.anpei.bean.ProvinceBean;
import com.elralia.anpei.bean.ResultAjax;
import com.elralia.anpei.bean.StreetBean;
import com.elralia.anpei.model.impl.CityChooseModelImpl;
import com.elralia.anpei.presenter.ICityChoosePresenter;
import com.elralia.anpei.view.IChooseCityView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class CityChoosePresenterImpl implements ICityChoosePresenter{

    private IChooseCityView mChooseCityView;
    private CityChooseModelImpl mCityChooseModelImpl;

    public CityChoosePresenterImpl(IChooseCityView iChooseCityView){
        mCityChooseModelImpl = new CityChooseModelImpl();
        this.mChooseCityView = iChooseCityView;
    }



    @Override
    public void getProvince() {
        Map<String,String> map = new HashMap<String, String>();
        map.put("content","");
        RxManager.getInstance().doSubscribe(mCityChooseModelImpl.getProvince(map), new Subscriber<ResultAjax<List<ProvinceBean>>>() {

            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                // The stack trace is printed, and then the view gets a fixed message. The
                // Throwable's own text never reaches the user.
                e.printStackTrace();
                mChooseCityView.loadedFailed("网络错误");
            }

            @Override
            public void onNext(ResultAjax<List<ProvinceBean>> ajax) {
                // The test is an exact, case-sensitive match. Only the text "Success" counts as a
                // good reply, and anything else shows the server-error message.
                if (ajax.getAjaxInfo().equals("Success")){
                    List<ProvinceBean> ajaxObject = ajax.getAjaxObject();
                    // The list goes on as returned, so an empty list still counts as success.
                    mChooseCityView.loadedProvinceSuccessful(ajaxObject);
                }else{
                    mChooseCityView.loadedFailed("服务器错误");
                }
            }
        });
    }

    @Override
    public void getCity(String provinceId) {
        Map<String,String> map = new HashMap<String, String>();
        map.put("content","");
        // The province id is sent as the string it came in as. Nothing here parses or checks it.
        map.put("provinceId",provinceId);
        RxManager.getInstance().doSubscribe(mCityChooseModelImpl.getCity(map), new Subscriber<ResultAjax<List<CityBean>>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mChooseCityView.loadedFailed("网络错误");
            }

            @Override
            public void onNext(ResultAjax<List<CityBean>> ajax) {
                if (ajax.getAjaxInfo().equals("Success")){
                    List<CityBean> ajaxObject = ajax.getAjaxObject();
                    mChooseCityView.loadedCitySuccessful(ajaxObject);
                }else{
                    mChooseCityView.loadedFailed("服务器错误");
                }
            }
        });
    }

    @Override
    public void getCounty(String cityId) {
        Map<String,String> map = new HashMap<String, String>();
        map.put("content","");
        map.put("cityId",cityId);
        // Counties use the same success test and the same failure messages as the other levels.
        // Since loadedFailed gets only the message, the view can't tell which level failed.
        RxManager.getInstance().doSubscribe(mCityChooseModelImpl.getCounty(map), new Subscriber<ResultAjax<List<CountyBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mChooseCityView.loadedFailed("网络错误");
            }

            @Override
            public void onNext(ResultAjax<List<CountyBean>> ajax) {
                if (ajax.getAjaxInfo().equals("Success")){
                    List<CountyBean> ajaxObject = ajax.getAjaxObject();
                    mChooseCityView.loadedCountySuccessful(ajaxObject);
                }else{
                    mChooseCityView.loadedFailed("服务器错误");
                }
            }
        });
    }

    @Override
    public void getStreet(String districtId) {
        Map<String,String> map = new HashMap<String, String>();
        map.put("content","");
        // The parameter is named districtId, and its value is sent under that key unchanged.
        map.put("districtId",districtId);
        RxManager.getInstance().doSubscribe(mCityChooseModelImpl.getStreet(map), new Subscriber<ResultAjax<List<StreetBean>>>() {

            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mChooseCityView.loadedFailed("网络错误");
            }

            @Override
            public void onNext(ResultAjax<List<StreetBean>> ajax) {

                if (ajax.getAjaxInfo().equals("Success")){
                    List<StreetBean> ajaxObject = ajax.getAjaxObject();
                    mChooseCityView.loadedStreetSuccessful(ajaxObject);
                }else{
                    mChooseCityView.loadedFailed("服务器错误");
                }
            }
        });
    }
}
