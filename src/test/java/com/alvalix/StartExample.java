package com.alvalix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvalix.activities.MainActivity;
import com.alvalix.activities.SplashScreenActivity;

import lincare.com.connect_r.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Not a test: the example that start.sh runs. It does the host's part only: launches the splash
 * screen, lets it continue to MainActivity and prints what the screen shows. With -Dpin it types
 * the pin into the login screen, presses the login button and prints the screen after the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws InterruptedException {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print("Screen", main);

        String pin = System.getProperty("pin", "");
        if (pin.isEmpty()) {
            return;
        }
        ((TextView) main.findViewById(R.id.requested_pincode)).setText(pin);
        main.findViewById(R.id.loginButton).performClick();
        View content = main.findViewById(R.id.content_frame);
        View loginScreen = ((ViewGroup) content).getChildAt(0);
        // The answer comes over the network: wait until the screen changes or a toast is shown.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null
                && ((ViewGroup) content).getChildAt(0) == loginScreen; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        print("Screen after login", main);
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print("Dialog", dialog.getWindow().getDecorView());
        }
    }

    private static void print(String title, Activity activity) {
        print(title, activity.getWindow().getDecorView());
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String kind = view.getClass().getSimpleName().replace("AppCompat", "");
            if (text.getText().length() > 0) {
                System.out.println(kind + ": " + text.getText());
            } else if (text.getHint() != null) {
                System.out.println(kind + " (hint): " + text.getHint());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
