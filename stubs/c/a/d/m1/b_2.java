package c.a.d.m1;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the VPN SDK's config store, kept in shared preferences.
 */
public class b_2 {
    public final SharedPreferences preferences;

    public b_2(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static b_2 a(Context context) {
        return new b_2(context.getSharedPreferences("hydra_sdk_config", Context.MODE_PRIVATE));
    }

    /**
     * Editor: a takes the values, a() writes them.
     */
    public static class a_2 {
        public final b_2 store;
        public final ContentValues a = new ContentValues();

        public a_2(b_2 store) {
            this.store = store;
        }

        public void a() {
            SharedPreferences.Editor editor = store.preferences.edit();
            for (String key : a.keySet()) {
                editor.putString(key, a.getAsString(key));
            }
            editor.commit();
        }
    }
}
