package c.a.d;

import com.anchorfree.hydrasdk.api.response.Credentials;

/**
 * Stand-in for the VPN SDK's credentials response.
 */
public class CredentialsResponse {
    public final Credentials credentials;

    public CredentialsResponse(Credentials credentials) {
        this.credentials = credentials;
    }
}
