package c.a.d;

import c.a.d.f1.ResultCallback;

/**
 * Stand-in for the VPN SDK's credentials request. country is null when the connected session's
 * credentials are asked for.
 */
public class CredentialsRequest {
    public final ResultCallback<CredentialsResponse> callback;
    public String country;

    public CredentialsRequest(ResultCallback<CredentialsResponse> callback) {
        this.callback = callback;
    }
}
