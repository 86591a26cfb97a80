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

    public void setDate(String date) {
        this.date = date;
    }

    public List<VisitDetailInfoModel> getDetailInfos() {
        return detailInfos;
    }

    public void setDetailInfos(List<VisitDetailInfoModel> detailInfos) {
        this.detailInfos = detailInfos;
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

        public void setTime(String time) {
            this.time = time;
        }

        public String getDetailInfo() {
            return detailInfo;
        }

        public void setDetailInfo(String detailInfo) {
            this.detailInfo = detailInfo;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }
    }
}
