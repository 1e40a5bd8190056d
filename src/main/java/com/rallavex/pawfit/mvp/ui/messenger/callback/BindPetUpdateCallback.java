/*
 * Listener type that fixes BaseCallback's message type to BindPetMsg.
 */
package com.rallavex.pawfit.mvp.ui.messenger.callback;

import com.rallavex.pawfit.mvp.ui.messenger.message.BindPetMsg;

public interface BindPetUpdateCallback extends BaseCallback<BindPetMsg> {
}
