package com.anchorfree.hydrasdk.api.response;

/**
 * Stand-in for the VPN SDK's logged-in user.
 */
public class User {
    public final String authType;

    public User(String authType) {
        this.authType = authType;
    }
}
