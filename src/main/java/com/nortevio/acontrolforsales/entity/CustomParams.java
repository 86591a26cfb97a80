/*
 * Holds the filters and paging for a customer list request. The building and staff ids are read
 * from the selected estate and the logged-in account when the object is built. If the estate
 * changes later, the caller needs a new object or a call to setBuildingId.
 */
package com.nortevio.acontrolforsales.entity;

import com.nortevio.acontrolforsales.common.Constants;
import com.nortevio.acontrolforsales.helper.AccountHelper;
import com.nortevio.acontrolforsales.helper.EstateHelper;

public class CustomParams {
    private int buildingId = EstateHelper.getSelectedEstateId();
    private int distributionStaffId = AccountHelper.getStaffId();
    /**
     * customerStatus and timeSort start at 0 unless they are set.
     */
    private int customerStatus;
    private int timeSort;
    private int pageNum = Constants.Config.CONFIG_FIRST_PAGE;
    private int pageSize = Constants.Config.CONFIG_PAGE_SIZE;

    private CharSequence queryInfo;

    public int getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(int buildingId) {
        this.buildingId = buildingId;
    }

    public int getDistributionStaffId() {
        return distributionStaffId;
    }

    public void setDistributionStaffId(int distributionStaffId) {
        this.distributionStaffId = distributionStaffId;
    }

    public int getCustomerStatus() {
        return customerStatus;
    }

    public void setCustomerStatus(int customerStatus) {
        this.customerStatus = customerStatus;
    }

    public int getTimeSort() {
        return timeSort;
    }

    public void setTimeSort(int timeSort) {
        this.timeSort = timeSort;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        // A page number of zero or less falls back to the first page, so setPageNum(0) and
        // setPageNum(-3) both store CONFIG_FIRST_PAGE.
        this.pageNum = pageNum <= 0 ? Constants.Config.CONFIG_FIRST_PAGE : pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public CharSequence getQueryInfo() {
        return queryInfo;
    }

    public void setQueryInfo(CharSequence queryInfo) {
        this.queryInfo = queryInfo;
    }

    public boolean isValid() {
        // Zero means unset, so an object built while no estate is selected fails here whatever the
        // other fields hold.
        return buildingId != 0 && distributionStaffId != 0;
    }
}
