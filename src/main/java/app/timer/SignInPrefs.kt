/*
 * One process-wide slot for the sign-in SharedPreferences, which FisioGymApp.onCreate assigns;
 * reading it before then throws, as with any unset lateinit property.
 */
package app.timer

import android.content.SharedPreferences

/**
 * Holds the preferences with the "asked" flag of the sign-in offer; the Application sets them.
 */
object SignInPrefs {
    lateinit var prefs: SharedPreferences
}
