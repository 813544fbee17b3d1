/*
 * Counts workout time while repeats remain. Every 500 ms it adds 500 to sessionMillis, writes the
 * total as minutes and seconds to the time label and calls tick(). When repeatsLeft reaches zero
 * it resets the tick job and the state.
 */
package app.timer

import es.obbenex.fisiogym.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

class StartCronoUpdatesTask(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = run()

    suspend fun run() {
        while (activity.repeatsLeft > 0) {
            activity.sessionMillis += 500
            // Seconds are taken modulo 60, so 75000 ms reads 01:15.
            val timeString =
                String.format(
                    "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(activity.sessionMillis.toLong()),
                    TimeUnit.MILLISECONDS.toSeconds(activity.sessionMillis.toLong()) % 60
                )
            activity.binding.time.text = timeString
            activity.tick()
            delay(500)
        }
        // Resets only when repeatsLeft is exactly zero; a negative value ends the loop without
        // resetting.
        if (activity.repeatsLeft == 0) {
            activity.resetMillisTickJob()
            activity.resetState()
        }
    }
}
