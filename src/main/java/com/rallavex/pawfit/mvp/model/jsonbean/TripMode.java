/*
 * Holds only three static int constants, with values 0, 1 and 2.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

/**
 * 轨迹模式的取值
 */
public class TripMode {

    public static final int MODE_0 = 0;

    public static final int MODE_1 = 1;

    public static final int MODE_2 = 2;
}
