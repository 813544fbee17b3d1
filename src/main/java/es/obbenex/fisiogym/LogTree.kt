package es.obbenex.fisiogym

import android.util.Log
import app.logging.Timber

/**
 * The tree the app installs: a is debug, b info, c warn and d error, all written to Android's log.
 */
class LogTree : Timber.Tree() {
    override fun a(message: String, vararg args: Any?) {
        Log.d(TAG, format(message, args))
    }

    override fun b(message: String, vararg args: Any?) {
        Log.i(TAG, format(message, args))
    }

    override fun c(message: String, vararg args: Any?) {
        Log.w(TAG, format(message, args))
    }

    override fun d(t: Throwable, message: String, vararg args: Any?) {
        Log.e(TAG, format(message, args), t)
    }

    private fun format(message: String, args: Array<out Any?>) =
        if (args.isEmpty()) message else String.format(message, *args)

    companion object {
        private const val TAG = "FisioGym"
    }
}
