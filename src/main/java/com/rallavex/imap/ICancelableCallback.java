/*
 * Notified when an operation finishes or is cancelled.
 */
package com.rallavex.imap;

public interface ICancelableCallback {

    void onFinish();

    void onCancel();

}
