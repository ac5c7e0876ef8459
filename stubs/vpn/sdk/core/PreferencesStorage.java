package vpn.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Stand-in for the VPN SDK's storage: JSON arrays under keys, in shared preferences.
 */
public class PreferencesStorage {
    public final SharedPreferences preferences;

    public PreferencesStorage(Context context) {
        preferences = context.getSharedPreferences("hydra_storage", Context.MODE_PRIVATE);
    }

    /** The array stored under key, or null when none (or no array) is. */
    public JSONArray getJsonArray(String key) {
        String value = preferences.getString(key, null);
        try {
            return value == null ? null : new JSONArray(value);
        } catch (JSONException e) {
            return null;
        }
    }

    public void putJsonArray(String key, JSONArray value) {
        preferences.edit().putString(key, value.toString()).commit();
    }
}
