/*
 * Holds the personal-profile answer: photo, staff name, phone and gender, all exposed read-only.
 */
package com.nortevio.acontrolforsales.bean;

/**
 * 个人资料返回: {code, msg, data: {photo, staffName, phone, gender}}
 */
public class ShowPersonalResponse extends BaseResponse<ShowPersonalResponse.DataBean> {

    /**
     * gender is an int, so when the value is absent it reads 0, which is neither 1 nor 2.
     */
    public static class DataBean {

        private String photo;
        private String staffName;
        private String phone;
        /**
         * 1 男, 2 女
         */
        private int gender;

        public String getPhoto() {
            return photo;
        }

        public String getStaffName() {
            return staffName;
        }

        public String getPhone() {
            return phone;
        }

        public int getGender() {
            return gender;
        }
    }
}
