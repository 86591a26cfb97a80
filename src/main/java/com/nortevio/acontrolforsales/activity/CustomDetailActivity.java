/*
 * Shows one customer: avatar, name, three icon tabs and a bottom dialog of actions opened from the
 * overflow menu. The info, take-visit and follow-up fragments are added in the same order as the
 * tabs built in onInitDatas. The info fragment's callback replaces the name shown at start with
 * the loaded one. The menu does nothing extra until that fragment holds a detail. onInitViews
 * creates the operation dialog, so it must run before onInitDatas and onInitListeners, which both
 * use that dialog.
 */
package com.nortevio.acontrolforsales.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.base.BaseTabActivity;
import com.nortevio.acontrolforsales.base.Layout;
import com.nortevio.acontrolforsales.fragment.CustomInfoFragment;
import com.nortevio.acontrolforsales.fragment.FollowUpRecordFragment;
import com.nortevio.acontrolforsales.fragment.TakeVisitRecordFragment;
import com.nortevio.acontrolforsales.helper.CustomHelper;
import com.baidaojuhe.library.baidaolibrary.compat.ImageCompat;
import com.baidaojuhe.library.baidaolibrary.dialog.BottomOpsDialog;
import com.baidaojuhe.library.baidaolibrary.util.AvatarUtils;
import com.baidaojuhe.library.baidaolibrary.util.BDLayout;

import java.util.Collections;

import net.box.app.library.helper.IFragmentHelper;

public class CustomDetailActivity extends BaseTabActivity implements BottomOpsDialog.OnItemClickListener {
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tab)
    TabLayout mTabLayout;

    /**
     * Kept so the menu can tell whether the customer detail has loaded yet.
     */
    private CustomInfoFragment mInfoFragment;
    private BottomOpsDialog mOperationDialog;
    private String mAvatar;
    /**
     * Id sent to the info and follow-up fragments and to both dialog actions.
     */
    private int mCustomId;

    @Override
    public void onInitViews(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {
        final ActionBar actionBar = getSupportActionBar();
        // The custom header already shows the name, so the action bar title is hidden.
        if (actionBar != null) actionBar.setDisplayShowTitleEnabled(false);

        mCustomId = getBundle().getInt("customId");
        IFragmentHelper fragmentHelper = getFragmentHelper();
        // The callback overwrites the name set in onInitDatas with the name from the loaded
        // detail.
        fragmentHelper.addFragments(mInfoFragment = CustomInfoFragment.newInstance(mCustomId,
                detail -> mTvName.setText(detail.getCustomerName())));
        // This fragment gets "oldCustomId" from the bundle argument, not mCustomId.
        fragmentHelper.addFragments(TakeVisitRecordFragment.newInstance(bundle.getInt("oldCustomId")));
        fragmentHelper.addFragments(FollowUpRecordFragment.newInstance(mCustomId));
        mOperationDialog = new BottomOpsDialog(this);
    }

    @Override
    public void onInitDatas(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {
        mAvatar = getBundle().getString("customAvatar");
        // The white border background is set before the circular avatar is loaded into the view.
        mIvAvatar.setBackgroundResource(R.drawable.shape_border_avatar_white);
        AvatarUtils.setCircleAvatar(mAvatar, mIvAvatar);
        // Only a first value; the info fragment's callback replaces it once the detail loads.
        mTvName.setText(bundle.getString("customName"));

        mTabLayout.addOnTabSelectedListener(this);
        int[] drawableRes = {
                R.drawable.ic_base_info,
                R.drawable.ic_take_visit_record,
                R.drawable.ic_follow_up_record
        };
        Stream.of(getResources().getStringArray(R.array.array_custom_detail_tab))
                .forEach(value -> mTabLayout.addTab(newTab(drawableRes[mTabLayout.getTabCount()], value)));
        // Dialog rows come from this array in order, and onItemClick maps their positions to
        // actions.
        mOperationDialog.addAll(R.array.array_custom_detail_operaation);
    }

    @Override
    public void onInitListeners(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {
        mOperationDialog.setOnItemClickListener(this);
    }

    @OnClick({R.id.iv_avatar})
    public void onViewClicked(View view) {
        // With no avatar URL, a tap does nothing; otherwise the single image opens at index 0.
        if (view.getId() == R.id.iv_avatar && !TextUtils.isEmpty(mAvatar)) {
            ImageCompat.openImages(this, view, 0, Collections.singletonList(mAvatar));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more_black, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Until the info fragment has a detail, the more item is ignored, so the action dialog
        // cannot open before the data exists.
        if (mInfoFragment.getCustomDetail() == null) return super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.menu_more) {
            mOperationDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(DialogInterface dialog, View v, int position) {
        // Row 0 adds a visit record and row 1 edits the customer's data; other positions do
        // nothing.
        switch (position) {
            case 0:
                CustomHelper.addVisitRecord(this, mCustomId);
                break;
            case 1:
                CustomHelper.editCustomDatas(this, mCustomId, null);
                break;
        }
    }

    private TabLayout.Tab newTab(@DrawableRes int iconId, CharSequence text) {
        TabLayout.Tab tab = mTabLayout.newTab();
        tab.setCustomView(R.layout.item_tab_horizontal);
        View customView = tab.getCustomView();
        // If the custom layout gives no view, the tab is returned without an icon or text.
        if (customView == null) return tab;

        ImageView iconView = customView.findViewById(R.id.iv_icon);
        iconView.setImageResource(iconId);

        TextView textView = customView.findViewById(R.id.tv_text);
        textView.setText(text);
        return tab;
    }

    @Override
    public int getContainerId() {
        // The fragments added in onInitViews are placed in this container.
        return R.id.fragment_container;
    }

    @Override
    public BDLayout getContainerLayout(@NonNull Bundle arguments, @Nullable Bundle savedInstanceState) {
        return Layout.create(R.layout.activity_custom_detail);
    }
}
