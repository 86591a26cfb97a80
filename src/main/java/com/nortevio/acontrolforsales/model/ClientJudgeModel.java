/*
 * Serializable checkbox entry holding whether it is ticked, the label text shown for it and an int
 * type. Nothing here links the type to the label, so callers must set both consistently.
 */
package com.nortevio.acontrolforsales.model;

import java.io.Serializable;

public class ClientJudgeModel implements Serializable {

    private boolean choosed;//是否勾选了
    private String careTypeString;//客户关系
    private int type;

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public String getCareTypeString() {
        return careTypeString;
    }

    public void setCareTypeString(String careTypeString) {
        this.careTypeString = careTypeString;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
