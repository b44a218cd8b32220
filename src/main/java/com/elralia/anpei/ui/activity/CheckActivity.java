/*
 * Identity check screen: the user types an ID number and the button sends it to the presenter with
 * the user's id and token. showIdNumber handles the reply. Result 0 shows a success toast and
 * closes the screen. Any other code opens an IDNumberDialog, with a message for the three codes
 * listed in the comments and an empty message for all other codes.
 */
package com.elralia.anpei.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.elralia.anpei.R;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.presenter.impl.CheckPresenterImpl;
import com.elralia.anpei.ui.myview.MyProgressDialog;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.utils.dialog.IDNumberDialog;
import com.elralia.anpei.view.ICheckView;

public class CheckActivity extends AppCompatActivity implements ICheckView {

    private CheckPresenterImpl mPresenter;
    private UserUtil mUserUtil;
    private Toolbar toolbar;
    private MyProgressDialog mProgressDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);
        ButterKnife.bind(this);
        mPresenter = new CheckPresenterImpl(this);
        mUserUtil = new UserUtil(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("身份验证");
        toolbar.setTitleTextColor(Color.WHITE);
        // Devices above KitKat get the appcompat back arrow; older ones get btn_back.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_material));
        } else {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.btn_back));
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        toolbar.setNavigationOnClickListener(view -> finish());

        // Declared final so the anonymous click listener can read the typed text.
        final EditText etCheck = (EditText) findViewById(R.id.et_check);
        Button bt_check_ok = (Button) findViewById(R.id.bt_check_ok);
        bt_check_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user is read from UserUtil on every click, and the field's text is sent as
                // typed, with no check here.
                mPresenter.idnumber(mUserUtil.getUser().getUserId(), etCheck.getText().toString(), "ads", mUserUtil.getUser().getUserToken());
            }
        });

    }

    @Override
    public void showIdNumber(ResponseDTO responseDTO) {

//        0：操作成功
//        10001：系统异常
//        20008：身份证号码已被使用
//        21001：身份证信息不正确
        if (responseDTO.getOpResult() == 0) {
            Toast.makeText(this, "身份验证成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // Stays empty for any non-zero code other than 10001, 20008 and 21001, so the dialog
            // opens with no message.
            String tips = "";
            if (responseDTO.getOpResult() == 10001) {
                tips = "系统异常，请重新验证";
            } else if (responseDTO.getOpResult() == 20008) {
                tips = "身份证号码已被使用";
            } else if (responseDTO.getOpResult() == 21001) {
                tips = "身份证信息不正确";
            }
            // The dialog is shown first, and its listener is attached after show().
            IDNumberDialog iDNumberDialog = new IDNumberDialog(CheckActivity.this, tips);
            iDNumberDialog.show();
            iDNumberDialog.setOnClickListener(new IDNumberDialog.OnClickListener() {
                @Override
                public void clickCheck() {

                }

                @Override
                public void clickBack() {

                }
            });
        }
    }

}
