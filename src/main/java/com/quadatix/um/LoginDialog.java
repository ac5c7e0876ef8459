/*
 * Dialog fragment that declares no members of its own.
 */
package com.quadatix.um;

public class LoginDialog extends androidx.fragment.app.DialogFragment {
}
