/*
 * Listener contract that receives one EventMsg subtype through onMessage.
 */
package com.rallavex.pawfit.mvp.ui.messenger.callback;

import com.rallavex.pawfit.mvp.ui.messenger.message.EventMsg;

public interface BaseCallback<T extends EventMsg> {

    void onMessage(T msg);

}
