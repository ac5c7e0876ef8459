package c.d.b.a.a;

/**
 * Stand-in for the interstitial network's ad request; it carries nothing.
 */
public class AdLoadRequest {

    public static class Builder {
        public AdLoadRequest build() {
            return new AdLoadRequest();
        }
    }
}
