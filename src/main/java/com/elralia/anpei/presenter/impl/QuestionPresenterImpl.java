/*
 * Drives an exam screen by sending question, answer and exam-state requests to QuestionModel and
 * routing each reply to the IQuestionDetailView given at construction. Every method builds a
 * string map of form fields, gets an Observable from the model and subscribes to it through
 * RxManager. The subscribers all handle replies the same way. An opResult of 0 goes to that
 * method's own success callback, 60001 goes to examFinished, and any other code goes to getFailed
 * with the server's description. An error emitted by the Observable goes to getFailed with a fixed
 * Chinese message. No state is kept between calls beyond the view and the model.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.api.manager.RxManager;
import com.elralia.anpei.bean.QuestionBean;
import com.elralia.anpei.bean.QuestionDetailBean;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.impl.QuestionModel;
import com.elralia.anpei.presenter.IQuestionPresenter;
import com.elralia.anpei.view.IQuestionDetailView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class QuestionPresenterImpl implements IQuestionPresenter {

    /**
     * Read inside every subscriber when a reply arrives, so it must be set before any request is
     * made; the constructor is the only place in this class that assigns it.
     */
    public IQuestionDetailView mView;
    /**
     * Created once per presenter and reused for all seven request kinds.
     */
    public QuestionModel mQuestionModel;

    /**
     * Binds the presenter to one view; this class has no detach step, so replies that reach the
     * subscribers later still call into that same view.
     */
    public QuestionPresenterImpl(IQuestionDetailView view) {
        this.mView = view;
        mQuestionModel = new QuestionModel();

    }

    @Override
    public void getQuestionDetails(Integer userId, Integer examId, Integer questionId, String sessionId) {
        // Every request in this class sends userDevice as the constant "ads" plus userId, examId
        // and sessionId; only the request-specific keys differ. String.valueOf turns userId 12
        // into "12", and a null Integer into the text "null", so a missing id is sent as that word
        // rather than left out.
        Map<String, String> map = new HashMap<>();
        map.put("userDevice", "ads");
        map.put("userId", String.valueOf(userId));
        map.put("examId", String.valueOf(examId));
        map.put("questionId", String.valueOf(questionId));
        map.put("sessionId", sessionId);
        // The reply payload is a QuestionDetailBean, the same type nextOfSort and preOfSort
        // return, which is why all three share getSucessful on success.
        Observable<ResponseDTO<QuestionDetailBean>> observable = mQuestionModel.getQuestionDetail(map);
        RxManager.getInstance().
                doSubscribe(observable, new Subscriber<ResponseDTO<QuestionDetailBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error the Observable emits is printed and reported through getFailed
                        // with the fixed message, so the view gets the same callback for a failed
                        // connection as for a rejected request, differing only in text.
                        e.printStackTrace();
                        mView.getFailed("网络错误");
                    }

                    @Override
                    public void onNext(ResponseDTO<QuestionDetailBean> responseDTO) {
                        // For example, opResult 0 passes the QuestionDetailBean to getSucessful,
                        // and opResult 60001 skips the payload and calls examFinished. Any other
                        // value, such as 5, shows the server's opResultDes through getFailed.
                        if (responseDTO.getOpResult() == 0) {
                            mView.getSucessful(responseDTO.getOpResultObj());
                        } else if (responseDTO.getOpResult() == 60001) {
                            mView.examFinished();
                        } else
                            mView.getFailed(responseDTO.getOpResultDes());

                    }


                });
    }

    /**
     * Submits answerIds for one question. action is never sent. It is final so the subscriber can
     * hand the caller's value back to commitSuccessful.
     */
    @Override
    public void commitAnswer(Integer userId, Integer examId, Integer questionId, String answerIds, String sessionId,
                             final Integer action) {
        // Same field set as getQuestionDetails plus answerIds, which is passed through unchanged
        // as one string; a null answerIds is stored as a null map value, which HashMap permits.
        Map<String, String> map = new HashMap<>();
        map.put("userDevice", "ads");
        map.put("userId", String.valueOf(userId));
        map.put("examId", String.valueOf(examId));
        map.put("questionId", String.valueOf(questionId));
        map.put("answerIds", answerIds);
        map.put("sessionId", sessionId);
        Observable<ResponseDTO<String>> observable = mQuestionModel.commitAnswer(map);
        RxManager.getInstance().
                doSubscribe(observable, new Subscriber<ResponseDTO<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.getFailed("网络错误");
                    }

                    @Override
                    public void onNext(ResponseDTO<String> responseDTO) {
                        // On success the reply's String payload is ignored; only the action the
                        // caller supplied is returned, so the view decides what to do next from
                        // its own value.
                        if (responseDTO.getOpResult() == 0) {
                            mView.commitSuccessful(action);
                        } else if (responseDTO.getOpResult() == 60001) {
                            mView.examFinished();
                        } else
                            mView.getFailed(responseDTO.getOpResultDes());

                    }


                });
    }

    @Override
    public void remainQuestionNoAnswer(Integer userId, Integer examId,String sessionId) {
        // No questionId here: the request names only the user, exam and session.
        Map<String, String> map = new HashMap<>();
        map.put("userDevice", "ads");
        map.put("userId", String.valueOf(userId));
        map.put("examId", String.valueOf(examId));
        map.put("sessionId", sessionId);
        Observable<ResponseDTO<Integer>> observable = mQuestionModel.remainQuestionNoAnswer(map);
        RxManager.getInstance().
                doSubscribe(observable, new Subscriber<ResponseDTO<Integer>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.getFailed("网络错误");
                    }

                    @Override
                    public void onNext(ResponseDTO<Integer> responseDTO) {
                        if (responseDTO.getOpResult() == 0) {
                            // The Integer payload is handed to showDialogNum as is, with no null
                            // check here.
                            mView.showDialogNum(responseDTO.getOpResultObj());
                        } else if (responseDTO.getOpResult() == 60001) {
                            mView.examFinished();
                        } else
                            mView.getFailed(responseDTO.getOpResultDes());

                    }


                });
    }

    @Override
    public void finishExam(Integer userId, Integer examId, String sessionId) {
        Map<String, String> map = new HashMap<>();
        map.put("userDevice", "ads");
        map.put("userId", String.valueOf(userId));
        map.put("examId", String.valueOf(examId));
        map.put("sessionId", sessionId);
        // Same fields as remainQuestionNoAnswer. Success calls the view's finishExam, a separate
        // callback from the examFinished used for code 60001, so the view can tell a finish it
        // asked for from one the server reports.
        Observable<ResponseDTO<String>> observable = mQuestionModel.finishExam(map);
        RxManager.getInstance().
                doSubscribe(observable, new Subscriber<ResponseDTO<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.getFailed("网络错误");
                    }

                    @Override
                    public void onNext(ResponseDTO<String> responseDTO) {
                        if (responseDTO.getOpResult() == 0) {
                            mView.finishExam();
                        } else if (responseDTO.getOpResult() == 60001) {
                            mView.examFinished();
                        } else
                            mView.getFailed(responseDTO.getOpResultDes());

                    }


                });
    }

    @Override
    public void nextOfSort(Integer userId, Integer examId, String sortId, String sessionId) {
        Map<String, String> map = new HashMap<>();
        map.put("userDevice", "ads");
        map.put("userId", String.valueOf(userId));
        map.put("examId", String.valueOf(examId));
        map.put("sortId", sortId);
        map.put("sessionId", sessionId);
        // The reply reuses getSucessful, so the view cannot tell a next-of-sort reply from a
        // detail or previous-of-sort reply by the callback alone.
        Observable<ResponseDTO<QuestionDetailBean>> observable = mQuestionModel.nextOfSort(map);
        RxManager.getInstance().
                doSubscribe(observable, new Subscriber<ResponseDTO<QuestionDetailBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.getFailed("网络错误");
                    }

                    @Override
                    public void onNext(ResponseDTO<QuestionDetailBean> responseDTO) {
                        if (responseDTO.getOpResult() == 0) {
                            mView.getSucessful(responseDTO.getOpResultObj());
                        } else if (responseDTO.getOpResult() == 60001) {
                            mView.examFinished();
                        } else
                            mView.getFailed(responseDTO.getOpResultDes());

                    }


                });
    }

    @Override
    public void getExamQuestionList(Integer userId, Integer examId, String sessionId) {
        // The same four fields in a different order of put calls; HashMap does not preserve
        // insertion order, so that order carries no meaning.
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(userId));
        map.put("examId", String.valueOf(examId));
        map.put("sessionId", sessionId);
        map.put("userDevice", "ads");
        Observable<ResponseDTO<List<QuestionBean>>> observable = mQuestionModel.getQuestionList(map);
        RxManager.getInstance().
                doSubscribe(observable, new Subscriber<ResponseDTO<List<QuestionBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.getFailed("网络错误");
                    }

                    @Override
                    public void onNext(ResponseDTO<List<QuestionBean>> responseDTO) {
                        if (responseDTO.getOpResult() == 0) {
                            // The whole List<QuestionBean> goes to getNextQuestionSuccessful, not
                            // getSucessful, so list replies and single-question replies reach
                            // different view methods.
                            mView.getNextQuestionSuccessful(responseDTO.getOpResultObj());
                        } else if (responseDTO.getOpResult() == 60001) {
                            mView.examFinished();
                        } else
                            mView.getFailed(responseDTO.getOpResultDes());

                    }


                });
    }

    @Override
    public void preOfSort(Integer userId, Integer examId, String sortId, String sessionId) {
        // Same fields as nextOfSort, but it calls preOfSort on the model; its reply is handled in
        // the same way.
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(userId));
        map.put("examId", String.valueOf(examId));
        map.put("sortId", sortId);
        map.put("sessionId", sessionId);
        map.put("userDevice", "ads");
        Observable<ResponseDTO<QuestionDetailBean>> observable = mQuestionModel.preOfSort(map);
        RxManager.getInstance().
                doSubscribe(observable, new Subscriber<ResponseDTO<QuestionDetailBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.getFailed("网络错误");
                    }

                    @Override
                    public void onNext(ResponseDTO<QuestionDetailBean> responseDTO) {
                        if (responseDTO.getOpResult() == 0) {
                            mView.getSucessful(responseDTO.getOpResultObj());
                        } else if (responseDTO.getOpResult() == 60001) {
                            mView.examFinished();
                        } else
                            mView.getFailed(responseDTO.getOpResultDes());

                    }


                });
    }


}
