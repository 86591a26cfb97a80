/*
 * A serializable care option with its checked state. careInfo has no setter here, so only the
 * check flag changes after creation.
 */
package com.nortevio.acontrolforsales.model;

import java.io.Serializable;

/**
 * A care item and whether it is checked.
 */
public class CareInfoModel implements Serializable {

    private String careInfo;//关注内容
    private boolean check;//是否勾选

    public String getCareInfo() {
        return careInfo;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
