package com.anchorfree.hydrasdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Parcel;
import android.util.Base64;
import android.util.Log;

import c.a.d.m1.b_2;

import com.anchorfree.hydrasdk.api.ClientInfo;
import com.anchorfree.hydrasdk.vpnservice.connectivity.NotificationConfig;
import com.google.gson.Gson;

/**
 * Stand-in for the VPN SDK's access to the stored config: its content Uri, which observers watch,
 * and the config read back from the config store.
 */
public class HydraSDKConfigProviderRemote {

    public static Uri a(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".hydra.config");
    }

    /** The stored config, or null when none is stored. */
    public static a_2 b(Context context) {
        SharedPreferences store = b_2.a(context).preferences;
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
        return new a_2(gson.fromJson(client, ClientInfo.class), notificationConfig, gson.fromJson(sdk, HydraSDKConfig.class));
    }

    /** Drops the observer's earlier registration before it is registered again. */
    public static void c(Context context, HydraSdk.i observer) {
        context.getContentResolver().unregisterContentObserver(observer);
    }

    public static class a_2 {
        public final ClientInfo a;
        public final NotificationConfig b;
        public final HydraSDKConfig c;

        public a_2(ClientInfo a, NotificationConfig b, HydraSDKConfig c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }
    }

    public static class c_4 {
        public static void b(String format, Object... args) {
            Log.d("HydraSDKConfigProvider", String.format(format, args));
        }
    }
}
