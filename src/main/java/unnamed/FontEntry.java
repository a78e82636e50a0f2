/*
 * Holds a font's family, style and file path, plus a Typeface that is assigned after construction.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontEntry {
    public final String fontFamily;
    public final String fontStyle;
    public final String fontPath;
    /**
     * The only non-final field; it stays null until some caller sets it.
     */
    public Typeface typeface;

    public FontEntry(String fontFamily, String fontStyle, String fontPath) {
        this.fontFamily = fontFamily;
        this.fontStyle = fontStyle;
        this.fontPath = fontPath;
    }
}
