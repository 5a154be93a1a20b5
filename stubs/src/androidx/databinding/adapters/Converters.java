// Stand-in for androidx.databinding.adapters.Converters (the data-binding adapters library is not
// served here), written from the bindings' calls: a colour int where a Drawable is expected.
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {
    private Converters() {
    }

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
