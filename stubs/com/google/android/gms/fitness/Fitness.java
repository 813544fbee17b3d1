// Stand-in for Google Fit, whose store is a server: see SessionsClient.
package com.google.android.gms.fitness;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Fitness {
  private Fitness() {}

  public static SessionsClient getSessionsClient(Activity activity, GoogleSignInAccount account) {
    return new SessionsClient(account);
  }
}
