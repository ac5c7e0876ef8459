/*
 * Abstract main VPN screen: onCreate binds the views and builds the exit dialog, ads, drawer and
 * button listeners, then asks HydraSdk once for the VPN state to set the first look. On resume, if
 * the connection check reports true, statusPoller runs on the main-looper handler every 10
 * seconds, refreshing state, country flag and remaining traffic until onPause removes it.
 * Server-list picks return through onActivityResult, and both that path and a connect click end in
 * the subclass's onServerChanged. Several callbacks cast this activity to MainActivity, so these
 * paths need a MainActivity instance.
 */
package app.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import c.a.d.f1.ResultCallback;
import c.a.d.service.VpnState;
import c.d.b.a.a.AdLoadRequest;
import c.d.b.a.a.InterstitialAd;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.navigation.NavigationView;
import com.quadatix.um.MainActivity;
import com.quadatix.um.R;
import com.quadatix.um.ServersListActivity;

import java.util.Timer;
import java.util.TimerTask;

import me.grantland.widget.AutofitTextView;

import pl.droidsonroids.gif.GifImageView;

public abstract class VpnBaseActivity extends AppCompatActivity {

    public final String logTag = MainActivity.class.getSimpleName();
    /**
     * Holds the "databack" extra of the last accepted server pick; it is empty until then and null
     * if that result carried no such extra.
     */
    public String lastResult = "";
    /**
     * Bound to the main looper, so statusPoller, which is posted here, always touches views on the
     * UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Each run refreshes the state views, requests remaining traffic and then reposts itself, so
     * it keeps going until removeCallbacks; posting it while a run is still pending would give two
     * interleaved chains.
     */
    public final Runnable statusPoller = new Runnable() {
        @Override
        public void run() {
            observeVpnState();
            TrafficCallback trafficCallback = new TrafficCallback((MainActivity) VpnBaseActivity.this);
            // The SDK is initialised before its api is used for the traffic request.
            HydraSdk.ensureInitialized();
            HydraSdk.api.remainingTraffic(trafficCallback);

            handler.postDelayed(statusPoller, 10000L);
        }
    };

    public Dialog backDialog;
    public TextView statusText, serverInfoText;
    public ImageView countFlag, usaServerButton, vipServerButton, freeServersIcon;
    public AutofitTextView selectedServerText;
    public GifImageView connectButton;
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout nativeAdContainer;
    public LinearLayout adView;
    public InterstitialAd interstitialAd;
    public NativeAd nativeAd;
    public TextView trafficStatsView;
    public TextView durationText;
    /**
     * Null until the connect button is clicked for the first time.
     */
    public Boolean isConnected;

    /**
     * Sends a plain-text share with the app name as subject and a store link built from this
     * package name; if no app can receive it, the ActivityNotFoundException is only logged.
     */
    public static void shareApp(VpnBaseActivity activity) {
        try {
            String shareMessage = "Check out our free " + activity.getResources().getString(R.string.app_name) +
                    " application\n\nClick here to download: \n\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName();

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources()
                    .getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);

            activity.startActivity(shareIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the store page for this package; if nothing can handle the view intent, the failure is
     * only logged.
     */
    public static void rateApp(VpnBaseActivity activity) {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/details?id="
                            + activity.getPackageName()));
            activity.startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Issues two independent state queries. The first maps the VpnState ordinal to the button,
     * status and info views. The second goes through ConnectStateCallback, whose country callback
     * takes a String code and hands it to CountryFlagUpdater.
     */
    public void observeVpnState() {
        ResultCallback stateCallback = new ResultCallback() {
            @Override
            public void onSuccess(Object state) {
                // Branches on the declaration order of the VpnState constants, so reordering that
                // enum changes which look is shown; ordinals with no case, such as 0, leave the
                // views as they were.
                switch (((VpnState) state).ordinal()) {
                    case 1:
                        connectButton.setEnabled(true);
                        connectButton.setImageResource(R.drawable.connecte);
                        statusText.setText(R.string.connected);
                        statusText.setTextColor(getResources().getColor(R.color.green));
                        serverInfoText.setText(R.string.connectedinfo);
                        showStatus();
                        break;
                    case 2:
                        connectButton.setEnabled(true);
                        connectButton.setImageResource(R.drawable.discon);
                        statusText.setText(R.string.notconnected);
                        statusText.setTextColor(getResources().getColor(R.color.red));
                        serverInfoText.setText(R.string.notconnectedinfo);
                        showStatus();
                        break;
                    // Ordinals 4 to 6 share the connecting look and keep the button disabled while
                    // in them.
                    case 4:
                    case 5:
                    case 6:
                        connectButton.setImageResource(R.drawable.connectin);
                        statusText.setText(R.string.connecting);
                        statusText.setTextColor(getResources().getColor(R.color.yellow));
                        serverInfoText.setText(R.string.connectinginfo);
                        connectButton.setEnabled(false);
                        showConnecting();
                        break;
                    // Ordinal 3 shows the disconnected text like ordinal 2, but leaves the button
                    // disabled and does not call showStatus.
                    case 3:
                        connectButton.setEnabled(false);
                        connectButton.setImageResource(R.drawable.discon);
                        statusText.setText(R.string.notconnected);
                        statusText.setTextColor(getResources().getColor(R.color.red));
                        serverInfoText.setText(R.string.notconnectedinfo);
                        break;
                }
            }

            // Failures are ignored, so the views keep their previous state.
            @Override
            public void onFailure(HydraException e) {
            }
        };
        HydraSdk.getVpnState(stateCallback);
        ResultCallback countryResultCallback = new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                String countryCode = (String) result;
                // The view changes are posted with runOnUiThread so they run on the UI thread,
                // whichever thread delivers this result.
                runOnUiThread(new CountryFlagUpdater(VpnBaseActivity.this, countryCode));
            }

            @Override
            public void onFailure(HydraException e) {
            }
        };
        HydraSdk.getVpnState(new ConnectStateCallback((MainActivity) this, countryResultCallback));
    }

    @Override
    public void onBackPressed() {
        // Builds and shows a new dialog on every back press instead of calling super, so back
        // never closes the activity directly.
        LayoutInflater inflater = getLayoutInflater();
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View exitView = inflater.inflate(R.layout.exit_layout, null);
        ImageView promoImage = exitView.findViewById(R.id.mehndi_icon);
        promoImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.otherapp")));
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is made non-cancelable so the user must choose Yes or No.
        builder.setCancelable(false);
        builder.setView(exitView);
        builder.setMessage("Are you sure want to exit this App ?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // finishAffinity closes this activity and those below it in the task that have the
                // same affinity.
                finishAffinity();
            }
        });
        // A null listener means No just dismisses the dialog.
        builder.setNegativeButton("No", null);
        builder.create().show();
    }

    /**
     * The type of the state callback that hands itself to CountryCodeCallback.
     */
    public abstract class UiThreadHelper implements ResultCallback {
        /**
         * Exposes the enclosing activity to whatever receives this callback object.
         */
        public final VpnBaseActivity activity = VpnBaseActivity.this;
    }

    /**
     * The type of the connect button's callback that hands itself to NoOpAction.
     */
    public abstract class ActionTarget implements ResultCallback {
    }

    /**
     * Runs on the Timer's background thread, so it only sends a message and lets timerHandler
     * update the view on that handler's thread.
     */
    public class TimerTickTask extends TimerTask {
        @Override
        public void run() {
            timerHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Start of the current session in epoch milliseconds; ticks read it, so it must be set before
     * the timer fires, or the elapsed time counts from the epoch.
     */
    public long connectStartTime = 0;
    /**
     * Created during field initialisation, so it is bound to the looper of the thread that
     * constructs the activity.
     */
    public final Handler timerHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // For example, 3,725,000 ms is 3725 s, 62 min and 1 h; after the remainders it shows
            // 01:02:05. Hours are not wrapped, so they grow past 99.
            long millis = System.currentTimeMillis() - connectStartTime;
            int seconds = (int) (millis / 1000);
            int minutes = seconds / 60;
            int hours = minutes / 60;

            seconds = seconds % 60;
            minutes = minutes % 60;

            durationText.setText(String.format("%02d:%02d:%02d", hours, minutes,
                    seconds));
            return false;
        }
    });
    public Timer timer = new Timer();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout is set before any findViewById, and both ad SDKs are
        // initialised before the native and interstitial ads are created.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        AudienceNetworkAds.initialize(this);
        InterstitialAd.initialize(this);

        trafficStatsView = findViewById(R.id.trafficStats);
        durationText = findViewById(R.id.tvDuration);

        // backDialog is assigned before its buttons get ExitConfirmListener and
        // DismissDialogListener, which read this field when clicked.
        backDialog = new Dialog(this);
        backDialog.setContentView(R.layout.back_dialog);

        backDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        backDialog.setCancelable(true);
        backDialog.findViewById(R.id.yesSelect).setOnClickListener(new ExitConfirmListener(this));
        backDialog.findViewById(R.id.noSelect).setOnClickListener(new DismissDialogListener(this));
        // create builds the dialog without showing it.
        backDialog.create();

        nativeAd = new NativeAd(this, getApplicationContext().getString(R.string.fb_native_ad));
        MainNativeAdListener nativeAdListener = new MainNativeAdListener(this);

        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());


        drawerLayout = findViewById(R.id.activity_main);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.Open,
                R.string.Close);
        // register the toggle as a drawer listener, then sync its indicator with the drawer
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        // Shows the home button that onOptionsItemSelected forwards to the drawer toggle; this
        // needs a theme that provides an action bar, or getSupportActionBar returns null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        navigationView = findViewById(R.id.nv);

        // Returning false means selected items are neither handled nor marked as checked.
        navigationView
                .setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {

                        return false;
                    }
                });

        statusText = findViewById(R.id.serverStatus);
        serverInfoText = findViewById(R.id.tvServerinfo);
        countFlag = findViewById(R.id.countFlag);
        usaServerButton = findViewById(R.id.usa_server);
        vipServerButton = findViewById(R.id.vip_server);
        freeServersIcon = findViewById(R.id.freeServers);
        // The interstitial starts with LoadAdAction as its listener and begins loading now; the
        // connect handler later swaps the listener.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_conect));

        LoadAdAction onAdClosedListener = new LoadAdAction(this);
        interstitialAd.setAdListener(onAdClosedListener);
        AdLoadRequest adRequest = new AdLoadRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        selectedServerText = findViewById(R.id.selectedServerG);
        connectButton = findViewById(R.id.serveriConnect);

        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This callback expects a Boolean result from ConnectionStateCallback: false leads
                // to onServerChanged, and true stops the VPN.
                ResultCallback isConnectedCallback = new ActionTarget() {
                    @Override
                    public void onSuccess(Object result) {
                        if (!(Boolean) result) {
                            // Either way isConnected becomes false and onServerChanged runs; the
                            // ad is shown only if it has finished loading, otherwise a short toast
                            // appears.
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                                isConnected = false;
                                connectButton.setImageResource(R.drawable.connectin);
                                onServerChanged();


                            } else {

                                isConnected = false;
                                connectButton.setImageResource(R.drawable.connectin);
                                onServerChanged();
                                Toast.makeText(VpnBaseActivity.this, "fb else", Toast.LENGTH_SHORT).show();
                            }
                            // After the first not-connected click the ad listener is replaced by
                            // NoOpAction, so LoadAdAction gets no later events.
                            interstitialAd.setAdListener(new NoOpAction(this));
                        } else {
                            isConnected = true;
                            connectButton.setImageResource(R.drawable.discon);

                            showConnecting();

                            // The stop request is tagged "m_ui", and its outcome goes to
                            // DisconnectCallback.
                            DisconnectCallback disconnectCallback = new DisconnectCallback(((MainActivity) VpnBaseActivity.this));
                            HydraSdk.ensureInitialized();
                            HydraSdk.vpn.stop("m_ui", disconnectCallback);
                        }
                    }

                    @Override
                    public void onFailure(HydraException e) {
                    }
                };

                HydraSdk.getVpnState(new ConnectionStateCallback(
                        ((MainActivity) VpnBaseActivity.this),
                        isConnectedCallback
                ));
            }
        });

        // Each server-list button starts ServersListActivity with request code 1 and its own
        // "number" extra; this one and the next two first require a HydraSdk login, otherwise they
        // show a toast.
        usaServerButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (HydraSdk.isLoggedIn()) {
                    Intent servers = new Intent(VpnBaseActivity.this, ServersListActivity.class);
                    servers.putExtra("number", 1);
                    startActivityForResult(servers, 1);
                } else {
                    VpnBaseActivity.this.showMessage("Login please");
                }
            }
        });

        freeServersIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (HydraSdk.isLoggedIn())

                {
                    Intent servers = new Intent(VpnBaseActivity.this, ServersListActivity.class);
                    servers.putExtra("number", 2);
                    startActivityForResult(servers, 1);
                } else {
                    VpnBaseActivity.this.showMessage("Login please");
                }
            }
        });
        findViewById(R.id.server_list).       setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (HydraSdk.isLoggedIn())

                {
                    Intent servers = new Intent(VpnBaseActivity.this, ServersListActivity.class);
                    servers.putExtra("number", 4);
                    startActivityForResult(servers, 1);
                } else {
                    VpnBaseActivity.this.showMessage("Login please");
                }
            }
        });
        // Unlike the other three server buttons, this one opens the list without checking login.
        vipServerButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent servers = new Intent(VpnBaseActivity.this, ServersListActivity.class);
                servers.putExtra("number", 3);
                startActivityForResult(servers, 1);


            }
        });


        // One-time initial state check: ordinal 1 also starts a country lookup with
        // CountryCodeCallback, and ordinals 4 to 6 show the interstitial when it is loaded.
        ResultCallback vpnStateCallback = new UiThreadHelper() {
            @Override
            public void onSuccess(Object vpnState) {
                switch (((VpnState) vpnState).ordinal()) {
                    case 2:
                        connectButton.setImageResource(R.drawable.discon);
                        break;
                    case 1:
                        connectButton.setImageResource(R.drawable.connecte);
                        serverInfoText.setText(R.string.connectedinfo);

                        CountryCodeCallback countryResultCallback = new CountryCodeCallback(this);
                        HydraSdk.getVpnState(new ConnectStateCallback(((MainActivity) VpnBaseActivity.this), countryResultCallback));
                        showStatus();
                        break;
                    case 3:
                        connectButton.setImageResource(R.drawable.discon);
                        serverInfoText.setText(R.string.notconnectedinfo);
                        break;
                    case 4:
                    case 5:
                    case 6:
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                        connectButton.setImageResource(R.drawable.connectin);
                        serverInfoText.setText(R.string.connectinginfo);
                        showConnecting();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(HydraException e) {
            }
        };
        // Runs once per creation; later refreshes come from statusPoller.
        HydraSdk.getVpnState(vpnStateCallback);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // the drawer toggle consumes the home button while its indicator is enabled
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Polling starts only if ConnectionStateCallback reports true; pauseStatusUpdates first
        // drops any pending run, so resuming never stacks a second poller chain.
        super.onResume();
        ResultCallback userCallback = new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if ((Boolean) result) {
                    pauseStatusUpdates();
                    handler.post(statusPoller);
                }
            }

            @Override
            public void onFailure(HydraException e) {
            }
        };
        HydraSdk.getVpnState(new ConnectionStateCallback(((MainActivity) VpnBaseActivity.this), userCallback));
    }

    /**
     * Empty here; subclasses may override it.
     */
    public void onBeforeConnect() {
    }

    @Override
    public void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode,
                resultCode, data);
        // Only RESULT_OK counts, whatever the request code; with null data the previous lastResult
        // is kept, but onServerChanged still runs.
        if (resultCode == RESULT_OK) {

            if (data != null) {
                this.lastResult = data.getStringExtra("databack");
            }
            onServerChanged();
        }
    }

    @Override
    public void onDestroy() {
        // The native ad is released before super.onDestroy; the null check covers onCreate failing
        // before the ad was created.
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops polling while paused; pauseStatusUpdates also does one last state refresh.
        pauseStatusUpdates();
    }

    /**
     * Called after a not-connected connect click and after an accepted server pick.
     */
    public abstract void onServerChanged();

    public void showStatus() {
        statusText.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the connecting look but leaves the button's enabled state unchanged.
     */
    public void showConnecting() {
        connectButton.setImageResource(R.drawable.connectin);
        statusText.setText(R.string.connecting);
        statusText.setTextColor(getResources().getColor(R.color.yellow));
        serverInfoText.setText(R.string.connectinginfo);
    }

    public void showMessage(final String message) {
        Toast.makeText(this, message,
                Toast.LENGTH_SHORT).show();
    }

    public void pauseStatusUpdates() {
        // Removes any pending statusPoller run; the immediate observeVpnState keeps the views
        // current even though polling has stopped.
        handler.removeCallbacks(statusPoller);
        observeVpnState();
    }
}
