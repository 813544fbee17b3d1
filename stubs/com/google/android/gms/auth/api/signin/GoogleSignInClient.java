// Stand-in for Google sign-in's client: its intent is answered with the EXTRA_EMAIL of GoogleSignIn.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public final class GoogleSignInClient {
  public Intent getSignInIntent() {
    return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
  }
}
