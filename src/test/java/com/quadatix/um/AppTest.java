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
        idleMainLooper();
        assertEquals("vpn", app.getSystemService(NotificationManager.class).getNotificationChannel("vpn").getId());
        HydraSDKConfigProviderRemote.a_2 stored = HydraSDKConfigProviderRemote.b(app);
        Gson gson = new Gson();
        assertEquals(gson.toJson(HydraSdk.clientInfo), gson.toJson(stored.a));
        assertEquals(app.getString(R.string.baseurl), stored.a.baseUrl);
        assertEquals(app.getString(R.string.carrier_id), stored.a.carrierId);
        assertEquals("UM VPN", stored.b.title);
        assertEquals("vpn", stored.b.channelId);
        assertEquals("com.quadatix.um.MainActivity", stored.b.clickAction);
        assertTrue(stored.c.d && stored.c.f && !stored.c.g);
        assertTrue(HydraSdk.k());
        assertTrue(HydraSdk.vpn.remote != null);

        // a later start reuses the config observer and starts the ad networks again
        c.d.b.a.a.InterstitialAd.initialized = false;
        AudienceNetworkAds.initialized = false;
        HydraSdk.i observer = HydraSdk.k;
        app.onCreate();
        assertEquals(observer, HydraSdk.k);
        assertTrue(c.d.b.a.a.InterstitialAd.initialized && AudienceNetworkAds.initialized);
        assertTrue(HydraSdk.k());
    }

    @Test
    public void anSdkCallBeforeInitFails() {
        HydraSdk.api = null;
        assertThrows(HydraException.class, () -> Robolectric.buildActivity(ServersListActivity.class).setup());
    }
}
