/*
 * A registration step where the user picks three values from spinners and is then sent on to
 * RegisterTypeTrainFragment with an updated UserBean. The bean arrives as the parcelable argument
 * userBean, and its user type decides which title list fills the third spinner. Each spinner
 * listener stores only the selected position. The Next click turns those positions into codes by
 * indexing parallel Integer arrays, then passes the bean on in a new argument bundle. Back pops
 * the back stack.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elralia.anpei.R;
import com.elralia.anpei.bean.UserBean;

public class OtherChooseFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.sp_job)
    Spinner spJob;
    @BindView(R.id.sp_health_condition)
    Spinner spHealthCondition;
    @BindView(R.id.back)
    ImageView backBtn;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.sp_positional_titles)
    Spinner spPositionalTitles;

    private UserBean mUserBean;

    /**
     * Each label array is parallel to the Integer array after it: the spinner position picks the
     * label, and the same index picks the code stored in the bean. Both arrays must therefore keep
     * the same length and order.
     */
    String[] listHealthCondition = new String[]{"\u7814\u7a76\u751f\u53ca\u4ee5\u4e0a\u6216\u540c\u7b49\u5b66\u5386", "\u672c\u79d1\u6216\u540c\u7b49\u5b66\u5386",
            "\u4e13\u79d1\u6216\u540c\u7b49\u5b66\u5386", "\u9ad8\u4e2d\u6216\u540c\u7b49\u5b66\u5386", "\u521d\u4e2d\u53ca\u4ee5\u4e0b\u5b66\u5386", "\u5176\u4ed6"};
    /**
     * For example, position 0 maps to code 1 and position 5 maps to code 0.
     */
    Integer[] healthCondeition = new Integer[]{1, 2, 3, 4, 5, 0};


    String[] listJob = new String[]{"\u6ce8\u518c\u5b89\u5168\u5de5\u7a0b\u5e08", "\u975e\u6ce8\u518c\u5b89\u5168\u5de5\u7a0b\u5e08"};
    /**
     * Position 0 maps to 2 and position 1 maps to 0.
     */
    Integer[] job = new Integer[]{2, 0};

    //主体
    String[] listMainTitles = new String[]{"\u6cd5\u5b9a\u4ee3\u8868\u4eba", "\u8463\u4e8b\u957f", "\u7ecf\u7406", "\u5382\u957f", "\u7ecf\u7406(\u6700\u9ad8\u51b3\u7b56\u8005)"};
    Integer[] mainTitles = new Integer[]{1, 2, 3, 4, 5};

    //培训主管
    String[] listSafetyTitles = new String[]{"\u526f\u7ecf\u7406", "\u90e8\u957f", "\u526f\u90e8\u957f", "\u79d1\u957f", "\u526f\u79d1\u957f", "\u4e3b\u4efb", "\u526f\u4e3b\u4efb", "\u79d1\u5458", "\u804c\u5458", "HSE\u4e13\u5458", "\u5176\u4ed6"};
    /**
     * Position 9 maps to 110, and the last position, 10, maps to 0.
     */
    Integer[] safetyTitles = new Integer[]{101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 0};
    /**
     * Selected positions start at 0, so the first entry of each list is used if its listener never
     * fires.
     */
    Integer jobType = 0;
    Integer healthType = 0;
    Integer titleType = 0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_choose_other,container,false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {

        // The arguments must carry a UserBean under userBean. It is read before any adapter is set
        // because its type chooses the title list.
        mUserBean = getArguments().getParcelable("userBean");
        //UserType 为 0 或者 1 时显示对应的职务列表
        Integer userType = mUserBean.getUserType();

        backBtn.setOnClickListener(this);

        btnNext.setOnClickListener(this);

        spJob.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.item_spinner_text, listJob));
        spHealthCondition.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.item_spinner_text, listHealthCondition));
        // A user type other than 0 or 1 leaves the title spinner without an adapter. In that case
        // titleType stays 0 and Next sets no job value.
        if(userType == 0){
            spPositionalTitles.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.item_spinner_text, listMainTitles));
        }else if(userType == 1){
            spPositionalTitles.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.item_spinner_text, listSafetyTitles));
        }

        // The listeners keep indexes, not codes; the mapping to codes happens on Next, so the
        // array order alone defines each stored value.
        spJob.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                jobType = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spHealthCondition.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                healthType = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spPositionalTitles.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                titleType = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        FragmentManager fm = getFragmentManager();
        // A transaction is begun on every click but committed only on Next; Back uses popBackStack
        // instead.
        FragmentTransaction mTransaction = fm.beginTransaction();
        switch (v.getId()) {
            case R.id.back:
                fm.popBackStack();
                break;
            case R.id.btn_next:
                // Each stored position indexes its code array: choosing the second job entry
                // stores job[1], which is 0. For a type 1 user, a title position of 3 gives 104.
                mUserBean.setPositionalTitles(job[jobType]);
                mUserBean.setHealthCondition(healthCondeition[healthType]);
                if (mUserBean.getUserType() == 0) {
                    mUserBean.setJob(mainTitles[titleType]);
                } else if (mUserBean.getUserType() == 1) {
                    mUserBean.setJob(safetyTitles[titleType]);
                }

                RegisterTypeTrainFragment mRegisterFifthPage = new RegisterTypeTrainFragment();
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("userBean", mUserBean);
                mRegisterFifthPage.setArguments(mBundle);
                // This page is hidden rather than removed, and the step is put on the back stack.
                // Popping it from the next page therefore shows this fragment again.
                mTransaction.hide(this);
                mTransaction.add(R.id.completeLayout, mRegisterFifthPage);
                mTransaction.addToBackStack(null);
                mTransaction.commit();
                break;
        }
    }
}
