/*
 * Wraps an activity's content view with a toolbar bar when the theme attribute immersiveEnable is
 * true; otherwise the content view is returned unchanged. Every createContentView overload leads
 * to the four-argument form. The overloads fill in full-size LinearLayout params, a toolbar found
 * by id inside the content view, or a default toolbar inflated from layout_actionbar and tinted
 * with colorPrimary. The four-argument form makes the toolbar the support action bar and wraps it
 * in a bar with elevation or a divider line. It then adds that bar above the content in a new
 * vertical LinearLayout, or puts it back into the toolbar's own parent at the toolbar's old
 * position.
 */
package com.nortevio.acontrolforsales.compat;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.widget.IToolbar;

public class ThemeCompat {

    /**
     * With no toolbar given, a newly inflated default toolbar is used.
     */
    public static View createContentView(AppCompatActivity activity, View contentView, ViewGroup.LayoutParams params) {
        return createContentView(activity, contentView, params, getDefaultToolbar(activity));
    }

    public static View createContentView(AppCompatActivity activity, View contentView) {
        return createContentView(activity, contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static View createContentView(AppCompatActivity activity, @LayoutRes int contentViewId) {
        View contentView = inflate(activity, contentViewId);
        return createContentView(activity, contentView);
    }

    public static View createContentView(AppCompatActivity activity, View contentView, Toolbar toolbar) {
        return createContentView(activity, contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), toolbar);
    }

    public static View createContentView(AppCompatActivity activity, @LayoutRes int contentViewId, @IdRes int toolbarId) {
        View contentView = inflate(activity, contentViewId);
        // The toolbar id is looked up inside the inflated layout, so the layout must contain it;
        // the four-argument form calls methods on the toolbar straight away.
        return createContentView(activity, contentView, ButterKnife.<Toolbar>findById(contentView, toolbarId));
    }

    public static View createContentView(AppCompatActivity activity, View contentView, @IdRes int toolbarId) {
        return createContentView(activity, contentView, ButterKnife.<Toolbar>findById(contentView, toolbarId));
    }

    public static View createContentView(AppCompatActivity activity, View contentView, ViewGroup.LayoutParams params, Toolbar toolbar) {
        boolean immersiveEnable = IAttrCompat.getBoolean(activity, R.attr.immersiveEnable, false);
        // With immersion off nothing changes: no action bar is set and the toolbar stays where it
        // is.
        if (!immersiveEnable) {
            return contentView;
        }
        int index = 0;
        // A toolbar taken from inside the content view must be detached first, because a view can
        // have only one parent. Its index is kept so that the bar wrapping it takes the same slot.
        // For example, a toolbar at child 0 of the layout root gives index 0, and the bar goes
        // back in at 0.
        ViewGroup parent = (ViewGroup) toolbar.getParent();
        if (parent != null) {
            index = parent.indexOfChild(toolbar);
            parent.removeView(toolbar);
        }

        // The toolbar becomes the action bar, and giving it focus puts the initial focus on it
        // rather than on a view in the content.
        activity.setSupportActionBar(toolbar);
        toolbar.setFocusable(true);
        toolbar.setFocusableInTouchMode(true);
        toolbar.requestFocus();

        LinearLayout.LayoutParams systemBarParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        View systemBar = createSystemBar(activity, toolbar);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);

        // A default toolbar has no parent, so its bar becomes child 0 of the new layout. Otherwise
        // the bar goes back into the old parent inside contentView, and content wraps only
        // contentView.
        if (parent == null) {
            content.addView(systemBar, index, systemBarParams);
        } else {
            parent.addView(systemBar, index, systemBarParams);
        }
        content.addView(contentView, params);
        return content;
    }

    /**
     * The root of layout_actionbar must be an IToolbar, since the result is cast. Its background
     * is colorPrimary from the theme, or 0 (transparent) if the theme doesn't set it.
     */
    private static Toolbar getDefaultToolbar(Activity activity) {
        IToolbar toolbar = (IToolbar) inflate(activity, R.layout.layout_actionbar);
        int color = IAttrCompat.getColor(activity, R.attr.colorPrimary, 0);
        toolbar.setBackgroundColor(color);
        return toolbar;
    }

    private static final int COLOR_TOOLBAR_DIVIDER = 0xffcecece;

    /**
     * Inflating against android.R.id.content with attachToRoot set to false gives the root layout
     * params of that container type, without adding the root to it.
     */
    private static View inflate(Activity activity, @LayoutRes int viewId) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        ViewGroup contentGroup = ButterKnife.findById(activity, android.R.id.content);
        return inflater.inflate(viewId, contentGroup, false);
    }

    private static View createSystemBar(Activity activity, Toolbar toolbar) {
        // Both sizes come from the theme and default to 0; the toolbar is given exactly
        // actionBarSize in height.
        int actionBarElevation = IAttrCompat.getDimensionPixelSize(activity, R.attr.actionBarElevation, 0);
        int actionBarHeight = IAttrCompat.getDimensionPixelSize(activity, R.attr.actionBarSize, 0);
        LinearLayout.LayoutParams barLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                actionBarHeight);
        LinearLayout result = new LinearLayout(activity);
        result.setOrientation(LinearLayout.VERTICAL);

        // From Lollipop on, the bar casts a real shadow through a BOUNDS outline plus elevation.
        // Earlier versions have no elevation, so a grey divider as tall as the elevation value is
        // drawn under the toolbar instead; for example, 4px of elevation gives a 4px line.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            result.addView(toolbar, barLayoutParams);
            result.setOutlineProvider(ViewOutlineProvider.BOUNDS);
            result.setElevation(actionBarElevation);
        } else {
            View divider = new View(activity);
            divider.setBackgroundColor(COLOR_TOOLBAR_DIVIDER);
            LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    actionBarElevation
            );
            result.addView(toolbar, barLayoutParams);
            result.addView(divider, dividerLayoutParams);
        }
        return result;
    }

}
