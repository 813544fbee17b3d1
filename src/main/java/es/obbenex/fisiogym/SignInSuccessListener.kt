package es.obbenex.fisiogym

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Logs the account only. handleSignInResult does the follow-up work.
 */
object SignInSuccessListener : OnSuccessListener<GoogleSignInAccount> {
    override fun onSuccess(cuenta: GoogleSignInAccount) {
        n.a.a.a("SUCCESS WAPENS ;DDD" + cuenta.account)
    }
}
