/*
 * Maps four font display names to their .ttf file names and keeps the names as a list, with an
 * empty cache created alongside.
 */
package app.ui;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.HashMap;

public final class FontRegistry {
    public final Resources resources;
    public final HashMap cache;
    public final HashMap fontFiles;
    public final ArrayList fontNames;

    public FontRegistry(Resources res)
    {
        this.resources = res;

        this.cache = new HashMap<>();

        HashMap<String, String> files = new HashMap<String, String>();
        files.put("Bauhaus 93 Regular", "Bauhaus 93 Regular.ttf");
        files.put("ABeeZee-Italic", "ABeeZee-Italic.ttf");
        files.put("AdventPro-Bold", "AdventPro-Bold.ttf");
        files.put("AdventPro-ExtraLight", "AdventPro-ExtraLight.ttf");

        this.fontFiles = files;
        // The list follows HashMap key order, which is not the insertion order above and is not
        // guaranteed to be stable.
        this.fontNames = new ArrayList<String>(files.keySet());
    }


}
