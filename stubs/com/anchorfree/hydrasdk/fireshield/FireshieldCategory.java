package com.anchorfree.hydrasdk.fireshield;

import java.util.Map;

/**
 * Stand-in for the VPN SDK's traffic filter category: its name, type and options.
 */
public class FireshieldCategory {
    public final String category;
    public final String type;
    public final Map<String, Object> opts;

    public FireshieldCategory(String category, String type, Map<String, Object> opts) {
        this.category = category;
        this.type = type;
        this.opts = opts;
    }

    public String getCategory() {
        return category;
    }

    public String getType() {
        return type;
    }

    public Map<String, Object> getOpts() {
        return opts;
    }
}
