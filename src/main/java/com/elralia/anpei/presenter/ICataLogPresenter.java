package com.elralia.anpei.presenter;

public interface ICataLogPresenter {
    void getCourseVideos(int sortId);

    /**
     * Here companyId and userId are Strings, but in videos below userId is an Integer.
     */
    void getUserVideos(int sortId, int videoId, String companyId, String userId);

    void videos(Integer courseId, Integer userId, String companyId, String name);
}
