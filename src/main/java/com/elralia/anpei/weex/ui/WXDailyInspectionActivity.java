/*
 * Hosts one Weex page chosen by the launching intent's data URI, and handles that page's photo
 * slots. onCreate turns the URI into a relative path, picks the status-bar style, and renders
 * either a copy of the script stored in external files or the remote script. For the
 * submission-type pages it also loads the user and an OSS client and prepares six empty photo
 * slots. initPic, onActivityResult and OSSUpload then take a picked photo through rotation,
 * watermarking and upload into the slot chosen by flag, and retuenSubmit exposes the slot map. The
 * rendered root view is added to the layout in onViewCreated, and back presses are passed to the
 * page as a global event.
 */
package com.elralia.anpei.weex.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXRenderStrategy;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.elralia.anpei.R;
import com.elralia.anpei.bean.User;
import com.elralia.anpei.bean.rxListenerClass.WXDInspectionBean;
import com.elralia.anpei.utils.BitmapUtil;
import com.elralia.anpei.utils.FullScreenUtil;
import com.elralia.anpei.utils.RxBus;
import com.elralia.anpei.utils.StatusBarUtil;
import com.elralia.anpei.utils.TimeUtil;
import com.elralia.anpei.utils.ToastUtil;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.utils.WeexOSSUtil;
import com.elralia.anpei.utils.multi_image_selector.MultiImageSelectorActivity;
import com.yancy.gallerypick.config.GalleryConfig;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WXDailyInspectionActivity extends AppCompatActivity implements IWXRenderListener{
    /**
     * Shared bus; only the dailyInspection page subscribes to it, through initRx.
     */
    private RxBus rxBus = RxBus.getIntanceBus();
    @BindView(R.id.linear)
    RelativeLayout relativeLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.view)
    View view;
    private Disposable disposable;
    private WXSDKInstance mWXSDKInstance;
    /**
     * Intent data with the scheme prefix removed; the page name between "views/" and ".js" is cut
     * from it again in onCreate and onBackPressed.
     */
    private String url = "";
    /**
     * Weex callback from the latest initPic; onActivityResult passes it the picked image's URI so
     * the page can show it.
     */
    private JSCallback block;
    private static final String TAG = "WXDailyInspectionActivi";
    private static final int REQUEST_IMAGE = 1;
    /**
     * Result of the last pick, sent back to the selector as its default selection on the next
     * initPic.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Index of the photo slot the current pick belongs to; set in initPic and read in
     * onActivityResult.
     */
    private Integer flag;
    /**
     * Chooses the upload folder: 0 gives danger_report, 1 gives daily_check, and any other value
     * gives Investigation.
     */
    private Integer type;
    private String positionName;
    private String staffName;
    private GalleryConfig galleryConfig;
    private List<String> path = new ArrayList();
    private OSS oss;
    /**
     * Slot index to state: "" means no photo, "-1" means a pick is being uploaded, and any other
     * value is the uploaded image URL; init fills slots 0 to 5 with "".
     */
    private Map<Integer,String> submitPath=new HashMap<>();
    private String imageUrl;
    private UserUtil mUserUtil;
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weex_activity_safecheck);
        ButterKnife.bind(this);
        this.url=getIntent().getData().toString().replace("http:/","");
        tvTitle.setVisibility(View.GONE);
        img.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        /**
         * 每日巡检
         * */
        mWXSDKInstance = new WXSDKInstance(this);
        // The listener is registered before any render call so that onViewCreated receives the
        // page's root view.
        mWXSDKInstance.registerRenderListener(this);
        Log.d(TAG, "onCreate: "+url);
        // Only this page listens for WXDInspectionBean, which closes the activity.
        if (this.url.contains("dailyInspection.js")){
            /**
             * 初始化Rxbus
             * */
            initRx();

        }
        /**
         * 提交安全排查页面，沉浸式状态栏并做一些初始化工作
         * */
        if (this.url.contains("submitInspection.js")||this.url.contains("troubleReport.js")||this.url.contains("dailyDetail.js")||this.url.contains("troubleInvestigation.js")){
            // These four pages also call init, which the photo upload path needs for the user, the
            // OSS client and the slot map.
            StatusBarUtil.setImmersiveStatusBar(this,true);
            init();
        }else{
            FullScreenUtil.fullScreen(this,"#8BC5F1");//隐藏状态栏并上色
        }
        if (this.url.contains("troubleInvestigation.js")||this.url.contains("dailyDetail.js")){
            // Page name between "views/" and ".js": "/h/views/dailyDetail.js" gives "dailyDetail",
            // which is used to look up a local copy of the script.
            String s = this.url.substring(this.url.indexOf("views/")+6,this.url.indexOf(".js"));
            String xmlString = getXmlString(s);
            // An empty string means there is no usable local copy (missing, unreadable or
            // zero-length file), so the remote script is rendered instead.
            if (TextUtils.isEmpty(xmlString)){
                mWXSDKInstance.renderByUrl("mypage", "https://203.0.113.10:8080/" + this.url, null, null, WXRenderStrategy.APPEND_ASYNC);
            }else {
                // render takes the script source itself rather than a URL.
                mWXSDKInstance.render("mypage", xmlString, null, null, WXRenderStrategy.APPEND_ASYNC);
            }
        }else{
            mWXSDKInstance.renderByUrl("mypage", "https://203.0.113.10:8080/" + this.url, null, null, WXRenderStrategy.APPEND_ASYNC);
        }
    }

    /**
     * Reads <external files dir>/<title>.js whole into memory and decodes it with the default
     * charset.
     */
    public String getXmlString(String title){
        FileInputStream fis = null;
        byte[] buffer = null;
        File file = new File(this.getExternalFilesDir(null) + File.separator + title+".js");
        try {
            fis = new FileInputStream(file);
            // The buffer is only allocated after the file has opened, so a missing file leaves it
            // null and the method returns "".
            buffer = new byte[(int) file.length()];
            Log.d(TAG, "getXmlString: "+file.length());
            fis.read(buffer, 0, buffer.length);
        }catch (FileNotFoundException e){
            e.printStackTrace();
        }catch (IOException e){
            e.printStackTrace();
        }
        return buffer==null?"":new String(buffer);
    }

    public void initRx(){
        // Any WXDInspectionBean posted on the bus closes this activity, and the event's contents
        // are ignored; the subscription is disposed in onDestroy.
        disposable = rxBus.doSubscribe(WXDInspectionBean.class, new Consumer<WXDInspectionBean>() {
                    @Override
                    public void accept(WXDInspectionBean str) {
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e(TAG, "accept: "+throwable.toString() );
                    }
                }

        );
    }
    /**
     * Saves the caller's parameters for onActivityResult, then asks for storage, camera and
     * location permissions and, if they are granted, opens the image selector for a single picture
     * with the camera option.
     */
    public void initPic(Integer type,JSCallback block,Integer flag,String positionName, String staffName){
        this.block=block;
        this.flag=flag;
        this.positionName=positionName;
        this.staffName=staffName;
        this.type=type;
        RxPermissions rxPermissions = new RxPermissions((WXDailyInspectionActivity)mWXSDKInstance.getContext());
        rxPermissions.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    // RxPermissions' request emits true only when every listed permission is
                    // granted.
                    if (granted) {
                        Intent intent = new Intent(mWXSDKInstance.getContext(), MultiImageSelectorActivity.class);
                        // 是否显示拍摄图片
                        intent.putExtra("show_camera", true);
                        // 最大可选择图片数量
                        intent.putExtra("max_select_count", 1);
                        // 选择模式
                        intent.putExtra("select_count_mode", 0);
                        // 默认选择
                        if (mSelectPath != null && mSelectPath.size() > 0) {
                            intent.putStringArrayListExtra("default_list", mSelectPath);
                        }
                        // The result comes back to onActivityResult under REQUEST_IMAGE.
                        startActivityForResult(intent, REQUEST_IMAGE);
                    } else {
                        // 权限被拒绝
                        ToastUtil.showToast(mWXSDKInstance.getContext(), "请先赋予权限");
                    }
                });
    }
    /**
     * 删除图片
     * */
    public void delPic(int num){
        // Resets the slot to the same "" that init uses for an empty slot; an upload already
        // running for that slot still writes its URL into it when it succeeds.
        submitPath.put(num,"");
    }
    /**
     * 提交安全排查页面初始化
     * */
    public void init(){
        // Must run before any upload, since onActivityResult reads mUser to build the path and
        // OSSUpload uses oss.
        mUserUtil = new UserUtil(this);
        mUser = mUserUtil.getUser();
        Log.d(TAG, "init: "+mUser.getUserId());
        oss = WeexOSSUtil.OSSInit(getApplicationContext());
        // Six slots, keys 0 to 5, so retuenSubmit always has an entry for each one.
        submitPath.put(0,"");
        submitPath.put(1,"");
        submitPath.put(2,"");
        submitPath.put(3,"");
        submitPath.put(4,"");
        submitPath.put(5,"");

    }
    /**
     * 阿里云上传图片
     * */
    private void OSSUpload(String imagePath, byte[] bytes) {
        // imagePath is the object key, and imageUrl is the public address built from the same key.
        PutObjectRequest put = WeexOSSUtil.OSSRequest(imagePath,bytes);
        imageUrl="http://bucket.oss.example/"+imagePath;
        System.out.println(imageUrl);
        // Slot and URL are copied into finals so the asynchronous callback writes to the slot this
        // upload was started for, even if flag and imageUrl change for a later pick.
        final Integer slot = flag;
        final String slotUrl = imageUrl;
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                // Only success replaces the "-1" marker with the URL; on failure the slot keeps
                // "-1" and the errors are only logged.
                submitPath.put(slot,slotUrl);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {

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
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // Marks the slot as uploading before any processing, so retuenSubmit reports "-1"
                // until the upload succeeds.
                submitPath.put(flag,"-1");
                // 获取选择器返回的数据
                mSelectPath = data.getStringArrayListExtra("select_result");
                // Prefers the MediaStore content URI for the file and falls back to a file URI
                // when the image is not indexed.
                Uri uri=getImageContentUri(mWXSDKInstance.getContext(),mSelectPath.get(0));
                block.invoke((uri != null ? uri : Uri.fromFile(new File(mSelectPath.get(0)))).toString());
                // The EXIF rotation is applied before the watermark, so the text is drawn on the
                // upright image.
                int degrees = BitmapUtil.readPictureDegree(mSelectPath.get(0));
                Bitmap bitmap = BitmapUtil.Image2String(mSelectPath.get(0));
                Bitmap rotatedBitmap;
                if (degrees!=0){
                    rotatedBitmap = BitmapUtil.rotaingImageView(degrees,bitmap);
                }else{
                    rotatedBitmap = bitmap;
                }
                // The watermark text is positionName and staffName from initPic plus the current
                // time.
                Bitmap markedBitmap = BitmapUtil.addWaterMark(rotatedBitmap,positionName,staffName, TimeUtil.getTime("yyyy/MM/dd HH:mm"),this);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // JPEG at quality 100, encoded fully in memory; these bytes are what gets
                // uploaded.
                markedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                //压缩后的图片数据
                byte[] bytes = baos.toByteArray();
                String imagePath;
                String date = TimeUtil.getTime("yyyyMMdd");
                String m_type=type==0?"danger_report":type==1?"daily_check":"Investigation";
                /**
                 * 格式：enterprise/公司id/类型/日期/2/用户id/随机四位数.png
                 * */
                Integer randomNum = (int) ((Math.random() * 9 + 1) * 1000);
                // Math.random() is in [0,1), so (r*9+1)*1000 lies in [1000,10000) and the cast
                // gives 1000 to 9999; company 7, user 42, type 1 and r=0.5 give
                // enterprise/7/daily_check/<yyyyMMdd>/2/42/5500.png.
                imagePath = "enterprise/"+mUser.getCompanyId()+ "/"+ m_type+"/"+date+"/2/"+mUser.getUserId()+"/"+randomNum+".png";
                OSSUpload(imagePath,bytes);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Looks up the MediaStore row whose DATA column equals the path and returns the external
     * images content URI with that row's _ID appended, or null when no row matches.
     */
    public static Uri getImageContentUri(Context context, String imagePath) {
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { imagePath }, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            return null;
        }
    }

    /**
     * Returns the live slot map, so later uploads change what the caller holds.
     */
    public Map<Integer, String> retuenSubmit() {
        return submitPath;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // disposable is only set for the dailyInspection page.
        if (disposable != null) {
            disposable.dispose();
        }
        mWXSDKInstance.onActivityDestroy();
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // The rendered root goes into the R.id.linear container; onBackPressed treats an empty
        // container as meaning no page is shown.
        relativeLayout.addView(view);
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
    public void onBackPressed() {
        // Nothing has been rendered yet, so there is no page to handle back.
        if (relativeLayout.getChildCount() == 0) {
            finish();
        } else {
            Map<String, Object> params = new HashMap<>();
            // The page name, e.g. "submitInspection" for ".../views/submitInspection.js", is sent
            // as "back" so the script decides where to go; the activity only closes itself when
            // the name is empty.
            String s = this.url.substring(this.url.indexOf("views/")+6,this.url.indexOf(".js"));
            params.put("back",s);
            mWXSDKInstance.fireGlobalEventCallback("back",params);
            if (TextUtils.isEmpty(s)){
                finish();
            }

        }
    }
}
