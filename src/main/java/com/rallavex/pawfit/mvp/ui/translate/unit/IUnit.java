package com.rallavex.pawfit.mvp.ui.translate.unit;

import com.rallavex.pawfit.mvp.ui.translate.unit.length.Length;
import com.rallavex.pawfit.mvp.ui.translate.unit.length.LengthUnit;
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.Weight;
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.WeightUnit;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IUnit {

    @NotNull String getName();

    @NotNull UnitType getUnitType();

    @NotNull String formatValue(double value, boolean unit);

    @NotNull String formatSpeed(@NotNull Length length, long duration, boolean unit, int precision);

    @NotNull LengthUnit getLengthUnit();

    @NotNull Pair<String, LengthUnit> formatLengthWithoutUnit(@NotNull Length length, int precision, boolean optimum);

    @NotNull String formatLength(@NotNull Length length, int precision, boolean optimum);

    @NotNull WeightUnit getWeightUnit();

    @NotNull LengthUnit getDefaultLengthUnit();

    @Nullable String getWeightLabel(@NotNull Weight weight);

    @NotNull Weight convertWeight(@NotNull Weight weight);

    @Nullable Pair<Double, Double> convertWeightRange(@NotNull Weight weight);

    @NotNull String formatDistance(@NotNull Length length);

    @NotNull String getUnitLabel();

    public static final class DefaultImpls {
        // A set bit in defaultMask means the matching argument was omitted and takes its default.
        public static String formatLength$default(IUnit target, Length length, int precision, boolean optimum, int defaultMask, Object marker) {
            // A non-null marker is rejected, so these helpers only handle ordinary calls with
            // defaults.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: formatLength");
            } else {
                // Bit 4 marks the third argument, optimum, as omitted; it then defaults to false.
                if ((defaultMask & 4) != 0) {
                    optimum = false;
                }

                return target.formatLength(length, precision, optimum);
            }
        }

        public static Pair formatLengthWithoutUnit$default(IUnit target, Length length, int precision, boolean optimum, int defaultMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: formatLengthWithoutUnit");
            } else {
                if ((defaultMask & 4) != 0) {
                    optimum = false;
                }

                return target.formatLengthWithoutUnit(length, precision, optimum);
            }
        }

        /**
         * Only precision has a default here; length, duration and unit are always taken as given.
         */
        public static String formatSpeed$default(IUnit target, Length length, long duration, boolean unit, int precision, int defaultMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: formatSpeed");
            } else {
                // Bit 8 marks the fourth argument, precision, as omitted; it then defaults to 2.
                if ((defaultMask & 8) != 0) {
                    precision = 2;
                }

                return target.formatSpeed(length, duration, unit, precision);
            }
        }
    }
}
