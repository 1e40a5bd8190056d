/*
 * Listener type that fixes BaseCallback's message type to RefreshPetMsg.
 */
package com.rallavex.pawfit.mvp.ui.messenger.callback;

import com.rallavex.pawfit.mvp.ui.messenger.message.RefreshPetMsg;

public interface RefreshPetCallback extends BaseCallback<RefreshPetMsg> {
}
