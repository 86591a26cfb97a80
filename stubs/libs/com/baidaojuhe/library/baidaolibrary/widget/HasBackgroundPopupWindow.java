// Stand-in for com.baidaojuhe.library.baidaolibrary (no registry serves it): a PopupWindow that dims what is behind it.
package com.baidaojuhe.library.baidaolibrary.widget;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class HasBackgroundPopupWindow extends PopupWindow {
    private static final float DIM_AMOUNT = 0.4f;
    private final Context mContext;

    public HasBackgroundPopupWindow(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        // The popup's own window dims the windows below it while it is shown.
        View popupRoot = getContentView().getRootView();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) popupRoot.getLayoutParams();
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = DIM_AMOUNT;
        ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(popupRoot, params);
    }
}
