/*
 * Maps one row of the point table: Room gives each field a column of the same name and reads and
 * writes it through the getters and setters. Primitive fields (id, date, uid, os) become NOT NULL
 * INTEGER columns and every String becomes a nullable TEXT column, as the schema in
 * PointDatabase_Impl shows. On open that schema is compared with the stored table, so changing a
 * field needs a new database version.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.rallavex.base.interfaces.Jsonable;

/**
 * One analytics event (click, page view or timing) kept in the point database until it is uploaded.
 */
@Entity(tableName = "point")
public class PointRecord implements Jsonable {
    /**
     * autoGenerate pairs with AUTOINCREMENT in the table: an insert with id 0 lets SQLite pick the
     * next id, and ids of deleted rows are not handed out again.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * A long, so the column is NOT NULL and a record whose date was never set stores 0.
     */
    private long date;
    private String name;
    private long uid;
    private String brand;
    private String model;
    private String language;
    private String country;
    private String uuid;
    private String memory;
    private String freeMemory;
    private String res;
    private String network;
    private int os;
    private String osVersion;
    private String appVersion;
    /**
     * type and value are free TEXT columns that may be null; nothing here limits what they hold.
     */
    private String type;
    private String value;

    public long getId() {
        return id;
    }

    /**
     * Room writes the stored id back through this setter when it builds records from rows.
     */
    public void setId(long id) {
        this.id = id;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMemory() {
        return memory;
    }

    public void setMemory(String memory) {
        this.memory = memory;
    }

    public String getFreeMemory() {
        return freeMemory;
    }

    public void setFreeMemory(String freeMemory) {
        this.freeMemory = freeMemory;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public int getOs() {
        return os;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
