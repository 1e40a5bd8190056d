/*
 * Listener type that fixes BaseCallback's message type to SelectPetsMsg.
 */
package com.rallavex.pawfit.mvp.ui.messenger.callback;

import com.rallavex.pawfit.mvp.ui.messenger.message.SelectPetsMsg;

public interface SelectPetsUpdateCallback extends BaseCallback<SelectPetsMsg>{
}
