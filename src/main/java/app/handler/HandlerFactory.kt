package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object HandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // A failure while building the main-thread handler is swallowed and yields null
        val mainThreadHandler = runCatching {
            MainThreadHandler(createMainHandler(Looper.getMainLooper()))
        }.getOrNull()
    }

    @JvmStatic
    fun createMainHandler(looper: Looper): Handler {
        // From API 28 Handler.createAsync exists; an async handler's messages are not held behind
        // sync barriers, so posts are not delayed by pending layout or draw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        // Before API 28, look up the three-argument constructor; if it is absent, fall back to an
        // ordinary synchronous handler on the same looper.
        val constructor: Constructor<Handler> = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.java
            )
        } catch (e: NoSuchMethodException) {
            return Handler(looper)
        }
        // The true argument marks the handler async, matching createAsync.
        return constructor.newInstance(looper, null, true)
    }
}
