/*
 * Lets a signed-in user change their password. init binds the three input fields and the button,
 * loads the stored User, and creates the presenter with this activity as its view. Tapping the
 * button checks the new password locally. It then passes the user id, old and new passwords and
 * token to the presenter, whose answer comes back through setModifyPwdBack. Touches that reach the
 * activity itself hide the soft keyboard.
 */
package com.elralia.anpei.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elralia.anpei.R;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.User;
import com.elralia.anpei.presenter.IModifyPwdPresenter;
import com.elralia.anpei.presenter.impl.ModifyPwdPresenterImpl;
import com.elralia.anpei.utils.ToastUtil;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.view.IModifyPwdView;

public class ModifyPwdActivity extends AppCompatActivity implements IModifyPwdView {

    @BindView(R.id.userOldPwd)
    EditText mUserOldPwdET;
    @BindView(R.id.userNewPwd)
    EditText mUserNewPwdET;
    @BindView(R.id.confirmPwd)
    EditText mConfirmPwdET;

    @BindView(R.id.finishBtn)
    Button mFinishBtn;

    /**
     * Created in init with this activity as its view, so resetPwd results return through
     * setModifyPwdBack.
     */
    private IModifyPwdPresenter mModifyPwdPresenter;
    private UserUtil mUserUtil;
    /**
     * Read once in init; its id and token go with each reset request.
     */
    private User mUser;

    /**
     * Used only by onTouchEvent to dismiss the keyboard.
     */
    private InputMethodManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifypwd);
        init();
    }

    private void init(){
        // Binding must come before the listener setup below, since mFinishBtn and the EditTexts
        // stay null until then.
        ButterKnife.bind(this);
        mUserUtil = new UserUtil(this);
        mUser = mUserUtil.getUser();
        mModifyPwdPresenter = new ModifyPwdPresenterImpl(this);
        manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle("修改密码");
        toolbar.setTitleTextColor(Color.WHITE);
        // Above KitKat the support library's back arrow is used; older versions use the app's own
        // btn_back drawable.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_material));
        } else {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.btn_back));
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        toolbar.setNavigationOnClickListener(v -> finish());

        mFinishBtn.setOnClickListener(v -> {
            String userOldPwd = mUserOldPwdET.getText().toString();
            String userNewPwd = mUserNewPwdET.getText().toString();
            String userConfirmPwd = mConfirmPwdET.getText().toString();
            // The match check runs first, so two empty fields pass it and are then rejected by the
            // empty check. The old password is not checked here. Example: new "abc" with confirm
            // "abd" stops here with the mismatch toast.
            if(!userNewPwd.equals(userConfirmPwd)){
                ToastUtil.showToast(this, "密码不一致");
                return;
            }
            if("".equals(userNewPwd)){
                ToastUtil.showToast(this, "新密码不能为空");
                return;
            }
            mModifyPwdPresenter.resetPwd(mUser.getUserId(),userOldPwd,userNewPwd,mUser.getUserToken(),"ads");
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setModifyPwdBack(HttpResult httpResult) {
        // Only an exact "Success" from getAjaxInfo closes the screen; any other value, including
        // null, keeps it open for another try.
        if("Success".equals(httpResult.getAjaxInfo())){
            ToastUtil.showToast(this, "修改密码成功");
            finish();
        }else{
            ToastUtil.showToast(this, "修改密码失败，请检查原密码是否正确");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no child view consumed, so on
        // ACTION_DOWN a tap on blank space hides the keyboard of whichever field has focus.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            if(getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null){
                manager.hideSoftInputFromWindow(this.getCurrentFocus
                        ().getWindowToken(), InputMethodManager
                        .HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
