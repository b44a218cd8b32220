/*
 * Bridges Weex JavaScript calls on a home screen to native code: it loads recommended courses and
 * adverts, and opens native screens for items the page taps. Load calls go through
 * HomePresenterImpl and HomeTopPresenterImpl, which report back through this module's IHomeView
 * and IHomeTopView methods. Those callbacks add each result to a list field and pass the whole
 * list to the JSCallback the page supplied. The push methods then search those same lists to build
 * the Intent they start. getRecommendCourse must run before getMoreRecommendCourse, because it
 * creates mUserUtil and resets the paging cursor. Adverts must be loaded through getAD before
 * pushADUrl can match anything.
 */
package com.elralia.anpei.weex.module;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.elralia.anpei.bean.Course;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.bean.TrainPlay;
import com.elralia.anpei.bean.User;
import com.elralia.anpei.bean.UserAdvert;
import com.elralia.anpei.bean.UserCourse;
import com.elralia.anpei.bean.UserStudyingCourse;
import com.elralia.anpei.bean.rxListenerClass.MainBarIsShowBean;
import com.elralia.anpei.presenter.impl.HomePresenterImpl;
import com.elralia.anpei.presenter.impl.HomeTopPresenterImpl;
import com.elralia.anpei.ui.activity.CourseDetailActivity;
import com.elralia.anpei.ui.activity.H5Activity;
import com.elralia.anpei.ui.activity.TrainPlanActivity;
import com.elralia.anpei.utils.RxBus;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.view.IHomeTopView;
import com.elralia.anpei.view.IHomeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WXHome extends WXModule implements IHomeView, IHomeTopView {

    private RxBus mRxBus = RxBus.getIntanceBus();
    private HomePresenterImpl mHomePresenter = new HomePresenterImpl(this);
    /**
     * Offset of the next recommended page. It moves forward as soon as a request is sent, not when
     * the reply arrives. With length 6, a refresh requests offset 0, and the next two load-more
     * calls request offsets 6 and 12.
     */
    private int start = 0;
    private int length = 6;
    private HomeTopPresenterImpl mHomeTopPresenter =new HomeTopPresenterImpl(this);
    private UserUtil mUserUtil;
    /**
     * Lists that grow with each presenter callback. The JS page always receives the full list, not
     * only the latest page.
     */
    private List<UserAdvert> mAllAdvertList = new ArrayList<>();
    private List<Course> mAllRecommendCourse = new ArrayList<>();
    private List<UserCourse> mAllStudyCourse = new ArrayList<>();
    private Boolean isRecommendReflash = false;
    private Boolean isStudyReflash = true;

    /**
     * Builds a Course holding only an id and a name from the JS map and opens its detail screen.
     * courseId is parsed from its toString form, so a missing key throws NullPointerException and
     * a non-numeric value throws NumberFormatException. A null map only shows a short failure
     * toast.
     */
    @JSMethod(uiThread = true)
    public void pushStudyCourseA(Map<String, Object> courseMap) {
        if (courseMap != null) {
            Course course = new Course();
            course.setCourseId(Integer.valueOf(courseMap.get("courseId").toString()));
            course.setCourseName(String.valueOf(courseMap.get("courseName")));
            Bundle bundle = new Bundle();
            bundle.putSerializable("courseDetail", course);
            Intent intent = new Intent(mWXSDKInstance.getContext(), CourseDetailActivity.class);
            intent.putExtras(bundle);
            mWXSDKInstance.getContext().startActivity(intent);
        } else {
            Toast.makeText(mWXSDKInstance.getContext(), "获取课程信息失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Exposed to JS but has no body.
     */
    @JSMethod(uiThread = true)
    public void loginStatus() {
    }

    /**
     * Starts a fresh recommended list. It clears the cached courses, resets the cursor to 0 and
     * sends request mode 1, which setRecommendCourse treats as a refresh. A signed-out user is
     * requested as user id 0.
     */
    @JSMethod(uiThread = true)
    public void getRecommendCourse(JSCallback callback) {
        mAllRecommendCourse.clear();
        mUserUtil = new UserUtil(mWXSDKInstance.getContext());
        start = 0;

        if (mUserUtil.getUser() != null) {
            mHomePresenter.getRecommendCourse(mUserUtil.getUser().getUserId(), start, length, callback, 1);
            start += length;
        } else {
            mHomePresenter.getRecommendCourse(0, start, length, callback, 1);
            start += length;
        }
    }

    /**
     * Clears the cached adverts and asks for new ones, using user id 0 when nobody is signed in.
     * The reply arrives in setTopCourse, which refills the list that pushADUrl searches.
     */
    @JSMethod(uiThread = true)
    public void getAD(JSCallback callback) {
        mAllAdvertList.clear();

        mUserUtil = new UserUtil(mWXSDKInstance.getContext());
        mHomeTopPresenter.getTopCourse(mUserUtil.getUser() == null ? 0 : mUserUtil.getUser().getUserId(), callback, 1);
    }

    /**
     * Requests the next page in mode 2, which setRecommendCourse treats as load-more. It uses the
     * mUserUtil set by getRecommendCourse or getAD, so it needs one of those to have run first.
     */
    @JSMethod(uiThread = true)
    public void getMoreRecommendCourse(JSCallback callback) {
        if (mUserUtil.getUser() != null) {
            mHomePresenter.getRecommendCourse(mUserUtil.getUser().getUserId(), start, length, callback, 2);
            start += length;
        } else {
            mHomePresenter.getRecommendCourse(0, start, length, callback, 2);
            start += length;
        }
    }

    /**
     * Finds the advert whose URL equals the tapped one. Type 1 reads courseId from the advert's
     * JSON extra parameter, opens the course detail screen and stops the loop. Any other type
     * opens the URL in H5Activity, and the loop keeps scanning, so any later advert with the same
     * URL is opened too. If the JSON cannot be parsed, the error is printed and scanning
     * continues.
     */
    @JSMethod(uiThread = true)
    public void pushADUrl(String url) {
            for (UserAdvert advent : mAllAdvertList) {
                if (advent.getAdvertUrl().equals(url)) {
                    if (advent.getAdvertType() == 1) {
                        Bundle bundle = new Bundle();
                        try {
                            JSONObject jsonObject = new JSONObject(advent.getExtraParam());
                            Integer courseId = jsonObject.getInt("courseId");
                            Course course = new Course();
                            course.setCourseId(courseId);
                            bundle.putSerializable("courseDetail",course);
                            Intent intent = new Intent(mWXSDKInstance.getContext(), CourseDetailActivity.class);
                            intent.putExtras(bundle);
                            mWXSDKInstance.getContext().startActivity(intent);
                            break;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Intent intent = new Intent(mWXSDKInstance.getContext(), H5Activity.class);
                        intent.putExtra("url", advent.getAdvertUrl());
                        mWXSDKInstance.getContext().startActivity(intent);
                    }
                }
        }
    }

    /**
     * 推荐列表跳课程页面
     * @param courseId
     */
    @JSMethod(uiThread = true)
    public void pushRecommendCourse(Integer courseId) {
        // Unboxes courseId for each comparison, so a null id throws. There is no break, so every
        // cached course with that id starts its own detail screen, passing the full Course object.
        for(Course course : mAllRecommendCourse) {
            if(course.getCourseId() == courseId.intValue()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("courseDetail",course);
                Intent intent = new Intent(mWXSDKInstance.getContext(), CourseDetailActivity.class);
                intent.putExtras(bundle);
                mWXSDKInstance.getContext().startActivity(intent);
            }
        }

    }

    /**
     * 设置底部主tabBar是否显示
     * @param status
     */
    @JSMethod(uiThread = true)
    public void setTabBarStatus(String status) {
        // Only the exact string "show" shows the main tab bar; any other value hides it. The event
        // goes out on RxBus to whichever subscriber controls the bar.
        if(status.equals("show")){
            mRxBus.post(new MainBarIsShowBean(true));
        }else {
            mRxBus.post(new MainBarIsShowBean(false));
        }
    }

    @JSMethod(uiThread = true)
    public void pushWithDirectIndex(String index) {
        Context context = mWXSDKInstance.getContext();
        // Only "1" maps to a screen (TrainPlanActivity). "-1" and any other value do nothing.
        if (!index.equals("-1")) {
            switch (index) {
                case "1" :
                    context.startActivity(new Intent(context, TrainPlanActivity.class));
                    break;
            }
        }
    }

    /**
     * Interface overloads that this module does not use; only the overloads that take a JSCallback
     * send data to the page.
     */
    @Override
    public void setCourse(HttpResult httpResult) {

    }

    @Override
    public void setRecommendCourse(HttpResult httpResult) {

    }

    @Override
    public void setMyCourse(HttpResult httpResult) {

    }

    /**
     * Casts the reply payload to a list of UserCourse, appends it, and sends the page a map with
     * "ret" set to "Success" and "data" holding every course gathered so far.
     */
    @Override
    public void setMyCourse(HttpResult httpResult, JSCallback callback, Integer status) {
        List<UserCourse> myCourseList = (List<UserCourse>) httpResult.getAjaxObject();
        mAllStudyCourse.addAll(myCourseList);
        Map<String, Object> courseData = new HashMap<>();
        courseData.put("ret", "Success");
        courseData.put("data", mAllStudyCourse);
        Log.i("jzy","setMyCourse: "+mAllStudyCourse.size());
        callback.invoke(courseData);
        isStudyReflash = true;
    }

    @Override
    public void setMyCourse(ResponseDTO dto, JSCallback callback, Integer status) {

        // Only trainPlay status 0 is handled. For any other status, no callback is invoked and the
        // page gets no reply.
        TrainPlay trainPlay = (TrainPlay) dto.getOpResultObj();
        Log.i("jzy","setMyCourse: "+trainPlay.getStatus());
        if(trainPlay.getStatus() == 0) {
            List<UserStudyingCourse> myCourseList = trainPlay.getUserStudyingCourse();
            // Copies the cover, name, id, study count and video count of each studying course into
            // a UserCourse. This lets both setMyCourse variants add the same element type to
            // mAllStudyCourse.
            for (UserStudyingCourse studyingCourse: myCourseList) {
                UserCourse userCourse = new UserCourse();
                userCourse.setCourseCoverImage(studyingCourse.getCourseCover());
                userCourse.setCourseName(studyingCourse.getCourseName());
                userCourse.setCourseId(studyingCourse.getCourseId());
                userCourse.setStudyCount(studyingCourse.getStudyCount());
                userCourse.setVideosCount(studyingCourse.getVideosCount());

                mAllStudyCourse.add(userCourse);
            }
            Map<String, Object> courseData = new HashMap<>();
            courseData.put("ret", "Success");
            courseData.put("data", mAllStudyCourse);
            Log.i("jzy","setMyCourse: "+mAllStudyCourse.size());
            callback.invoke(courseData);
            isStudyReflash = true;
        }
    }

    @Override
    public void setRecommendCourse(HttpResult httpResult, JSCallback callback, Integer status) {
        // Appends the new page and sends the whole list. For example, after a refresh of 6 courses
        // and one load-more of 6, "data" holds 12.
        List<Course> recommendList = (List<Course>) httpResult.getAjaxObject();
        mAllRecommendCourse.addAll(recommendList);

        Map<String, Object> courseData = new HashMap<>();
        courseData.put("ret", "Success");
        courseData.put("data", mAllRecommendCourse);
        callback.invoke(courseData);

        // Both modes fire the same global event name, "refreshStatus", with status "1". The
        // "method" field tells the page whether a refresh (mode 1) or a load-more (mode 2) has
        // finished. Any other mode fires no event.
        if(status == 1) {
            Map<String, Object> event = new HashMap<>();
            event.put("status","1");
            event.put("method","refreshStatus");
            mWXSDKInstance.fireGlobalEventCallback("refreshStatus",event);
        }else if (status == 2) {
            HashMap<String, Object> event = new HashMap<>();
            event.put("status", "1");
            event.put("method", "loadingStatus");
            mWXSDKInstance.fireGlobalEventCallback("refreshStatus",event);
        }
    }

    @Override
    public void setTopCourse(ResponseDTO responseDTO) {

    }

    @Override
    public void setTopCourse(ResponseDTO responseDTO, JSCallback callback, Integer status) {
        // The reply payload is cast to a list of UserAdvert. getAD has already emptied the list,
        // so it ends up holding just this reply.
        List<UserAdvert> adventList= (List<UserAdvert>) responseDTO.getOpResultObj();
        mAllAdvertList.addAll(adventList);

        HashMap<String, Object> advertData = new HashMap<>();
        advertData.put("ret", "Success");
        advertData.put("data", mAllAdvertList);
        callback.invoke(advertData);
    }

    @Override
    public void showNoNetWork() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
