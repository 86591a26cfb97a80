/*
 * One row of the customer list as read from the server, exposed only through getters. It carries
 * two different ids: id identifies the assignment and customerId the customer, and each request
 * type needs a particular one of them.
 */
package com.nortevio.acontrolforsales.entity;

import android.support.annotation.Nullable;

import com.nortevio.acontrolforsales.enums.CustomType;

import java.util.Date;

/**
 * 客户列表项
 */
public class Custom {
    /**
     * 客户分配id, the customId of the detail, edit and follow-up requests
     */
    private int id;
    /**
     * 客户id, for the take-visit records
     */
    private int customerId;
    private String customerName;
    private String phone1;
    /**
     * null or 0 not judged, 1 valid, other values invalid
     */
    private Integer valid;
    private String photo;
    private Date firstAccessTime;
    private Date lastAccessTime;
    /**
     * 是否已查看
     */
    private boolean look;
    /**
     * The raw code; callers read it through getCustomType, which returns the enum instead.
     */
    private Integer customType;

    public int getId() {
        return id;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getPhone1() {
        return phone1;
    }

    public Integer getValid() {
        return valid;
    }

    public String getPhoto() {
        return photo;
    }

    public Date getFirstAccessTime() {
        return firstAccessTime;
    }

    public Date getLastAccessTime() {
        return lastAccessTime;
    }

    public boolean isLook() {
        return look;
    }

    /**
     * Null for a missing or unknown value.
     */
    @Nullable
    public CustomType getCustomType() {
        return CustomType.convert(customType);
    }
}
