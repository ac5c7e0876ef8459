package c.a.d;

/**
 * Stand-in for the VPN SDK's log delegate with its log level.
 */
public class LogDelegate {
    public int logLevel;
}
