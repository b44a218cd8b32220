/*
 * Shows a course's comments in a paged list and lets a stored user who has joined the course post
 * one rated comment. init binds views, wraps EvaluateAdapter in a header/footer adapter, and
 * requests the first page of 10 comments. For a stored user it also asks whether they have already
 * commented. Scrolling to the end fetches the next page at offset mComments.size() until a page
 * comes back empty. Tapping the star image opens a popup with a rating bar and text box, and a
 * successful send clears the list and reloads from offset 0.
 */
package com.elralia.anpei.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elralia.anpei.R;
import com.elralia.anpei.bean.Comment;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.presenter.IEvaluatePresenter;
import com.elralia.anpei.presenter.impl.EvaluatePresenterImpl;
import com.elralia.anpei.ui.activity.CourseDetailActivity;
import com.elralia.anpei.ui.adapter.EvaluateAdapter;
import com.elralia.anpei.ui.myview.MyProgressDialog;
import com.elralia.anpei.utils.RecyclerViewLoadUtil;
import com.elralia.anpei.utils.TimeUtil;
import com.elralia.anpei.utils.ToastUtil;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.utils.loadmore_recyclerview.EndlessRecyclerOnScrollListener;
import com.elralia.anpei.utils.loadmore_recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.elralia.anpei.utils.loadmore_recyclerview.LoadingFooter;
import com.elralia.anpei.utils.loadmore_recyclerview.RecyclerViewStateUtils;
import com.elralia.anpei.view.IEvaluateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论
 */
public class EvaluateFragment extends Fragment implements IEvaluateView {

    @BindView(R.id.fiveStar)
    ImageView fiveStarIV;
    @BindView(R.id.evaluateRCV)
    RecyclerView mEvaluateRCV;
    @BindView(R.id.judgeTV)
    TextView judgeTV;

    private Unbinder mBind;
    private View mView;
    private Context mContext;
    private UserUtil mUserUtil;
    private IEvaluatePresenter mEvaluatePresenter;
    private EvaluateAdapter mEvaluateAdapter;
    private HeaderAndFooterRecyclerViewAdapter mHeaderFooterAdapter;
    private RecyclerViewLoadUtil mLoadUtil;

    private RatingBar mContentBar;
    private EditText mEvaluateET;
    private Button mCommitBtn;
    private MyProgressDialog myProgressDialog;

    /**
     * Lets the progress dialog appear only for the first request; later loads show state through
     * the list footer instead.
     */
    private boolean isFirstLoad = true;
    /**
     * Size of the last page received. It is -1 before any page arrives, and 0 marks the end, after
     * which no further page is requested.
     */
    private int loadSize = -1;


    private List<Comment> mComments = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_evaluate, container, false);
        init();
        return mView;
    }

    private void init() {
        mBind = ButterKnife.bind(this, mView);
        mContext = getActivity();
        mUserUtil = new UserUtil(mContext);

        // The 10 passed here matches the page size used in every getCourseComment call in this
        // class.
        mLoadUtil = new RecyclerViewLoadUtil(getActivity(), mEvaluateRCV, 10);
        mEvaluatePresenter = new EvaluatePresenterImpl(this);
        myProgressDialog = MyProgressDialog.CreateDialog(mContext);

        mEvaluateAdapter = new EvaluateAdapter(mContext, mComments);
        mHeaderFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(mEvaluateAdapter);
        mEvaluateRCV.setLayoutManager(new LinearLayoutManager(mContext));
        mEvaluateRCV.setAdapter(mHeaderFooterAdapter);

        mEvaluateRCV.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                // A footer already in Loading state means a page request is still running, so this
                // scroll event is ignored rather than sending a duplicate.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mEvaluateRCV);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                if (loadSize == 0) {
                    //the end
                    mLoadUtil.setEnd();
                } else {
                    // loading more
                    mLoadUtil.setLoading();
                    // Uses the current count as the offset: after two full pages of 10, the next
                    // call asks for offset 20, count 10.
                    mEvaluatePresenter.getCourseComment(CourseDetailActivity.mCourse.getCourseId(), mComments.size(), 10);
                }
            }
        });

        // Checks run in order: with no stored user a toast is shown, with a user but
        // CourseDetailActivity.isJoin false a different toast is shown, and otherwise the popup
        // opens.
        fiveStarIV.setOnClickListener(view -> {
            if (mUserUtil.getUser() == null) {
                ToastUtil.showToast(mContext, "请先登录");
            } else {
                if (!CourseDetailActivity.isJoin) {
                    ToastUtil.showToast(mContext, "请先参加该课程");
                } else {
                    showPopupWindow();
                }
            }
        });

        // onCreateView can run again on the same instance, so clearing here keeps the first page
        // from being appended to earlier comments.
        mComments.clear();
        mEvaluatePresenter.getCourseComment(CourseDetailActivity.mCourse.getCourseId(), 0, 10);
        if (mUserUtil.getUser() != null) {
            mEvaluatePresenter.getUserComment(CourseDetailActivity.mCourse.getCourseId(), mUserUtil.getUser().getUserId(), mUserUtil.getUser().getUserToken(), "ads");
        }
    }

    private void showPopupWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_evaluate_window, null);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // The popup takes three quarters of the display width, for example 810 px on a 1080 px
        // display. It is focusable so the text box can take input.
        int width = wm.getDefaultDisplay().getWidth() * 3 / 4;
        PopupWindow popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(android.R.color.white));
        popupWindow.showAtLocation(mView, Gravity.CENTER, 0, 0);
        // Dims the activity window to 0.6 while the popup is open. The dismiss listener restores
        // 1.0 whether the popup closes by commit or by an outside tap.
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(() -> backgroundAlpha(1.0f));
        doPopupContent(contentView, popupWindow);
    }

    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    private void doPopupContent(View contentView, PopupWindow popupWindow) {
        mContentBar = (RatingBar) contentView.findViewById(R.id.contentBar);
        mEvaluateET = (EditText) contentView.findViewById(R.id.evaluateET);
        mCommitBtn = (Button) contentView.findViewById(R.id.commitBtn);
        // Sends the text, current rating, time from TimeUtil, user id and course id, then closes
        // the popup without waiting. The outcome arrives later in sendEvaluateBack.
        mCommitBtn.setOnClickListener(view -> {
            String content = mEvaluateET.getText().toString();
            float score = mContentBar.getRating();
            int userId = mUserUtil.getUser().getUserId();
            mEvaluatePresenter.sendComment(content, TimeUtil.getNowTime(), score, userId, CourseDetailActivity.mCourse.getCourseId());
            popupWindow.dismiss();
        });
    }

    /**
     * 获得课程评论
     */
    @Override
    public void setEvaluate(HttpResult httpResult) {
        // Records the page size for the scroll listener, so an empty page sets loadSize to 0 and
        // ends paging. New comments are appended to the existing ones.
        List<Comment> comments = (List<Comment>) httpResult.getAjaxObject();
        loadSize = comments.size();
        mComments.addAll(comments);
        mEvaluateAdapter.setComments(mComments);
        mEvaluateAdapter.notifyDataSetChanged();
    }

    /**
     * 返回评论状态
     */
    @Override
    public void sendEvaluateBack(HttpResult httpResult) {
        String info = httpResult.getAjaxInfo();
        if ("Success".equals(info)) {
            //评论成功
            ToastUtil.showToast(mContext, "评论成功");
            // Clears both the list and the adapter before reloading page 0. It also asks again for
            // the user's own comment so setIsCommentBack can hide the star.
            mComments.clear();
            mEvaluateAdapter.clearComments();
            mEvaluatePresenter.getCourseComment(CourseDetailActivity.mCourse.getCourseId(), 0, 10);
            mEvaluatePresenter.getUserComment(CourseDetailActivity.mCourse.getCourseId(), mUserUtil.getUser().getUserId(), mUserUtil.getUser().getUserToken(), "ads");
        } else {
            //评论失败
            ToastUtil.showToast(mContext, "评论失败");
        }
    }

    /**
     * 返回是否发表过评论
     */
    @Override
    public void setIsCommentBack(HttpResult httpResult) {
        String info = httpResult.getAjaxInfo();
        List<Comment> comments = (List<Comment>) httpResult.getAjaxObject();
        if ("Success".equals(info)) {
            // A non-empty list means the user has already commented, so the label changes and the
            // star image is hidden, which blocks the popup. An empty list changes nothing.
            if (comments.size() != 0) {
                judgeTV.setText("您已经评论过了！");
                fiveStarIV.setVisibility(View.GONE);
            }
        } else {
            System.out.println("返回失败吗");
        }
    }

    @Override
    public void showProgress() {
        if (isFirstLoad) {
            myProgressDialog.show();
            isFirstLoad = false;
        }
    }

    @Override
    public void hideProgress() {
        // Returns the footer to its normal state after every request, so the next scroll to the
        // end can load again.
        myProgressDialog.dismiss();
        mLoadUtil.setNormal();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields. A second call throws from the binding class.
        mBind.unbind();
    }
}
