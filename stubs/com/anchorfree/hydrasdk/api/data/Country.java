package com.anchorfree.hydrasdk.api.data;

/**
 * Stand-in for the VPN SDK's country: a country code that has servers.
 */
public class Country {
    public final String country;

    public Country(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }
}
