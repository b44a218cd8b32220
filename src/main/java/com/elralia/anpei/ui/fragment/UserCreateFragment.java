/*
 * Collects a phone number and a user name from two text fields. On a button click it asks the
 * presenter to create a user from them, adding the company id and token of the user read from
 * UserUtil. Views are bound in init, which onCreateView calls, and released in onDestroy. The
 * presenter reports back through setAfterCreate, which only shows a toast.
 */
package com.elralia.anpei.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elralia.anpei.R;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.User;
import com.elralia.anpei.presenter.ICreateUserPresenter;
import com.elralia.anpei.presenter.impl.CreateUserPresenterImpl;
import com.elralia.anpei.utils.ToastUtil;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.view.ICreateUserView;

public class UserCreateFragment extends Fragment implements View.OnClickListener,ICreateUserView {

    private View mView;
    private Context mContext;
    private Unbinder mBind;

    @BindView(R.id.userName)
    EditText mUserNameET;
    @BindView(R.id.userPhone)
    EditText mUserPhoneET;
    @BindView(R.id.createBtn)
    Button mCreateBtn;

    private ICreateUserPresenter mCreateUserPresenter;

    private UserUtil mUserUtil;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so the container adds the view itself; init must run after this,
        // since ButterKnife binds against mView.
        mView = inflater.inflate(R.layout.fragment_createuser,container,false);

        init();
        return mView;
    }

    private void init() {
        mBind = ButterKnife.bind(this, mView);
        mContext = getActivity();

        mUserUtil = new UserUtil(mContext);
        // The presenter receives this fragment as its ICreateUserView, which is how a finished
        // request reaches setAfterCreate.
        mCreateUserPresenter = new CreateUserPresenterImpl(this);

        // Clicks are routed to onClick below, which is the only path that starts a create request.
        mCreateBtn.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBind.unbind();
    }

    @Override
    public void onClick(View v) {
        String phone = mUserPhoneET.getText().toString();
        String userName = mUserNameET.getText().toString();
        User user = mUserUtil.getUser();
        // Only exact empty strings are rejected; a field holding just a space still passes,
        // because " " is not "".
        if(!("".equals(phone)) && !("".equals(userName))) {//可以正常获取
            // The literal "ads" is passed through unchanged as the last argument.
            mCreateUserPresenter.createUser(
                    phone
                    , userName
                    , user.getCompanyId()
                    , user.getUserToken()
                    , "ads");
        } else {
            // Nothing is sent to the presenter when either field is empty; the user only sees a
            // toast.
            ToastUtil.showToast(mContext, "无法创建");
        }

    }

    @Override
    public void setAfterCreate(HttpResult result) {
        ToastUtil.showToast(mContext, "创建成功");
    }
}
