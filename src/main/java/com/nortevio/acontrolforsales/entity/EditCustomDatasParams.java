/*
 * Request body for editing a customer; only the fields that were set carry values. gender and
 * buildingLabelId are boxed so they can stay unset, while id is a primitive and always has a
 * value. getPhones reads the current numbers out as form rows, and clearPhone resets all three so
 * the form can fill them again from the rows it keeps.
 */
package com.nortevio.acontrolforsales.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改客户信息的请求体. JSON {id, customerName, remark, attention, feedback, gender, phone1,
 * phone2, phone3, buildingLabelId}; fields never set stay null and are left out.
 */
public class EditCustomDatasParams {

    /**
     * 客户分配id
     */
    private int id;
    private String customerName;
    private String remark;
    /**
     * 关注因素, answers joined with "/"
     */
    private String attention;
    /**
     * 客户反馈, see CustomHelper.convert
     */
    private String feedback;
    /**
     * 1 男, 2 女
     */
    private Integer gender;
    private String phone1;
    private String phone2;
    private String phone3;
    /**
     * 客户意向 label id
     */
    private Integer buildingLabelId;

    public void setId(int id) {
        this.id = id;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    /**
     * Takes an int and boxes it, so once this has been called gender is not null again.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public void setPhone3(String phone3) {
        this.phone3 = phone3;
    }

    /**
     * Boxed like gender: after this call the label id is always present.
     */
    public void setBuildingLabelId(int buildingLabelId) {
        this.buildingLabelId = buildingLabelId;
    }

    /**
     * The non-empty phones of phone1 to phone3, in order; empty when there are none. A masked
     * number such as "138****0000" is marked valid, so its row stays read-only: it cannot be
     * edited without its hidden digits.
     */
    public List<Phone> getPhones() {
        List<Phone> phones = new ArrayList<>();
        // The array keeps the order phone1 to phone3; both null and "" are skipped.
        for (String phone : new String[]{phone1, phone2, phone3}) {
            if (!TextUtils.isEmpty(phone)) {
                // The flag is phone.contains("*"): "138****0000" gets true and an unmasked number
                // gets false.
                phones.add(new Phone(phone, phone.contains("*")));
            }
        }
        return phones;
    }

    /**
     * Empties phone1 to phone3 before they are set again from the form. They become "" rather
     * than null, so a phone row the user removed is sent (as empty) instead of left out, which the
     * server takes as unchanged.
     */
    public void clearPhone() {
        phone1 = "";
        phone2 = "";
        phone3 = "";
    }
}
