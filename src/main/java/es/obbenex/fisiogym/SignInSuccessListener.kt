/*
 * Passes the signed-in account's account field to Timber.d when the sign-in task succeeds; no
 * other state changes.
 */
package es.obbenex.fisiogym

import app.logging.Timber
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.OnSuccessListener

object SignInSuccessListener : OnSuccessListener<GoogleSignInAccount> {
    override fun onSuccess(cuenta: GoogleSignInAccount) {
        Timber.d("SUCCESS WAPENS ;DDD" + cuenta.account)
    }
}
