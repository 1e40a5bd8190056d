/*
 * Messenger that forwards SelectPetsMsg to SelectPetsUpdateCallback listeners through a shared
 * static INSTANCE.
 */
package com.rallavex.pawfit.mvp.ui.messenger;

import com.rallavex.pawfit.mvp.ui.messenger.callback.SelectPetsUpdateCallback;
import com.rallavex.pawfit.mvp.ui.messenger.message.SelectPetsMsg;

public class SelectPetsUpdateMessenger extends BaseMessenger<SelectPetsUpdateCallback, SelectPetsMsg>{
    public static SelectPetsUpdateMessenger INSTANCE = new SelectPetsUpdateMessenger();
}
