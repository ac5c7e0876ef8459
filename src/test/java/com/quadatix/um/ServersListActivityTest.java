/*
 * Tests the server picker. The number extra chooses one of four views of the backend's six
 * countries, each view with its own row icon, and a tapped row returns its code to the caller once
 * an interstitial has loaded. From the main screen it also checks which buttons need a logged-in
 * user, the toast shown when the list is refused, and that a picked country reconnects the session
 * there.
 */
package com.quadatix.um;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.content.Intent;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.api.data.Country;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServersListActivityTest {
    /**
     * The backend's country order, which list 1 shows unchanged.
     */
    public static final List<String> SERVERS = Arrays.asList("gb", "us", "de", "fr", "nl", "jp");

    /**
     * Opens the picker with the given number extra and runs its whole setup.
     */
    public ServersListActivity open(int number) {
        Intent intent = new Intent().putExtra("number", number);
        return Robolectric.buildActivity(ServersListActivity.class, intent).setup().get();
    }

    public List<String> codes(ServersListActivity list) {
        List<String> codes = new ArrayList<>();
        // Reads the adapter's countries directly instead of the rendered rows.
        for (Country country : list.serverAdapter.countries) {
            codes.add(country.getCountry());
        }
        return codes;
    }

    public int createdFrom(android.widget.ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachListShowsTheBackendsCountriesInItsOrder() {
        assertEquals(SERVERS, codes(open(1)));
        // List 2 is shuffled, so only its size and the set of its codes are compared.
        List<String> shuffled = codes(open(2));
        assertEquals(SERVERS.size(), shuffled.size());
        assertEquals(new HashSet<>(SERVERS), new HashSet<>(shuffled));
        // List 3 holds the first three codes, and list 4 the reverse order.
        assertEquals(SERVERS.subList(0, 3), codes(open(3)));
        List<String> reversed = new ArrayList<>(SERVERS);
        Collections.reverse(reversed);
        assertEquals(reversed, codes(open(4)));
    }

    public ServerAdapter.ViewHolder firstRow(ServersListActivity list) {
        // Idling lets the recycler lay out its rows, so a view holder exists at position 0.
        idleMainLooper();
        return (ServerAdapter.ViewHolder) list.regionsRecyclerView.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void rowsShowFlagAndIconAndATapReturnsTheCountryOnceTheAdLoaded() {
        // Each icon sits at index number minus 1, so list 1 uses free_server and list 3 favourite.
        int[] icons = {R.drawable.free_server, R.drawable.shield, R.drawable.favourite};
        for (int number = 1; number <= 3; number++) {
            ServerAdapter.ViewHolder row = firstRow(open(number));
            assertEquals(icons[number - 1], createdFrom(row.serverSelection));
        }

        ServersListActivity list = open(1);
        ServerAdapter.ViewHolder row = firstRow(list);
        assertEquals("United Kingdom", row.regionTitle.getText().toString());
        assertEquals(R.drawable.gb, createdFrom(row.countryIv));
        // With no ad loaded, a tap does nothing and the picker stays open.
        list.serverAdapter.interstitialAd.loaded = false;
        row.itemView.performClick();
        assertFalse(list.isFinishing());
        // Once the ad has loaded, the next tap finishes with RESULT_OK and the code in databack.
        list.serverAdapter.interstitialAd.loadAd();
        idleMainLooper();
        row.itemView.performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("gb", shadowOf(list).getResultIntent().getStringExtra("databack"));
    }

    @Test
    public void loginOnlyListsAskForLoginAndALoadFailureSaysSo() {
        idleMainLooper();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // While the user is logged in, the usa button opens list 1.
        main.usaServerButton.performClick();
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("number", 0));

        // Logged out, the usa button, the free servers icon and the server list view each toast
        // Login please and start nothing.
        HydraSdk.api.user = null;
        main.usaServerButton.performClick();
        assertEquals("Login please", ShadowToast.getTextOfLatestToast());
        // Resetting between clicks makes sure each toast comes from its own click.
        ShadowToast.reset();
        main.freeServersIcon.performClick();
        assertEquals("Login please", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        main.findViewById(R.id.server_list).performClick();
        assertEquals("Login please", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(main).getNextStartedActivity() == null);

        // The vip button still opens list 3 when logged out, and that list's load then fails.
        main.vipServerButton.performClick();
        Intent vip = shadowOf(main).getNextStartedActivity();
        assertEquals(3, vip.getIntExtra("number", 0));
        // the backend refuses the list to a logged-out user
        Robolectric.buildActivity(ServersListActivity.class, vip).setup();
        assertEquals("Server not loaded . Restart App.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickedServerReconnectsTheMainScreenThere() {
        idleMainLooper();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleMainLooper();
        // Connecting first means the pick below moves a running session.
        main.connectButton.performClick();
        idleMainLooper();
        assertEquals("United Kingdom", main.selectedServerText.getText().toString());

        main.usaServerButton.performClick();
        Intent picker = shadowOf(main).getNextStartedActivity();
        // Delivering de as the picker's result moves the session there, so the credentials then
        // name that country.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("databack", "de"));
        idleMainLooper();
        assertEquals("de", HydraSdk.api.credentials.getCountry());
        assertEquals("Germany", main.selectedServerText.getText().toString());
        assertEquals(R.drawable.de, createdFrom(main.countFlag));
        assertEquals("Connected", main.statusText.getText().toString());
    }
}
