/*
 * Holds the editable fields of a safe zone and turns them into request maps for the server. toMap
 * gives the full set of fields and chooses the geometry fields by shape. toChangeMap compares
 * against the stored SafeZoneRecord and keeps only the fields that differ. type starts at 1 unless
 * it is set.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.rallavex.base.ext.DoubleExtKt;
import com.rallavex.pawfit.mvp.model.exceptions.NotImplements;
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord;

import java.util.HashMap;

public class SafeZoneRequest {


    @SerializedName("name")
    private String name;
    @SerializedName("latitude")

    private double latitude;


    @SerializedName("longitude")
    private double longitude;

    @SerializedName("radius")
    private double radius;

    /**
     * 形状 0 圆形, 1 多边形
     */
    @SerializedName("shape")
    private int shape;

    @SerializedName("icon")
    private int icon;


    @SerializedName("enable")
    private boolean enable;

    @SerializedName("vertices")
    private String vertices;

    @SerializedName("type")
    private int type = 1;

    public int getIcon() {
        return icon;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public double getRadius() {
        return radius;
    }

    public int getShape() {
        return shape;
    }

    public int getType() {
        return type;
    }

    public String getVertices() {
        return vertices;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVertices(String vertices) {
        this.vertices = vertices;
    }

    /**
     * 计算提交给后台的数据
     */
    public HashMap<String, Object> toMap() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // These common fields go in for every shape, and the switch then adds the geometry.
        hashMap.put("name", name);
        hashMap.put("type", type);
        hashMap.put("icon", icon);
        hashMap.put("shape", shape);
        hashMap.put("enable", enable);
        switch (shape) {
            // Shape 0 sends the center and radius only, with no vertices key.
            case 0:
                hashMap.put("longitude", longitude);
                hashMap.put("latitude", latitude);
                hashMap.put("radius", radius);

                break;
            case 1:
                // Shape 1 sends the vertex string together with the center and radius.
                hashMap.put("vertices",vertices);
                hashMap.put("longitude", longitude);
                hashMap.put("latitude", latitude);
                hashMap.put("radius", radius);
                break;
            default:
                // Any other shape code aborts with the exception from NotImplements.create instead
                // of returning a partial map.
                throw NotImplements.create();
        }
        return hashMap;
    }

    /**
     * Returns only the changed fields, so an empty map means nothing differs. name must be
     * non-null, because it is compared with name.equals.
     */
    public HashMap<String, Object> toChangeMap(@NonNull SafeZoneRecord raw) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // Coordinates are compared exactly, so even a tiny floating-point difference counts as a
        // change. Radius is compared with DoubleExtKt.approximatelyEqual instead.
        if (longitude != raw.getLongitude()) {
            hashMap.put("longitude", longitude);
        }
        if (latitude != raw.getLatitude()) {
            hashMap.put("latitude", latitude);
        }
        if (!DoubleExtKt.approximatelyEqual(radius, raw.getRadius())) {
            hashMap.put("radius", radius);
        }
        if (!name.equals(raw.getName())) {
            hashMap.put("name", name);
        }
        if (type != raw.getType()) {
            hashMap.put("type", type);
        }
        if (icon != raw.getIcon()) {
            hashMap.put("icon", icon);
        }
        if (shape != raw.getShape()) {
            hashMap.put("shape", shape);
        }
        // For a polygon, the vertices are sent when the old zone was not a polygon, when either
        // vertex value is null, when the string differs from raw.getVertices().toStoreString(), or
        // when any other field changed. Only an unchanged polygon with no other change returns the
        // empty map early. For example, a polygon whose only edit is its name gives {name,
        // vertices}.
        if (shape == 1) {
            if (raw.getShape() == 1) {
                Vertices verticesRaw = raw.getVertices();
                if (verticesRaw != null && vertices != null && vertices.equals(verticesRaw.toStoreString()) && hashMap.isEmpty()) {
                    return hashMap;
                }
                hashMap.put("vertices", vertices);
            } else {
                hashMap.put("vertices", vertices);
            }
        }
        return hashMap;
    }
}
