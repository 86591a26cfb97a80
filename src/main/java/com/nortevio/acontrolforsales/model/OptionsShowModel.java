/*
 * Serializable option with a display name and a select flag; the flag starts false and changes
 * only through setSelect, with no link to other options.
 */
package com.nortevio.acontrolforsales.model;

import java.io.Serializable;

public class OptionsShowModel implements Serializable {
    private String optionName;
    private boolean select;

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
