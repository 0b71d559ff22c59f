// A stand-in for an unserved library (Google Fit, play-services-fitness), with only the data
// types the app names: each carries the OAuth scope that reads it.
package com.google.android.gms.fitness.data;

public final class DataType {
    private static final String ACTIVITY_READ = "https://www.googleapis.com/auth/fitness.activity.read";

    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType(ACTIVITY_READ);
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = new DataType(ACTIVITY_READ);

    public final String readScope;

    private DataType(String readScope) {
        this.readScope = readScope;
    }
}
