// Stand-in for the options that another Google service adds to a sign-in, such as FitnessOptions.
package com.google.android.gms.auth.api.signin;

public interface GoogleSignInOptionsExtension {}
