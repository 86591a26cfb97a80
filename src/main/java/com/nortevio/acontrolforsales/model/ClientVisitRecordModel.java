/*
 * Serializable record of one follow-up event for a client, tied by int ids to a customer, a
 * consultant, two kinds of visit and a building. It also carries an event type code, follow-up
 * text, a recorded time, a delete status and an image string. Fields are plain properties with no
 * validation or conversion, so unset ids read as 0 and unset strings as null.
 */
package com.nortevio.acontrolforsales.model;

import java.io.Serializable;

public class ClientVisitRecordModel implements Serializable {
    private int id;//主键
    private int customerId;//客户id
    private int consultantId;//置业顾问id
    private int customerVisitId;//到访id
    private int consultantVisitId;//带看id
    private int buildingId;
    private int nodeType;//事件类型
    private String nodeDescripion;//跟进内容
    /**
     * Kept as text, so its format is whatever the producer supplies; this class does no date
     * parsing.
     */
    private String createDate;//记录时间
    /**
     * An int code rather than a boolean; the values it may take are not defined here.
     */
    private int delTag;//删除状态
    /**
     * A single string; this class does not fix whether it holds a path, a URL or encoded data.
     */
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getConsultantId() {
        return consultantId;
    }

    public void setConsultantId(int consultantId) {
        this.consultantId = consultantId;
    }

    public int getCustomerVisitId() {
        return customerVisitId;
    }

    public void setCustomerVisitId(int customerVisitId) {
        this.customerVisitId = customerVisitId;
    }

    public int getConsultantVisitId() {
        return consultantVisitId;
    }

    public void setConsultantVisitId(int consultantVisitId) {
        this.consultantVisitId = consultantVisitId;
    }

    public int getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(int buildingId) {
        this.buildingId = buildingId;
    }

    public int getNodeType() {
        return nodeType;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public String getNodeDescripion() {
        return nodeDescripion;
    }

    public void setNodeDescripion(String nodeDescripion) {
        this.nodeDescripion = nodeDescripion;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getDelTag() {
        return delTag;
    }

    public void setDelTag(int delTag) {
        this.delTag = delTag;
    }
}
