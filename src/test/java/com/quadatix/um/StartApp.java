package com.quadatix.um;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): runs the app under Robolectric as Android would, App first, then
 * the launcher activity; lets its 4 s pass, presses Start on Splash and prints the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent names the launcher activity, as a device would pick it.
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Covers the launcher screen's 4 s wait before it starts Splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Splash splash = (Splash) open(shadowOf(screen).getNextStartedActivity());
        splash.startButton.performClick();
        // Runs the posted ad close, which is what starts MainActivity.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = (MainActivity) open(shadowOf(splash).getNextStartedActivity());
        System.out.println("Status:   " + main.statusText.getText());
        System.out.println("Info:     " + main.serverInfoText.getText());
        System.out.println("Selected: " + main.selectedServerText.getText());
    }

    /** Starts the activity the intent names and lets the main looper run. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException when the intent names a class that is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs posted work so the screen's texts are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen:   " + type.getSimpleName());
        return activity;
    }
}
