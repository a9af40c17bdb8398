package model;

import android.graphics.Color;

/**
 * The style of the text being written: its font, its size, and the colour, opacity and corner
 * radius of the label behind it.
 */
public final class ColorSettings {
    public String fontName;
    public int fontIndex;
    public int textSize = 30;
    public int cornerRadius;
    // The label starts see-through, so only the text shows until a colour is picked.
    public int alpha;
    public int color = Color.WHITE;
}
