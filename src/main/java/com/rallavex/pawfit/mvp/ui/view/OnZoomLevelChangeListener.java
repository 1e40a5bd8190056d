/*
 * Camera-move listener that calls onZoomLevelChanged when the zoom differs exactly from the last
 * value seen, which is seeded at construction. It then calls the onCameraMoved hook.
 */
package com.rallavex.pawfit.mvp.ui.view;

import com.rallavex.imap.IMap;
import com.rallavex.imap.IOnCameraMoveListener;

public abstract class OnZoomLevelChangeListener implements IOnCameraMoveListener {
    private final IMap map;
    private float lastZoomLevel;


    public OnZoomLevelChangeListener(IMap map) {
        this.map = map;
        lastZoomLevel = this.map.getCameraPosition().getZoom();
    }

    /**
     * Empty by default; it runs on every camera move, after any zoom callback.
     */
    public void onCameraMoved() {

    }

    @Override
    public void onCameraMove() {
        float zoom = map.getCameraPosition().getZoom();
        if (zoom != lastZoomLevel) {
            lastZoomLevel = zoom;
            onZoomLevelChanged(lastZoomLevel);
        }

        onCameraMoved();
    }

    public abstract void onZoomLevelChanged(float zoomLevel);
}
