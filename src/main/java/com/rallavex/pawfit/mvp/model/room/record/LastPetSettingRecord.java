/*
 * Keeps the last settings used for one pet of one user as a row of last_pet_setting, with at most
 * one row per uid and pid pair. It holds five boolean flags, a lower and upper temperature, a
 * model, an SSID, a home Wi-Fi address and a list of home Wi-Fi entries. isWifiEmpty decides from
 * the address alone whether a home Wi-Fi is set.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.rallavex.base.interfaces.Jsonable;
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Inserting a second row with the same uid and pid violates this unique index.
 */
@Entity(indices = @Index(value = {"uid", "pid"}, unique = true), tableName = "last_pet_setting")
public class LastPetSettingRecord implements Jsonable {

    // With autoGenerate, an id of 0 on insert lets Room assign the next row ID.
    @PrimaryKey(autoGenerate = true)
    private long id;

    private long uid;

    private long pid;

    private boolean idphone;

    private boolean idpet;

    private boolean idname;

    private boolean idsilence;

    private boolean idaddress;

    // Neither setter checks that lowerTemp stays at or below upperTemp.
    private int lowerTemp;

    private int upperTemp;

    private String model;

    private String ssid;

    private String homeWifiAddress;

    // No @Ignore is present, so this list is a stored column and Room needs a type converter for
    // List<WifiInfo>. It starts empty, but setHomeWifis can replace it with null.
    private List<WifiInfo> homeWifis = new ArrayList<>();

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public int getUpperTemp() {
        return upperTemp;
    }

    public void setUpperTemp(int upperTemp) {
        this.upperTemp = upperTemp;
    }

    public int getLowerTemp() {
        return lowerTemp;
    }

    public void setLowerTemp(int lowerTemp) {
        this.lowerTemp = lowerTemp;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getHomeWifiAddress() {
        return homeWifiAddress;
    }

    public void setHomeWifiAddress(String homeWifiAddress) {
        this.homeWifiAddress = homeWifiAddress;
    }

    public boolean isIdpet() {
        return idpet;
    }

    public void setIdpet(boolean idpet) {
        this.idpet = idpet;
    }

    public boolean isIdname() {
        return idname;
    }

    public void setIdname(boolean idname) {
        this.idname = idname;
    }

    public boolean isIdsilence() {
        return idsilence;
    }

    public void setIdsilence(boolean idsilence) {
        this.idsilence = idsilence;
    }

    public boolean isIdaddress() {
        return idaddress;
    }

    public void setIdaddress(boolean idaddress) {
        this.idaddress = idaddress;
    }

    public boolean isIdphone() {
        return idphone;
    }

    public void setIdphone(boolean idphone) {
        this.idphone = idphone;
    }

    public List<WifiInfo> getHomeWifis() {
        return homeWifis;
    }

    // Stores the caller's list reference as is, so later changes to that list show up here.
    public void setHomeWifis(List<WifiInfo> homeWifis) {
        this.homeWifis = homeWifis;
    }

    // Returns true for null, for "" and for PetRecord.EMPTY_WIFI, and false for any other address.
    // homeWifis and ssid are not consulted. For example, an empty address gives true even when
    // homeWifis holds entries.
    public boolean isWifiEmpty() {
        return homeWifiAddress == null
                || "".equals(homeWifiAddress)
                || PetRecord.EMPTY_WIFI.equals(homeWifiAddress);
    }
}
