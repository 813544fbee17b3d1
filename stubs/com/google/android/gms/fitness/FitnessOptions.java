// Stand-in for Google Fit's options: the data types that a sign-in asks access to. The
// GoogleSignIn stand-in grants every request, so they are not kept.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.fitness.data.DataType;

public final class FitnessOptions implements GoogleSignInOptionsExtension {
  public static final int ACCESS_READ = 0;
  public static final int ACCESS_WRITE = 1;

  private FitnessOptions() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public Builder addDataType(DataType dataType, int accessType) {
      return this;
    }

    public FitnessOptions build() {
      return new FitnessOptions();
    }
  }
}
