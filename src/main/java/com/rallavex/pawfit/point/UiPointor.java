/*
 * Single-method contract by which an implementing object reports its point name.
 */
package com.rallavex.pawfit.point;

/**
 * 数据统计接口
 */
public interface UiPointor {

    String getPointName();
}
