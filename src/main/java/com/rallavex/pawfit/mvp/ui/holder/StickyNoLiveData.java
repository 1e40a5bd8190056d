/*
 * Adds a pending flag so a value that was set but not yet delivered reaches the next observer as
 * soon as observe is called. setValue marks the value pending before delivering it, and the
 * wrapping observer clears the flag on every delivery.
 */
package com.rallavex.pawfit.mvp.ui.holder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.Objects;

/**
 * 粘性版本: observe 时若存在尚未分发的非空值, 立即分发一次
 */
public class StickyNoLiveData<T> extends NoLiveData<T> {
    private boolean pending;

    public StickyNoLiveData() {
    }

    public StickyNoLiveData(T value) {
        super(value);
        pending = true;
    }

    @Override
    public void observe(LifecycleOwner owner, final Observer<T> observer) {
        // 分发后清除待分发标记
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                pending = false;
                observer.onChanged(t);
            }
        });
        // Replay needs a non-null value and an owner that is not DESTROYED; for example,
        // setValue(x) with no observer leaves pending true, so observe delivers x here once.
        if (pending && null != value && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
            Objects.toString(value);
            observer.onChanged(value);
            pending = false;
        }
    }

    @Override
    public void setValue(T value) {
        pending = true;
        super.setValue(value);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        super.onDestroy();
    }
}
