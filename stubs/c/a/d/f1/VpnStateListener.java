package c.a.d.f1;

import com.anchorfree.hydrasdk.exceptions.HydraException;

/**
 * Stand-in for the VPN SDK's listener of VPN errors and of the VPN going down.
 */
public interface VpnStateListener {
    void onError(HydraException e);

    void onDisconnected();
}
