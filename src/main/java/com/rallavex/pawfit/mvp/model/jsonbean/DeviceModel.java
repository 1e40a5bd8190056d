/*
 * Sorts device model strings into families by trimmed, case-sensitive text. The TR1 series is
 * recognised by exact names, and the others by the prefixes TR3, TR4 and TR5. The class is shaped
 * like a Kotlin object, with a private constructor, a shared INSTANCE and @JvmStatic static
 * methods. Java code calls the static methods directly. Every check accepts null: isTr1Series
 * treats null or blank as a TR1 series model, while the prefix checks return false for it.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.JvmStatic;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

//设备model类
@StabilityInferred(parameters = 1)
public final class DeviceModel {
    public static final int STABILITY_FLAG = 0;
    @NotNull
    public static final DeviceModel INSTANCE = new DeviceModel();


    private DeviceModel() {
    }

    /**
     * isNotTr5, isNotTr5Check, isNotTr5Value and isNotTr5Model all return the negation of isTr5,
     * so null or blank input counts as not TR5.
     */
    @JvmStatic
    public static final boolean isNotTr5(@Nullable String model) {
        return !DeviceModel.isTr5(model);
    }

    @JvmStatic
    public static final boolean isNotTr5Check(@Nullable String model) {
        return !DeviceModel.isTr5(model);
    }

    @JvmStatic
    public static final boolean isNotTr5Value(@Nullable String model) {
        return !DeviceModel.isTr5(model);
    }
    @JvmStatic
    public static final boolean isKnownModel(@Nullable String model) {
        // Because isTr1Series returns true for null or blank input, a missing model also counts as
        // known. isTr345 already covers TR5 prefixes.
        return isTr1Series(model)||isTr345(model)|| isTr5(model);
    }


    // 空白或缺失的型号也按TR1系列处理
    @JvmStatic
    public static final boolean isTr1Series(@Nullable String model) {
        if (model==null || StringsKt.isBlank(model)){
            return true;
        }else {
            // Kotlin's trim removes surrounding whitespace, so " TR2A " matches. The switch itself
            // is exact and case-sensitive, so "tr1" and "TR1C" return false.
            String s = StringsKt.trim(model).toString();
            switch (s){
                case "TR1":
                case "TR2":
                case "TR1A":
                case "TR1B":
                case "TR2A":
                case "TR2B":
                    return true;
                default:
                    return false;
            }
        }
    }
    @JvmStatic
    public static final boolean isTr345(@Nullable String model) {
        // A TR5 model satisfies both this check and isTr5.
        return isTr3(model) || isTr4(model) || isTr5(model);
    }
    @JvmStatic
    public static final boolean isTr3(@Nullable String model) {
        // startsWith runs with ignoreCase false. " TR3-X" trims to "TR3-X" and matches, while
        // "tr3" does not. Null short-circuits to false before any trimming.
        return model != null && StringsKt.startsWith(StringsKt.trim(model).toString(),"TR3",false);
    }
    @JvmStatic
    public static final boolean isTr4(@Nullable String model) {
        return (model != null) && StringsKt.startsWith(StringsKt.trim(model).toString(),"TR4",false);
    }

    @JvmStatic
    public static final boolean isTr5(@Nullable String model) {
        return model != null && StringsKt.startsWith(StringsKt.trim(model).toString(),"TR5",false);
    }

    /**
     * Instance form of the static isNotTr5 checks, reached through INSTANCE.
     */
    public final boolean isNotTr5Model(@Nullable String model) {
        return !DeviceModel.isTr5(model);
    }
}
