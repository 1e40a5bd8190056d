package com.rallavex.pawfit.common.base.fieldchange;

/**
 * 带新旧值的单个响应<br>
 */
public interface OnFireChangeWithValueListener extends OnFieldChangeListener{

    /**
     *
     * @param oldValue 变化前的值
     * @param newValue 变化后的值
     */
    void onValueChanged(Object oldValue, Object newValue);
}
