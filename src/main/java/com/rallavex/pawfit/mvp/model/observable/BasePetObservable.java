/*
 * Declares the read-only pet attributes that subclasses must supply: id, name, device id, image
 * URI, image sign key and color index.
 */
package com.rallavex.pawfit.mvp.model.observable;

public abstract class BasePetObservable {

    public abstract int getColorIndex();

    public abstract String getDeviceId();

    public abstract String getImageSignKey();

    public abstract String getImageUri();

    public abstract String getName();

    public abstract long getPid();

}
