package com.anchorfree.hydrasdk.api;

/**
 * Stand-in for the VPN SDK's client info: the carrier id and the backend's base url.
 */
public class ClientInfo {
    public final String carrierId;
    public final String baseUrl;

    public ClientInfo(b_2 builder) {
        this.carrierId = builder.a;
        this.baseUrl = builder.c;
    }

    public static b_2 newBuilder() {
        return new b_2();
    }

    /**
     * Builder: a is the carrier id, c the base url, a() builds.
     */
    public static class b_2 {
        public String a;
        public String c;

        public ClientInfo a() {
            return new ClientInfo(this);
        }
    }
}
