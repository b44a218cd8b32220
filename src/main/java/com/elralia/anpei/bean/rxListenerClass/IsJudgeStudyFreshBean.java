/*
 * Holds one boxed Boolean, set through the constructor or setter; the getter can return null, and
 * unboxing that null throws a NullPointerException.
 */
package com.elralia.anpei.bean.rxListenerClass;

public class IsJudgeStudyFreshBean {
    private Boolean isJudgeStudyFresh;

    public IsJudgeStudyFreshBean(Boolean isJudgeStudyFresh) {
        this.isJudgeStudyFresh = isJudgeStudyFresh;
    }

    public Boolean getIsJudgeStudyFresh() {
        return isJudgeStudyFresh;
    }

    public void setJudgeStudyFresh(Boolean judgeStudyFresh) {
        isJudgeStudyFresh = judgeStudyFresh;
    }
}
