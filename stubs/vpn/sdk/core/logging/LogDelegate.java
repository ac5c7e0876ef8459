package vpn.sdk.core.logging;

import android.util.Log;

import java.io.File;

/**
 * Stand-in for the VPN SDK's log output: Android's log, and no log file.
 */
public class LogDelegate {
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public File getLogFile(File dir) {
        return null;
    }
}
