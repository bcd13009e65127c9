// Stands in for Material's MaterialColors: a theme colour of a view, and one colour layered over another.
package com.google.android.material.color;

public final class MaterialColors {
    /** Material's theme colour lookup: the colour the view's theme gives the attribute. */
    public static int getColor(android.view.View view, int colorAttr) {
        android.util.TypedValue value = new android.util.TypedValue();
        if (!view.getContext().getTheme().resolveAttribute(colorAttr, value, true)) {
            throw new IllegalArgumentException(view.getClass().getCanonicalName() + " requires a value for the attribute 0x"
                    + Integer.toHexString(colorAttr) + "; the theme does not set it.");
        }
        return value.resourceId != 0 ? view.getContext().getColor(value.resourceId) : value.data;
    }

    /** Material's colour layering: the overlay at overlayAlpha of its own alpha, composited over the background. */
    public static int layer(int background, int overlay, float overlayAlpha) {
        int fgA = Math.round(android.graphics.Color.alpha(overlay) * overlayAlpha);
        int bgA = android.graphics.Color.alpha(background);
        int a = 255 - (255 - bgA) * (255 - fgA) / 255;
        return android.graphics.Color.argb(a,
                compositeComponent(android.graphics.Color.red(overlay), fgA, android.graphics.Color.red(background), bgA, a),
                compositeComponent(android.graphics.Color.green(overlay), fgA, android.graphics.Color.green(background), bgA, a),
                compositeComponent(android.graphics.Color.blue(overlay), fgA, android.graphics.Color.blue(background), bgA, a));
    }

    private static int compositeComponent(int fg, int fgA, int bg, int bgA, int a) {
        return a == 0 ? 0 : (255 * fg * fgA + bg * bgA * (255 - fgA)) / (a * 255);
    }
}
