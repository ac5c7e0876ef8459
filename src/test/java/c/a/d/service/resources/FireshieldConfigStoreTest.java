/*
 * Tests a store with three jobs: saving filter categories into preferences as a JSON array,
 * appending one file to another, and reading raw resources as text. Each storage is built on the
 * Robolectric application, so a new storage object sees what an earlier one saved during the same
 * test.
 */
package c.a.d.service.resources;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.anchorfree.hydrasdk.fireshield.FireshieldCategory;
import com.quadatix.um.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vpn.sdk.core.PreferencesStorage;

@RunWith(RobolectricTestRunner.class)
public class FireshieldConfigStoreTest {
    public final Application app = RuntimeEnvironment.getApplication();
    public final FireshieldConfigStore store = new FireshieldConfigStore(app);

    @Test
    public void savesEachCategoryWithItsOptionsIntoAnEmptyStorage() throws Exception {
        PreferencesStorage storage = new PreferencesStorage(app);
        // Each category becomes one JSON object with category and type keys. Its options map is
        // merged into the same object, so level sits beside them.
        store.saveCategories(storage, Arrays.asList(
                new FireshieldCategory("ads", "block", Collections.singletonMap("level", 2)),
                new FireshieldCategory("safe", "bypass", Collections.emptyMap())), "categories");
        JSONArray saved = storage.getJsonArray("categories");
        assertEquals(2, saved.length());
        JSONObject ads = saved.getJSONObject(0);
        assertEquals("ads", ads.getString("category"));
        assertEquals("block", ads.getString("type"));
        assertEquals(2, ads.getInt("level"));
        // The objects keep the order of the input list.
        assertEquals("bypass", saved.getJSONObject(1).getString("type"));
    }

    @Test
    public void savingAgainKeepsTheStoredCategoriesAndAddsTheNewOnes() throws Exception {
        PreferencesStorage storage = new PreferencesStorage(app);
        store.saveCategories(storage, Collections.singletonList(
                new FireshieldCategory("ads", "block", Collections.emptyMap())), "categories");
        // The second save appends to what the first stored under the same key instead of replacing
        // it.
        store.saveCategories(storage, Collections.singletonList(
                new FireshieldCategory("safe", "bypass", Collections.emptyMap())), "categories");
        // A fresh storage object reads the result, which shows that both saves reached the
        // preferences.
        JSONArray saved = new PreferencesStorage(app).getJsonArray("categories");
        assertEquals(2, saved.length());
        assertEquals("safe", saved.getJSONObject(1).getString("category"));
    }

    @Test
    public void appendFileAddsOneFileToAnotherAfterANewline() throws Exception {
        // Both files live in the store's cache directory.
        File head = new File(store.cacheDir, "head.log");
        File tail = new File(store.cacheDir, "tail.log");
        Files.writeString(head.toPath(), "first");
        Files.writeString(tail.toPath(), "second");
        // The second argument is the target: tail's text goes after head's, separated by a
        // newline.
        store.appendFile(tail, head);
        assertEquals("first\nsecond", Files.readString(head.toPath()));
    }

    @Test
    public void readRawResourceGivesTheTextWithoutLineBreaks() throws Exception {
        String file = new String(Files.readAllBytes(Paths.get("res/raw/servers.json")));
        // The expected text is the resource file as read from disk, with its newline characters
        // removed.
        assertEquals(file.replace("\n", ""), store.reader.readRawResource(R.raw.servers));
    }
}
