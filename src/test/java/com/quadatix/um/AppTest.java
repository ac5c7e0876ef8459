package com.quadatix.um;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.anchorfree.hydrasdk.HydraSDKConfigProviderRemote;
import com.anchorfree.hydrasdk.HydraSdk;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startStoresConfigInitialisesSdkAndLogsIn() {
        App app = (App) RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app instanceof TestApp);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals("vpn", notifications.getNotificationChannel("vpn").getId());
        HydraSDKConfigProviderRemote.a_2 stored = HydraSDKConfigProviderRemote.b(app);
        Gson gson = new Gson();
        assertEquals(gson.toJson(HydraSdk.clientInfo), gson.toJson(stored.a));
        assertEquals("http://127.0.0.1:8080/", stored.a.baseUrl);
        assertEquals("vpn", stored.b.channelId);
        assertEquals("com.quadatix.um.MainActivity", stored.b.clickAction);
        assertTrue(stored.c.d && stored.c.f && !stored.c.g);
        assertTrue(HydraSdk.k());
        assertTrue(HydraSdk.vpn.remote != null);
    }
}
