/*
 * No-argument callback for when camera movement has fully stopped.
 */
package com.rallavex.imap;

public interface IOnCameraIdleListener {

    void onCameraIdle();
}
