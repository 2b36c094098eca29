/*
 * Builds Android Handlers, asynchronous ones when asked, and eagerly tries to build a main-thread
 * dispatcher from one.
 */
package mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Any Throwable while building leaves this null instead of failing the object's
     * initialization.
     */
    private val mainDispatcher: MainDispatcher? = try {
        HandlerContext(createHandler(Looper.getMainLooper(), true),null,false)
    } catch (e: Throwable) {
        null
    }

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (async) {
            // On API 28 and above, Handler.createAsync is called reflectively. Below that, the
            // hidden three-argument constructor is tried with async set to true, and a plain
            // Handler is used if that constructor is missing. Async messages are not held back by
            // sync barriers.
            return if (Build.VERSION.SDK_INT >= 28) {
                val method = Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                )
                method.invoke(null, looper) as Handler
            } else {
                try {
                    val constructor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    constructor.newInstance(looper, null, true)
                } catch (ignored: NoSuchMethodException) {
                    // Hidden constructor absent. Fall back to {@link Handler#Handler(Looper)}.
                    Handler(looper)
                }
            }
        }
        return Handler(looper)
    }
}
