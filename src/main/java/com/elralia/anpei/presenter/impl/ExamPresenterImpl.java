package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.api.manager.RxManager;
import com.elralia.anpei.bean.ExamListBean;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.impl.ExamModel;
import com.elralia.anpei.presenter.IExamPresenter;
import com.elralia.anpei.view.IExamListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Fetches one page of the user's exam list.
 */
public class ExamPresenterImpl implements IExamPresenter{
    private IExamListView mExamListView;
    private final ExamModel mExamModel;

    public ExamPresenterImpl(IExamListView examListView) {
        this.mExamListView = examListView;
        mExamModel = new ExamModel();
    }

    @Override
    public void getUserExamList(final Integer userId, Integer examType, final Integer pageIndex, Long pageSize, Integer flag, String companyType, Integer splitPage) {
        // Arguments go out under different keys: pageIndex as "lastId", pageSize as "lastTime",
        // flag as "length", companyType as "sessionId", splitPage as "examType", and examType as
        // "type".
        Map<String,String> data = new HashMap<>();
        data.put("userId", String.valueOf(userId));
        data.put("type", String.valueOf(examType));
        data.put("lastId", String.valueOf(pageIndex));
        data.put("lastTime", String.valueOf(pageSize));
        data.put("length", String.valueOf(flag));
        data.put("sessionId", companyType);
        // A fixed device tag is sent with every request.
        data.put("userDevice", "ads");
        data.put("examType", String.valueOf(splitPage));
        RxManager.getInstance().doSubscribe(mExamModel.getExamList(data), new Subscriber<ResponseDTO<List<ExamListBean>>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mExamListView.getExamListFailed("网络错误");
            }

            @Override
            public void onNext(ResponseDTO<List<ExamListBean>> responseDTO) {
                System.out.println("onnext");
                if (responseDTO.getOpResult().intValue() == 0) {
                    // pageIndex is handed back so the view knows which page the list belongs to.
                    mExamListView.getExamListSuccess(responseDTO.getOpResultObj(), pageIndex);
                } else {
                    mExamListView.getExamListFailed(responseDTO.getOpResultDes());
                }
            }
       });

    }
}
