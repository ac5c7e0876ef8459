package vpn.sdk.core.routing.rules;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the VPN SDK's routing rules of the service.
 */
public class RuleSet {
    public final List<Rule> rules = new ArrayList<>();
}
