/*
 * Handle to a drawn line. Callers can read, append, set or replace its points, clear them, read or
 * change its colour, read its width and set a z-index.
 */
package com.rallavex.imap;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IPolyline extends ICover {

    @NotNull
    List<ILatLng> getPoints2();

    void addPoints(@NotNull ILatLng... latLngs);

    void setPoints(@NotNull List<ILatLng> latLngs);

    void replacePoints(@NotNull List<ILatLng> latLngs);

    void clear();

    int getColor();

    void setColor(int color);

    float getWidth();

    void setZIndex2(float z2);
}
