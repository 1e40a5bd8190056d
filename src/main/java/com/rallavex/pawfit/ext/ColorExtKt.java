/*
 * Converts a packed color int to an opaque gray by weighting red, green and blue by 0.44, 0.45 and
 * 0.11. The gray value is copied into all three channels and alpha is forced to 0xFF.
 */
package com.rallavex.pawfit.ext;

/**
 * Kotlin 扩展。
 */
public final class ColorExtKt {
    public static final int toGrayscale(int value) {
        int red = (value & 16711680) >> 16;
        int green = (value & 65280) >> 8;
        int blue = value & 255;
        int gray = (int) ((((float) red) * 0.44) + (((float) green) * 0.45) + (((float) blue) * 0.11));
        return gray | -16777216 | (gray << 16) | (gray << 8);
    }
}
