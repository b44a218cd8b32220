/*
 * Hosts a Weex profile-completion page and handles two native tasks for it. The first is picking
 * and uploading one image; the second is passing on dates picked elsewhere. An RxBus image event
 * starts the image flow: storage permission is requested, the image picker opens, the chosen file
 * is compressed and uploaded to Alibaba Cloud OSS. When the upload succeeds, its URL is sent to
 * the JSCallback held by MyApplication. A date event is forwarded to the page as a global event.
 * All RxBus subscriptions are keyed to this activity and disposed in onDestroy.
 */
package com.elralia.anpei.weex.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXRenderStrategy;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.elralia.anpei.MyApplication;
import com.elralia.anpei.bean.rxListenerClass.CompleteInfoImageBean;
import com.elralia.anpei.bean.rxListenerClass.DatePickerBean;
import com.elralia.anpei.utils.ImageCompress;
import com.elralia.anpei.utils.OSSUtil;
import com.elralia.anpei.utils.RxBus;
import com.elralia.anpei.utils.TimeUtil;
import com.elralia.anpei.utils.multi_image_selector.MultiImageSelectorActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;

public class WXCompleteInfoActivity extends AppCompatActivity implements IWXRenderListener {
    private WXSDKInstance mWXSDKInstance;
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private static final int REQUEST_IMAGE = 1;
    private OSS oss ;
    private String imageUrl = null;
    private DisplayImageOptions options = null;
    private RxBus rxBus = RxBus.getIntanceBus();
    private InputMethodManager manager;
    private MyApplication myApplication ;
    private JSCallback block;
    /**
     * Static reference to the most recently created instance, assigned at the start of onCreate.
     */
    public static WXCompleteInfoActivity wxCompleteInfoActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        wxCompleteInfoActivity = this;
        super.onCreate(savedInstanceState);

        // Created once here and reused by every later OSSUpload call.
        oss = OSSUtil.OSSInit(getApplicationContext());
        // Subscriptions are registered before the page renders, so events posted while the page
        // loads are not missed.
        initRxBus();
        myApplication = (MyApplication) getApplication();
        mWXSDKInstance = new WXSDKInstance(this);
        mWXSDKInstance.registerRenderListener(this);
        // Rendering is asynchronous; the root view arrives later in onViewCreated.
        mWXSDKInstance.renderByUrl("mypage", "https://app.example/Test/views/perfectInfo.js", null, null, WXRenderStrategy.APPEND_ASYNC);
    }
    /**
     * 获取图片
     */
    private void getPhoto() {
        // 请求读取权限
        RxPermissions rxPermissions = new RxPermissions(this);
        // The picker opens only if the permission is granted; a refusal shows a toast and nothing
        // else happens.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                // 启动图片选择页面
                Intent intent = new Intent(this, MultiImageSelectorActivity.class);
                // 是否显示调用相机拍照
                intent.putExtra("show_camera", true);
                // 最大可选择图片数量
                intent.putExtra("max_select_count", 1);
                // 选择模式
                intent.putExtra("select_count_mode", 0);
                // 默认选择
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    // Pre-selects the previously chosen path so that picking again starts from it.
                    intent.putStringArrayListExtra("default_list", mSelectPath);
                }
                startActivityForResult(intent, REQUEST_IMAGE);
            } else {
                Toast.makeText(this, "没有读取权限", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Uploads the bytes under imgName. The public URL is built before the upload starts because
     * the success callback reports that field. Success takes the callback stored in MyApplication,
     * invokes it with status and imgUrl, then calls initBlock on the application. Failure only
     * logs the client or service error, so the page gets no reply.
     */
    private void OSSUpload(String imgName, byte[] image) {
        // 阿里云上传
        PutObjectRequest putObjectRequest = OSSUtil.OSSRequest(imgName, image);
        Log.i("jzy ", "OSSUpload: "+ putObjectRequest);
        imageUrl = "http://images.example/" + imgName;
        Log.i("jzy", "OSSUpload: " + imageUrl);
        oss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest,
                PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                Log.d("PutObject", "UploadSuccess");
                System.out.println("阿里云图片上传成功" + imageUrl);
                block = myApplication.getBlock();
                HashMap<String, String> map = new HashMap<>();
                map.put("status", "success");
                map.put("imgUrl", imageUrl);
                block.invoke(map);
                myApplication.initBlock();
            }
            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
// 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker allows one image, so only the first path is used. The object key has the form
        // image/rand/yyyyMMdd/HHmmssSSSSrand.png. For the random part, Math.random() falls in
        // [0,1); times 9 plus 1 gives [1,10); times 1000 and truncation gives 1000 to 9999, for
        // example 4321.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            mSelectPath = data.getStringArrayListExtra("select_result");
            System.out.println("本地图片路径" + mSelectPath.get(0));
            String sourcePath = mSelectPath.get(0);
            byte[] imgByteCopy = ImageCompress.Image2String(sourcePath);
            String today = TimeUtil.getTime("yyyyMMdd");
            String millisecond = TimeUtil.getTime("HHmmssSSSS");
            int randomNum = (int) ((Math.random() * 9 + 1) * 1000);
            imageUrl = "image/" + randomNum + "/" + today + "/" + millisecond + randomNum + ".png";
            Log.i("jzy", "onActivityResult: " + imageUrl);
            OSSUpload(imageUrl, imgByteCopy);
        }
        // Called for every request code, so results meant for other requests still reach the
        // superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }
    private void initRxBus() {
        // An image event from elsewhere in the app starts the permission and picker flow.
        registerRxBus(CompleteInfoImageBean.class, new Consumer<CompleteInfoImageBean>() {
            @Override
            public void accept(CompleteInfoImageBean eventInfo) throws Exception {
                // 进入选择图片流程
                getPhoto();
            }
        });
        registerRxBus(DatePickerBean.class, new Consumer<DatePickerBean>() {
            @Override
            public void accept(DatePickerBean eventInfo) throws Exception {
                // The picked date is passed to the page as the global event "msg_datePicker" under
                // the key "date".
                HashMap<String, Object> map = new HashMap<>();
                map.put("date", eventInfo.getDate());
                mWXSDKInstance.fireGlobalEventCallback("msg_datePicker", map);
            }
        });
    }
    /**
     * Errors in a handler are only logged. Each Disposable is stored under this activity as the
     * key, which is what lets unSubscribe(this) release them all.
     */
    public <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {
        Disposable disposable = rxBus.doSubscribe(eventType, action, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                Log.e("Jzy", throwable.toString());
            }
        });
        rxBus.addSubscription(this, disposable);
    }
    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // The Weex root view becomes the whole content of the activity.
        setContentView(view);
    }
    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
    }
    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
    }
    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Subscriptions are released before the Weex instance is destroyed, so no bus event can
        // reach a destroyed instance.
        rxBus.unSubscribe(this);
        mWXSDKInstance.onActivityDestroy();
    }
}
