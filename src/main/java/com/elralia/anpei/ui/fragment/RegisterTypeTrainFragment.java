/*
 * Final step of completing a profile. The user picks one of two training types, and the UserBean
 * built by the earlier steps is sent with it to a CompletePresenter. The presenter answers through
 * completeInfoSuccess or completeInfoFailed, and the dialog shown on submit is dismissed in either
 * one. On success, the returned values go into the application's shared UserInfo, a User built
 * from it is persisted, two fragments held by MyApplication are refreshed, and the activity
 * closes.
 */
package com.elralia.anpei.ui.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elralia.anpei.MyApplication;
import com.elralia.anpei.R;
import com.elralia.anpei.bean.User;
import com.elralia.anpei.bean.UserBean;
import com.elralia.anpei.bean.UserInfo;
import com.elralia.anpei.presenter.ICompletePresenter;
import com.elralia.anpei.presenter.impl.CompletePresenter;
import com.elralia.anpei.ui.myview.MyProgressDialog;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.view.ICompleteView;

public class RegisterTypeTrainFragment extends Fragment implements View.OnClickListener, ICompleteView {
    @BindView(R.id.tv_train_type_first)
    TextView tvTrainTypeFirst;
    @BindView(R.id.tv_train_type_second)
    TextView tvTrainTypeSecond;
    @BindView(R.id.back)
    ImageView backIV;
    @BindView(R.id.btn_next)
    Button nextBtn;

    private View mView;
    private Unbinder mBind;
    /**
     * -1 until a choice is made, then TRAIN_TYPE_FIRST (1) or TRAIN_TYPE_SECOND (2).
     */
    private int trainType = -1;

    private static final int TRAIN_TYPE_FIRST = 1;
    private static final int TRAIN_TYPE_SECOND = 2;
    private ICompletePresenter mCompletePresenter;
    private MyProgressDialog myProgressDialog;
    private UserUtil mUserUtil;
    /**
     * The shared application object, which holds the UserInfo and the two fragments updated after
     * success.
     */
    private MyApplication mApplication;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_register_type_train, container, false);
        init();
        return mView;
    }


    private void init() {
        mBind = ButterKnife.bind(this, mView);
        mUserUtil = new UserUtil(getActivity());
        myProgressDialog = MyProgressDialog.CreateDialog(getActivity());
        // The cast requires the app's Application class to be MyApplication. Otherwise init throws
        // a ClassCastException.
        mApplication = (MyApplication) getActivity().getApplication();
        mCompletePresenter = new CompletePresenter(this);

        tvTrainTypeFirst.setOnClickListener(this);
        tvTrainTypeSecond.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        backIV.setOnClickListener(this);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mBind.unbind();
    }

    @Override
    public void onClick(View v) {
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction();
        switch (v.getId()) {
            case R.id.back:
                fragmentManager.popBackStack();
                break;
            case R.id.btn_next:
                // This check runs before the arguments are read, so no request is sent without a
                // training type.
                if (trainType == -1) {
                    Toast.makeText(getActivity(), "请选择培训类型", Toast.LENGTH_SHORT).show();
                    break;
                }
                Bundle bundle = getArguments();
                UserBean userBean = bundle.getParcelable("userBean");
                // The type is stored on the bean and also passed directly as its own argument
                // below.
                userBean.setTrainType(trainType);
                //完善用户信息
                mCompletePresenter.completeUserInfo(userBean.getUserId(), userBean.getCompanyName(), userBean.getCompanyId(),
                        userBean.getIdCardUrl(), userBean.getUserName(), userBean.getIdCardNumber(), userBean.getUserHeaderUrl(), userBean.getUserType(),
                        trainType, userBean.getHealthCondition(), userBean.getPositionalTitles(), userBean.getJob(), userBean.getHealthCondition());//healthCondition, positionalTitles, job, healthCondition
                // Shown after the request is sent. Both presenter callbacks dismiss it.
                myProgressDialog.show();
                break;
            case R.id.tv_train_type_first:
                // The chosen view gets the crude border and the other gets the plain one,
                // mirroring the type step.
                trainType = TRAIN_TYPE_FIRST;
                tvTrainTypeFirst.setBackgroundResource(R.drawable.rectangular_border_crude);
                tvTrainTypeSecond.setBackgroundResource(R.drawable.rectangular_border);
                break;
            case R.id.tv_train_type_second:
                trainType = TRAIN_TYPE_SECOND;
                tvTrainTypeFirst.setBackgroundResource(R.drawable.rectangular_border);
                tvTrainTypeSecond.setBackgroundResource(R.drawable.rectangular_border_crude);
                break;

            default:
                break;
        }
    }


    @Override
    public void completeInfoSuccess(Integer userId, String companyName, Integer companyId, String idCardUrl, String userName, String idCardNumber, String userHeadImage, Integer userType, Integer trainType) {
        // The dialog is dismissed first, so it closes even if a later step here throws.
        myProgressDialog.dismiss();
        Toast.makeText(getActivity(), "信息完善成功", Toast.LENGTH_SHORT).show();

        // The application's existing UserInfo is changed in place with values from the callback
        // arguments, keeping fields such as id, phone and token.
        UserInfo userInfo = mApplication.getUserInfo();
        userInfo.setCompanyId(companyId);
        userInfo.setCompanyName(companyName);
        userInfo.setUserName(userName);
        userInfo.setUserHeadImage(userHeadImage);
        userInfo.setUserType(userType);
        userInfo.setTrainType(trainType);

        // The User is copied field by field from the updated userInfo. It therefore carries the
        // new company, name, head image and training type along with the fields that were kept.
        User user = new User();
        user.setUserId(userInfo.getUserId());
        user.setUserName(userInfo.getUserName());
        user.setUserPhone(userInfo.getUserPhone());
        user.setUserHeadImage(userInfo.getUserHeadImage());
        user.setIsType(userInfo.getIsType());
        user.setTrainType(userInfo.getTrainType());
        user.setCompanyId(userInfo.getCompanyId());
        user.setCompanyName(userInfo.getCompanyName());
        user.setUserSex(userInfo.getUserSex());
        user.setUserAge(userInfo.getUserAge());
        user.setUserToken(userInfo.getUserToken());

        //存储 userinfo
        mUserUtil.setUser(user);
        // Both stores are updated before the two fragments below are refreshed and the activity is
        // finished.
        mApplication.setUserInfo(userInfo);

        //更新个人中心界面
        mApplication.getUserFragment().loginChecked();
        // 个人中心 has no typed phone and password to log in again with: it shows the completed user.
        mApplication.getWxPersonalFragment().loginSuccess(userInfo);
        // Closes the hosting activity only after the stores and both fragments are updated.
        getActivity().finish();


    }

    @Override
    public void completeInfoFailed(String s) {
        // On failure the presenter's message is shown. The fragment stays open with its selection,
        // so the user can submit again.
        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
        myProgressDialog.dismiss();
    }
}
