/*
 * Damped-sine easing that rises from 0, overshoots past 1 and settles near 1; period sets the
 * oscillation speed.
 */
package com.rallavex.pawfit.mvp.ui.view;

import android.view.animation.LinearInterpolator;

import com.rallavex.base.utils.AppLog;

public class MyScaleInterpolator extends LinearInterpolator {
    private float period;

    public MyScaleInterpolator(float factor) {
        this.period = factor;
    }

    @Override
    public float getInterpolation(float timeProgress) {
        AppLog.debug("MyScaleInterpolator "+timeProgress);
        // At t = 0 the sine is sin(-pi/2) = -1, giving 0. At t = 1 the 2^-10 factor keeps the
        // result within about 0.001 of 1. Period must be nonzero.
        return (float)(Math.pow(2,-10 * timeProgress) * Math.sin((timeProgress - period / 4) * (2 * Math.PI) / period) + 1);
    }
}
