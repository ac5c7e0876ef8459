package com.anchorfree.hydrasdk.exceptions;

/**
 * Stand-in for the VPN SDK's error of the VPN itself.
 */
public class VPNException extends HydraException {
    public VPNException(String reason) {
        super(reason);
    }

    public static VPNException fromReason(String reason) {
        return new VPNException(reason);
    }
}
