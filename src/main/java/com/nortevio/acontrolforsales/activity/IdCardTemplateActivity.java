/*
 * Shows an ID-card template picture and closes when the user taps the acknowledge button. The
 * layout comes from getContainerLayout and the title is set in onInitViews. onInitDatas resizes
 * the image into a square half the screen width. onInitListeners is empty because the only click
 * is wired through the OnClick annotation.
 */
package com.nortevio.acontrolforsales.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.base.BaseActivity;
import com.nortevio.acontrolforsales.base.Layout;

public class IdCardTemplateActivity extends BaseActivity {

    @BindView(R.id.iv_content)
    ImageView mIvContent;
    @BindView(R.id.layout_container)
    LinearLayout mLayoutContainer;

    @Override
    @Nullable
    public Layout getContainerLayout(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {
        return Layout.create(R.layout.activity_id_card_template);
    }

    @Override
    public void onInitViews(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {
        setTitle(R.string.title_look_id_card_template);
    }

    @Override
    public void onInitListeners(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onInitDatas(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {
        // Example: a 1080-pixel-wide screen gives a 540 by 540 image; odd widths round down, so
        // 1081 also gives 540.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams layoutParams = mIvContent.getLayoutParams();
        layoutParams.width = screenWidth / 2;
        layoutParams.height = layoutParams.width;
        mIvContent.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.btn_kwon)
    public void onViewClicked(View view) {
        // btn_kwon is the only id bound to this method, so in practice every click here finishes
        // the screen.
        int id = view.getId();
        if (id == R.id.btn_kwon) {
            finish();
        }
    }
}
