/*
 * Requests a user's certificate list and shows it, or an error, on the certificate view.
 * getListCert builds the request parameters as strings and subscribes through the shared
 * RxManager. RxManager delivers either a ResponseDTO to onNext or a Throwable to onError.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.api.manager.RxManager;
import com.elralia.anpei.bean.CertificateBean;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.impl.CertificateModel;
import com.elralia.anpei.presenter.ICertificatePresenter;
import com.elralia.anpei.view.ICertificateView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class CertificatePresenterImpl implements ICertificatePresenter {

    private CertificateModel mModel;
    private ICertificateView mView;

    public CertificatePresenterImpl(ICertificateView view){
        mModel = new CertificateModel();
        this.mView  = view;
    }
    @Override
    public void getListCert(Integer userid,String session) {
        Map<String, String> map=new HashMap<String, String>();
        // String.valueOf on a null userid gives the text "null" and does not throw.
        map.put("userId", String.valueOf(userid));
        map.put("userDevice", "ads");
        map.put("sessionId", session);
        RxManager.getInstance().doSubscribe(mModel.listCerts(map), new Subscriber<ResponseDTO<List<CertificateBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // The view gets a fixed message, not the Throwable's own text.
                mView.showError("网络错误");
            }

            @Override
            public void onNext(ResponseDTO<List<CertificateBean>> data) {
                // An opResult of 0 means success, and the result object goes to the view. Any
                // other value shows the server's description instead.
                if (data.getOpResult() == 0){
                    mView.setImage(data.getOpResultObj());

                } else {
                    mView.showError(data.getOpResultDes());
                }
            }
        });
    }
}
