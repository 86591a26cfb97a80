/*
 * Serializable pair of a feedback text and a like flag, set and read through plain accessors; like
 * stays false until setLike(true).
 */
package com.nortevio.acontrolforsales.model;

import java.io.Serializable;

public class ClientFeedBackModel implements Serializable {

    private String feedbackInfo;
    private boolean like;

    public String getFeedbackInfo() {
        return feedbackInfo;
    }

    public void setFeedbackInfo(String feedbackInfo) {
        this.feedbackInfo = feedbackInfo;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
