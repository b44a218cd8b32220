package com.elralia.anpei.presenter;

public interface IExamineesPresenter {
    /**
     * id is typed Number, so any boxed numeric type is accepted.
     */
    void examinees(Number id, String com_name, String login_name, String last_id, String cmp_id);
    void updateHeader(String login_mobile, String login_name, String fileObj, String cmp_id);
}
