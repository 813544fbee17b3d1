// Stand-in for Google sign-in's options: the scopes that a sign-in asks for. The GoogleSignIn
// stand-in grants every request, so they are not kept.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

public final class GoogleSignInOptions {
  /** The default options. */
  public static final GoogleSignInOptions v = new GoogleSignInOptions();
  /** The email scope. */
  public static final Scope r = new Scope("email");

  private GoogleSignInOptions() {}

  public static final class Builder {
    public Builder(GoogleSignInOptions options) {}

    public Builder requestScopes(Scope... scopes) {
      return this;
    }

    public GoogleSignInOptions build() {
      return new GoogleSignInOptions();
    }
  }
}
