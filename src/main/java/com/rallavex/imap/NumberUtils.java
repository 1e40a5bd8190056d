/*
 * Singleton helpers comparing numbers against fixed absolute tolerances: 1e-8 for doubles, 1e-6
 * for floats.
 */
package com.rallavex.imap;

import org.jetbrains.annotations.NotNull;

public final class NumberUtils {

    private static final double FLOAT_TOLERANCE = 1e-6;
    private static final double DOUBLE_TOLERANCE = 1e-8;

    @NotNull
    public static final NumberUtils INSTANCE = new NumberUtils();

    private NumberUtils() {}

    public boolean isDoubleClose(double a, double b){
        return Math.abs(a-b)<DOUBLE_TOLERANCE;
    }

    public boolean isFloatClose(float a, float b){
        // The difference is computed in float precision before being widened for the comparison.
        return Math.abs(a-b)<FLOAT_TOLERANCE;
    }
}
