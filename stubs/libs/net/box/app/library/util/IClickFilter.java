// Stand-in for net.box.app.library (no registry serves it): a pressed look for views without one.
package net.box.app.library.util;

import android.view.MotionEvent;
import android.view.View;

public class IClickFilter {

    /**
     * Dims the view while it is pressed; the touch still reaches its click listener.
     */
    public static void filterBackground(View view) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.setAlpha(0.6f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setAlpha(1f);
                    break;
            }
            return false;
        });
    }
}
