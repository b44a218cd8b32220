package com.elralia.anpei.presenter;

/**
 * 获取考试列表
 */
public interface IExamPresenter {
    /**
     * year is a Long while month and the paging values are Integers, all nullable.
     */
    void getUserExamList(Integer pageIndex, Integer pageCount, Integer companyId, Long year, Integer month,String name,Integer userId);
}
