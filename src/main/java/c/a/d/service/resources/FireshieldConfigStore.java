/*
 * Saves Fireshield category lists into preferences as JSON arrays and appends one file's bytes
 * onto another. saveCategories reads the array stored under the action key, adds one object per
 * category and writes the whole array back.
 */
package c.a.d.service.resources;

import android.content.Context;

import vpn.sdk.core.PreferencesStorage;

import com.anchorfree.hydrasdk.fireshield.FireshieldCategory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FireshieldConfigStore {

    public final Context context;
    public final File cacheDir;
    public DefaultResourceReader reader;


    public FireshieldConfigStore(Context context) {
        // The cache directory and the resource reader both come from the context given here.
        cacheDir = context.getCacheDir();
        this.context = context;
        reader = new DefaultResourceReader(context.getResources(), context.getPackageName());
    }

    public final void saveCategories(PreferencesStorage preferencesStorage, List<FireshieldCategory> savedCategories, String action) throws JSONException {
        JSONArray saved = preferencesStorage.getJsonArray(action);
        // A missing key starts an empty array, so the first save for an action stores only the new
        // categories.
        if (saved == null) {
            saved = new JSONArray();
        }

        // Entries are only appended, never merged: saving the same two-item list twice leaves four
        // objects under the key.
        for (FireshieldCategory destination : savedCategories) {
            JSONObject object = new JSONObject();
            object.put("category", destination.getCategory());
            object.put("type", destination.getType());
            Map<String, Object> opt = destination.getOpts();
            // Options are put after category and type, so an option named "type" overwrites the
            // category's type in the stored object.
            for (String key : opt.keySet()) {
                object.put(key, opt.get(key));
            }
            saved.put(object);
        }
        preferencesStorage.putJsonArray(action, saved);
    }

    /** Appends source to target after a newline; false when that failed, and target may then be partly written. */
    public final boolean appendFile(File source, File target) {
        // The target is opened before the source, so a missing source still creates an empty
        // target and then returns false.
        try (FileOutputStream fos = new FileOutputStream(target, true);
             FileInputStream fis = new FileInputStream(source)) {
            byte[] byteArray = new byte[1024 * 10];
            int n;
            // The newline is written even when the source is empty, so appending an empty file
            // adds one line break.
            fos.write("\n".getBytes());
            while ((n = fis.read(byteArray)) > 0) {
                fos.write(byteArray, 0, n);
            }
            return true;
        } catch (Throwable th) {
            return false;
        }
    }
}
