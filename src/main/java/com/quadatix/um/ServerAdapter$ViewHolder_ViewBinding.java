package com.quadatix.um;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b.b.a_2;

import butterknife.Unbinder;

public class ServerAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Binds the three row views by id; each must exist in the inflated row layout.
     */
    public ServerAdapter$ViewHolder_ViewBinding(ServerAdapter.ViewHolder target, View source) {
        View view;
        view = source;
        target.regionTitle = a_2.b(view, R.id.region_title, "field 'regionTitle'", TextView.class);
        target.serverSelection = a_2.b(view, R.id.serverSelection, "field 'serverSelection'", ImageView.class);
        target.countryIv = a_2.b(view, R.id.countryIv, "field 'countryIv'", ImageView.class);
    }

}
