/*
 * Shows a four-step start countdown in startAll, one second per step. It then vibrates for 500 ms
 * and calls startWorkout() on the activity.
 */
package app.timer

import android.os.Build
import android.os.VibrationEffect
import es.obbenex.fisiogym.MainActivity
import es.obbenex.fisiogym.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class StartCountDownTask(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = run()

    suspend fun run() {
        var secondsRemaining = 4
        while (secondsRemaining > 0) {
            // The count drops before the text is updated, so the label shows 3, 2, 1 and 0, never
            // 4.
            secondsRemaining--
            activity.binding.startAll.text = activity.getResources().getString(R.string.pulsa_empezar, secondsRemaining)
            delay(1000)
        }
        if (secondsRemaining == 0) {
            // VibrationEffect exists only from API 26, so older devices use the deprecated
            // overload that takes a duration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                activity.vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
            else
                @Suppress("DEPRECATION")
                activity.vibrator.vibrate(500)
            activity.startWorkout()
        }
    }
}
