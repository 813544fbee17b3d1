// Stand-in for Google Fit's options: the data types, each with its access, that a sign-in asks for.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;

public final class FitnessOptions implements GoogleSignInOptionsExtension {
  public static final int ACCESS_READ = 0;
  public static final int ACCESS_WRITE = 1;

  /** Each entry is a data type's name, then ':' and its access. */
  public final List<String> access;

  private FitnessOptions(List<String> access) {
    this.access = access;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private final List<String> access = new ArrayList<>();

    public Builder addDataType(DataType dataType, int accessType) {
      access.add(dataType.name + ":" + accessType);
      return this;
    }

    public FitnessOptions build() {
      return new FitnessOptions(access);
    }
  }
}
