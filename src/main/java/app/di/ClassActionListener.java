package app.di;

import android.view.View;

/**
 * Marks the fragments that ActivityLifecycleInjector injects through dagger.android when they
 * attach.
 */
public interface ClassActionListener {

    /**
     * The filter button was pressed: a screen with a filter panel opens it; others ignore it.
     */
    default void openFilterPanel(View view) {
    }
}
