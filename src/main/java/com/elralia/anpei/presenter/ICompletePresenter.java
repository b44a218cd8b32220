package com.elralia.anpei.presenter;

public interface ICompletePresenter {
    /**
     * There are thirteen parameters, and neighbouring Integers and Strings are easy to swap.
     */
    void completeUserInfo(Integer id, String com_name, Integer genderStr, String name, String telStr, String emailStr, String addressStr, Integer prov, Integer city, Integer dis, Integer stree, Integer id_num, Integer company_id);

}
