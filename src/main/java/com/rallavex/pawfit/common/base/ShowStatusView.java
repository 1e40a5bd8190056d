package com.rallavex.pawfit.common.base;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 状态展示View<br>
 * 用于展示接口返回成功或者失败状态
 */
public interface ShowStatusView {

    void showSuccess(@NotNull String id, @Nullable String tip);

    void showFail(@NotNull String id, @Nullable String tip);

    /**
     * Helpers for callers that omit tip. When bit 2 of defaultMark is set, tip becomes null, and a
     * non-null o always throws.
     */
    final class DefaultImpls {
        public static void showFail(ShowStatusView thiz,String id,String tip, int defaultMark, Object o) {
            if ((defaultMark&2)!=0){
                tip = null;
            }
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showFail");
            }
            thiz.showFail(id,tip);
        }

        public static void showSuccess(ShowStatusView thiz, String id, String tip, int defaultMark, Object o) {
            if ((defaultMark&2)!=0){
                tip = null;
            }
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showSuccess");
            }
            thiz.showSuccess(id,tip);
        }
    }
}
