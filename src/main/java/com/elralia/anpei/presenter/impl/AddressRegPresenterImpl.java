/*
 * Passes an image string to a company model and sends what comes back to the address-registration
 * view. The constructor passes this presenter to the model as its listener. Only a map reply with
 * request code 1 reaches the view, as its "reg_num" and "name" entries, and a failure calls fail.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.model.ICompanyModel;
import com.elralia.anpei.model.impl.CompanyModelImpl;
import com.elralia.anpei.presenter.IAddressRegPresenter;
import com.elralia.anpei.view.IAddressRegView;

import java.util.Map;

public class AddressRegPresenterImpl implements IAddressRegPresenter,ICompanyModel.ICompanyListener {

    IAddressRegView mIAddressRegView;
    ICompanyModel mICompanyModel;

    public AddressRegPresenterImpl(IAddressRegView mIAddressRegView) {
        this.mIAddressRegView = mIAddressRegView;
        mICompanyModel = new CompanyModelImpl(this);
    }

    @Override
    public void onSuccess(HttpResult result, int requestCode) {
        System.out.println("===>"+result.getAjaxInfo());
    }

    @Override
    public void onSuccess(Map<String, String> map, int requestCode) {
        if (requestCode == 1){
            // Map.get returns null for a missing key, and that null goes to the view as it is.
            mIAddressRegView.setIdCardInfo(map.get("reg_num"),map.get("name"));
        }
    }

    @Override
    public void onFailure() {
        mIAddressRegView.fail();
    }

    @Override
    public void getYYZHIZhao(String imgStr) {
        mICompanyModel.getYYZHIZhao(imgStr);
    }
}
