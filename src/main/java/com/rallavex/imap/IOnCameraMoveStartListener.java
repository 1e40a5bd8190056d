/*
 * No-argument callback invoked when camera movement begins.
 */
package com.rallavex.imap;

public interface IOnCameraMoveStartListener {

    void onCameraMoveStarted();
}
