/*
 * Adds 10 to tickerMillis every 10 ms and shows its hundredths on millisText until the coroutine
 * is cancelled.
 */
package app.timer

import es.obbenex.fisiogym.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class MillisTickTask(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = run()

    suspend fun run() {
        while (true) {
            activity.tickerMillis += 10
            // A tickerMillis of 250 gives 250 / 10 % 100 = 25, which is shown as ":25".
            activity.binding.millisText.text =
                String.format(":%02d", activity.tickerMillis / 10 % 100)

            if (activity.tickerMillis == 999)
                activity.tickerMillis = 0
            delay(10)
        }
    }
}
