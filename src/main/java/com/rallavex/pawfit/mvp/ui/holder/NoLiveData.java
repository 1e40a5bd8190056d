/*
 * Holds one value and pushes each new value straight to a single observer tied to a
 * LifecycleOwner. observe records both and registers with the owner's lifecycle so ON_DESTROY
 * reaches onDestroy, which drops the observer. Values set before observe are kept but never
 * replayed to it.
 */
package com.rallavex.pawfit.mvp.ui.holder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.rallavex.base.utils.AppLog;

/**
 * 一般为事件类用途
 * 没有监听 lifecycle 的变化以尝试执行 observer 的机制, 而是在 setValue 时手动判断是否需要执行.
 */
public class NoLiveData<T> implements LifecycleObserver {

    protected T value;
    private Observer<T> observer = null;
    private LifecycleOwner owner = null;

    public NoLiveData() {

    }

    public NoLiveData(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void observe(LifecycleOwner owner, Observer<T> observer) {
        this.owner = owner;
        this.observer = observer;
        owner.getLifecycle().addObserver(this);
    }

    public void setValue(T value) {
        this.value = value;
        if (null != observer) {
            // isAtLeast(INITIALIZED) fails only in DESTROYED, so delivery happens in every other
            // state, or when no owner is recorded.
            if (null == owner || owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
                AppLog.debug("NoLiveData isAtLeast created true");
                observer.onChanged(value);
            } else {
                AppLog.debugApp("NoLiveData " + owner + " currentStatus: " + owner.getLifecycle().getCurrentState());
                AppLog.debugApp("NoLiveData isAtLeast created false");
            }
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // After this, setValue only stores the value, and getValue still returns it.
        observer = null;
        if (null != owner) {
            owner.getLifecycle().removeObserver(this);
            AppLog.debug("NoLiveData clear");
        }
    }
}
