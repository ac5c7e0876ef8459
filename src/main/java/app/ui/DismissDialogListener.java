/*
 * Click listener that cancels the activity's backDialog, read at click time, and leaves the
 * activity open.
 */
package app.ui;

import android.view.View;

public class DismissDialogListener implements View.OnClickListener {
    public final VpnBaseActivity activity;

    public DismissDialogListener(VpnBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.backDialog.cancel();
    }
}
