package app.text;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The text tool's fonts: their names, in list order, and the typefaces of assets/fonts/<name>.ttf,
 * each read once.
 */
public final class FontTable {
    private static final HashMap<String, Typeface> typefaces = new HashMap<>();

    public static List<String> getFontNames() {
        return Arrays.asList("Bauhaus 93 Regular", "ABeeZee-Italic", "AdventPro-Bold", "AdventPro-ExtraLight");
    }

    /** Sets the named font on textView. */
    public static void applyFont(Context context, TextView textView, String fontName) {
        Typeface typeface = typefaces.get(fontName);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName + ".ttf");
            typefaces.put(fontName, typeface);
        }
        textView.setTypeface(typeface);
    }
}
