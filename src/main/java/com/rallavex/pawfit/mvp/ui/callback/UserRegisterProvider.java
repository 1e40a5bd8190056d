/*
 * Contract for supplying a non-null UserRegister object on request through one getter.
 */
package com.rallavex.pawfit.mvp.ui.callback;

import com.rallavex.pawfit.mvp.model.jsonbean.UserRegister;

import org.jetbrains.annotations.NotNull;

public interface UserRegisterProvider {
    @NotNull
    UserRegister getUserRegister();
}
