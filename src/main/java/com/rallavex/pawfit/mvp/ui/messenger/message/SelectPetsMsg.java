/*
 * Single-constant enum EventMsg, so every dispatch passes the same instance.
 */
package com.rallavex.pawfit.mvp.ui.messenger.message;

public enum SelectPetsMsg implements EventMsg {
    instance;

    private SelectPetsMsg() {
    }

}
