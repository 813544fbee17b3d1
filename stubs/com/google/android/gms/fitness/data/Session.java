// Stand-in for a Google Fit session, as SessionsClient's store keeps it.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class Session {
  public final String name;
  public final String identifier;
  public final String activity;
  public final long startMillis;
  public final long endMillis;

  private Session(Builder b) {
    name = b.name;
    identifier = b.identifier;
    activity = b.activity;
    startMillis = b.startMillis;
    endMillis = b.endMillis;
  }

  public static final class Builder {
    private String name;
    private String identifier;
    private String activity;
    private long startMillis;
    private long endMillis;

    public Builder setName(String name) {
      this.name = name;
      return this;
    }

    public Builder setIdentifier(String identifier) {
      this.identifier = identifier;
      return this;
    }

    public Builder setActivity(String activity) {
      this.activity = activity;
      return this;
    }

    public Builder setStartTime(long time, TimeUnit unit) {
      startMillis = unit.toMillis(time);
      return this;
    }

    public Builder setEndTime(long time, TimeUnit unit) {
      endMillis = unit.toMillis(time);
      return this;
    }

    /**
     * build checks nothing in this stub; the real builder rejects a missing start time or an end
     * time that is not after the start.
     */
    public Session build() {
      return new Session(this);
    }
  }
}
