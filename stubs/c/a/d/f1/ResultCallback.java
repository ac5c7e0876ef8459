package c.a.d.f1;

import com.anchorfree.hydrasdk.exceptions.HydraException;

/**
 * Stand-in for the VPN SDK's result callback.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(HydraException e);
}
