package vpn.sdk.core.service.config;

/**
 * Stand-in for the VPN SDK's always-on VPN handler; always-on is a device setting.
 */
public class AlwaysOnHandler {
}
