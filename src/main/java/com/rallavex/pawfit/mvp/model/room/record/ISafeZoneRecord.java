/*
 * An abstract safe-zone record whose subclasses supply the storage for geometry (position, radius,
 * shape, vertices), the Wi-Fi list, the identifiers and the enable flag. The base class itself
 * holds only a location text and its language. getCenter combines the abstract latitude and
 * longitude getters into a map point, so it reflects whatever a subclass returns.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import com.rallavex.base.interfaces.Jsonable;
import com.rallavex.imap.ILatLng;
import com.rallavex.pawfit.mvp.model.jsonbean.Vertices;
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo;

import java.util.List;

public abstract class ISafeZoneRecord implements Jsonable {

    public abstract double getAccuracyThreshold();

    public abstract int getIcon();

    public abstract double getLatitude();

    public abstract double getLongitude();

    public abstract String getName();

    public abstract double getRadius();

    public abstract int getShape();

    public abstract long getSid();

    public abstract int getType();

    public abstract long getUid();

    public abstract Vertices getVertices();

    public abstract List<WifiInfo> getWifis();

    public abstract boolean isEnable();

    public abstract void setAccuracyThreshold(double accuracyThreshold);

    public abstract void setEnable(boolean enable);

    public abstract void setIcon(int icon);

    public abstract void setLatitude(double latitude);

    public abstract void setLongitude(double longitude);

    public abstract void setName(String name);

    public abstract void setRadius(double radius);

    public abstract void setShape(int shape);

    public abstract void setSid(long sid);

    public abstract void setType(int type);

    public abstract void setUid(long uid);

    public abstract void setWifis(List<WifiInfo> wifis);

    /**
     * Kept in the base class rather than left abstract, so every subclass shares these plain
     * fields, and the setters store values without any checks.
     */
    protected String location;

    protected String locationLang;

    /**
     * Builds a new ILatLng on every call from the current latitude and longitude. A point obtained
     * earlier does not follow later setLatitude or setLongitude calls.
     */
    public ILatLng getCenter() {
        return new ILatLng(getLatitude(),getLongitude());
    }

    public String getLocation() {
        return location;
    }

    public String getLocationLang() {
        return locationLang;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocationLang(String locationLang) {
        this.locationLang = locationLang;
    }
}
