/*
 * Drives the main screen through Robolectric. It covers connecting, a refused connect, disconnect
 * and reconnect, status polling across pause and resume, the exit dialog, the drawer, share and
 * rate, and the native ad. The service runs in-process, so idling the main looper after a click
 * lets it finish and report back, and TestApp.vpnService exposes its state. Each test gets a fresh
 * activity from open once pending startup work has run.
 */
package com.quadatix.um;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import app.ui.VpnBaseActivity;
import c.a.d.service.VpnState;

import com.anchorfree.hydrasdk.HydraSdk;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    public ActivityController<MainActivity> controller;
    public MainActivity main;

    @Before
    public void open() {
        // The first idle runs startup work posted before the activity exists; the second runs the
        // activity's own posted work.
        idleMainLooper();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idleMainLooper();
    }

    /** Presses the connect button and lets the service answer. */
    public void pressConnect() {
        main.connectButton.performClick();
        idleMainLooper();
    }

    public String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void connectShowsTheSessionCountsItsDurationAndPostsTheNotification() throws InterruptedException {
        // The interstitial is loaded by the end of setup, and the click uses it up at once.
        assertTrue(main.interstitialAd.isLoaded());
        main.connectButton.performClick();
        assertFalse("the interstitial shows on connect", main.interstitialAd.isLoaded());
        // Before the looper runs, only the connecting state is visible.
        assertEquals("Connecting…", text(main.statusText));
        idleMainLooper();

        // One idle lets the service connect and the start callback start the timer and the poller.
        assertEquals(VpnState.CONNECTED, TestApp.vpnService.state);
        assertEquals("Connected", text(main.statusText));
        assertEquals(main.getResources().getColor(R.color.green), main.statusText.getCurrentTextColor());
        assertEquals(main.getString(R.string.connectedinfo), text(main.serverInfoText));
        // no server picked: the backend's first, whose country the credentials name
        assertEquals(R.drawable.gb, shadowOf(main.countFlag.getDrawable()).getCreatedFromResId());
        assertEquals("United Kingdom", text(main.selectedServerText));

        // the timer ticks in real time
        for (int i = 0; i < 100 && !text(main.durationText).matches("00:00:0[1-9]"); i++) {
            Thread.sleep(50);
            idleMainLooper();
        }
        // If the timer never ticked, the failure message shows the last text.
        assertTrue(text(main.durationText), text(main.durationText).matches("00:00:0[1-9]"));

        List<Notification> notifications = shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications();
        // There is exactly one notification, on the vpn channel created at app start.
        assertEquals(1, notifications.size());
        assertEquals("vpn", notifications.get(0).getChannelId());
        assertEquals("UM VPN", shadowOf(notifications.get(0)).getContentTitle());
    }

    @Test
    public void aRefusedConnectShowsTheErrorAndTheDisconnectedScreen() {
        // With the user cleared, the backend refuses the connect with Not logged in.
        HydraSdk.api.user = null;
        pressConnect();
        assertEquals(VpnState.IDLE, TestApp.vpnService.state);
        assertEquals("Not logged in", ShadowToast.getTextOfLatestToast());
        assertEquals("Not connected", text(main.statusText));
        // After the failure the button is enabled again, so the user can retry.
        assertTrue(main.connectButton.isEnabled());
    }

    @Test
    public void disconnectStopsTheVpnAndAConnectAfterItWorks() {
        pressConnect();
        // The first press connects and the second disconnects.
        pressConnect();
        assertEquals(VpnState.IDLE, TestApp.vpnService.state);
        assertEquals("Not connected", text(main.statusText));
        assertEquals(main.getResources().getColor(R.color.red), main.statusText.getCurrentTextColor());
        assertEquals(R.drawable.discon, shadowOf(main.connectButton.getDrawable()).getCreatedFromResId());
        // Disconnecting also removes the session notification.
        assertTrue(shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());

        // the disconnect cancelled the duration timer; the next connect runs a new one
        pressConnect();
        assertEquals("Connected", text(main.statusText));
    }

    @Test
    public void pollingRunsEveryTenSecondsWhileConnectedAndStopsOnPauseOrTrafficFailure() {
        pressConnect();
        // The poller runs as soon as the connect succeeds and marks the traffic view Connected.
        assertEquals("Connected", text(main.trafficStatsView));
        // Clearing the text shows whether the poll 10 s later writes it again.
        main.trafficStatsView.setText("");
        idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("Connected", text(main.trafficStatsView));

        // Pausing removes the poller, so 30 s later nothing has been written.
        controller.pause();
        main.trafficStatsView.setText("");
        idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals("", text(main.trafficStatsView));

        // traffic failure: the backend refuses once the user is gone
        HydraSdk.api.user = null;
        // Resume starts the poller again, and its traffic query now fails. That failure resets the
        // connection state: the timer is cancelled, the duration cleared, the not-connected text
        // set and the error shown as a toast.
        controller.resume();
        idleMainLooper();
        assertEquals("Not connected", text(main.trafficStatsView));
        assertEquals("", text(main.durationText));
        assertEquals("Not logged in", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksBeforeExiting() {
        // Back does not finish the activity at once; it opens a dialog.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // An icon in the dialog opens another app's store page.
        dialog.findViewById(R.id.mehndi_icon).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.otherapp"),
                shadowOf(main).getNextStartedActivity().getData());

        // The negative button only dismisses the dialog, and the activity keeps running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        assertTrue(main.isFinishing());
    }

    /** Runs the drawer's slide; Robolectric draws no frames, which would run it. */
    public void slide() {
        // 20 steps of 50 ms, 1 s in all, advance the slide until it settles.
        for (int i = 0; i < 20; i++) {
            idleMainLooper(50, TimeUnit.MILLISECONDS);
            main.drawerLayout.computeScroll();
        }
    }

    @Test
    public void homeButtonTogglesTheDrawer() {
        RoboMenuItem home = new RoboMenuItem(android.R.id.home);
        // Home returns true to show that the item was handled; a second press closes the drawer
        // again.
        assertTrue(main.onOptionsItemSelected(home));
        slide();
        assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        main.onOptionsItemSelected(home);
        slide();
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void shareAndRateOpenTheStorePage() {
        // shareApp sends a text ending in the app's store link, and rateApp opens that same link.
        VpnBaseActivity.shareApp(main);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("UM VPN", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.quadatix.um"));

        VpnBaseActivity.rateApp(main);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.quadatix.um"), rate.getData());
        // Only these two activities were started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void nativeAdFillsItsContainer() {
        ViewGroup container = main.findViewById(R.id.native_ad_container_main);
        // The container holds only the ad view, filled with the test ad's title.
        assertEquals(1, container.getChildCount());
        assertEquals(main.adView, container.getChildAt(0));
        assertEquals("native_ad", text(main.adView.findViewById(R.id.native_ad_title)));
    }
}
