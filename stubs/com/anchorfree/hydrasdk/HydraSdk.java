package com.anchorfree.hydrasdk;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import c.a.d.VpnClient;
import c.a.d.f1.ResultCallback;
import c.a.d.LogDelegate;
import c.a.d.service.VpnState;

import com.anchorfree.hydrasdk.api.ClientInfo;
import com.anchorfree.hydrasdk.api.HydraApi;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.connectivity.NotificationConfig;

/**
 * Stand-in for the VPN SDK's entry point: its config, the backend API and the client of the VPN
 * service.
 */
public class HydraSdk {
    /** Log level. */
    public static int logLevel;
    public static LogDelegate logDelegate;
    /** The shared observer of the config store. */
    public static ConfigObserver configObserver;
    public static HydraApi api;
    public static VpnClient vpn;
    public static Context context;
    public static ClientInfo clientInfo;
    public static NotificationConfig notificationConfig;
    public static HydraSDKConfig sdkConfig;

    public static void init(Context context, ClientInfo clientInfo, NotificationConfig notificationConfig, HydraSDKConfig sdkConfig) {
        HydraSdk.context = context;
        HydraSdk.clientInfo = clientInfo;
        HydraSdk.notificationConfig = notificationConfig;
        HydraSdk.sdkConfig = sdkConfig;
        api = new HydraApi(context);
        vpn = new VpnClient(context);
    }

    public static void ensureInitialized() {
        if (api == null) {
            throw new HydraException("HydraSdk is not initialized");
        }
    }

    /** True once a user is logged in. */
    public static boolean isLoggedIn() {
        return api != null && api.user != null;
    }

    /** Answers the VPN's current state. */
    public static void getVpnState(ResultCallback<VpnState> callback) {
        ensureInitialized();
        vpn.getState(callback);
    }

    /**
     * Observer of the config store: a change reloads the stored config into the SDK.
     */
    public static class ConfigObserver extends ContentObserver {
        public ConfigObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            HydraSDKConfigProviderRemote.Configs stored = HydraSDKConfigProviderRemote.getConfigs(context);
            if (stored != null) {
                clientInfo = stored.clientInfo;
                notificationConfig = stored.notificationConfig;
                sdkConfig = stored.sdkConfig;
            }
        }
    }
}
