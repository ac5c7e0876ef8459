package c.a.d;

import c.a.d.f1.ResultCallback;

import com.anchorfree.hydrasdk.api.data.Country;
import com.anchorfree.hydrasdk.api.data.Server;
import com.anchorfree.hydrasdk.exceptions.HydraException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the VPN SDK's countries callback: hands the backend's servers on as the list of
 * their countries, each once, in the servers' order.
 */
public class CountriesCallback implements ResultCallback<List<Server>> {
    public final ResultCallback<List> callback;

    public CountriesCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<Server> servers) {
        Set<String> codes = new LinkedHashSet<>();
        for (Server server : servers) {
            codes.add(server.getCountry());
        }
        List<Country> countries = new ArrayList<>();
        for (String code : codes) {
            countries.add(new Country(code));
        }
        callback.onSuccess(countries);
    }

    @Override
    public void onFailure(HydraException e) {
        callback.onFailure(e);
    }
}
