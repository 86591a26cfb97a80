/*
 * A day's visit records grouped under one date string, each entry holding its time, text and
 * optional photo URL. Both classes are Serializable so a record can be carried in an Intent or
 * Bundle, and neither has setters.
 */
package com.nortevio.acontrolforsales.model;

import java.io.Serializable;
import java.util.List;

/**
 * One day of visit records and its entries.
 */
public class VisitRecordModel implements Serializable {

    private String date;//日期
    private List<VisitDetailInfoModel> detailInfos;

    public String getDate() {
        return date;
    }

    public List<VisitDetailInfoModel> getDetailInfos() {
        return detailInfos;
    }

    /**
     * One entry: a time, a text and an optional photo.
     */
    public static class VisitDetailInfoModel implements Serializable {

        private String time;//时间
        private String detailInfo;//内容
        private String photoUrl;//图片地址

        public String getTime() {
            return time;
        }

        public String getDetailInfo() {
            return detailInfo;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }
    }
}
