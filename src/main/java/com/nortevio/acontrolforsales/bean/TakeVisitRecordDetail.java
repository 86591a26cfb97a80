/*
 * Groups visit records under one time-node string and sorts such groups newest first by parsing
 * that string with DateFormatCompat.parseYMD. It can also be passed in a Parcel.
 */
package com.nortevio.acontrolforsales.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.baidaojuhe.library.baidaolibrary.compat.DateFormatCompat;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class TakeVisitRecordDetail implements Parcelable, Comparable<TakeVisitRecordDetail> {

    private String timeNode;

    /**
     * Gson fills this from the JSON key recordDetails, not from the field name.
     */
    @SerializedName("recordDetails")
    private List<TakeVisitRecord> visitRecords;

    public String getTimeNode() {
        return timeNode;
    }

    public void setTimeNode(String timeNode) {
        this.timeNode = timeNode;
    }

    public List<TakeVisitRecord> getVisitRecords() {
        return visitRecords;
    }

    public void setVisitRecords(List<TakeVisitRecord> visitRecords) {
        this.visitRecords = visitRecords;
    }

    /**
     * Parsed on every call, so each comparison parses both nodes afresh.
     */
    private Date getTimeNodeDate() {
        return DateFormatCompat.parseYMD(timeNode);
    }

    @Override
    public int compareTo(@NonNull TakeVisitRecordDetail o) {
        // Comparing the argument's date to this one reverses natural order: if day A is earlier
        // than day B, sorting [A, B] gives [B, A].
        return o.getTimeNodeDate().compareTo(getTimeNodeDate());
    }

    public TakeVisitRecordDetail() {

    }

    /**
     * Reads the time node and then the list, matching writeToParcel; a null list stays null.
     */
    protected TakeVisitRecordDetail(Parcel in) {
        this.timeNode = in.readString();
        this.visitRecords = in.createTypedArrayList(TakeVisitRecord.CREATOR);
    }

    public static final Creator<TakeVisitRecordDetail> CREATOR = new Creator<TakeVisitRecordDetail>() {
        @Override
        public TakeVisitRecordDetail createFromParcel(Parcel source) {
            return new TakeVisitRecordDetail(source);
        }

        @Override
        public TakeVisitRecordDetail[] newArray(int size) {
            return new TakeVisitRecordDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.timeNode);
        dest.writeTypedList(this.visitRecords);
    }
}
