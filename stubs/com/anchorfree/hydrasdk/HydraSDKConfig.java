package com.anchorfree.hydrasdk;

import c.a.d.n0;

/**
 * Stand-in for the VPN SDK's config: the builder's three switches.
 */
public class HydraSDKConfig {
    public final boolean d;
    public final boolean f;
    public final boolean g;

    public HydraSDKConfig(n0 builder) {
        this.d = builder.d;
        this.f = builder.f;
        this.g = builder.g;
    }

    public static n0 newBuilder() {
        return new n0();
    }
}
