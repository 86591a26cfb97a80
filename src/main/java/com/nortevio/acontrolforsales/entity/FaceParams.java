/*
 * Request body holding one face-photo string, set before sending.
 */
package com.nortevio.acontrolforsales.entity;

/**
 * 人脸比对请求体: JSON {face}, the photo as base64.
 */
public class FaceParams {

    private String face;

    public void setFace(String face) {
        this.face = face;
    }
}
