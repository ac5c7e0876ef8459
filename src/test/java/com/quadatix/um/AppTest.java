/*
 * Checks what application startup leaves behind once the main looper has run: the notification
 * channel, the stored SDK config matching the client info, a logged-in user and a bound service.
 * It then runs onCreate a second time. A separate test clears the SDK's API to show that calls
 * made before init fail.
 */
package com.quadatix.um;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.NotificationManager;

import com.anchorfree.hydrasdk.HydraSDKConfigProviderRemote;
import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.facebook.ads.AudienceNetworkAds;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    public final App app = (App) RuntimeEnvironment.getApplication();

    @Test
    public void startStoresTheConfigInitialisesTheSdkLogsInAndStartsTheAdNetworks() {
        // Startup work is posted to the main looper, so the looper must be idled before anything
        // is checked.
        idleMainLooper();
        assertEquals("vpn", app.getSystemService(NotificationManager.class).getNotificationChannel("vpn").getId());
        HydraSDKConfigProviderRemote.Configs stored = HydraSDKConfigProviderRemote.getConfigs(app);
        Gson gson = new Gson();
        // Comparing Gson output checks the stored client info field by field, with no need for an
        // equals method.
        assertEquals(gson.toJson(HydraSdk.clientInfo), gson.toJson(stored.clientInfo));
        assertEquals(app.getString(R.string.baseurl), stored.clientInfo.baseUrl);
        assertEquals(app.getString(R.string.carrier_id), stored.clientInfo.carrierId);
        assertEquals("UM VPN", stored.notificationConfig.title);
        assertEquals("vpn", stored.notificationConfig.channelId);
        assertEquals("com.quadatix.um.MainActivity", stored.notificationConfig.clickAction);
        assertTrue(stored.sdkConfig.d && stored.sdkConfig.f && !stored.sdkConfig.g);
        assertTrue(HydraSdk.isLoggedIn());
        assertTrue(HydraSdk.vpn.remote != null);

        // a later start reuses the config observer and starts the ad networks again
        c.d.b.a.a.InterstitialAd.initialized = false;
        AudienceNetworkAds.initialized = false;
        HydraSdk.ConfigObserver observer = HydraSdk.configObserver;
        app.onCreate();
        // The same observer object is still in place after the second start.
        assertEquals(observer, HydraSdk.configObserver);
        assertTrue(c.d.b.a.a.InterstitialAd.initialized && AudienceNetworkAds.initialized);
        assertTrue(HydraSdk.isLoggedIn());
    }

    @Test
    public void anSdkCallBeforeInitFails() {
        // Without the API object, the server list's startup call throws a HydraException.
        HydraSdk.api = null;
        assertThrows(HydraException.class, () -> Robolectric.buildActivity(ServersListActivity.class).setup());
    }
}
