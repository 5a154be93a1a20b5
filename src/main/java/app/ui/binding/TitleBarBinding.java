package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The type Title bar binding.
 */
public abstract class TitleBarBinding extends ViewDataBinding {
    /**
     * The Container.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    /**
     * The Title.
     */
    @NonNull
    public final android.widget.TextView title;
    /**
     * Instantiates a new Title bar binding.
     *
     * @param enc       the enc
     * @param root      the root
     * @param localFieldCount the local field count
     * @param container the container
     * @param title     the title
     */
    protected TitleBarBinding(Object enc, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.TextView title
        ) {
        // Holds the two views supplied by the concrete binding. localFieldCount is the number of
        // observable slots that subclass registers.
        super(enc, root, localFieldCount);
        this.container = container;
        this.title = title;
    }
}
