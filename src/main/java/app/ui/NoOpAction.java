/*
 * Ad listener whose constructor ignores its target and whose onAdClosed does nothing.
 */
package app.ui;

public class NoOpAction extends c.d.b.a.a.AdEventListener {
    public NoOpAction(VpnBaseActivity.ActionTarget target) {}

    @Override
    public void onAdClosed() {}
}
