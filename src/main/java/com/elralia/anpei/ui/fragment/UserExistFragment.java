/*
 * Shows the company's existing users in a RecyclerView, loading them only once the fragment has
 * its view and is visible. onCreateView sets isPrepared and calls lazyLoad, and lazyLoad checks
 * that flag together with the inherited isVisible. Only then does init run: it binds views, reads
 * the stored user, builds the presenter and progress dialog, and requests the company's users. The
 * presenter answers through setExistUser, showProgress and hideProgress.
 */
package com.elralia.anpei.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elralia.anpei.R;
import com.elralia.anpei.base.LazyFragment;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.User;
import com.elralia.anpei.presenter.IExistUserPresenter;
import com.elralia.anpei.presenter.impl.ExistUserPresenterImpl;
import com.elralia.anpei.ui.adapter.ExistUserAdapter;
import com.elralia.anpei.ui.myview.MyProgressDialog;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.view.IExistUserView;

import java.util.List;

public class UserExistFragment extends LazyFragment implements IExistUserView {

    private View mView;
    private Context mContext;
    private Unbinder mBind;

    @BindView(R.id.existUserRCV)
    RecyclerView mExistUserRCV;
    private ExistUserAdapter mExistUserAdapter;

    private IExistUserPresenter mExistUserPresenter;

    private UserUtil mUserUtil;
    private User mUser;
    private MyProgressDialog myProgressDialog;

    private boolean isPrepared;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_existuser,container,false);

        // Must be set before lazyLoad runs, otherwise the guard returns and nothing loads from
        // here.
        isPrepared = true;
        lazyLoad();

        return mView;
    }

    @Override
    protected void lazyLoad() {
        // Both flags are needed: isPrepared means mView exists to bind against, and isVisible
        // means the page is currently shown.
        if (!isPrepared || !isVisible) {
            return;
        }

        init();
    }

    private void init() {
        mBind = ButterKnife.bind(this, mView);
        mContext = getActivity();

        mUserUtil = new UserUtil(mContext);
        mUser = mUserUtil.getUser();

        mExistUserPresenter = new ExistUserPresenterImpl(this);

        // Created before the request below starts, since the presenter can call showProgress and
        // hideProgress on it.
        myProgressDialog = MyProgressDialog.CreateDialog(mContext);

        mExistUserRCV.setLayoutManager(new LinearLayoutManager(mContext));
        mExistUserPresenter.getCompanyUser(
                mUser.getCompanyId()
                , mUser.getUserToken()
                , "ads"
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mBind stays null if init never ran, for example when the fragment was never visible.
        if (mBind != null) mBind.unbind();
    }

    @Override
    public void setExistUser(HttpResult result) {
        // Raw cast: the result's payload is taken as the list of users and handed to a new
        // adapter.
        List users = (List)result.getAjaxObject();

        mExistUserAdapter = new ExistUserAdapter(mContext, users);
        mExistUserRCV.setAdapter(mExistUserAdapter);
    }

    @Override
    public void showProgress() {
        myProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        myProgressDialog.dismiss();
    }

}
