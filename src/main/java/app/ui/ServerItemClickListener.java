/*
 * Handles a tap on a server row. It returns the row's country to the activity that started the
 * list as a RESULT_OK result, then closes the list. For server types 1 to 4, it first shows the
 * interstitial.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quadatix.um.ServerAdapter;

public class ServerItemClickListener implements View.OnClickListener {
    public ServerItemClickListener(ServerAdapter serverAdapter, ServerAdapter.ViewHolder viewHolder) {
        this.adapter = serverAdapter;
        this.holder = viewHolder;
    }

    public final ServerAdapter adapter;
    public final ServerAdapter.ViewHolder holder;

    @Override
    public void onClick(View view) {
        int serverType = this.adapter.serverType;
        // Server types 1-4 only return a selection once the interstitial is loaded and shown
        if (serverType == 1 || serverType == 2 || serverType == 3 || serverType == 4) {
            // If the ad has not loaded, the tap is dropped entirely: no result is set and the list
            // stays open.
            if (!this.adapter.interstitialAd.isAdLoaded()) {
                return;
            }
            this.adapter.interstitialAd.show();
        }
        Intent intent = new Intent();
        // The chosen country goes back under "databack".
        intent.putExtra("databack", this.adapter.countries.get(this.holder.getAdapterPosition()).getCountry());
        // setResult comes before finish so the result reaches the calling activity.
        this.adapter.context.setResult(Activity.RESULT_OK, intent);
        this.adapter.context.finish();
    }
}
