package vpn.sdk.core.logging;

import android.util.Log;

/**
 * Stand-in for the VPN SDK's tagged logger, writing through the shared delegate.
 */
public class Logger {
    public static LogDelegate delegate = new LogDelegate();

    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void debug(String format, Object... args) {
        delegate.debug(tag, String.format(format, args));
    }

    public void error(Throwable e) {
        delegate.debug(tag, Log.getStackTraceString(e));
    }
}
