package a.b.k;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * Stand-in for the shrunk helpers the code calls as a.b.k.l.j, which belong to the VPN SDK and the
 * interstitial ad network: no library class holds them.
 */
public class l {

    public static class j {
        /** The name of the process this runs in. */
        public static String P(Context context) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == Process.myPid()) {
                    return process.processName;
                }
            }
            return null;
        }

        /** True in the app's own process, the one that writes the SDK config. */
        public static boolean y0(Context context) {
            return context.getPackageName().equals(P(context));
        }

        /** The interstitial ad network's initialisation. */
        public static void t0(Context context) {
            c.d.b.a.a.l.initialized = true;
        }

        /** Fails on null, as the VPN service binder expects of its parts. */
        public static void Y0(Object value, String message) {
            if (value == null) {
                throw new NullPointerException(message);
            }
        }
    }
}
