/*
 * Visible area given as bounds, with a point containment test.
 */
package com.rallavex.imap;

import org.jetbrains.annotations.NotNull;

public interface IVisibleRegion {

    @NotNull BaseLatLngBounds getLatLngBounds();

    boolean contains(@NotNull ILatLng latLng);

}
