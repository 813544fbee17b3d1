// Stand-in for Google sign-in's options: the scopes that a sign-in asks for.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class GoogleSignInOptions {
  /** The default options, with no scope. */
  public static final GoogleSignInOptions v = new GoogleSignInOptions(new ArrayList<>());
  /** The email scope. */
  public static final Scope r = new Scope("email");

  public final List<Scope> scopes;

  private GoogleSignInOptions(List<Scope> scopes) {
    this.scopes = scopes;
  }

  public static final class Builder {
    private final List<Scope> scopes;

    public Builder(GoogleSignInOptions options) {
      scopes = new ArrayList<>(options.scopes);
    }

    public Builder requestScopes(Scope... more) {
      scopes.addAll(Arrays.asList(more));
      return this;
    }

    public GoogleSignInOptions build() {
      return new GoogleSignInOptions(scopes);
    }
  }
}
