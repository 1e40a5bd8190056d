/*
 * Holds an account string; being a plain class, equality is by reference.
 */
package com.rallavex.pawfit.mvp.ui.messenger.message

class ResetPwdMsg(val account : String)
