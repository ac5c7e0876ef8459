/*
 * Keeps the VPN state in process. startSession and connect both go through startTunnel, which
 * fails until transport is set, then steps through the three connecting states to CONNECTED and
 * stamps startTime. stop walks DISCONNECTING to IDLE and clears startTime, and does nothing when
 * already IDLE. changeState shows or cancels the notification, then calls the state listeners on a
 * copy of the list, so a listener may unsubscribe during its own call.
 */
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

    public final Logger logger = new Logger("AFVpnService");
    /** Runs the binder's calls in order on the main looper. */
    public final Executor executor = new Handler(Looper.getMainLooper())::post;
    public final ConfigManager configManager = new ConfigManager();
    public final List<RemoteServerListener> serverListeners = new ArrayList<>();
    public final List<RemoteStateListener> stateListeners = new ArrayList<>();
    public final List<RemoteRuleListener> ruleListeners = new ArrayList<>();
    public final List<RemoteStatusListener> statusListeners = new ArrayList<>();
    public VpnState state = VpnState.IDLE;
    /** Start time of the connected session, 0 when none. */
    public long startTime;
    public VpnTransport transport;
    public TransportMonitor transportMonitor;
    public RuleSet ruleSet;
    public ConfigProvider configProvider;
    public ReconnectManager reconnectManager;
    public ServiceCallbackBridge callbackBridge;
    public NetworkWatcher networkWatcher;
    public AlwaysOnHandler alwaysOnHandler;
    public VpnConfig config;

    @Override
    public IBinder onBind(Intent intent) {
        return new VpnServiceBinder(this, executor);
    }

    @Override
    public void onRevoke() {
        stop();
    }

    public void addServerListener(RemoteServerListener listener) {
        serverListeners.add(listener);
    }

    public void removeServerListener(RemoteServerListener listener) {
        serverListeners.remove(listener);
    }

    public void addStateCallback(RemoteStateListener listener) {
        stateListeners.add(listener);
    }

    public void removeStateCallback(RemoteStateListener listener) {
        stateListeners.remove(listener);
    }

    public void addRule(RemoteRuleListener listener) {
        ruleListeners.add(listener);
    }

    public void removeRule(RemoteRuleListener listener) {
        ruleListeners.remove(listener);
    }

    public void addStatusCallback(RemoteStatusListener listener) {
        statusListeners.add(listener);
    }

    public void removeStatusCallback(RemoteStatusListener listener) {
        statusListeners.remove(listener);
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    /** Starts a session, or moves the connected one, for the carrier to the country in intent. */
    public void startSession(String carrier, String intent, Bundle options, RemoteSessionCallback callback) {
        logger.debug("Start session of %s to %s", carrier, intent);
        try {
            // The carrier, the country in intent and the options are not used, so a move while
            // connected replays every connecting state and sets a new startTime.
            if (startTunnel()) {
                callback.onComplete();
            } else {
                callback.onError(new ParcelableException(VPNException.fromReason("Service not initialized")));
            }
        } catch (RemoteException e) {
            logger.error(e);
        }
    }

    /** Cancels the session. */
    public void cancelSession(RemoteSessionCallback callback) {
        stop();
        try {
            callback.onComplete();
        } catch (RemoteException e) {
            logger.error(e);
        }
    }

    /**
     * The preauth, profile and options are ignored; the rule is both the name passed on and the
     * failure message.
     */
    public void connectWithProfile(String rule, String preauth, Profile profile, Bundle options, CompletableCallback callback) {
        connect(rule, callback, VPNException.fromReason(rule));
    }

    /** Connects; a connect before init reports failure. */
    public void connect(String profile, CompletableCallback callback, VPNException failure) {
        if (startTunnel()) {
            callback.complete();
        } else {
            callback.error(failure);
        }
    }

    /** Stops the VPN. */
    public void stop() {
        if (state == VpnState.IDLE) {
            return;
        }
        changeState(VpnState.DISCONNECTING);
        startTime = 0;
        changeState(VpnState.IDLE);
    }

    /** Pauses the connected session. */
    public void pause() {
        if (state == VpnState.CONNECTED) {
            changeState(VpnState.PAUSED);
        }
    }

    /** Resets the tunnel; the tunnel is a device's work, so only the log shows it. */
    public void resetTunnel() {
        logger.debug("Reset tunnel in state %s", state);
    }

    /** Brings the tunnel up; false before init, when there is no transport. */
    public boolean startTunnel() {
        if (transport == null) {
            return false;
        }
        changeState(VpnState.CONNECTING_CREDENTIALS);
        changeState(VpnState.CONNECTING_PERMISSIONS);
        changeState(VpnState.CONNECTING_VPN);
        startTime = System.currentTimeMillis();
        changeState(VpnState.CONNECTED);
        return true;
    }

    /** Sets the state, shows the VPN notification while connected and tells the listeners. */
    public void changeState(VpnState state) {
        this.state = state;
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        NotificationConfig notificationConfig = HydraSdk.notificationConfig;
        if (state == VpnState.CONNECTED && notificationConfig != null) {
            Intent click = new Intent(notificationConfig.clickAction).setPackage(getPackageName());
            notificationManager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this, notificationConfig.channelId)
                    .setContentTitle(notificationConfig.title)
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
