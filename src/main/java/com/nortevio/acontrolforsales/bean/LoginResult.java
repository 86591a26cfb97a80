/*
 * Carries the login reply: a session token, the staff profile and the staff member's building
 * assignments, each reachable through plain getters and setters. This class and its two nested
 * types implement Parcelable, so the result can travel inside a Bundle or Intent. Each type's
 * Parcel constructor reads fields in exactly the order its writeToParcel writes them. The outer
 * class delegates to the nested CREATORs and writers, so adding or reordering a field means
 * changing both halves of the same type together.
 */
package com.nortevio.acontrolforsales.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 登录之后返回实体对象
 */
public class LoginResult implements Parcelable {

    /**
     * Session token from the login reply; null until set.
     */
    private String token;
    /**
     * May be null: writeParcelable records a null marker and readParcelable then hands back null.
     */
    private Staff staff;
    /**
     * A null list survives a round trip as null, since writeTypedList writes a length of -1 and
     * createTypedArrayList returns null for it.
     */
    private List<StaffBuildingDto> staffBuildingDtos;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Staff getStaff() {
        return staff;
    }

    public void setStaff(Staff staff) {
        this.staff = staff;
    }

    public List<StaffBuildingDto> getStaffBuildingDtos() {
        return staffBuildingDtos;
    }

    public void setStaffBuildingDtos(List<StaffBuildingDto> staffBuildingDtos) {
        this.staffBuildingDtos = staffBuildingDtos;
    }

    /**
     * Leaves every field null so the object can be filled through the setters.
     */
    public LoginResult() {

    }

    /**
     * Called by CREATOR to rebuild a result from a parcel.
     */
    protected LoginResult(Parcel in) {
        this.token = in.readString();
        // Staff's class loader lets the framework locate Staff.CREATOR, because writeParcelable
        // stored the class name ahead of the fields.
        this.staff = in.readParcelable(Staff.class.getClassLoader());
        // Elements carry no class name, so this relies on the list having been written with
        // writeTypedList and on every element being a StaffBuildingDto.
        this.staffBuildingDtos = in.createTypedArrayList(StaffBuildingDto.CREATOR);
    }

    /**
     * Android finds this static field by the name CREATOR when unmarshalling, so it must stay
     * public, static and named this way.
     */
    public static final Creator<LoginResult> CREATOR = new Creator<LoginResult>() {
        @Override
        public LoginResult createFromParcel(Parcel source) {
            return new LoginResult(source);
        }

        @Override
        public LoginResult[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new LoginResult[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The token goes first, so the Parcel constructor must read it first.
        dest.writeString(this.token);
        // Flags are passed through so the nested Staff sees the same write context.
        dest.writeParcelable(this.staff, flags);
        dest.writeTypedList(this.staffBuildingDtos);
    }

    /**
     * Staff profile fields; on a new instance the int fields start at 0 and the String fields at
     * null.
     */
    public static class Staff implements Parcelable {

        private int id;
        private String staffName;
        private String phone1;
        private String photo;
        private String faceImages;
        private int authStatus;
        private int staffType;
        /**
         * Dates are kept as the raw strings received; nothing here parses them.
         */
        private String createDate;
        private String updateDate;
        private int delTag;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getStaffName() {
            return staffName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        public String getPhone1() {
            return phone1;
        }

        public void setPhone1(String phone1) {
            this.phone1 = phone1;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getFaceImages() {
            return faceImages;
        }

        public void setFaceImages(String faceImages) {
            this.faceImages = faceImages;
        }

        public int getAuthStatus() {
            return authStatus;
        }

        public void setAuthStatus(int authStatus) {
            this.authStatus = authStatus;
        }

        public int getStaffType() {
            return staffType;
        }

        public void setStaffType(int staffType) {
            this.staffType = staffType;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public int getDelTag() {
            return delTag;
        }

        public void setDelTag(int delTag) {
            this.delTag = delTag;
        }

        /**
         * Empty constructor for building a Staff through setters.
         */
        public Staff() {

        }

        /**
         * Reads ints and strings in the same order writeToParcel writes them; swapping, say, an
         * int read with a string read would shift every later field and corrupt the object.
         */
        protected Staff(Parcel in) {
            this.id = in.readInt();
            this.staffName = in.readString();
            this.phone1 = in.readString();
            this.photo = in.readString();
            this.faceImages = in.readString();
            this.authStatus = in.readInt();
            this.staffType = in.readInt();
            this.createDate = in.readString();
            this.updateDate = in.readString();
            this.delTag = in.readInt();
        }

        /**
         * Looked up by reflection when LoginResult's Parcel constructor calls readParcelable.
         */
        public static final Creator<Staff> CREATOR = new Creator<Staff>() {
            @Override
            public Staff createFromParcel(Parcel source) {
                return new Staff(source);
            }

            @Override
            public Staff[] newArray(int size) {
                // Returns an array of nulls of the requested size.
                return new Staff[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirrors the Parcel constructor field for field; a field added here but not there breaks
         * reading.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.staffName);
            dest.writeString(this.phone1);
            dest.writeString(this.photo);
            dest.writeString(this.faceImages);
            dest.writeInt(this.authStatus);
            dest.writeInt(this.staffType);
            dest.writeString(this.createDate);
            dest.writeString(this.updateDate);
            dest.writeInt(this.delTag);
        }
    }

    /**
     * One building assignment as received at login: building, post, and numeric flags with their
     * companion detail strings.
     */
    public static class StaffBuildingDto implements Parcelable {

        private int staffBuildingId;
        private int buildingId;
        private String buildingName;
        private int postId;
        private String postName;
        private int softwareType;
        private int secretFlag;
        private int channelGroupSecretFlag;
        private String channelGroupSecretFlagDetail;
        private int distributionSecretFlag;
        private String distributionSecretFlagDetail;
        private int staffType;

        public int getStaffBuildingId() {
            return staffBuildingId;
        }

        public void setStaffBuildingId(int staffBuildingId) {
            this.staffBuildingId = staffBuildingId;
        }

        public int getBuildingId() {
            return buildingId;
        }

        public void setBuildingId(int buildingId) {
            this.buildingId = buildingId;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public int getPostId() {
            return postId;
        }

        public void setPostId(int postId) {
            this.postId = postId;
        }

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public int getSoftwareType() {
            return softwareType;
        }

        public void setSoftwareType(int softwareType) {
            this.softwareType = softwareType;
        }

        public int getSecretFlag() {
            return secretFlag;
        }

        public void setSecretFlag(int secretFlag) {
            this.secretFlag = secretFlag;
        }

        public int getChannelGroupSecretFlag() {
            return channelGroupSecretFlag;
        }

        public void setChannelGroupSecretFlag(int channelGroupSecretFlag) {
            this.channelGroupSecretFlag = channelGroupSecretFlag;
        }

        public String getChannelGroupSecretFlagDetail() {
            return channelGroupSecretFlagDetail;
        }

        public void setChannelGroupSecretFlagDetail(String channelGroupSecretFlagDetail) {
            this.channelGroupSecretFlagDetail = channelGroupSecretFlagDetail;
        }

        public int getDistributionSecretFlag() {
            return distributionSecretFlag;
        }

        public void setDistributionSecretFlag(int distributionSecretFlag) {
            this.distributionSecretFlag = distributionSecretFlag;
        }

        public String getDistributionSecretFlagDetail() {
            return distributionSecretFlagDetail;
        }

        public void setDistributionSecretFlagDetail(String distributionSecretFlagDetail) {
            this.distributionSecretFlagDetail = distributionSecretFlagDetail;
        }

        public int getStaffType() {
            return staffType;
        }

        public void setStaffType(int staffType) {
            this.staffType = staffType;
        }

        public StaffBuildingDto() {

        }

        /**
         * Reads twelve values in the writer's order; each detail string sits right after its
         * matching flag int.
         */
        protected StaffBuildingDto(Parcel in) {
            this.staffBuildingId = in.readInt();
            this.buildingId = in.readInt();
            this.buildingName = in.readString();
            this.postId = in.readInt();
            this.postName = in.readString();
            this.softwareType = in.readInt();
            this.secretFlag = in.readInt();
            this.channelGroupSecretFlag = in.readInt();
            this.channelGroupSecretFlagDetail = in.readString();
            this.distributionSecretFlag = in.readInt();
            this.distributionSecretFlagDetail = in.readString();
            this.staffType = in.readInt();
        }

        /**
         * Used directly by createTypedArrayList in the outer class, once per list element.
         */
        public static final Creator<StaffBuildingDto> CREATOR = new Creator<StaffBuildingDto>() {
            @Override
            public StaffBuildingDto createFromParcel(Parcel source) {
                return new StaffBuildingDto(source);
            }

            @Override
            public StaffBuildingDto[] newArray(int size) {
                return new StaffBuildingDto[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must stay in step with the Parcel constructor; order, not names, ties each value to its
         * field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.staffBuildingId);
            dest.writeInt(this.buildingId);
            dest.writeString(this.buildingName);
            dest.writeInt(this.postId);
            dest.writeString(this.postName);
            dest.writeInt(this.softwareType);
            dest.writeInt(this.secretFlag);
            dest.writeInt(this.channelGroupSecretFlag);
            dest.writeString(this.channelGroupSecretFlagDetail);
            dest.writeInt(this.distributionSecretFlag);
            dest.writeString(this.distributionSecretFlagDetail);
            dest.writeInt(this.staffType);
        }
    }
}
