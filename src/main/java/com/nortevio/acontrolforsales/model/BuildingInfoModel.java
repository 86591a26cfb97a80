/*
 * Serializable holder for one building's name, its buildingId, a separate staffBuildingId and a
 * selection flag. All four are set and read through plain accessors with no checks, so unset ids
 * read as 0 and the name as null.
 */
package com.nortevio.acontrolforsales.model;

import java.io.Serializable;

public class BuildingInfoModel implements Serializable {
    private String buildingName;
    private long buildingId;
    private long staffBuildingId;

    private boolean selectedNow;//是否被选中
    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public long getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(long buildingId) {
        this.buildingId = buildingId;
    }

    public long getStaffBuildingId() {
        return staffBuildingId;
    }

    public void setStaffBuildingId(long staffBuildingId) {
        this.staffBuildingId = staffBuildingId;
    }

    public boolean isSelectedNow() {
        return selectedNow;
    }

    public void setSelectedNow(boolean selectedNow) {
        this.selectedNow = selectedNow;
    }
}
