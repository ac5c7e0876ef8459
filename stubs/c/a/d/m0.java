package c.a.d;

/**
 * Stand-in for the VPN SDK's log delegate; b is its log level.
 */
public class m0 {
    public int b;
}
