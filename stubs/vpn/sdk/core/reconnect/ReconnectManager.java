package vpn.sdk.core.reconnect;

import android.content.Context;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.AFVpnService;

import java.util.concurrent.Executor;

import vpn.sdk.core.ServiceCallbackBridge;

/**
 * Stand-in for the VPN SDK's reconnect manager. Reconnecting is a device's work: this one only
 * carries a pending reconnect over from the manager it replaces, and never starts one.
 */
public class ReconnectManager {
    public final Context context;
    public boolean reconnecting;
    public HydraException lastFailure;

    public ReconnectManager(Context context, AFVpnService service, Executor executor, ReconnectSettings settings, ServiceCallbackBridge bridge) {
        this.context = context;
    }

    public void release(boolean keep) {
    }

    public boolean restoreFrom(ReconnectManager previous) {
        if (previous == null) {
            return false;
        }
        reconnecting = previous.reconnecting;
        lastFailure = previous.lastFailure;
        return true;
    }

    public void scheduleReconnect(HydraException failure) {
    }

    public void restore() {
        reconnecting = false;
    }
}
