package com.anchorfree.hydrasdk.api;

import android.content.Context;
import android.text.TextUtils;

import c.a.d.CredentialsRequest;
import c.a.d.CredentialsResponse;
import c.a.d.e1.AuthMethod;
import c.a.d.e1.n.ConnectionType;
import c.a.d.f1.ResultCallback;
import c.a.d.service.resources.DefaultResourceReader;

import com.anchorfree.hydrasdk.api.data.Server;
import com.anchorfree.hydrasdk.api.response.Credentials;
import com.anchorfree.hydrasdk.api.response.RemainingTraffic;
import com.anchorfree.hydrasdk.api.response.User;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the VPN SDK's backend API together with the backend, which answers in process. Its
 * servers are the app's raw resource servers.json; all but login need a logged-in user.
 */
public class HydraApi {
    public final List<Server> servers;
    public User user;
    /** The credentials last issued: the connected session's. */
    public Credentials credentials;

    public HydraApi(Context context) {
        int resource = context.getResources().getIdentifier("servers", "raw", context.getPackageName());
        try {
            String json = new DefaultResourceReader(context.getResources(), context.getPackageName()).readRawResource(resource);
            servers = Arrays.asList(new Gson().fromJson(json, Server[].class));
        } catch (IOException e) {
            throw new HydraException("Server list not readable: " + e.getMessage());
        }
    }

    /** Logs in. */
    public void login(AuthMethod authMethod, ResultCallback<User> callback) {
        user = new User(authMethod.type);
        callback.onSuccess(user);
    }

    /** The servers for the connection type (every server takes each type). */
    public void countries(ConnectionType connectionType, ResultCallback<List<Server>> callback) {
        if (loggedOut(callback)) {
            return;
        }
        callback.onSuccess(servers);
    }

    /** The remaining traffic: the backend sets no limit. */
    public void remainingTraffic(ResultCallback<RemainingTraffic> callback) {
        if (loggedOut(callback)) {
            return;
        }
        callback.onSuccess(new RemainingTraffic());
    }

    /**
     * Issues credentials for the request's country (the first server's when it is empty) and keeps
     * them as the session's; a request that names no country gets the session's.
     */
    public void getCredentials(CredentialsRequest request) {
        if (loggedOut(request.callback)) {
            return;
        }
        if (request.country != null || credentials == null) {
            List<Server> chosen = new ArrayList<>();
            for (Server server : servers) {
                if (TextUtils.isEmpty(request.country) ? chosen.isEmpty() : server.country.equals(request.country)) {
                    chosen.add(server);
                }
            }
            if (chosen.isEmpty()) {
                request.callback.onFailure(new HydraException("No server in " + request.country));
                return;
            }
            credentials = new Credentials(chosen.get(0).country, chosen);
        }
        request.callback.onSuccess(new CredentialsResponse(credentials));
    }

    public boolean loggedOut(ResultCallback<?> callback) {
        if (user == null) {
            callback.onFailure(new HydraException("Not logged in"));
        }
        return user == null;
    }
}
