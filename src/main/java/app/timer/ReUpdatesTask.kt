/*
 * Calls adjustRelax() repeatedly until the coroutine is cancelled. The pause shrinks by 2 ms per
 * pass while it is above 50 ms, so the calls speed up.
 */
package app.timer

import es.obbenex.fisiogym.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ReUpdatesTask(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = run()

    suspend fun run() {
        while (true) {
            activity.adjustRelax()
            if (activity.delayMillis > 50)
                activity.delayMillis -= 2
            delay(activity.delayMillis)
        }
    }
}
