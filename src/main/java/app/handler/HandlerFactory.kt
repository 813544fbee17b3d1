package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Any exception while building the dispatcher leaves it null instead of failing class initialization.
 */
private val mainDispatcher = runCatching { 
    createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
}.getOrDefault(null)

// Async handlers come from the public factory on API 28+, from the hidden constructor before that.
internal fun createHandler(looper: Looper, async: Boolean): Handler =
    if (!async) {
        Handler(looper)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
    } else {
        try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType!!
            ).newInstance(looper, null, true)
        } catch (_: NoSuchMethodException) {
            // Without the hidden constructor, fall back to an ordinary handler, so messages are
            // not asynchronous.
            Handler(looper)
        }
    }
