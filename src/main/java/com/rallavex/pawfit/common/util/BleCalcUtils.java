/*
 * Converts Bluetooth RSSI in dBm into a 0–100 score on a square-root curve, a 0–100 score on a log
 * curve, or an estimated distance from a path-loss model. The methods keep no state and are
 * reached through the single INSTANCE built in the static block.
 */
package com.rallavex.pawfit.common.util;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class BleCalcUtils {

    public static final int STABILITY_PARAMETERS = 0;

    @NotNull
    public static final BleCalcUtils INSTANCE;

    // txPower 默认 -59，pathLoss 默认 2.0
    public static double calcDistance$default(BleCalcUtils utils, int rssi, int txPower, double pathLoss, int mask, Object marker) {
        // Bit 2 of mask swaps in txPower -59 and bit 4 swaps in pathLoss 2.0; other bits are
        // ignored, and rssi is always passed through.
        return utils.calcDistance(rssi, (mask & 2) != 0 ? -59 : txPower, (mask & 4) != 0 ? 2.0 : pathLoss);
    }

    public final int rssiToQuality(int rssi) {

        if (rssi >= -30) {// ≥ -30 dBm → (100%~)

            return 100;

        } else if (rssi <= -100) {// ≤ -100 dBm → 0%

            return 0;

        } else {
            // -100 dBm ≤ RSSI < -30 dBm → 0%~99% (使用根号转换)
            double normalized = (double) (rssi - (-100)) / ((-30) - (-100));

            double rootValue = Math.sqrt(normalized);

            int percentage = (int) (rootValue * 100);

            return RangesKt.coerceIn(percentage, 0, 100);
        }
    }

    public final double calcDistance(int rssi, int txPower, double pathLoss) {

        // An rssi of exactly 0 is reported as -1.0 instead of a distance.
        if (rssi == 0) return -1.0;

        double divisor = pathLoss * 10;

        // Distance = 10^((txPower - rssi)/(10*pathLoss)), rounded to two decimals; e.g. rssi -79,
        // txPower -59, pathLoss 2.0 gives 10^(20/20) = 10.0.
        double exponent = (double) (txPower - rssi) / divisor;

        double base = (double)10.0f;

        long rounded = Math.round(Math.pow(base, exponent) * (double) 100.0f);

        return (double) rounded / (double) 100.0f;
    }

    public final int rssiToLogPercent(int rssi) {

        if (rssi >= -30) {

            return 100;

        } else if (rssi <= -100) {

            return 0;

        } else {

            double normalized = (double) (rssi - (-100)) / ((-30) - (-100));

            // Maps 0..1 onto 1..10 so log10 spans 0..1; e.g. -65 dBm gives 1+4.5 = 5.5, log10
            // 0.740, so 74. Dividing by log10(10), which is 1, leaves the value unchanged.
            double scaled = normalized * (double) 9.0f;

            double shifted = (double)1 + scaled;

            // 常用对数函数,log10(b)
            double log = Math.log10(shifted);
            //对数的换底公式
            double logBase = Math.log10((double)10.0f);
            double percent = log / logBase * (double) 100.0f;

            int result = (int) percent;

            return RangesKt.coerceIn(result, 0, 100);
        }
    }

    private BleCalcUtils() {
    }

    static {

        BleCalcUtils instance = new BleCalcUtils();

        INSTANCE = instance;
    }
}
