package app.ui;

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
        Intent intent;
        int i = this.adapter.serverType;
        // Server types 1-4 only return a selection once the interstitial is loaded and shown
        if (i == 1 || i == 2 || i == 3 || i == 4) {
            if (!this.adapter.interstitialAd.isAdLoaded()) {
                return;
            }
            this.adapter.interstitialAd.show();
            intent = new Intent();
        } else {
            intent = new Intent();
        }
        // The chosen country goes back under "databack"; -1 is RESULT_OK.
        intent.putExtra("databack", this.adapter.countries.get(this.holder.getAdapterPosition()).getCountry());
        this.adapter.context.setResult(-1, intent);
        this.adapter.context.finish();
    }
}
