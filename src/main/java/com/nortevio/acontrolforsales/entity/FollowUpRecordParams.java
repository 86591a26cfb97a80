/*
 * Plain holder for the fields of one follow-up record: the customer distribution, staff and
 * building ids, a description and an image reference, with no checks or logic.
 */
package com.nortevio.acontrolforsales.entity;

public class FollowUpRecordParams {
    /**
     * No field has a default, so the ids stay 0 and the strings null until set, and callers must
     * fill in every value they need.
     */
    private int customerDistributionId;
    private int distributionStaffId;
    private int buildingId;
    private String nodeDescripion;
    private String image;

    public int getCustomerDistributionId() {
        return customerDistributionId;
    }

    public void setCustomerDistributionId(int customerDistributionId) {
        this.customerDistributionId = customerDistributionId;
    }

    public int getDistributionStaffId() {
        return distributionStaffId;
    }

    public void setDistributionStaffId(int distributionStaffId) {
        this.distributionStaffId = distributionStaffId;
    }

    public int getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(int buildingId) {
        this.buildingId = buildingId;
    }

    public String getNodeDescripion() {
        return nodeDescripion;
    }

    public void setNodeDescripion(String nodeDescripion) {
        this.nodeDescripion = nodeDescripion;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
