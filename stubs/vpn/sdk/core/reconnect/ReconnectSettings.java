package vpn.sdk.core.reconnect;

import android.os.Bundle;

/**
 * Stand-in for the VPN SDK's reconnect settings, handed to the service at init.
 */
public class ReconnectSettings {
    public final Bundle serviceConfig = new Bundle();
    public final Bundle networkConfig = new Bundle();
}
