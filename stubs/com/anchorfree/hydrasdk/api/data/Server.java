package com.anchorfree.hydrasdk.api.data;

/**
 * Stand-in for the VPN SDK's server: its country code and address, as res/raw/servers.json lists
 * them.
 */
public class Server {
    public String country;
    public String address;

    public String getCountry() {
        return country;
    }
}
