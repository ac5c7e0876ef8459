package c.a.d.service;

import com.anchorfree.hydrasdk.exceptions.HydraException;

/**
 * Stand-in for the VPN SDK's exception as it crosses the service's binder.
 */
public class ParcelableException {
    public final HydraException exception;

    public ParcelableException(HydraException exception) {
        this.exception = exception;
    }
}
