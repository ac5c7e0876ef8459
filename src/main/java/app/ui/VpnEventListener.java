/*
 * Reacts to VPN state events on the main activity. An error hides loading, resets the connection
 * state and reports the error. A disconnect hides loading, shows the disconnected state, sets the
 * discon image on the connect button and stops the activity's timer.
 */
package app.ui;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.quadatix.um.MainActivity;
import com.quadatix.um.R;

public class VpnEventListener implements c.a.d.f1.VpnStateListener {
    public VpnEventListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final MainActivity activity;

    @Override
    public void onError(HydraException hydraException) {
        this.activity.hideLoading();
        this.activity.resetConnectionState();
        this.activity.handleError(hydraException);
    }

    @Override
    public void onDisconnected() {
        this.activity.hideLoading();
        this.activity.showDisconnected();
        this.activity.connectButton.setImageResource(R.drawable.discon);
        this.activity.timer.cancel();
        this.activity.timer.purge();
    }
}
