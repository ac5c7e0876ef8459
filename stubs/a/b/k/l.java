package a.b.k;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * Stand-in for the shrunk process helpers the code calls as a.b.k.l.j, which belong to the VPN
 * SDK: no library class holds them.
 */
public class l {

    public static class j {
        /** The name of the process this runs in. */
        public static String getProcessName(Context context) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == Process.myPid()) {
                    return process.processName;
                }
            }
            return null;
        }

        /** True in the app's own process, the one that writes the SDK config. */
        public static boolean isMainProcess(Context context) {
            return context.getPackageName().equals(getProcessName(context));
        }
    }
}
