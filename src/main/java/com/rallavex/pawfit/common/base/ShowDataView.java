/*
 * View contract that shows model data along with an optional id; DefaultImpls supplies the entry
 * point for calls that use default arguments.
 */
package com.rallavex.pawfit.common.base;

import org.jetbrains.annotations.Nullable;

/**
 * 结果展示View
 * 用于展示Model数据
 *
 * @param <T> 数据类型
 */
public interface ShowDataView<T> {

    @SuppressWarnings("DefaultAnnotationParam")
    void showData(@Nullable T data, @Nullable String id);

    final class DefaultImpls {
        /**
         * Bit 2 of defaultMark means the caller left out id, so it becomes null. A non-null o
         * throws UnsupportedOperationException before showData runs. For example, defaultMark 2
         * calls showData(data, null).
         */
        public static <T> void showData(ShowDataView<T> thiz,  T data, String id, int defaultMark, Object o) {
            if ((defaultMark&2)!=0){
                id = null;
            }
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showData");
            }
            thiz.showData(data,id);
        }
    }
}
