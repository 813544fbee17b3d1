/*
 * A Robolectric test that createHandler binds a handler to the given looper, and that the messages
 * it sends are asynchronous exactly when async is true.
 */
package app.handler

import android.os.Looper
import android.os.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HandlerFactoryTest {
    /**
     * Sends a fresh message through a new main-looper handler and returns the asynchronous flag
     * that the message then carries.
     */
    private fun sentIsAsynchronous(async: Boolean): Boolean {
        val handler = createHandler(Looper.getMainLooper(), async)
        assertEquals(Looper.getMainLooper(), handler.looper)
        val message = Message.obtain()
        handler.sendMessage(message)
        return message.isAsynchronous
    }

    @Test
    fun createsHandlersOnTheLooperAsyncOnlyWhenAsked() {
        assertTrue(sentIsAsynchronous(true))
        assertFalse(sentIsAsynchronous(false))
    }
}
