package com.anchorfree.hydrasdk.api;

/**
 * Stand-in for the VPN SDK's client info: the carrier id and the backend's base url.
 */
public class ClientInfo {
    public final String carrierId;
    public final String baseUrl;

    public ClientInfo(Builder builder) {
        this.carrierId = builder.carrierId;
        this.baseUrl = builder.baseUrl;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builder of the client info.
     */
    public static class Builder {
        public String carrierId;
        public String baseUrl;

        public ClientInfo build() {
            return new ClientInfo(this);
        }
    }
}
