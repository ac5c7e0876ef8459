/*
 * Feeds the country callbacks canned credentials, a state and failures, and records every answer
 * in one list. It then runs the flag updater on an empty code and checks what the screen shows.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import c.a.d.CredentialsResponse;
import c.a.d.f1.ResultCallback;
import c.a.d.service.VpnState;

import com.anchorfree.hydrasdk.api.data.Server;
import com.anchorfree.hydrasdk.api.response.Credentials;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.quadatix.um.MainActivity;
import com.quadatix.um.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountryCallbacksTest {
    public final List<Object> answers = new ArrayList<>();
    /**
     * Appends each success value or exception in call order, so a single list shows the whole
     * sequence.
     */
    public final ResultCallback<Object> collect = new ResultCallback<Object>() {
        @Override
        public void onSuccess(Object result) {
            answers.add(result);
        }

        @Override
        public void onFailure(HydraException e) {
            answers.add(e);
        }
    };

    @Test
    public void countryFallsBackToTheFirstServerThenEmptyAndAnEmptyCodeShowsTheUnitedKingdom() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectedCountry = "fr";
        ConnectStateCallback state = new ConnectStateCallback(main, collect);
        CredentialsCountryCallback credentials = new CredentialsCountryCallback(state);
        Server server = new Server();
        server.country = "de";
        // A response with one server answers that server's country, de.
        credentials.onSuccess(new CredentialsResponse(new Credentials("", Collections.singletonList(server))));
        // Credentials with no servers, and a response with no credentials at all, both answer the
        // empty string.
        credentials.onSuccess(new CredentialsResponse(new Credentials(null, Collections.emptyList())));
        credentials.onSuccess(new CredentialsResponse(null));
        // A failed credentials request falls back to the selected country, fr.
        credentials.onFailure(new HydraException("refused"));
        // not connected: the selected country; a failed state query counts as not connected
        state.onSuccess(VpnState.IDLE);
        new ConnectionStateCallback(main, collect).onFailure(new HydraException("refused"));
        // The answers are matched by position, one for each call above.
        assertEquals(Arrays.asList("de", "", "", "fr", "fr", false), answers);

        // run is called directly instead of being posted, so the views have changed before the
        // assertions read them.
        new CountryFlagUpdater(main, "").run();
        assertEquals(R.drawable.gb, shadowOf(main.countFlag.getDrawable()).getCreatedFromResId());
        assertEquals("United Kingdom", main.selectedServerText.getText().toString());
    }
}
