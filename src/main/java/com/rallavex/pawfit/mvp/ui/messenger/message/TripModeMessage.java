/*
 * Empty message type carrying no data beyond its class.
 */
package com.rallavex.pawfit.mvp.ui.messenger.message;

public class TripModeMessage {
}
