package c.a.d.m1;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the VPN SDK's config store, kept in shared preferences.
 */
public class ConfigStore {
    public final SharedPreferences preferences;

    public ConfigStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static ConfigStore get(Context context) {
        return new ConfigStore(context.getSharedPreferences("hydra_sdk_config", Context.MODE_PRIVATE));
    }

    /**
     * Editor: values takes the values, commit() writes them.
     */
    public static class Editor {
        public final ConfigStore store;
        public final ContentValues values = new ContentValues();

        public Editor(ConfigStore store) {
            this.store = store;
        }

        public void commit() {
            SharedPreferences.Editor editor = store.preferences.edit();
            for (String key : values.keySet()) {
                editor.putString(key, values.getAsString(key));
            }
            editor.commit();
        }
    }
}
