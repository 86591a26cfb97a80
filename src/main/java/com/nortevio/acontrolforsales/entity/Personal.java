/*
 * Holds the certification status code together with the refusal reason, both of them read-only.
 */
package com.nortevio.acontrolforsales.entity;

/**
 * 首页信息 (/staffManagerDistributor/showIndex), the parts the certification status needs.
 */
public class Personal {

    /**
     * AuthStatus value, 0 to 3
     */
    private int authStatus;
    /**
     * 认证被拒原因
     */
    private String refusalReason;

    public int getAuthStatus() {
        return authStatus;
    }

    public String getRefusalReason() {
        return refusalReason;
    }
}
