package vpn.sdk.core.service.config;

/**
 * Stand-in for the VPN SDK's connection profile.
 */
public class Profile {
}
