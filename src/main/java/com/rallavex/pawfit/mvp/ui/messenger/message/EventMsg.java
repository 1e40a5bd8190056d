/*
 * Marker interface that bounds the message types messengers and callbacks accept.
 */
package com.rallavex.pawfit.mvp.ui.messenger.message;

public interface EventMsg {
}
