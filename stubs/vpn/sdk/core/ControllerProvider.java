package vpn.sdk.core;

/**
 * Stand-in for the VPN SDK's optional controller provider, made from a class name at init.
 */
public interface ControllerProvider {
}
