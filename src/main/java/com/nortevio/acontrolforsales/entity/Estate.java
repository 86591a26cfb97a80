/*
 * Carries one building entry for a staff member: ids and names for the building and the post, plus
 * several visibility flags. Only isHidenCounselor adds logic, and it reads the two detail strings
 * rather than the int flags.
 */
package com.nortevio.acontrolforsales.entity;

public class Estate {
    private int staffBuildingId;
    private int buildingId;
    private String buildingName;
    private int postId;
    private String postName;

    /**
     * Each int flag has a matching detail string, but the two are set separately and nothing here
     * keeps them in step.
     */
    private int channelGroupSecretFlag;
    private String channelGroupSecretFlagDetail;
    private int distributionSecretFlag;
    private String distributionSecretFlagDetail;
    private int staffType;
    private int secretFlag;


    private int softwareType;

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

    public boolean isHidenCounselor() {
        // A plain substring test for the character 2, so a detail of "12" or "2,3" also matches.
        // Both detail strings must be non-null. A null channel-group detail throws
        // NullPointerException. A null distribution detail throws too, unless the channel-group
        // detail already contains 2, because || skips the second test.
        return channelGroupSecretFlagDetail.contains("2") || distributionSecretFlagDetail.contains("2");
    }
}
