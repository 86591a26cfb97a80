/*
 * Launches the app's first screen under Robolectric and prints what the user would see there. The
 * splash activity runs through its start-up, and the intent it fires is read from its shadow. That
 * intent builds the next activity, and the visible texts of that activity's window are printed
 * depth-first.
 */
package com.nortevio.acontrolforsales;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.acontrolforsales.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the host's part under Robolectric. The stand-in server is up and
 * Config.baseurl points at it (AppTestBase); the launcher activity starts and the screen it
 * reaches is printed with its visible texts.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // This is null if the splash started nothing, and then the next line throws a
        // NullPointerException.
        Intent intent = shadowOf(splash).getNextStartedActivity();
        String next = intent.getComponent().getClassName();
        // The target is built by hand from the same intent so that its extras arrive. asSubclass
        // throws if the class is not an Activity.
        Activity screen = Robolectric.buildActivity(Class.forName(next).asSubclass(Activity.class), intent).setup().get();
        idleUntil(() -> true);
        System.out.println("Screen: " + next);
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown also checks the ancestors, so a hidden view skips its whole subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // When the text is empty, the hint is printed instead, so an empty input field still
            // shows its prompt.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) System.out.println("  " + text);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
