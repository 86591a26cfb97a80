/*
 * A customer's detail as read from JSON, plus the values the screens derive from its raw fields.
 * Most getters return fields unchanged. getCustomType maps the stored integer through
 * CustomType.convert, and getPhones collects the filled-in numbers. getCustomFeedbacks parses the
 * feedback string that CustomHelper.convert produces. LabelsDbm lists the estate's intent labels,
 * and buildingLabelId picks one of them by lableId.
 */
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
 * 客户详情. JSON {customerName, customType, buildingLabelId, gender, valid, attention, remark,
 * staffName, firstAccessTime, feedback, phone1, phone2, phone3, labelsDbms}.
 */
public class CustomDetail {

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

    public String getCustomerName() {
        return customerName;
    }

    /**
     * Null for a missing or unknown value.
     */
    @Nullable
    public CustomType getCustomType() {
        // The boxed Integer is passed as is, so a missing customType reaches convert as null.
        return CustomType.convert(customType);
    }

    public int getBuildingLabelId() {
        return buildingLabelId;
    }

    public Integer getGender() {
        return gender;
    }

    /**
     * Boxed, so it has three states: true, false and null for not yet judged. Unboxing a null into
     * a boolean throws.
     */
    public Boolean isValid() {
        return valid;
    }

    public String getAttention() {
        return attention;
    }

    public String getRemark() {
        return remark;
    }

    public String getStaffName() {
        return staffName;
    }

    public Date getFirstAccessTime() {
        return firstAccessTime;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public String getPhone3() {
        return phone3;
    }

    public List<LabelsDbm> getLabelsDbms() {
        return labelsDbms;
    }

    /**
     * The non-empty ones of phone1 to phone3, in order; never null.
     */
    public List<String> getPhones() {
        List<String> phones = new ArrayList<>();
        // For example, phone1 "", phone2 "13800000000" and phone3 null give a one-item list
        // holding phone2.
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
        // An empty string is treated like null, so Gson never parses "".
        if (TextUtils.isEmpty(feedback)) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds CustomFeedback
        // objects rather than maps. Malformed JSON makes fromJson throw.
        return new Gson().fromJson(feedback, new TypeToken<List<CustomFeedback>>() {
        }.getType());
    }

    /**
     * 客户意向标签: JSON {lableId, lableName} (spelled as the server sends it)
     */
    public static class LabelsDbm {

        /**
         * Matched against CustomDetail.buildingLabelId to find the chosen intent.
         */
        private int lableId;
        private String lableName;

        public int getLableId() {
            return lableId;
        }

        public String getLableName() {
            return lableName;
        }
    }
}
