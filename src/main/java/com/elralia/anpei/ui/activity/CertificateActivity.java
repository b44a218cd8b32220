/*
 * Asks the presenter for the logged-in user's certificates when the screen is created, and shows
 * the result in setImage. An empty list shows a "no certificate yet" message. A first entry
 * without an image URL shows a "certificate is being generated" message. Otherwise the text is
 * hidden and Glide loads the first certificate's image. showError shows any error message as a
 * short toast.
 */
package com.elralia.anpei.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.elralia.anpei.MyApplication;
import com.elralia.anpei.R;
import com.elralia.anpei.bean.CertificateBean;
import com.elralia.anpei.presenter.ICertificatePresenter;
import com.elralia.anpei.presenter.impl.CertificatePresenterImpl;
import com.elralia.anpei.view.ICertificateView;

import java.util.List;

public class CertificateActivity extends Activity implements ICertificateView {
    private ICertificatePresenter mPresenter;
    private MyApplication mApplication;
    private Unbinder mBind;



    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.img)
    ImageView img;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate);

        mBind = ButterKnife.bind(this);
        mApplication = (MyApplication) getApplication();
        mPresenter = new CertificatePresenterImpl(this);
        // The user id and token come from the user info held by MyApplication.
        mPresenter.getListCert(mApplication.getUserInfo().getUserId(), mApplication.getUserInfo().getUserToken());

        back.setOnClickListener((v) -> finish());
    }

    @Override
    public void setImage(List<CertificateBean> list) {
        // Only the first certificate in the list is checked or shown; any others are ignored.
        if (list.size() == 0) {
            tv.setVisibility(View.VISIBLE);
            tv.setText("暂未拥有证书");
        } else if (TextUtils.isEmpty(list.get(0).getCertificateImageUrl())) {
            tv.setVisibility(View.VISIBLE);
            tv.setText("正在生成证书中");
        } else {
            tv.setVisibility(View.GONE);
            // Glide downloads the URL and loads it into img, tied to this activity's lifecycle.
            Glide.with(this).load(list.get(0).getCertificateImageUrl()).into(img);
        }
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

}
