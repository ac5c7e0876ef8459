/*
 * Feeds a RecyclerView with a list of Country entries. setCountries replaces the data and triggers
 * a full rebind. Each bound row shows the country's display name and a flag drawable looked up by
 * resource name. It also shows an icon chosen by serverType and gets a ServerItemClickListener
 * built from this adapter and the holder. Rows whose country code is null are blanked instead. The
 * constructor also starts loading an Audience Network interstitial.
 */
package com.quadatix.um;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.ServerItemClickListener;

import com.anchorfree.hydrasdk.api.data.Country;
import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ServerAdapter extends RecyclerView.Adapter {

    public Activity context;
    /**
     * Stays null until setCountries is called, and getItemCount reports 0 meanwhile, so
     * onBindViewHolder is never reached with a null list.
     */
    public List<Country> countries;
    public InterstitialAd interstitialAd;
    /**
     * 1 selects free_server, 2 selects shield, and any other value selects favourite.
     */
    public int serverType;



    public ServerAdapter(Activity context, int serverNo) {
        this.context = context;
        interstitialAd = new InterstitialAd(context, context.getString(R.string.all_server_interstitial_fb));
        interstitialAd.loadAd();
        this.serverType = serverNo;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.server_list_item, parent, false);

        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        if (countries.get(position).getCountry() != null) {
            // A Locale built with an empty language and only the country code gives that country's
            // name in the device's default locale, e.g. "DE" gives "Germany" under an English
            // locale.
            Locale loc = new Locale("", countries.get(position).getCountry());
            holder.regionTitle.setText(loc.getDisplayCountry());
            // getIdentifier looks up a drawable whose resource name equals the country string
            // exactly, so "de" needs R.drawable.de. It returns 0 when no such drawable exists.
            holder.countryIv.setImageResource(context.getResources().getIdentifier(countries.get(position).getCountry(), "drawable", context.getPackageName()));
            holder.countryIv.setVisibility(View.VISIBLE);


            holder.itemView.setOnClickListener(new ServerItemClickListener(ServerAdapter.this, holder));
            if (serverType == 1) {
                holder.serverSelection.setImageDrawable(context.getResources().getDrawable(R.drawable.free_server));
            }else if (serverType ==2){
                holder.serverSelection.setImageDrawable(context.getResources().getDrawable(R.drawable.shield));
            }else {
                holder.serverSelection.setImageDrawable(context.getResources().getDrawable(R.drawable.favourite));
            }

        } else {
            // Holders are recycled, so a listener and icon left from a country row are cleared.
            holder.regionTitle.setText("");
            holder.countryIv.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            holder.serverSelection.setImageDrawable(null);
        }


    }

    @Override
    public int getItemCount() {
        return countries != null ? countries.size() : 0;

    }

    /**
     * The input is copied into a new list, so later changes to the caller's list do not reach the
     * adapter. A null argument throws in addAll.
     */
    public void setCountries(List<Country> countryList) {
        countries = new ArrayList<>();
        countries.addAll(countryList);
        notifyDataSetChanged();
    }

    /**
     * The three view fields stay null until ButterKnife.bind runs in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.region_title)
        public TextView regionTitle;

        @BindView(R.id.serverSelection)
        public ImageView serverSelection;



        @BindView(R.id.countryIv)
        public ImageView countryIv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


}
