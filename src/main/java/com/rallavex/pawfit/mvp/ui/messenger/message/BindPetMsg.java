/*
 * Single-constant enum, so every BindPetMsg that is dispatched is the same instance.
 */
package com.rallavex.pawfit.mvp.ui.messenger.message;

public enum BindPetMsg implements EventMsg {
    instance;

    private BindPetMsg() {
    }
}
