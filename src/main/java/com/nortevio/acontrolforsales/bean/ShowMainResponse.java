package com.nortevio.acontrolforsales.bean;

import java.util.List;

/**
 * 首页(我的)信息返回: {code, msg, data: {type, photo, name, staffDistributionPositionDtoList}}
 */
public class ShowMainResponse extends BaseResponse<ShowMainResponse.DataBean> {

    public static class DataBean {

        /**
         * 1 shows the QR code row and the building list, 2 hides them.
         */
        private int type;
        private String photo;
        private String name;
        private List<StaffDistributionPositionDtoListBean> staffDistributionPositionDtoList;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<StaffDistributionPositionDtoListBean> getStaffDistributionPositionDtoList() {
            return staffDistributionPositionDtoList;
        }

        public void setStaffDistributionPositionDtoList(List<StaffDistributionPositionDtoListBean> staffDistributionPositionDtoList) {
            this.staffDistributionPositionDtoList = staffDistributionPositionDtoList;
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
            private String numberStaff;

            public String getDeveloperName() {
                return developerName;
            }

            public void setDeveloperName(String developerName) {
                this.developerName = developerName;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getChannelGroupName() {
                return channelGroupName;
            }

            public void setChannelGroupName(String channelGroupName) {
                this.channelGroupName = channelGroupName;
            }

            public String getPostName() {
                return postName;
            }

            public void setPostName(String postName) {
                this.postName = postName;
            }

            public String getBuildingName() {
                return buildingName;
            }

            public void setBuildingName(String buildingName) {
                this.buildingName = buildingName;
            }

            public String getNumberStaff() {
                return numberStaff;
            }

            public void setNumberStaff(String numberStaff) {
                this.numberStaff = numberStaff;
            }
        }
    }
}
