/*
 * Lets the user pick one of two person types by tapping one of two text views, and highlights the
 * choice. It then hands the UserBean from its arguments to an OtherChooseFragment with that type
 * set. The choice lives only in userType, and btn_next will not advance while it is still -1. The
 * next step is added on top of this hidden fragment and put on the back stack, so going back
 * returns here with the earlier choice intact.
 */
package com.elralia.anpei.ui.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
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

import com.elralia.anpei.R;
import com.elralia.anpei.bean.UserBean;

public class RegisterTypeFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.tv_type_company)
    TextView tvTypeCompany;
    @BindView(R.id.tv_type_manager)
    TextView tvTypeManager;
    @BindView(R.id.back)
    ImageView backIV;
    @BindView(R.id.btn_next)
    Button nextBtn;

    private View mView;
    private Unbinder mBind;
    /**
     * -1 means nothing is chosen yet. Otherwise it holds USER_TYPE_COMPANY (0) or
     * USER_TYPE_MANAGER (1), which setUserType writes into the bean.
     */
    private int userType = -1;    //人员类型

    private static final int USER_TYPE_COMPANY = 0;
    private static final int USER_TYPE_MANAGER = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_register_type, container, false);
        init();
        return mView;
    }


    private void init() {
        mBind = ButterKnife.bind(this, mView);
        tvTypeCompany.setOnClickListener(this);
        tvTypeManager.setOnClickListener(this);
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
        // A transaction is begun on every click, but only the btn_next branch commits it.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (v.getId()) {
            case R.id.back:
                fragmentManager.popBackStack();
                break;
            case R.id.btn_next:
                Bundle bundle = getArguments();
                // The bean comes from the arguments set by the earlier step. The arguments must
                // carry "userBean", or the setUserType call below fails.
                UserBean userBean = bundle.getParcelable("userBean");
                // The type check runs before the bean is modified, so an unchosen type leaves the
                // bean untouched.
                if (userType == -1) {
                    Toast.makeText(getActivity(), "请选择人员类型", Toast.LENGTH_SHORT).show();
                    break;
                }
                userBean.setUserType(userType);


                OtherChooseFragment otherChooseFragment = new OtherChooseFragment();
                Bundle bundle1 = new Bundle();
                // The updated bean is passed on under the same "userBean" key that the next
                // fragments read.
                bundle1.putParcelable("userBean", userBean);
                otherChooseFragment.setArguments(bundle1);
                // Hiding instead of replacing keeps this fragment and its selection alive.
                // addToBackStack(null) lets popBackStack in the next fragment undo both the hide
                // and the add.
                fragmentTransaction.hide(this);
                fragmentTransaction.add(R.id.completeLayout, otherChooseFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

                break;
            case R.id.tv_type_company:
                // Selecting a type gives the chosen view the crude border and resets the other to
                // the plain one. For example, tapping manager then company leaves userType at 0
                // with only company highlighted.
                userType = USER_TYPE_COMPANY;
                tvTypeCompany.setBackgroundResource(R.drawable.rectangular_border_crude);
                tvTypeManager.setBackgroundResource(R.drawable.rectangular_border);
                break;
            case R.id.tv_type_manager:
                userType = USER_TYPE_MANAGER;
                tvTypeCompany.setBackgroundResource(R.drawable.rectangular_border);
                tvTypeManager.setBackgroundResource(R.drawable.rectangular_border_crude);
                break;
            default:
                break;
        }
    }
}
