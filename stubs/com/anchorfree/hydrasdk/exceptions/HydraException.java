package com.anchorfree.hydrasdk.exceptions;

/**
 * Stand-in for the VPN SDK's error.
 */
public class HydraException extends RuntimeException {
    public HydraException(String message) {
        super(message);
    }
}
