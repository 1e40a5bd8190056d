package com.rallavex.pawfit.common.base.fieldchange;

/**
 * 字段变化时自动通知的监听器的标识接口
 */
public interface OnFieldChangeListener {
}
