// Stand-in for Google Fit's activity names.
package com.google.android.gms.fitness;

public final class FitnessActivities {
  public static final String WEIGHTLIFTING = "weightlifting";
  public static final String OTHER = "other";

  private FitnessActivities() {}
}
