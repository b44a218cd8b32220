/*
 * Runs an app payment through the Alipay SDK's PayTask on a background thread and sends the
 * returned result map back through a Handler. The handler shows a toast for each known status and
 * calls paySuccess on the owning activity when the status equals PAY_OK. The constructor must run
 * before payByZhifubaoApp, because it creates the handler that the payment thread posts to. The
 * handler is built with the no-argument Handler constructor, so it is bound to the Looper of the
 * thread that constructs AlipayUtil, and results are handled there rather than on the payment
 * thread.
 */
package com.elralia.anpei.alipay;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.elralia.anpei.ui.activity.PayMoneyActivityTest;
import com.elralia.anpei.ui.activity.TrainPlanActivity;
import com.elralia.anpei.utils.ToastUtil;

import java.lang.ref.SoftReference;
import java.util.Map;

public class AlipayUtil {
    private static final String TAG = "AlipayUtil.class";
    /**
     * Activity used as the PayTask context and, through the handler, as the target for toasts and
     * paySuccess.
     */
    private PayMoneyActivityTest mContext;

    public AlipayUtil(PayMoneyActivityTest context) {
        this.mContext = context;
        this.mHandler=new AliPayHandler(context);
    }

    /**
     * Status strings are compared with the resultStatus that PayResult extracts; a status not
     * listed here produces no toast and no callback.
     */
    private static final String PAY_CANCLE="6001";
    private static final String PAY_NET_ERR="6002";
    private static final String PAY_WAIT_CONFIRM="8000";
    private static final String PAY_OK="9000";//支付成功
    private static final String PAY_FAILED="4000";
    private AliPayHandler mHandler;
    /**
     * This is the only value ever put in Message.what here; handleMessage does not check it and
     * treats every message as a payment result.
     */
    private static final int SDK_PAY_FLAG=1;
    /**
     * 调用APP支付
     */
    public void payByZhifubaoApp(final String serviceCharge) {
        final  Runnable  payRunnable=new Runnable() {
            @Override
            public void run() {
                PayTask alipay=new PayTask(mContext);
                // The result map comes back from this call itself, so the call waits for the
                // payment to finish; running it on payThread keeps the caller of payByZhifubaoApp
                // from waiting.
                Map<String ,String > result =alipay.payV2(serviceCharge,true);
                Log.d(TAG,"结果map转字符串："+ result.toString());
                Message msg=new Message();
                msg.what=SDK_PAY_FLAG;
                msg.obj=result;
                // Hands the map to the handler's thread, where handleMessage casts msg.obj back to
                // Map<String,String>.
                mHandler.sendMessage(msg);
            }
        };
        // Each call starts a fresh thread and keeps no reference to it.
        Thread payThread=new Thread(payRunnable);
        payThread.start();
    }

    public static class  AliPayHandler extends Handler{
        /**
         * Holds the activity softly so the handler does not keep it strongly reachable; get() is
         * read again on every message.
         */
        private  SoftReference mSoftReference;
        private Integer type;
        /**
         * type records which class o was at construction: 1 for PayMoneyActivityTest, 2 for
         * anything else. handleMessage casts the referent to match, so anything that is not a
         * PayMoneyActivityTest is treated as a TrainPlanActivity.
         */
        public AliPayHandler(Object o){
            this.mSoftReference =new SoftReference(o);
            if(o instanceof PayMoneyActivityTest){
                this.type=1;
            }else{
                this.type=2;
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both branches apply the same status-to-toast mapping and differ only in the cast
            // target whose paySuccess is called.
            if(this.type==1){
                PayMoneyActivityTest payMoneyActivity = (PayMoneyActivityTest) mSoftReference.get();
                PayResult payResult =new PayResult((Map<String,String>) msg.obj);
                String resultInfo=payResult.getResult();
                String resultStatus=payResult.getResultStatus();
                if(PAY_OK.equals(resultStatus)){
                    ToastUtil.showToast(payMoneyActivity,"支付成功");
                    payMoneyActivity.paySuccess();
                }else if(PAY_CANCLE.equals(resultStatus)){
                    ToastUtil.showToast(payMoneyActivity,"支付取消");
                }else if(PAY_FAILED.equals(resultStatus)){
                    ToastUtil.showToast(payMoneyActivity,"支付失败");
                }else if(PAY_NET_ERR.equals(resultStatus)){
                    ToastUtil.showToast(payMoneyActivity,"网络错误");
                }else if(PAY_WAIT_CONFIRM.equals(resultStatus)){
                    ToastUtil.showToast(payMoneyActivity,"等待确认");
                }
            }else if(this.type==2){
                TrainPlanActivity trainPlanActivity = (TrainPlanActivity) mSoftReference.get();
                PayResult payResult =new PayResult((Map<String,String>) msg.obj);
                String resultInfo=payResult.getResult();
                String resultStatus=payResult.getResultStatus();
                if(PAY_OK.equals(resultStatus)){
                    ToastUtil.showToast(trainPlanActivity,"支付成功");
                    trainPlanActivity.paySuccess();
                }else if(PAY_CANCLE.equals(resultStatus)){
                    ToastUtil.showToast(trainPlanActivity,"支付取消");
                }else if(PAY_FAILED.equals(resultStatus)){
                    ToastUtil.showToast(trainPlanActivity,"支付失败");
                }else if(PAY_NET_ERR.equals(resultStatus)){
                    ToastUtil.showToast(trainPlanActivity,"网络错误");
                }else if(PAY_WAIT_CONFIRM.equals(resultStatus)){
                    ToastUtil.showToast(trainPlanActivity,"等待确认");
                }
            }
        }
    }

}
