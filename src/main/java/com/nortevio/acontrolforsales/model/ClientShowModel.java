package com.nortevio.acontrolforsales.model;

import com.nortevio.acontrolforsales.entity.Custom;

import java.util.List;

/**
 * One page of the customer list (the data of HttpApiService.getClientDistributionsList).
 */
public class ClientShowModel {

    private List<Custom> objects;//本页客户
    private int total;//总数

    public List<Custom> getObjects() {
        return objects;
    }

    public void setObjects(List<Custom> objects) {
        this.objects = objects;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
