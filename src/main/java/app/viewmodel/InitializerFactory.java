/*
 * Looks up a view model's creation function by exact class among the initializers given, then
 * calls it with the creation extras.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function1;

/**
 * Creates a view model through the initializer given for its class; with several for one class,
 * the last one wins.
 */
final class InitializerFactory implements ViewModelProvider.Factory {
    /**
     * Held by reference as passed; an empty array makes every create throw.
     */
    private final Initializer[] initializers;

    InitializerFactory(Initializer... initializers) {
        this.initializers = initializers;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        T viewModel = null;
        for (Initializer initializer : initializers) {
            // This is an identity match: a subclass or supertype of the requested class never
            // matches.
            if (initializer.clazz == modelClass) {
                viewModel = (T) ((Function1<CreationExtras, Object>) initializer.initializer).invoke(extras);
            }
        }
        // An initializer that returns null also ends here, so it is reported the same way as
        // having no entry.
        if (viewModel == null) {
            throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
        }
        return viewModel;
    }
}
