package app.timer

import es.obbenex.fisiogym.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class MillisTickTask(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = run()

    suspend fun run() {
        while (true) {
            activity.pendingTicks += 10
            // Shows hundredths: 1230 ticks gives 1230 / 10 % 100 = 23, shown as :23.
            activity.binding.millisText.text =
                String.format(":%02d", activity.pendingTicks / 10 % 100)

            if (activity.pendingTicks == 999)
                activity.pendingTicks = 0
            delay(10)
        }
    }
}
