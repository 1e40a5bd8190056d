/*
 * Describes a Wi-Fi scan entry read from JSON, whose identity for equals and hashCode is the MAC
 * address alone, so two entries with the same address match even when name or signal differ. The
 * location is transient, so Gson neither writes nor reads it, and it must be set in code through
 * setLatLng.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;
import com.rallavex.imap.ILatLng;

import java.util.Objects;

public class WifiData {
    @SerializedName("macAddress")
    private String macAddress;
    @SerializedName("name")
    private String name;
    @SerializedName("security")
    private int security;
    @SerializedName("signalStrength")
    private int signalStrength;
    private transient ILatLng latLng;

    /**
     * Copies only name and signal strength; MAC, security and location on this object stay
     * unchanged, which keeps its equality key intact.
     */
    public void copyFrom(WifiData data) {
        this.name = data.name;
        this.signalStrength = data.signalStrength;
    }

    public ILatLng getLatLng() {
        return latLng;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getName() {
        return name;
    }

    public int getSecurity() {
        return security;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        WifiData wifiData = (WifiData) obj;
        return Objects.equals(macAddress, wifiData.macAddress);
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    /**
     * Buckets signalStrength into levels 0 to 4 using strict comparisons: -65 gives 4, -70 gives
     * 3, -75 gives 3, -85 gives 2, -92 gives 1, and -95 or lower gives 0.
     */
    public int getSignalLevel() {
        if (signalStrength > -70) {
            return 4;
        } else if (signalStrength > -80) {
            return 3;
        } else if (signalStrength > -90) {
            return 2;
        } else if (signalStrength > -95) {
            return 1;
        }
        return 0;
    }

    public void setLatLng(ILatLng latLng) {
        this.latLng = latLng;
    }

    @Override
    public int hashCode() {
        return Objects.hash(macAddress);
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecurity(int security) {
        this.security = security;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }
}
