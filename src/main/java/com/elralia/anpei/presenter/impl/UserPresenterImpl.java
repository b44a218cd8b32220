/*
 * Connects a user view to a user model for login, SMS verification codes, device binding and
 * account checks. Most requests are forwarded to the model, and results come back through the
 * onSuccess and onFailure overloads, where an integer flag picks the view method. The model was
 * built with this presenter as its listener, which is why those overloads receive its results.
 * Login, SMS sending and code checking work differently: they build a string parameter map, wrap a
 * Retrofit call in an Observable and pass it to RxManager with an inline Subscriber. That
 * Subscriber turns the response into view calls.
 */
package com.elralia.anpei.presenter.impl;

import android.util.Log;

import com.elralia.anpei.MyApplication;
import com.elralia.anpei.api.Retrofit2Manager;
import com.elralia.anpei.api.manager.RxManager;
import com.elralia.anpei.api.service.RxRetrofitMvpService;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.bean.UserInfo;
import com.elralia.anpei.model.IUserModel;
import com.elralia.anpei.model.impl.UserModelImpl;
import com.elralia.anpei.presenter.IUserPresenter;
import com.elralia.anpei.utils.DeviceUtils;
import com.elralia.anpei.view.IUserView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;

public class UserPresenterImpl implements IUserPresenter,IUserModel.IUserListener {

    private IUserModel mUserModel;
    private IUserView mUserView;

    public UserPresenterImpl(IUserView mUserView) {
        this.mUserView = mUserView;
        // The model receives this presenter as its listener, so its results arrive in the
        // onSuccess and onFailure methods below rather than as return values.
        this.mUserModel =  new UserModelImpl(this);
    }

    @Override
    public void loginCheck4App(String phone,String password) {
        // The progress shown here is hidden only in onFailure; no success path in this class calls
        // hideProgress.
        mUserView.showProgress();
        mUserModel.loginCheck4App(phone,password);
    }

    @Override
    public void getUserCell(int userType, String sessionId, String userDevice) {
        mUserModel.getUserCell(userType,sessionId,userDevice);
    }

    @Override
    public void setDeviceId(int type, String deviceId, int userId,final String sessionId,String userDevice) {
        mUserModel.setDeviceId(type,deviceId,userId,sessionId,userDevice);
    }

    @Override
    public void login4App(String phone, String password, int versionCode) {

        // Every value is sent as a string, so the version code is concatenated to text and the
        // login flags are the literal strings 0 and 1.
        Map<String, String> map = new HashMap<>();
        map.put("loginName", phone);
        map.put("loginPwd", password);
        map.put("deviceName", DeviceUtils.getDeviceName());
        map.put("appVersion", versionCode + "");
        map.put("token", MyApplication.getDeviceUuid());
        map.put("systemVersion", DeviceUtils.getSystemVersion());
        map.put("loginType", "0");
        map.put("isPreLogin", "1");
        System.out.println(map.toString());

        RxManager.getInstance().doSubscribe(mUserModel.login4App(map), new Subscriber<ResponseDTO<UserInfo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Log.i("lmn", "onError: "+e);
                // Any transport or conversion error reaches the view as the fixed network-error
                // text, with the cause only logged.
                mUserView.onFailed("网络错误");
            }

            @Override
            public void onNext(ResponseDTO<UserInfo> returnDTO) {
                Integer opResult = returnDTO.getOpResult();
                UserInfo userInfo = returnDTO.getOpResultObj();
                // An opResult of 0 is treated as success; any other value shows the server's
                // description through onFailed.
                if (opResult == 0) {
                    // A successful login whose user has no company id goes to compelteInformation
                    // instead of loginSuccess.
                    if (userInfo.getCompanyId() == null) {
                        // 未完善信息
                        mUserView.compelteInformation(userInfo);
                    } else {
                        mUserView.loginSuccess(userInfo);
                    }
                } else {
                    mUserView.onFailed(returnDTO.getOpResultDes());
                }
            }
        });
    }

    /**
     * Builds a deferred Observable: the service is created now, but the SMS request is sent only
     * when something subscribes, and it is sent again for each subscription.
     */
    public Observable<ResponseDTO<String>> sendMsgModel(final Map<String, String> params) {
        final RxRetrofitMvpService service = Retrofit2Manager.getInstance().create(RxRetrofitMvpService.class); //自己的业务service

        return Observable.create(new Observable.OnSubscribe<ResponseDTO<String>>() {
            @Override
            public void call(Subscriber<? super ResponseDTO<String>> subscriber) {
                Call<ResponseDTO<String>> call = service.sendMsg(params);
                System.out.println("发送信息");
                try {
                    // execute() blocks, so the request runs on whichever thread performs the
                    // subscription; the threading is left to RxManager.
                    Response<ResponseDTO<String>> response = call.execute();
                    subscriber.onNext(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        });
    }


    /**
     * Follows the same pattern as sendMsgModel but calls checkVerifyCodeBack, so the code check is
     * also deferred until subscription.
     */
    public Observable<ResponseDTO<String>> checkVerifyCodeModel(final Map<String, String> params) {
        final RxRetrofitMvpService service = Retrofit2Manager.getInstance().create(RxRetrofitMvpService.class); //自己的业务service

        return Observable.create(new Observable.OnSubscribe<ResponseDTO<String>>() {
            @Override
            public void call(Subscriber<? super ResponseDTO<String>> subscriber) {
                Call<ResponseDTO<String>> call = service.checkVerifyCodeBack(params);
                try {
                    Response<ResponseDTO<String>> response = call.execute();
                    subscriber.onNext(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        });
    }


    @Override
    public void sendSms(String phone, int type) {

        // 获取验证码
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", phone);
        map.put("reqType", type+"");

        // The result only reaches the console, and errors are only printed, so nothing from this
        // request is passed to the view.
        RxManager.getInstance().doSubscribe(sendMsgModel(map), new Subscriber<ResponseDTO<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(ResponseDTO<String> returnDTO) {
                System.out.println(returnDTO.getOpResultDes());
            }
        });


    }

    @Override
    public void checkVerifyCode(String phone, String verifyCode , int mode) {
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", phone);
        map.put("verifyCode", verifyCode);
        // mode is sent under reqType, the same key sendSms uses for its type, written as text, so
        // 2 becomes "2".
        map.put("reqType", String.valueOf(mode));

        RxManager.getInstance().doSubscribe(checkVerifyCodeModel(map), new Subscriber<ResponseDTO<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(ResponseDTO<String> returnDTO) {
                Integer opResult = returnDTO.getOpResult();
                String opResultDes = returnDTO.getOpResultDes();
                // The raw result code and description both go to the view, which decides on
                // success itself; errors in onError never reach the view.
                mUserView.checkVerifyCodeBack(opResult, opResultDes);
            }


        });
    }

    @Override
    public void check(Integer userId,Integer checkType, String userDevice, String sessionId) {
        mUserModel.check(userId,checkType,userDevice,sessionId);
    }

    /**
     * Flag 2 is routed to setUserCell and flag 3 to setDeviceIdBack; any other flag, or a null
     * view, drops the result.
     */
    @Override
    public void onSuccess(HttpResult result,int flag) {
        if (mUserView!=null){
            if (flag == 2){
                mUserView.setUserCell(result);
            }else if (flag == 3){
                mUserView.setDeviceIdBack(result);
            }
        }
    }

    @Override
    public void onFailure() {
        // A single handler covers whatever failure the model reports, so any forwarded request
        // that fails shows the no-network state and hides progress.
        mUserView.showNoNetWork();
        mUserView.hideProgress();
    }

    @Override
    public void onSuccess(ResponseDTO responseDTO, int flag) {
        // Only flag 1 is handled, passing the response to showCheck; unlike the HttpResult
        // overload, this one does not check the view for null.
        if (flag == 1){
            mUserView.showCheck(responseDTO);
        }
    }
}
