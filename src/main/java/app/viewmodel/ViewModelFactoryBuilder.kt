/*
 * Collects class-to-initializer pairs in the order they are added and hands them all, as varargs,
 * to InitializerFactory to make a ViewModelProvider.Factory.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class ViewModelFactoryBuilder {

    private val initializers = mutableListOf<Initializer>()

    fun addInitializer(
        clazz: KClass<*>,
        initializer: Function1<*, *>
    ) {
        initializers.add(Initializer(clazz.java, initializer))
    }

    fun build(): ViewModelProvider.Factory {
        return InitializerFactory(*initializers.toTypedArray())
    }
}
