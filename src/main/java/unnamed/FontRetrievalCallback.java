package unnamed;

import android.graphics.Typeface;

/**
 * Subclasses receive the outcome of a font lookup through these two methods.
 */
public abstract class FontRetrievalCallback {
    // Reports a failed font lookup with its reason code.
    public abstract void onFailure(int reason);

    // Delivers the retrieved typeface.
    public abstract void onRetrieved(Typeface typeface, boolean isFallback);
}
