package com.rallavex.pawfit.mvp.ui.messenger;

import com.rallavex.pawfit.mvp.ui.messenger.callback.BaseCallback;
import com.rallavex.pawfit.mvp.ui.messenger.message.EventMsg;

import java.util.HashSet;
import java.util.Set;

/**
 * 消息转发, 将消息分发给所有已注册的监听
 */

public abstract class BaseMessenger<T extends BaseCallback<K>, K extends EventMsg> {

    /**
     * HashSet gives no dispatch order, and registering an equal callback twice keeps only one.
     */
    private Set<T> callbacks = new HashSet<>();

    /**
     * 注册监听
     *
     * @param callback 监听实例
     */
    public void register(T callback) {
        callbacks.add(callback);
    }

    /**
     * 对订阅过的callback依次触发
     *
     * @param msg 当前正在分发的消息
     */
    public void dispatch(K msg) {
        // Each callback has its own try, so one that throws does not skip the callbacks after it.
        for (T callback : new HashSet<>(callbacks)) {
            try {
                callback.onMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 解除监听
     *
     * @param callback 监听实例
     */
    public void unregister(T callback) {
        callbacks.remove(callback);
    }
}
