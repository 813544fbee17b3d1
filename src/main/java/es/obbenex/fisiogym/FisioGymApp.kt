/*
 * Application start-up, which runs before any activity: assigns the private "sign_in" preferences
 * to SignInPrefs.prefs and makes a single LogTree the logging tree.
 */
package es.obbenex.fisiogym

import android.app.Application
import app.logging.Timber
import app.timer.SignInPrefs

/**
 * Sets the sign-in preferences and installs the log tree before any screen starts.
 */
class FisioGymApp : Application() {
    override fun onCreate() {
        super.onCreate()
        SignInPrefs.prefs = getSharedPreferences("sign_in", MODE_PRIVATE)
        Timber.treeArray = arrayOf(LogTree())
    }
}
