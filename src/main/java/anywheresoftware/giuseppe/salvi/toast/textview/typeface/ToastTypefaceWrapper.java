/*
 * Loads typefaces from the app's assets or from a file under external storage, and caches each
 * result in one shared map. Each font that loads successfully is also handed to
 * ToastMessageShowWrapper._Load_TypeFace for the toast to use. Both loaders hold the map's lock
 * for the whole lookup, create and store sequence, so concurrent calls for the same key create the
 * font once. A failed load is cached as null, so later calls for that key return null without
 * retrying.
 */
package anywheresoftware.giuseppe.salvi.toast.textview.typeface;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Environment;
import android.util.Log;

import anywheresoftware.b4a.BA;
import anywheresoftware.giuseppe.salvi.toast.ToastMessageShowWrapper;

import java.io.File;
import java.util.HashMap;

public final class ToastTypefaceWrapper {
    /**
     * Same values as the Typeface style constants.
     */
    public static final int Style_Normal = Typeface.NORMAL;
    public static final int Style_Bold = Typeface.BOLD;
    public static final int Style_Italic = Typeface.ITALIC;
    public static final int Style_Bold_Italic = Typeface.BOLD_ITALIC;

    /**
     * Both loaders share this map: assets by name, files by their full path, so the two never
     * meet.
     */
    private static final HashMap<String, Typeface> sCachedFonts =
            new HashMap<String, Typeface>();
    /**
     * Read once, when the class is first loaded, from BA.applicationContext.
     */
    private static AssetManager assetManager = BA.applicationContext.getAssets();

    public static final Typeface Default = Typeface.DEFAULT;
    public static final Typeface Default_Bold = Typeface.DEFAULT_BOLD;
    public static final Typeface Monospace = Typeface.MONOSPACE;
    public static final Typeface Sans_Serif = Typeface.SANS_SERIF;
    public static final Typeface Serif = Typeface.SERIF;

    public static Typeface LoadFontFromAssets(String assetName) {
        synchronized (sCachedFonts) {
            try {
                // Uses containsKey rather than testing get for null, because an earlier failed
                // load is stored as null and must still count as present.
                if (!sCachedFonts.containsKey(assetName)) {
                    Typeface fnt = Typeface.createFromAsset(assetManager, assetName);
                    sCachedFonts.put(assetName, fnt);
                    // Each font returned becomes the toast typeface, whether new or from the cache.
                    ToastMessageShowWrapper._Load_TypeFace = fnt;
                    return fnt;
                }

                Typeface cached = sCachedFonts.get(assetName);
                // A cached null means an earlier failure, and the current toast typeface is then
                // left unchanged.
                if (cached != null)
                    ToastMessageShowWrapper._Load_TypeFace = cached;
                return cached;
            } catch (Exception e) {
                Log.w("B4AGridView", "Can't create asset from " + assetName + ". Make sure you have passed in the correct path and file name.",
                        e);
                sCachedFonts.put(assetName, null);
                return null;
            }
        }
    }

    public static Typeface LoadFontFromFile(String fontFileName) {
        // The name is resolved against the external storage root, so "fonts/a.ttf" becomes that
        // root plus "/fonts/a.ttf", and that full path is the cache key; this happens before the
        // lock is taken.
        String fontPath = new File(Environment.getExternalStorageDirectory(), fontFileName).getPath();
        synchronized (sCachedFonts) {
            try {
                if (!sCachedFonts.containsKey(fontPath)) {
                    Typeface fnt = Typeface.createFromFile(fontPath);
                    sCachedFonts.put(fontPath, fnt);
                    ToastMessageShowWrapper._Load_TypeFace = fnt;
                    return fnt;
                }
                Typeface cached = sCachedFonts.get(fontPath);
                if (cached != null)
                    ToastMessageShowWrapper._Load_TypeFace = cached;
                return cached;
            } catch (Exception e) {
                Log.w("B4AGridView", "Can't create asset from " + fontFileName + ". Make sure you have passed in the correct path and file name.", e);
                // Keyed by the resolved path, matching the lookup above, not by the name the
                // caller passed.
                sCachedFonts.put(fontPath, null);
                return null;
            }
        }
    }
}
