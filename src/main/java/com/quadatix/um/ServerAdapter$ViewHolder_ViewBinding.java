/*
 * Fills a ServerAdapter.ViewHolder's three view fields by id from the row view, and clears them on
 * unbind.
 */
package com.quadatix.um;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class ServerAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ServerAdapter.ViewHolder target;

    public ServerAdapter$ViewHolder_ViewBinding(ServerAdapter.ViewHolder target, View source) {
        this.target = target;
        View view;
        view = source;
        // findRequiredViewAsType throws when the id is missing or has a different view type. The
        // quoted field text appears in that error message.
        target.regionTitle = Utils.findRequiredViewAsType(view, R.id.region_title, "field 'regionTitle'", TextView.class);
        target.serverSelection = Utils.findRequiredViewAsType(view, R.id.serverSelection, "field 'serverSelection'", ImageView.class);
        target.countryIv = Utils.findRequiredViewAsType(view, R.id.countryIv, "field 'countryIv'", ImageView.class);
    }

    /**
     * The fields are cleared before target is nulled, so a second unbind call would throw a
     * NullPointerException.
     */
    @Override
    public void unbind() {
        target.regionTitle = null;
        target.serverSelection = null;
        target.countryIv = null;
        target = null;
    }
}
