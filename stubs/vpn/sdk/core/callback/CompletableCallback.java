package vpn.sdk.core.callback;

import com.anchorfree.hydrasdk.exceptions.HydraException;

/**
 * Stand-in for the VPN SDK's callback of an action that completes or fails.
 */
public interface CompletableCallback {
    CompletableCallback EMPTY = new CompletableCallback() {
        @Override
        public void complete() {
        }

        @Override
        public void error(HydraException exception) {
        }
    };

    void complete();

    void error(HydraException exception);
}
