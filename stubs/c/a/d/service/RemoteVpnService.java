package c.a.d.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import vpn.sdk.core.reconnect.ReconnectListener;
import vpn.sdk.core.reconnect.ReconnectSettings;
import vpn.sdk.core.service.config.AlwaysOnHandler;
import vpn.sdk.core.service.config.Profile;

/**
 * Stand-in for the VPN SDK's service interface, as the VPN service's binder implements it.
 */
public interface RemoteVpnService {
    String getCacheFilePath();

    AlwaysOnHandler getAlwaysOnHandler();

    VpnState getState();

    long getStartTime();

    void sendEvent(int state, Bundle data);

    void init(ReconnectSettings params, String controller, String cpl, String logger);

    void addServerListener(RemoteServerListener listener);

    void removeServerListener(RemoteServerListener listener);

    void resetTunnel();

    int getActiveCount();

    int queryStatus(String intent);

    void registerListener(ReconnectListener listener);

    void startSession(String carrier, String intent, Bundle options, RemoteSessionCallback callback);

    void cancelSession(RemoteSessionCallback callback);

    void connectWithProfile(String rule, String preauth, Profile profile, Bundle options, RemoteSessionCallback callback);

    void connect(String profile, RemoteCompletionCallback callback);

    void stop();

    void pause();

    VpnConfig getConfig();

    void addStateCallback(RemoteStateListener callback);

    void removeStateCallback(RemoteStateListener callback);

    void addRule(RemoteRuleListener rule);

    void removeRule(RemoteRuleListener rule);

    void addStatusCallback(RemoteStatusListener status);

    void removeStatusCallback(RemoteStatusListener status);

    ConfigManager getConfigManager();

    boolean protectSocket(int socket);

    /**
     * The binder side; the service runs in the app's process, so the binder is its own interface.
     */
    abstract class Stub extends Binder implements RemoteVpnService {
        public static RemoteVpnService asInterface(IBinder binder) {
            return (RemoteVpnService) binder;
        }
    }
}
