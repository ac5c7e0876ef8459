package app.ui;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.quadatix.um.MainActivity;

import vpn.sdk.core.callback.CompletableCallback;

/**
 * Stop result of the connect button: a completed stop shows the disconnected screen.
 */
public class DisconnectCallback implements CompletableCallback {
    public DisconnectCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final MainActivity activity;

    @Override
    public void complete() {
        this.activity.showDisconnected();
    }

    @Override
    public void error(HydraException hydraException) {
        // A failed stop only shows the error message and leaves the screen as it was.
        this.activity.handleError(hydraException);
    }
}
