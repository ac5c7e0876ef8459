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

    public final AFVpnService vpnService;
    public final Executor executor;

    public VpnServiceBinder(AFVpnService vpnService, Executor executor) {
        this.vpnService = vpnService;
        this.executor = executor;
    }

    @Override
    public String getCacheFilePath() {
        File file = Logger.delegate.getLogFile(vpnService.getCacheDir());
        return file != null ? file.getAbsolutePath() : null;
    }

    @Override
    public AlwaysOnHandler getAlwaysOnHandler() {
        Logger.delegate.debug(vpnService.b.tag, "Start on VPN always on onCreate");
        return vpnService.E;
    }

    @Override
    public VpnState getState() {
        return vpnService.v;
    }

    @Override
    public long getStartTime() {
        return vpnService.G;
    }

    @Override
    public void sendEvent(final int state, final Bundle data) {
        VpnTransport transport = vpnService.B;
        Objects.requireNonNull(transport);
        transport.sendEvent(state, data);
    }

    @Override
    public void init(ReconnectSettings params, String controller, String
            cpl, String logger) {
        AFVpnService service = vpnService;
        synchronized (service) {
            Logger.delegate.debug(service.b.tag, "Init ");
            // Optional implementations are created from the given class names
            if (ServiceComponents.controllerProvider == null && !TextUtils.isEmpty(controller)) {
                try {
                    ServiceComponents.controllerProvider = (ControllerProvider) Class.forName(controller).getConstructor().newInstance();
                } catch (Throwable e) {
                    service.b.error(e);
                }
            }
            if (service.B == null && service.D == null) {
                ServiceComponents components = new ServiceComponents(service);
                service.B = components.transport;
                service.D = new TransportMonitor(components.transport);
                RuleSet ruleSet = service.C = components.createRuleSet();
                List<Rule> rules = service.B.getRules();
                ruleSet.rules.addAll(rules);
                service.B.attach(service);
            }
            if (!TextUtils.isEmpty(cpl)) {
                try {
                    service.z = (ConfigProvider) Class.forName(cpl).getConstructor().newInstance();
                } catch (Throwable e) {
                    service.b.error(e);
                }
            }
            if (!TextUtils.isEmpty(logger)) {
                try {
                    Logger.delegate = (LogDelegate) Class.forName(logger).getConstructor().newInstance();
                } catch (Throwable e) {
                    service.b.error(e);
                }
            }
            if (service.v == VpnState.IDLE) {
                ReconnectManager previous = service.A;
                if (previous != null) {
                    previous.release(false);
                }
                service.M = new ServiceCallbackBridge(service, params.serviceConfig);
                service.A = new ReconnectManager(service.getApplicationContext(), service, service.c_4, params, service.M);
                if (service.A.restoreFrom(previous) && service.A.reconnecting) {
                    service.v = VpnState.PAUSED;
                    ReconnectManager manager = service.A;
                    if (manager.lastFailure != null && NetworkWatcher.isOnline(manager.context)) {
                        manager.scheduleReconnect(manager.lastFailure);
                    } else {
                        manager.restore();
                    }
                }
                if (service.u != null) {
                    service.u.stop();
                }
                service.u = new NetworkWatcher(service, params.networkConfig, new ServiceNetworkListener(service));
                service.u.start();
            }
            service.b.debug("Init compete in state %s", service.v);
        }
    }

    @Override
    public void addServerListener(RemoteServerListener listener) {
        executor.execute(() -> vpnService.g0(listener));
    }

    @Override
    public void removeServerListener(RemoteServerListener listener) {
        executor.execute(() -> vpnService.p0(listener));
    }

    @Override
    public void resetTunnel() {
        executor.execute(vpnService::t0);
    }

    @Override
    public int getActiveCount() {
        VpnTransport transport = vpnService.B;
        Objects.requireNonNull(transport);
        return transport.getActiveCount();
    }

    @Override
    public int queryStatus(String intent) {
        VpnTransport transport = vpnService.B;
        Objects.requireNonNull(transport);
        return transport.queryStatus(intent);
    }

    @Override
    public void registerListener(ReconnectListener listener) {
        Objects.requireNonNull(vpnService.A);
    }

    @Override
    public void startSession(String carrier, String intent, Bundle options, RemoteSessionCallback callback) {
        executor.execute(() -> vpnService.A0(carrier, intent, options, callback));
    }

    @Override
    public void cancelSession(RemoteSessionCallback callback) {
        executor.execute(() -> vpnService.s0(callback));
    }

    @Override
    public void connectWithProfile(String rule, String preauth, Profile profile, Bundle options, RemoteSessionCallback callback) {
        executor.execute(() -> vpnService.u0(rule, preauth, profile, options, new CompletableCallback() {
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
                    callback.onError(new ParcelableException(exception));
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                }
            }
        }));
    }

    @Override
    public void connect(String profile, RemoteCompletionCallback callback) {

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

        executor.execute(() -> vpnService.w0(profile, bus, VPNException.fromReason(profile)));
    }

    @Override
    public void stop() {
        executor.execute(vpnService::k0);
    }

    @Override
    public void pause() {
        executor.execute(vpnService::j);
    }

    @Override
    public VpnConfig getConfig() {
        return vpnService.x;
    }

    @Override
    public void addStateCallback(RemoteStateListener callback) {
        executor.execute(() -> vpnService.f0(callback));
    }

    @Override
    public void removeStateCallback(RemoteStateListener callback) {
        executor.execute(() -> vpnService.o0(callback));
    }

    @Override
    public void addRule(RemoteRuleListener rule) {
        executor.execute(() -> vpnService.n0(rule));
    }

    @Override
    public void removeRule(RemoteRuleListener rule) {
        executor.execute(() -> vpnService.e0(rule));
    }

    @Override
    public void addStatusCallback(RemoteStatusListener status) {
        executor.execute(() -> vpnService.d0(status));
    }

    @Override
    public void removeStatusCallback(RemoteStatusListener status) {
        executor.execute(() -> vpnService.m0(status));
    }

    @Override
    public ConfigManager getConfigManager() {
        return vpnService.m();
    }

    @Override
    public boolean protectSocket(int socket) {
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
