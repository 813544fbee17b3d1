/*
 * Runs a half-second countdown on the activity. Each pass takes 500 ms off totalMillis, adds 500
 * to sessionMillis, refreshes both time labels, calls tick() and waits 500 ms. The loop ends once
 * totalMillis is no longer positive.
 */
package app.timer

import android.text.format.DateUtils
import es.obbenex.fisiogym.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

class CronoTimeUpdatesTask(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = run()

    suspend fun run() {
        while (activity.totalMillis > 0) {
            activity.totalMillis -= 500
            // Integer division truncates, so 1500 ms left shows as 00:01.
            activity.binding.timeRepeatsNumber.text =
                DateUtils.formatElapsedTime((activity.totalMillis / 1000).toLong())
            activity.sessionMillis += 500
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
        // The reset runs only on an exact zero, which needs totalMillis to start as a multiple of
        // 500.
        if (activity.totalMillis == 0) {
            activity.resetMillisTickJob()
            activity.resetState()
        }
    }
}
