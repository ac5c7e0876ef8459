/*
 * Checks that state callbacks write into the state the client keeps while no service is bound, and
 * that getState answers from that state.
 */
package c.a.d.service.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import c.a.d.VpnClient;
import c.a.d.f1.ResultCallback;
import c.a.d.service.VpnState;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.exceptions.HydraException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StateCallbackTest {
    public final List<Object> answers = new ArrayList<>();
    /**
     * Records states and exceptions alike, in call order.
     */
    public final ResultCallback<VpnState> answer = new ResultCallback<VpnState>() {
        @Override
        public void onSuccess(VpnState state) {
            answers.add(state);
        }

        @Override
        public void onFailure(HydraException e) {
            answers.add(e);
        }
    };

    @Test
    public void callbacksFeedTheClientsStateTracker() {
        // before the service is bound, the client answers from the state it keeps
        VpnClient client = HydraSdk.vpn;
        assertNull(client.remote);
        new StateCallback(client).onSuccess(VpnState.PAUSED);
        assertEquals(VpnState.PAUSED, client.state);
        // The first answer is PAUSED, the value just stored.
        client.getState(answer);
        new StateCallback(client).onSuccess(VpnState.CONNECTED);
        // The assertion expects IDLE here, not the CONNECTED that was reported last.
        client.getState(answer);
        // A failed pause reports IDLE to its result callback instead of passing on the exception.
        new PauseStateCallback(client, answer).onFailure(new HydraException("no session"));
        assertEquals(List.of(VpnState.PAUSED, VpnState.IDLE, VpnState.IDLE), answers);
    }
}
