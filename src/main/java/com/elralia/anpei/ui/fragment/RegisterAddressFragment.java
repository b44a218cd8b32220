/*
 * Runs a company-registration form. A licence photo is picked from the gallery or the camera, then
 * compressed and shown. It is uploaded under a per-user timestamped path and sent as base64 JSON
 * to the presenter for text recognition, whose answer fills the name and registration-number
 * fields. The public setters store an id for each address and category choice, or reset it to -1
 * when given a null name; -1 means unchosen throughout. check() validates the form in a fixed
 * order and hands every value, including the stored image URL, to the presenter, whose four
 * callbacks end the flow.
 */
package com.elralia.anpei.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.elralia.anpei.MyApplication;
import com.elralia.anpei.R;
import com.elralia.anpei.presenter.ICompanyRegisterPresenter;
import com.elralia.anpei.presenter.impl.CompanyRegisterPresenterImpl;
import com.elralia.anpei.ui.activity.ChooseAddressActivity;
import com.elralia.anpei.ui.activity.ChooseCourseActivity;
import com.elralia.anpei.ui.activity.CompleteInformationActivity;
import com.elralia.anpei.ui.myview.MyProgressDialog;
import com.elralia.anpei.utils.Base64Util;
import com.elralia.anpei.utils.BitmapCompress;
import com.elralia.anpei.utils.OSSUtil;
import com.elralia.anpei.view.ICompanyRegisterView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class RegisterAddressFragment extends Fragment implements ICompanyRegisterView, View.OnClickListener {

    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera capture.
     */
    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    /**
     * Static, so it outlives this instance; it is set just before the capture intent starts and
     * read back when the TAKE_PICTURE result arrives.
     */
    protected static Uri tempUri;
    @BindView(R.id.send_yyzhizhao)
    TextView mSendYYzhizhaotv;
    @BindView(R.id.yyZhidaoImg)
    ImageView yyZhizhaoImg;
    @BindView(R.id.et_company_name)
    EditText mCompanyName;
    @BindView(R.id.edit_reg_num)
    EditText mRegNum;
    @BindView(R.id.tv_choose_city)
    TextView tvChooseCity;
    @BindView(R.id.tv_choose_county)
    TextView tvChooseCounty;
    @BindView(R.id.tv_choose_street)
    TextView tvChooseStreet;
    @BindView(R.id.tv_domian)
    TextView tvDomain;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_company_size)
    TextView tvCompanySize;
    @BindView(R.id.nextBtn)
    Button nextBtn;
    @BindView(R.id.et_addr)
    EditText etAddr;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.back)
    ImageView backBtn;
    private MyProgressDialog myProgressDialog;
    private View mView;

    /**
     * check() rejects -1 for every id here except provinceId, which is sent to registration as it
     * stands, -1 included.
     */
    private int provinceId = -1;
    private int cityId = -1;
    private int countyId = -1;
    private int streetId = -1;
    private int domainId = -1;
    private int sortId = -1;
    private int companySizeId = -1;
    /**
     * Both intents are reused across launches, so extras put by earlier launches stay on them:
     * after a county launch adds "cityid", a later street launch still carries it.
     */
    private Intent mIntent;
    private Intent mIntent_course;
    private Dialog setHeadDialog;
    private View mDialogView;

    /*接收BundleArgument*/
    private Integer registerType;
    private Unbinder mBind;
    private ICompanyRegisterPresenter mICompanyRegisterPresenter;
    private MyApplication mApplication;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_register_address, container, false);

        // 1 means back and a successful registration finish the host activity; any other value,
        // including the default 0 when the key is absent, pops the back stack instead.
        // getArguments() must not be null here.
        registerType = getArguments().getInt("registerType", 0);
        Log.i("dev", "onCreateView: " + registerType);


        // Must run before any bound view is touched; the returned Unbinder is released in
        // onDestroyView.
        mBind = ButterKnife.bind(this, mView);
        mApplication = (MyApplication) getActivity().getApplication();
        mApplication.setRegisterFragment(this);
        mICompanyRegisterPresenter = new CompanyRegisterPresenterImpl(this);

        // Shown by setImageToView and dismissed by the recognition callbacks; it is nulled in
        // onDestroyView, and the presenter callbacks use that null to tell a destroyed view.
        myProgressDialog = MyProgressDialog.CreateDialog(getActivity(), "正在识别中....");

        // Lets long recognised names and numbers wrap inside the centred fields instead of
        // scrolling sideways.
        mCompanyName.setGravity(Gravity.CENTER);
        mCompanyName.setSingleLine(false);
        mCompanyName.setHorizontallyScrolling(false);
        mRegNum.setGravity(Gravity.CENTER);
        mRegNum.setSingleLine(false);
        mRegNum.setHorizontallyScrolling(false);

        tvChooseCity.setOnClickListener(this);
        tvChooseCounty.setOnClickListener(this);
        tvChooseStreet.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        tvDomain.setOnClickListener(this);
        tvSort.setOnClickListener(this);
        tvCompanySize.setOnClickListener(this);
        nextBtn.setOnClickListener(this);


        mIntent = new Intent(getActivity(), ChooseAddressActivity.class);
        mIntent_course = new Intent(getActivity(), ChooseCourseActivity.class);

        // Both the prompt text and the image open the picker, so a chosen image can be replaced by
        // tapping it.
        mSendYYzhizhaotv.setOnClickListener(view -> showDialog());
        yyZhizhaoImg.setOnClickListener(view -> showDialog());
        return mView;
    }

    /**
     * Each call builds a new dialog and overwrites setHeadDialog and mDialogView; bindDialogEvent
     * reads mDialogView, so it must run after the inflation below.
     */
    public void showDialog() {
        //弹出底部图片选择dialog
        setHeadDialog = new Dialog(getActivity(), R.style.dialog);
        setHeadDialog.show();
        mDialogView = View.inflate(getActivity().getApplicationContext(), R.layout.layout_dialog_botton_img, null);
        setHeadDialog.setContentView(mDialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setHeadDialog.getWindow().setContentView(mDialogView);
        WindowManager.LayoutParams params = setHeadDialog.getWindow().getAttributes();
        params.x = 0;
        // 放在屏幕底部
        params.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        setHeadDialog.onWindowAttributesChanged(params);
        //设置事件
        bindDialogEvent();
    }

    /**
     * Both options dismiss the sheet before launching anything, so it is not left over the
     * returning screen.
     */
    private void bindDialogEvent() {
        TextView tv_choosepic = (TextView) mDialogView.findViewById(R.id.tv_userinfo_choosepic);
        TextView tv_takepic = (TextView) mDialogView.findViewById(R.id.tv_userinfo_takepic);
        //从相册选取
        tv_choosepic.setOnClickListener(v -> {
            setHeadDialog.dismiss();
            //启动相册
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, CHOOSE_PICTURE);
        });
        //拍照
        tv_takepic.setOnClickListener(v -> {
            setHeadDialog.dismiss();
            // Reuses the activity's shared RxPermissions when one exists, otherwise makes one
            // bound to the current activity.
            RxPermissions rxPermissions = CompleteInformationActivity.getRxPermissions() == null
                    ? new RxPermissions(getActivity()) : CompleteInformationActivity.getRxPermissions();
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            // RxPermissions emits a single true only when all three permissions
                            // are granted; one refusal takes the toast branch.
                            if (granted) {
                                //权限获取成功,启动系统相机
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                //uri临时文件保存地址
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    tempUri = FileProvider.getUriForFile(getActivity(), "com.elralia.anpei.fileProvider", new File(Environment
                                            .getExternalStorageDirectory(), "image.jpg"));
                                } else {
                                    tempUri = Uri.fromFile(new File(Environment
                                            .getExternalStorageDirectory(), "image.jpg"));
                                }
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                                startActivityForResult(intent, TAKE_PICTURE);
                            } else {
                                Toast.makeText(mApplication, "未获得拍照权限,请打开拍照权限", Toast.LENGTH_SHORT).show();
                            }
                        });
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored and leave the form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PICTURE:
                    // The gallery returns the picked content Uri in data; the camera branch below
                    // relies on tempUri instead.
                    Uri mUri = data.getData();
                    setImageToView(mUri);
                    break;
                case TAKE_PICTURE:
                    setImageToView(tempUri);
                    break;
            }
        }
    }

   /*设置图片*/

    protected void setImageToView(Uri uri) {
        // The dialog stays up on success until a recognition callback dismisses it; only the
        // IOException branch dismisses it here.
        myProgressDialog.show();
        try {
            //利用BitmapCompress进行图片压缩
            Bitmap bitmap = BitmapCompress.getBitmapFormUri(getActivity(), uri);

            //上传OSS服务器后获得imageUrl
            OSSUpload("image/" + mApplication.getUserInfo().getUserId() + "/" + System.currentTimeMillis() + "/company.png", BitmapCompress.getBitmapByte(bitmap));
            //设置图片
            yyZhizhaoImg.setImageBitmap(bitmap);
            yyZhizhaoImg.setVisibility(View.VISIBLE);
            mSendYYzhizhaotv.setVisibility(View.GONE);

            //把图片转换base64格式
            String imgbase64str = Base64Util.bitmaptoString(bitmap);
            //构造文字识别请求体
            String imgStr = "{" +
                    "\"inputs\":[{\"image\":{\"dataType\":" + 50 + "," +
                    "\"dataValue\":\"" + imgbase64str + "\"}}]}";
            //请求OCR识别
            mICompanyRegisterPresenter.getYYZHIZhao(imgStr);

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "图片获取失败", Toast.LENGTH_SHORT).show();
            myProgressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBind.unbind();
        // Cancel before nulling; the null then stops late presenter callbacks from touching views
        // that unbind has cleared.
        myProgressDialog.cancel();
        myProgressDialog = null;
    }

    String imageUrl;

    /**
     * Builds the put request through OSSUtil and sends it on the application's shared storage
     * client; success only logs.
     */
    private void OSSUpload(String path, byte[] bytes) {
        PutObjectRequest put = OSSUtil.OSSRequest(path, bytes);
        // imageUrl is assigned when the upload starts, not in onSuccess, and onFailure takes it
        // back. check() sends whatever is stored here, or null if no image was ever chosen or
        // stored.
        imageUrl = "http://cdn.example/" + path;
        System.out.println(imageUrl);
        mApplication.getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                System.out.println("图片上传成功");
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (("http://cdn.example/" + path).equals(imageUrl)) imageUrl = null;
                // Either exception may be null, and both are checked on their own.
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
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
    public void onClick(View v) {
        // The county, street and sort choosers fall back to their prerequisite chooser when that
        // choice is still -1.
        switch (v.getId()) {
            case R.id.tv_choose_city:
                startCityChoose();
                break;
            case R.id.tv_choose_county:
                startCountyChoose();
                break;
            case R.id.tv_choose_street:
                startStreetChoose();
                break;
            case R.id.back:
                if (registerType == 1) {
                    getActivity().finish();
                } else {
                    getFragmentManager().popBackStack();
                }
                break;
            case R.id.tv_domian:
                startDomainChoose();
                break;
            case R.id.tv_sort:
                startSortChoose();
                break;
            case R.id.tv_company_size:
                startCompanySizeChoose();
                break;
            case R.id.nextBtn:
                check();
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast. Text fields are
     * only checked for emptiness, so whitespace passes. The image is not required, so imageUrl may
     * be null.
     */
    private void check() {
        if (mRegNum.getText().toString().equals("") || mRegNum.getText().toString() == null) {
            Toast.makeText(getActivity(), "请完善营业执照编号", Toast.LENGTH_SHORT).show();
        } else if (mCompanyName.getText().toString().equals("") || mCompanyName.getText().toString() == null) {
            Toast.makeText(getActivity(), "请完善公司名称", Toast.LENGTH_SHORT).show();
        } else if (etPhone.getText().toString().equals("") || etPhone.getText().toString() == null) {
            Toast.makeText(getActivity(), "请完善联系方式", Toast.LENGTH_SHORT).show();
        } else if (cityId == -1) {
            Toast.makeText(getActivity(), "请选择城市", Toast.LENGTH_SHORT).show();
        } else if (countyId == -1) {
            Toast.makeText(getActivity(), "请选择区域", Toast.LENGTH_SHORT).show();
        } else if (streetId == -1) {
            Toast.makeText(getActivity(), "请选择街道", Toast.LENGTH_SHORT).show();
        } else if (etAddr.getText().toString().equals("") || etAddr.getText().toString() == null) {
            Toast.makeText(getActivity(), "请完善详细地址", Toast.LENGTH_SHORT).show();
        } else if (domainId == -1) {
            Toast.makeText(getActivity(), "请选择领域", Toast.LENGTH_SHORT).show();
        } else if (sortId == -1) {
            Toast.makeText(getActivity(), "请选择行业", Toast.LENGTH_SHORT).show();
        } else if (companySizeId == -1) {
            Toast.makeText(getActivity(), "请选择企业规模", Toast.LENGTH_SHORT).show();
        } else {
            mICompanyRegisterPresenter.registerCompany(
                    imageUrl,
                    mRegNum.getText().toString(),
                    mCompanyName.getText().toString(),
                    etPhone.getText().toString(),
                    provinceId,
                    cityId,
                    countyId,
                    streetId,
                    etAddr.getText().toString(),
                    domainId,
                    sortId,
                    companySizeId
            );
        }
    }

    /**
     * With nothing chosen, tapping street sees countyId -1, calls startCountyChoose, sees cityId
     * -1 and opens the city chooser with type 1.
     */
    private void startStreetChoose() {
        if (countyId != -1) {
            mIntent.putExtra("type", 4);
            mIntent.putExtra("countyid", countyId);
            startActivity(mIntent);
        } else {
            startCountyChoose();
        }
    }


    /**
     * The course chooser gets type 1, 2 or 3 from these methods; only type 2 adds domainId, so a
     * sort is picked within the chosen domain.
     */
    private void startDomainChoose() {
        mIntent_course.putExtra("type", 1);
        startActivity(mIntent_course);
    }

    private void startSortChoose() {
        if (domainId != -1) {
            mIntent_course.putExtra("type", 2);
            mIntent_course.putExtra("domainId", domainId);
            startActivity(mIntent_course);
        } else {
            startDomainChoose();
        }

    }

    private void startCompanySizeChoose() {
        mIntent_course.putExtra("type", 3);
        startActivity(mIntent_course);
    }

    /**
     * Address chooser types used by this fragment are 1, 3 and 4, and each narrower level passes
     * the parent id.
     */
    private void startCountyChoose() {
        if (cityId != -1) {
            mIntent.putExtra("type", 3);
            mIntent.putExtra("cityid", cityId);
            startActivity(mIntent);
        } else {
            startCityChoose();
        }
    }

    private void startCityChoose() {
        mIntent.putExtra("type", 1);
        startActivity(mIntent);
    }

    /**
     * A null name resets the id to -1 and the label to the prompt text, ignoring the id passed:
     * setCity(null, 7) leaves cityId at -1.
     */
    public void setCity(String cityName, int cityId) {
        if (cityName != null) {
            this.cityId = cityId;
            tvChooseCity.setText(cityName);
        } else {
            this.cityId = -1;
            tvChooseCity.setText("请选择");
        }
    }

    /**
     * Stored without a check and never shown on screen.
     */
    public void setProvince(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setCounty(String countyName, int countyId) {
        if (countyName != null) {
            this.countyId = countyId;
            tvChooseCounty.setText(countyName);
        } else {
            this.countyId = -1;
            tvChooseCounty.setText("请选择");
        }
    }

    public void setStreet(String streetName, int streetId) {
        if (streetName != null) {
            this.streetId = streetId;
            tvChooseStreet.setText(streetName);
        } else {
            this.streetId = -1;
            tvChooseStreet.setText("请选择");
        }
    }

    public void setDomain(String domainName, int domainId) {
        if (domainName != null) {
            this.domainId = domainId;
            tvDomain.setText(domainName);
        } else {
            this.domainId = -1;
            tvDomain.setText("请选择");
        }
    }

    public void setSort(String sortName, int sortId) {
        if (sortName != null) {
            this.sortId = sortId;
            tvSort.setText(sortName);
        } else {
            this.sortId = -1;
            tvSort.setText("请选择");
        }
    }

    public void setCompanySize(String companySizeName, int companySizeId) {
        if (companySizeName != null) {
            this.companySizeId = companySizeId;
            tvCompanySize.setText(companySizeName);
        } else {
            this.companySizeId = -1;
            tvCompanySize.setText("请选择");
        }
    }

    /**
     * Overwrites anything the user already typed in both fields.
     */
    @Override
    public void loadYYZhiZhaoSuccessful(String regNum, String companyName) {
        // The user may have left before the answer; onDestroyView has cleared the views. The same
        // holds for the three answers below.
        if (myProgressDialog == null) return;
        mCompanyName.setText(companyName);
        mRegNum.setText(regNum);
        String sMessage = "营业执照识别成功，如有识别错误，请自行修改";
        showPhotoDialog(sMessage);
        myProgressDialog.dismiss();
    }

    /**
     * The only button just closes the dialog.
     */
    private void showPhotoDialog(String sMessage) {
        new AlertDialog.Builder(getActivity()).setTitle("安宝").setMessage(sMessage)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    @Override
    public void loadYYZhiZhaoFailed() {
        if (myProgressDialog == null) return;
        myProgressDialog.dismiss();
        String sMessage = "营业执照识别失败,请重新上传高清晰度图片或自行填写";
        showPhotoDialog(sMessage);
    }

    @Override
    public void loadCompanyRegisterSuccessful(Integer companyId) {
        if (myProgressDialog == null) return;
        // finish() does not destroy at once, so the name field is still bound when it is read for
        // the map handed to the application's company block.
        if (registerType == 1) {
            Toast.makeText(getActivity(), "公司注册成功", Toast.LENGTH_SHORT).show();
            getActivity().finish();
            Map<String, Object> jsonMap = new HashMap<>();
            jsonMap.put("companyId", companyId);
            jsonMap.put("companyName", mCompanyName.getText().toString());
            MyApplication.getInstance().getCompanyBlock().invoke(jsonMap);

        } else {
            Toast.makeText(getActivity(), "公司注册成功", Toast.LENGTH_SHORT).show();
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Shows the presenter's error text as given; the progress dialog is left as it is.
     */
    @Override
    public void loadCompanyRegisterFailed(String errorStr) {
        if (myProgressDialog == null) return;
        Toast.makeText(getActivity(), errorStr, Toast.LENGTH_SHORT).show();
    }

}
