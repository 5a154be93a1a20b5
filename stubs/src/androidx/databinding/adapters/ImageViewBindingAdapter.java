// Stand-in for androidx.databinding.adapters.ImageViewBindingAdapter (the data-binding adapters
// library is not served here), written from the bindings' calls: setImageDrawable for android:src.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {
    private ImageViewBindingAdapter() {
    }

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
