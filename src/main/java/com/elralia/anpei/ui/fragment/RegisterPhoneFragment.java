/*
 * Runs the phone-number and SMS-code step shared by registration and password reset, with the mode
 * taken from the "type" argument. The code button validates the number, asks the presenter to send
 * an SMS with flag 0 for "register" or 1 for "forget", and starts a 60-second countdown that
 * disables the button. The next button sends the number and code for checking with the same flag.
 * The presenter answers through checkVerifyCodeBack, which on success hides this fragment and
 * pushes RegisterPwdFragment with the mode, phone and code. Any other type value makes both
 * buttons do nothing.
 */
package com.elralia.anpei.ui.fragment;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elralia.anpei.R;
import com.elralia.anpei.presenter.ISendSmsPresenter;
import com.elralia.anpei.presenter.impl.SendSmsPresenterImpl;
import com.elralia.anpei.utils.ToastUtil;
import com.elralia.anpei.view.ISendSmsView;

public class RegisterPhoneFragment extends Fragment implements View.OnClickListener, ISendSmsView {

  @BindView(R.id.back)
  ImageView backIV;
  @BindView(R.id.backName)
  TextView backNameTV;
  @BindView(R.id.phoneNum)
  EditText mPhoneNumET;
  @BindView(R.id.codeNum)
  EditText mCodeNumET;
  @BindView(R.id.codeBtn)
  Button mCodeBtn;
  @BindView(R.id.nextBtn)
  Button mNextBtn;


  private Unbinder mBind;
  private View mView;

  private ISendSmsPresenter mSendSmsPresenter;
  private Context mContext;

  private String verificationCode = "";

  // 注册是"register"  忘记密码是 "forget"
  private String type;

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    mView = inflater.inflate(R.layout.fragment_register_phone, container,
        false);

    init();

    return mView;

  }

  private void init() {
    mBind = ButterKnife.bind(this, mView);
    mContext = getActivity();
    mSendSmsPresenter = new SendSmsPresenterImpl(this);
    // 获取 传过来的field 判断类型
    type = getArguments().getString("type", "");
    if ("forget".equals(type)) {
      backNameTV.setText("忘记密码");
    }
    mNextBtn.setOnClickListener(this);
    backIV.setOnClickListener(this);
    mCodeBtn.setOnClickListener(this);
  }

  /**
   * The whole string must match: 11 digits, first digit 1, second digit 3, 5, 7 or 8.
   * "13812345678" passes; "12812345678" and a 10-digit number fail.
   */
  public boolean isMobileNum(String phoneNumber) {
    if (TextUtils.isEmpty(phoneNumber)) {
      return false;
    } else {
      return phoneNumber.matches("[1][3578]\\d{9}");
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back:
        getActivity().finish();
        break;
      case R.id.codeBtn:
        String phone = mPhoneNumET.getText().toString();
        if ("register".equals(type)) {
          if (isMobileNum(phone)) {// 只有为手机号才发验证码，否则提示
            mSendSmsPresenter.sendSms(phone, 0);
            // The countdown starts as soon as the request is made, whatever the send result turns
            // out to be.
            countTimer.start();
          } else {
            ToastUtil.showToast(mContext, "请输入正确的手机号码");
          }
        } else if ("forget".equals(type)) {
          if (isMobileNum(phone)) {// 只有为手机号才发验证码，否则提示
            mSendSmsPresenter.sendSms(phone, 1);
            countTimer.start();
          } else {
            ToastUtil.showToast(mContext, "请输入正确的手机号码");
          }
        }
        break;
      case R.id.nextBtn:
        if ("register".equals(type)) {
          String phon = mPhoneNumET.getText().toString();
          String code = mCodeNumET.getText().toString();
          // Only checks that a code was entered; the phone number is passed unvalidated.
          if (code.length() > 0) {
            mSendSmsPresenter.checkVerifyCode(phon, code, 0);
          } else {
            Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
          }
        } else if ("forget".equals(type)) {
          String phon = mPhoneNumET.getText().toString();
          String code = mCodeNumET.getText().toString();
          if (code.length() > 0) {
            mSendSmsPresenter.checkVerifyCode(phon, code, 1);
          } else {
            Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
          }
        }
        break;
      default:
        break;
    }

  }

  // 获取验证码倒计时
  private CountDownTimer countTimer = new CountDownTimer(60 * 1000, 1000) {
    // 60秒，每秒提示一次，总共提醒（秒）次
    @Override
    public void onTick(long millisUntilFinished) {
      // 显示获取验证码剩余时间
      if (getActivity() != null) {
        // Integer division rounds down, e.g. 59400 ms shows 59; the getActivity check skips UI
        // updates once the fragment is detached.
        mCodeBtn.setText(millisUntilFinished / 1000 + "秒后重发");
        mCodeBtn.setEnabled(false);

        mCodeBtn.setBackgroundResource(R.color.gray_bg);
      }
    }

    @Override
    public void onFinish() {
      // 时间结束后逻辑处理
      if (getActivity() != null) {
        // Re-enables the button and restores its normal color and label so a new code can be
        // requested.
        mCodeBtn.setEnabled(true);

        mCodeBtn.setBackgroundResource(R.color.green);
        mCodeBtn.setText("获取验证码");
      }
    }
  };

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancelled before unbinding so no later tick or finish touches the released button.
    countTimer.cancel();
    mBind.unbind();
  }

  @Override
  public void setSendSmsBack(Integer code, String content) {
    // 0 means the SMS was sent; any other value shows the presenter's message.
    if (code == 0) {
      Toast.makeText(mContext, "验证码发送成功", Toast.LENGTH_SHORT).show();
    } else {
      Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void checkVerifyCodeBack(int code, String content, String phon, String codeS, int typeCode) {
    // typeCode echoes the flag passed to checkVerifyCode, 0 for register and anything else for
    // password reset.
    if (code == 0) {
      if (typeCode == 0){//注册
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Bundle b = new Bundle();
        b.putString("type", "register");
        b.putString("userPhone", phon);
        // The verified code goes along with the phone so the password screen can send both again.
        b.putString("code", codeS);
        RegisterPwdFragment pwdFragment = new RegisterPwdFragment();
        pwdFragment.setArguments(b);
        transaction.hide(this);
        // Adds into registerLayout and keeps this fragment on the back stack, so Back returns to
        // the phone step.
        transaction.add(R.id.registerLayout, pwdFragment);
        transaction.addToBackStack(null);
        transaction.commit();
      }else {//忘记密码
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Bundle b = new Bundle();
        b.putString("type", "forget");
        b.putString("userPhone", phon);
        b.putString("code", codeS);
        RegisterPwdFragment pwdFragment = new RegisterPwdFragment();
        pwdFragment.setArguments(b);
        transaction.hide(this);
        transaction.add(R.id.registerLayout, pwdFragment);
        transaction.addToBackStack(null);
        transaction.commit();
      }



    } else {
      Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
    }

  }
}
