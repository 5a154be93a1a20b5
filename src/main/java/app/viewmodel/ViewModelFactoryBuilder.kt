package app.viewmodel

import androidx.lifecycle.d0_2
import kotlin.reflect.KClass

class ViewModelFactoryBuilder {

    private val initializers = mutableListOf<Initializer>()

    fun addInitializer(
        clazz: KClass<*>,
        initializer: Function1<*, *>
    ) {
        // Insertion order is kept, and duplicate classes are not rejected.
        initializers.add(Initializer(clazz.java, initializer))
    }

    fun build(): d0_2.b_2 {
        // The list is copied into an array, so later additions do not change a factory already
        // built.
        return InitializerFactory(*initializers.toTypedArray())
    }
}
