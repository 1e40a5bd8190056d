/*
 * Pairs a java.beans PropertyChangeEvent, which may be null, with the isInit flag, so a receiver
 * can treat a first-time value differently from a later change.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.annotation.Nullable;

import java.beans.PropertyChangeEvent;

public class PropertyChangeEventWrapper {

    public PropertyChangeEventWrapper(boolean isInit) {
        // Builds a wrapper that carries only the flag and no event.
        this(null,isInit);
    }

    public PropertyChangeEventWrapper(@Nullable PropertyChangeEvent event, boolean isInit) {
        this.event = event;
        this.isInit = isInit;
    }

    public PropertyChangeEvent getEvent() {
        return event;
    }

    public boolean isInit() {
        return isInit;
    }

    /**
     * This constructor leaves isInit at its default, false.
     */
    public PropertyChangeEventWrapper(PropertyChangeEvent event) {
        this.event = event;
    }

    public void setEvent(PropertyChangeEvent event) {
        this.event = event;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    // 属性变化事件
    @Nullable
    private PropertyChangeEvent event;

    /**
     * true 为首次赋值
     * false 为非首次赋值
     */
    private boolean isInit = false;
}
