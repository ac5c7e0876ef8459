package com.anchorfree.hydrasdk.api.response;

/**
 * Stand-in for the VPN SDK's remaining traffic; the backend stand-in sets no limit.
 */
public class RemainingTraffic {
}
