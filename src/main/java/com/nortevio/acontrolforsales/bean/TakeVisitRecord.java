/*
 * Holds one visit record, which can travel between screens as a Parcelable. getDate and getTime
 * split createDate into a day key for grouping and a clock string for display. compareTo orders
 * records by createDate. writeToParcel and the Parcel constructor must handle the same four fields
 * in the same order.
 */
package com.nortevio.acontrolforsales.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * One take-visit or follow-up record. JSON {createDate, nodeDescripion, content, image}, with
 * createDate as "yyyy-MM-dd HH:mm:ss". Sorting puts the newest first.
 */
public class TakeVisitRecord implements Parcelable, Comparable<TakeVisitRecord> {

    private Date createDate;
    /**
     * 记录内容 (spelled as the server sends it)
     */
    private String nodeDescripion;
    /**
     * 备注
     */
    private String content;
    /**
     * 图片, comma-separated paths or URLs
     */
    private String image;

    public Date getCreateDate() {
        return createDate;
    }

    public String getNodeDescripion() {
        return nodeDescripion;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    /**
     * The record's day: createDate at 00:00:00.000, so records of one day are equal here and form
     * one TakeVisitRecordDetail.
     */
    public Date getDate() {
        // Calendar.getInstance uses the default time zone, so the day boundary is local midnight;
        // 14:37:12 on any day becomes 00:00:00.000 of that day.
        Calendar calendar = Calendar.getInstance();
        // createDate must not be null here, and the same holds for getTime and compareTo.
        calendar.setTime(createDate);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * "HH:mm" of createDate, e.g. "09:05".
     */
    public String getTime() {
        // A formatter made per call is never shared between threads, which SimpleDateFormat does
        // not allow safely.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(createDate);
    }

    @Override
    public int compareTo(@NonNull TakeVisitRecord o) {
        // Reversed operands: the later createDate sorts first.
        return o.createDate.compareTo(createDate);
    }

    public TakeVisitRecord() {

    }

    /**
     * Same order as writeToParcel. A null createDate travels as -1.
     */
    protected TakeVisitRecord(Parcel in) {
        long time = in.readLong();
        this.createDate = time == -1 ? null : new Date(time);
        this.nodeDescripion = in.readString();
        this.content = in.readString();
        this.image = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild records from a Parcel, for example
     * from Intent extras.
     */
    public static final Creator<TakeVisitRecord> CREATOR = new Creator<TakeVisitRecord>() {
        @Override
        public TakeVisitRecord createFromParcel(Parcel source) {
            return new TakeVisitRecord(source);
        }

        @Override
        public TakeVisitRecord[] newArray(int size) {
            return new TakeVisitRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.createDate == null ? -1 : this.createDate.getTime());
        dest.writeString(this.nodeDescripion);
        dest.writeString(this.content);
        dest.writeString(this.image);
    }
}
