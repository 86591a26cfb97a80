/*
 * Holds the home-screen answer for the signed-in staff member: a display type, a photo, a name,
 * and the buildings they are assigned to. Each building entry carries its developer, alias,
 * channel group, post, building name and staff number. Every field is read-only and typed as it
 * arrives: type is an int and all the other values are Strings.
 */
package com.nortevio.acontrolforsales.bean;

import java.util.List;

/**
 * 首页(我的)信息返回: {code, msg, data: {type, photo, name, staffDistributionPositionDtoList}}
 */
public class ShowMainResponse extends BaseResponse<ShowMainResponse.DataBean> {

    /**
     * The data part; its type decides whether the building list below is shown at all.
     */
    public static class DataBean {

        /**
         * 1 shows the QR code row and the building list, 2 hides them.
         */
        private int type;
        private String photo;
        private String name;
        /**
         * One entry per assigned building, in the order received.
         */
        private List<StaffDistributionPositionDtoListBean> staffDistributionPositionDtoList;

        public int getType() {
            return type;
        }

        public String getPhoto() {
            return photo;
        }

        public String getName() {
            return name;
        }

        public List<StaffDistributionPositionDtoListBean> getStaffDistributionPositionDtoList() {
            return staffDistributionPositionDtoList;
        }

        /**
         * One building the staff member serves, with their post there.
         */
        public static class StaffDistributionPositionDtoListBean {

            private String developerName;
            private String alias;
            private String channelGroupName;
            private String postName;
            private String buildingName;
            /**
             * Kept as a String, so it is shown exactly as received, leading zeros included, and is
             * never parsed.
             */
            private String numberStaff;

            public String getDeveloperName() {
                return developerName;
            }

            public String getAlias() {
                return alias;
            }

            public String getChannelGroupName() {
                return channelGroupName;
            }

            public String getPostName() {
                return postName;
            }

            public String getBuildingName() {
                return buildingName;
            }

            public String getNumberStaff() {
                return numberStaff;
            }
        }
    }
}
