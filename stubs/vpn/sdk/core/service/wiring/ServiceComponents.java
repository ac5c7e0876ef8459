/*
 * Ignores the service; each instance makes a new transport.
 */
package vpn.sdk.core.service.wiring;

import c.a.d.service.VpnTransport;

import com.anchorfree.hydrasdk.vpnservice.AFVpnService;

import vpn.sdk.core.ControllerProvider;
import vpn.sdk.core.routing.rules.RuleSet;

/**
 * Stand-in for the VPN SDK's wiring of the service's parts.
 */
public class ServiceComponents {
    public static ControllerProvider controllerProvider;

    public final VpnTransport transport = new VpnTransport();

    public ServiceComponents(AFVpnService service) {
    }

    public RuleSet createRuleSet() {
        return new RuleSet();
    }
}
