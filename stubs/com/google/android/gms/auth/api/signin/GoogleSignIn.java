// Stand-in for Google sign-in, a sign-in service that is not rebuilt here. No screen signs anyone
// in: the result data of the sign-in intent names the account by its EXTRA_EMAIL extra.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
  public static final String EXTRA_EMAIL = "email";
  /** The status code of a sign-in that named no account. */
  public static final int SIGN_IN_CANCELLED = 12501;

  /** The account of the last successful sign-in, in memory; null until then. */
  public static GoogleSignInAccount signedIn;

  private GoogleSignIn() {}

  public static GoogleSignInAccount getLastSignedInAccount(Context context) {
    return signedIn;
  }

  public static GoogleSignInAccount getAccountForExtension(
      Context context, GoogleSignInOptionsExtension extension) {
    return signedIn != null ? signedIn : new GoogleSignInAccount(null);
  }

  /**
   * Both arguments are ignored in this stub; the real getClient returns a client configured by the
   * given options for that activity.
   */
  public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
    return new GoogleSignInClient();
  }

  public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
    String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
    if (email == null) {
      return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
    }
    signedIn = new GoogleSignInAccount(email);
    return Tasks.forResult(signedIn);
  }

  public static void requestPermissions(Activity activity, int requestCode,
      GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
    activity.startActivityForResult(
        new Intent("com.google.android.gms.auth.REQUEST_PERMISSIONS"), requestCode);
  }
}
