package c.a.d.e1;

/**
 * Stand-in for the VPN SDK's auth method, named by its type ("anonymous").
 */
public class AuthMethod {
    public final String type;

    public AuthMethod(String type) {
        this.type = type;
    }
}
