// Stand-in for a Google account signed in through the GoogleSignIn stand-in.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

public final class GoogleSignInAccount {
  private final String email;

  GoogleSignInAccount(String email) {
    this.email = email;
  }

  public String getEmail() {
    return email;
  }

  public Account getAccount() {
    return email == null ? null : new Account(email, "com.google");
  }

  @Override public String toString() {
    return "GoogleSignInAccount(" + email + ")";
  }
}
