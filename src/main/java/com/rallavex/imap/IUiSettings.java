/*
 * Reads and toggles the map's rotate and tilt gesture switches.
 */
package com.rallavex.imap;

public interface IUiSettings {

    boolean isRotateGesturesEnabled();

    boolean isTiltGesturesEnabled();

    void setRotateGesturesEnabled(boolean rotateGesturesEnabled);

    void setTiltGesturesEnabled(boolean tiltGesturesEnabled);

}
