package com.nortevio.acontrolforsales.model;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nortevio.acontrolforsales.entity.CustomFeedback;
import com.nortevio.acontrolforsales.enums.CustomType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 客户详情. JSON {id, customerId, customerName, customType, buildingLabelId, gender, valid,
 * attention, remark, staffName, firstAccessTime, feedback, phone1, phone2, phone3, labelsDbms}.
 */
public class CustomDetail {

    /**
     * 客户分配id
     */
    private int id;
    private int customerId;
    private String customerName;
    /**
     * CustomType value
     */
    private Integer customType;
    /**
     * 客户意向: the id of the chosen one of labelsDbms
     */
    private int buildingLabelId;
    /**
     * 1 男, 2 女
     */
    private Integer gender;
    /**
     * 是否有效; null not judged
     */
    private Boolean valid;
    /**
     * 关注因素, answers joined with "/"
     */
    private String attention;
    private String remark;
    /**
     * 置业顾问
     */
    private String staffName;
    private Date firstAccessTime;
    /**
     * 客户反馈, the JSON array of CustomFeedback (see CustomHelper.convert)
     */
    private String feedback;
    private String phone1;
    private String phone2;
    private String phone3;
    /**
     * Every intent label of the customer's estate, for the form to offer.
     */
    private List<LabelsDbm> labelsDbms;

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

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * Null for a missing or unknown value.
     */
    @Nullable
    public CustomType getCustomType() {
        return CustomType.convert(customType);
    }

    public void setCustomType(CustomType customType) {
        this.customType = customType == null ? null : customType.value;
    }

    public int getBuildingLabelId() {
        return buildingLabelId;
    }

    public void setBuildingLabelId(int buildingLabelId) {
        this.buildingLabelId = buildingLabelId;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Boolean isValid() {
        return valid;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public Date getFirstAccessTime() {
        return firstAccessTime;
    }

    public void setFirstAccessTime(Date firstAccessTime) {
        this.firstAccessTime = firstAccessTime;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getPhone3() {
        return phone3;
    }

    public void setPhone3(String phone3) {
        this.phone3 = phone3;
    }

    public List<LabelsDbm> getLabelsDbms() {
        return labelsDbms;
    }

    public void setLabelsDbms(List<LabelsDbm> labelsDbms) {
        this.labelsDbms = labelsDbms;
    }

    /**
     * The non-empty ones of phone1 to phone3, in order; never null.
     */
    public List<String> getPhones() {
        List<String> phones = new ArrayList<>();
        for (String phone : new String[]{phone1, phone2, phone3}) {
            if (!TextUtils.isEmpty(phone)) {
                phones.add(phone);
            }
        }
        return phones;
    }

    /**
     * feedback read back as a list; null when there is none.
     */
    @Nullable
    public List<CustomFeedback> getCustomFeedbacks() {
        if (TextUtils.isEmpty(feedback)) {
            return null;
        }
        return new Gson().fromJson(feedback, new TypeToken<List<CustomFeedback>>() {
        }.getType());
    }

    /**
     * 客户意向标签: JSON {lableId, lableName} (spelled as the server sends it)
     */
    public static class LabelsDbm {

        private int lableId;
        private String lableName;

        public int getLableId() {
            return lableId;
        }

        public void setLableId(int lableId) {
            this.lableId = lableId;
        }

        public String getLableName() {
            return lableName;
        }

        public void setLableName(String lableName) {
            this.lableName = lableName;
        }
    }
}
