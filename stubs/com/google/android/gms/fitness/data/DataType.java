// Stand-in for Google Fit's data types: p and l are the two that the app asks access to.
package com.google.android.gms.fitness.data;

public final class DataType {
  public static final DataType p = new DataType();
  public static final DataType l = new DataType();

  private DataType() {}
}
