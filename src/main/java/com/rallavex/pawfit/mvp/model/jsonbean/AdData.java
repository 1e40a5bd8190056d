/*
 * Holds one ad configuration: timing fields, an enable flag, an AdType, a show time and a primary
 * AdUrlWithAction. It also keeps extra ads both as a list and as a map from string keys to lists.
 * The primary ad's image, action URL and action are reached through delegating getters and
 * setters, and getAllAds joins the primary ad with the extra list. The two collections are final
 * and only their contents are replaced, each under a lock on itself, so references handed out
 * earlier see later updates.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.rallavex.base.interfaces.Jsonable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AdData implements Jsonable {
    /**
     * These fields are package-private, so other classes in this package can read or set them
     * without the accessors.
     */
    long startTime;
    long endTime;
    long duration;
    int time;

    /**
     * 广告是否有效
     */
    boolean enable;

    /**
     * 广告的呈现类型
     */
    AdType adType;

    /**
     * 广告展示时长
     */
    int showTime;

    /**
     * 是否启用多广告
     */
    boolean adExtEnable;

    /**
     * Created once and never reassigned. setImageUrl, setActionUrl and setAction write into it, so
     * the primary ad is never null.
     */
    private final AdUrlWithAction adUrlWithAction = new AdUrlWithAction();

    private final List<AdUrlWithAction> extAds = new ArrayList<>();


    private final Map<String, List<AdUrlWithAction>> extAdsInt = new HashMap<>();

    public boolean isAdExtEnable() {
        return adExtEnable;
    }

    public void setAdExtEnable(boolean adExtEnable) {
        this.adExtEnable = adExtEnable;
    }

    public AdUrlWithAction getAdUrlWithAction() {
        return adUrlWithAction;
    }

    /**
     * Builds a new list on each call, with the primary ad first and the extras after. For example,
     * primary A with extras [B, C] gives [A, B, C]. Holding the extAds lock keeps a concurrent
     * setNewExtAds from exposing half-replaced contents.
     */
    public List<AdUrlWithAction> getAllAds() {
        synchronized (extAds) {
            ArrayList<AdUrlWithAction> list = new ArrayList<>();
            list.add(adUrlWithAction);
            list.addAll(extAds);
            return list;
        }
    }

    /**
     * Returns the internal list itself rather than a copy, so later setNewExtAds calls show
     * through it.
     */
    public List<AdUrlWithAction> getExtAds() {
        synchronized (extAds) {
            return extAds;
        }
    }

    public Map<String, List<AdUrlWithAction>> getExtAdsInt() {
        synchronized (extAdsInt) {
            return extAdsInt;
        }
    }

    /**
     * Clears and then refills under the lock, so readers that also lock extAds see either the old
     * contents or the new ones. A null list makes addAll throw NullPointerException after the
     * clear has already emptied the list.
     */
    public void setNewExtAds(List<AdUrlWithAction> list) {
        synchronized (extAds) {
            extAds.clear();
            extAds.addAll(list);
        }
    }

    /**
     * Uses the same replace pattern for the keyed extras. putAll copies the entries, but each
     * inner list is still the caller's own object.
     */
    public void setNewExtAdsInt(Map<String, List<AdUrlWithAction>> newMap) {
        synchronized (extAdsInt) {
            extAdsInt.clear();
            extAdsInt.putAll(newMap);
        }
    }

    public String getActionUrl() {
        return adUrlWithAction.getActionUrl();
    }

    public String getAction() {
        return adUrlWithAction.getAction();
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public AdType getAdType() {
        return adType;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    public void setTime(int time) {
        this.time = time;
    }


    public void setAction(String action) {
        adUrlWithAction.setAction(action);
    }

    public void setActionUrl(String actionUrl) {
        adUrlWithAction.setActionUrl(actionUrl);
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getTime() {
        return time;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return duration;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setImageUrl(String imageUrl) {
        this.adUrlWithAction.setImageUrl(imageUrl);
    }

    public String getImageUrl() {
        return adUrlWithAction.getImageUrl();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AdData adData = (AdData) o;
        // Equality ignores enable, showTime and adExtEnable, so ads that differ only in those
        // fields are equal. The getClass test also keeps subclass instances unequal to AdData.
        return startTime == adData.startTime && endTime == adData.endTime && duration == adData.duration && time == adData.time && adType == adData.adType && Objects.equals(adUrlWithAction, adData.adUrlWithAction) &&  Objects.equals(extAds, adData.extAds) && Objects.equals(extAdsInt, adData.extAdsInt);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the eight fields that equals compares, so equal objects get equal hashes.
        return Objects.hash(startTime, endTime, duration, time, adType, adUrlWithAction, extAds, extAdsInt);
    }

    @Override
    public String toString() {
        return "AdData{" +
                "startTime=" + startTime +
                ", endTime=" + endTime +
                ", duration=" + duration +
                ", time=" + time +
                ", enable=" + enable +
                ", adType=" + adType +
                ", showTime=" + showTime +
                ", adExtEnable=" + adExtEnable +
                ", adUrlWithAction=" + adUrlWithAction +
                ", extAds=" + extAds +
                ", extAdsInt=" + extAdsInt +
                '}';
    }
}
