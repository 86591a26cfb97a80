// Stand-in for com.baidaojuhe.library.baidaolibrary (no registry serves it): one page of a paged list.
package com.baidaojuhe.library.baidaolibrary.httprequest.entity;

import java.util.List;

public class PageResponse<T> {
    private List<T> objects;
    private int size;
    private int pageNum;
    private boolean firstPage;

    public List<T> getObjects() {
        return objects;
    }

    public int getSize() {
        return size;
    }

    public int getPageNum() {
        return pageNum;
    }

    public boolean isFirstPage() {
        return firstPage;
    }
}
