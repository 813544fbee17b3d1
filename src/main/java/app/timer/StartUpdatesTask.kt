/*
 * Calls adjustTimeOrRepeats() repeatedly until the coroutine is cancelled. Each pass trims
 * delayMillis by 2 while it exceeds 50, so a start of 60 ms settles at 50 after five passes.
 */
package app.timer

import es.obbenex.fisiogym.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class StartUpdatesTask(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = run()

    suspend fun run() {
        while (true) {
            activity.adjustTimeOrRepeats()
            if (activity.delayMillis > 50)
                activity.delayMillis -= 2
            delay(activity.delayMillis)
        }
    }
}
