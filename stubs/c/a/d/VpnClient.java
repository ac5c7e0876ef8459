package c.a.d;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import c.a.d.f1.ResultCallback;
import c.a.d.f1.VpnStateListener;
import c.a.d.service.ParcelableException;
import c.a.d.service.RemoteSessionCallback;
import c.a.d.service.RemoteVpnService;
import c.a.d.service.VpnState;
import c.a.d.service.callbacks.PauseStateCallback;
import c.a.d.service.callbacks.StateCallback;
import c.a.d.service.callbacks.StateTracker;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.AFVpnService;

import java.util.ArrayList;
import java.util.List;

import vpn.sdk.core.callback.CompletableCallback;
import vpn.sdk.core.logging.Logger;
import vpn.sdk.core.reconnect.ReconnectSettings;

/**
 * Stand-in for the VPN SDK's client of the VPN service: binds AFVpnService as Android binds a
 * service, passes the app's calls to its binder and keeps the state the service reports.
 */
public class VpnClient implements StateTracker, ServiceConnection {
    public final Logger logger = new Logger("VpnClient");
    public final List<VpnStateListener> listeners = new ArrayList<>();
    public final StateCallback stateCallback = new StateCallback(this);
    public RemoteVpnService remote;
    public VpnState state = VpnState.IDLE;

    public VpnClient(Context context) {
        context.bindService(new Intent(context, AFVpnService.class), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        remote = RemoteVpnService.Stub.asInterface(service);
        remote.init(new ReconnectSettings(), null, null, null);
        remote.addStateCallback(stateCallback::onSuccess);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        remote = null;
    }

    @Override
    public void setState(VpnState state) {
        VpnState previous = this.state;
        this.state = state;
        if (state == VpnState.IDLE && previous != VpnState.IDLE) {
            for (VpnStateListener listener : new ArrayList<>(listeners)) {
                listener.onDisconnected();
            }
        }
    }

    /** Answers the service's state; before the service is bound, whether the session was paused. */
    public void getState(ResultCallback<VpnState> callback) {
        if (remote != null) {
            callback.onSuccess(remote.getState());
        } else {
            new PauseStateCallback(this, callback).onSuccess(state == VpnState.PAUSED);
        }
    }

    /** Stops the VPN for the reason given. */
    public void stop(String reason, CompletableCallback callback) {
        logger.debug("Stop: %s", reason);
        remote.cancelSession(new RemoteSessionCallback() {
            @Override
            public void onComplete() {
                callback.complete();
            }

            @Override
            public void onError(ParcelableException e) {
                callback.error(e.exception);
            }
        });
    }

    /**
     * Starts the VPN in the country (the backend's first when empty), or moves it there, with the
     * credentials the backend issues; answers the session's start time.
     */
    public void start(String country, ResultCallback<Long> callback) {
        CredentialsRequest request = new CredentialsRequest(new ResultCallback<CredentialsResponse>() {
            @Override
            public void onSuccess(CredentialsResponse response) {
                remote.startSession(HydraSdk.clientInfo.carrierId, response.credentials.getCountry(), new Bundle(), new RemoteSessionCallback() {
                    @Override
                    public void onComplete() {
                        callback.onSuccess(remote.getStartTime());
                    }

                    @Override
                    public void onError(ParcelableException e) {
                        fail(e.exception, callback);
                    }
                });
            }

            @Override
            public void onFailure(HydraException e) {
                fail(e, callback);
            }
        });
        request.country = country == null ? "" : country;
        HydraSdk.api.getCredentials(request);
    }

    /** Registers a listener of VPN errors and of the VPN going down. */
    public void addListener(VpnStateListener listener) {
        listeners.add(listener);
    }

    public void fail(HydraException e, ResultCallback<Long> callback) {
        for (VpnStateListener listener : new ArrayList<>(listeners)) {
            listener.onError(e);
        }
        callback.onFailure(e);
    }
}
