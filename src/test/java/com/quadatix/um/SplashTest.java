/*
 * Drives the two launch screens under Robolectric, whose main looper runs posted work only when
 * the test idles it, so virtual time decides what each assertion sees. The first test checks when
 * FirstSplash shows its interstitial and moves on to Splash. The second checks that Splash fills
 * its native ad and that Start opens the main screen, waiting for the ad's close only when one was
 * loaded.
 */
package com.quadatix.um;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void firstSplashShowsItsInterstitialThenOpensSplashAfterFourSeconds() {
        FirstSplash first = Robolectric.buildActivity(FirstSplash.class).setup().get();
        // At 3800 ms the posted ad load has run, but the 4 s switch has not come yet, so the ad is
        // ready and no screen has started.
        idleMainLooper(3800, TimeUnit.MILLISECONDS);
        assertTrue(first.interstitialAd.isLoaded());
        assertNull(shadowOf(first).getNextStartedActivity());

        // 200 ms more makes 4000 ms in all: the ad is shown, which clears its loaded flag, and
        // Splash is started.
        idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertFalse("shown and used up", first.interstitialAd.isLoaded());
        assertEquals(Splash.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());
    }

    @Test
    public void splashFillsItsAdAndStartOpensTheMainScreenAfterTheInterstitialCloses() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        idleMainLooper();
        ViewGroup container = splash.findViewById(R.id.native_ad_container_start);
        assertEquals(1, container.getChildCount());
        assertEquals("native_ad", ((TextView) splash.adView.findViewById(R.id.native_ad_title)).getText().toString());

        // The click shows the loaded ad, and the ad stub posts its close to the main looper, so
        // MainActivity can start only once the looper runs again.
        splash.startButton.performClick();
        assertNull("waits for the ad to close", shadowOf(splash).getNextStartedActivity());
        idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // without a loaded interstitial the main screen opens at once
        Splash second = Robolectric.buildActivity(Splash.class).setup().get();
        // No idle has run on this screen, so clearing the flag here means the ad is still not
        // ready when Start is clicked, and the main screen must open without the looper running.
        second.interstitialAd.loaded = false;
        second.startButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
