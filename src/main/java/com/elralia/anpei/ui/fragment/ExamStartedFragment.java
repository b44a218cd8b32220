/*
 * Pages through the user's exam list. onResume asks the presenter for the first page, the
 * presenter answers through getExamListSuccess or getExamListFailed, and the scroll listener asks
 * for each later page, keyed by the last exam shown. mExams is the one list that both the adapter
 * and the paging logic use. loadSize, the size of the latest page, decides whether more pages may
 * exist. Subclasses choose the list through listType and what a tap does through onExamClick.
 */
package com.elralia.anpei.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elralia.anpei.R;
import com.elralia.anpei.bean.ExamListBean;
import com.elralia.anpei.bean.User;
import com.elralia.anpei.presenter.IExamPresenter;
import com.elralia.anpei.presenter.impl.ExamPresenterImpl;
import com.elralia.anpei.ui.activity.ExamPromiseActivity;
import com.elralia.anpei.utils.RecyclerViewLoadUtil;
import com.elralia.anpei.utils.TimeUtil;
import com.elralia.anpei.utils.ToastUtil;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.utils.loadmore_recyclerview.EndlessRecyclerOnScrollListener;
import com.elralia.anpei.utils.loadmore_recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.elralia.anpei.utils.loadmore_recyclerview.LoadingFooter;
import com.elralia.anpei.utils.loadmore_recyclerview.RecyclerViewStateUtils;
import com.elralia.anpei.view.IExamListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可进行: the user's open exams (examType 0) or practice papers (other examType), a page at a time.
 * A tap leads to the exam terms (ExamPromiseActivity). The list reloads each time the page comes
 * back, e.g. after an exam or a retake.
 */
public class ExamStartedFragment extends Fragment implements IExamListView {

    /**
     * The page size, also given to RecyclerViewLoadUtil; a page shorter than this is taken as the
     * last one.
     */
    private static final int LENGTH = 10;

    /**
     * Protected so that subclasses can put it in their intents.
     */
    protected int mExamType;
    private String mSessionId;
    private String mWho;

    private User mUser;
    private IExamPresenter mExamPresenter;
    private RecyclerView mExamRCV;
    private TextView mNoExamTV;
    private RecyclerViewLoadUtil mLoadUtil;
    private ExamAdapter mExamAdapter;
    private List<ExamListBean> mExams = new ArrayList<>();
    //上次加载的条数
    private int loadSize = -1;

    /**
     * sessionId may be null (the "my" cells start ExamActivity without it); the stored user's token
     * is used then. who is the list's label prefix, passed on to ExamPromiseActivity.
     */
    public static ExamStartedFragment instance(int examType, String sessionId, String who) {
        ExamStartedFragment fragment = new ExamStartedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("examType", examType);
        bundle.putString("sessionId", sessionId);
        bundle.putString("who", who);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The tab's list, sent as "examType" (the kind of paper goes as "type"): 0 the open ones, 1 the
     * ended ones.
     */
    protected int listType() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_list, container, false);
        // Both factory methods set arguments, so getArguments is not null for a fragment built
        // through them.
        mExamType = getArguments().getInt("examType", 0);
        mWho = getArguments().getString("who");
        mUser = new UserUtil(getActivity()).getUser();
        mSessionId = getArguments().getString("sessionId");
        if (mSessionId == null) {
            mSessionId = mUser.getUserToken();
        }
        mExamPresenter = new ExamPresenterImpl(this);

        mExamRCV = (RecyclerView) view.findViewById(R.id.examRCV);
        mNoExamTV = (TextView) view.findViewById(R.id.noExam);
        mLoadUtil = new RecyclerViewLoadUtil(getActivity(), mExamRCV, LENGTH);
        mExamAdapter = new ExamAdapter();
        // The adapter is wrapped so that a load-more footer can sit below the rows; mLoadUtil
        // drives that footer's state.
        mExamRCV.setAdapter(new HeaderAndFooterRecyclerViewAdapter(mExamAdapter));
        mExamRCV.setLayoutManager(new LinearLayoutManager(getActivity()));
        mExamRCV.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                // Ignores scroll callbacks while a page is still loading, so the same page is not
                // requested twice.
                if (RecyclerViewStateUtils.getFooterViewState(mExamRCV) == LoadingFooter.State.Loading) {
                    return;
                }
                // loadSize starts at -1, so a scroll before the first page arrives only calls
                // setEnd. After a page of 7 with LENGTH 10, 7 < 10 also ends paging and nothing
                // more is requested.
                if (loadSize < LENGTH) {
                    mLoadUtil.setEnd();
                } else {
                    // The next page follows the last exam shown.
                    mLoadUtil.setLoading();
                    // mExams is not empty here, because the page just added held at least LENGTH
                    // items.
                    ExamListBean last = mExams.get(mExams.size() - 1);
                    loadExams(last.getExamId(), last.getStartTime());
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Zero id and zero time ask for the first page, which getExamListSuccess then uses to
        // replace the list.
        loadExams(0, 0L);
    }

    private void loadExams(int lastId, long lastTime) {
        // The presenter answers through this view's getExamListSuccess or getExamListFailed.
        mExamPresenter.getUserExamList(mUser.getUserId(), mExamType, lastId, lastTime, LENGTH, mSessionId, listType());
    }

    @Override
    public void getExamListSuccess(List<ExamListBean> list, Integer lastId) {
        // lastId 0 is the first page, which replaces the list.
        if (lastId == 0) {
            mExams.clear();
        }
        // Later pages are appended, and loadSize keeps this page's size for the next scroll check.
        mExams.addAll(list);
        loadSize = list.size();
        mLoadUtil.setNormal();
        // The empty hint shows only when no exams remain after the merge, e.g. a first page with 0
        // items.
        mNoExamTV.setVisibility(mExams.isEmpty() ? View.VISIBLE : View.GONE);
        mExamAdapter.notifyDataSetChanged();
    }

    @Override
    public void getExamListFailed(String message) {
        // The footer goes back to normal on failure too, so a later scroll can try again; loadSize
        // keeps its old value.
        mLoadUtil.setNormal();
        ToastUtil.showToast(getActivity(), message);
    }

    /**
     * Opens the exam terms with what ExamPromiseActivity and the exam after it read.
     */
    protected void onExamClick(ExamListBean exam) {
        Intent intent = new Intent(getActivity(), ExamPromiseActivity.class);
        intent.putExtra("examId", exam.getExamId());
        intent.putExtra("timeAll", exam.getExamTimeAll());
        intent.putExtra("examType", mExamType);
        // mWho becomes the back-button label of the next screen.
        intent.putExtra("tvBackName", mWho);
        intent.putExtra("sessionId", mSessionId);
        intent.putExtra("needRecognize", exam.isNeedRecognize());
        intent.putExtra("needPhoto", exam.getNeedPhoto());
        startActivity(intent);
    }

    private class ExamAdapter extends RecyclerView.Adapter<ExamAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_exam_list, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ExamListBean exam = mExams.get(position);
            holder.examNameTV.setText(exam.getExamName());
            // startTime goes to TimeUtil.times as a string, and the duration is shown in minutes.
            holder.examInfoTV.setText("开始时间：" + TimeUtil.times(String.valueOf(exam.getStartTime()))
                    + "    时长：" + exam.getExamTimeAll() + "分钟");
            // Set on every bind, so a recycled holder's listener always points at the exam it now
            // shows.
            holder.itemView.setOnClickListener(v -> onExamClick(exam));
        }

        @Override
        public int getItemCount() {
            return mExams.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView examNameTV;
            TextView examInfoTV;

            ViewHolder(View itemView) {
                super(itemView);
                examNameTV = (TextView) itemView.findViewById(R.id.examName);
                examInfoTV = (TextView) itemView.findViewById(R.id.examInfo);
            }
        }
    }
}
