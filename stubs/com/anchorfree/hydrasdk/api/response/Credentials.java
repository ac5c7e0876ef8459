package com.anchorfree.hydrasdk.api.response;

import com.anchorfree.hydrasdk.api.data.Server;

import java.util.List;

/**
 * Stand-in for the VPN SDK's credentials: the country of a session and its servers.
 */
public class Credentials {
    public final String country;
    public final List<Server> servers;

    public Credentials(String country, List<Server> servers) {
        this.country = country;
        this.servers = servers;
    }

    public String getCountry() {
        return country;
    }

    public List<Server> getServers() {
        return servers;
    }
}
