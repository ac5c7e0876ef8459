package vpn.sdk.core.service.config;

/**
 * Stand-in for the VPN SDK's optional config provider, made from a class name at init.
 */
public interface ConfigProvider {
}
