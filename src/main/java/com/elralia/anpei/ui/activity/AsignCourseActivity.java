/*
 * Lets a user choose company members and assign them a course. init binds the views, reads the
 * logged-in user and the UserCourse passed in the launching intent, and asks the presenter for the
 * company's users. The reply arrives in setExistUser, which adds the users to mUsers, gives each
 * one a sort letter and sorts the list with the pinyin comparator. Search text, row taps and the
 * select-all label all change what the adapter shows or its position-keyed selection map. The
 * assign button sends the adapter's selection to the presenter, and setAsignBack reports the
 * result.
 */
package com.elralia.anpei.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elralia.anpei.R;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.User;
import com.elralia.anpei.bean.UserCourse;
import com.elralia.anpei.presenter.IAsignCoursePresenter;
import com.elralia.anpei.presenter.impl.AsignCoursePresenterImpl;
import com.elralia.anpei.ui.adapter.AsignCourseAdapter;
import com.elralia.anpei.ui.myview.MyProgressDialog;
import com.elralia.anpei.utils.CharacterParser;
import com.elralia.anpei.utils.PinyinComparator;
import com.elralia.anpei.utils.ToastUtil;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.view.IAsignCourseView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 分配课程界面
 */

public class AsignCourseActivity extends AppCompatActivity implements IAsignCourseView, View.OnClickListener {

    /**
     * These five views are filled by ButterKnife.bind in init and set back to null by mBind.unbind
     * in onDestroy.
     */
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.asignBtn)
    Button asignBtn;
    @BindView(R.id.back)
    ImageView backIV;
    @BindView(R.id.allSelect)
    TextView allSelectTV;
    @BindView(R.id.searchET)
    EditText mSearchET;

    /**
     * Holds every user received so far. setExistUser appends to it, nothing in this class clears
     * it, and filterData builds its search results from it.
     */
    private List<User> mUsers = new ArrayList<>();
    private Unbinder mBind;
    private User mUser;
    private AsignCourseAdapter mAsignAdapter;
    /**
     * Both stay null until the first setExistUser call creates them, and filledData and filterData
     * use them.
     */
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    /**
     * Read from the intent extras. It supplies the company id used to load users and the course id
     * used when assigning.
     */
    private UserCourse mUserCourse;
    private IAsignCoursePresenter mAsignCoursePresenter;
    private UserUtil mUserUtil;
    private MyProgressDialog myProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asigncourse);
        init();
    }

    private void init() {
        mBind = ButterKnife.bind(this);
        mUserUtil = new UserUtil(this);
        mUser = mUserUtil.getUser();
        myProgressDialog = MyProgressDialog.CreateDialog(AsignCourseActivity.this);
        mAsignCoursePresenter = new AsignCoursePresenterImpl(this);
        // The launching intent must carry extras with a "userCourse" entry; getExtras() returns
        // null when an intent has no extras.
        mUserCourse = (UserCourse)getIntent().getExtras().get("userCourse");
        mAsignAdapter = new AsignCourseAdapter(this, mUsers);
        mListView.setAdapter(mAsignAdapter);

        // Each tap flips that row's checkbox, stores the new state in the adapter's map under the
        // row position, and colours the name and phone green when checked or deep gray when not.
        mListView.setOnItemClickListener((parent, view,position,id)-> {
            AsignCourseAdapter.ViewHolder holder = (AsignCourseAdapter.ViewHolder) view.getTag();
            holder.checkBox.toggle();
            mAsignAdapter.getIsSelected().put(position, holder.checkBox.isChecked());
            if (holder.checkBox.isChecked()) {
                holder.userNameTV.setTextColor(getResources().getColor(R.color.green));
                holder.userPhoneTV.setTextColor(getResources().getColor(R.color.green));
            } else {
                holder.userNameTV.setTextColor(getResources().getColor(R.color.deepGray));
                holder.userPhoneTV.setTextColor(getResources().getColor(R.color.deepGray));
            }
        });

        // Every edit re-runs filterData with the box's full current text; the before and after
        // callbacks do nothing.
        mSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        backIV.setOnClickListener(this);
        asignBtn.setOnClickListener(this);
        allSelectTV.setOnClickListener(this);

        // Runs last, after all listeners are attached. The company id comes from the passed course
        // here, while the assign call takes it from the logged-in user.
        mAsignCoursePresenter.getCompanyUser(mUserCourse.getCompanyId(),mUser.getUserToken(),"ads");
    }

    //为listview填充数据
    private void filledData(List<User> userList) {
        // Takes the first character of each name's pinyin spelling and uppercases it, so a
        // spelling starting with "zh" gives "Z". Any character outside A-Z becomes "#".
        for (int i = 0; i < userList.size(); i++) {
            //拿到名字的第一个字,自动转换成大写的首字字母
            String firstLetter = characterParser.getSelling(userList.get(i).getUserName()).substring(0, 1).toUpperCase();
            //如果是字母表,直接赋值给sortLetters;如果不是,则赋值为#
            if (firstLetter.matches("[A-Z]")) {
                userList.get(i).setSortLetters(firstLetter.toUpperCase());
            } else {
                userList.get(i).setSortLetters("#");
            }
        }
    }

    //filter
    private void filterData(String filterStr) {
        // Empty text makes filterDateList the mUsers list itself, so the sort below reorders
        // mUsers in place. Otherwise a user matches if the text appears anywhere in the name or
        // starts its pinyin spelling, so "li" matches a spelling beginning "li". Both checks are
        // case-sensitive.
        List<User> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = mUsers;
        } else {
            filterDateList.clear();
            for (User users : mUsers) {
                String userName = users.getUserName();
                if (userName.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(userName).startsWith(filterStr.toString())) {
                    filterDateList.add(users);
                }
            }
        }

        //根据a-z进行排序源数据
        Collections.sort(filterDateList, pinyinComparator);
        mAsignAdapter.setUsers(filterDateList);
        mAsignAdapter.notifyDataSetChanged();
    }

    @Override
    public void setExistUser(HttpResult httpResult) {
        // The reply's payload is cast straight to a list of users and appended, so a second reply
        // adds to the users already held.
        List<User> users = (List<User>) httpResult.getAjaxObject();
        mUsers.addAll(users);
        // The adapter is notified before the sort letters are set and before mUsers is sorted.
        mAsignAdapter.setUsers(mUsers);
        mAsignAdapter.notifyDataSetChanged();

        //实例化汉子转拼音工具和字母比较器类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        filledData(mUsers);//为listview填充数据
        Collections.sort(mUsers, pinyinComparator);//根据a-z进行排序源数据
    }

    @Override
    public void setAsignBack(HttpResult httpResult) {
        // Only an ajaxInfo of exactly "Success" counts as success and closes the screen. Any other
        // value shows the failure toast and leaves the selection in place, so the user can press
        // assign again.
        if ("Success".equals(httpResult.getAjaxInfo())) {
            ToastUtil.showToast(this, "分配成功");
            finish();
        } else {
            ToastUtil.showToast(this, "分配失败");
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
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.asignBtn:
                // The adapter turns the checked entries into one string, which is printed and then
                // passed unchanged to the presenter with the company id, course id and token.
                String asignIds = mAsignAdapter.getSelectedItems();
                System.out.println("json字符串---》" + asignIds);
                mAsignCoursePresenter.asignCourse(asignIds,mUser.getCompanyId(),mUserCourse.getCourseId(),mUser.getUserToken(),"ads");
                break;
            case R.id.allSelect:
                // The label switches between the select-all text and the cancel text. Each press
                // sets map keys 0 to mUsers.size()-1 all true or all false; with 5 users, keys 0
                // to 4 change. Any other label text does nothing.
                if ("全选".equals(allSelectTV.getText().toString())) {
                    for (int i = 0; i < mUsers.size(); i++)
                        mAsignAdapter.getIsSelected().put(i, true);
                    allSelectTV.setText("取消");
                    mAsignAdapter.notifyDataSetChanged();
                } else if ("取消".equals(allSelectTV.getText().toString())){
                    for (int i = 0; i < mUsers.size(); i++)
                        mAsignAdapter.getIsSelected().put(i, false);
                    allSelectTV.setText("全选");
                    mAsignAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
}
