/*
 * Reads the hide-counselor flag from the estate that EstateHelper currently holds, so the answer
 * changes whenever another estate is selected.
 */
package com.nortevio.acontrolforsales.helper;

import com.nortevio.acontrolforsales.entity.Estate;

/**
 * Display settings that depend on the selected estate.
 */
public class ConfigHelper {

    /**
     * 是否隐藏置业顾问; false while no estate is selected.
     */
    public static boolean isHidenCounselor() {
        Estate estate = EstateHelper.getSelectedEstate();
        return estate != null && estate.isHidenCounselor();
    }
}
