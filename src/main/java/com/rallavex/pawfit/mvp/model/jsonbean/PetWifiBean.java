/*
 * Holds one Wi-Fi entry: BSSID, capabilities, signal level, a state string, the network name, and
 * a selected flag that callers change through setSelected.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

public class PetWifiBean {

    private String bssid;
    private String capabilities;
    /**
     * level is a plain int with no range applied here; it defaults to 0, and selected defaults to
     * false.
     */
    private int level;
    private String state;
    private String wifiName;
    private boolean selected;

    public String getBssid() {
        return bssid;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public int getLevel() {
        return level;
    }

    public String getState() {
        return state;
    }

    public String getWifiName() {
        return wifiName;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }
}
