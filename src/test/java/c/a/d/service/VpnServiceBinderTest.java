/*
 * Drives an in-process VPN service through its binder the way a remote client would. The main
 * looper is idled after each call so that posted work finishes. One test walks a whole session
 * while a state listener records the transitions: connect, pause, stop, reconnect and revoke. The
 * other test checks calls made before init, and how init loads optional parts from class names.
 */
package c.a.d.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.anchorfree.hydrasdk.vpnservice.AFVpnService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vpn.sdk.core.logging.LogDelegate;
import vpn.sdk.core.logging.Logger;
import vpn.sdk.core.reconnect.ReconnectSettings;

@RunWith(RobolectricTestRunner.class)
public class VpnServiceBinderTest {
    public final AFVpnService service = Robolectric.setupService(AFVpnService.class);
    /**
     * For a local binder, asInterface returns the binder itself, which is why the cast to the
     * concrete type holds.
     */
    public final VpnServiceBinder binder = (VpnServiceBinder) RemoteVpnService.Stub.asInterface(service.onBind(new Intent()));
    public final List<String> completions = new ArrayList<>();

    /**
     * Each session callback records either complete or the error's message in completions.
     */
    public RemoteSessionCallback session() {
        return new RemoteSessionCallback() {
            @Override
            public void onComplete() {
                completions.add("complete");
            }

            @Override
            public void onError(ParcelableException e) {
                completions.add(e.exception.getMessage());
            }
        };
    }

    @Test
    public void binderDrivesTheServicesSessionStateAndListeners() throws Exception {
        assertEquals(VpnState.IDLE, binder.getState());
        // init must run before startSession, as the second test shows by skipping it.
        binder.init(new ReconnectSettings(), null, null, null);
        List<VpnState> states = new ArrayList<>();
        // The method reference records every state the service reports, in order.
        RemoteStateListener listener = states::add;
        binder.addStateCallback(listener);

        binder.startSession("carrier", "gb", new Bundle(), session());
        idleMainLooper();
        // The listener sees each connect stage in turn, from credentials through permissions to
        // the tunnel.
        assertEquals(Arrays.asList(VpnState.CONNECTING_CREDENTIALS, VpnState.CONNECTING_PERMISSIONS,
                VpnState.CONNECTING_VPN, VpnState.CONNECTED), states);
        assertEquals(Arrays.asList("complete"), completions);
        assertEquals(VpnState.CONNECTED, binder.getState());
        // The start time is set only while a session runs; the stop below resets it to 0.
        assertTrue(binder.getStartTime() > 0);

        binder.pause();
        idleMainLooper();
        assertEquals(VpnState.PAUSED, binder.getState());
        binder.stop();
        idleMainLooper();
        assertEquals(VpnState.IDLE, binder.getState());
        assertEquals(0, binder.getStartTime());
        // Indices 4 to 6 follow the four connect states and hold the pause and stop transitions.
        assertEquals(Arrays.asList(VpnState.PAUSED, VpnState.DISCONNECTING, VpnState.IDLE), states.subList(4, 7));

        binder.removeStateCallback(listener);
        binder.connect("profile", null);
        idleMainLooper();
        assertEquals(VpnState.CONNECTED, binder.getState());
        // After its removal the listener gets nothing more: the list stays at seven even though
        // connect reaches CONNECTED again.
        assertEquals(7, states.size());

        // the revoke transaction stops the VPN
        assertTrue(binder.transact(16777215, Parcel.obtain(), Parcel.obtain(), 0));
        assertEquals(VpnState.IDLE, binder.getState());
    }

    @Test
    public void beforeInitConnectFailsAndTransportCallsRefuse() {
        // Without init, startSession reports its failure through the session callback's onError,
        // and the state stays idle.
        binder.startSession("carrier", "gb", new Bundle(), session());
        idleMainLooper();
        assertEquals(Arrays.asList("Service not initialized"), completions);
        assertEquals(VpnState.IDLE, binder.getState());
        // Before init, getActiveCount throws a NullPointerException; after init it returns 0.
        assertThrows(NullPointerException.class, binder::getActiveCount);

        // optional parts come from class names; one that does not load leaves its part unset
        LogDelegate before = Logger.delegate;
        // The third argument names a class that does not exist and the fourth one that does. As a
        // result, configProvider stays unset while the logging delegate is replaced.
        binder.init(new ReconnectSettings(), null, "no.such.Provider", LogDelegate.class.getName());
        assertNull(service.configProvider);
        assertNotSame(before, Logger.delegate);
        assertEquals(0, binder.getActiveCount());
    }
}
