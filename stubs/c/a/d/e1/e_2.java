package c.a.d.e1;

/**
 * Stand-in for the VPN SDK's auth method, named by its type ("anonymous").
 */
public class e_2 {
    public final String type;

    public e_2(String type) {
        this.type = type;
    }
}
