package app.viewmodel;

import kotlin.jvm.functions.Function1;

/**
 * A view model class and the function that creates it from the creation extras.
 */
final class Initializer {
    final Class<?> clazz;
    final Function1<?, ?> initializer;

    Initializer(Class<?> clazz, Function1<?, ?> initializer) {
        this.clazz = clazz;
        this.initializer = initializer;
    }
}
