/*
 * Serializable row of a client-care form holding a hint text, the client's chosen value and a flag
 * marking rows that carry a phone number. The fields are plain properties with no validation, so
 * unset strings stay null.
 */
package com.nortevio.acontrolforsales.model;

import java.io.Serializable;

public class ClientCareItemModel implements Serializable {
    private String itemHint;//提示语
    private String clientChoose;//客户的选择
    private boolean mobileInfo;//用于区分是不是电话

    public String getClientChoose() {
        return clientChoose;
    }

    public void setClientChoose(String clientChoose) {
        this.clientChoose = clientChoose;
    }

    public String getItemHint() {
        return itemHint;
    }

    public void setItemHint(String itemHint) {
        this.itemHint = itemHint;
    }

    public boolean isMobileInfo() {
        return mobileInfo;
    }

    public void setMobileInfo(boolean mobileInfo) {
        this.mobileInfo = mobileInfo;
    }
}
