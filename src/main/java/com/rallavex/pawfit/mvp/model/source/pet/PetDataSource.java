package com.rallavex.pawfit.mvp.model.source.pet;

import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation;
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse;
import com.rallavex.pawfit.mvp.model.jsonbean.LiveCheckData;
import com.rallavex.pawfit.mvp.model.jsonbean.PetIdResp;
import com.rallavex.pawfit.mvp.model.jsonbean.PetRegister;
import com.rallavex.pawfit.mvp.model.jsonbean.ShareToken;
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData;
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo;
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord;
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord;
import com.rallavex.pawfit.mvp.model.room.record.InviteeRecord;
import com.rallavex.pawfit.mvp.model.room.record.LastPetSettingRecord;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Pet operations scoped to a UserRecord. Most return Observables carrying either a Boolean or a
 * JsonResponse.
 */
public interface PetDataSource{

    @NotNull
    Observable<PetRecord> queryPetById(@NotNull UserRecord user, long PetRecordId);

    @NotNull
    Observable<JsonResponse<PetIdResp>> registerPet2(@NotNull UserRecord user,@NotNull PetRegister pet);

    @NotNull
    Observable<List<InviteePetRecord>> queryInvitedPets(@NotNull UserRecord user);


    @NotNull
    Observable<List<WifiInfo>> queryPetWifiList(@NotNull UserRecord user,@NotNull PetRecord pet);

    @NotNull
    Observable<Boolean> savePet(@NotNull UserRecord user,@NotNull PetRecord item);

    @NotNull
    Observable<Boolean> updatePetSharedUsers(@NotNull UserRecord user,@NotNull PetRecord petRecord, @NotNull HashSet<Long> sharedUserIds);

    @NotNull
    Observable<Boolean> removeInviteePet(@NotNull UserRecord user,@NotNull InviteePetRecord inviteePet);

    @NotNull
    Observable<List<InviteeRecord>> queryPetInvitees(@NotNull UserRecord user,@NotNull PetRecord petRecord);

    @NotNull
    Observable<Boolean> updatePetFlags(@NotNull UserRecord user,long petId, boolean enable, boolean messageEnable);

    @NotNull
    Observable<JsonResponse<Void>> updatePetRemark(@NotNull UserRecord user, @NotNull PetRecord petRecord, @NotNull String remark);


    @NotNull
    Observable<JsonResponse<Void>> unbindPet(@NotNull UserRecord user, long PetRecordId);

    @NotNull
    Observable<LiveCheckData> checkLiveStatus(@NotNull UserRecord user,@NotNull BasePetRecord petRecord);


    @NotNull
    Observable<Boolean> setInviteePermission(@NotNull UserRecord user,@NotNull PetRecord petRecord,@NotNull InviteeRecord inviteeRecord, boolean enable);

    /**
     * isCache is passed straight to the implementation. A separate queryInviteeStatesCache also
     * exists.
     */
    @NotNull
    Observable<Map<Long,Boolean>> queryInviteeStates(@NotNull UserRecord user,long PetRecordId, boolean isCache);

    @NotNull
    Observable<ShareToken> createShareToken(@NotNull UserRecord user,@NotNull PetRecord petRecord);

    @NotNull
    Observable<List<InviteePetRecord>> queryInviteePets(@NotNull UserRecord user);

    @NotNull
    Observable<Boolean> updatePetList(@NotNull UserRecord user, @NotNull List<? extends PetRecord> list);


    @NotNull
    Observable<Boolean> deleteInviteePets(@NotNull UserRecord user, @NotNull List<? extends InviteePetRecord> pets);

    @NotNull
    Observable<JsonResponse<List<PetRecord>>> queryUserPets(@NotNull UserRecord user);

    @NotNull
    Observable<Boolean> transferPet(@NotNull UserRecord user,@NotNull PetRecord petRecord, long targetUser);

    @NotNull
    Observable<Boolean> updatePetTimestamp(@NotNull UserRecord user,@NotNull PetRecord petRecord,long lastTs);

    /**
     * wifiData may be null.
     */
    @NotNull
    Observable<JsonResponse<Void>> updatePetWifi(@NotNull UserRecord user,@NotNull PetRecord petRecord,@Nullable WifiData wifiData);

    @NotNull
    Observable<List<Pair<WifiInfo, DeviceLocation>>> queryWifiLocations(@NotNull UserRecord user,@NotNull PetRecord petRecord);


    @NotNull
    Observable<Boolean> updatePetInvitees(@NotNull PetRecord petRecord,@NotNull List<? extends InviteeRecord> inviteeRecords);


    @NotNull
    Observable<Boolean> updateInviteePet(@NotNull UserRecord user, @NotNull InviteePetRecord inviteePetRecord, boolean enable);


    /**
     * location may be null, and updateHistory is a separate flag from the location itself.
     */
    @NotNull
    Observable<Boolean> updatePetLocation(@NotNull UserRecord user,@NotNull PetRecord petRecord, @Nullable DeviceLocation location, boolean updateHistory);


    @Nullable
    String getPetImageUrl(@NotNull PetRecord record);


    @NotNull
    Observable<Boolean> updatePetStatus(@NotNull UserRecord user,@NotNull PetRecord petRecord,boolean enabled);


    /**
     * saveInviteeStates, syncInviteeStates and cacheInviteeStates all take the same
     * map-plus-pet-id arguments. The shown signatures do not tell them apart, so check the
     * implementation before swapping one for another.
     */
    void saveInviteeStates(@NotNull UserRecord user,@NotNull Map<Long,Boolean> map,long PetRecordId);

    @NotNull
    Observable<LastPetSettingRecord> queryLastPetSetting(@NotNull UserRecord user,long petId);

    /**
     * values is a String-keyed map of profile fields. The helper below defaults isReset to true.
     */
    @NotNull
    Observable<Boolean> updatePetProfile(@NotNull UserRecord user,@NotNull PetRecord petRecord,@NotNull HashMap<String,Object> values, boolean isReset);

    @NotNull
    Observable<Boolean> updatePetWifiList(@NotNull UserRecord user,@NotNull PetRecord petRecord,@NotNull List<? extends WifiInfo> list);


    void syncInviteeStates(@NotNull UserRecord user,@NotNull Map<Long,Boolean> map,long PetRecordId);

    @NotNull
    Observable<Boolean> removePetLocal(@NotNull UserRecord user,@NotNull PetRecord petRecord);

    @NotNull
    Observable<Boolean> deletePet2(@NotNull UserRecord user,long PetRecordId);

    @NotNull
    Observable<List<InviteePetRecord>> queryInviteePetRecords(@NotNull UserRecord user);

    @NotNull
    Observable<Map<Long,Boolean>> queryInviteeStatesCache(@NotNull UserRecord user,long PetRecordId);

    void cacheInviteeStates(@NotNull UserRecord user,@NotNull Map<Long,Boolean> map,long PetRecordId);

    @NotNull
    Observable<Boolean> updatePetName(@NotNull UserRecord user,@NotNull PetRecord petRecord,@NotNull String name);


    @NotNull
    Observable<Boolean> acceptPetInvite(@NotNull UserRecord user,@NotNull InviteePetRecord inviteePetRecord);

    /**
     * Static helper that applies the default argument values for updatePetProfile.
     */
    final class DefaultImpls {


        /**
         * caller is a bit mask of omitted arguments, and marker must be null or the call is
         * rejected.
         */
        @NotNull
        public static Observable updatePetProfile(@NotNull PetDataSource source, @NotNull UserRecord user,@NotNull PetRecord petRecord,@NotNull HashMap values, boolean isReset, int caller, @Nullable Object marker) {
            // A non-null marker signals a super call with defaults, which this helper cannot
            // serve.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updatePetProfile");
            } else {
                // Bit 8 is the fourth parameter (user = 1, petRecord = 2, values = 4, isReset =
                // 8). Unlike the other flag defaults in these sources, an omitted isReset becomes
                // true. For example, a mask of 8 turns a passed false into true.
                if ((caller & 8) != 0) {
                    isReset = true;
                }

                return source.updatePetProfile(user, petRecord, values, isReset);
            }
        }
    }
}
