/*
 * Stores one safe zone shared with an invitee as a row of the invitee_safezone table, inheriting
 * its contract from ISafeZoneRecord. The zone's geometry is kept as a centre, radius and accuracy
 * threshold, plus vertices and a shape code. Its Wi-Fi list lives only in memory and is guarded by
 * a lock on the list itself. Two records are equal when sid, oid and uid match. restore carries
 * the inherited location and locationLang fields over from an earlier instance.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.rallavex.base.interfaces.Jsonable;
import com.rallavex.pawfit.mvp.model.jsonbean.Vertices;
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * sid is also the primary key, so each row is unique in sid alone. The composite index on sid and
 * oid can never be violated on its own, but it does index lookups by that pair.
 */
@Entity(indices = @Index(value = {"sid", "oid"}, unique = true), tableName = "invitee_safezone")
public class InviteeSafeZoneRecord extends ISafeZoneRecord implements Jsonable{

    @PrimaryKey
    private long sid;

    private long oid;

    private long uid;

    // region 地址字段
    /**
     * Safe zone’s name.
     */
    private String name;

    /**
     * Safe zone’s icon.
     */
    private int icon;

    /**
     * True：enable
     * False：disable
     */
    private boolean enable;

    private int type;

    private Vertices vertices;

    /**
     * Safe zone’s location latitude.
     */
    private double latitude;

    /**
     * Safe zone’s location longitude.
     */
    private double longitude;

    /**
     * Safe zone’s radius.
     */
    private double radius;

    /**
     * Safe zone’s location accuracy range.
     */
    private double accuracyThreshold;

    private int shape;

    // Because of @Ignore, Room neither saves nor loads this list, so a record read from the
    // database starts with an empty list. It is final because both accessors lock on this exact
    // object.
    @Ignore
    private final List<WifiInfo> wifis = new ArrayList<>();
    // endregion

    @Override
    public List<WifiInfo> getWifis() {
        // The lock covers only the read of the reference. The live list is returned, not a copy,
        // so a caller that iterates it while setWifis may run must lock on the returned list
        // itself.
        synchronized (wifis) {
            return wifis;
        }
    }

    @Override
    public void setWifis(List<WifiInfo> newWifis) {
        // The clear and the refill happen under one lock, so code locked on the list never sees it
        // half replaced. Passing this object's own list keeps its entries, as they are copied first.
        synchronized (wifis) {
            // A null argument makes this constructor throw before clear runs, so the current
            // entries stay as they were.
            List<WifiInfo> copy = new ArrayList<>(newWifis);
            wifis.clear();
            wifis.addAll(copy);
        }
    }

    @Override
    public long getUid() {
        return uid;
    }

    @Override
    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public long getSid() {
        return sid;
    }

    @Override
    public void setSid(long sid) {
        this.sid = sid;
    }

    public long getOid() {
        return oid;
    }

    public void setOid(long oid) {
        this.oid = oid;
    }

    @Override
    public boolean isEnable() {
        return enable;
    }

    @Override
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public int getIcon() {
        return icon;
    }

    @Override
    public void setIcon(int icon) {
        this.icon = icon;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public Vertices getVertices() {
        return vertices;
    }

    public void setVertices(Vertices vertices) {
        this.vertices = vertices;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public double getRadius() {
        return radius;
    }

    @Override
    public void setRadius(double radius) {
        this.radius = radius;
    }

    @Override
    public double getAccuracyThreshold() {
        return accuracyThreshold;
    }

    @Override
    public void setAccuracyThreshold(double accuracyThreshold) {
        this.accuracyThreshold = accuracyThreshold;
    }

    @Override
    public int getShape() {
        return shape;
    }

    @Override
    public void setShape(int shape) {
        this.shape = shape;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InviteeSafeZoneRecord that = (InviteeSafeZoneRecord) o;
        // Only the three IDs take part. Two records with the same sid, oid and uid are equal even
        // if their name, coordinates or Wi-Fi lists differ. The getClass check means a subclass
        // instance is never equal to this class.
        return sid == that.sid &&
                oid == that.oid &&
                uid == that.uid;
    }

    @Override
    public int hashCode() {
        // Hashes the same three IDs that equals compares, so equal records always share a hash
        // code.
        return Objects.hash(sid, oid, uid);
    }

    /**
     * 重构对象以后临时备份location相关数据
     * @param old 之前的对象
     */
    public void restore(@Nullable InviteeSafeZoneRecord old) {
        // With no earlier instance there is nothing to carry over, and the current location values
        // are kept.
        if (old == null) {
            return;
        }
        // The values are assigned by reference from the old object, not deep-copied.
        this.location = old.location;
        this.locationLang = old.locationLang;
    }
}
