package app.handler

import android.os.Handler

/**
 * Holds a handler with its name and flag, as HandlerFactory.kt builds it.
 */
class a(val handler: Handler, val name: String?, val flag: Boolean)
