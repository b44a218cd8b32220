/*
 * Collects and confirms a password for the last step of either sign-up or password reset, chosen
 * by the "type" argument. It sends that password, with the phone and verification code from the
 * arguments, to a password-registration presenter. onCreateView inflates the layout, and init
 * binds views, builds the dialog and presenter and wires the clicks. The presenter answers through
 * the view callbacks, which show a toast and, on success, close the hosting activity.
 */
package com.elralia.anpei.ui.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elralia.anpei.R;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.User;
import com.elralia.anpei.presenter.IPwdRegPresenter;
import com.elralia.anpei.presenter.impl.PwdRegPresenterImpl;
import com.elralia.anpei.ui.activity.RegisterActivity;
import com.elralia.anpei.ui.myview.MyProgressDialog;
import com.elralia.anpei.utils.ToastUtil;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.view.IPwdRegView;

public class RegisterPwdFragment extends Fragment implements View.OnClickListener, IPwdRegView {
    @BindView(R.id.back)
    ImageView backIV;
    @BindView(R.id.nextBtn)
    Button mNextBtn;
    @BindView(R.id.userPwd)
    EditText mUserPwd;
    @BindView(R.id.confirmPwd)
    EditText mConfirmPwd;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.ll_invite_code)
    LinearLayout llInviteCode;

    /**
     * The hosting activity, cached in init and used as the context for every toast and for the
     * dialog.
     */
    private Context mContext;
    private Unbinder mBind;
    private View mView;
    private IPwdRegPresenter mPwdRegPresenter;
    /**
     * onClick acts only on "forget" or "register". Any other value sends no request.
     */
    private String type;
    /**
     * The arguments set by the previous step, read for "type", "userPhone" and "code". The
     * fragment must therefore get setArguments before it is shown.
     */
    private Bundle mBundle;
    private MyProgressDialog myProgressDialog;
    private UserUtil mUserUtil;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_register_pwd, container, false);
        init();
        return mView;
    }

    private void init() {
        mBind = ButterKnife.bind(this, mView);
        mContext = getActivity();
        mUserUtil = new UserUtil(mContext);
        myProgressDialog = MyProgressDialog.CreateDialog(mContext);
        mPwdRegPresenter = new PwdRegPresenterImpl(this);
        mBundle = getArguments();
        type = mBundle.getString("type");
        // equals is called on the value itself, so arguments without "type" fail here. Only the
        // "forget" mode hides the invite-code row, and only the register request sends an invite
        // code.
        if (type.equals("forget")) {

            llInviteCode.setVisibility(View.GONE);
        }

        mNextBtn.setOnClickListener(this);
        backIV.setOnClickListener(this);
    }

    //设置用户注册状态
    @Override
    public void setIsRegState(HttpResult httpResult) {
        String ajaxInfo = httpResult.getAjaxInfo();
        // Only the exact strings "Success" and "Failure" produce a toast. Any other ajaxInfo does
        // nothing and leaves the screen open.
        if ("Success".equals(ajaxInfo)) {
            ToastUtil.showToast(mContext, "注册成功");
            // The stored user takes its phone and password from RegisterActivity.mCompany, not
            // from this fragment's fields, with user id set to -1.
            User user = new User();
            user.setUserPhone(RegisterActivity.mCompany.getUserPhone());
            user.setUserPass(RegisterActivity.mCompany.getUserPass());
            user.setUserId(-1);
            mUserUtil.setUser(user);
            getActivity().finish();
        } else if ("Failure".equals(ajaxInfo)) {
            ToastUtil.showToast(mContext, "注册失败");
        }
    }

    //设置忘记密码结果
    @Override
    public void setForgetBack(HttpResult httpResult) {
        String ajaxInfo = httpResult.getAjaxInfo();
        if ("Success".equals(ajaxInfo)) {
            ToastUtil.showToast(mContext, "重置密码成功");
            getActivity().finish();
        } else if ("Failure".equals(ajaxInfo)) {
            ToastUtil.showToast(mContext, "重置密码失败");
        }
    }


    @Override
    public void showProgress() {
        myProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        myProgressDialog.dismiss();
    }

    @Override
    public void error() {
        // The dialog is hidden first, so a failed request does not leave the spinner on screen.
        hideProgress();
        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void userRegister(int code, String message) {
        // Code 0 counts as success. Any other code shows the message that was passed in. Both
        // branches hide the dialog.
        if (code == 0) {
            Toast.makeText(mContext, "注册成功", Toast.LENGTH_SHORT).show();
            hideProgress();
            getActivity().finish();
        } else {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            hideProgress();
        }
    }

    @Override
    public void forgetPwdSuccess(String string) {
        Toast.makeText(mContext, string, Toast.LENGTH_SHORT).show();
        // The activity closes only when the text equals that exact string. Any other message is
        // shown, but the screen stays open.
        if (string.equals("修改成功")) {
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View view) {
        FragmentManager fragmentManager = getFragmentManager();
        switch (view.getId()) {
            case R.id.nextBtn:
                String userPwd = mUserPwd.getText().toString();
                String userPwd2 = mConfirmPwd.getText().toString();
                // The empty check runs before the comparison. Two empty fields would otherwise
                // count as matching and be sent.
                if ("".equals(userPwd) || "".equals(userPwd2)) {
                    ToastUtil.showToast(mContext, "请输入密码");
                    break;
                }
                if (!userPwd.equals(userPwd2)) {
                    ToastUtil.showToast(mContext, "密码不一致");
                } else {
                    String userPhone = mBundle.getString("userPhone");
                    String code = mBundle.getString("code");
                    // The invite code is trimmed, and only the register branch passes it on.
                    String inviteCode = etInviteCode.getText().toString().trim();
                    if ("forget".equals(type)) {
                        // Only the register branch below shows the progress dialog. The
                        // userRegister and error callbacks hide it.
                        mPwdRegPresenter.forgetPwd(userPhone, userPwd, code);
                    } else if ("register".equals(type)) {
                        mPwdRegPresenter.userRegister(userPhone, userPwd, code, inviteCode);
                        showProgress();
                    }
                }
                break;
            case R.id.back:
                // Returns to the previous step, which relies on this fragment having been added to
                // the back stack.
                fragmentManager.popBackStack();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view fields bound in init. The binding throws if it is released twice.
        mBind.unbind();
    }
}
