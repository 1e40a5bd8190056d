/*
 * Empty marker interface implemented by parsed reply types such as AudioResponseValue.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

public interface BLEResponseValue {
}
