/*
 * Empty message type carrying no data; only its class identifies it.
 */
package com.rallavex.pawfit.mvp.ui.messenger;

public class HintRedPointMessage {
}
