/*
 * Reads a raw resource from the given Resources into one string.
 */
package c.a.d.service.resources;

import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ResourceReader {

    public final String name;
    public final Resources resources;

    public ResourceReader(Resources resources, String name) {
        this.resources = resources;
        this.name = name;
    }

    public String readRawResource(int resource) throws IOException {
        // An unknown resource id throws Resources.NotFoundException before any reading starts.
        InputStream inputStream = resources.openRawResource(resource);
        StringBuilder result = new StringBuilder();
        // Closing the reader also closes the raw resource stream; bytes are decoded with the
        // platform default charset.
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Line breaks are dropped and lines are joined directly, so the content "a\nb" is
                // returned as "ab".
                result.append(line);
            }
        }
        return result.toString();
    }

}
