/*
 * Contract for a crash and error reporter: start receives a context, an app name and an optional
 * extra, and then throwables, error logs with an optional source, and an app status label are
 * handed in. flush and isFrontEnd complete the surface. The two key strings appear both on the
 * interface and on a Companion singleton, with identical values.
 */
package com.rallavex.base.utils;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IBugReportTools {
    @SuppressWarnings("WeakerAccess")
    @NotNull
    String FRONT_END_KEY = "isFrontEnd";
    @SuppressWarnings("WeakerAccess")
    @NotNull
    String APP_STATUS_KEY = "AppStatus";

    @SuppressWarnings("WeakerAccess")
    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    void start(@NotNull Context context, @NotNull String appName, @Nullable String extra);

    /**
     * 扔一个可捕获的问题进去
     * @param t 问题
     */
    void reportThrowable(@NotNull Throwable t);

    /**
     * 汇报错误日志
     * @param t 错误
     * @param errorFrom 错误来源,可填null
     */
    void pushErr(@NotNull Throwable t, @Nullable String errorFrom);

    /**
     * 标注程序状态
     * @param appStatus 程序状态
     */
    void setAppStatus(@NotNull String appStatus);

    void flush();

    boolean isFrontEnd();

    /**
     * Holds copies of the two key strings. The private constructor leaves INSTANCE as the only
     * instance.
     */
    final class Companion {
        @NotNull
        public static final String FRONT_END_KEY = "isFrontEnd";
        @NotNull
        public static final String APP_STATUS_KEY = "AppStatus";

        static final Companion INSTANCE = new Companion();

        private Companion() {

        }
    }

    final class DefaultImpls {
        /**
         * Supplies the omitted errorFrom argument. When bit 2 of the mask i is set, errorFrom
         * becomes null before pushErr runs, so mask 2 sends (err, null) while mask 0 keeps the
         * caller's value. A non-null o marks a super call and is rejected with
         * UnsupportedOperationException.
         */
        public static void pushErrWithDefaults(IBugReportTools tools, @NotNull Throwable err, @Nullable String errorFrom, int i, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pushErr");
            }
            if ((i & 2) != 0) {
                errorFrom = null;
            }
            tools.pushErr(err, errorFrom);
        }
    }
}
