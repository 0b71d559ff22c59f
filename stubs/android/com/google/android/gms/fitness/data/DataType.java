// A stand-in for an unserved library (Google Fit, play-services-fitness), with only the data
// types the app names: each carries the OAuth scopes that read or write it.
package com.google.android.gms.fitness.data;

public final class DataType {
    private static final String ACTIVITY = "https://www.googleapis.com/auth/fitness.activity.";

    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType(ACTIVITY);
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = new DataType(ACTIVITY);

    public final String readScope;
    public final String writeScope;

    private DataType(String scopePrefix) {
        this.readScope = scopePrefix + "read";
        this.writeScope = scopePrefix + "write";
    }
}
