/*
 * Shows the user's submitted identity certification read-only and lets the user go on to modify
 * it. onInitViews fills the screen from Certification.EMPTY, and onInitDatas hands the activity
 * itself to HttpMethods.viewAuthentication as the Observer. The loaded Certification then arrives
 * in onNext, which refills the items and pictures. After a confirmation dialog, the confirm button
 * passes the last shown certification to CertificationActivity and closes this screen.
 */
package com.nortevio.acontrolforsales.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.base.BaseActivity;
import com.nortevio.acontrolforsales.base.Layout;
import com.nortevio.acontrolforsales.compat.DialogCompat;
import com.nortevio.acontrolforsales.entity.Certification;
import com.nortevio.acontrolforsales.enums.AuthStatus;
import com.nortevio.acontrolforsales.helper.AccountHelper;
import com.nortevio.acontrolforsales.httprequest.HttpMethods;
import com.nortevio.acontrolforsales.widget.ItemButton;
import com.nortevio.acontrolforsales.widget.PicturesView;

import rx.Observer;

public class ViewCertificationActivity extends BaseActivity implements Observer<Certification> {
    @BindView(R.id.ib_real_name)
    ItemButton mIbRealName;
    @BindView(R.id.ib_id_no)
    ItemButton mIbIdNo;
    @BindView(R.id.ib_id_address)
    ItemButton mIbIdAddress;
    @BindView(R.id.pv_positive)
    PicturesView mPvPositive;
    @BindView(R.id.pv_opposite)
    PicturesView mPvOpposite;
    @BindView(R.id.pv_handle)
    PicturesView mPvHandle;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    /**
     * The last certification passed to onNext; this is what the modify flow forwards.
     */
    @Nullable
    private Certification mCertification;

    @Nullable
    @Override
    public Layout getContainerLayout(@NonNull Bundle params, @Nullable Bundle savedInstanceState) {
        return Layout.create(R.layout.activity_view_certification);
    }

    @Override
    public void onInitViews(@NonNull Bundle params, @Nullable
            Bundle savedInstanceState) {
        mBtnConfirm.setText(R.string.btn_modify_certification);
        ((View) mBtnConfirm.getParent()).setVisibility(AccountHelper.getAuthStatus() == AuthStatus.AUTHING ? View.GONE: View.VISIBLE);
        // Runs the same code path as a loaded result, so the item texts and mCertification are set
        // from the placeholder before the request answers.
        onNext(Certification.EMPTY);
    }

    @Override
    public void onInitDatas(@NonNull Bundle params, @Nullable
            Bundle savedInstanceState) {
        HttpMethods.viewAuthentication(this, this);
    }

    @Override
    public void onInitListeners(@NonNull Bundle params, @Nullable
            Bundle savedInstanceState) {
        mBtnConfirm.setOnClickListener(v -> {
            // The lambda runs only on the dialog's confirm action. The bundle key certification
            // carries mCertification to CertificationActivity, and finish keeps this screen from
            // staying beneath it.
            DialogCompat.showConfirm(this, R.string.label_you_confirm_modify_certification, (di, i) -> {
                Bundle bundle = new Bundle();
                bundle.putParcelable("certification", mCertification);
                startActivity(CertificationActivity.class, bundle);
                finish();
            });
        });
    }

    @Override
    public void onCompleted() {

    }

    /**
     * Errors are ignored, so a failed load leaves the placeholder values on screen.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Certification certification) {
        mCertification = certification;
        mIbRealName.setValueText(certification.getCertificateName());
        mIbIdNo.setValueText(certification.getCertificateNumber());
        mIbIdAddress.setValueText(certification.getCertificateAddress());
        String imgFront = certification.getCardFront();
        String imgBack = certification.getCardBack();
        String imgFace = certification.getCardFace();
        // An empty path skips setPicturePaths, so that picture view keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(imgFront)) {
            mPvPositive.setPicturePaths(imgFront);
        }
        if (!TextUtils.isEmpty(imgBack)) {
            mPvOpposite.setPicturePaths(imgBack);
        }
        if (!TextUtils.isEmpty(imgFace)) {
            mPvHandle.setPicturePaths(imgFace);
        }
    }
}
