/*
 * Shows the server list once loading ends, arranging it according to the activity's
 * requestedNumber before handing it to the adapter. Both success and failure hide the progress bar
 * and show the list view. A failure also shows a toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.quadatix.um.ServersListActivity;

import java.util.Collections;
import java.util.List;

public class ServerListLoadCallback implements c.a.d.f1.ResultCallback<List> {
    public ServerListLoadCallback(ServersListActivity serversListActivity) {
        this.activity = serversListActivity;
    }

    public final ServersListActivity activity;

    @Override
    public void onSuccess(List list) {
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.regionsRecyclerView.setVisibility(View.VISIBLE);
        // For example, requestedNumber 3 with 5 servers shows the first 2, since 5 / 2 rounds
        // down; with 1 server it shows none.
        int requestedNumber = this.activity.requestedNumber;
        // 1 keeps the given order, 2 shuffles it and 4 reverses it, both changing the received
        // list in place.
        if (requestedNumber == 1) {
            this.activity.serverAdapter.setCountries(list);
        }else if (requestedNumber == 2) {
            Collections.shuffle(list);
            this.activity.serverAdapter.setCountries(list);
        }else if (requestedNumber == 4) {
            Collections.reverse(list);
            this.activity.serverAdapter.setCountries(list);
        } else {
            // Any other request shows only the first half of the servers
            this.activity.serverAdapter.setCountries(list.subList(0, list.size() / 2));
        }
    }

    @Override
    public void onFailure(HydraException hydraException) {
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.regionsRecyclerView.setVisibility(View.VISIBLE);
        Toast.makeText(this.activity.getApplicationContext(), "Server not loaded . Restart App.", Toast.LENGTH_SHORT).show();
    }
}
