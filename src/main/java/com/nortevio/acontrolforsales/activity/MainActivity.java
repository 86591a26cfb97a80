/*
 * Sets up the main screen: the window is made to draw edge to edge under a transparent status bar,
 * then a tab bar gets one custom tab for each title in the main_item array. Each tab takes the
 * icon from ICONS at its position. The fragment array handed to the fragment helper uses the same
 * order, and this activity is registered as the tab-selected listener.
 */
package com.nortevio.acontrolforsales.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.base.BaseTabActivity;
import com.nortevio.acontrolforsales.base.Layout;
import com.nortevio.acontrolforsales.fragment.AccountFragment;
import com.nortevio.acontrolforsales.fragment.BaseFragment;
import com.nortevio.acontrolforsales.fragment.CustomFragment;

import com.nortevio.acontrolforsales.compat.IAttrCompat;

public class MainActivity extends BaseTabActivity {

    /**
     * Tab icons indexed by tab position; the order must match the main_item titles and the
     * fragment array set in onInitViews.
     */
    private static final int[] ICONS = {R.drawable.selector_custom, R.drawable.selector_account};

    @BindView(R.id.tab)
    TabLayout mNavigationBar;

    @Override
    public boolean onSetContentViewBefore(Bundle bundle) {
        // Applies the edge-to-edge window setup, then returns the base hook's result unchanged.
        setLayoutFullscreen(this);
        return super.onSetContentViewBefore(bundle);
    }

    @Override
    public Layout getContainerLayout(@NonNull Bundle bundle, Bundle savedInstanceState) {
        return Layout.create(R.layout.activity_main);
    }

    @Override
    public int getContainerId() {
        return R.id.fragment_container;
    }

    @Override
    public void onInitViews(@NonNull Bundle bundle, Bundle savedInstanceState) {
        mNavigationBar.addOnTabSelectedListener(this);
        getFragmentHelper().setFragments(new BaseFragment[]{new CustomFragment(), new AccountFragment()});
        // The tab count before each add is the new tab's index, so titles take ICONS entries in
        // order and only the first (count 0) is added selected; main_item must not have more
        // entries than ICONS or the lookup goes out of bounds.
        Stream.of(getResources().getStringArray(R.array.main_item)).forEach(s -> {
            int position = mNavigationBar.getTabCount();
            mNavigationBar.addTab(newTab(ICONS[position], s), position == 0);
        });
    }

    @Override
    public void onInitDatas(@NonNull Bundle bundle, Bundle savedInstanceState) {

    }

    @Override
    public void onInitListeners(@NonNull Bundle bundle, Bundle savedInstanceState) {

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setLayoutFullscreen(Activity activity) {
        // The light status bar flag is requested only on API 23 and up, and only when the theme
        // sets windowLightStatusBar; otherwise flags is 0.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && IAttrCompat.getBoolean(activity, android.R.attr.windowLightStatusBar, false)
                ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0;
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(
                flags | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        // Translucent bars are cleared and bar backgrounds enabled because setStatusBarColor has
        // no effect while a translucent flag is set or without that flag.
        window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        );
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    private TabLayout.Tab newTab(@DrawableRes int icon, CharSequence title) {
        TabLayout.Tab tab = mNavigationBar.newTab();
        tab.setCustomView(R.layout.item_tab_vertical);
        View contentView = tab.getCustomView();
        // If the custom layout yields no view, the tab is returned without its icon or title.
        if (contentView == null) return tab;
        ImageView imageView = contentView.findViewById(R.id.iv_icon);
        imageView.setImageResource(icon);
        TextView textView = contentView.findViewById(R.id.tv_text);
        textView.setText(title);
        return tab;
    }
}
