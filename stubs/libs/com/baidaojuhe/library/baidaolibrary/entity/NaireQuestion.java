// Stand-in for com.baidaojuhe.library.baidaolibrary (no registry serves it): a chosen questionnaire answer.
package com.baidaojuhe.library.baidaolibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NaireQuestion implements Parcelable {
    private String questionName;

    public NaireQuestion(String questionName) {
        this.questionName = questionName;
    }

    protected NaireQuestion(Parcel in) {
        questionName = in.readString();
    }

    public String getQuestionName() {
        return questionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(questionName);
    }

    public static final Creator<NaireQuestion> CREATOR = new Creator<NaireQuestion>() {
        @Override
        public NaireQuestion createFromParcel(Parcel in) {
            return new NaireQuestion(in);
        }

        @Override
        public NaireQuestion[] newArray(int size) {
            return new NaireQuestion[size];
        }
    };
}
