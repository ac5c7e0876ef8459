package com.anchorfree.hydrasdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Parcel;
import android.util.Base64;

import c.a.d.m1.ConfigStore;

import com.anchorfree.hydrasdk.api.ClientInfo;
import com.anchorfree.hydrasdk.vpnservice.connectivity.NotificationConfig;
import com.google.gson.Gson;

import vpn.sdk.core.logging.Logger;

/**
 * Stand-in for the VPN SDK's access to the stored config: its content Uri, which observers watch,
 * and the config read back from the config store.
 */
public class HydraSDKConfigProviderRemote {
    public static final Logger logger = new Logger("HydraSDKConfigProvider");

    public static Uri getContentUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".hydra.config");
    }

    /** The stored config, or null when none is stored. */
    public static Configs getConfigs(Context context) {
        SharedPreferences store = ConfigStore.get(context).preferences;
        String client = store.getString("sdk:config:extra:client", null);
        String notification = store.getString("sdk:config:extra:notification", null);
        String sdk = store.getString("sdk:config:extra:sdk", null);
        if (client == null || notification == null || sdk == null) {
            return null;
        }
        // the notification config is a Base64 string of a parcel that holds it
        byte[] bytes = Base64.decode(notification, Base64.DEFAULT);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        NotificationConfig notificationConfig = parcel.readParcelable(NotificationConfig.class.getClassLoader());
        parcel.recycle();
        Gson gson = new Gson();
        return new Configs(gson.fromJson(client, ClientInfo.class), notificationConfig, gson.fromJson(sdk, HydraSDKConfig.class));
    }

    /** Drops the observer's earlier registration before it is registered again. */
    public static void unregisterObserver(Context context, HydraSdk.ConfigObserver observer) {
        context.getContentResolver().unregisterContentObserver(observer);
    }

    public static class Configs {
        public final ClientInfo clientInfo;
        public final NotificationConfig notificationConfig;
        public final HydraSDKConfig sdkConfig;

        public Configs(ClientInfo clientInfo, NotificationConfig notificationConfig, HydraSDKConfig sdkConfig) {
            this.clientInfo = clientInfo;
            this.notificationConfig = notificationConfig;
            this.sdkConfig = sdkConfig;
        }
    }
}
