package c.a.d.service;

/**
 * Stand-in for the VPN SDK's tunnel config, which the tunnel (a device's work) would fill.
 */
public class VpnConfig {
}
