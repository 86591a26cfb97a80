/*
 * Holds the selected estate's id and object in two independent static fields with no persistence.
 * Both reset when the process ends, and each setter must be called on its own to keep the two in
 * step.
 */
package com.nortevio.acontrolforsales.helper;

import android.support.annotation.Nullable;

import com.nortevio.acontrolforsales.entity.Estate;

/**
 * The estate chosen in the customer list, kept in memory for the requests and screens that follow.
 */
public class EstateHelper {

    /**
     * Static, so a single selection is shared by every screen in the process.
     */
    private static int sSelectedEstateId;
    @Nullable
    private static Estate sSelectedEstate;

    /**
     * 0 until an estate is chosen.
     */
    public static int getSelectedEstateId() {
        return sSelectedEstateId;
    }

    public static void setSelectedEstateId(int selectedEstateId) {
        sSelectedEstateId = selectedEstateId;
    }

    @Nullable
    public static Estate getSelectedEstate() {
        return sSelectedEstate;
    }

    public static void setSelectedEstate(@Nullable Estate selectedEstate) {
        sSelectedEstate = selectedEstate;
    }
}
