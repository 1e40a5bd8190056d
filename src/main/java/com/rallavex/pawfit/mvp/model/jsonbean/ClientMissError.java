/*
 * Checked exception carrying only the message passed to its constructor.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

public class ClientMissError extends Exception {

    public ClientMissError(String msg) {
        super(msg);
    }
}
