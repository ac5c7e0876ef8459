package c.a.d.service;

import android.os.RemoteException;

/**
 * Stand-in for the VPN SDK's session callback across the service's binder.
 */
public interface RemoteSessionCallback {
    void onComplete() throws RemoteException;

    void onError(ParcelableException e) throws RemoteException;
}
