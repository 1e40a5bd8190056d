/*
 * No-argument callback invoked while the camera is moving.
 */
package com.rallavex.imap;

public interface IOnCameraMoveListener {

    void onCameraMove();
}
