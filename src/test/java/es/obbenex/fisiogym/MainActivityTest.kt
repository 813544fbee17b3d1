/*
 * Robolectric tests that drive MainActivity through its binding while advancing the main looper's
 * clock by hand. They check the numbers shown, button alphas and texts, the alerts and the
 * vibrator. Time mode shows the set time as mm:ss and repeats mode shows a four-digit count; a
 * button at its limit dims to alpha 0.2. The tests cover mode switching, step limits,
 * press-and-hold, the alerts that refuse a start, the countdown and the exercise-and-rest cycle of
 * a workout, and the confirm dialog that stops it.
 */
package es.obbenex.fisiogym

import android.content.DialogInterface
import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    init {
        // Frames take no time, so the clock moves only as far as each idle() says.
        ShadowChoreographer.setFrameDelay(Duration.ZERO)
    }

    /**
     * JUnit makes a new instance per test, so each test gets its own activity, already created,
     * started and resumed by setup.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()
    private val b = activity.binding
    private val vibrator = shadowOf(activity.vibrator)

    /**
     * Advances the paused main looper by millis of simulated time and runs every task that falls
     * due; idle() runs only what is due now.
     */
    private fun idle(millis: Long = 0) = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun click(view: View, times: Int = 1) = repeat(times) { view.performClick() }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun alertText(): String {
        val dialog = dialog()
        assertTrue(dialog.isShowing)
        return dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    private fun string(id: Int, vararg args: Any) = activity.getString(id, *args)

    @Test
    fun opensInTimeMode() {
        assertEquals(
            listOf("10:00", "88:88", "06", "03", "00:00", ":00", string(R.string.empezar)),
            listOf(b.timeRepeatsNumber, b.backgroundTimeRepeatsNumber, b.exercise, b.relax, b.time,
                b.millisText, b.startAll).map { it.text.toString() })
        assertEquals(0.2f, b.selectRepeats.alpha)
    }

    @Test
    fun switchesModesAndDimsTheOther() {
        click(b.selectRepeats)
        assertEquals("0010", b.timeRepeatsNumber.text.toString())
        assertEquals("8888", b.backgroundTimeRepeatsNumber.text.toString())
        assertEquals(0.2f, b.selectTime.alpha)
        click(b.substractTimeOrRepeats, 10)
        click(b.selectTime)
        assertEquals("10:00", b.timeRepeatsNumber.text.toString())
        assertEquals(0.2f, b.selectRepeats.alpha)
        click(b.selectRepeats)
        assertEquals("0000", b.timeRepeatsNumber.text.toString())
        assertEquals(0.2f, b.substractTimeOrRepeats.alpha)
    }

    @Test
    fun stepsStopAtTheirLimits() {
        click(b.addTimeOrRepeats)
        assertEquals("10:05", b.timeRepeatsNumber.text.toString())
        // A step is 5 s (10:00 to 10:05). 600 more steps would pass an hour, but the value stops
        // at 59:55 and the add button dims.
        click(b.addTimeOrRepeats, 600)
        assertEquals("59:55", b.timeRepeatsNumber.text.toString())
        assertEquals(0.2f, b.addTimeOrRepeats.alpha)
        // 800 steps down pass zero, so the value stops at 00:00 with the subtract button dimmed.
        click(b.substractTimeOrRepeats, 800)
        assertEquals("00:00", b.timeRepeatsNumber.text.toString())
        assertEquals(0.2f, b.substractTimeOrRepeats.alpha)

        click(b.selectRepeats)
        click(b.substractTimeOrRepeats)
        assertEquals("0009", b.timeRepeatsNumber.text.toString())
        click(b.addTimeOrRepeats, 10000)
        assertEquals("9999", b.timeRepeatsNumber.text.toString())
        assertEquals(0.2f, b.addTimeOrRepeats.alpha)

        // Exercise starts at 06 and stops at 99. Relax starts at 03, so 4 subtractions leave it at
        // 00.
        click(b.addExercise, 100)
        assertEquals("99", b.exercise.text.toString())
        assertEquals(0.2f, b.addExercise.alpha)
        click(b.substractRelax, 4)
        assertEquals("00", b.relax.text.toString())
        assertEquals(0.2f, b.substractRelax.alpha)
    }

    @Test
    fun holdRepeatsTheStepUntilReleased() {
        b.addRelax.performLongClick()
        // Going from 03 to 10 within this second takes seven steps.
        idle(1000)
        // One step at once, then one every delayMillis.
        assertEquals("10", b.relax.text.toString())
        val now = SystemClock.uptimeMillis()
        b.addRelax.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
        idle(1000)
        assertEquals("10", b.relax.text.toString())
    }

    @Test
    fun refusesStartsThatCannotRun() {
        click(b.substractRelax, 3)
        click(b.startAll)
        assertEquals(string(R.string.simple_cronometer), alertText())

        click(b.selectRepeats)
        click(b.startAll)
        assertEquals(string(R.string.no_repeats_with_0), alertText())

        // A time of 0 does not hide the repeats alerts.
        click(b.selectTime)
        // 120 steps of 5 s take 10:00 to 00:00, and 10 steps take the repeats to 0; no_repeats
        // then wins over the alert for relax 0.
        click(b.substractTimeOrRepeats, 120)
        click(b.selectRepeats)
        click(b.substractTimeOrRepeats, 10)
        click(b.startAll)
        assertEquals(string(R.string.no_repeats), alertText())

        click(b.selectTime)
        // A time of 0 gives no_time ahead of the alert for relax 0, and no refused start reaches
        // startCount.
        click(b.startAll)
        assertEquals(string(R.string.no_time), alertText())
        assertEquals(0, activity.startCount)
    }

    @Test
    fun timeWorkoutCountsDownRunsTheCycleAndEndsAtZero() {
        click(b.startAll)
        assertFalse(b.addExercise.isEnabled)
        for (second in 3 downTo 1) {
            idle()
            assertEquals(string(R.string.pulsa_empezar, second), b.startAll.text.toString())
            idle(1000)
        }
        // Four seconds after the press the workout runs: the button offers cancel and the vibrator
        // has run for 500 ms.
        idle(1000)
        assertEquals(string(R.string.cancel), b.startAll.text.toString())
        assertEquals(500L, vibrator.milliseconds)

        // Six down/up pairs of exercise, then rest.
        idle(500 * 12)
        // After 6 s the set time has counted down to 09:54 and the time text has counted up to
        // 00:06.
        assertEquals("09:54", b.timeRepeatsNumber.text.toString())
        assertEquals("00:06", b.time.text.toString())
        assertEquals(1.0f, b.restImage.alpha)

        // The remaining 594 s end the workout. The set time is restored, the time text shows the
        // whole 10:00, the buttons are enabled again and the last vibration lasted 1200 ms.
        idle(600_000)
        assertEquals(string(R.string.empezar), b.startAll.text.toString())
        assertEquals("10:00", b.timeRepeatsNumber.text.toString())
        assertEquals("10:00", b.time.text.toString())
        assertTrue(b.addExercise.isEnabled)
        assertEquals(1200L, vibrator.milliseconds)
    }

    @Test
    fun pressDuringCountdownSkipsItAndTicksHundredths() {
        click(b.startAll)
        idle(1000)
        // A second press during the countdown starts the workout at once instead of stopping it.
        click(b.startAll)
        assertEquals(string(R.string.cancel), b.startAll.text.toString())
        idle(1220)
        assertEquals(":23", b.millisText.text.toString())
        assertEquals("00:01", b.time.text.toString())
    }

    @Test
    fun repeatsWorkoutUsesARepeatAtEachRestEnd() {
        click(b.selectRepeats)
        click(b.startAll)
        // After the countdown, 18 half-seconds (6 s of exercise plus 3 s of relax) use up one
        // repeat, so 0010 becomes 0009.
        idle(4000)
        idle(500 * 18)
        assertEquals("0009", b.timeRepeatsNumber.text.toString())
        // Nine more 9 s cycles end the workout. The count returns to 0010 and the time text shows
        // 10 × 9 s = 01:30.
        idle(500 * 18 * 9 + 500)
        assertEquals(string(R.string.empezar), b.startAll.text.toString())
        assertEquals("0010", b.timeRepeatsNumber.text.toString())
        assertEquals("01:30", b.time.text.toString())
    }

    @Test
    fun stopAsksFirstAndYesResets() {
        click(b.startAll)
        idle(5000)
        click(b.startAll)
        // Answering no keeps the workout running, since its time still changes over the next 2 s.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        val ran = b.time.text.toString()
        idle(2000)
        assertFalse(ran == b.time.text.toString())
        assertEquals(string(R.string.cancel), b.startAll.text.toString())

        click(b.startAll)
        assertEquals(string(R.string.stop_all_dialog), alertText())
        // Answering yes resets the workout and starts the 1200 ms vibration; pausing the activity
        // stops it.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(1200L, vibrator.milliseconds)
        assertTrue(vibrator.isVibrating)
        controller.pause()
        assertFalse(vibrator.isVibrating)

        // The reset leaves the time text at the elapsed value rather than 00:00, while the set
        // time returns to 10:00.
        val stopped = b.time.text.toString()
        idle(2000)
        assertEquals(string(R.string.empezar), b.startAll.text.toString())
        assertEquals(stopped, b.time.text.toString())
        assertFalse(stopped == "00:00")
        assertEquals("10:00", b.timeRepeatsNumber.text.toString())
    }
}
