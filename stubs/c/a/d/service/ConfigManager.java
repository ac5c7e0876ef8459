package c.a.d.service;

/**
 * Stand-in for the VPN SDK's config manager of the service; nothing calls into it.
 */
public class ConfigManager {
}
