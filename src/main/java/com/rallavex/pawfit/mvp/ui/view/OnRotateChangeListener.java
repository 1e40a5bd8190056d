/*
 * Camera-move listener that calls onRotateChanged only when the map bearing differs from the last
 * value seen.
 */
package com.rallavex.pawfit.mvp.ui.view;

import com.rallavex.imap.IMap;
import com.rallavex.imap.IOnCameraMoveListener;

public abstract class OnRotateChangeListener implements IOnCameraMoveListener {
    private final IMap map;
    private float lastRotation;


    public OnRotateChangeListener(IMap map) {
        this.map = map;
        // Seeding from the current bearing keeps the first pan or zoom without rotation from
        // firing. The comparison is exact, so any float change counts.
        lastRotation = this.map.getCameraPosition().getBearing();
    }


    @Override
    public void onCameraMove() {
        float rotate = map.getCameraPosition().getBearing();
        if (rotate != lastRotation) {
            lastRotation = rotate;
            onRotateChanged(lastRotation);
        }
    }

    public abstract void onRotateChanged(float rotation);
}
