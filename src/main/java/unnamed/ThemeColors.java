/*
 * Static color helpers based on the current theme. They read a theme color attribute with a
 * fallback, or strictly for a view, and fade a color over a background.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public class ThemeColors {
    private ThemeColors() {
    }

    public static int resolveThemeColor(Context context, int attrColor, int defaultColor) {
        TypedValue themeColor = ThemeAttributes.resolve(context, attrColor);
        // Falls back to defaultColor when the attribute does not resolve in the context's theme.
        return null != themeColor ? themeColor.data : defaultColor;
    }

    public static int resolveViewColor(View view, int attrColor) {
        return ThemeAttributes.resolveColorOrThrow(view.getContext(), attrColor, view.getClass().getCanonicalName());
    }

    public static int applyAlpha(int backgroundColor, int sourceColor, float alpha) {
        // Scales the source's own alpha: alpha 200 with a factor of 0.5 gives round(100.0) = 100.
        // The result is then composited over the background.
        int alphaColor = ColorBlend.setAlpha(sourceColor, Math.round(((float) Color.alpha(sourceColor)) * alpha));
        return ColorBlend.composite(alphaColor, backgroundColor);
    }

}
