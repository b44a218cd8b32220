package com.elralia.anpei.presenter;

public interface IExamineesPresenter {
    /**
     * examId is typed Number, so any boxed numeric type is accepted.
     */
    void examinees(Number examId, String examineesPhoto, String userDevice, String sessionId, String version);
    void updateHeader(String userHeader, String userDevice, String sessionId, String version);
}
