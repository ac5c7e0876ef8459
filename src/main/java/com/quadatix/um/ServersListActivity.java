/*
 * Shows the available regions. On start it shows a non-cancelable progress dialog that closes
 * itself after 3000 ms. It builds a vertical list backed by ServerAdapter, whose icon type comes
 * from the "number" extra (default 1), and keeps that list invisible behind a progress bar. It
 * then asks HydraSdk for countries over HYDRA_TCP, passing a ServerListLoadCallback built with
 * this activity. Back ends the screen with RESULT_CANCELED.
 */
package com.quadatix.um;

import androidx.appcompat.app.AppCompatActivity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.a.d.CountriesCallback;
import c.a.d.e1.n.ConnectionType;
import app.ui.ServerListLoadCallback;

import com.anchorfree.hydrasdk.HydraSdk;

/**
 * Show list of available regions
 */
public class ServersListActivity extends AppCompatActivity {

    public RecyclerView regionsRecyclerView;

    public ProgressBar progressBar;

    public ServerAdapter serverAdapter;

    public int requestedNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_region_chooser);

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading...");
        progressDialog.setMessage("Please Wait!");
        progressDialog.setCancelable(false);  // disable dismiss by tapping outside of the dialog

        progressDialog.show();

        // The Runnable closes the dialog after 3000 ms. The dismiss listener removes it from the
        // queue if the dialog closes earlier, so no stale callback stays pending.
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {

                // isShowing guards against calling dismiss on a dialog that was already closed.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        };

        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.removeCallbacks(runnable);
            }
        });

        handler.postDelayed(runnable, 3000);


        progressBar = findViewById(R.id.regions_progress);
        regionsRecyclerView = findViewById(R.id.regions_recycler_view);
        // Reads the same "number" extra the adapter receives as serverType. Its default of 1
        // selects the free_server icon.
        requestedNumber = getIntent().getIntExtra("number",1);


        regionsRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        regionsRecyclerView.setLayoutManager(layoutManager);

        serverAdapter = new ServerAdapter(this,getIntent().getIntExtra("number",1));
        regionsRecyclerView.setAdapter(serverAdapter);

        // INVISIBLE hides the list while keeping its layout space, unlike GONE.
        progressBar.setVisibility(View.VISIBLE);
        regionsRecyclerView.setVisibility(View.INVISIBLE);

        ServerListLoadCallback serverLoadCallback = new ServerListLoadCallback(this);

        // ensureInitialized runs before HydraSdk.api is read for the countries request.
        HydraSdk.ensureInitialized();
        HydraSdk.api.countries(ConnectionType.HYDRA_TCP, new CountriesCallback(serverLoadCallback));
    }

    /**
     * Back always returns RESULT_CANCELED with an empty intent.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        finish();
    }
}
