/*
 * Drives an identity-verification form made of name, ID number and address fields, three ID photos
 * and a face recording, all mirrored into one Certification object. Data arrives from the launch
 * bundle, from the server when a previous submission was refused, or from the front-photo upload,
 * and refreshDatas copies it into the views. User edits, uploads and removals write back into
 * mCertification, and the confirm button hands that object to submit. The activity is its own
 * Observer, so server results go through onNext, which replaces the shared object.
 */
package com.nortevio.acontrolforsales.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.base.BaseActivity;
import com.nortevio.acontrolforsales.base.Layout;
import com.nortevio.acontrolforsales.common.Constants;
import com.nortevio.acontrolforsales.compat.MatchFaceCompat;
import com.nortevio.acontrolforsales.compat.UploadCompat;
import com.nortevio.acontrolforsales.entity.Certification;
import com.nortevio.acontrolforsales.enums.AuthStatus;
import com.nortevio.acontrolforsales.helper.AccountHelper;
import com.nortevio.acontrolforsales.httprequest.HttpMethods;
import com.nortevio.acontrolforsales.widget.ItemButton;
import com.nortevio.acontrolforsales.widget.PicturesView;
import com.nortevio.acontrolforsales.widget.rxwidget.RxItemButton;
import com.jakewharton.rxbinding.view.RxView;

import rx.Observer;

public class CertificationActivity extends BaseActivity implements Observer<Certification> {
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.ib_real_name)
    ItemButton mIbRealName;
    @BindView(R.id.ib_id_no)
    ItemButton mIbIdNo;
    @BindView(R.id.pv_positive)
    PicturesView mPvPositive;
    @BindView(R.id.pv_opposite)
    PicturesView mPvOpposite;
    @BindView(R.id.pv_handle)
    PicturesView mPvHandle;
    @BindView(R.id.ib_record_face)
    ItemButton mIbRecordFace;
    @BindView(R.id.ib_id_address)
    ItemButton mIbIdAddress;
    /**
     * Shared by every listener below. The lambdas read this field at call time, so after onNext
     * swaps in a server copy, later edits go to the new object.
     */
    private Certification mCertification;

    @Nullable
    @Override
    public Layout getContainerLayout(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {
        return Layout.create(R.layout.activity_certification);
    }

    @Override
    public void onInitViews(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {
        mBtnConfirm.setText(R.string.btn_submit);
        CharSequence left = getText(R.string.label_handle);
        SpannableStringBuilder builder = new SpannableStringBuilder(left);
        builder.append(Html.fromHtml(getString(R.string.btn_click_to_look)));
        ClickableSpan topicSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(IdCardTemplateActivity.class);
            }
        };
        // The clickable span starts two characters after the label, so it needs at least two
        // appended characters. It runs to the end, and the EXCLUSIVE_INCLUSIVE flag stretches it
        // over text later added at the end.
        builder.setSpan(topicSpan, left.length() + 2, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        mPvHandle.setTitle(builder);
        mPvHandle.setLinkTextColor(Color.BLUE);
        mPvHandle.setHighlightColor(Color.BLUE);
        // A LinkMovementMethod is needed for the ClickableSpan to receive taps. Without it, the
        // link text shows but does nothing.
        mPvHandle.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onInitDatas(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {
        mIbIdNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Constants.Config.CONFIG_ID_CARD_NUMBER)});
        mIbRecordFace.setValueText(R.string.label_recognition);
        mCertification = bundle.getParcelable("certification");
        // With no certification in the bundle, an empty one is shown. A passed-in one goes through
        // onNext, which also marks the face as already recorded.
        if (mCertification == null) {
            refreshDatas(mCertification = new Certification());
        } else {
            onNext(mCertification);
        }

        // After a refused review, the earlier submission is fetched. Its result arrives in onNext
        // and overwrites whatever the bundle provided.
        if (AccountHelper.getAuthStatus() == AuthStatus.AUTH_REFUSAL) {
            HttpMethods.viewAuthentication(this, this);
        }
    }

    @Override
    public void onInitListeners(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {
        mIbRecordFace.setOnClickListener(v -> startActivityForResult(FaceMatchExplainActivity.class, Constants.RequestCode.REQUEST_CODE_EXPLAIN));

        // A front-photo upload fills the name, number and address as well as the image, so the
        // text fields are refreshed from that result.
        UploadCompat.cardFrontUpload(this, mPvPositive, cert -> {
            mCertification.setCertificateAddress(cert.getCertificateAddress());
            mCertification.setCertificateName(cert.getCertificateName());
            mCertification.setCertificateNumber(cert.getCertificateNumber());
            mCertification.setCardFront(cert.getCardFront());
            refreshDatas(mCertification);
        });
        // Removing the front photo also clears the three text values taken from it, then refreshes
        // them to empty. refreshDatas does not touch a picture whose path is empty.
        mPvPositive.setOnFileRemoveCallback((filePath, index) -> {
            mCertification.setCardFront(null);
            mCertification.setCertificateAddress(null);
            mCertification.setCertificateName(null);
            mCertification.setCertificateNumber(null);
            refreshDatas(mCertification);
            return false;
        });

        UploadCompat.uploads(this, mPvOpposite, filePath -> {
            mCertification.setCardBack(filePath);
            refreshDatas(mCertification);
        });
        // Removing the back or the hand-held photo only clears the stored path. Unlike the front
        // photo, no refresh follows.
        mPvOpposite.setOnFileRemoveCallback((filePath, index) -> {
            mCertification.setCardBack(null);
            return false;
        });

        UploadCompat.uploads(this, mPvHandle, filePath -> {
            mCertification.setCardFace(filePath);
            refreshDatas(mCertification);
        });
        mPvHandle.setOnFileRemoveCallback((filePath, index) -> {
            mCertification.setCardFace(null);
            return false;
        });

        // Submission uses whatever mCertification currently holds. No check is done here before
        // calling submit.
        RxView.clicks(mBtnConfirm).subscribe(v -> mCertification.submit(this));
        RxItemButton.textChanges(mIbRealName).subscribe(value -> mCertification.setCertificateName(value.toString()));
        RxItemButton.textChanges(mIbIdNo).subscribe(value -> mCertification.setCertificateNumber(value.toString()));
        RxItemButton.textChanges(mIbIdAddress).subscribe(value -> mCertification.setCertificateAddress(value.toString()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // The explanation screen must return RESULT_OK before face capture starts. Any other
        // result or request code is ignored.
        if (requestCode == Constants.RequestCode.REQUEST_CODE_EXPLAIN) {
            MatchFaceCompat.matchFace(this, imagePaths -> {
                mIbRecordFace.setValueText(R.string.label_recorded);
                mCertification.setFaceImages(imagePaths);
            });
        }
    }

    /**
     * Completion needs no action, because onNext has already applied the data.
     */
    @Override
    public void onCompleted() {
    }

    /**
     * Errors from the server fetch are dropped, so the form keeps its current data.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Certification certification) {
        // Replacing the field, not copying into it, means every listener now edits the server's
        // object.
        mCertification = certification;

        // Any certification delivered here is treated as having its face images recorded, whether
        // or not it holds any.
        mIbRecordFace.setValueText(R.string.label_recorded);
        refreshDatas(certification);
    }

    /**
     * Text fields are always overwritten, even with null values. Each picture view is only updated
     * when its path is non-empty, so a cleared path leaves the old picture on screen.
     */
    private void refreshDatas(Certification certification) {
        mIbRealName.setValueText(certification.getCertificateName());
        mIbIdNo.setValueText(certification.getCertificateNumber());
        mIbIdAddress.setValueText(certification.getCertificateAddress());

        String cardFront = certification.getCardFront();
        String cardBack = certification.getCardBack();
        String cardFace = certification.getCardFace();
        if (!TextUtils.isEmpty(cardFront)) {
            mPvPositive.setPicturePaths(cardFront);
        }
        if (!TextUtils.isEmpty(cardBack)) {
            mPvOpposite.setPicturePaths(cardBack);
        }
        if (!TextUtils.isEmpty(cardFace)) {
            mPvHandle.setPicturePaths(cardFace);
        }
    }

}
