package com.quadatix.um;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.anchorfree.hydrasdk.vpnservice.AFVpnService;

import org.robolectric.Robolectric;

/**
 * The app as Robolectric starts it for tests and the start command: Robolectric takes this class
 * in place of App. It first does the part of the host that Robolectric lacks, creating the VPN
 * service that App binds, then starts App.
 */
public class TestApp extends App {
    /**
     * Static so tests can reach the service that the app bound.
     */
    public static AFVpnService vpnService;

    @Override
    public void onCreate() {
        // Created and registered before super.onCreate, because App binds the service there.
        // bindService then delivers this binder.
        vpnService = Robolectric.setupService(AFVpnService.class);
        shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, AFVpnService.class), vpnService.onBind(new Intent()));
        super.onCreate();
    }
}
