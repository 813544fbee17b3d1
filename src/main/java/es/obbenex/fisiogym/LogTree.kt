/*
 * A Timber.Tree that sends debug, info, warning and error messages to Android's Log under one tag,
 * after optional printf-style formatting.
 */
package es.obbenex.fisiogym

import android.util.Log
import app.logging.Timber

/**
 * The tree the app installs: d, i, w and e write to Android's log at those levels.
 */
class LogTree : Timber.Tree() {
    override fun d(message: String, vararg args: Any?) {
        Log.d(TAG, format(message, args))
    }

    override fun i(message: String, vararg args: Any?) {
        Log.i(TAG, format(message, args))
    }

    override fun w(message: String, vararg args: Any?) {
        Log.w(TAG, format(message, args))
    }

    override fun e(t: Throwable, message: String, vararg args: Any?) {
        Log.e(TAG, format(message, args), t)
    }

    /**
     * With no arguments the message is passed as is, so "50% done" is logged unchanged instead of
     * making String.format throw.
     */
    private fun format(message: String, args: Array<out Any?>) =
        if (args.isEmpty()) message else String.format(message, *args)

    companion object {
        private const val TAG = "FisioGym"
    }
}
