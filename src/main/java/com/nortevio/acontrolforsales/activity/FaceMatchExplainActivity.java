/*
 * Shows a face-match explanation screen whose only action is a confirm button, labelled with
 * R.string.btn_kown in onInitViews. Pressing it sets RESULT_OK and finishes, so a caller that
 * started this screen for a result learns the user acknowledged it.
 */
package com.nortevio.acontrolforsales.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.base.BaseActivity;
import com.nortevio.acontrolforsales.base.Layout;

public class FaceMatchExplainActivity extends BaseActivity {
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    @Nullable
    @Override
    public Layout getContainerLayout(@NonNull Bundle params, @Nullable Bundle savedInstanceState) {
        return Layout.create(R.layout.activity_face_match_explain);
    }

    @Override
    public void onInitDatas(@NonNull Bundle params, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onInitViews(@NonNull Bundle params, @Nullable Bundle savedInstanceState) {
        mBtnConfirm.setText(R.string.btn_kown);
    }

    @Override
    public void onInitListeners(@NonNull Bundle params, @Nullable Bundle savedInstanceState) {

    }

    /**
     * This is the only place the screen returns a result; leaving any other way, such as with
     * back, does not set RESULT_OK.
     */
    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        setResult(RESULT_OK);
        finish();
    }
}
