/*
 * Holds the live state of one tracker: battery, online flag, last position fix, signal, and
 * Bluetooth, GPS and Wi-Fi flags and timers. Gson maps the non-transient fields by their
 * @SerializedName keys, while a separate Parcelable path writes and reads a fixed subset of fields
 * in one matching order. Setters for power, count, online, geo status and location fire events
 * through a shared PropertyChangeSupport, so UI code registers a listener and reads the getters
 * when notified. Several statuses are not stored but worked out on each call by comparing saved
 * epoch-millisecond stamps with System.currentTimeMillis().
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;
import com.rallavex.base.interfaces.Jsonable;
import com.rallavex.imap.ILatLng;
import com.rallavex.pawfit.common.util.SignalCalcUtils;
import com.rallavex.pawfit.ext.PetRecordExtKt;
import com.rallavex.pawfit.ext.TrackRecordExtKt;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class TrackerExtras implements Cloneable, Jsonable, Parcelable {

    /**
     * Property name for location events. The event carries false and true rather than coordinates,
     * so listeners must read getLatitude, getLongitude or getPosition after it fires.
     */
    public static final String CHANGE_LOCATION = "Location";
    /**
     * Property name for online changes. Old and new values are boxed booleans, so setting the same
     * value again fires nothing.
     */
    public static final String CHANGE_ONLINE = "isOnline";


    @SerializedName("networkType")
    private int networkType;

    /**
     * 电量 (p2 有效 数值 0,1,2,3,5) (p3、p4、p5有效 -1~-100 充电中  0~100 待机中)
     * <p>
     * 0 -- 电池电量少于33%
     * 1 -- 33%<=电池电量 < 66%
     * 2 -- 66%<=电池电量<100%
     * 3 -- 电量满
     * 5 -- 充电
     */
    @SerializedName("power")
    private volatile int power;

    /**
     * These status and location fields are volatile, so the unsynchronized getters see values
     * written under the setters' lock on other threads.
     */
    @SerializedName("count")
    private volatile long count;

    @SerializedName("isOnline")
    private volatile boolean isOnline;

    @SerializedName("geoStatus")
    private volatile @Nullable String geoStatus;

    @SerializedName("accuracy")
    private volatile double accuracy;

    @SerializedName("longitude")
    private volatile double longitude;

    @SerializedName("latitude")
    private volatile double latitude;

    /**
     * Seconds of the fix time, stored under the JSON key utcDateTime. It is set only through the
     * setLocation family.
     */
    @SerializedName("utcDateTime")
    private volatile long utcDateSecond;

    @SerializedName("lastRealLocationTime")
    private volatile long lastRealLocationTime;

    @SerializedName("signal")
    private volatile int signal;

    @SerializedName("isNorthLatitude")
    private boolean isNorthLatitude;

    @SerializedName("isEastLongitude")
    private boolean isEastLongitude;

    @SerializedName("needAGpsReply")
    private boolean needAGpsReply;

    @SerializedName("audioUpdateFinish")
    private boolean isAudioUpdateFinish;


    @SerializedName("isAudioUpdateInRegister")
    private boolean isAudioUpdateInRegister;

    @SerializedName("audioLangCompat")
    private boolean audioLangCompat;

    @SerializedName("lastAudioSeq")
    private long lastAudioSeq;

    @SerializedName("lastQueryLocationTime")
    private long lastQueryLocationTime;

    @SerializedName("pawfitVoice")
    private boolean pawfitVoice;


    @SerializedName("bluetooth")
    private boolean bluetooth;

    @SerializedName("dogWalk")
    private boolean dogWalk;

    @SerializedName("bluetoothFirst")
    private boolean bluetoothFirst;

    @SerializedName("requestAudioByBle")
    private boolean requestAudioByBle;

    @SerializedName("requestLightByBle")
    private boolean requestLightByBle;

    /**
     * Gson and Java serialization skip transient fields, so after a JSON load this scan stamp and
     * the other transient state keep the values the constructor gives them.
     */
    private transient long lastBluetoothScanTime;

    @SerializedName("lastGoalCountTime")
    private long lastGoalCountTime;

    @SerializedName("lastBluetoothOpenSecond")
    private long lastBluetoothOpenSecond;

    @SerializedName("useMp3")
    private boolean useMp3;

    @SerializedName("wifiPasswordError")
    private boolean wifiPasswordError;

    @SerializedName("model")
    private String model;
    /**
     * 最后一次开始搜索GPS的时间，如果这个时间大于0，且和上一个锁星的gps时间不一致，则判定为正在搜索
     */
    private transient long isGpsSearchingTime;
    /**
     * 最后一次获得gps信息的时间，如果这个时间小于开始搜索的时间，则判定为正在搜索
     */
    private transient long hasReceivedGPSTime;

    private transient boolean isCacheLocation;

    @SerializedName("premium")
    private boolean premium;

    private transient LocationData tempLocation;

    private transient boolean isBluetoothLocation;

    private transient boolean needBluetoothLocate;

    @SerializedName("wifi")
    private boolean wifi;

    /**
     * Epoch milliseconds when a Bluetooth request started, or 0 when none is running.
     * isBlueToothRequesting turns it into a 30-second window.
     */
    private long blueToothRequestingTime;

    /**
     * Epoch milliseconds when Bluetooth was marked open, or 0 when closed. isOpen combines it with
     * lastBluetoothOpenSecond, which is in seconds.
     */
    private long blueOpenTime;

    @SerializedName("lastBluetoothLocation")
    private LocationData lastBluetoothLocation;

    @SerializedName("bleLightLiveCheckTimer")
    private long bleLightLiveCheckTimer;
    @SerializedName("bleLightCloseCheckTimer")
    private long bleLightCloseCheckTimer;
    @SerializedName("bleSpeakerLiveCheckTimer")
    private long bleSpeakerLiveCheckTimer;
    @SerializedName("bleSpeakerCloseCheckTimer")
    private long bleSpeakerCloseCheckTimer;

    /**
     * Created here as well as in the no-arg constructor, so the Parcel constructor, which does not
     * call that constructor, still gets a non-null instance. That instance starts with no
     * listeners.
     */
    @Ignore
    private transient PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    /**
     * Starts true on every construction path, including unparcelling. Only setCache changes it.
     */
    @Ignore
    private transient boolean isCache = true;

    @Ignore
    private transient boolean isNearBy;

    @SerializedName("wifiList")
    private int wifiList;

    @SerializedName("realCount")
    private int realCount;

    @SerializedName("wifiAccessPointSsid")
    private String wifiAccessPointSsid;

    @SerializedName("wifiAccessPointMac")
    private String wifiAccessPointMac;

    @Ignore
    private transient long lastCompanionCheckTime;

    @Ignore
    private transient long companionUserId;

    @Ignore
    private transient long companionUserExpireTime;


    @Deprecated
    private boolean isNotLocated;

    /**
     * Gson uses this public no-arg constructor, so fields missing from the JSON keep these values,
     * for example isAudioUpdateFinish and audioLangCompat stay true.
     */
    public TrackerExtras() {
        count = 0L;
        accuracy = 0.0;
        longitude = 0.0;
        latitude = 0.0;
        utcDateSecond = 0L;
        lastRealLocationTime = 0L;
        signal = 0;
        isAudioUpdateFinish = true;
        isAudioUpdateInRegister = false;
        audioLangCompat = true;
        lastQueryLocationTime = 0;
        lastBluetoothScanTime = 0;
        lastBluetoothOpenSecond = 0;
        wifiPasswordError = false;
        isGpsSearchingTime = 0;
        hasReceivedGPSTime = 0;
        isCacheLocation = false;
        tempLocation = null;
        isBluetoothLocation = false;
        needBluetoothLocate = false;
        blueToothRequestingTime = 0;
        blueOpenTime = 0;
        power = 0;
        changeSupport = new PropertyChangeSupport(this);
        isCache = true;
        isNearBy = false;
        lastCompanionCheckTime = 0;
        companionUserId = 0;
        companionUserExpireTime = 0;
        isNotLocated = false;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    /**
     * 判断是否是蓝牙打开状态，规则为，tr3及以上一直打开，其他根据时间设置
     *
     * @return status
     */
    public boolean isOpen() {
        // Passing 0 asks only whether any open time is left at all.
        return isOpen(0);
    }

    /**
     * 判断是否是蓝牙打开状态，规则为，tr3及以上一直打开，其他根据时间
     * 增加剩余时间需大于多少的保险字段
     *
     * @param leftTime
     * @return status
     */
    public boolean isOpen(long leftTime) {
        // TR3 or above always counts as open. Otherwise the window is lastBluetoothOpenSecond
        // seconds from blueOpenTime, shortened by leftTime milliseconds. Example: with 60 seconds
        // allowed and leftTime 5000, the result is true while less than 55000 ms have passed. When
        // blueOpenTime is 0, the elapsed value is the whole current epoch time, so the result is
        // false.
        return isTR3OrAbove() || System.currentTimeMillis() - blueOpenTime < lastBluetoothOpenSecond * 1000 - leftTime;
    }

    public boolean isOutOfAutoLocation() {
        // The staleness decision comes entirely from TrackRecordExtKt.isOutdated.
        return TrackRecordExtKt.isOutdated(this);
    }

    /**
     * TR3-or-above models report a charging level as its negative, so -1 through -100 mean
     * charging and 0 does not.
     */
    public static boolean isP3Charging(int power) {
        return power < 0 && power >= -100;
    }

    /**
     * A standby level from 0 to 10 inclusive, for example 7, gives true. A value of 11 or any
     * negative value gives false.
     */
    public static boolean isP3AutoPowerSave(int power) {
        return !isP3Charging(power) && power <= 10 && power >= 0;
    }

    /**
     * 返回电池剩余电量
     *
     * @return -1 表示不可用
     */
    public int getPowerLevel() {
        // TR3 or above passes 0 to 100 through unchanged and turns a charging value into its
        // level, for example -45 gives 45. Any other value gives -1.
        if (isTR3OrAbove()) {
            if (power >= 0 && power <= 100) {
                return power;
            }
            if (isP3Charging(power)) {
                return -power;
            }
            return -1;
        } else {
            // Older models report a bucket, and each bucket maps to the lower bound of its range,
            // so 1 gives 33 and 2 gives 66. The charging code 5 has no level here and gives -1.
            switch (power) {
                case 0:
                    return 0;
                case 1:
                    return 33;
                case 2:
                    return 66;
                case 3:
                    return 100;
                default:
                    return -1;
            }
        }
    }

    /**
     * @return 正值电池剩余电量
     */
    public static int getP3PowerLevel(int power) {
        // Drops the charging sign, so -45 and 45 both give 45.
        return Math.abs(power);
    }

    /**
     * 型号可带 "TR" 前缀，其余部分须为数字且不小于3
     */
    public static boolean isModelTr3OrAbove(String model) {
        if (model == null) {
            return false;
        }
        // Only an upper-case TR prefix is removed, so TR5 becomes 5 while tr5 then fails the digit
        // check below.
        if (model.startsWith("TR")) {
            model = model.substring(2);
        }
        // Any non-digit, including a minus sign or a space, is rejected before parsing, so TRX and
        // -3 both give false.
        for (int i = 0; i < model.length(); i++) {
            if (model.charAt(i) < '0' || model.charAt(i) > '9') {
                return false;
            }
        }
        // Examples: TR12 parses to 12 and gives true, 3 gives true, and TR2 gives false.
        try {
            if (Integer.parseInt(model) >= 3) {
                return true;
            }
        } catch (Exception e) {
            // 空字符串或超出 int 范围时视为不满足
        }
        return false;
    }

    public boolean isTR3OrAbove() {
        // getPowerLevel, isCharging and isOpen all branch on this check. It passes the stored
        // model, which is null until setModel or JSON supplies one, to DeviceModel.isTr345.
        return DeviceModel.isTr345(model);
    }

    public boolean isCharging() {
        // TR3-or-above models mark charging with a negative power. Older models use the single
        // code 5.
        if (isTR3OrAbove()) {
            return isP3Charging(power);
        }
        return power == 5; //TR且在充电中
    }

    public int getSignalLevel() {
        // The level depends on the model and the online state as well as the raw signal, and all
        // three go to SignalCalcUtils.
        return SignalCalcUtils.getSignalLevel(model, signal, isOnline);
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public int getPower() {
        return power;
    }

    /**
     * Synchronized so that reading the old value and writing the new one happen as one step.
     * firePropertyChange sends no event when the old and new power are equal.
     */
    public synchronized void setPower(int power) {
        int currentPower = this.power;
        this.power = power;
        changeSupport.firePropertyChange("power", currentPower, this.power);
    }

    public long getCount() {
        return count;
    }

    public synchronized void setCount(long count) {
        // Same pattern as setPower: the old count is captured under the lock, and an event fires
        // only if the count changed.
        long currentCount = this.count;
        this.count = count;
        changeSupport.firePropertyChange("count", currentCount, this.count);
    }

    public boolean isOnline() {
        return isOnline;
    }

    public synchronized void setOnline(boolean isOnline) {
        boolean current = this.isOnline;
        this.isOnline = isOnline;
        changeSupport.firePropertyChange(CHANGE_ONLINE, current, this.isOnline);
    }

    @Nullable
    public String getGeoStatus() {
        return geoStatus;
    }

    /**
     * PropertyChangeSupport fires whenever either value is null, so a change from null to null
     * still notifies. Equal non-null strings do not.
     */
    public synchronized void setGeoStatus(String geoStatus) {
        String current = this.geoStatus;
        this.geoStatus = geoStatus;
        changeSupport.firePropertyChange("geoStatus", current, this.geoStatus);
    }

    public double getAccuracy() {
        return accuracy;
    }

    /**
     * Each overload below ends in the six-argument setLocation. This one marks the fix as not
     * cached and fires the location event.
     */
    public synchronized void setLocation(ILatLng gpsLocation, double accuracy, long utcDateSecond) {
        setLocation(gpsLocation.getLatitudeValue(), gpsLocation.getLongitudeValue(), accuracy, utcDateSecond, false);
    }

    public synchronized void setLocation(double latitude, double longitude, double accuracy, long utcDateSecond) {
        setLocation(latitude, longitude, accuracy, utcDateSecond, false);
    }

    public synchronized void setLocation(ILatLng gpsLocation, double accuracy, long utcDateSecond, boolean isCacheLocation) {
        setLocation(gpsLocation.getLatitudeValue(), gpsLocation.getLongitudeValue(), accuracy, utcDateSecond, isCacheLocation);
    }

    public synchronized void setLocation(ILatLng gpsLocation, double accuracy, long utcDateSecond, boolean isCacheLocation, boolean callChanged) {
        setLocation(gpsLocation.getLatitudeValue(), gpsLocation.getLongitudeValue(), accuracy, utcDateSecond, isCacheLocation, callChanged);
    }

    /**
     * Sets callChanged to true, so only the six-argument form can update without an event.
     */
    public synchronized void setLocation(double latitude, double longitude, double accuracy, long utcDateSecond,
                                         boolean isCacheLocation) {
        setLocation(latitude, longitude, accuracy, utcDateSecond, isCacheLocation, true);
    }

    /**
     * Writes all five location fields under this object's lock, so a concurrent setLocation cannot
     * interleave its coordinates with these.
     */
    public synchronized void setLocation(double latitude, double longitude, double accuracy, long utcDateSecond,
                                         boolean isCacheLocation, boolean callChanged) {
        // Every new fix clears the nearby flag. A caller that needs the flag must call setNearBy
        // after setLocation.
        isNearBy = false;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.utcDateSecond = utcDateSecond;
        this.isCacheLocation = isCacheLocation;
        // With callChanged false the fields still change, but no listener is told about the new
        // coordinates.
        if (callChanged) {
            changeSupport.firePropertyChange(CHANGE_LOCATION, false, true);
        }
    }


    @Nullable
    public ILatLng getPosition() {
        // An exact 0 in either coordinate is treated as no fix, which covers the initial state. A
        // real point on the equator or the prime meridian also gives null.
        if (latitude == 0 || longitude == 0) {
            return null;
        }
        return new ILatLng(latitude, longitude);
    }

    public boolean isWiFiLocation() {
        // The Wi-Fi classification comes from PetRecordExtKt.isAccuracyMedium applied to the
        // stored accuracy.
        return PetRecordExtKt.isAccuracyMedium(accuracy);
    }

    public boolean isGpsLocation() {
        // Needs both a precise geo status and an accuracy under 10. With a precise status, 9.5
        // counts as GPS and 10.0 does not.
        return GeoStatus.isPrecise(geoStatus) && accuracy < 10;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getUtcDateSecond() {
        return utcDateSecond;
    }

    public long getLastRealLocationTime() {
        return lastRealLocationTime;
    }

    public void setLastRealLocationTime(long lastRealLocationTime) {
        this.lastRealLocationTime = lastRealLocationTime;
    }

    public int getSignal() {
        return signal;
    }

    /**
     * This synchronized setter fires no change event, so listeners see signal changes only through
     * later reads.
     */
    public synchronized void setSignal(int signal) {
        this.signal = signal;
    }

    public boolean isNorthLatitude() {
        return isNorthLatitude;
    }

    public void setNorthLatitude(boolean northLatitude) {
        isNorthLatitude = northLatitude;
    }

    public boolean isEastLongitude() {
        return isEastLongitude;
    }

    public void setEastLongitude(boolean eastLongitude) {
        isEastLongitude = eastLongitude;
    }

    public boolean isNeedAGpsReply() {
        return needAGpsReply;
    }

    public void setNeedAGpsReply(boolean needAGpsReply) {
        this.needAGpsReply = needAGpsReply;
    }

    public boolean isAudioUpdateFinish() {
        return isAudioUpdateFinish;
    }

    public void setAudioUpdateFinish(boolean isAudioUpdateFinish) {
        this.isAudioUpdateFinish = isAudioUpdateFinish;
    }

    public boolean isAudioUpdateInRegister() {
        return isAudioUpdateInRegister;
    }

    public void setAudioUpdateInRegister(boolean isAudioUpdateInRegister) {
        this.isAudioUpdateInRegister = isAudioUpdateInRegister;
    }

    public boolean isAudioLangCompat() {
        return audioLangCompat;
    }

    public void setAudioLangCompat(boolean audioLangCompat) {
        this.audioLangCompat = audioLangCompat;
    }

    public long getLastQueryLocationTime() {
        return lastQueryLocationTime;
    }

    public void setLastQueryLocationTime(long lastQueryLocationTime) {
        this.lastQueryLocationTime = lastQueryLocationTime;
    }

    public void setNearBy(boolean nearBy) {
        this.isNearBy = nearBy;
    }

    public boolean isNearBy() {
        return isNearBy;
    }

    public long getLastAudioSeq() {
        return lastAudioSeq;
    }

    public void setLastAudioSeq(long lastAudioSeq) {
        this.lastAudioSeq = lastAudioSeq;
    }

    public boolean isPawfitVoice() {
        return pawfitVoice;
    }

    public void setPawfitVoice(boolean pawfitVoice) {
        this.pawfitVoice = pawfitVoice;
    }

    public long getLastBluetoothScanTime() {
        return lastBluetoothScanTime;
    }

    public void setLastBluetoothScanTime(long lastBluetoothScanTime) {
        this.lastBluetoothScanTime = lastBluetoothScanTime;
    }

    public long getLastGoalCountTime() {
        return lastGoalCountTime;
    }

    public void setLastGoalCountTime(long lastGoalCountTime) {
        this.lastGoalCountTime = lastGoalCountTime;
    }

    public long getLastBluetoothOpenSecond() {
        return lastBluetoothOpenSecond;
    }

    public void setLastBluetoothOpenSecond(long lastBluetoothOpenSecond) {
        this.lastBluetoothOpenSecond = lastBluetoothOpenSecond;
    }

    public boolean isUseMp3() {
        return useMp3;
    }

    public void setUseMp3(boolean useMp3) {
        this.useMp3 = useMp3;
    }

    public boolean isWifiPasswordError() {
        return wifiPasswordError;
    }

    public void setWifiPasswordError(boolean wifiPasswordError) {
        this.wifiPasswordError = wifiPasswordError;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * 搜索状态的时间早于打开GPS的时间时，清除搜索状态
     */
    public void checkLastGpsSearchStatusClean(long openGpsTime) {
        // Returns early when neither stamp is set. Example with openGpsTime 1000: a search stamp
        // of 500 is cleared, and a search at 2000 with a fix at 800 is cleared because the fix
        // comes before the open.
        if (isGpsSearchingTime == 0 && hasReceivedGPSTime == 0) {
            return;
        }
        // A zero fix stamp is not compared, so a search marked after openGpsTime that has no fix
        // yet is kept.
        if (isGpsSearchingTime < openGpsTime || (hasReceivedGPSTime != 0 && hasReceivedGPSTime < openGpsTime)) {
            cleanGpsSearchStatus();
        }
    }

    /**
     * Resetting both stamps lets markGpsSearching record a new start again.
     */
    public void cleanGpsSearchStatus() {
        isGpsSearchingTime = 0;
        hasReceivedGPSTime = 0;
    }

    public void markGpsSearching() {
        // After a fix has been marked, new search marks are ignored until cleanGpsSearchStatus
        // resets both stamps.
        if (hasReceivedGPSTime == 0) {
            isGpsSearchingTime = System.currentTimeMillis();
        }
    }

    /**
     * A fix stamp at or after the search stamp ends the searching status in isGpsSearchingStatus.
     */
    public void markHasReceivedGPS() {
        hasReceivedGPSTime = System.currentTimeMillis();
    }

    /**
     * gps探索中的状态，锁星后为false
     *
     * @param OpenGpsTime
     * @return result
     */
    public boolean isGpsSearchingStatus(long OpenGpsTime) {
        // Example with OpenGpsTime 1000: a search at 2000 with a fix of 0 gives true. A later fix
        // at 3000 makes it false. A search stamp of 900, from before the open, gives false.
        return isGpsSearchingTime > OpenGpsTime && isGpsSearchingTime != 0 && hasReceivedGPSTime < isGpsSearchingTime;
    }

    public boolean isCacheLocation() {
        return isCacheLocation;
    }

    @Nullable
    public LocationData getTempLocation() {
        return tempLocation;
    }

    /**
     * The temporary location and the need-Bluetooth flag are set together here and cleared
     * together below. setNeedBluetoothLocate changes only the flag.
     */
    public void setTempLocationWithNeedBluetooth(LocationData tempLocation) {
        this.tempLocation = tempLocation;
        this.needBluetoothLocate = true;
    }

    public void removeTempLocationWithNeedBluetooth() {
        this.tempLocation = null;
        this.needBluetoothLocate = false;
    }

    public boolean isBluetoothLocation() {
        return isBluetoothLocation;
    }

    public void setBluetoothLocation(boolean bluetoothLocation) {
        isBluetoothLocation = bluetoothLocation;
    }

    public boolean isNeedBluetoothLocate() {
        return needBluetoothLocate;
    }

    public void setNeedBluetoothLocate(boolean needBluetoothLocate) {
        this.needBluetoothLocate = needBluetoothLocate;
    }

    public void setBlueToothRequesting(boolean requesting) {
        // Saves the start time so the status ends on its own after 30 seconds. Passing false
        // writes 0, which puts the elapsed time far past the window.
        this.blueToothRequestingTime = requesting ? System.currentTimeMillis() : 0;
    }

    public boolean isBlueToothRequesting() {
        // The window is 30000 ms measured from blueToothRequestingTime.
        return System.currentTimeMillis() - blueToothRequestingTime < 30000;
    }

    public void setBlueOpen(boolean blueOpen) {
        // Records only the open time. How long it stays open comes from lastBluetoothOpenSecond.
        this.blueOpenTime = blueOpen ? System.currentTimeMillis() : 0;
    }

    public long getBlueOpenTime() {
        return blueOpenTime;
    }

    public void setBlueOpenTime(long blueOpenTime) {
        this.blueOpenTime = blueOpenTime;
    }

    public LocationData getLastBluetoothLocation() {
        return lastBluetoothLocation;
    }

    public void setLastBluetoothLocation(LocationData lastBluetoothLocation) {
        this.lastBluetoothLocation = lastBluetoothLocation;
    }

    public boolean isBluetooth() {
        return bluetooth;
    }

    public void setBluetooth(boolean bluetooth) {
        this.bluetooth = bluetooth;
    }

    public boolean isDogWalk() {
        return dogWalk;
    }

    public void setDogWalk(boolean dogWalk) {
        this.dogWalk = dogWalk;
    }

    public boolean isBluetoothFirst() {
        return bluetoothFirst;
    }

    public void setBluetoothFirst(boolean bluetoothFirst) {
        this.bluetoothFirst = bluetoothFirst;
    }

    public boolean isRequestAudioByBle() {
        return requestAudioByBle;
    }

    public void setRequestAudioByBle(boolean requestAudioByBle) {
        this.requestAudioByBle = requestAudioByBle;
    }

    public boolean isRequestLightByBle() {
        return requestLightByBle;
    }

    public void setRequestLightByBle(boolean requestLightByBle) {
        this.requestLightByBle = requestLightByBle;
    }

    public IPlanSettings getPlanSettings() {
        // Both plans are shared singletons. The choice follows premium, which is not parcelled, so
        // a copy rebuilt from a Parcel always gets the basic plan.
        if (premium) {
            return PremiumPlanSettings.INSTANCE;
        } else {
            return BasicPlanSettings.INSTANCE;
        }
    }

    public boolean isWifi() {
        return wifi;
    }

    public void setWifi(boolean wifi) {
        this.wifi = wifi;
    }

    public long getBleLightCloseCheckTimer() {
        return bleLightCloseCheckTimer;
    }

    public void setBleLightCloseCheckTimer(long bleLightCloseCheckTimer) {
        this.bleLightCloseCheckTimer = bleLightCloseCheckTimer;
    }

    public long getBleLightLiveCheckTimer() {
        return bleLightLiveCheckTimer;
    }

    public void setBleLightLiveCheckTimer(long bleLightLiveCheckTimer) {
        this.bleLightLiveCheckTimer = bleLightLiveCheckTimer;
    }

    public long getBleSpeakerCloseCheckTimer() {
        return bleSpeakerCloseCheckTimer;
    }

    public void setBleSpeakerCloseCheckTimer(long bleSpeakerCloseCheckTimer) {
        this.bleSpeakerCloseCheckTimer = bleSpeakerCloseCheckTimer;
    }

    public long getBleSpeakerLiveCheckTimer() {
        return bleSpeakerLiveCheckTimer;
    }

    public void setBleSpeakerLiveCheckTimer(long bleSpeakerLiveCheckTimer) {
        this.bleSpeakerLiveCheckTimer = bleSpeakerLiveCheckTimer;
    }

    public boolean useTrackerWifiList() {
        // Only 1 selects the tracker list and only 0 selects the phone list. Any other value makes
        // both methods return false.
        return wifiList == 1;
    }

    public boolean usePhoneWifiList() {
        return wifiList == 0;
    }

    public int getWifiList() {
        return wifiList;
    }

    public void setWifiList(int wifiList) {
        this.wifiList = wifiList;
    }

    public int getRealCount() {
        return realCount;
    }

    public void setRealCount(int realCount) {
        this.realCount = realCount;
    }

    /**
     * Both values are replaced together, and clearWifiAccessPoint sets both to null.
     */
    public void setWifiAccessPoint(String wifiAccessPointSsid, String wifiAccessPointMac) {
        this.wifiAccessPointSsid = wifiAccessPointSsid;
        this.wifiAccessPointMac = wifiAccessPointMac;
    }

    public void clearWifiAccessPoint() {
        this.wifiAccessPointSsid = null;
        this.wifiAccessPointMac = null;
    }

    public String getWifiAccessPointSsid() {
        return wifiAccessPointSsid;
    }

    public String getWifiAccessPointMac() {
        return wifiAccessPointMac;
    }

    public long getLastCompanionCheckTime() {
        return lastCompanionCheckTime;
    }

    public void setLastCompanionCheckTime(long lastCompanionCheckTime) {
        this.lastCompanionCheckTime = lastCompanionCheckTime;
    }

    public long getCompanionUserId() {
        return companionUserId;
    }

    public long getCompanionUserExpireTime() {
        return companionUserExpireTime;
    }

    /**
     * Stores the id and expiry as given. Both fields are transient and not parcelled, so neither
     * survives JSON or a Parcel.
     */
    public void setCompanionUserWithExpireTime(long userid, long expireTime) {
        companionUserId = userid;
        this.companionUserExpireTime = expireTime;
    }

    @Deprecated
    public boolean isNotLocated() {
        return isNotLocated;
    }

    @Deprecated
    public void setNotLocated(boolean notLocated) {
        this.isNotLocated = notLocated;
    }

    //region Parcelable

    protected TrackerExtras(Parcel in) {
        // Reads must follow writeToParcel field for field, for example audioLangCompat before
        // isAudioUpdateInRegister. Any mismatch shifts every later value. Because the no-arg
        // constructor does not run, fields not carried here, such as lastRealLocationTime,
        // lastAudioSeq, premium and the BLE timers, come back as 0, false or null.
        networkType = in.readInt();
        power = in.readInt();
        count = in.readLong();
        isOnline = in.readByte() != 0;
        geoStatus = in.readString();
        accuracy = in.readDouble();
        longitude = in.readDouble();
        latitude = in.readDouble();
        utcDateSecond = in.readLong();
        signal = in.readInt();
        isNorthLatitude = in.readByte() != 0;
        isEastLongitude = in.readByte() != 0;
        needAGpsReply = in.readByte() != 0;
        isAudioUpdateFinish = in.readByte() != 0;
        audioLangCompat = in.readByte() != 0;
        isAudioUpdateInRegister = in.readByte() != 0;
        lastQueryLocationTime = in.readLong();
        pawfitVoice = in.readByte() != 0;
        bluetooth = in.readByte() != 0;
        needBluetoothLocate = in.readByte() != 0;
        isBluetoothLocation = in.readByte() != 0;
        dogWalk = in.readByte() != 0;
        bluetoothFirst = in.readByte() != 0;
        requestAudioByBle = in.readByte() != 0;
        requestLightByBle = in.readByte() != 0;
        model = in.readString();
        useMp3 = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only a subset of the fields. Booleans go out as one byte each and are read back
        // as nonzero tests, and the two strings may be null.
        dest.writeInt(networkType);
        dest.writeInt(power);
        dest.writeLong(count);
        dest.writeByte(isOnline ? (byte) 1 : (byte) 0);
        dest.writeString(geoStatus);
        dest.writeDouble(accuracy);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeLong(utcDateSecond);
        dest.writeInt(signal);
        dest.writeByte(isNorthLatitude ? (byte) 1 : (byte) 0);
        dest.writeByte(isEastLongitude ? (byte) 1 : (byte) 0);
        dest.writeByte(needAGpsReply ? (byte) 1 : (byte) 0);
        dest.writeByte(isAudioUpdateFinish ? (byte) 1 : (byte) 0);
        dest.writeByte(audioLangCompat ? (byte) 1 : (byte) 0);
        dest.writeByte(isAudioUpdateInRegister ? (byte) 1 : (byte) 0);
        dest.writeLong(lastQueryLocationTime);
        dest.writeByte(pawfitVoice ? (byte) 1 : (byte) 0);
        dest.writeByte(bluetooth ? (byte) 1 : (byte) 0);
        dest.writeByte(needBluetoothLocate ? (byte) 1 : (byte) 0);
        dest.writeByte(isBluetoothLocation ? (byte) 1 : (byte) 0);
        dest.writeByte(dogWalk ? (byte) 1 : (byte) 0);
        dest.writeByte(bluetoothFirst ? (byte) 1 : (byte) 0);
        dest.writeByte(requestAudioByBle ? (byte) 1 : (byte) 0);
        dest.writeByte(requestLightByBle ? (byte) 1 : (byte) 0);
        dest.writeString(model);
        dest.writeByte(useMp3 ? (byte) 1 : (byte) 0);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<TrackerExtras> CREATOR = new Parcelable.Creator<TrackerExtras>() {
        @Override
        public TrackerExtras createFromParcel(Parcel in) {
            return new TrackerExtras(in);
        }

        @Override
        public TrackerExtras[] newArray(int size) {
            return new TrackerExtras[size];
        }
    };

    //endregion

    //region  propertyChangeListener

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // Listeners attach to this instance's changeSupport, which a clone shares.
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    //endregion

    @Override
    public TrackerExtras clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, so the copy shares changeSupport, tempLocation and
        // lastBluetoothLocation with the original. Listeners added to either object hear changes
        // from both, and events name the original as their source.
        return (TrackerExtras) super.clone();
    }

    public boolean isCache() {
        return isCache;
    }

    /**
     * Sets only the transient flag. No other method in this class reads it.
     */
    public void setCache(boolean cache) {
        isCache = cache;
    }
}
