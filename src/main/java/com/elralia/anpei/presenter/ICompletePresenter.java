/*
 * Declares one void call that submits thirteen profile fields at once.
 */
package com.elralia.anpei.presenter;

public interface ICompletePresenter {
    /**
     * All eight numeric arguments are boxed Integers and may be null.
     */
    void completeUserInfo(Integer userId, String companyName, Integer companyId, String idCardUrl, String userRealName, String userCardNum, String headerUrl, Integer userType, Integer trainType, Integer personDuties, Integer proTitles, Integer extraInfo, Integer education);

}
