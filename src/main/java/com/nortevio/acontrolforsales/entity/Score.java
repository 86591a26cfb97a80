/*
 * Read-only face-match answer; check code first, because id matters only when code is neither 1
 * nor 2.
 */
package com.nortevio.acontrolforsales.entity;

/**
 * 人脸比对结果: JSON {id, code}. code 1: no face found; code 2: the face may be used; otherwise id
 * is the staff the face is already registered to (the signed-in staff is fine).
 */
public class Score {

    private int id;
    private int code;

    public int getId() {
        return id;
    }

    public int getCode() {
        return code;
    }
}
