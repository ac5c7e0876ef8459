/*
 * Configures the VPN SDK and the ad SDKs once, when the application process starts. On Android O
 * and later it first creates the "vpn" notification channel. It then builds the client,
 * notification and SDK configs from resources and constants. In the process where
 * l.j.isMainProcess returns true, it writes those configs to ConfigStore and signals a content
 * change. Every process then reads the configs back, falling back to the local ones when the read
 * returns null, and registers the shared HydraSdk.configObserver. Only after that does it
 * initialise HydraSdk, start an anonymous login and initialise both ad SDKs.
 */
package com.quadatix.um;

import a.b.k.l;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.util.Base64;
import android.util.Log;

import c.a.d.LogDelegate;
import c.a.d.e1.AuthMethod;
import c.a.d.m1.ConfigStore;
import c.d.b.a.a.InterstitialAd;
import com.google.gson.Gson;
import app.ui.UserLoginCallback;

import com.anchorfree.hydrasdk.HydraSDKConfig;
import com.anchorfree.hydrasdk.HydraSDKConfigProviderRemote;
import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.api.ClientInfo;
import com.anchorfree.hydrasdk.vpnservice.connectivity.NotificationConfig;
import com.facebook.ads.AudienceNetworkAds;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();


        // NotificationChannel exists only from API 26. On those versions a notification posted to
        // a channel id that was never created is not shown, so "vpn" must match the channelId
        // given to NotificationConfig below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "vpn",
                    "Sample VPN",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("VPN notification");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);

        }

        // Base URL and carrier id come from string resources, so changing the backend means
        // changing resources, not code.
        ClientInfo.Builder clientInfoBuilder = ClientInfo.newBuilder();
        clientInfoBuilder.baseUrl = getApplicationContext().getResources().getString(R.string.baseurl);
        clientInfoBuilder.carrierId = getApplicationContext().getResources().getString(R.string.carrier_id);
        ClientInfo clientInfo = clientInfoBuilder.build();

        NotificationConfig notificationConfig = NotificationConfig.newBuilder()
                .title(getResources().getString(R.string.app_name))
                .channelId("vpn")
                .clickAction("com.quadatix.um.MainActivity")
                .build();
        // Log level 2 is applied to the static field and to the delegate, which is touched only
        // when it is non-null.
        HydraSdk.logLevel = 2;
        LogDelegate logDelegate = HydraSdk.logDelegate;
        if (logDelegate != null) {
            logDelegate.logLevel = 2;
        }

        HydraSDKConfig.Builder configBuilder = HydraSDKConfig.newBuilder();
        configBuilder.d = true;
        configBuilder.f = true;
        configBuilder.g = false;
        HydraSDKConfig hydraSDKConfig = new HydraSDKConfig(configBuilder);

        // On the first run the observer is created with a main-looper Handler, so its change
        // callbacks run on the main thread. On later runs the existing observer is passed to
        // unregisterObserver before it is registered again below.
        if (HydraSdk.configObserver == null) {
            HydraSdk.configObserver = new HydraSdk.ConfigObserver(new Handler(Looper.getMainLooper()));
        } else {

            HydraSDKConfigProviderRemote.unregisterObserver(this, HydraSdk.configObserver);
        }

        HydraSDKConfigProviderRemote.logger.debug("storeConfig from process: %s", l.j.getProcessName(this));

        if (l.j.isMainProcess(this)) {
            ConfigStore configStore = ConfigStore.get(this);
            ContentValues values = new ContentValues();
            Gson serializer = new Gson();
            values.put("sdk:config:extra:client", serializer.toJson(clientInfo));
            // The parcel comes from a pool and is recycled once marshall has produced the byte
            // array, since only those bytes are stored.
            Parcel parcel = Parcel.obtain();
            parcel.writeParcelable(notificationConfig, 0);
            values.put("sdk:config:extra:notification", parcel.marshall());
            parcel.recycle();
            values.put("sdk:config:extra:sdk", serializer.toJson(hydraSDKConfig));
            String clientJson = serializer.toJson(clientInfo);
            byte[] notificationBytes = values.getAsByteArray("sdk:config:extra:notification");
            String sdkJson = values.getAsString("sdk:config:extra:sdk");
            HydraSDKConfigProviderRemote.logger.debug("init config client: %s sdk: %s", clientJson, sdkJson);
            ConfigStore.Editor editor = new ConfigStore.Editor(configStore);
            editor.values.put("sdk:config:extra:client", clientJson);
            editor.values.put("sdk:config:extra:sdk", sdkJson);
            // The editor stores strings, so the marshalled notification bytes are Base64-encoded
            // with DEFAULT flags, which wrap the output with line breaks.
            String encodedNotification = new String(Base64.encode(notificationBytes, Base64.DEFAULT));
            editor.values.put("sdk:config:extra:notification", encodedNotification);
            // The commit comes before notifyChange, so anything reacting to the "init" child URI
            // finds the new values already written.
            editor.commit();
            getContentResolver().notifyChange(Uri.withAppendedPath(HydraSDKConfigProviderRemote.getContentUri(this), "init"), null);
        }

        // A null result keeps the locally built clientInfo, notificationConfig and hydraSDKConfig
        // for the init call below.
        HydraSDKConfigProviderRemote.Configs sdkConfigs = HydraSDKConfigProviderRemote.getConfigs(this);


        HydraSdk.ConfigObserver contentObserver = HydraSdk.configObserver;

        // Passing true also delivers changes on descendant URIs, such as the "init" path notified
        // above, to the observer.
        getContentResolver().registerContentObserver(HydraSDKConfigProviderRemote.getContentUri(this), true, contentObserver);

        // if config is empty, will use default
        if (sdkConfigs != null) {
            clientInfo = sdkConfigs.clientInfo;
            notificationConfig = sdkConfigs.notificationConfig;
            hydraSDKConfig = sdkConfigs.sdkConfig;
        }

        HydraSdk.init(this, clientInfo, notificationConfig, hydraSDKConfig);

        AuthMethod user = new AuthMethod("anonymous");

        UserLoginCallback callback = new UserLoginCallback(this);
        // ensureInitialized is called before HydraSdk.api is read for the login.
        HydraSdk.ensureInitialized();
        HydraSdk.api.login(user, callback);


        // Any Exception from either initializer is caught so startup continues. If the first one
        // throws, the second is skipped.
        try {
            InterstitialAd.initialize(this);

            AudienceNetworkAds.initialize(this);

        } catch (Exception e) {
            Log.d("err", "print");
        }

    }
}
