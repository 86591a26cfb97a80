/*
 * Holds the identity-card data a staff member submits for certification: three card image
 * references, the name, number and address on the card, an optional face image and the staff id.
 * Instances travel between components as a Parcelable, so the Parcel constructor must read the
 * fields in exactly the order writeToParcel writes them. submit first runs isValid, which stops at
 * the first missing field and shows its prompt, and only then posts the object to the server.
 */
package com.nortevio.acontrolforsales.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.compat.DialogCompat;
import com.nortevio.acontrolforsales.compat.ToastCompat;
import com.nortevio.acontrolforsales.enums.AuthStatus;
import com.nortevio.acontrolforsales.helper.AccountHelper;
import com.nortevio.acontrolforsales.httprequest.HttpMethods;
import com.baidaojuhe.library.baidaolibrary.impl.IContext;

import me.box.retrofit.observer.Callback;

public class Certification implements Parcelable {
    /**
     * Built when the class is first loaded, so its staffId is whatever AccountHelper returned at
     * that moment, not at any later use.
     */
    public static final Certification EMPTY = new Certification();

    private String cardBack;
    private String cardFace;
    private String cardFront;
    private String certificateAddress;
    private String certificateName;
    private String certificateNumber;
    private String faceImages;
    /**
     * Read from the logged-in account at construction; the Parcel constructor overwrites it with
     * the written value.
     */
    private int staffId = AccountHelper.getStaffId();

    public Certification() {
    }

    protected Certification(Parcel in) {
        cardBack = in.readString();
        cardFace = in.readString();
        cardFront = in.readString();
        certificateAddress = in.readString();
        certificateName = in.readString();
        certificateNumber = in.readString();
        faceImages = in.readString();
        staffId = in.readInt();
    }

    public static final Creator<Certification> CREATOR = new Creator<Certification>() {
        @Override
        public Certification createFromParcel(Parcel in) {
            return new Certification(in);
        }

        @Override
        public Certification[] newArray(int size) {
            return new Certification[size];
        }
    };

    public String getCardBack() {
        return cardBack;
    }

    public void setCardBack(String cardBack) {
        this.cardBack = cardBack;
    }

    public String getCardFace() {
        return cardFace;
    }

    public void setCardFace(String cardFace) {
        this.cardFace = cardFace;
    }

    public String getCardFront() {
        return cardFront;
    }

    public void setCardFront(String cardFront) {
        this.cardFront = cardFront;
    }

    public String getCertificateAddress() {
        return certificateAddress;
    }

    public void setCertificateAddress(String certificateAddress) {
        this.certificateAddress = certificateAddress;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public String getFaceImages() {
        return faceImages;
    }

    public void setFaceImages(String faceImages) {
        this.faceImages = faceImages;
    }

    public int getStaffId() {
        return staffId;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }

    public boolean isValid() {
        // A face image is required only while the account's auth status is NONE; any other status
        // skips this check.
        if (AccountHelper.getAuthStatus() == AuthStatus.NONE && TextUtils.isEmpty(faceImages)) {
            ToastCompat.showText(R.string.prompt_match_face);
            return false;
        }

        // The checks run in a fixed order and only the first failure is shown: with both card
        // front and back empty, the user sees only the front prompt.
        if (TextUtils.isEmpty(cardFront)) {
            ToastCompat.showText(R.string.prompt_upload_card_front);
            return false;
        }

        if (TextUtils.isEmpty(certificateName)) {
            ToastCompat.showText(R.string.prompt_input_certification_name);
            return false;
        }

        if (TextUtils.isEmpty(certificateNumber)) {
            ToastCompat.showText(R.string.prompt_input_certification_number);
            return false;
        }

        if (TextUtils.isEmpty(certificateAddress)) {
            ToastCompat.showText(R.string.prompt_input_certification_address);
            return false;
        }

        if (TextUtils.isEmpty(cardBack)) {
            ToastCompat.showText(R.string.prompt_upload_card_back);
            return false;
        }

        if (TextUtils.isEmpty(cardFace)) {
            ToastCompat.showText(R.string.prompt_upload_card_face);
            return false;
        }
        return true;
    }

    public void submit(IContext context) {
        if (!isValid()) {
            return;
        }
        // Nothing is sent when validation fails, because the prompt has already been shown.
        HttpMethods.submitAuthentication(context, this, new Callback<String>() {
            @Override
            public void onNext(String s) {
                // On success the message cannot be dismissed by the back button or an outside
                // touch, and whenever it is dismissed the hosting context is finished.
                AlertDialog dialog = DialogCompat.showMessage(context.getContext(), R.string.prompt_certification_info_submited, null);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnDismissListener(dialogInterface -> context.finish());
            }
        });
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field, so a new field has to
        // go into both places at the same position.
        dest.writeString(cardBack);
        dest.writeString(cardFace);
        dest.writeString(cardFront);
        dest.writeString(certificateAddress);
        dest.writeString(certificateName);
        dest.writeString(certificateNumber);
        dest.writeString(faceImages);
        dest.writeInt(staffId);
    }

}
