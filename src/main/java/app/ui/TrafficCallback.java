/*
 * Handles a remaining-traffic query for the main activity. Success calls onTrafficReceived without
 * using the returned value. Failure resets the connection state before passing the error to
 * handleError.
 */
package app.ui;

import com.anchorfree.hydrasdk.api.response.RemainingTraffic;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.quadatix.um.MainActivity;

public class TrafficCallback implements c.a.d.f1.ResultCallback<RemainingTraffic> {
    public TrafficCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final MainActivity activity;

    @Override
    public void onSuccess(RemainingTraffic remainingTraffic) {
        this.activity.onTrafficReceived();
    }

    @Override
    public void onFailure(HydraException hydraException) {
        this.activity.resetConnectionState();
        this.activity.handleError(hydraException);
    }
}
