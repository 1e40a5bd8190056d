package com.rallavex.pawfit.mvp.model.source.record;

import com.rallavex.imap.ILatLng;
import com.rallavex.pawfit.mvp.model.jsonbean.BindRecordStore;
import com.rallavex.pawfit.mvp.model.jsonbean.BlueToothOpen;
import com.rallavex.pawfit.mvp.model.jsonbean.MapType;
import com.rallavex.pawfit.mvp.model.jsonbean.PetProfileBindStore;
import com.rallavex.pawfit.mvp.model.jsonbean.PetRegisterStore;
import com.rallavex.pawfit.mvp.model.jsonbean.User;
import com.rallavex.pawfit.mvp.model.jsonbean.Version;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RecordDataSource {

    void setLoggedIn(boolean loggedIn);

    boolean isLoggedIn();

    @Nullable
    Version getAppVersion();

    void setAppVersion(@Nullable Version version);

    void setRecordStatus(int status);

    void setBluetoothOpenState(@NotNull BlueToothOpen state);

    @NotNull
    BlueToothOpen getBluetoothOpenState();

    void setBluetoothOpenConfig(@NotNull BlueToothOpen config);

    @NotNull
    BlueToothOpen getBluetoothOpenConfig();

    void setBatteryThreshold(double threshold);

    double getBatteryThreshold();

    void setDistanceThreshold(double threshold);

    double getDistanceThreshold();

    void setAccountName(@Nullable String accountName);

    void setMapType(@NotNull MapType mapType);

    @NotNull
    MapType getMapType();

    void setLiveTrackEnabled(boolean enabled);

    void setToken(@NotNull String token);

    /**
     * May return null even though setToken never accepts null, so check it before use.
     */
    @Nullable
    String getToken();

    void setNotificationEnabled(boolean enabled);

    void setPetCount(int count);

    int getPetCount();

    boolean isDebugMode();

    void setLanguageCode(@Nullable String code);

    void setLastLocationTime(long value);

    void setLastTrackTime(long value);

    void setLastSafeZoneTime(long value);

    void setLastUploadTime(long value);

    void setLastPointTime(long value);

    long getLastRefreshTime();

    void setLastRecordId(long recordId);

    int getRecordStatus();

    long getLastLocationTime();

    long getLastTrackTime();

    long getLastSafeZoneTime();

    long getLastAccessTime();

    long getUserId2();

    long getPetId();

    @Nullable
    ILatLng getLastLatLng();

    /**
     * Accepts null, and getLastLatLng may likewise return null.
     */
    void setLastLatLng(@Nullable ILatLng latLng);

    /**
     * Never null here, although setLanguageCode accepts null.
     */
    @NotNull
    String getLanguageCode();

    boolean isMapAutoRefresh();

    @NotNull
    HashMap<String, String> getSettingsMap();

    boolean isCurrentUser(@NotNull User user);

    void setCurrentUser(@NotNull User user);

    @Nullable
    PetRegisterStore getPetRegisterStore();

    void setPetRegisterStore(@Nullable PetRegisterStore petRegisterStore);

    @Nullable
    PetProfileBindStore getPetProfileBindStore();

    void setPetProfileBindStore(@Nullable PetProfileBindStore store);

    @Nullable
    BindRecordStore getBindRecordStore();

    void setBindRecordStore(@Nullable BindRecordStore store);

    /**
     * Hands back a mutable HashMap; setLastTimeMap takes a whole replacement map.
     */
    @NotNull
    HashMap<String, Long> getLastTimeMap();

    void setLastTimeMap(@NotNull HashMap<String, Long> lastTimeMap);

    /**
     * Kotlin function type: Java callers implement Function1 and return Unit.INSTANCE from invoke.
     */
    void subscribeLastTimeMap(@NotNull Function1<? super HashMap<String, Long>, Unit> function);

    void saveAccount(@NotNull String account, @NotNull String password);

    void setUserId(long id);

    void clearCache();

    @Nullable
    String getSessionKey();
}
