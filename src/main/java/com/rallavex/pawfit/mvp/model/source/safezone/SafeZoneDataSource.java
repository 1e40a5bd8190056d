package com.rallavex.pawfit.mvp.model.source.safezone;

import com.rallavex.pawfit.mvp.model.jsonbean.SafeZoneRequest;
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo;
import com.rallavex.pawfit.mvp.model.room.record.InviteeSafeZoneRecord;
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SafeZoneDataSource {

    @NotNull
    Observable<List<SafeZoneRecord>> getSafeZones(@NotNull UserRecord user);

    /**
     * wifiInfoList may be null; it is also the argument the default bridge replaces with null.
     */
    @NotNull
    Observable<SafeZoneRecord> addSafeZones(
            @NotNull UserRecord user,
            @NotNull SafeZoneRequest safeZones,
            @Nullable List<? extends WifiInfo> wifiInfoList);

    void saveSafeZones(@NotNull UserRecord user, @NotNull List<? extends SafeZoneRecord> records);

    @NotNull
    Observable<List<InviteeSafeZoneRecord>> getInviteeSafeZones(@NotNull UserRecord user, long inviteeId);

    @NotNull
    Observable<Boolean> deleteSafeZone(@NotNull UserRecord user, @NotNull SafeZoneRecord zoneId);

    @NotNull
    Observable<Boolean> updateInviteeSafeZone(@NotNull UserRecord user, long inviteeId,
                                              @NotNull List<? extends InviteeSafeZoneRecord> list);

    @NotNull
    Observable<Boolean> updateInviteeSafeZoneInfo(@NotNull UserRecord user, @NotNull InviteeSafeZoneRecord zone,
                                                  @NotNull String safeZoneName, @NotNull String safeZoneTag);

    /**
     * wifiInfoList and isWifiCalculation are the only parameters with defaults, handled in
     * DefaultImpls.
     */
    @NotNull
    Observable<Boolean> updateSafeZone(
            @NotNull UserRecord user,
            @NotNull SafeZoneRecord safeZone,
            @NotNull HashMap<String, Object> updateMap,
            @Nullable List<? extends WifiInfo> wifiInfoList,
            boolean isWifiCalculation);

    /**
     * Kotlin default-argument bridges. Mask bit i set means the caller omitted the i-th value
     * parameter, so its default is used instead.
     */
    final class DefaultImpls {
        // Each bit set in mask selects the default value for the matching parameter
        public static Observable addSafeZones$default(SafeZoneDataSource source, UserRecord user,
                SafeZoneRequest safeZones, List wifiInfoList, int mask, Object handler) {
            // A non-null handler marks a super call, which these bridges cannot serve.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addSafeZones");
            }
            // Bit 4 is the third parameter, wifiInfoList; when it is set, the default null is
            // passed instead.
            return source.addSafeZones(user, safeZones, (mask & 4) != 0 ? null : wifiInfoList);
        }

        public static Observable updateSafeZone$default(SafeZoneDataSource source, UserRecord user,
                SafeZoneRecord safeZone, HashMap updateMap, List wifiInfoList, boolean isWifiCalculation, int mask,
                Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateSafeZone");
            }
            // Bit 8 is wifiInfoList (default null) and bit 0x10 is isWifiCalculation (default
            // true); e.g. mask 0x18 passes null and true.
            return source.updateSafeZone(user, safeZone, updateMap, (mask & 8) != 0 ? null : wifiInfoList,
                    (mask & 0x10) != 0 ? true : isWifiCalculation);
        }
    }
}
