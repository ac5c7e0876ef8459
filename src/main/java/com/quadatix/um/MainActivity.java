package com.quadatix.um;

import android.os.Bundle;

import c.a.d.f1.ResultCallback;
import app.ui.VpnBaseActivity;
import app.ui.VpnEventListener;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.exceptions.HydraException;

import java.util.Timer;

/**
 * Main screen: connects to the selected country and shows the session.
 */
public class MainActivity extends VpnBaseActivity {

    /** Country code of the server picked last; empty leaves the choice to the backend. */
    public String selectedCountry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before its client is touched. The listener then reports state
        // changes and errors, including a failed start.
        HydraSdk.ensureInitialized();
        HydraSdk.vpn.addListener(new VpnEventListener(this));
    }

    /**
     * Connects to the picked country, or moves a running session there.
     */
    @Override
    public void onServerChanged() {
        selectedCountry = lastResult;
        showConnecting();
        HydraSdk.ensureInitialized();
        HydraSdk.vpn.start(selectedCountry, new ResultCallback<Long>() {
            @Override
            public void onSuccess(Long startTime) {
                // The duration counts from the service's start time; a timer cancelled by an
                // earlier disconnect cannot be reused.
                connectStartTime = startTime;
                timer.cancel();
                timer = new Timer();
                timer.schedule(new TimerTickTask(), 0, 1000);
                // the poller shows the connected state at once, then every 10 s
                handler.removeCallbacks(statusPoller);
                handler.post(statusPoller);
            }

            @Override
            public void onFailure(HydraException e) {
                // VpnEventListener reports the error.
            }
        });
    }

    public void onTrafficReceived() {
        trafficStatsView.setText(R.string.connected);
    }

    /**
     * Cancelling stops the duration ticks. The next successful start replaces the timer, because a
     * cancelled Timer cannot schedule again.
     */
    public void resetConnectionState() {
        timer.cancel();
        durationText.setText("");
        trafficStatsView.setText(R.string.notconnected);
        showDisconnected();
    }

    /**
     * Shows only the message text. The connection state is left to the caller.
     */
    public void handleError(HydraException e) {
        showMessage(e.getMessage());
    }

    /**
     * Re-enables the connect button so another attempt can be made.
     */
    public void hideLoading() {
        connectButton.setEnabled(true);
    }

    /** Shows the disconnected look and stops polling, which runs only while connected. */
    public void showDisconnected() {
        handler.removeCallbacks(statusPoller);
        connectButton.setImageResource(R.drawable.discon);
        statusText.setText(R.string.notconnected);
        statusText.setTextColor(getResources().getColor(R.color.red));
        serverInfoText.setText(R.string.notconnectedinfo);
    }
}
