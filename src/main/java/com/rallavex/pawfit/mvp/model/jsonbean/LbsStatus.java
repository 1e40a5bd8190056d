/*
 * Gson model holding a considerIp flag, a radioType string and a list of Wi-Fi access-point
 * readings, each reading described by the nested WifiAccessPointsData. Both classes are plain
 * field holders with getters and setters and no validation or derived values.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LbsStatus {
    /**
     * Boxed Boolean, so it can be null as well as true or false; unboxing a null result of
     * getConsiderIp into a boolean throws NullPointerException.
     */
    @SerializedName("considerIp")
    private Boolean considerIp;

    @SerializedName("radioType")
    private String radioType;

    /**
     * Null when the key is absent. The getter returns the stored list reference and the setter
     * stores the caller's list, so changes made through either reference are seen by this object.
     */
    @SerializedName("wifiAccessPoints")
    private List<WifiAccessPointsData> wifiAccessPoints;

    public Boolean getConsiderIp() {
        return this.considerIp;
    }

    public String getRadioType() {
        return this.radioType;
    }

    public List<WifiAccessPointsData> getWifiAccessPoints() {
        return this.wifiAccessPoints;
    }

    public void setConsiderIp(Boolean considerIp) {
        this.considerIp = considerIp;
    }

    public void setRadioType(String radioType) {
        this.radioType = radioType;
    }

    public void setWifiAccessPoints(List<WifiAccessPointsData> wifiAccessPoints) {
        this.wifiAccessPoints = wifiAccessPoints;
    }

    /**
     * Static nested class, so Gson can create it without an enclosing LbsStatus. Every numeric
     * field is a boxed Integer, so each absent value stays null and must be checked before
     * unboxing.
     */
    public static class WifiAccessPointsData {
        @SerializedName("age")
        private Integer age;

        @SerializedName("channel")
        private Integer channel;

        /**
         * Kept as received; no format or length check is made on the address text.
         */
        @SerializedName("macAddress")
        private String macAddress;

        @SerializedName("signalStrength")
        private Integer signalStrength;

        @SerializedName("signalToNoiseRatio")
        private Integer signalToNoiseRatio;

        /**
         * Like the other Integer fields here, wifiId is null when the key is missing rather than
         * 0.
         */
        @SerializedName("wifiId")
        private Integer wifiId;

        public Integer getAge() {
            return this.age;
        }

        public Integer getChannel() {
            return this.channel;
        }

        public String getMacAddress() {
            return this.macAddress;
        }

        public Integer getSignalStrength() {
            return this.signalStrength;
        }

        public Integer getSignalToNoiseRatio() {
            return this.signalToNoiseRatio;
        }

        public Integer getWifiId() {
            return this.wifiId;
        }

        public void setAge(Integer age) {
            this.age = age;
        }

        public void setChannel(Integer channel) {
            this.channel = channel;
        }

        public void setMacAddress(String macAddress) {
            this.macAddress = macAddress;
        }

        public void setSignalStrength(Integer signalStrength) {
            this.signalStrength = signalStrength;
        }

        public void setSignalToNoiseRatio(Integer signalToNoiseRatio) {
            this.signalToNoiseRatio = signalToNoiseRatio;
        }

        public void setWifiId(Integer wifiId) {
            this.wifiId = wifiId;
        }
    }
}
