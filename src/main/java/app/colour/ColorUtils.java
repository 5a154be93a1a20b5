package app.colour;

import android.graphics.Color;

/**
 * Utility class for scaling the opacity of colors.
 */
public abstract class ColorUtils {

    /**
     * Scales the alpha of the given color by a percentage.
     * @param color The original color.
     * @param percent The opacity percentage (0-100) applied to the color's alpha.
     * @return A new color with the scaled alpha.
     */
    public static int withAlphaPercent(int color, int percent) {
        // The product is divided as ints before Math.round sees it, so the alpha truncates: 255 at
        // 50 percent gives 127, not 128. Red, green and blue pass through unchanged.
        return android.graphics.Color.argb(
                Math.round(android.graphics.Color.alpha(color) * percent / 100),
                android.graphics.Color.red(color),
                android.graphics.Color.green(color),
                android.graphics.Color.blue(color));
    }
}
