package c.a.d;

/**
 * Stand-in for the VPN SDK's config builder: the three switches App sets.
 */
public class n0 {
    public boolean d;
    public boolean f;
    public boolean g;
}
