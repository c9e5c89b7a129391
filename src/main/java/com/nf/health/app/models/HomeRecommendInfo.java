/*
 * Pairs one day with the list of recommended items for that day, as two plain properties with no
 * logic. Both stay null until set.
 */
package com.nf.health.app.models;

import java.util.List;

/**
 * 健康指数页面健康指导内容对应的对象
 *
 */
public class HomeRecommendInfo {
    //日期
    private Calendar ccalendar;
    //该天所属的推荐内容集合
    private List<ReContent> recommendList;

    /**
     * There is no import for Calendar, so the name resolves to the Calendar type in this same
     * package, not java.util.Calendar.
     */
    public Calendar getCcalendar() {
        return ccalendar;
    }

    public void setCcalendar(Calendar ccalendar) {
        this.ccalendar = ccalendar;
    }

    public List<ReContent> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<ReContent> recommendList) {
        this.recommendList = recommendList;
    }

}
