package vpn.sdk.core.routing.rules;

/**
 * Stand-in for the VPN SDK's routing rule.
 */
public class Rule {
}
