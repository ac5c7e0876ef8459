package com.quadatix.um;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class LoginDialog_ViewBinding implements Unbinder {
    /**
     * The host URL view is looked up, but LoginDialog has no field for it, so this constructor
     * always ends by throwing.
     */
    public LoginDialog_ViewBinding(LoginDialog target, View source) {
        View view;
        view = source;
        EditText hostUrlEditText = Utils.findRequiredViewAsType(view, R.id.host_url_ed, "field 'hostUrlEditText'", EditText.class);
        // LoginDialog has no field to receive the bound view
        throw null;
    }

    @Override
    public void unbind() {
        // nothing is bound: the constructor never returns
    }
}
