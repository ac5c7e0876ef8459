/*
 * A ResourceReader with no added behaviour, for the given Resources and name.
 */
package c.a.d.service.resources;

import android.content.res.Resources;

public class DefaultResourceReader extends ResourceReader {

    public DefaultResourceReader(Resources resources, String name) {
        super(resources, name);
    }
}
