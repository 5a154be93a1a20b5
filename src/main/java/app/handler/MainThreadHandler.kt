/*
 * Creates Handlers for a given Looper, using reflection to get an asynchronous one where the
 * platform allows. It also exposes a coroutine dispatcher backed by an async main-looper handler.
 * That dispatcher is built once, when the object is initialised, and any exception from
 * createHandler leaves it null instead of propagating.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainThreadHandler {

    @Volatile
    private var choreographer: Choreographer? = null

    // Null when no handler could be created for the main looper
    @JvmField
    val mainDispatcher: HandlerDispatcher? = runCatching {
        createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
    }.getOrNull()

    // Prefers an asynchronous handler when requested, falling back to a plain one
    @JvmStatic
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun createHandler(looper: Looper, async: Boolean): Handler {
        return when {
            async -> {
                when {
                    // From API 28, Handler.createAsync exists, so it is looked up and invoked
                    // statically, with a null receiver, through reflection.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                        val method: Method =
                            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                        method.invoke(null, looper) as Handler
                    }
                    else -> {
                        // Below API 28, the constructor taking a Looper, a Callback and a
                        // primitive async flag is tried with a null callback. If that constructor
                        // is not found, a plain synchronous Handler is returned instead.
                        try {
                            Handler::class.java
                                .getDeclaredConstructor(
                                    Looper::class.java,
                                    Handler.Callback::class.java,
                                    Boolean::class.java
                                )
                                .newInstance(looper, null, true)
                        } catch (e: NoSuchMethodException) {
                            Handler(looper)
                        }
                    }
                }
            }
            else -> Handler(looper)
        }
    }
}
