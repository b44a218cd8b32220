/*
 * Loads the stored User, shows its name and circular head photo, and offers three actions: pick a
 * photo, save the name, or open the password screen. Both photo and name changes go through
 * updateUserInfo, which records the values being sent so that setModifyNameBack can apply them
 * once the server answers. A photo goes through the system picker, onActivityResult, an
 * asynchronous OSS upload and a hop back to the UI thread before its update is sent.
 */
package com.elralia.anpei.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.squareup.picasso.Picasso;
import com.elralia.anpei.MyApplication;
import com.elralia.anpei.R;
import com.elralia.anpei.api.RetrofitManager;
import com.elralia.anpei.base.BaseActivity;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.User;
import com.elralia.anpei.bean.UserInfo;
import com.elralia.anpei.presenter.IModifyInfoPresenter;
import com.elralia.anpei.presenter.impl.ModifyInfoPresenterImpl;
import com.elralia.anpei.utils.BitmapCompress;
import com.elralia.anpei.utils.CircleTransform;
import com.elralia.anpei.utils.OSSUtil;
import com.elralia.anpei.utils.ToastUtil;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.view.IModifyInfoView;

import java.io.IOException;

/**
 * 个人信息: changes the stored user's name and head photo. A chosen photo is uploaded to OSS and
 * its address sent at once; the name is sent on save. After a "Success" reply the new values are
 * written back to UserUtil and to MyApplication's UserInfo, where the personal pages read them.
 */
public class ModifyInfoActivity extends BaseActivity implements IModifyInfoView {

    /**
     * Request code for the picker; onActivityResult ignores any other code.
     */
    private static final int CHOOSE_PICTURE = 0;

    private ImageView mPhotoIV;
    private EditText mNameET;

    private IModifyInfoPresenter mModifyInfoPresenter;
    private UserUtil mUserUtil;
    private User mUser;
    private MyApplication mApplication;

    // The values of the request in flight, kept until its reply.
    private String mUserName;
    private String mHeadImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_info);
        mApplication = (MyApplication) getApplication();
        mUserUtil = new UserUtil(this);
        // mUser is the object updated and written back after a successful reply; its id, sex and
        // token are resent unchanged with every update.
        mUser = mUserUtil.getUser();
        mModifyInfoPresenter = new ModifyInfoPresenterImpl(this);

        mPhotoIV = (ImageView) findViewById(R.id.infoPhoto);
        mNameET = (EditText) findViewById(R.id.infoName);
        mNameET.setText(mUser.getUserName());
        showPhoto(mUser.getUserHeadImage());

        findViewById(R.id.back).setOnClickListener(v -> finish());
        mPhotoIV.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, CHOOSE_PICTURE);
        });
        findViewById(R.id.saveBtn).setOnClickListener(v -> {
            // Surrounding spaces are trimmed, so an input of only spaces counts as empty and is
            // refused.
            String userName = mNameET.getText().toString().trim();
            if (TextUtils.isEmpty(userName)) {
                ToastUtil.showToast(this, "请输入姓名");
            } else {
                updateUserInfo(userName, mUser.getUserHeadImage());
            }
        });
        findViewById(R.id.modifyPwd).setOnClickListener(v -> startActivity(new Intent(this, ModifyPwdActivity.class)));
    }

    /**
     * A null or empty address shows the default picture. Otherwise Picasso shows the default while
     * loading and on error, and every picture is cropped to a circle.
     */
    private void showPhoto(String headImage) {
        if (TextUtils.isEmpty(headImage)) {
            Picasso.with(this).load(R.mipmap.default_touxiang).transform(new CircleTransform()).into(mPhotoIV);
        } else {
            Picasso.with(this).load(headImage).error(R.mipmap.default_touxiang).placeholder(R.mipmap.default_touxiang).transform(new CircleTransform()).into(mPhotoIV);
        }
    }

    /**
     * Records the values being sent so the reply handler applies exactly those; the other user
     * fields come from mUser.
     */
    private void updateUserInfo(String userName, String headImage) {
        mUserName = userName;
        mHeadImage = headImage;
        mModifyInfoPresenter.updateUserInfo(mUser.getUserId(), userName, mUser.getUserSex(), headImage, mUser.getUserToken(), "ads");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes return without touching anything.
        if (requestCode != CHOOSE_PICTURE || resultCode != RESULT_OK) {
            return;
        }
        try {
            Bitmap bitmap = BitmapCompress.getBitmapFormUri(this, data.getData());
            // The timestamp keeps each upload's key distinct, e.g. user 7 at time 1500000000000
            // gives image/7/1500000000000/head.png.
            String path = "image/" + mUser.getUserId() + "/" + System.currentTimeMillis() + "/head.png";
            PutObjectRequest put = OSSUtil.OSSRequest(path, BitmapCompress.getBitmapByte(bitmap));
            mApplication.getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The update and its later view calls are posted to the UI thread. The name
                    // sent is the stored one, not any unsaved text in the name field.
                    runOnUiThread(() -> updateUserInfo(mUser.getUserName(), RetrofitManager.url("http://cdn.example/" + path)));
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // A failed upload leaves the stored photo and the server data unchanged and
                    // only shows a toast.
                    runOnUiThread(() -> ToastUtil.showToast(ModifyInfoActivity.this, "头像上传失败"));
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showToast(this, "图片获取失败");
        }
    }

    @Override
    public void setModifyNameBack(HttpResult httpResult) {
        // Only an ajaxInfo of exactly "Success" counts; anything else, including null, shows the
        // failure toast and keeps the old values.
        if ("Success".equals(httpResult.getAjaxInfo())) {
            mUser.setUserName(mUserName);
            mUser.setUserHeadImage(mHeadImage);
            // Writes the updated User back through UserUtil so that later getUser calls see the
            // new name and photo.
            mUserUtil.setUser(mUser);
            UserInfo userInfo = mApplication.getUserInfo();
            // The in-memory UserInfo may be null; in that case only the stored User is updated.
            if (userInfo != null) {
                userInfo.setUserName(mUserName);
                userInfo.setUserHeadImage(mHeadImage);
            }
            showPhoto(mHeadImage);
            ToastUtil.showToast(this, "修改成功");
        } else {
            ToastUtil.showToast(this, "修改失败");
        }
    }
}
