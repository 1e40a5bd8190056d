/*
 * Single-method contract that supplies an integer map type id.
 */
package com.rallavex.gmap;

public interface GMapTypeProvider {

    int getMapTypeId();

}
