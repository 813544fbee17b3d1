/*
 * Robolectric tests of MainActivity's sign-in offer and Google Fit recording, with GoogleSignIn
 * and SessionsClient keeping their state in static fields. They check that sign-in is offered
 * once, on a first launch, and is noted in the "asked" preference and the debug log. They check
 * that a result naming an account leads to the Fit permissions request, while one without an
 * account is logged with its status code. They also check that a stopped workout inserts a session
 * only while an account is signed in.
 */
package es.obbenex.fisiogym

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper.getMainLooper
import android.util.Log
import androidx.appcompat.app.AlertDialog
import app.timer.SignInPrefs
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.FitnessActivities
import com.google.android.gms.fitness.SessionsClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * GoogleSignIn.signedIn and SessionsClient.store are static and outlive a test, so each test
     * starts signed out with no sessions.
     */
    @Before
    fun signedOut() {
        GoogleSignIn.signedIn = null
        SessionsClient.store.clear()
    }

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun idle(millis: Long = 0) = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun logged(priority: Int, message: String) =
        ShadowLog.getLogs().any { it.type == priority && it.msg.startsWith(message) }

    /**
     * The launch offers sign-in. Its request is answered RESULT_OK with data, which GoogleSignIn
     * turns into an account only if the data carries EXTRA_EMAIL.
     */
    private fun signInResult(data: Intent?): Activity {
        val activity = launch()
        val signIn = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, data)
        idle()
        return activity
    }

    @Test
    fun signInIsOfferedOnlyOnTheFirstLaunch() {
        val first = shadowOf(launch()).nextStartedActivityForResult
        // Request code 1 is the sign-in request; 123 is the Fit permissions request checked below.
        assertEquals(1, first.requestCode)
        assertTrue(SignInPrefs.prefs.getBoolean("asked", false))
        assertTrue(logged(Log.DEBUG, "CUENTA DEL USU"))

        // The saved "asked" flag keeps a second launch from offering sign-in again.
        assertNull(shadowOf(launch()).nextStartedActivityForResult)
    }

    @Test
    fun successfulSignInAsksForFitPermissions() {
        val activity = signInResult(Intent().putExtra(GoogleSignIn.EXTRA_EMAIL, "ana@example.com"))
        assertEquals(123, shadowOf(activity).nextStartedActivityForResult.requestCode)
    }

    @Test
    fun cancelledSignInLogsItsStatusCode() {
        val activity = signInResult(null)
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        // With no data, GoogleSignIn fails with SIGN_IN_CANCELLED, and the warning must show that
        // code.
        assertTrue(logged(Log.WARN, "signInResult:failed code=" + GoogleSignIn.SIGN_IN_CANCELLED))
    }

    private fun workoutStoppedBy(activity: MainActivity) {
        activity.binding.startAll.performClick()
        idle(6000)
        activity.binding.startAll.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun resetWhileSignedInRecordsTheSession() {
        // Signs in through GoogleSignIn before launch, so the activity finds an account.
        GoogleSignIn.getSignedInAccountFromIntent(Intent().putExtra(GoogleSignIn.EXTRA_EMAIL, "ana@example.com"))
        val activity = launch()
        workoutStoppedBy(activity)
        // Takes exercise from 6 to 0 and relax from 3 to 0, which makes the second stopped workout
        // record as OTHER instead of WEIGHTLIFTING.
        repeat(6) { activity.binding.substractExercise.performClick() }
        repeat(3) { activity.binding.substractRelax.performClick() }
        workoutStoppedBy(activity)

        assertEquals(listOf(FitnessActivities.WEIGHTLIFTING, FitnessActivities.OTHER),
            SessionsClient.store.map { it.activity })
        val session = SessionsClient.store[0]
        assertTrue(session.endMillis - session.startMillis >= 2000)
        assertTrue(logged(Log.INFO, "Session insert was successful!"))
    }

    @Test
    fun resetSignedOutRecordsNothing() {
        workoutStoppedBy(launch())
        assertTrue(SessionsClient.store.isEmpty())
    }
}
