/*
 * Full map contract that combines drawing (IMapDrawer) with camera and state control (IMapAction).
 * It also defines three map type codes, 1 to 3, for normal, satellite and terrain.
 */
package com.rallavex.imap;

import org.jetbrains.annotations.NotNull;

public interface IMap extends IMapDrawer, IMapAction {

    /**
     * 投影类型
     *
     * @see com.google.android.gms.maps.GoogleMap#MAP_TYPE_NORMAL
     */
    int MAP_TYPE_NORMAL = 1;
    /**
     * 投影类型
     *
     * @see com.google.android.gms.maps.GoogleMap#MAP_TYPE_SATELLITE
     */
    int MAP_TYPE_SATELLITE = 2;
    /**
     * 投影类型
     *
     * @see com.google.android.gms.maps.GoogleMap#MAP_TYPE_TERRAIN
     */
    int MAP_TYPE_TERRAIN = 3;

    @NotNull
   Companion COMPANION = Companion.INSTANCE;

   /**
    * Mirrors the interface constants on a private-constructor singleton, so IMap.MAP_TYPE_NORMAL
    * and Companion.MAP_TYPE_NORMAL both give 1.
    */
   final class Companion {

       public static final int MAP_TYPE_NORMAL = IMap.MAP_TYPE_NORMAL;

       public static final int MAP_TYPE_SATELLITE = IMap.MAP_TYPE_SATELLITE;

       public static final int MAP_TYPE_TERRAIN = IMap.MAP_TYPE_TERRAIN;

       static final Companion INSTANCE = new Companion();

       private Companion() {
       }

   }

    final class DefaultImpls {
       /**
        * Forwards to IMapDrawer's setUp, whose body is empty, so the call has no effect.
        */
       public static void setUp(@NotNull IMap $this) {
           IMapDrawer.DefaultImpls.setUp($this);
       }
   }


}
