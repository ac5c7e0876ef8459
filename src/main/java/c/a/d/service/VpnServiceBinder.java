/*
 * Exposes a VPN service over Binder by forwarding each remote call to the wrapped service. Getters
 * and the transport queries run on the calling binder thread and read service fields directly.
 * Listener, session, connect, stop and pause calls are handed to the executor and return without
 * waiting for the service. init builds the transport, its monitor and rule set, and rebuilds
 * reconnect handling and network watching while idle; the transport queries throw
 * NullPointerException while the transport is still null.
 */
package c.a.d.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import vpn.sdk.core.ControllerProvider;
import vpn.sdk.core.ServiceCallbackBridge;
import vpn.sdk.core.callback.CompletableCallback;
import vpn.sdk.core.logging.LogDelegate;
import vpn.sdk.core.logging.Logger;
import vpn.sdk.core.monitor.TransportMonitor;
import vpn.sdk.core.reconnect.ReconnectListener;
import vpn.sdk.core.reconnect.ReconnectManager;
import vpn.sdk.core.reconnect.ReconnectSettings;
import vpn.sdk.core.reconnect.network.NetworkWatcher;
import vpn.sdk.core.routing.rules.Rule;
import vpn.sdk.core.routing.rules.RuleSet;
import vpn.sdk.core.service.config.AlwaysOnHandler;
import vpn.sdk.core.service.config.ConfigProvider;
import vpn.sdk.core.service.config.Profile;
import vpn.sdk.core.service.wiring.ServiceComponents;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.exceptions.VPNException;
import com.anchorfree.hydrasdk.vpnservice.AFVpnService;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public class VpnServiceBinder extends RemoteVpnService.Stub {

    /**
     * Every binder method reads a field of this service or forwards to one of its methods.
     */
    public final AFVpnService vpnService;
    /**
     * Runs the forwarded calls, so the remote caller gets neither a result nor an exception from
     * the service call itself; the order of queued calls depends on this executor.
     */
    public final Executor executor;

    public VpnServiceBinder(AFVpnService vpnService, Executor executor) {
        this.vpnService = vpnService;
        this.executor = executor;
    }

    @Override
    public String getCacheFilePath() {
        // The current log delegate chooses the file under the service cache directory; null is
        // passed back when it returns none.
        File file = Logger.delegate.getLogFile(vpnService.getCacheDir());
        return file != null ? file.getAbsolutePath() : null;
    }

    @Override
    public AlwaysOnHandler getAlwaysOnHandler() {
        Logger.delegate.debug(vpnService.logger.tag, "Start on VPN always on onCreate");
        return vpnService.alwaysOnHandler;
    }

    @Override
    public VpnState getState() {
        return vpnService.state;
    }

    @Override
    public long getStartTime() {
        return vpnService.startTime;
    }

    @Override
    public void sendEvent(final int state, final Bundle data) {
        VpnTransport transport = vpnService.transport;
        // Throws NullPointerException while no transport exists, which is the case until init has
        // built one.
        Objects.requireNonNull(transport);
        transport.sendEvent(state, data);
    }

    @Override
    public void init(ReconnectSettings params, String controller, String
            cpl, String logger) {
        AFVpnService service = vpnService;
        // Locks on the service object so two concurrent init calls cannot both see a null
        // transport and build two transports.
        synchronized (service) {
            Logger.delegate.debug(service.logger.tag, "Init ");
            // Optional implementations are created from the given class names
            if (ServiceComponents.controllerProvider == null && !TextUtils.isEmpty(controller)) {
                try {
                    ServiceComponents.controllerProvider = (ControllerProvider) Class.forName(controller).getConstructor().newInstance();
                } catch (Throwable e) {
                    service.logger.error(e);
                }
            }
            // Transport and monitor are built once; the rule set is seeded with the transport's
            // own rules before the transport is attached to the service.
            if (service.transport == null && service.transportMonitor == null) {
                ServiceComponents components = new ServiceComponents(service);
                service.transport = components.transport;
                service.transportMonitor = new TransportMonitor(components.transport);
                RuleSet ruleSet = service.ruleSet = components.createRuleSet();
                List<Rule> rules = service.transport.getRules();
                ruleSet.rules.addAll(rules);
                service.transport.attach(service);
            }
            // Each init with a non-empty name replaces the config provider; if loading fails the
            // previous provider is kept.
            if (!TextUtils.isEmpty(cpl)) {
                try {
                    service.configProvider = (ConfigProvider) Class.forName(cpl).getConstructor().newInstance();
                } catch (Throwable e) {
                    service.logger.error(e);
                }
            }
            // Logger.delegate is global, so a new delegate changes all later logging, including
            // the file getCacheFilePath reports.
            if (!TextUtils.isEmpty(logger)) {
                try {
                    Logger.delegate = (LogDelegate) Class.forName(logger).getConstructor().newInstance();
                } catch (Throwable e) {
                    service.logger.error(e);
                }
            }
            // Reconnect handling and network watching are only rebuilt while idle, so an active or
            // paused connection keeps its current manager and watcher.
            if (service.state == VpnState.IDLE) {
                ReconnectManager previous = service.reconnectManager;
                if (previous != null) {
                    // The old manager is released first but is still handed to restoreFrom below
                    // so the new one can take over its state.
                    previous.release(false);
                }
                service.callbackBridge = new ServiceCallbackBridge(service, params.serviceConfig);
                service.reconnectManager = new ReconnectManager(service.getApplicationContext(), service, service.executor, params, service.callbackBridge);
                // When the new manager takes over a reconnect in progress the service reports
                // PAUSED; with a stored failure and the network online it schedules a reconnect
                // for that failure, otherwise it calls restore.
                if (service.reconnectManager.restoreFrom(previous) && service.reconnectManager.reconnecting) {
                    service.state = VpnState.PAUSED;
                    ReconnectManager manager = service.reconnectManager;
                    if (manager.lastFailure != null && NetworkWatcher.isOnline(manager.context)) {
                        manager.scheduleReconnect(manager.lastFailure);
                    } else {
                        manager.restore();
                    }
                }
                if (service.networkWatcher != null) {
                    // The old watcher is stopped so only one network listener reports to the
                    // service.
                    service.networkWatcher.stop();
                }
                service.networkWatcher = new NetworkWatcher(service, params.networkConfig, new ServiceNetworkListener(service));
                service.networkWatcher.start();
            }
            service.logger.debug("Init compete in state %s", service.state);
        }
    }

    @Override
    public void addServerListener(RemoteServerListener listener) {
        executor.execute(() -> vpnService.addServerListener(listener));
    }

    @Override
    public void removeServerListener(RemoteServerListener listener) {
        executor.execute(() -> vpnService.removeServerListener(listener));
    }

    @Override
    public void resetTunnel() {
        executor.execute(vpnService::resetTunnel);
    }

    @Override
    public int getActiveCount() {
        VpnTransport transport = vpnService.transport;
        Objects.requireNonNull(transport);
        return transport.getActiveCount();
    }

    @Override
    public int queryStatus(String intent) {
        VpnTransport transport = vpnService.transport;
        Objects.requireNonNull(transport);
        return transport.queryStatus(intent);
    }

    @Override
    public void registerListener(ReconnectListener listener) {
        Objects.requireNonNull(vpnService.reconnectManager);
    }

    @Override
    public void startSession(String carrier, String intent, Bundle options, RemoteSessionCallback callback) {
        executor.execute(() -> vpnService.startSession(carrier, intent, options, callback));
    }

    @Override
    public void cancelSession(RemoteSessionCallback callback) {
        executor.execute(() -> vpnService.cancelSession(callback));
    }

    @Override
    public void connectWithProfile(String rule, String preauth, Profile profile, Bundle options, RemoteSessionCallback callback) {
        // The adapter calls back into the client from the executor thread; a RemoteException there
        // is rethrown as RuntimeException on that thread, not returned to the binder caller.
        executor.execute(() -> vpnService.connectWithProfile(rule, preauth, profile, options, new CompletableCallback() {
            @Override
            public void complete() {
                try {
                    callback.onComplete();
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void error(HydraException exception) {
                try {
                    // HydraException is wrapped in ParcelableException so it can be written into
                    // the Binder reply to the client.
                    callback.onError(new ParcelableException(exception));
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                }
            }
        }));
    }

    @Override
    public void connect(String profile, RemoteCompletionCallback callback) {

        // A null callback is replaced by CompletableCallback.EMPTY so the service always gets a
        // non-null callback.
        CompletableCallback bus = callback != null ? new CompletableCallback() {
            @Override
            public void complete() {
                try {
                    callback.onComplete();
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void error(HydraException vpnException) {
                try {
                    callback.onError(new ParcelableException(vpnException));
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                }
            }
        } : CompletableCallback.EMPTY;

        // The adapter is built on the binder thread, while connect itself runs on the executor.
        executor.execute(() -> vpnService.connect(profile, bus, VPNException.fromReason(profile)));
    }

    @Override
    public void stop() {
        executor.execute(vpnService::stop);
    }

    @Override
    public void pause() {
        executor.execute(vpnService::pause);
    }

    @Override
    public VpnConfig getConfig() {
        // Returned directly on the binder thread without taking the service lock that init uses.
        return vpnService.config;
    }

    @Override
    public void addStateCallback(RemoteStateListener callback) {
        executor.execute(() -> vpnService.addStateCallback(callback));
    }

    @Override
    public void removeStateCallback(RemoteStateListener callback) {
        executor.execute(() -> vpnService.removeStateCallback(callback));
    }

    @Override
    public void addRule(RemoteRuleListener rule) {
        executor.execute(() -> vpnService.addRule(rule));
    }

    @Override
    public void removeRule(RemoteRuleListener rule) {
        executor.execute(() -> vpnService.removeRule(rule));
    }

    @Override
    public void addStatusCallback(RemoteStatusListener status) {
        executor.execute(() -> vpnService.addStatusCallback(status));
    }

    @Override
    public void removeStatusCallback(RemoteStatusListener status) {
        executor.execute(() -> vpnService.removeStatusCallback(status));
    }

    @Override
    public ConfigManager getConfigManager() {
        return vpnService.getConfigManager();
    }

    @Override
    public boolean protectSocket(int socket) {
        // Runs synchronously and returns the service's protect result for the given socket
        // descriptor.
        return vpnService.protect(socket);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // This transaction code revokes the VPN
        if (code == IBinder.LAST_CALL_TRANSACTION) {
            vpnService.onRevoke();
            return true;
        } else {
            return super.onTransact(code, data, reply, flags);
        }
    }
}
