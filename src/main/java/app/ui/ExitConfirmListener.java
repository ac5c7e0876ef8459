/*
 * Click listener that cancels the activity's backDialog and then finishes only that activity, not
 * the rest of its task.
 */
package app.ui;

import android.view.View;

public class ExitConfirmListener implements View.OnClickListener {
    public final VpnBaseActivity activity;

    public ExitConfirmListener(VpnBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.backDialog.cancel();
        activity.finish();
    }
}
