/*
 * A Room entity for table safezone that describes one zone: a circle or quad shape, a center and
 * radius or vertices, a name, an icon, a type and an enable flag. sid is the primary key. Fields
 * tagged @RemoteInfo carry the name used when zone changes are sent out. Equality and hashing use
 * sid alone, so two copies of the same zone are equal even after edits. Two parts are not stored
 * by Room: a Wi-Fi list guarded by synchronizing on that list, and a PropertyChangeSupport that
 * fires events only from setIcon and setName.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.rallavex.base.interfaces.Jsonable;
import com.rallavex.pawfit.mvp.model.jsonbean.Vertices;
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Entity(tableName = "safezone",
indices = {@Index(unique = true, value = {"sid", "uid"})})
public class SafeZoneRecord extends ISafeZoneRecord implements Jsonable {
    // The same constant is used in the @RemoteInfo annotation on enable, so code that looks for
    // this name matches the annotation.
    public static final String FIELD_ENABLE = "enable";
    // The field is final so the object that getWifis and setWifis lock on never changes. @Ignore
    // keeps it out of the table.
    @Ignore
    private final List<WifiInfo> wifis = new ArrayList<>();
    // These two constants are the values the code defines for shape.
    public static final int SHAPE_CIRCLE = 0;
    public static final int SHAPE_QUAD = 1;
    // Like projectId, sid, tenantId and uid, this field has no @RemoteInfo name.
    private double accuracyThreshold;
    @RemoteInfo(name = FIELD_ENABLE)
    private boolean enable;
    // The zone editor's changes (SafeZoneRequest.toChangeMap) go out under these names.
    @RemoteInfo(name = "icon")
    private int icon;
    @RemoteInfo(name = "latitude")
    private double latitude;
    @RemoteInfo(name = "longitude")
    private double longitude;
    @RemoteInfo(name = "name")
    private String name;
    private long projectId;
    @RemoteInfo(name = "radius")
    private double radius;
    @RemoteInfo(name = "shape")
    private int shape;
    @PrimaryKey
    private long sid;
    private long tenantId;
    @RemoteInfo(name = "type")
    private int type;
    private long uid;
    @RemoteInfo(name = "vertices")
    private Vertices vertices;
    // Listeners are held only by this instance. They are not stored and are not carried over when
    // a copy is made.
    @Ignore
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public SafeZoneRecord() {
    }

    // Listeners are notified only by setIcon and setName. Latitude, longitude, radius, shape,
    // type, enable, vertices and wifis change without any event.
    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SafeZoneRecord that = (SafeZoneRecord) o;
        // Only sid is compared, so for example two records with sid 5 and different names are
        // equal. This matches hashCode.
        return sid == that.sid;
    }

    @Override
    public double getAccuracyThreshold() {
        return accuracyThreshold;
    }

    @Override
    public int getIcon() {
        return icon;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public String getName() {
        return name;
    }

    public long getProjectId() {
        return projectId;
    }

    @Override
    public double getRadius() {
        return radius;
    }

    @Override
    public int getShape() {
        return shape;
    }

    @Override
    public long getSid() {
        return sid;
    }

    public long getTenantId() {
        return tenantId;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public long getUid() {
        return uid;
    }

    @Override
    public Vertices getVertices() {
        return vertices;
    }

    @Override
    public List<WifiInfo> getWifis() {
        // Returns the live list, not a copy, and the lock is released on return. A caller that
        // iterates while setWifis may run has to synchronize on the returned list itself.
        synchronized (wifis) {
            return wifis;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(sid);
    }

    @Override
    public boolean isEnable() {
        return enable;
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

    // Copies only location, locationLang and vertices from the other record and fires no change
    // events. A null argument does nothing. Every other field, including wifis, keeps its current
    // value.
    public void restore(SafeZoneRecord zoneRecord) {
        if (zoneRecord == null) {
            return;
        }
        location = zoneRecord.location;
        locationLang = zoneRecord.locationLang;
        vertices = zoneRecord.vertices;
    }

    @Override
    public void setAccuracyThreshold(double accuracyThreshold) {
        this.accuracyThreshold = accuracyThreshold;
    }

    @Override
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public void setIcon(int icon) {
        int old = this.icon;
        this.icon = icon;
        // The int values are boxed. When the old and new icon are equal, PropertyChangeSupport
        // fires nothing; for example, setIcon(3) while icon is already 3 sends no event.
        changeSupport.firePropertyChange("icon", old, icon);
    }

    @Override
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public void setName(String name) {
        String old = this.name;
        this.name = name;
        // No event fires when both names are non-null and equal. If either one is null, an event
        // fires, even for null to null.
        changeSupport.firePropertyChange("name", old, name);
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    @Override
    public void setRadius(double radius) {
        this.radius = radius;
    }

    @Override
    public void setShape(int shape) {
        this.shape = shape;
    }

    @Override
    public void setSid(long sid) {
        this.sid = sid;
    }

    public void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVertices(Vertices vertices) {
        this.vertices = vertices;
    }

    // Copies before clearing, so passing the list from `getWifis` keeps its entries. A null
    // argument throws before the list is touched.
    @Override
    public void setWifis(List<WifiInfo> wifis) {
        synchronized (this.wifis) {
            List<WifiInfo> copy = new ArrayList<>(wifis);
            this.wifis.clear();
            this.wifis.addAll(copy);
        }
    }
}
