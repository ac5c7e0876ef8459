package com.anchorfree.hydrasdk.vpnservice;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import androidx.core.app.NotificationCompat;

import c.a.d.service.ConfigManager;
import c.a.d.service.ParcelableException;
import c.a.d.service.RemoteRuleListener;
import c.a.d.service.RemoteServerListener;
import c.a.d.service.RemoteSessionCallback;
import c.a.d.service.RemoteStateListener;
import c.a.d.service.RemoteStatusListener;
import c.a.d.service.VpnConfig;
import c.a.d.service.VpnServiceBinder;
import c.a.d.service.VpnState;
import c.a.d.service.VpnTransport;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.exceptions.VPNException;
import com.anchorfree.hydrasdk.vpnservice.connectivity.NotificationConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import vpn.sdk.core.ServiceCallbackBridge;
import vpn.sdk.core.callback.CompletableCallback;
import vpn.sdk.core.logging.Logger;
import vpn.sdk.core.monitor.TransportMonitor;
import vpn.sdk.core.reconnect.ReconnectManager;
import vpn.sdk.core.reconnect.network.NetworkWatcher;
import vpn.sdk.core.routing.rules.RuleSet;
import vpn.sdk.core.service.config.AlwaysOnHandler;
import vpn.sdk.core.service.config.ConfigProvider;
import vpn.sdk.core.service.config.Profile;

/**
 * Stand-in for the VPN SDK's VPN service, bound as VpnServiceBinder. Its state, start time,
 * listeners and notification are real; the tunnel, reconnects and network watch are a device's
 * work, so a session goes through the connecting states straight to CONNECTED.
 */
public class AFVpnService extends VpnService {
    public static final int NOTIFICATION_ID = 1;

    public final Logger b = new Logger("AFVpnService");
    /** Runs the binder's calls in order on the main looper. */
    public final Executor c_4 = new Handler(Looper.getMainLooper())::post;
    public final ConfigManager configManager = new ConfigManager();
    public final List<RemoteServerListener> serverListeners = new ArrayList<>();
    public final List<RemoteStateListener> stateListeners = new ArrayList<>();
    public final List<RemoteRuleListener> ruleListeners = new ArrayList<>();
    public final List<RemoteStatusListener> statusListeners = new ArrayList<>();
    public VpnState v = VpnState.IDLE;
    /** Start time of the connected session, 0 when none. */
    public long G;
    public VpnTransport B;
    public TransportMonitor D;
    public RuleSet C;
    public ConfigProvider z;
    public ReconnectManager A;
    public ServiceCallbackBridge M;
    public NetworkWatcher u;
    public AlwaysOnHandler E;
    public VpnConfig x;

    @Override
    public IBinder onBind(Intent intent) {
        return new VpnServiceBinder(this, c_4);
    }

    @Override
    public void onRevoke() {
        k0();
    }

    public void g0(RemoteServerListener listener) {
        serverListeners.add(listener);
    }

    public void p0(RemoteServerListener listener) {
        serverListeners.remove(listener);
    }

    public void f0(RemoteStateListener listener) {
        stateListeners.add(listener);
    }

    public void o0(RemoteStateListener listener) {
        stateListeners.remove(listener);
    }

    public void n0(RemoteRuleListener listener) {
        ruleListeners.add(listener);
    }

    public void e0(RemoteRuleListener listener) {
        ruleListeners.remove(listener);
    }

    public void d0(RemoteStatusListener listener) {
        statusListeners.add(listener);
    }

    public void m0(RemoteStatusListener listener) {
        statusListeners.remove(listener);
    }

    public ConfigManager m() {
        return configManager;
    }

    /** Starts a session, or moves the connected one, for the carrier to the country in intent. */
    public void A0(String carrier, String intent, Bundle options, RemoteSessionCallback callback) {
        b.debug("Start session of %s to %s", carrier, intent);
        try {
            if (connect()) {
                callback.onComplete();
            } else {
                callback.onError(new ParcelableException(VPNException.fromReason("Service not initialized")));
            }
        } catch (RemoteException e) {
            b.error(e);
        }
    }

    /** Cancels the session. */
    public void s0(RemoteSessionCallback callback) {
        k0();
        try {
            callback.onComplete();
        } catch (RemoteException e) {
            b.error(e);
        }
    }

    public void u0(String rule, String preauth, Profile profile, Bundle options, CompletableCallback callback) {
        w0(rule, callback, VPNException.fromReason(rule));
    }

    /** Connects; a connect before init reports failure. */
    public void w0(String profile, CompletableCallback callback, VPNException failure) {
        if (connect()) {
            callback.complete();
        } else {
            callback.error(failure);
        }
    }

    /** Stops the VPN. */
    public void k0() {
        if (v == VpnState.IDLE) {
            return;
        }
        changeState(VpnState.DISCONNECTING);
        G = 0;
        changeState(VpnState.IDLE);
    }

    /** Pauses the connected session. */
    public void j() {
        if (v == VpnState.CONNECTED) {
            changeState(VpnState.PAUSED);
        }
    }

    /** Resets the tunnel; the tunnel is a device's work, so only the log shows it. */
    public void t0() {
        b.debug("Reset tunnel in state %s", v);
    }

    /** Brings the tunnel up; false before init, when there is no transport. */
    public boolean connect() {
        if (B == null) {
            return false;
        }
        changeState(VpnState.CONNECTING_CREDENTIALS);
        changeState(VpnState.CONNECTING_PERMISSIONS);
        changeState(VpnState.CONNECTING_VPN);
        G = System.currentTimeMillis();
        changeState(VpnState.CONNECTED);
        return true;
    }

    /** Sets the state, shows the VPN notification while connected and tells the listeners. */
    public void changeState(VpnState state) {
        v = state;
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        NotificationConfig config = HydraSdk.notificationConfig;
        if (state == VpnState.CONNECTED && config != null) {
            Intent click = new Intent(config.clickAction).setPackage(getPackageName());
            notificationManager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this, config.channelId)
                    .setContentTitle(config.title)
                    .setSmallIcon(android.R.drawable.ic_lock_lock)
                    .setOngoing(true)
                    .setContentIntent(PendingIntent.getActivity(this, 0, click, PendingIntent.FLAG_IMMUTABLE))
                    .build());
        } else if (state == VpnState.IDLE) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
        for (RemoteStateListener listener : new ArrayList<>(stateListeners)) {
            listener.vpnStateChanged(state);
        }
    }
}
