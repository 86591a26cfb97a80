/*
 * Pairs a questionnaire answer with the customer's reaction to it, and can be passed in an Intent
 * or Bundle. equals and hashCode use only the name, so a list or set holds each answer at most
 * once, and contains or indexOf find it whatever type it carries.
 */
package com.nortevio.acontrolforsales.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 客户反馈: one questionnaire answer (name) and the customer's reaction to it (type). JSON
 * {name, type}.
 */
public class CustomFeedback implements Parcelable {

    private String name;
    /**
     * 0 none, 1 like, 2 dislike
     */
    private int type;

    /**
     * Empty constructor, for building an instance through the setters.
     */
    public CustomFeedback() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Equal by name, so a saved feedback matches the questionnaire entry it answers, whatever its
     * type.
     */
    @Override
    public boolean equals(Object o) {
        // TextUtils.equals treats two null names as equal.
        return o instanceof CustomFeedback && TextUtils.equals(name, ((CustomFeedback) o).name);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: the same name gives the same hash, and a null name hashes to 0.
        return name == null ? 0 : name.hashCode();
    }

    /**
     * Reads name and then type, the order in which writeToParcel writes them.
     */
    protected CustomFeedback(Parcel in) {
        name = in.readString();
        type = in.readInt();
    }

    public static final Creator<CustomFeedback> CREATOR = new Creator<CustomFeedback>() {
        @Override
        public CustomFeedback createFromParcel(Parcel in) {
            return new CustomFeedback(in);
        }

        @Override
        public CustomFeedback[] newArray(int size) {
            return new CustomFeedback[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(type);
    }
}
