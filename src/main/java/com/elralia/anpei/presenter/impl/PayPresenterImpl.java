/*
 * Fetches payment details for an item and gives them to the payment view. getPayInfo forwards the
 * user, item, session, device and type to a PayModelImpl built with this presenter as its
 * listener. The model answers through onSuccess with a ResponseDTO of PayInfo, which goes to
 * setPayApp when the view is set, and onFailure does nothing.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.bean.PayInfo;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.IPayModel;
import com.elralia.anpei.model.impl.PayModelImpl;
import com.elralia.anpei.presenter.IPayPresenter;
import com.elralia.anpei.view.IPayView;

public class PayPresenterImpl implements IPayPresenter, IPayModel.IPayListener {

    private IPayView mPayView;
    private IPayModel mPayModel;


    public PayPresenterImpl(IPayView payView) {
        this.mPayView = payView;
        this.mPayModel = new PayModelImpl(this);
    }

    @Override
    public void getPayInfo(int userId, int itemId, int itemType, String sessionId, int userDevice, String type) {
        mPayModel.getPayInfo(userId, itemId, itemType, sessionId, userDevice, type);
    }

    @Override
    public void onSuccess(ResponseDTO<PayInfo> responseDTO) {
        if (mPayView != null) {
            mPayView.setPayApp(responseDTO);
        }
    }

    @Override
    public void onFailure() {

    }
}
