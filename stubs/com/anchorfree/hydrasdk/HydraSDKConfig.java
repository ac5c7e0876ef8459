package com.anchorfree.hydrasdk;

/**
 * Stand-in for the VPN SDK's config: the builder's three switches.
 */
public class HydraSDKConfig {
    public final boolean d;
    public final boolean f;
    public final boolean g;

    public HydraSDKConfig(Builder builder) {
        this.d = builder.d;
        this.f = builder.f;
        this.g = builder.g;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builder: the three switches App sets.
     */
    public static class Builder {
        public boolean d;
        public boolean f;
        public boolean g;
    }
}
