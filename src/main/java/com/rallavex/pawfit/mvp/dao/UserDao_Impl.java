package com.rallavex.pawfit.mvp.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras;
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerVersion;
import com.rallavex.pawfit.mvp.model.jsonbean.Vertices;
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo;
import com.rallavex.pawfit.mvp.model.room.converter.LongLinkHashSetExtrasConverter;
import com.rallavex.pawfit.mvp.model.room.converter.LongListExtrasConverter;
import com.rallavex.pawfit.mvp.model.room.converter.PaymentStatusToRecordConverter;
import com.rallavex.pawfit.mvp.model.room.converter.SafetyZoneVoiceMapConverter;
import com.rallavex.pawfit.mvp.model.room.converter.SubscriptionPlanToRecordConverter;
import com.rallavex.pawfit.mvp.model.room.converter.TrackerExtrasConverter;
import com.rallavex.pawfit.mvp.model.room.converter.TrackerVersionConverter;
import com.rallavex.pawfit.mvp.model.room.converter.VerticesConverter;
import com.rallavex.pawfit.mvp.model.room.converter.WifiListConverter;
import com.rallavex.pawfit.mvp.model.room.record.ActivityHistoryRecord;
import com.rallavex.pawfit.mvp.model.room.record.ActivityRecord;
import com.rallavex.pawfit.mvp.model.room.record.ActivityTimeRangeRecord;
import com.rallavex.pawfit.mvp.model.room.record.AuthHistoryRecord;
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord;
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord;
import com.rallavex.pawfit.mvp.model.room.record.InviteeRecord;
import com.rallavex.pawfit.mvp.model.room.record.InviteeSafeZoneRecord;
import com.rallavex.pawfit.mvp.model.room.record.LastPetSettingRecord;
import com.rallavex.pawfit.mvp.model.room.record.OfflineLocationRecord;
import com.rallavex.pawfit.mvp.model.room.record.PayCustomerRecord;
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.model.room.record.ResetDataRecord;
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord;
import com.rallavex.pawfit.mvp.model.room.record.SafetyZoneVoiceMap;
import com.rallavex.pawfit.mvp.model.room.record.SafetyZoneVoiceRecord;
import com.rallavex.pawfit.mvp.model.room.record.SendAuthPetHistoryRecord;
import com.rallavex.pawfit.mvp.model.room.record.SubscriptionPlanRecord;
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord;
import com.rallavex.pawfit.mvp.model.room.record.TrackerVersionInfoRecord;
import com.rallavex.pawfit.mvp.model.room.record.TrackerVersionPopupRecord;
import com.rallavex.pawfit.mvp.model.room.record.TrackerVersionRecord;
import com.rallavex.pawfit.mvp.model.room.record.TrackerVersionSuccessRecord;
import com.rallavex.pawfit.mvp.model.room.record.TripHistoryRecord;
import com.rallavex.pawfit.mvp.model.room.record.TripRecord;
import com.rallavex.pawfit.mvp.model.room.record.TripTimeRangeRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserSettingRecord;
import java.lang.Boolean;
import java.lang.Class;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import javax.annotation.processing.Generated;

/**
 * Room implementation of UserDao (and the queries it inherits from IUserDao), as room-compiler 2.6.1
 * writes it from their annotations for AppDatabase.
 */
@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl extends UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserRecord> __insertionAdapterOfUserRecord;

  private final LongLinkHashSetExtrasConverter __longLinkHashSetExtrasConverter = new LongLinkHashSetExtrasConverter();

  private final EntityInsertionAdapter<UserRecord> __insertionAdapterOfUserRecord_1;

  private final EntityInsertionAdapter<SafeZoneRecord> __insertionAdapterOfSafeZoneRecord;

  private final VerticesConverter __verticesConverter = new VerticesConverter();

  private final EntityInsertionAdapter<SafetyZoneVoiceRecord> __insertionAdapterOfSafetyZoneVoiceRecord;

  private final SafetyZoneVoiceMapConverter __safetyZoneVoiceMapConverter = new SafetyZoneVoiceMapConverter();

  private final EntityInsertionAdapter<ResetDataRecord> __insertionAdapterOfResetDataRecord;

  private final EntityInsertionAdapter<PetRecord> __insertionAdapterOfPetRecord;

  private final WifiListConverter __wifiListConverter = new WifiListConverter();

  private final LongListExtrasConverter __longListExtrasConverter = new LongListExtrasConverter();

  private final EntityInsertionAdapter<TrackerRecord> __insertionAdapterOfTrackerRecord;

  private final TrackerExtrasConverter __trackerExtrasConverter = new TrackerExtrasConverter();

  private final TrackerVersionConverter __trackerVersionConverter = new TrackerVersionConverter();

  private final EntityInsertionAdapter<InviteePetRecord> __insertionAdapterOfInviteePetRecord;

  private final EntityInsertionAdapter<InviteeSafeZoneRecord> __insertionAdapterOfInviteeSafeZoneRecord;

  private final EntityInsertionAdapter<InviteeRecord> __insertionAdapterOfInviteeRecord;

  private final EntityInsertionAdapter<TrackerVersionRecord> __insertionAdapterOfTrackerVersionRecord;

  private final EntityInsertionAdapter<TrackerVersionPopupRecord> __insertionAdapterOfTrackerVersionPopupRecord;

  private final EntityInsertionAdapter<TrackerVersionInfoRecord> __insertionAdapterOfTrackerVersionInfoRecord;

  private final EntityInsertionAdapter<TrackerVersionSuccessRecord> __insertionAdapterOfTrackerVersionSuccessRecord;

  private final EntityInsertionAdapter<TripRecord> __insertionAdapterOfTripRecord;

  private final EntityInsertionAdapter<TripHistoryRecord> __insertionAdapterOfTripHistoryRecord;

  private final EntityInsertionAdapter<OfflineLocationRecord> __insertionAdapterOfOfflineLocationRecord;

  private final EntityInsertionAdapter<ActivityRecord> __insertionAdapterOfActivityRecord;

  private final EntityInsertionAdapter<ActivityHistoryRecord> __insertionAdapterOfActivityHistoryRecord;

  private final EntityInsertionAdapter<ActivityTimeRangeRecord> __insertionAdapterOfActivityTimeRangeRecord;

  private final EntityInsertionAdapter<TripTimeRangeRecord> __insertionAdapterOfTripTimeRangeRecord;

  private final EntityInsertionAdapter<LastPetSettingRecord> __insertionAdapterOfLastPetSettingRecord;

  private final EntityInsertionAdapter<SendAuthPetHistoryRecord> __insertionAdapterOfSendAuthPetHistoryRecord;

  private final EntityInsertionAdapter<AuthHistoryRecord> __insertionAdapterOfAuthHistoryRecord;

  private final EntityInsertionAdapter<BillingItemRecord> __insertionAdapterOfBillingItemRecord;

  private final SubscriptionPlanToRecordConverter __subscriptionPlanToRecordConverter = new SubscriptionPlanToRecordConverter();

  private final PaymentStatusToRecordConverter __paymentStatusToRecordConverter = new PaymentStatusToRecordConverter();

  private final EntityInsertionAdapter<PayCustomerRecord> __insertionAdapterOfPayCustomerRecord;

  private final EntityDeletionOrUpdateAdapter<UserRecord> __updateAdapterOfUserRecord;

  private final EntityDeletionOrUpdateAdapter<SafetyZoneVoiceRecord> __updateAdapterOfSafetyZoneVoiceRecord;

  private final EntityDeletionOrUpdateAdapter<PetRecord> __updateAdapterOfPetRecord;

  private final EntityDeletionOrUpdateAdapter<TrackerRecord> __updateAdapterOfTrackerRecord;

  private final EntityDeletionOrUpdateAdapter<InviteePetRecord> __updateAdapterOfInviteePetRecord;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserPassword;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserCurrentPet;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserPetSortList;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserPushToken;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSafeZones;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePetSafeZonesCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSafeZoneName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSafetyZoneVoices;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSafetyZoneVoice;

  private final SharedSQLiteStatement __preparedStmtOfDeletePetSafeZoneValues;

  private final SharedSQLiteStatement __preparedStmtOfDeleteResetData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteResetDataOfUser;

  private final SharedSQLiteStatement __preparedStmtOfDeletePet;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUserPets;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePetSafeZones;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePetWifiUpdateTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePetBaseSettingSuccess;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePetWifi;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePetHomeLocation;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePetImage;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTrackerBaseSettingSuccess;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTrackerVersion;

  private final SharedSQLiteStatement __preparedStmtOfClearTrackerVersion;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTrackerLatestVersion;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTrackerGpsRequestTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTrackerSavingState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTrackerDataUsage;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTrackerSavingMode;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTrackerLongBatteryMode;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTrackerAudioTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTrackerExtras;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTrackerTimers;

  private final SharedSQLiteStatement __preparedStmtOfUpdateInviteePetTimers;

  private final SharedSQLiteStatement __preparedStmtOfUpdateInviteePetGpsRequestTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdateInviteePetExtras;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTrackers;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUserTrackers;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUserInviteePets;

  private final SharedSQLiteStatement __preparedStmtOfDeleteInviteePet;

  private final SharedSQLiteStatement __preparedStmtOfUpdateInviteePetViewOnMap;

  private final SharedSQLiteStatement __preparedStmtOfPurgeInviteePets;

  private final SharedSQLiteStatement __preparedStmtOfUpdateInviteeSafeZoneLocation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteInviteeSafeZonesByOwner;

  private final SharedSQLiteStatement __preparedStmtOfDeleteInviteeSafeZones;

  private final SharedSQLiteStatement __preparedStmtOfUpdateInviteeNickname;

  private final SharedSQLiteStatement __preparedStmtOfDeleteInvitees;

  private final SharedSQLiteStatement __preparedStmtOfDeleteInviteesOfPet;

  private final SharedSQLiteStatement __preparedStmtOfDeleteInvitee;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTrackerVersionSuccesses;

  private final SharedSQLiteStatement __preparedStmtOfDeleteReaderInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTripsByTid;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTrips;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTripTimeRanges;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTripTimeRangesOfUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRemoteCacheTrips;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTripTimeRangesFrom;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTripHistoryOfPet;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTripHistoryBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTripsBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTripTimeRangesBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTripTimeRangesEndingBefore;

  private final SharedSQLiteStatement __preparedStmtOfSetTripTimeRangeStarts;

  private final SharedSQLiteStatement __preparedStmtOfClipTripTimeRangeStartsBeforeTime;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTripsFrom;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOfflineLocation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUserOfflineLocations;

  private final SharedSQLiteStatement __preparedStmtOfDeleteActivities;

  private final SharedSQLiteStatement __preparedStmtOfDeleteActivitiesOfTracker;

  private final SharedSQLiteStatement __preparedStmtOfDeleteActivitiesInRange;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRemoteCacheActivities;

  private final SharedSQLiteStatement __preparedStmtOfMarkActivitiesRemoteCache;

  private final SharedSQLiteStatement __preparedStmtOfMarkTripRemoteCache;

  private final SharedSQLiteStatement __preparedStmtOfSetActivityTimeRangeEnds;

  private final SharedSQLiteStatement __preparedStmtOfDeleteActivitiesBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteActivitiesFrom;

  private final SharedSQLiteStatement __preparedStmtOfDeleteActivityTimeRangesBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteActivityTimeRanges;

  private final SharedSQLiteStatement __preparedStmtOfDeleteActivityTimeRangesFrom;

  private final SharedSQLiteStatement __preparedStmtOfClipActivityTimeRangeStarts;

  private final SharedSQLiteStatement __preparedStmtOfClipActivityTimeRangeStartsBeforeTime;

  private final SharedSQLiteStatement __preparedStmtOfDeleteActivityTimeRangesOfUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteActivityHistories;

  private final SharedSQLiteStatement __preparedStmtOfDeleteActivityHistoryBefore;

  private final SharedSQLiteStatement __preparedStmtOfSetTripTimeRangeEnds;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLastPetSetting;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLastPetSettings;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserWalkId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUserWalkSelectedPets;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessagesOfPet;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessages;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageReads;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserMsgId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUnfinishedAuth;

  private final SharedSQLiteStatement __preparedStmtOfFinishAuthHistory;

  private final SharedSQLiteStatement __preparedStmtOfFinishAuthHistoryById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBillingItems;

  private final SharedSQLiteStatement __preparedStmtOfDeletePayCustomer;

  public UserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserRecord = new EntityInsertionAdapter<UserRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `user` (`id`,`sid`,`email`,`password`,`account`,`createTime`,`lastLoginTime`,`uid`,`loginType`,`hasUseWalk`,`test`,`currentPetId`,`currentWalkId`,`petSortList`,`sessionId`,`address1`,`address2`,`appOSType`,`badgeAlert`,`country`,`customer`,`goalAlert`,`image`,`imageSignKey`,`language`,`mobile`,`msgId`,`notification`,`postcode`,`projectId`,`pushToken`,`mapAccuracy`,`removalAlert`,`safezoneAlert`,`sn`,`tempAlert`,`tenantId`,`timezone`,`tripMode`,`unit`,`walkAlert`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final UserRecord entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getSid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSid());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEmail());
        }
        if (entity.getPassword() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPassword());
        }
        if (entity.getAccount() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAccount());
        }
        statement.bindLong(6, entity.getCreateTime());
        statement.bindLong(7, entity.getLastLoginTime());
        if (entity.getUid() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUid());
        }
        statement.bindLong(9, entity.getLoginType());
        final int _tmp = entity.isHasUseWalk() ? 1 : 0;
        statement.bindLong(10, _tmp);
        statement.bindLong(11, entity.getTest());
        statement.bindLong(12, entity.getCurrentPetId());
        statement.bindLong(13, entity.getCurrentWalkId());
        final String _tmp_1 = __longLinkHashSetExtrasConverter.encodeLongSet(entity.getPetSortList());
        if (_tmp_1 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_1);
        }
        statement.bindLong(15, entity.getSessionId());
        final UserSettingRecord _tmpUserSettingRecord = entity.userSettingRecord;
        if (_tmpUserSettingRecord != null) {
          if (_tmpUserSettingRecord.getAddress1() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpUserSettingRecord.getAddress1());
          }
          if (_tmpUserSettingRecord.getAddress2() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpUserSettingRecord.getAddress2());
          }
          statement.bindLong(18, _tmpUserSettingRecord.getAppOSType());
          final int _tmp_2 = _tmpUserSettingRecord.isBadgeAlert() ? 1 : 0;
          statement.bindLong(19, _tmp_2);
          if (_tmpUserSettingRecord.getCountry() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpUserSettingRecord.getCountry());
          }
          if (_tmpUserSettingRecord.getCustomer() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmpUserSettingRecord.getCustomer());
          }
          final int _tmp_3 = _tmpUserSettingRecord.isGoalAlert() ? 1 : 0;
          statement.bindLong(22, _tmp_3);
          if (_tmpUserSettingRecord.getImage() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmpUserSettingRecord.getImage());
          }
          if (_tmpUserSettingRecord.getImageSignKey() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmpUserSettingRecord.getImageSignKey());
          }
          if (_tmpUserSettingRecord.getLanguage() == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmpUserSettingRecord.getLanguage());
          }
          if (_tmpUserSettingRecord.getMobile() == null) {
            statement.bindNull(26);
          } else {
            statement.bindString(26, _tmpUserSettingRecord.getMobile());
          }
          statement.bindLong(27, _tmpUserSettingRecord.getMsgId());
          if (_tmpUserSettingRecord.getNotification() == null) {
            statement.bindNull(28);
          } else {
            statement.bindString(28, _tmpUserSettingRecord.getNotification());
          }
          if (_tmpUserSettingRecord.getPostcode() == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmpUserSettingRecord.getPostcode());
          }
          statement.bindLong(30, _tmpUserSettingRecord.getProjectId());
          if (_tmpUserSettingRecord.getPushToken() == null) {
            statement.bindNull(31);
          } else {
            statement.bindString(31, _tmpUserSettingRecord.getPushToken());
          }
          statement.bindLong(32, _tmpUserSettingRecord.getMapAccuracy());
          final int _tmp_4 = _tmpUserSettingRecord.isRemovalAlert() ? 1 : 0;
          statement.bindLong(33, _tmp_4);
          final int _tmp_5 = _tmpUserSettingRecord.isSafezoneAlert() ? 1 : 0;
          statement.bindLong(34, _tmp_5);
          if (_tmpUserSettingRecord.getSn() == null) {
            statement.bindNull(35);
          } else {
            statement.bindString(35, _tmpUserSettingRecord.getSn());
          }
          final int _tmp_6 = _tmpUserSettingRecord.isTempAlert() ? 1 : 0;
          statement.bindLong(36, _tmp_6);
          statement.bindLong(37, _tmpUserSettingRecord.getTenantId());
          if (_tmpUserSettingRecord.getTimezone() == null) {
            statement.bindNull(38);
          } else {
            statement.bindString(38, _tmpUserSettingRecord.getTimezone());
          }
          statement.bindLong(39, _tmpUserSettingRecord.getTripMode());
          if (_tmpUserSettingRecord.getUnit() == null) {
            statement.bindNull(40);
          } else {
            statement.bindString(40, _tmpUserSettingRecord.getUnit());
          }
          final int _tmp_7 = _tmpUserSettingRecord.isWalkAlert() ? 1 : 0;
          statement.bindLong(41, _tmp_7);
        } else {
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
          statement.bindNull(36);
          statement.bindNull(37);
          statement.bindNull(38);
          statement.bindNull(39);
          statement.bindNull(40);
          statement.bindNull(41);
        }
      }
    };
    this.__insertionAdapterOfUserRecord_1 = new EntityInsertionAdapter<UserRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `user` (`id`,`sid`,`email`,`password`,`account`,`createTime`,`lastLoginTime`,`uid`,`loginType`,`hasUseWalk`,`test`,`currentPetId`,`currentWalkId`,`petSortList`,`sessionId`,`address1`,`address2`,`appOSType`,`badgeAlert`,`country`,`customer`,`goalAlert`,`image`,`imageSignKey`,`language`,`mobile`,`msgId`,`notification`,`postcode`,`projectId`,`pushToken`,`mapAccuracy`,`removalAlert`,`safezoneAlert`,`sn`,`tempAlert`,`tenantId`,`timezone`,`tripMode`,`unit`,`walkAlert`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final UserRecord entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getSid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSid());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEmail());
        }
        if (entity.getPassword() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPassword());
        }
        if (entity.getAccount() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAccount());
        }
        statement.bindLong(6, entity.getCreateTime());
        statement.bindLong(7, entity.getLastLoginTime());
        if (entity.getUid() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUid());
        }
        statement.bindLong(9, entity.getLoginType());
        final int _tmp = entity.isHasUseWalk() ? 1 : 0;
        statement.bindLong(10, _tmp);
        statement.bindLong(11, entity.getTest());
        statement.bindLong(12, entity.getCurrentPetId());
        statement.bindLong(13, entity.getCurrentWalkId());
        final String _tmp_1 = __longLinkHashSetExtrasConverter.encodeLongSet(entity.getPetSortList());
        if (_tmp_1 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_1);
        }
        statement.bindLong(15, entity.getSessionId());
        final UserSettingRecord _tmpUserSettingRecord = entity.userSettingRecord;
        if (_tmpUserSettingRecord != null) {
          if (_tmpUserSettingRecord.getAddress1() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpUserSettingRecord.getAddress1());
          }
          if (_tmpUserSettingRecord.getAddress2() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpUserSettingRecord.getAddress2());
          }
          statement.bindLong(18, _tmpUserSettingRecord.getAppOSType());
          final int _tmp_2 = _tmpUserSettingRecord.isBadgeAlert() ? 1 : 0;
          statement.bindLong(19, _tmp_2);
          if (_tmpUserSettingRecord.getCountry() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpUserSettingRecord.getCountry());
          }
          if (_tmpUserSettingRecord.getCustomer() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmpUserSettingRecord.getCustomer());
          }
          final int _tmp_3 = _tmpUserSettingRecord.isGoalAlert() ? 1 : 0;
          statement.bindLong(22, _tmp_3);
          if (_tmpUserSettingRecord.getImage() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmpUserSettingRecord.getImage());
          }
          if (_tmpUserSettingRecord.getImageSignKey() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmpUserSettingRecord.getImageSignKey());
          }
          if (_tmpUserSettingRecord.getLanguage() == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmpUserSettingRecord.getLanguage());
          }
          if (_tmpUserSettingRecord.getMobile() == null) {
            statement.bindNull(26);
          } else {
            statement.bindString(26, _tmpUserSettingRecord.getMobile());
          }
          statement.bindLong(27, _tmpUserSettingRecord.getMsgId());
          if (_tmpUserSettingRecord.getNotification() == null) {
            statement.bindNull(28);
          } else {
            statement.bindString(28, _tmpUserSettingRecord.getNotification());
          }
          if (_tmpUserSettingRecord.getPostcode() == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmpUserSettingRecord.getPostcode());
          }
          statement.bindLong(30, _tmpUserSettingRecord.getProjectId());
          if (_tmpUserSettingRecord.getPushToken() == null) {
            statement.bindNull(31);
          } else {
            statement.bindString(31, _tmpUserSettingRecord.getPushToken());
          }
          statement.bindLong(32, _tmpUserSettingRecord.getMapAccuracy());
          final int _tmp_4 = _tmpUserSettingRecord.isRemovalAlert() ? 1 : 0;
          statement.bindLong(33, _tmp_4);
          final int _tmp_5 = _tmpUserSettingRecord.isSafezoneAlert() ? 1 : 0;
          statement.bindLong(34, _tmp_5);
          if (_tmpUserSettingRecord.getSn() == null) {
            statement.bindNull(35);
          } else {
            statement.bindString(35, _tmpUserSettingRecord.getSn());
          }
          final int _tmp_6 = _tmpUserSettingRecord.isTempAlert() ? 1 : 0;
          statement.bindLong(36, _tmp_6);
          statement.bindLong(37, _tmpUserSettingRecord.getTenantId());
          if (_tmpUserSettingRecord.getTimezone() == null) {
            statement.bindNull(38);
          } else {
            statement.bindString(38, _tmpUserSettingRecord.getTimezone());
          }
          statement.bindLong(39, _tmpUserSettingRecord.getTripMode());
          if (_tmpUserSettingRecord.getUnit() == null) {
            statement.bindNull(40);
          } else {
            statement.bindString(40, _tmpUserSettingRecord.getUnit());
          }
          final int _tmp_7 = _tmpUserSettingRecord.isWalkAlert() ? 1 : 0;
          statement.bindLong(41, _tmp_7);
        } else {
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
          statement.bindNull(36);
          statement.bindNull(37);
          statement.bindNull(38);
          statement.bindNull(39);
          statement.bindNull(40);
          statement.bindNull(41);
        }
      }
    };
    this.__insertionAdapterOfSafeZoneRecord = new EntityInsertionAdapter<SafeZoneRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `safezone` (`accuracyThreshold`,`enable`,`icon`,`latitude`,`longitude`,`name`,`projectId`,`radius`,`shape`,`sid`,`tenantId`,`type`,`uid`,`vertices`,`location`,`locationLang`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final SafeZoneRecord entity) {
        statement.bindDouble(1, entity.getAccuracyThreshold());
        final int _tmp = entity.isEnable() ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindLong(3, entity.getIcon());
        statement.bindDouble(4, entity.getLatitude());
        statement.bindDouble(5, entity.getLongitude());
        if (entity.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getName());
        }
        statement.bindLong(7, entity.getProjectId());
        statement.bindDouble(8, entity.getRadius());
        statement.bindLong(9, entity.getShape());
        statement.bindLong(10, entity.getSid());
        statement.bindLong(11, entity.getTenantId());
        statement.bindLong(12, entity.getType());
        statement.bindLong(13, entity.getUid());
        final String _tmp_1 = __verticesConverter.encodeVertices(entity.getVertices());
        if (_tmp_1 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_1);
        }
        if (entity.getLocation() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getLocation());
        }
        if (entity.getLocationLang() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getLocationLang());
        }
      }
    };
    this.__insertionAdapterOfSafetyZoneVoiceRecord = new EntityInsertionAdapter<SafetyZoneVoiceRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `safety_zone_voice` (`id`,`sid`,`trackerToVoiceMap`,`uid`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final SafetyZoneVoiceRecord entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSid());
        final String _tmp = __safetyZoneVoiceMapConverter.encodeVoiceMap(entity.getTrackerToVoiceMap());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        statement.bindLong(4, entity.getUid());
      }
    };
    this.__insertionAdapterOfResetDataRecord = new EntityInsertionAdapter<ResetDataRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `reset_data` (`data`,`id`,`pid`,`time`,`uid`) VALUES (?,nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final ResetDataRecord entity) {
        statement.bindLong(1, entity.getData());
        statement.bindLong(2, entity.getId());
        statement.bindLong(3, entity.getPid());
        statement.bindLong(4, entity.getTime());
        statement.bindLong(5, entity.getUid());
      }
    };
    this.__insertionAdapterOfPetRecord = new EntityInsertionAdapter<PetRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `pet` (`lastTrackerId`,`localId`,`pid`,`uid`,`name`,`colorIndex`,`type`,`breed`,`image`,`birthday`,`height`,`weight`,`male`,`goal`,`goalHour`,`goalType`,`tenantId`,`projectId`,`homeWifiAddress`,`homeWifis`,`ssid`,`enable`,`imageSignKey`,`accuracy`,`idname`,`idaddress`,`idphone`,`idpet`,`idsilence`,`isMixed`,`homeLat`,`homeLng`,`upperTemp`,`lowerTemp`,`baseSettingSuccess`,`safeZones`,`disabledSafeZones`,`wifiUpdateTime`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final PetRecord entity) {
        statement.bindLong(1, entity.getLastTrackerId());
        statement.bindLong(2, entity.getLocalId());
        statement.bindLong(3, entity.getPid());
        statement.bindLong(4, entity.getUid());
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        statement.bindLong(6, entity.getColorIndex());
        statement.bindLong(7, entity.getType());
        if (entity.getBreed() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBreed());
        }
        if (entity.getImage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getImage());
        }
        statement.bindLong(10, entity.getBirthday());
        statement.bindDouble(11, entity.getHeight());
        statement.bindDouble(12, entity.getWeight());
        final int _tmp = entity.isMale() ? 1 : 0;
        statement.bindLong(13, _tmp);
        statement.bindLong(14, entity.getGoal());
        statement.bindLong(15, entity.getGoalHour());
        statement.bindLong(16, entity.getGoalType());
        statement.bindLong(17, entity.getTenantId());
        statement.bindLong(18, entity.getProjectId());
        if (entity.getHomeWifiAddress() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getHomeWifiAddress());
        }
        final String _tmp_1 = __wifiListConverter.encodeWifiList(entity.getHomeWifis());
        if (_tmp_1 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_1);
        }
        if (entity.getSsid() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getSsid());
        }
        final int _tmp_2 = entity.isEnable() ? 1 : 0;
        statement.bindLong(22, _tmp_2);
        if (entity.getImageSignKey() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getImageSignKey());
        }
        statement.bindDouble(24, entity.getAccuracy());
        final int _tmp_3 = entity.isIdname() ? 1 : 0;
        statement.bindLong(25, _tmp_3);
        final int _tmp_4 = entity.isIdaddress() ? 1 : 0;
        statement.bindLong(26, _tmp_4);
        final int _tmp_5 = entity.isIdphone() ? 1 : 0;
        statement.bindLong(27, _tmp_5);
        final int _tmp_6 = entity.isIdpet() ? 1 : 0;
        statement.bindLong(28, _tmp_6);
        final int _tmp_7 = entity.isIdsilence() ? 1 : 0;
        statement.bindLong(29, _tmp_7);
        final int _tmp_8 = entity.isMixed() ? 1 : 0;
        statement.bindLong(30, _tmp_8);
        statement.bindDouble(31, entity.getHomeLat());
        statement.bindDouble(32, entity.getHomeLng());
        statement.bindLong(33, entity.getUpperTemp());
        statement.bindLong(34, entity.getLowerTemp());
        final int _tmp_9 = entity.isBaseSettingSuccess() ? 1 : 0;
        statement.bindLong(35, _tmp_9);
        final String _tmp_10 = __longListExtrasConverter.encodeLongHashSet(entity.getSafeZones());
        if (_tmp_10 == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, _tmp_10);
        }
        final String _tmp_11 = __longListExtrasConverter.encodeLongHashSet(entity.getDisabledSafeZones());
        if (_tmp_11 == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, _tmp_11);
        }
        statement.bindLong(38, entity.getWifiUpdateTime());
      }
    };
    this.__insertionAdapterOfTrackerRecord = new EntityInsertionAdapter<TrackerRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `tracker` (`localId`,`identity`,`gpsLiveCheckTimer`,`lightLiveCheckTimer`,`speakerLiveCheckTimer`,`gpsRequestTime`,`dataUsage`,`isDebug`,`tenantId`,`projectId`,`tid`,`uid`,`trackerExtras`,`pid`,`state`,`audioUpdateTime`,`version`,`type`,`country`,`simServiceStatus`,`isSavingMode`,`isLongBatteryLifeMode`,`baseSettingSuccess`,`latestVersion`,`lastIgnoreVersion`,`audioUpdateServiceTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final TrackerRecord entity) {
        statement.bindLong(1, entity.getLocalId());
        if (entity.getIdentity() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdentity());
        }
        statement.bindLong(3, entity.getGpsLiveCheckTimer());
        statement.bindLong(4, entity.getLightLiveCheckTimer());
        statement.bindLong(5, entity.getSpeakerLiveCheckTimer());
        statement.bindLong(6, entity.getGpsRequestTime());
        statement.bindLong(7, entity.getDataUsage());
        final int _tmp = entity.isDebug() ? 1 : 0;
        statement.bindLong(8, _tmp);
        statement.bindLong(9, entity.getTenantId());
        statement.bindLong(10, entity.getProjectId());
        statement.bindLong(11, entity.getTid());
        statement.bindLong(12, entity.getUid());
        final String _tmp_1 = __trackerExtrasConverter.encodeExtras(entity.getTrackerExtras());
        if (_tmp_1 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_1);
        }
        statement.bindLong(14, entity.getPid());
        statement.bindLong(15, entity.getState());
        statement.bindLong(16, entity.getAudioUpdateTime());
        if (entity.getVersion() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getVersion());
        }
        if (entity.getType() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getType());
        }
        if (entity.getCountry() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getCountry());
        }
        if (entity.getSimServiceStatus() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getSimServiceStatus());
        }
        final int _tmp_2 = entity.isSavingMode() ? 1 : 0;
        statement.bindLong(21, _tmp_2);
        final int _tmp_3 = entity.isLongBatteryLifeMode() ? 1 : 0;
        statement.bindLong(22, _tmp_3);
        final int _tmp_4 = entity.isBaseSettingSuccess() ? 1 : 0;
        statement.bindLong(23, _tmp_4);
        final String _tmp_5 = __trackerVersionConverter.encodeVersion(entity.getLatestVersion());
        if (_tmp_5 == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, _tmp_5);
        }
        if (entity.getLastIgnoreVersion() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getLastIgnoreVersion());
        }
        statement.bindLong(26, entity.getAudioUpdateServiceTime());
      }
    };
    this.__insertionAdapterOfInviteePetRecord = new EntityInsertionAdapter<InviteePetRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `invitee_pet` (`localId`,`uid`,`pid`,`imageId`,`name`,`male`,`breed`,`oid`,`tenantId`,`projectId`,`ssid`,`type`,`goalType`,`goalHour`,`weight`,`goal`,`birthday`,`identity`,`tid`,`colorIndex`,`viewOnMap`,`isMixed`,`disabledSafeZones`,`upperTemp`,`lowerTemp`,`height`,`homeWifiAddress`,`homeWifis`,`safeZones`,`gpsRequestTime`,`lastTrackerId`,`gpsLiveCheckTimer`,`lightLiveCheckTimer`,`speakerLiveCheckTimer`,`trackerExtras`,`enable`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final InviteePetRecord entity) {
        statement.bindLong(1, entity.getLocalId());
        statement.bindLong(2, entity.getUid());
        statement.bindLong(3, entity.getPid());
        if (entity.getImageId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageId());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        final int _tmp = entity.isMale() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getBreed() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getBreed());
        }
        statement.bindLong(8, entity.getOid());
        statement.bindLong(9, entity.getTenantId());
        statement.bindLong(10, entity.getProjectId());
        if (entity.getSsid() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getSsid());
        }
        statement.bindLong(12, entity.getType());
        statement.bindLong(13, entity.getGoalType());
        statement.bindLong(14, entity.getGoalHour());
        statement.bindDouble(15, entity.getWeight());
        statement.bindLong(16, entity.getGoal());
        statement.bindLong(17, entity.getBirthday());
        if (entity.getIdentity() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getIdentity());
        }
        statement.bindLong(19, entity.getTid());
        statement.bindLong(20, entity.getColorIndex());
        final int _tmp_1 = entity.isViewOnMap() ? 1 : 0;
        statement.bindLong(21, _tmp_1);
        final int _tmp_2 = entity.isMixed() ? 1 : 0;
        statement.bindLong(22, _tmp_2);
        final String _tmp_3 = __longListExtrasConverter.encodeLongHashSet(entity.getDisabledSafeZones());
        if (_tmp_3 == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmp_3);
        }
        statement.bindLong(24, entity.getUpperTemp());
        statement.bindLong(25, entity.getLowerTemp());
        statement.bindDouble(26, entity.getHeight());
        if (entity.getHomeWifiAddress() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getHomeWifiAddress());
        }
        final String _tmp_4 = __wifiListConverter.encodeWifiList(entity.getHomeWifis());
        if (_tmp_4 == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmp_4);
        }
        final String _tmp_5 = __longListExtrasConverter.encodeLongHashSet(entity.getSafeZones());
        if (_tmp_5 == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, _tmp_5);
        }
        statement.bindLong(30, entity.getGpsRequestTime());
        statement.bindLong(31, entity.getLastTrackerId());
        statement.bindLong(32, entity.getGpsLiveCheckTimer());
        statement.bindLong(33, entity.getLightLiveCheckTimer());
        statement.bindLong(34, entity.getSpeakerLiveCheckTimer());
        final String _tmp_6 = __trackerExtrasConverter.encodeExtras(entity.getTrackerExtras());
        if (_tmp_6 == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, _tmp_6);
        }
        final int _tmp_7 = entity.isEnable() ? 1 : 0;
        statement.bindLong(36, _tmp_7);
      }
    };
    this.__insertionAdapterOfInviteeSafeZoneRecord = new EntityInsertionAdapter<InviteeSafeZoneRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `invitee_safezone` (`sid`,`oid`,`uid`,`name`,`icon`,`enable`,`type`,`vertices`,`latitude`,`longitude`,`radius`,`accuracyThreshold`,`shape`,`location`,`locationLang`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final InviteeSafeZoneRecord entity) {
        statement.bindLong(1, entity.getSid());
        statement.bindLong(2, entity.getOid());
        statement.bindLong(3, entity.getUid());
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        statement.bindLong(5, entity.getIcon());
        final int _tmp = entity.isEnable() ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindLong(7, entity.getType());
        final String _tmp_1 = __verticesConverter.encodeVertices(entity.getVertices());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_1);
        }
        statement.bindDouble(9, entity.getLatitude());
        statement.bindDouble(10, entity.getLongitude());
        statement.bindDouble(11, entity.getRadius());
        statement.bindDouble(12, entity.getAccuracyThreshold());
        statement.bindLong(13, entity.getShape());
        if (entity.getLocation() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getLocation());
        }
        if (entity.getLocationLang() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getLocationLang());
        }
      }
    };
    this.__insertionAdapterOfInviteeRecord = new EntityInsertionAdapter<InviteeRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `invitee` (`id`,`oid`,`pid`,`nickname`,`uid`,`customer`,`acceptedTime`,`image`,`access`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final InviteeRecord entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getOid());
        statement.bindLong(3, entity.getPid());
        if (entity.getNickname() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getNickname());
        }
        statement.bindLong(5, entity.getUid());
        if (entity.getCustomer() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCustomer());
        }
        statement.bindLong(7, entity.getAcceptedTime());
        if (entity.getImage() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getImage());
        }
        statement.bindLong(9, entity.getAccess());
      }
    };
    this.__insertionAdapterOfTrackerVersionRecord = new EntityInsertionAdapter<TrackerVersionRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `tracker_version` (`id`,`uid`,`tid`,`lastLatestVersion`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final TrackerVersionRecord entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getUid());
        statement.bindLong(3, entity.getTid());
        if (entity.getLastLatestVersion() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLastLatestVersion());
        }
      }
    };
    this.__insertionAdapterOfTrackerVersionPopupRecord = new EntityInsertionAdapter<TrackerVersionPopupRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `tracker_version_popup` (`id`,`model`,`version`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final TrackerVersionPopupRecord entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getModel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getModel());
        }
        if (entity.getVersion() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getVersion());
        }
      }
    };
    this.__insertionAdapterOfTrackerVersionInfoRecord = new EntityInsertionAdapter<TrackerVersionInfoRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `tracker_version_info` (`id`,`tid`,`model`,`version`,`versionText`,`versionId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final TrackerVersionInfoRecord entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getTid());
        if (entity.getModel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getModel());
        }
        if (entity.getVersion() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVersion());
        }
        if (entity.getVersionText() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getVersionText());
        }
        statement.bindLong(6, entity.getVersionId());
      }
    };
    this.__insertionAdapterOfTrackerVersionSuccessRecord = new EntityInsertionAdapter<TrackerVersionSuccessRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `tracker_version_success` (`id`,`success`,`uid`,`tid`,`pid`,`time`,`versionInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final TrackerVersionSuccessRecord entity) {
        statement.bindLong(1, entity.getId());
        final int _tmp = entity.isSuccess() ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindLong(3, entity.getUid());
        statement.bindLong(4, entity.getTid());
        statement.bindLong(5, entity.getPid());
        statement.bindLong(6, entity.getTime());
        if (entity.getVersionInfo() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getVersionInfo());
        }
      }
    };
    this.__insertionAdapterOfTripRecord = new EntityInsertionAdapter<TripRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `trip` (`rid`,`tenantId`,`projectId`,`tid`,`uid`,`LBSType`,`longitude`,`latitude`,`accuracy`,`updateTime`,`isRemoteCache`,`isFromLocal`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final TripRecord entity) {
        statement.bindLong(1, entity.getRid());
        statement.bindLong(2, entity.getTenantId());
        statement.bindLong(3, entity.getProjectId());
        statement.bindLong(4, entity.getTid());
        statement.bindLong(5, entity.getUid());
        statement.bindLong(6, entity.getLBSType());
        statement.bindDouble(7, entity.getLongitude());
        statement.bindDouble(8, entity.getLatitude());
        statement.bindDouble(9, entity.getAccuracy());
        statement.bindLong(10, entity.getUpdateTime());
        final int _tmp = entity.isRemoteCache() ? 1 : 0;
        statement.bindLong(11, _tmp);
        final int _tmp_1 = entity.isFromLocal() ? 1 : 0;
        statement.bindLong(12, _tmp_1);
      }
    };
    this.__insertionAdapterOfTripHistoryRecord = new EntityInsertionAdapter<TripHistoryRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `trip_history` (`rid`,`tenantId`,`projectId`,`tid`,`pid`,`uid`,`LBSType`,`longitude`,`latitude`,`accuracy`,`updateTime`,`isFromLocal`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final TripHistoryRecord entity) {
        statement.bindLong(1, entity.getRid());
        statement.bindLong(2, entity.getTenantId());
        statement.bindLong(3, entity.getProjectId());
        statement.bindLong(4, entity.getTid());
        statement.bindLong(5, entity.getPid());
        statement.bindLong(6, entity.getUid());
        statement.bindLong(7, entity.getLBSType());
        statement.bindDouble(8, entity.getLongitude());
        statement.bindDouble(9, entity.getLatitude());
        statement.bindDouble(10, entity.getAccuracy());
        statement.bindLong(11, entity.getUpdateTime());
        final int _tmp = entity.isFromLocal() ? 1 : 0;
        statement.bindLong(12, _tmp);
      }
    };
    this.__insertionAdapterOfOfflineLocationRecord = new EntityInsertionAdapter<OfflineLocationRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `offline_location` (`id`,`uid`,`tid`,`time`,`lat`,`lng`,`steps`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final OfflineLocationRecord entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getUid());
        statement.bindLong(3, entity.getTid());
        statement.bindLong(4, entity.getTime());
        statement.bindDouble(5, entity.getLat());
        statement.bindDouble(6, entity.getLng());
        statement.bindLong(7, entity.getSteps());
      }
    };
    this.__insertionAdapterOfActivityRecord = new EntityInsertionAdapter<ActivityRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `activity` (`active`,`calorie`,`distance`,`pace`,`rest`,`tid`,`time`,`uid`,`isRemoteCache`,`isFromLocal`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final ActivityRecord entity) {
        statement.bindDouble(1, entity.getActive());
        statement.bindDouble(2, entity.getCalorie());
        statement.bindDouble(3, entity.getDistance());
        statement.bindLong(4, entity.getPace());
        statement.bindDouble(5, entity.getRest());
        statement.bindLong(6, entity.getTid());
        statement.bindLong(7, entity.getTime());
        statement.bindLong(8, entity.getUid());
        final int _tmp = entity.isRemoteCache() ? 1 : 0;
        statement.bindLong(9, _tmp);
        final int _tmp_1 = entity.isFromLocal() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
      }
    };
    this.__insertionAdapterOfActivityHistoryRecord = new EntityInsertionAdapter<ActivityHistoryRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `activity_history` (`active`,`calorie`,`distance`,`pace`,`rest`,`tid`,`time`,`uid`,`pid`,`isFromLocal`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final ActivityHistoryRecord entity) {
        statement.bindDouble(1, entity.getActive());
        statement.bindDouble(2, entity.getCalorie());
        statement.bindDouble(3, entity.getDistance());
        statement.bindLong(4, entity.getPace());
        statement.bindDouble(5, entity.getRest());
        statement.bindLong(6, entity.getTid());
        statement.bindLong(7, entity.getTime());
        statement.bindLong(8, entity.getUid());
        statement.bindLong(9, entity.getPid());
        final int _tmp = entity.isFromLocal() ? 1 : 0;
        statement.bindLong(10, _tmp);
      }
    };
    this.__insertionAdapterOfActivityTimeRangeRecord = new EntityInsertionAdapter<ActivityTimeRangeRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `activity_time_range` (`id`,`start`,`end`,`tid`,`uid`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final ActivityTimeRangeRecord entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getStart());
        statement.bindLong(3, entity.getEnd());
        statement.bindLong(4, entity.getTid());
        statement.bindLong(5, entity.getUid());
      }
    };
    this.__insertionAdapterOfTripTimeRangeRecord = new EntityInsertionAdapter<TripTimeRangeRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `trip_time_range` (`id`,`uid`,`tid`,`start`,`end`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final TripTimeRangeRecord entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getUid());
        statement.bindLong(3, entity.getTid());
        statement.bindLong(4, entity.getStart());
        statement.bindLong(5, entity.getEnd());
      }
    };
    this.__insertionAdapterOfLastPetSettingRecord = new EntityInsertionAdapter<LastPetSettingRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `last_pet_setting` (`id`,`uid`,`pid`,`idphone`,`idpet`,`idname`,`idsilence`,`idaddress`,`lowerTemp`,`upperTemp`,`model`,`ssid`,`homeWifiAddress`,`homeWifis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final LastPetSettingRecord entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getUid());
        statement.bindLong(3, entity.getPid());
        final int _tmp = entity.isIdphone() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = entity.isIdpet() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final int _tmp_2 = entity.isIdname() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        final int _tmp_3 = entity.isIdsilence() ? 1 : 0;
        statement.bindLong(7, _tmp_3);
        final int _tmp_4 = entity.isIdaddress() ? 1 : 0;
        statement.bindLong(8, _tmp_4);
        statement.bindLong(9, entity.getLowerTemp());
        statement.bindLong(10, entity.getUpperTemp());
        if (entity.getModel() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getModel());
        }
        if (entity.getSsid() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSsid());
        }
        if (entity.getHomeWifiAddress() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getHomeWifiAddress());
        }
        final String _tmp_5 = __wifiListConverter.encodeWifiList(entity.getHomeWifis());
        if (_tmp_5 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_5);
        }
      }
    };
    this.__insertionAdapterOfSendAuthPetHistoryRecord = new EntityInsertionAdapter<SendAuthPetHistoryRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `send_auth` (`lastSelected`,`uid`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final SendAuthPetHistoryRecord entity) {
        final String _tmp = __longListExtrasConverter.encodeLongHashSet(entity.getLastSelected());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindLong(2, entity.getUid());
      }
    };
    this.__insertionAdapterOfAuthHistoryRecord = new EntityInsertionAdapter<AuthHistoryRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `auth_history` (`id`,`uid`,`identity`,`tid`,`startTime`,`endTime`,`acceptTime`,`friendName`,`friendImage`,`finish`,`pid`,`friendUid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final AuthHistoryRecord entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getUid());
        if (entity.getIdentity() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIdentity());
        }
        statement.bindLong(4, entity.getTid());
        statement.bindLong(5, entity.getStartTime());
        statement.bindLong(6, entity.getEndTime());
        statement.bindLong(7, entity.getAcceptTime());
        if (entity.getFriendName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getFriendName());
        }
        if (entity.getFriendImage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getFriendImage());
        }
        final int _tmp = entity.isFinish() ? 1 : 0;
        statement.bindLong(10, _tmp);
        statement.bindLong(11, entity.getPid());
        statement.bindLong(12, entity.getFriendUid());
      }
    };
    this.__insertionAdapterOfBillingItemRecord = new EntityInsertionAdapter<BillingItemRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `billing_item` (`id`,`identity`,`uid`,`status`,`recurring`,`currentPlan`,`currentPayment`,`nextPayment`,`nextPlan`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final BillingItemRecord entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getIdentity() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdentity());
        }
        statement.bindLong(3, entity.getUid());
        if (entity.getStatus() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getStatus());
        }
        final int _tmp = entity.isDeprecatedField1() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final String _tmp_1 = __subscriptionPlanToRecordConverter.encodePlan(entity.getCurrentPlan());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final String _tmp_2 = __paymentStatusToRecordConverter.encodeStatus(entity.getCurrentPayment());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        final String _tmp_3 = __paymentStatusToRecordConverter.encodeStatus(entity.getNextPayment());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_3);
        }
        final String _tmp_4 = __subscriptionPlanToRecordConverter.encodePlan(entity.getNextPlan());
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_4);
        }
      }
    };
    this.__insertionAdapterOfPayCustomerRecord = new EntityInsertionAdapter<PayCustomerRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `pay_customer` (`uid`,`cid`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final PayCustomerRecord entity) {
        statement.bindLong(1, entity.getUid());
        if (entity.getCid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCid());
        }
      }
    };
    this.__updateAdapterOfUserRecord = new EntityDeletionOrUpdateAdapter<UserRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `user` SET `id` = ?,`sid` = ?,`email` = ?,`password` = ?,`account` = ?,`createTime` = ?,`lastLoginTime` = ?,`uid` = ?,`loginType` = ?,`hasUseWalk` = ?,`test` = ?,`currentPetId` = ?,`currentWalkId` = ?,`petSortList` = ?,`sessionId` = ?,`address1` = ?,`address2` = ?,`appOSType` = ?,`badgeAlert` = ?,`country` = ?,`customer` = ?,`goalAlert` = ?,`image` = ?,`imageSignKey` = ?,`language` = ?,`mobile` = ?,`msgId` = ?,`notification` = ?,`postcode` = ?,`projectId` = ?,`pushToken` = ?,`mapAccuracy` = ?,`removalAlert` = ?,`safezoneAlert` = ?,`sn` = ?,`tempAlert` = ?,`tenantId` = ?,`timezone` = ?,`tripMode` = ?,`unit` = ?,`walkAlert` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final UserRecord entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getSid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSid());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEmail());
        }
        if (entity.getPassword() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPassword());
        }
        if (entity.getAccount() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAccount());
        }
        statement.bindLong(6, entity.getCreateTime());
        statement.bindLong(7, entity.getLastLoginTime());
        if (entity.getUid() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUid());
        }
        statement.bindLong(9, entity.getLoginType());
        final int _tmp = entity.isHasUseWalk() ? 1 : 0;
        statement.bindLong(10, _tmp);
        statement.bindLong(11, entity.getTest());
        statement.bindLong(12, entity.getCurrentPetId());
        statement.bindLong(13, entity.getCurrentWalkId());
        final String _tmp_1 = __longLinkHashSetExtrasConverter.encodeLongSet(entity.getPetSortList());
        if (_tmp_1 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_1);
        }
        statement.bindLong(15, entity.getSessionId());
        final UserSettingRecord _tmpUserSettingRecord = entity.userSettingRecord;
        if (_tmpUserSettingRecord != null) {
          if (_tmpUserSettingRecord.getAddress1() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpUserSettingRecord.getAddress1());
          }
          if (_tmpUserSettingRecord.getAddress2() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpUserSettingRecord.getAddress2());
          }
          statement.bindLong(18, _tmpUserSettingRecord.getAppOSType());
          final int _tmp_2 = _tmpUserSettingRecord.isBadgeAlert() ? 1 : 0;
          statement.bindLong(19, _tmp_2);
          if (_tmpUserSettingRecord.getCountry() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpUserSettingRecord.getCountry());
          }
          if (_tmpUserSettingRecord.getCustomer() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmpUserSettingRecord.getCustomer());
          }
          final int _tmp_3 = _tmpUserSettingRecord.isGoalAlert() ? 1 : 0;
          statement.bindLong(22, _tmp_3);
          if (_tmpUserSettingRecord.getImage() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmpUserSettingRecord.getImage());
          }
          if (_tmpUserSettingRecord.getImageSignKey() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmpUserSettingRecord.getImageSignKey());
          }
          if (_tmpUserSettingRecord.getLanguage() == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmpUserSettingRecord.getLanguage());
          }
          if (_tmpUserSettingRecord.getMobile() == null) {
            statement.bindNull(26);
          } else {
            statement.bindString(26, _tmpUserSettingRecord.getMobile());
          }
          statement.bindLong(27, _tmpUserSettingRecord.getMsgId());
          if (_tmpUserSettingRecord.getNotification() == null) {
            statement.bindNull(28);
          } else {
            statement.bindString(28, _tmpUserSettingRecord.getNotification());
          }
          if (_tmpUserSettingRecord.getPostcode() == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmpUserSettingRecord.getPostcode());
          }
          statement.bindLong(30, _tmpUserSettingRecord.getProjectId());
          if (_tmpUserSettingRecord.getPushToken() == null) {
            statement.bindNull(31);
          } else {
            statement.bindString(31, _tmpUserSettingRecord.getPushToken());
          }
          statement.bindLong(32, _tmpUserSettingRecord.getMapAccuracy());
          final int _tmp_4 = _tmpUserSettingRecord.isRemovalAlert() ? 1 : 0;
          statement.bindLong(33, _tmp_4);
          final int _tmp_5 = _tmpUserSettingRecord.isSafezoneAlert() ? 1 : 0;
          statement.bindLong(34, _tmp_5);
          if (_tmpUserSettingRecord.getSn() == null) {
            statement.bindNull(35);
          } else {
            statement.bindString(35, _tmpUserSettingRecord.getSn());
          }
          final int _tmp_6 = _tmpUserSettingRecord.isTempAlert() ? 1 : 0;
          statement.bindLong(36, _tmp_6);
          statement.bindLong(37, _tmpUserSettingRecord.getTenantId());
          if (_tmpUserSettingRecord.getTimezone() == null) {
            statement.bindNull(38);
          } else {
            statement.bindString(38, _tmpUserSettingRecord.getTimezone());
          }
          statement.bindLong(39, _tmpUserSettingRecord.getTripMode());
          if (_tmpUserSettingRecord.getUnit() == null) {
            statement.bindNull(40);
          } else {
            statement.bindString(40, _tmpUserSettingRecord.getUnit());
          }
          final int _tmp_7 = _tmpUserSettingRecord.isWalkAlert() ? 1 : 0;
          statement.bindLong(41, _tmp_7);
        } else {
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
          statement.bindNull(36);
          statement.bindNull(37);
          statement.bindNull(38);
          statement.bindNull(39);
          statement.bindNull(40);
          statement.bindNull(41);
        }
        statement.bindLong(42, entity.getId());
      }
    };
    this.__updateAdapterOfSafetyZoneVoiceRecord = new EntityDeletionOrUpdateAdapter<SafetyZoneVoiceRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `safety_zone_voice` SET `id` = ?,`sid` = ?,`trackerToVoiceMap` = ?,`uid` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final SafetyZoneVoiceRecord entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSid());
        final String _tmp = __safetyZoneVoiceMapConverter.encodeVoiceMap(entity.getTrackerToVoiceMap());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        statement.bindLong(4, entity.getUid());
        statement.bindLong(5, entity.getId());
      }
    };
    this.__updateAdapterOfPetRecord = new EntityDeletionOrUpdateAdapter<PetRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `pet` SET `lastTrackerId` = ?,`localId` = ?,`pid` = ?,`uid` = ?,`name` = ?,`colorIndex` = ?,`type` = ?,`breed` = ?,`image` = ?,`birthday` = ?,`height` = ?,`weight` = ?,`male` = ?,`goal` = ?,`goalHour` = ?,`goalType` = ?,`tenantId` = ?,`projectId` = ?,`homeWifiAddress` = ?,`homeWifis` = ?,`ssid` = ?,`enable` = ?,`imageSignKey` = ?,`accuracy` = ?,`idname` = ?,`idaddress` = ?,`idphone` = ?,`idpet` = ?,`idsilence` = ?,`isMixed` = ?,`homeLat` = ?,`homeLng` = ?,`upperTemp` = ?,`lowerTemp` = ?,`baseSettingSuccess` = ?,`safeZones` = ?,`disabledSafeZones` = ?,`wifiUpdateTime` = ? WHERE `localId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final PetRecord entity) {
        statement.bindLong(1, entity.getLastTrackerId());
        statement.bindLong(2, entity.getLocalId());
        statement.bindLong(3, entity.getPid());
        statement.bindLong(4, entity.getUid());
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        statement.bindLong(6, entity.getColorIndex());
        statement.bindLong(7, entity.getType());
        if (entity.getBreed() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBreed());
        }
        if (entity.getImage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getImage());
        }
        statement.bindLong(10, entity.getBirthday());
        statement.bindDouble(11, entity.getHeight());
        statement.bindDouble(12, entity.getWeight());
        final int _tmp = entity.isMale() ? 1 : 0;
        statement.bindLong(13, _tmp);
        statement.bindLong(14, entity.getGoal());
        statement.bindLong(15, entity.getGoalHour());
        statement.bindLong(16, entity.getGoalType());
        statement.bindLong(17, entity.getTenantId());
        statement.bindLong(18, entity.getProjectId());
        if (entity.getHomeWifiAddress() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getHomeWifiAddress());
        }
        final String _tmp_1 = __wifiListConverter.encodeWifiList(entity.getHomeWifis());
        if (_tmp_1 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_1);
        }
        if (entity.getSsid() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getSsid());
        }
        final int _tmp_2 = entity.isEnable() ? 1 : 0;
        statement.bindLong(22, _tmp_2);
        if (entity.getImageSignKey() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getImageSignKey());
        }
        statement.bindDouble(24, entity.getAccuracy());
        final int _tmp_3 = entity.isIdname() ? 1 : 0;
        statement.bindLong(25, _tmp_3);
        final int _tmp_4 = entity.isIdaddress() ? 1 : 0;
        statement.bindLong(26, _tmp_4);
        final int _tmp_5 = entity.isIdphone() ? 1 : 0;
        statement.bindLong(27, _tmp_5);
        final int _tmp_6 = entity.isIdpet() ? 1 : 0;
        statement.bindLong(28, _tmp_6);
        final int _tmp_7 = entity.isIdsilence() ? 1 : 0;
        statement.bindLong(29, _tmp_7);
        final int _tmp_8 = entity.isMixed() ? 1 : 0;
        statement.bindLong(30, _tmp_8);
        statement.bindDouble(31, entity.getHomeLat());
        statement.bindDouble(32, entity.getHomeLng());
        statement.bindLong(33, entity.getUpperTemp());
        statement.bindLong(34, entity.getLowerTemp());
        final int _tmp_9 = entity.isBaseSettingSuccess() ? 1 : 0;
        statement.bindLong(35, _tmp_9);
        final String _tmp_10 = __longListExtrasConverter.encodeLongHashSet(entity.getSafeZones());
        if (_tmp_10 == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, _tmp_10);
        }
        final String _tmp_11 = __longListExtrasConverter.encodeLongHashSet(entity.getDisabledSafeZones());
        if (_tmp_11 == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, _tmp_11);
        }
        statement.bindLong(38, entity.getWifiUpdateTime());
        statement.bindLong(39, entity.getLocalId());
      }
    };
    this.__updateAdapterOfTrackerRecord = new EntityDeletionOrUpdateAdapter<TrackerRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `tracker` SET `localId` = ?,`identity` = ?,`gpsLiveCheckTimer` = ?,`lightLiveCheckTimer` = ?,`speakerLiveCheckTimer` = ?,`gpsRequestTime` = ?,`dataUsage` = ?,`isDebug` = ?,`tenantId` = ?,`projectId` = ?,`tid` = ?,`uid` = ?,`trackerExtras` = ?,`pid` = ?,`state` = ?,`audioUpdateTime` = ?,`version` = ?,`type` = ?,`country` = ?,`simServiceStatus` = ?,`isSavingMode` = ?,`isLongBatteryLifeMode` = ?,`baseSettingSuccess` = ?,`latestVersion` = ?,`lastIgnoreVersion` = ?,`audioUpdateServiceTime` = ? WHERE `localId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final TrackerRecord entity) {
        statement.bindLong(1, entity.getLocalId());
        if (entity.getIdentity() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdentity());
        }
        statement.bindLong(3, entity.getGpsLiveCheckTimer());
        statement.bindLong(4, entity.getLightLiveCheckTimer());
        statement.bindLong(5, entity.getSpeakerLiveCheckTimer());
        statement.bindLong(6, entity.getGpsRequestTime());
        statement.bindLong(7, entity.getDataUsage());
        final int _tmp = entity.isDebug() ? 1 : 0;
        statement.bindLong(8, _tmp);
        statement.bindLong(9, entity.getTenantId());
        statement.bindLong(10, entity.getProjectId());
        statement.bindLong(11, entity.getTid());
        statement.bindLong(12, entity.getUid());
        final String _tmp_1 = __trackerExtrasConverter.encodeExtras(entity.getTrackerExtras());
        if (_tmp_1 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_1);
        }
        statement.bindLong(14, entity.getPid());
        statement.bindLong(15, entity.getState());
        statement.bindLong(16, entity.getAudioUpdateTime());
        if (entity.getVersion() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getVersion());
        }
        if (entity.getType() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getType());
        }
        if (entity.getCountry() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getCountry());
        }
        if (entity.getSimServiceStatus() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getSimServiceStatus());
        }
        final int _tmp_2 = entity.isSavingMode() ? 1 : 0;
        statement.bindLong(21, _tmp_2);
        final int _tmp_3 = entity.isLongBatteryLifeMode() ? 1 : 0;
        statement.bindLong(22, _tmp_3);
        final int _tmp_4 = entity.isBaseSettingSuccess() ? 1 : 0;
        statement.bindLong(23, _tmp_4);
        final String _tmp_5 = __trackerVersionConverter.encodeVersion(entity.getLatestVersion());
        if (_tmp_5 == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, _tmp_5);
        }
        if (entity.getLastIgnoreVersion() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getLastIgnoreVersion());
        }
        statement.bindLong(26, entity.getAudioUpdateServiceTime());
        statement.bindLong(27, entity.getLocalId());
      }
    };
    this.__updateAdapterOfInviteePetRecord = new EntityDeletionOrUpdateAdapter<InviteePetRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `invitee_pet` SET `localId` = ?,`uid` = ?,`pid` = ?,`imageId` = ?,`name` = ?,`male` = ?,`breed` = ?,`oid` = ?,`tenantId` = ?,`projectId` = ?,`ssid` = ?,`type` = ?,`goalType` = ?,`goalHour` = ?,`weight` = ?,`goal` = ?,`birthday` = ?,`identity` = ?,`tid` = ?,`colorIndex` = ?,`viewOnMap` = ?,`isMixed` = ?,`disabledSafeZones` = ?,`upperTemp` = ?,`lowerTemp` = ?,`height` = ?,`homeWifiAddress` = ?,`homeWifis` = ?,`safeZones` = ?,`gpsRequestTime` = ?,`lastTrackerId` = ?,`gpsLiveCheckTimer` = ?,`lightLiveCheckTimer` = ?,`speakerLiveCheckTimer` = ?,`trackerExtras` = ?,`enable` = ? WHERE `localId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final InviteePetRecord entity) {
        statement.bindLong(1, entity.getLocalId());
        statement.bindLong(2, entity.getUid());
        statement.bindLong(3, entity.getPid());
        if (entity.getImageId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageId());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        final int _tmp = entity.isMale() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getBreed() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getBreed());
        }
        statement.bindLong(8, entity.getOid());
        statement.bindLong(9, entity.getTenantId());
        statement.bindLong(10, entity.getProjectId());
        if (entity.getSsid() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getSsid());
        }
        statement.bindLong(12, entity.getType());
        statement.bindLong(13, entity.getGoalType());
        statement.bindLong(14, entity.getGoalHour());
        statement.bindDouble(15, entity.getWeight());
        statement.bindLong(16, entity.getGoal());
        statement.bindLong(17, entity.getBirthday());
        if (entity.getIdentity() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getIdentity());
        }
        statement.bindLong(19, entity.getTid());
        statement.bindLong(20, entity.getColorIndex());
        final int _tmp_1 = entity.isViewOnMap() ? 1 : 0;
        statement.bindLong(21, _tmp_1);
        final int _tmp_2 = entity.isMixed() ? 1 : 0;
        statement.bindLong(22, _tmp_2);
        final String _tmp_3 = __longListExtrasConverter.encodeLongHashSet(entity.getDisabledSafeZones());
        if (_tmp_3 == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmp_3);
        }
        statement.bindLong(24, entity.getUpperTemp());
        statement.bindLong(25, entity.getLowerTemp());
        statement.bindDouble(26, entity.getHeight());
        if (entity.getHomeWifiAddress() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getHomeWifiAddress());
        }
        final String _tmp_4 = __wifiListConverter.encodeWifiList(entity.getHomeWifis());
        if (_tmp_4 == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmp_4);
        }
        final String _tmp_5 = __longListExtrasConverter.encodeLongHashSet(entity.getSafeZones());
        if (_tmp_5 == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, _tmp_5);
        }
        statement.bindLong(30, entity.getGpsRequestTime());
        statement.bindLong(31, entity.getLastTrackerId());
        statement.bindLong(32, entity.getGpsLiveCheckTimer());
        statement.bindLong(33, entity.getLightLiveCheckTimer());
        statement.bindLong(34, entity.getSpeakerLiveCheckTimer());
        final String _tmp_6 = __trackerExtrasConverter.encodeExtras(entity.getTrackerExtras());
        if (_tmp_6 == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, _tmp_6);
        }
        final int _tmp_7 = entity.isEnable() ? 1 : 0;
        statement.bindLong(36, _tmp_7);
        statement.bindLong(37, entity.getLocalId());
      }
    };
    this.__preparedStmtOfUpdateUserPassword = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE user set password = ? WHERE account = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserCurrentPet = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE user SET currentPetId=?, appOSType=1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserPetSortList = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE user SET petSortList=? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserPushToken = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE user SET pushToken = ?, timezone=?, appOSType=1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM user WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSafeZones = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM safezone WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePetSafeZonesCount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE pet SET safezones = ? WHERE uid = ? AND pid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSafeZoneName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE safezone_value SET zoneName = ? WHERE uid =? AND sid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSafetyZoneVoices = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE from safety_zone_voice WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSafetyZoneVoice = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE from safety_zone_voice WHERE uid = ? AND sid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePetSafeZoneValues = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM safezone_value WHERE uid =? AND pid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteResetData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM reset_data WHERE uid= ? AND pid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteResetDataOfUser = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM reset_data WHERE uid= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePet = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM pet WHERE uid = ? AND pid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUserPets = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM pet WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePetSafeZones = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE pet SET safezones = ?, disabledSafeZones = ? WHERE uid = ? AND pid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePetWifiUpdateTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE pet set wifiUpdateTime = ? WHERE uid = ? AND pid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePetBaseSettingSuccess = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE pet SET baseSettingSuccess = ? WHERE pid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePetWifi = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE pet SET homeWifiAddress = ?, ssid = ? WHERE pid = ? AND uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePetHomeLocation = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE pet SET homeLat = ?, homeLng = ?, accuracy = ? WHERE pid = ? AND uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePetImage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE pet SET image = ? WHERE pid = ? AND uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTrackerBaseSettingSuccess = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE tracker SET baseSettingSuccess = ?  WHERE uid = ? AND tid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTrackerVersion = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE tracker SET version = ? WHERE uid = ? AND tid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearTrackerVersion = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE tracker SET version = null WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTrackerLatestVersion = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE tracker SET latestVersion = ? WHERE uid = ? AND tid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTrackerGpsRequestTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE tracker SET gpsRequestTime = ?  WHERE tid = ? AND uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTrackerSavingState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE tracker SET isSavingMode = ? WHERE uid = ? AND tid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTrackerDataUsage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE tracker SET dataUsage = ? WHERE uid = ? AND tid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTrackerSavingMode = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE tracker SET isSavingMode = ? WHERE uid = ? AND tid = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTrackerLongBatteryMode = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE tracker SET isLongBatteryLifeMode = ? WHERE uid = ? AND tid = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTrackerAudioTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE tracker SET audioUpdateTime = ?,  audioUpdateServiceTime = ? WHERE uid = ? AND tid =? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTrackerExtras = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE tracker SET trackerExtras = ?  WHERE tid = ? AND uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTrackerTimers = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE tracker SET gpsLiveCheckTimer = ?,speakerLiveCheckTimer=?,lightLiveCheckTimer=? WHERE tid = ? AND uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInviteePetTimers = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE invitee_pet SET gpsLiveCheckTimer = ?,speakerLiveCheckTimer=?,lightLiveCheckTimer=? WHERE pid = ? AND uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInviteePetGpsRequestTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE invitee_pet SET gpsRequestTime = ?  WHERE pid = ? AND uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInviteePetExtras = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE invitee_pet SET trackerExtras = ? WHERE uid = ? AND pid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTrackers = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM tracker WHERE uid = ? AND pid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUserTrackers = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM tracker WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUserInviteePets = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM invitee_pet WHERE uid=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInviteePet = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM invitee_pet WHERE uid=? AND pid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInviteePetViewOnMap = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE invitee_pet SET viewOnMap = ? WHERE uid=? AND pid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfPurgeInviteePets = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM invitee_pet WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInviteeSafeZoneLocation = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE invitee_safezone SET locationLang = ?, location = ? WHERE sid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInviteeSafeZonesByOwner = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM invitee_safezone WHERE oid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInviteeSafeZones = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM invitee_safezone WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInviteeNickname = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE invitee set nickname = ? WHERE oid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInvitees = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM invitee WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInviteesOfPet = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM invitee WHERE pid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInvitee = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM invitee WHERE pid = ? AND oid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTrackerVersionSuccesses = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE  FROM tracker_version_success WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteReaderInfo = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM reader_info WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTripsByTid = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM trip WHERE uid=? AND tid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTrips = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE from trip WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTripTimeRanges = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM trip_time_range WHERE uid=? AND tid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTripTimeRangesOfUser = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE from trip_time_range WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRemoteCacheTrips = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM trip WHERE uid=? AND tid = ? AND isRemoteCache = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTripTimeRangesFrom = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM trip_time_range WHERE uid=? AND tid = ? AND `start` >= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTripHistoryOfPet = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM trip_history WHERE uid=? AND pid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTripHistoryBefore = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM trip_history WHERE uid=? AND updateTime <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTripsBefore = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM trip WHERE uid=? AND updateTime <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTripTimeRangesBefore = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM trip_time_range WHERE uid=? AND `end` <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTripTimeRangesEndingBefore = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM trip_time_range WHERE uid = ? AND `end` < ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetTripTimeRangeStarts = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE trip_time_range SET start = ? WHERE uid = ? AND start < ?";
        return _query;
      }
    };
    this.__preparedStmtOfClipTripTimeRangeStartsBeforeTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE trip_time_range set start = ? WHERE uid=? AND start < ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTripsFrom = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM trip WHERE uid=? AND updateTime >= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOfflineLocation = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM offline_location WHERE uid = ? AND tid = ? AND time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUserOfflineLocations = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM offline_location WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteActivities = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE from activity WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteActivitiesOfTracker = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM activity WHERE uid=? AND tid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteActivitiesInRange = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM activity WHERE uid=? AND tid =? AND time >= ? AND time<= ? AND isFromLocal = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRemoteCacheActivities = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM activity WHERE uid=? AND tid = ? AND isRemoteCache = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkActivitiesRemoteCache = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE activity SET isRemoteCache = 1  WHERE uid=? AND tid = ? AND time >= ? AND isFromLocal = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkTripRemoteCache = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE  trip SET isRemoteCache = 1  WHERE uid=? AND tid = ? AND updateTime >= ? And isFromLocal = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetActivityTimeRangeEnds = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE activity_time_range set `end` = ? WHERE uid=? AND tid = ? AND `end` > ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteActivitiesBefore = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM activity WHERE uid=? AND time <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteActivitiesFrom = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM activity WHERE uid=? AND time >= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteActivityTimeRangesBefore = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM activity_time_range WHERE uid=? AND `end` <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteActivityTimeRanges = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM activity_time_range WHERE uid=? AND tid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteActivityTimeRangesFrom = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM activity_time_range WHERE uid=? AND tid = ? AND `start` >= ?";
        return _query;
      }
    };
    this.__preparedStmtOfClipActivityTimeRangeStarts = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE activity_time_range SET start = ? WHERE uid = ? AND start < ?";
        return _query;
      }
    };
    this.__preparedStmtOfClipActivityTimeRangeStartsBeforeTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE activity_time_range set start = ? WHERE uid=? AND start < ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteActivityTimeRangesOfUser = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE from activity_time_range WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteActivityHistories = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM activity_history WHERE uid=? AND pid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteActivityHistoryBefore = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM activity_history WHERE uid=? AND time <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetTripTimeRangeEnds = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE trip_time_range set `end` = ? WHERE uid=? AND tid = ? AND `end` > ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLastPetSetting = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM last_pet_setting WHERE uid = ? AND pid =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLastPetSettings = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM last_pet_setting WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserWalkId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE user set currentWalkId = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUserWalkSelectedPets = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE  FROM user_walk_selected_pet WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessagesOfPet = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM message WHERE uid=? AND pid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessages = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM message WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessageReads = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM message_read WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserMsgId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE user set msgId = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUnfinishedAuth = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM auth_history WHERE uid = ? AND tid = ? AND pid = ? AND finish = 0 AND startTime = ?";
        return _query;
      }
    };
    this.__preparedStmtOfFinishAuthHistory = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE auth_history SET finish = 1 , endTime = ?  WHERE uid = ? AND tid = ? AND pid = ? AND finish = 0 AND startTime = ?";
        return _query;
      }
    };
    this.__preparedStmtOfFinishAuthHistoryById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE auth_history SET finish = ? , endTime = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBillingItems = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM billing_item WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePayCustomer = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM pay_customer WHERE uid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertUser(final UserRecord user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserRecord.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceUser(final UserRecord userRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserRecord_1.insert(userRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSafeZones(final List<SafeZoneRecord> safeZones) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSafeZoneRecord.insert(safeZones);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSafeZone(final SafeZoneRecord safeZone) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSafeZoneRecord.insert(safeZone);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSafetyZoneVoice(final SafetyZoneVoiceRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSafetyZoneVoiceRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertResetData(final ResetDataRecord resetDataRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfResetDataRecord.insert(resetDataRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPets(final List<PetRecord> pets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPetRecord.insert(pets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPet(final PetRecord pet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPetRecord.insert(pet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTracker(final TrackerRecord tracker) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrackerRecord.insert(tracker);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTrackers(final List<TrackerRecord> trackers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrackerRecord.insert(trackers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertInviteePet(final InviteePetRecord inviteePetRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInviteePetRecord.insert(inviteePetRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertInviteeSafeZones(final List<InviteeSafeZoneRecord> safeZone) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInviteeSafeZoneRecord.insert(safeZone);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertInvitees(final List<InviteeRecord> invitees) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInviteeRecord.insert(invitees);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTrackerVersions(final List<TrackerVersionRecord> trackerVersions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrackerVersionRecord.insert(trackerVersions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTrackerVersionPopup(final TrackerVersionPopupRecord categoryRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrackerVersionPopupRecord.insert(categoryRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTrackerVersionInfo(final TrackerVersionInfoRecord categoryRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrackerVersionInfoRecord.insert(categoryRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTrackerVersionSuccess(
      final TrackerVersionSuccessRecord trackerVersionSuccessRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrackerVersionSuccessRecord.insert(trackerVersionSuccessRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTrips(final List<TripRecord> trips) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTripRecord.insert(trips);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTripHistories(final List<TripHistoryRecord> trips) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTripHistoryRecord.insert(trips);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOfflineLocations(final List<OfflineLocationRecord> locations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineLocationRecord.insert(locations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertActivities(final List<ActivityRecord> trips) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfActivityRecord.insert(trips);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertActivityHistories(final List<ActivityHistoryRecord> trips) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfActivityHistoryRecord.insert(trips);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertActivityTimeRange(final ActivityTimeRangeRecord timeRangeRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfActivityTimeRangeRecord.insert(timeRangeRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTripTimeRange(final TripTimeRangeRecord timeRangeRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTripTimeRangeRecord.insert(timeRangeRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertLastPetSetting(final LastPetSettingRecord setting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLastPetSettingRecord.insert(setting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSendAuthPetHistory(final SendAuthPetHistoryRecord authRequest) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSendAuthPetHistoryRecord.insert(authRequest);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAuthHistory(final AuthHistoryRecord authHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAuthHistoryRecord.insert(authHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBillingItems(final List<BillingItemRecord> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBillingItemRecord.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPayCustomer(final PayCustomerRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPayCustomerRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBillingItem(final BillingItemRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBillingItemRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateUser(final UserRecord user) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfUserRecord.handle(user);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSafetyZoneVoice(final SafetyZoneVoiceRecord voiceRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSafetyZoneVoiceRecord.handle(voiceRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePet(final PetRecord pet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPetRecord.handle(pet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTracker(final TrackerRecord tracker) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTrackerRecord.handle(tracker);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateInviteePetRecord(final InviteePetRecord inviteePetRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfInviteePetRecord.handle(inviteePetRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveUser(final UserRecord userRecord, final Boolean afterLogin) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.saveUser(userRecord, afterLogin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void syncUserChildren(final UserRecord user, final Boolean afterLogin) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.syncUserChildren(user, afterLogin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceSafeZones(final long uid, final List<SafeZoneRecord> safeZones) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.replaceSafeZones(uid, safeZones);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addSafeZoneToPets(final long uid, final List<PetRecord> pets, final long sid) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.addSafeZoneToPets(uid, pets, sid);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void disableSafeZoneForPets(final long uid, final List<PetRecord> pets, final long sid) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.disableSafeZoneForPets(uid, pets, sid);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeSafeZoneFromPets(final long uid, final List<PetRecord> pets, final long sid) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.removeSafeZoneFromPets(uid, pets, sid);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateSafeZoneWithQuery(final SupportSQLiteQuery supportSQLiteQuery,
      final UserRecord userRecord, final SafeZoneRecord safeZoneRecord,
      final HashMap<String, Object> params) {
    __db.beginTransaction();
    try {
      final int _result;
      _result = UserDao_Impl.super.updateSafeZoneWithQuery(supportSQLiteQuery, userRecord, safeZoneRecord, params);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void savePet(final UserRecord userRecord, final PetRecord pet) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.savePet(userRecord, pet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePetSettings(final UserRecord user, final PetRecord pet, final long oldTid,
      final LastPetSettingRecord lastPetSetting) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.updatePetSettings(user, pet, oldTid, lastPetSetting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePetData(final long uid, final long pid, final long tid,
      final boolean deleteHistory) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.deletePetData(uid, pid, tid, deleteHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void moveHistoryToTrip(final long uid, final long pid, final long tid) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.moveHistoryToTrip(uid, pid, tid);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void moveHistoryToActivity(final long uid, final long pid, final long tid) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.moveHistoryToActivity(uid, pid, tid);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void moveTripsToHistory(final long uid, final long pid, final long oldTid) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.moveTripsToHistory(uid, pid, oldTid);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void moveActivitiesToHistory(final long uid, final long pid, final long oldTid) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.moveActivitiesToHistory(uid, pid, oldTid);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTrackerByTid(final long uid, final long tid) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.deleteTrackerByTid(uid, tid);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTrackerState(final TrackerRecord trackerRecord) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.updateTrackerState(trackerRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAndReplaceInviteePets(final long uid,
      final List<InviteePetRecord> inviteePetRecords) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.insertAndReplaceInviteePets(uid, inviteePetRecords);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeInviteePet(final long uid, final long pid, final Long tid) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.removeInviteePet(uid, pid, tid);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void disableInviteeTracker(final UserRecord userRecord,
      final InviteePetRecord inviteePet) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.disableInviteeTracker(userRecord, inviteePet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertInviteePets(final List<InviteePetRecord> inviteePets) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.upsertInviteePets(inviteePets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void refreshInviteePet(final InviteePetRecord inviteePet) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.refreshInviteePet(inviteePet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceInviteeSafeZones(final long oid, final List<InviteeSafeZoneRecord> safeZones) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.replaceInviteeSafeZones(oid, safeZones);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceInvitees(final PetRecord pet, final List<InviteeRecord> inviteeRecords) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.replaceInvitees(pet, inviteeRecords);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserRecord getUserWithDetails(final long uid) {
    __db.beginTransaction();
    try {
      final UserRecord _result;
      _result = UserDao_Impl.super.getUserWithDetails(uid);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTripsOfTracker(final long uid, final long tid) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.clearTripsOfTracker(uid, tid);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTripsBefore(final long uid, final long time) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.clearTripsBefore(uid, time);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearOldTrips(final long uid, final long time) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.clearOldTrips(uid, time);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOfflineLocationRecords(final List<OfflineLocationRecord> records) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.deleteOfflineLocationRecords(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ActivityRecord> getActivitiesFromHistory(final long uid, final long pid,
      final long startTime, final long endTime) {
    __db.beginTransaction();
    try {
      final List<ActivityRecord> _result;
      _result = UserDao_Impl.super.getActivitiesFromHistory(uid, pid, startTime, endTime);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TripRecord> getTripsFromHistory(final long uid, final long pid, final long startTime,
      final long endTime) {
    __db.beginTransaction();
    try {
      final List<TripRecord> _result;
      _result = UserDao_Impl.super.getTripsFromHistory(uid, pid, startTime, endTime);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markActivitiesCached(final long uid, final long tid, final long appOpenTime) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.markActivitiesCached(uid, tid, appOpenTime);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markTripsCached(final long uid, final long tid, final long appOpenTime) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.markTripsCached(uid, tid, appOpenTime);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearOldActivities(final long uid, final long time) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.clearOldActivities(uid, time);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearActivitiesBefore(final long uid, final long time) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.clearActivitiesBefore(uid, time);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertActivitiesWithRange(final long uid, final long tid, final long startTime,
      final long endTime, final List<ActivityRecord> activities,
      final ActivityTimeRangeRecord timeRangeRecord) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.insertActivitiesWithRange(uid, tid, startTime, endTime, activities, timeRangeRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTripsWithRange(final List<TripRecord> trips,
      final TripTimeRangeRecord timeRangeRecord) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.insertTripsWithRange(trips, timeRangeRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExpiredAuthHistory(final long uid, final long currentTime) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.deleteExpiredAuthHistory(uid, currentTime);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearUserData(final long uid) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.clearUserData(uid);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceBillingItems(final long uid, final List<BillingItemRecord> records) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.replaceBillingItems(uid, records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replacePayCustomer(final long uid, final PayCustomerRecord customer) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.replacePayCustomer(uid, customer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePaymentStatus(final long uid, final String identity, final long paymentId,
      final PaymentStatusRecord status) {
    __db.beginTransaction();
    try {
      UserDao_Impl.super.updatePaymentStatus(uid, identity, paymentId, status);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUserPassword(final String account, final String pwd) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserPassword.acquire();
    int _argIndex = 1;
    if (pwd == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pwd);
    }
    _argIndex = 2;
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateUserPassword.release(_stmt);
    }
  }

  @Override
  public void updateUserCurrentPet(final long uid, final long currentPetId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserCurrentPet.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, currentPetId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateUserCurrentPet.release(_stmt);
    }
  }

  @Override
  public void updateUserPetSortList(final long uid, final LinkedHashSet<Long> petSortList) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserPetSortList.acquire();
    int _argIndex = 1;
    final String _tmp = __longLinkHashSetExtrasConverter.encodeLongSet(petSortList);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateUserPetSortList.release(_stmt);
    }
  }

  @Override
  public void updateUserPushToken(final long id, final String pushToken, final String timezone) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserPushToken.acquire();
    int _argIndex = 1;
    if (pushToken == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pushToken);
    }
    _argIndex = 2;
    if (timezone == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, timezone);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateUserPushToken.release(_stmt);
    }
  }

  @Override
  public void deleteUser(final long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteUser.release(_stmt);
    }
  }

  @Override
  public void deleteSafeZones(final long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSafeZones.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSafeZones.release(_stmt);
    }
  }

  @Override
  public int updatePetSafeZonesCount(final long uid, final long pid,
      final HashSet<Long> safezones) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePetSafeZonesCount.acquire();
    int _argIndex = 1;
    final String _tmp = __longListExtrasConverter.encodeLongHashSet(safezones);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, pid);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePetSafeZonesCount.release(_stmt);
    }
  }

  @Override
  public void updateSafeZoneName(final long uid, final long sid, final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSafeZoneName.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, sid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateSafeZoneName.release(_stmt);
    }
  }

  @Override
  public void deleteSafetyZoneVoices(final long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSafetyZoneVoices.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSafetyZoneVoices.release(_stmt);
    }
  }

  @Override
  public void deleteSafetyZoneVoice(final long uid, final long sid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSafetyZoneVoice.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, sid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSafetyZoneVoice.release(_stmt);
    }
  }

  @Override
  public void deletePetSafeZoneValues(final long uid, final long pid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePetSafeZoneValues.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletePetSafeZoneValues.release(_stmt);
    }
  }

  @Override
  public void deleteResetData(final long uid, final long pid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteResetData.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteResetData.release(_stmt);
    }
  }

  @Override
  public void deleteResetDataOfUser(final long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteResetDataOfUser.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteResetDataOfUser.release(_stmt);
    }
  }

  @Override
  public void deletePet(final long uid, final long pid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePet.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletePet.release(_stmt);
    }
  }

  @Override
  public void deleteUserPets(final long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserPets.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteUserPets.release(_stmt);
    }
  }

  @Override
  public void updatePetSafeZones(final long uid, final long pid, final HashSet<Long> safeZones,
      final HashSet<Long> disabledSafeZones) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePetSafeZones.acquire();
    int _argIndex = 1;
    final String _tmp = __longListExtrasConverter.encodeLongHashSet(safeZones);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = __longListExtrasConverter.encodeLongHashSet(disabledSafeZones);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, pid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePetSafeZones.release(_stmt);
    }
  }

  @Override
  public void updatePetWifiUpdateTime(final long uid, final long pid, final long wifiUpdateTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePetWifiUpdateTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, wifiUpdateTime);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, pid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePetWifiUpdateTime.release(_stmt);
    }
  }

  @Override
  public void updatePetBaseSettingSuccess(final long pid, final boolean success) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePetBaseSettingSuccess.acquire();
    int _argIndex = 1;
    final int _tmp = success ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePetBaseSettingSuccess.release(_stmt);
    }
  }

  @Override
  public void updatePetWifi(final long uid, final long pid, final String homeWifiAddress,
      final String ssid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePetWifi.acquire();
    int _argIndex = 1;
    if (homeWifiAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, homeWifiAddress);
    }
    _argIndex = 2;
    if (ssid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ssid);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, pid);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePetWifi.release(_stmt);
    }
  }

  @Override
  public void updatePetHomeLocation(final long uid, final long pid, final double lat,
      final double lng, final float accuracy) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePetHomeLocation.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, lat);
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, lng);
    _argIndex = 3;
    _stmt.bindDouble(_argIndex, accuracy);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, pid);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePetHomeLocation.release(_stmt);
    }
  }

  @Override
  public void updatePetImage(final long uid, final long pid, final String url) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePetImage.acquire();
    int _argIndex = 1;
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePetImage.release(_stmt);
    }
  }

  @Override
  public void updateTrackerBaseSettingSuccess(final long uid, final long tid,
      final boolean isSuccess) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTrackerBaseSettingSuccess.acquire();
    int _argIndex = 1;
    final int _tmp = isSuccess ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, tid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTrackerBaseSettingSuccess.release(_stmt);
    }
  }

  @Override
  public void updateTrackerVersion(final long uid, final long tid, final String version) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTrackerVersion.acquire();
    int _argIndex = 1;
    if (version == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, version);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, tid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTrackerVersion.release(_stmt);
    }
  }

  @Override
  public void clearTrackerVersion(final long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTrackerVersion.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearTrackerVersion.release(_stmt);
    }
  }

  @Override
  public void updateTrackerLatestVersion(final TrackerVersion version, final long uid,
      final long tid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTrackerLatestVersion.acquire();
    int _argIndex = 1;
    final String _tmp = __trackerVersionConverter.encodeVersion(version);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, tid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTrackerLatestVersion.release(_stmt);
    }
  }

  @Override
  public void updateTrackerGpsRequestTime(final long uid, final long tid,
      final long gpsRequestTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTrackerGpsRequestTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, gpsRequestTime);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTrackerGpsRequestTime.release(_stmt);
    }
  }

  @Override
  public void updateTrackerSavingState(final long uid, final long tid, final boolean isSaving) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTrackerSavingState.acquire();
    int _argIndex = 1;
    final int _tmp = isSaving ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, tid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTrackerSavingState.release(_stmt);
    }
  }

  @Override
  public void updateTrackerDataUsage(final long uid, final long tid, final long data) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTrackerDataUsage.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, data);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, tid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTrackerDataUsage.release(_stmt);
    }
  }

  @Override
  public void updateTrackerSavingMode(final long uid, final long tid, final boolean enable) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTrackerSavingMode.acquire();
    int _argIndex = 1;
    final int _tmp = enable ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, tid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTrackerSavingMode.release(_stmt);
    }
  }

  @Override
  public void updateTrackerLongBatteryMode(final long uid, final long tid, final boolean enable) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTrackerLongBatteryMode.acquire();
    int _argIndex = 1;
    final int _tmp = enable ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, tid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTrackerLongBatteryMode.release(_stmt);
    }
  }

  @Override
  public void updateTrackerAudioTime(final long uid, final long tid, final long uploadAudioTime,
      final long uploadAudioServiceTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTrackerAudioTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uploadAudioTime);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uploadAudioServiceTime);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, tid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTrackerAudioTime.release(_stmt);
    }
  }

  @Override
  public void updateTrackerExtras(final long uid, final long tid,
      final TrackerExtras trackerExtras) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTrackerExtras.acquire();
    int _argIndex = 1;
    final String _tmp = __trackerExtrasConverter.encodeExtras(trackerExtras);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTrackerExtras.release(_stmt);
    }
  }

  @Override
  public void updateTrackerTimers(final long uid, final long tid, final long gpsLiveCheckTimer,
      final long speakerLiveCheckTimer, final long lightLiveCheckTimer) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTrackerTimers.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, gpsLiveCheckTimer);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, speakerLiveCheckTimer);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, lightLiveCheckTimer);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, tid);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTrackerTimers.release(_stmt);
    }
  }

  @Override
  public void updateInviteePetTimers(final long uid, final long pid, final long gpsLiveCheckTimer,
      final long speakerLiveCheckTimer, final long lightLiveCheckTimer) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInviteePetTimers.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, gpsLiveCheckTimer);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, speakerLiveCheckTimer);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, lightLiveCheckTimer);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, pid);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateInviteePetTimers.release(_stmt);
    }
  }

  @Override
  public void updateInviteePetGpsRequestTime(final long uid, final long pid,
      final long gpsRequestTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInviteePetGpsRequestTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, gpsRequestTime);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateInviteePetGpsRequestTime.release(_stmt);
    }
  }

  @Override
  public void updateInviteePetExtras(final long uid, final long pid,
      final TrackerExtras trackerExtras) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInviteePetExtras.acquire();
    int _argIndex = 1;
    final String _tmp = __trackerExtrasConverter.encodeExtras(trackerExtras);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, pid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateInviteePetExtras.release(_stmt);
    }
  }

  @Override
  public void deleteTrackers(final long uid, final long pid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTrackers.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTrackers.release(_stmt);
    }
  }

  @Override
  public void deleteUserTrackers(final long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserTrackers.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteUserTrackers.release(_stmt);
    }
  }

  @Override
  public void deleteUserInviteePets(final long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserInviteePets.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteUserInviteePets.release(_stmt);
    }
  }

  @Override
  public void deleteInviteePet(final long uid, final long pid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInviteePet.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteInviteePet.release(_stmt);
    }
  }

  @Override
  public void updateInviteePetViewOnMap(final long uid, final long pid, final boolean viewOnMap) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInviteePetViewOnMap.acquire();
    int _argIndex = 1;
    final int _tmp = viewOnMap ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, pid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateInviteePetViewOnMap.release(_stmt);
    }
  }

  @Override
  public void purgeInviteePets(final long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfPurgeInviteePets.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfPurgeInviteePets.release(_stmt);
    }
  }

  @Override
  public void updateInviteeSafeZoneLocation(final long sid, final String locationLang,
      final String location) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInviteeSafeZoneLocation.acquire();
    int _argIndex = 1;
    if (locationLang == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locationLang);
    }
    _argIndex = 2;
    if (location == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, location);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, sid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateInviteeSafeZoneLocation.release(_stmt);
    }
  }

  @Override
  public void deleteInviteeSafeZonesByOwner(final long oid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInviteeSafeZonesByOwner.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, oid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteInviteeSafeZonesByOwner.release(_stmt);
    }
  }

  @Override
  public void deleteInviteeSafeZones(final long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInviteeSafeZones.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteInviteeSafeZones.release(_stmt);
    }
  }

  @Override
  public void updateInviteeNickname(final long oid, final String nickname) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInviteeNickname.acquire();
    int _argIndex = 1;
    if (nickname == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nickname);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, oid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateInviteeNickname.release(_stmt);
    }
  }

  @Override
  public void deleteInvitees(final long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInvitees.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteInvitees.release(_stmt);
    }
  }

  @Override
  public void deleteInviteesOfPet(final long pid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInviteesOfPet.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, pid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteInviteesOfPet.release(_stmt);
    }
  }

  @Override
  public void deleteInvitee(final long pid, final long invitee) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInvitee.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, pid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, invitee);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteInvitee.release(_stmt);
    }
  }

  @Override
  public void deleteTrackerVersionSuccesses(final long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTrackerVersionSuccesses.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTrackerVersionSuccesses.release(_stmt);
    }
  }

  @Override
  public void deleteReaderInfo(final long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReaderInfo.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteReaderInfo.release(_stmt);
    }
  }

  @Override
  public void deleteTripsByTid(final long uid, final long tid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTripsByTid.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTripsByTid.release(_stmt);
    }
  }

  @Override
  public void deleteTrips(final long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTrips.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTrips.release(_stmt);
    }
  }

  @Override
  public void deleteTripTimeRanges(final long uid, final long tid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTripTimeRanges.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTripTimeRanges.release(_stmt);
    }
  }

  @Override
  public void deleteTripTimeRangesOfUser(final long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTripTimeRangesOfUser.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTripTimeRangesOfUser.release(_stmt);
    }
  }

  @Override
  public void deleteRemoteCacheTrips(final long uid, final long tid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRemoteCacheTrips.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteRemoteCacheTrips.release(_stmt);
    }
  }

  @Override
  public void deleteTripTimeRangesFrom(final long uid, final long tid, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTripTimeRangesFrom.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, time);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTripTimeRangesFrom.release(_stmt);
    }
  }

  @Override
  public void deleteTripHistoryOfPet(final long uid, final long pid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTripHistoryOfPet.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTripHistoryOfPet.release(_stmt);
    }
  }

  @Override
  public void deleteTripHistoryBefore(final long uid, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTripHistoryBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, time);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTripHistoryBefore.release(_stmt);
    }
  }

  @Override
  public void deleteTripsBefore(final long uid, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTripsBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, time);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTripsBefore.release(_stmt);
    }
  }

  @Override
  public void deleteTripTimeRangesBefore(final long uid, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTripTimeRangesBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, time);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTripTimeRangesBefore.release(_stmt);
    }
  }

  @Override
  public void deleteTripTimeRangesEndingBefore(final long uid, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTripTimeRangesEndingBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, time);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTripTimeRangesEndingBefore.release(_stmt);
    }
  }

  @Override
  public void setTripTimeRangeStarts(final long uid, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetTripTimeRangeStarts.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, time);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetTripTimeRangeStarts.release(_stmt);
    }
  }

  @Override
  public void clipTripTimeRangeStartsBeforeTime(final long uid, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClipTripTimeRangeStartsBeforeTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, time);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClipTripTimeRangeStartsBeforeTime.release(_stmt);
    }
  }

  @Override
  public void deleteTripsFrom(final long uid, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTripsFrom.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, time);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTripsFrom.release(_stmt);
    }
  }

  @Override
  public void deleteOfflineLocation(final long uid, final long tid, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOfflineLocation.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, time);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteOfflineLocation.release(_stmt);
    }
  }

  @Override
  public void deleteUserOfflineLocations(final long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserOfflineLocations.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteUserOfflineLocations.release(_stmt);
    }
  }

  @Override
  public void deleteActivities(final long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteActivities.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteActivities.release(_stmt);
    }
  }

  @Override
  public void deleteActivitiesOfTracker(final long uid, final long tid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteActivitiesOfTracker.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteActivitiesOfTracker.release(_stmt);
    }
  }

  @Override
  public void deleteActivitiesInRange(final long uid, final long tid, final long startTime,
      final long endTime, final boolean isFromLocal) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteActivitiesInRange.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, endTime);
    _argIndex = 5;
    final int _tmp = isFromLocal ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteActivitiesInRange.release(_stmt);
    }
  }

  @Override
  public void deleteRemoteCacheActivities(final long uid, final long tid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRemoteCacheActivities.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteRemoteCacheActivities.release(_stmt);
    }
  }

  @Override
  public void markActivitiesRemoteCache(final long uid, final long tid, final long time,
      final boolean isFromLocal) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkActivitiesRemoteCache.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 4;
    final int _tmp = isFromLocal ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkActivitiesRemoteCache.release(_stmt);
    }
  }

  @Override
  public void markTripRemoteCache(final long uid, final long tid, final long time,
      final boolean isFromLocal) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkTripRemoteCache.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 4;
    final int _tmp = isFromLocal ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkTripRemoteCache.release(_stmt);
    }
  }

  @Override
  public void setActivityTimeRangeEnds(final long uid, final long tid, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetActivityTimeRangeEnds.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, tid);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, time);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetActivityTimeRangeEnds.release(_stmt);
    }
  }

  @Override
  public void deleteActivitiesBefore(final long uid, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteActivitiesBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, time);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteActivitiesBefore.release(_stmt);
    }
  }

  @Override
  public void deleteActivitiesFrom(final long uid, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteActivitiesFrom.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, time);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteActivitiesFrom.release(_stmt);
    }
  }

  @Override
  public void deleteActivityTimeRangesBefore(final long uid, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteActivityTimeRangesBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, time);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteActivityTimeRangesBefore.release(_stmt);
    }
  }

  @Override
  public void deleteActivityTimeRanges(final long uid, final long tid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteActivityTimeRanges.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteActivityTimeRanges.release(_stmt);
    }
  }

  @Override
  public void deleteActivityTimeRangesFrom(final long uid, final long tid, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteActivityTimeRangesFrom.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, time);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteActivityTimeRangesFrom.release(_stmt);
    }
  }

  @Override
  public void clipActivityTimeRangeStarts(final long uid, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClipActivityTimeRangeStarts.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, time);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClipActivityTimeRangeStarts.release(_stmt);
    }
  }

  @Override
  public void clipActivityTimeRangeStartsBeforeTime(final long uid, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClipActivityTimeRangeStartsBeforeTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, time);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClipActivityTimeRangeStartsBeforeTime.release(_stmt);
    }
  }

  @Override
  public void deleteActivityTimeRangesOfUser(final long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteActivityTimeRangesOfUser.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteActivityTimeRangesOfUser.release(_stmt);
    }
  }

  @Override
  public void deleteActivityHistories(final long uid, final long pid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteActivityHistories.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteActivityHistories.release(_stmt);
    }
  }

  @Override
  public void deleteActivityHistoryBefore(final long uid, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteActivityHistoryBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, time);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteActivityHistoryBefore.release(_stmt);
    }
  }

  @Override
  public void setTripTimeRangeEnds(final long uid, final long tid, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetTripTimeRangeEnds.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, tid);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, time);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetTripTimeRangeEnds.release(_stmt);
    }
  }

  @Override
  public void deleteLastPetSetting(final long uid, final long pid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLastPetSetting.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteLastPetSetting.release(_stmt);
    }
  }

  @Override
  public void deleteLastPetSettings(final long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLastPetSettings.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteLastPetSettings.release(_stmt);
    }
  }

  @Override
  public void updateUserWalkId(final long uid, final long walkId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserWalkId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, walkId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateUserWalkId.release(_stmt);
    }
  }

  @Override
  public void deleteUserWalkSelectedPets(final long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserWalkSelectedPets.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteUserWalkSelectedPets.release(_stmt);
    }
  }

  @Override
  public void deleteMessagesOfPet(final long uid, final long pid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessagesOfPet.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMessagesOfPet.release(_stmt);
    }
  }

  @Override
  public void deleteMessages(final long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessages.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMessages.release(_stmt);
    }
  }

  @Override
  public void deleteMessageReads(final long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageReads.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMessageReads.release(_stmt);
    }
  }

  @Override
  public void updateUserMsgId(final long uid, final long msgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserMsgId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, msgId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateUserMsgId.release(_stmt);
    }
  }

  @Override
  public void deleteUnfinishedAuth(final long uid, final long tid, final long pid,
      final long startTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnfinishedAuth.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, pid);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, startTime);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteUnfinishedAuth.release(_stmt);
    }
  }

  @Override
  public void finishAuthHistory(final long uid, final long tid, final long pid,
      final long startTime, final long endTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfFinishAuthHistory.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, endTime);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, tid);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, pid);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, startTime);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfFinishAuthHistory.release(_stmt);
    }
  }

  @Override
  public void finishAuthHistoryById(final long id, final long endTime, final boolean finish) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfFinishAuthHistoryById.acquire();
    int _argIndex = 1;
    final int _tmp = finish ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfFinishAuthHistoryById.release(_stmt);
    }
  }

  @Override
  public void deleteBillingItems(final long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBillingItems.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteBillingItems.release(_stmt);
    }
  }

  @Override
  public void deletePayCustomer(final long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePayCustomer.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletePayCustomer.release(_stmt);
    }
  }

  @Override
  public UserRecord getUser(final long id) {
    final String _sql = "SELECT * from user WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfLastLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginTime");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginType");
      final int _cursorIndexOfHasUseWalk = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUseWalk");
      final int _cursorIndexOfTest = CursorUtil.getColumnIndexOrThrow(_cursor, "test");
      final int _cursorIndexOfCurrentPetId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPetId");
      final int _cursorIndexOfCurrentWalkId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentWalkId");
      final int _cursorIndexOfPetSortList = CursorUtil.getColumnIndexOrThrow(_cursor, "petSortList");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
      final int _cursorIndexOfAppOSType = CursorUtil.getColumnIndexOrThrow(_cursor, "appOSType");
      final int _cursorIndexOfBadgeAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeAlert");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "customer");
      final int _cursorIndexOfGoalAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "goalAlert");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfImageSignKey = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSignKey");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "notification");
      final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfPushToken = CursorUtil.getColumnIndexOrThrow(_cursor, "pushToken");
      final int _cursorIndexOfMapAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "mapAccuracy");
      final int _cursorIndexOfRemovalAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "removalAlert");
      final int _cursorIndexOfSafezoneAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "safezoneAlert");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfTempAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "tempAlert");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfTripMode = CursorUtil.getColumnIndexOrThrow(_cursor, "tripMode");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfWalkAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "walkAlert");
      final UserRecord _result;
      if (_cursor.moveToFirst()) {
        final UserSettingRecord _tmpUserSettingRecord;
        if (!(_cursor.isNull(_cursorIndexOfAddress1) && _cursor.isNull(_cursorIndexOfAddress2) && _cursor.isNull(_cursorIndexOfAppOSType) && _cursor.isNull(_cursorIndexOfBadgeAlert) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfCustomer) && _cursor.isNull(_cursorIndexOfGoalAlert) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfImageSignKey) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfMobile) && _cursor.isNull(_cursorIndexOfMsgId) && _cursor.isNull(_cursorIndexOfNotification) && _cursor.isNull(_cursorIndexOfPostcode) && _cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfPushToken) && _cursor.isNull(_cursorIndexOfMapAccuracy) && _cursor.isNull(_cursorIndexOfRemovalAlert) && _cursor.isNull(_cursorIndexOfSafezoneAlert) && _cursor.isNull(_cursorIndexOfSn) && _cursor.isNull(_cursorIndexOfTempAlert) && _cursor.isNull(_cursorIndexOfTenantId) && _cursor.isNull(_cursorIndexOfTimezone) && _cursor.isNull(_cursorIndexOfTripMode) && _cursor.isNull(_cursorIndexOfUnit) && _cursor.isNull(_cursorIndexOfWalkAlert))) {
          _tmpUserSettingRecord = new UserSettingRecord();
          final String _tmpAddress1;
          if (_cursor.isNull(_cursorIndexOfAddress1)) {
            _tmpAddress1 = null;
          } else {
            _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
          }
          _tmpUserSettingRecord.setAddress1(_tmpAddress1);
          final String _tmpAddress2;
          if (_cursor.isNull(_cursorIndexOfAddress2)) {
            _tmpAddress2 = null;
          } else {
            _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
          }
          _tmpUserSettingRecord.setAddress2(_tmpAddress2);
          final int _tmpAppOSType;
          _tmpAppOSType = _cursor.getInt(_cursorIndexOfAppOSType);
          _tmpUserSettingRecord.setAppOSType(_tmpAppOSType);
          final boolean _tmpBadgeAlert;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfBadgeAlert);
          _tmpBadgeAlert = _tmp != 0;
          _tmpUserSettingRecord.setBadgeAlert(_tmpBadgeAlert);
          final String _tmpCountry;
          if (_cursor.isNull(_cursorIndexOfCountry)) {
            _tmpCountry = null;
          } else {
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
          }
          _tmpUserSettingRecord.setCountry(_tmpCountry);
          final String _tmpCustomer;
          if (_cursor.isNull(_cursorIndexOfCustomer)) {
            _tmpCustomer = null;
          } else {
            _tmpCustomer = _cursor.getString(_cursorIndexOfCustomer);
          }
          _tmpUserSettingRecord.setCustomer(_tmpCustomer);
          final boolean _tmpGoalAlert;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfGoalAlert);
          _tmpGoalAlert = _tmp_1 != 0;
          _tmpUserSettingRecord.setGoalAlert(_tmpGoalAlert);
          final String _tmpImage;
          if (_cursor.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
          }
          _tmpUserSettingRecord.setImage(_tmpImage);
          final String _tmpImageSignKey;
          if (_cursor.isNull(_cursorIndexOfImageSignKey)) {
            _tmpImageSignKey = null;
          } else {
            _tmpImageSignKey = _cursor.getString(_cursorIndexOfImageSignKey);
          }
          _tmpUserSettingRecord.setImageSignKey(_tmpImageSignKey);
          final String _tmpLanguage;
          if (_cursor.isNull(_cursorIndexOfLanguage)) {
            _tmpLanguage = null;
          } else {
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
          }
          _tmpUserSettingRecord.setLanguage(_tmpLanguage);
          final String _tmpMobile;
          if (_cursor.isNull(_cursorIndexOfMobile)) {
            _tmpMobile = null;
          } else {
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
          }
          _tmpUserSettingRecord.setMobile(_tmpMobile);
          final long _tmpMsgId;
          _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
          _tmpUserSettingRecord.setMsgId(_tmpMsgId);
          final String _tmpNotification;
          if (_cursor.isNull(_cursorIndexOfNotification)) {
            _tmpNotification = null;
          } else {
            _tmpNotification = _cursor.getString(_cursorIndexOfNotification);
          }
          _tmpUserSettingRecord.setNotification(_tmpNotification);
          final String _tmpPostcode;
          if (_cursor.isNull(_cursorIndexOfPostcode)) {
            _tmpPostcode = null;
          } else {
            _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
          }
          _tmpUserSettingRecord.setPostcode(_tmpPostcode);
          final long _tmpProjectId;
          _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
          _tmpUserSettingRecord.setProjectId(_tmpProjectId);
          final String _tmpPushToken;
          if (_cursor.isNull(_cursorIndexOfPushToken)) {
            _tmpPushToken = null;
          } else {
            _tmpPushToken = _cursor.getString(_cursorIndexOfPushToken);
          }
          _tmpUserSettingRecord.setPushToken(_tmpPushToken);
          final int _tmpMapAccuracy;
          _tmpMapAccuracy = _cursor.getInt(_cursorIndexOfMapAccuracy);
          _tmpUserSettingRecord.setMapAccuracy(_tmpMapAccuracy);
          final boolean _tmpRemovalAlert;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfRemovalAlert);
          _tmpRemovalAlert = _tmp_2 != 0;
          _tmpUserSettingRecord.setRemovalAlert(_tmpRemovalAlert);
          final boolean _tmpSafezoneAlert;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfSafezoneAlert);
          _tmpSafezoneAlert = _tmp_3 != 0;
          _tmpUserSettingRecord.setSafezoneAlert(_tmpSafezoneAlert);
          final String _tmpSn;
          if (_cursor.isNull(_cursorIndexOfSn)) {
            _tmpSn = null;
          } else {
            _tmpSn = _cursor.getString(_cursorIndexOfSn);
          }
          _tmpUserSettingRecord.setSn(_tmpSn);
          final boolean _tmpTempAlert;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfTempAlert);
          _tmpTempAlert = _tmp_4 != 0;
          _tmpUserSettingRecord.setTempAlert(_tmpTempAlert);
          final long _tmpTenantId;
          _tmpTenantId = _cursor.getLong(_cursorIndexOfTenantId);
          _tmpUserSettingRecord.setTenantId(_tmpTenantId);
          final String _tmpTimezone;
          if (_cursor.isNull(_cursorIndexOfTimezone)) {
            _tmpTimezone = null;
          } else {
            _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
          }
          _tmpUserSettingRecord.setTimezone(_tmpTimezone);
          final int _tmpTripMode;
          _tmpTripMode = _cursor.getInt(_cursorIndexOfTripMode);
          _tmpUserSettingRecord.setTripMode(_tmpTripMode);
          final String _tmpUnit;
          if (_cursor.isNull(_cursorIndexOfUnit)) {
            _tmpUnit = null;
          } else {
            _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
          }
          _tmpUserSettingRecord.setUnit(_tmpUnit);
          final boolean _tmpWalkAlert;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfWalkAlert);
          _tmpWalkAlert = _tmp_5 != 0;
          _tmpUserSettingRecord.setWalkAlert(_tmpWalkAlert);
        } else {
          _tmpUserSettingRecord = null;
        }
        _result = new UserRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpSid;
        if (_cursor.isNull(_cursorIndexOfSid)) {
          _tmpSid = null;
        } else {
          _tmpSid = _cursor.getString(_cursorIndexOfSid);
        }
        _result.setSid(_tmpSid);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        _result.setPassword(_tmpPassword);
        final String _tmpAccount;
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccount = null;
        } else {
          _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        }
        _result.setAccount(_tmpAccount);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final long _tmpLastLoginTime;
        _tmpLastLoginTime = _cursor.getLong(_cursorIndexOfLastLoginTime);
        _result.setLastLoginTime(_tmpLastLoginTime);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
        final int _tmpLoginType;
        _tmpLoginType = _cursor.getInt(_cursorIndexOfLoginType);
        _result.setLoginType(_tmpLoginType);
        final boolean _tmpHasUseWalk;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfHasUseWalk);
        _tmpHasUseWalk = _tmp_6 != 0;
        _result.setHasUseWalk(_tmpHasUseWalk);
        final long _tmpTest;
        _tmpTest = _cursor.getLong(_cursorIndexOfTest);
        _result.setTest(_tmpTest);
        final long _tmpCurrentPetId;
        _tmpCurrentPetId = _cursor.getLong(_cursorIndexOfCurrentPetId);
        _result.setCurrentPetId(_tmpCurrentPetId);
        final long _tmpCurrentWalkId;
        _tmpCurrentWalkId = _cursor.getLong(_cursorIndexOfCurrentWalkId);
        _result.setCurrentWalkId(_tmpCurrentWalkId);
        final LinkedHashSet<Long> _tmpPetSortList;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPetSortList)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfPetSortList);
        }
        _tmpPetSortList = __longLinkHashSetExtrasConverter.decodeLongSet(_tmp_7);
        _result.setPetSortList(_tmpPetSortList);
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        _result.setSessionId(_tmpSessionId);
        _result.userSettingRecord = _tmpUserSettingRecord;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SafeZoneRecord> getSafeZones(final long uid) {
    final String _sql = "SELECT *  FROM safezone WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAccuracyThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracyThreshold");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfVertices = CursorUtil.getColumnIndexOrThrow(_cursor, "vertices");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfLocationLang = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLang");
      final List<SafeZoneRecord> _result = new ArrayList<SafeZoneRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SafeZoneRecord _item;
        _item = new SafeZoneRecord();
        final double _tmpAccuracyThreshold;
        _tmpAccuracyThreshold = _cursor.getDouble(_cursorIndexOfAccuracyThreshold);
        _item.setAccuracyThreshold(_tmpAccuracyThreshold);
        final boolean _tmpEnable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnable);
        _tmpEnable = _tmp != 0;
        _item.setEnable(_tmpEnable);
        final int _tmpIcon;
        _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final double _tmpRadius;
        _tmpRadius = _cursor.getDouble(_cursorIndexOfRadius);
        _item.setRadius(_tmpRadius);
        final int _tmpShape;
        _tmpShape = _cursor.getInt(_cursorIndexOfShape);
        _item.setShape(_tmpShape);
        final long _tmpSid;
        _tmpSid = _cursor.getLong(_cursorIndexOfSid);
        _item.setSid(_tmpSid);
        final long _tmpTenantId;
        _tmpTenantId = _cursor.getLong(_cursorIndexOfTenantId);
        _item.setTenantId(_tmpTenantId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final Vertices _tmpVertices;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVertices)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfVertices);
        }
        _tmpVertices = __verticesConverter.decodeVertices(_tmp_1);
        _item.setVertices(_tmpVertices);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.setLocation(_tmpLocation);
        final String _tmpLocationLang;
        if (_cursor.isNull(_cursorIndexOfLocationLang)) {
          _tmpLocationLang = null;
        } else {
          _tmpLocationLang = _cursor.getString(_cursorIndexOfLocationLang);
        }
        _item.setLocationLang(_tmpLocationLang);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SafetyZoneVoiceRecord> getSafetyZoneVoices(final long uid) {
    final String _sql = "SELECT * from safety_zone_voice WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfTrackerToVoiceMap = CursorUtil.getColumnIndexOrThrow(_cursor, "trackerToVoiceMap");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final List<SafetyZoneVoiceRecord> _result = new ArrayList<SafetyZoneVoiceRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SafetyZoneVoiceRecord _item;
        _item = new SafetyZoneVoiceRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpSid;
        _tmpSid = _cursor.getLong(_cursorIndexOfSid);
        _item.setSid(_tmpSid);
        final SafetyZoneVoiceMap _tmpTrackerToVoiceMap;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTrackerToVoiceMap)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTrackerToVoiceMap);
        }
        _tmpTrackerToVoiceMap = __safetyZoneVoiceMapConverter.decodeVoiceMap(_tmp);
        _item.setTrackerToVoiceMap(_tmpTrackerToVoiceMap);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SafetyZoneVoiceRecord getSafetyZoneVoice(final long uid, final long sid) {
    final String _sql = "SELECT * from safety_zone_voice WHERE uid = ? AND sid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfTrackerToVoiceMap = CursorUtil.getColumnIndexOrThrow(_cursor, "trackerToVoiceMap");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final SafetyZoneVoiceRecord _result;
      if (_cursor.moveToFirst()) {
        _result = new SafetyZoneVoiceRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpSid;
        _tmpSid = _cursor.getLong(_cursorIndexOfSid);
        _result.setSid(_tmpSid);
        final SafetyZoneVoiceMap _tmpTrackerToVoiceMap;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTrackerToVoiceMap)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTrackerToVoiceMap);
        }
        _tmpTrackerToVoiceMap = __safetyZoneVoiceMapConverter.decodeVoiceMap(_tmp);
        _result.setTrackerToVoiceMap(_tmpTrackerToVoiceMap);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ResetDataRecord getResetData(final long uid, final long pid) {
    final String _sql = "SELECT * FROM reset_data WHERE uid= ? AND pid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final ResetDataRecord _result;
      if (_cursor.moveToFirst()) {
        _result = new ResetDataRecord();
        final long _tmpData;
        _tmpData = _cursor.getLong(_cursorIndexOfData);
        _result.setData(_tmpData);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpPid;
        _tmpPid = _cursor.getLong(_cursorIndexOfPid);
        _result.setPid(_tmpPid);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PetRecord> getPets(final long uid) {
    final String _sql = "SELECT * from pet WHERE uid = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLastTrackerId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTrackerId");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfColorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "colorIndex");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfBreed = CursorUtil.getColumnIndexOrThrow(_cursor, "breed");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfMale = CursorUtil.getColumnIndexOrThrow(_cursor, "male");
      final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
      final int _cursorIndexOfGoalHour = CursorUtil.getColumnIndexOrThrow(_cursor, "goalHour");
      final int _cursorIndexOfGoalType = CursorUtil.getColumnIndexOrThrow(_cursor, "goalType");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfHomeWifiAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "homeWifiAddress");
      final int _cursorIndexOfHomeWifis = CursorUtil.getColumnIndexOrThrow(_cursor, "homeWifis");
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfImageSignKey = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSignKey");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfIdname = CursorUtil.getColumnIndexOrThrow(_cursor, "idname");
      final int _cursorIndexOfIdaddress = CursorUtil.getColumnIndexOrThrow(_cursor, "idaddress");
      final int _cursorIndexOfIdphone = CursorUtil.getColumnIndexOrThrow(_cursor, "idphone");
      final int _cursorIndexOfIdpet = CursorUtil.getColumnIndexOrThrow(_cursor, "idpet");
      final int _cursorIndexOfIdsilence = CursorUtil.getColumnIndexOrThrow(_cursor, "idsilence");
      final int _cursorIndexOfIsMixed = CursorUtil.getColumnIndexOrThrow(_cursor, "isMixed");
      final int _cursorIndexOfHomeLat = CursorUtil.getColumnIndexOrThrow(_cursor, "homeLat");
      final int _cursorIndexOfHomeLng = CursorUtil.getColumnIndexOrThrow(_cursor, "homeLng");
      final int _cursorIndexOfUpperTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "upperTemp");
      final int _cursorIndexOfLowerTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerTemp");
      final int _cursorIndexOfBaseSettingSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "baseSettingSuccess");
      final int _cursorIndexOfSafeZones = CursorUtil.getColumnIndexOrThrow(_cursor, "safeZones");
      final int _cursorIndexOfDisabledSafeZones = CursorUtil.getColumnIndexOrThrow(_cursor, "disabledSafeZones");
      final int _cursorIndexOfWifiUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiUpdateTime");
      final List<PetRecord> _result = new ArrayList<PetRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PetRecord _item;
        _item = new PetRecord();
        final long _tmpLastTrackerId;
        _tmpLastTrackerId = _cursor.getLong(_cursorIndexOfLastTrackerId);
        _item.setLastTrackerId(_tmpLastTrackerId);
        final long _tmpLocalId;
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        _item.setLocalId(_tmpLocalId);
        final long _tmpPid;
        _tmpPid = _cursor.getLong(_cursorIndexOfPid);
        _item.setPid(_tmpPid);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final int _tmpColorIndex;
        _tmpColorIndex = _cursor.getInt(_cursorIndexOfColorIndex);
        _item.setColorIndex(_tmpColorIndex);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpBreed;
        if (_cursor.isNull(_cursorIndexOfBreed)) {
          _tmpBreed = null;
        } else {
          _tmpBreed = _cursor.getString(_cursorIndexOfBreed);
        }
        _item.setBreed(_tmpBreed);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final int _tmpBirthday;
        _tmpBirthday = _cursor.getInt(_cursorIndexOfBirthday);
        _item.setBirthday(_tmpBirthday);
        final double _tmpHeight;
        _tmpHeight = _cursor.getDouble(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final double _tmpWeight;
        _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight);
        _item.setWeight(_tmpWeight);
        final boolean _tmpMale;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMale);
        _tmpMale = _tmp != 0;
        _item.setMale(_tmpMale);
        final int _tmpGoal;
        _tmpGoal = _cursor.getInt(_cursorIndexOfGoal);
        _item.setGoal(_tmpGoal);
        final int _tmpGoalHour;
        _tmpGoalHour = _cursor.getInt(_cursorIndexOfGoalHour);
        _item.setGoalHour(_tmpGoalHour);
        final int _tmpGoalType;
        _tmpGoalType = _cursor.getInt(_cursorIndexOfGoalType);
        _item.setGoalType(_tmpGoalType);
        final long _tmpTenantId;
        _tmpTenantId = _cursor.getLong(_cursorIndexOfTenantId);
        _item.setTenantId(_tmpTenantId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final String _tmpHomeWifiAddress;
        if (_cursor.isNull(_cursorIndexOfHomeWifiAddress)) {
          _tmpHomeWifiAddress = null;
        } else {
          _tmpHomeWifiAddress = _cursor.getString(_cursorIndexOfHomeWifiAddress);
        }
        _item.setHomeWifiAddress(_tmpHomeWifiAddress);
        final List<WifiInfo> _tmpHomeWifis;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfHomeWifis)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfHomeWifis);
        }
        _tmpHomeWifis = __wifiListConverter.decodeWifiList(_tmp_1);
        _item.setHomeWifis(_tmpHomeWifis);
        final String _tmpSsid;
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _tmpSsid = null;
        } else {
          _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
        }
        _item.setSsid(_tmpSsid);
        final boolean _tmpEnable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfEnable);
        _tmpEnable = _tmp_2 != 0;
        _item.setEnable(_tmpEnable);
        final String _tmpImageSignKey;
        if (_cursor.isNull(_cursorIndexOfImageSignKey)) {
          _tmpImageSignKey = null;
        } else {
          _tmpImageSignKey = _cursor.getString(_cursorIndexOfImageSignKey);
        }
        _item.setImageSignKey(_tmpImageSignKey);
        final float _tmpAccuracy;
        _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        _item.setAccuracy(_tmpAccuracy);
        final boolean _tmpIdname;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIdname);
        _tmpIdname = _tmp_3 != 0;
        _item.setIdname(_tmpIdname);
        final boolean _tmpIdaddress;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIdaddress);
        _tmpIdaddress = _tmp_4 != 0;
        _item.setIdaddress(_tmpIdaddress);
        final boolean _tmpIdphone;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIdphone);
        _tmpIdphone = _tmp_5 != 0;
        _item.setIdphone(_tmpIdphone);
        final boolean _tmpIdpet;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIdpet);
        _tmpIdpet = _tmp_6 != 0;
        _item.setIdpet(_tmpIdpet);
        final boolean _tmpIdsilence;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIdsilence);
        _tmpIdsilence = _tmp_7 != 0;
        _item.setIdsilence(_tmpIdsilence);
        final boolean _tmpIsMixed;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsMixed);
        _tmpIsMixed = _tmp_8 != 0;
        _item.setIsMixed(_tmpIsMixed);
        final double _tmpHomeLat;
        _tmpHomeLat = _cursor.getDouble(_cursorIndexOfHomeLat);
        _item.setHomeLat(_tmpHomeLat);
        final double _tmpHomeLng;
        _tmpHomeLng = _cursor.getDouble(_cursorIndexOfHomeLng);
        _item.setHomeLng(_tmpHomeLng);
        final int _tmpUpperTemp;
        _tmpUpperTemp = _cursor.getInt(_cursorIndexOfUpperTemp);
        _item.setUpperTemp(_tmpUpperTemp);
        final int _tmpLowerTemp;
        _tmpLowerTemp = _cursor.getInt(_cursorIndexOfLowerTemp);
        _item.setLowerTemp(_tmpLowerTemp);
        final boolean _tmpBaseSettingSuccess;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfBaseSettingSuccess);
        _tmpBaseSettingSuccess = _tmp_9 != 0;
        _item.setBaseSettingSuccess(_tmpBaseSettingSuccess);
        final HashSet<Long> _tmpSafeZones;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfSafeZones)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfSafeZones);
        }
        _tmpSafeZones = __longListExtrasConverter.decodeLongHashSet(_tmp_10);
        _item.setSafeZones(_tmpSafeZones);
        final HashSet<Long> _tmpDisabledSafeZones;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfDisabledSafeZones)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfDisabledSafeZones);
        }
        _tmpDisabledSafeZones = __longListExtrasConverter.decodeLongHashSet(_tmp_11);
        _item.setDisabledSafeZones(_tmpDisabledSafeZones);
        final long _tmpWifiUpdateTime;
        _tmpWifiUpdateTime = _cursor.getLong(_cursorIndexOfWifiUpdateTime);
        _item.setWifiUpdateTime(_tmpWifiUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PetRecord getPet(final long uid, final long pid) {
    final String _sql = "SELECT * from pet WHERE uid = ? AND pid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLastTrackerId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTrackerId");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfColorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "colorIndex");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfBreed = CursorUtil.getColumnIndexOrThrow(_cursor, "breed");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfMale = CursorUtil.getColumnIndexOrThrow(_cursor, "male");
      final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
      final int _cursorIndexOfGoalHour = CursorUtil.getColumnIndexOrThrow(_cursor, "goalHour");
      final int _cursorIndexOfGoalType = CursorUtil.getColumnIndexOrThrow(_cursor, "goalType");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfHomeWifiAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "homeWifiAddress");
      final int _cursorIndexOfHomeWifis = CursorUtil.getColumnIndexOrThrow(_cursor, "homeWifis");
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfImageSignKey = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSignKey");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfIdname = CursorUtil.getColumnIndexOrThrow(_cursor, "idname");
      final int _cursorIndexOfIdaddress = CursorUtil.getColumnIndexOrThrow(_cursor, "idaddress");
      final int _cursorIndexOfIdphone = CursorUtil.getColumnIndexOrThrow(_cursor, "idphone");
      final int _cursorIndexOfIdpet = CursorUtil.getColumnIndexOrThrow(_cursor, "idpet");
      final int _cursorIndexOfIdsilence = CursorUtil.getColumnIndexOrThrow(_cursor, "idsilence");
      final int _cursorIndexOfIsMixed = CursorUtil.getColumnIndexOrThrow(_cursor, "isMixed");
      final int _cursorIndexOfHomeLat = CursorUtil.getColumnIndexOrThrow(_cursor, "homeLat");
      final int _cursorIndexOfHomeLng = CursorUtil.getColumnIndexOrThrow(_cursor, "homeLng");
      final int _cursorIndexOfUpperTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "upperTemp");
      final int _cursorIndexOfLowerTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerTemp");
      final int _cursorIndexOfBaseSettingSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "baseSettingSuccess");
      final int _cursorIndexOfSafeZones = CursorUtil.getColumnIndexOrThrow(_cursor, "safeZones");
      final int _cursorIndexOfDisabledSafeZones = CursorUtil.getColumnIndexOrThrow(_cursor, "disabledSafeZones");
      final int _cursorIndexOfWifiUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiUpdateTime");
      final PetRecord _result;
      if (_cursor.moveToFirst()) {
        _result = new PetRecord();
        final long _tmpLastTrackerId;
        _tmpLastTrackerId = _cursor.getLong(_cursorIndexOfLastTrackerId);
        _result.setLastTrackerId(_tmpLastTrackerId);
        final long _tmpLocalId;
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        _result.setLocalId(_tmpLocalId);
        final long _tmpPid;
        _tmpPid = _cursor.getLong(_cursorIndexOfPid);
        _result.setPid(_tmpPid);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final int _tmpColorIndex;
        _tmpColorIndex = _cursor.getInt(_cursorIndexOfColorIndex);
        _result.setColorIndex(_tmpColorIndex);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpBreed;
        if (_cursor.isNull(_cursorIndexOfBreed)) {
          _tmpBreed = null;
        } else {
          _tmpBreed = _cursor.getString(_cursorIndexOfBreed);
        }
        _result.setBreed(_tmpBreed);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _result.setImage(_tmpImage);
        final int _tmpBirthday;
        _tmpBirthday = _cursor.getInt(_cursorIndexOfBirthday);
        _result.setBirthday(_tmpBirthday);
        final double _tmpHeight;
        _tmpHeight = _cursor.getDouble(_cursorIndexOfHeight);
        _result.setHeight(_tmpHeight);
        final double _tmpWeight;
        _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight);
        _result.setWeight(_tmpWeight);
        final boolean _tmpMale;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMale);
        _tmpMale = _tmp != 0;
        _result.setMale(_tmpMale);
        final int _tmpGoal;
        _tmpGoal = _cursor.getInt(_cursorIndexOfGoal);
        _result.setGoal(_tmpGoal);
        final int _tmpGoalHour;
        _tmpGoalHour = _cursor.getInt(_cursorIndexOfGoalHour);
        _result.setGoalHour(_tmpGoalHour);
        final int _tmpGoalType;
        _tmpGoalType = _cursor.getInt(_cursorIndexOfGoalType);
        _result.setGoalType(_tmpGoalType);
        final long _tmpTenantId;
        _tmpTenantId = _cursor.getLong(_cursorIndexOfTenantId);
        _result.setTenantId(_tmpTenantId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        _result.setProjectId(_tmpProjectId);
        final String _tmpHomeWifiAddress;
        if (_cursor.isNull(_cursorIndexOfHomeWifiAddress)) {
          _tmpHomeWifiAddress = null;
        } else {
          _tmpHomeWifiAddress = _cursor.getString(_cursorIndexOfHomeWifiAddress);
        }
        _result.setHomeWifiAddress(_tmpHomeWifiAddress);
        final List<WifiInfo> _tmpHomeWifis;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfHomeWifis)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfHomeWifis);
        }
        _tmpHomeWifis = __wifiListConverter.decodeWifiList(_tmp_1);
        _result.setHomeWifis(_tmpHomeWifis);
        final String _tmpSsid;
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _tmpSsid = null;
        } else {
          _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
        }
        _result.setSsid(_tmpSsid);
        final boolean _tmpEnable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfEnable);
        _tmpEnable = _tmp_2 != 0;
        _result.setEnable(_tmpEnable);
        final String _tmpImageSignKey;
        if (_cursor.isNull(_cursorIndexOfImageSignKey)) {
          _tmpImageSignKey = null;
        } else {
          _tmpImageSignKey = _cursor.getString(_cursorIndexOfImageSignKey);
        }
        _result.setImageSignKey(_tmpImageSignKey);
        final float _tmpAccuracy;
        _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        _result.setAccuracy(_tmpAccuracy);
        final boolean _tmpIdname;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIdname);
        _tmpIdname = _tmp_3 != 0;
        _result.setIdname(_tmpIdname);
        final boolean _tmpIdaddress;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIdaddress);
        _tmpIdaddress = _tmp_4 != 0;
        _result.setIdaddress(_tmpIdaddress);
        final boolean _tmpIdphone;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIdphone);
        _tmpIdphone = _tmp_5 != 0;
        _result.setIdphone(_tmpIdphone);
        final boolean _tmpIdpet;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIdpet);
        _tmpIdpet = _tmp_6 != 0;
        _result.setIdpet(_tmpIdpet);
        final boolean _tmpIdsilence;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIdsilence);
        _tmpIdsilence = _tmp_7 != 0;
        _result.setIdsilence(_tmpIdsilence);
        final boolean _tmpIsMixed;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsMixed);
        _tmpIsMixed = _tmp_8 != 0;
        _result.setIsMixed(_tmpIsMixed);
        final double _tmpHomeLat;
        _tmpHomeLat = _cursor.getDouble(_cursorIndexOfHomeLat);
        _result.setHomeLat(_tmpHomeLat);
        final double _tmpHomeLng;
        _tmpHomeLng = _cursor.getDouble(_cursorIndexOfHomeLng);
        _result.setHomeLng(_tmpHomeLng);
        final int _tmpUpperTemp;
        _tmpUpperTemp = _cursor.getInt(_cursorIndexOfUpperTemp);
        _result.setUpperTemp(_tmpUpperTemp);
        final int _tmpLowerTemp;
        _tmpLowerTemp = _cursor.getInt(_cursorIndexOfLowerTemp);
        _result.setLowerTemp(_tmpLowerTemp);
        final boolean _tmpBaseSettingSuccess;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfBaseSettingSuccess);
        _tmpBaseSettingSuccess = _tmp_9 != 0;
        _result.setBaseSettingSuccess(_tmpBaseSettingSuccess);
        final HashSet<Long> _tmpSafeZones;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfSafeZones)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfSafeZones);
        }
        _tmpSafeZones = __longListExtrasConverter.decodeLongHashSet(_tmp_10);
        _result.setSafeZones(_tmpSafeZones);
        final HashSet<Long> _tmpDisabledSafeZones;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfDisabledSafeZones)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfDisabledSafeZones);
        }
        _tmpDisabledSafeZones = __longListExtrasConverter.decodeLongHashSet(_tmp_11);
        _result.setDisabledSafeZones(_tmpDisabledSafeZones);
        final long _tmpWifiUpdateTime;
        _tmpWifiUpdateTime = _cursor.getLong(_cursorIndexOfWifiUpdateTime);
        _result.setWifiUpdateTime(_tmpWifiUpdateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getTrackerDataUsage(final long uid, final long tid) {
    final String _sql = "SELECT dataUsage FROM tracker WHERE uid = ? AND tid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, tid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TrackerRecord getTracker(final long uid, final long pid) {
    final String _sql = "SELECT * from tracker WHERE uid = ? AND pid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
      final int _cursorIndexOfGpsLiveCheckTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsLiveCheckTimer");
      final int _cursorIndexOfLightLiveCheckTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "lightLiveCheckTimer");
      final int _cursorIndexOfSpeakerLiveCheckTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "speakerLiveCheckTimer");
      final int _cursorIndexOfGpsRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsRequestTime");
      final int _cursorIndexOfDataUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "dataUsage");
      final int _cursorIndexOfIsDebug = CursorUtil.getColumnIndexOrThrow(_cursor, "isDebug");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTrackerExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "trackerExtras");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfAudioUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUpdateTime");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfSimServiceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "simServiceStatus");
      final int _cursorIndexOfIsSavingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isSavingMode");
      final int _cursorIndexOfIsLongBatteryLifeMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isLongBatteryLifeMode");
      final int _cursorIndexOfBaseSettingSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "baseSettingSuccess");
      final int _cursorIndexOfLatestVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "latestVersion");
      final int _cursorIndexOfLastIgnoreVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "lastIgnoreVersion");
      final int _cursorIndexOfAudioUpdateServiceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUpdateServiceTime");
      final TrackerRecord _result;
      if (_cursor.moveToFirst()) {
        _result = new TrackerRecord();
        final long _tmpLocalId;
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        _result.setLocalId(_tmpLocalId);
        final String _tmpIdentity;
        if (_cursor.isNull(_cursorIndexOfIdentity)) {
          _tmpIdentity = null;
        } else {
          _tmpIdentity = _cursor.getString(_cursorIndexOfIdentity);
        }
        _result.setIdentity(_tmpIdentity);
        final long _tmpGpsLiveCheckTimer;
        _tmpGpsLiveCheckTimer = _cursor.getLong(_cursorIndexOfGpsLiveCheckTimer);
        _result.setGpsLiveCheckTimer(_tmpGpsLiveCheckTimer);
        final long _tmpLightLiveCheckTimer;
        _tmpLightLiveCheckTimer = _cursor.getLong(_cursorIndexOfLightLiveCheckTimer);
        _result.setLightLiveCheckTimer(_tmpLightLiveCheckTimer);
        final long _tmpSpeakerLiveCheckTimer;
        _tmpSpeakerLiveCheckTimer = _cursor.getLong(_cursorIndexOfSpeakerLiveCheckTimer);
        _result.setSpeakerLiveCheckTimer(_tmpSpeakerLiveCheckTimer);
        final long _tmpGpsRequestTime;
        _tmpGpsRequestTime = _cursor.getLong(_cursorIndexOfGpsRequestTime);
        _result.setGpsRequestTime(_tmpGpsRequestTime);
        final long _tmpDataUsage;
        _tmpDataUsage = _cursor.getLong(_cursorIndexOfDataUsage);
        _result.setDataUsage(_tmpDataUsage);
        final boolean _tmpIsDebug;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDebug);
        _tmpIsDebug = _tmp != 0;
        _result.setDebug(_tmpIsDebug);
        final long _tmpTenantId;
        _tmpTenantId = _cursor.getLong(_cursorIndexOfTenantId);
        _result.setTenantId(_tmpTenantId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        _result.setProjectId(_tmpProjectId);
        final long _tmpTid;
        _tmpTid = _cursor.getLong(_cursorIndexOfTid);
        _result.setTid(_tmpTid);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final TrackerExtras _tmpTrackerExtras;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTrackerExtras)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTrackerExtras);
        }
        _tmpTrackerExtras = __trackerExtrasConverter.decodeExtras(_tmp_1);
        _result.setTrackerExtras(_tmpTrackerExtras);
        final long _tmpPid;
        _tmpPid = _cursor.getLong(_cursorIndexOfPid);
        _result.setPid(_tmpPid);
        final long _tmpState;
        _tmpState = _cursor.getLong(_cursorIndexOfState);
        _result.setState(_tmpState);
        final long _tmpAudioUpdateTime;
        _tmpAudioUpdateTime = _cursor.getLong(_cursorIndexOfAudioUpdateTime);
        _result.setAudioUpdateTime(_tmpAudioUpdateTime);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _result.setVersion(_tmpVersion);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _result.setCountry(_tmpCountry);
        final String _tmpSimServiceStatus;
        if (_cursor.isNull(_cursorIndexOfSimServiceStatus)) {
          _tmpSimServiceStatus = null;
        } else {
          _tmpSimServiceStatus = _cursor.getString(_cursorIndexOfSimServiceStatus);
        }
        _result.setSimServiceStatus(_tmpSimServiceStatus);
        final boolean _tmpIsSavingMode;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSavingMode);
        _tmpIsSavingMode = _tmp_2 != 0;
        _result.setSavingMode(_tmpIsSavingMode);
        final boolean _tmpIsLongBatteryLifeMode;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsLongBatteryLifeMode);
        _tmpIsLongBatteryLifeMode = _tmp_3 != 0;
        _result.setLongBatteryLifeMode(_tmpIsLongBatteryLifeMode);
        final boolean _tmpBaseSettingSuccess;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfBaseSettingSuccess);
        _tmpBaseSettingSuccess = _tmp_4 != 0;
        _result.setBaseSettingSuccess(_tmpBaseSettingSuccess);
        final TrackerVersion _tmpLatestVersion;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLatestVersion)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfLatestVersion);
        }
        _tmpLatestVersion = __trackerVersionConverter.decodeVersion(_tmp_5);
        _result.setLatestVersion(_tmpLatestVersion);
        final String _tmpLastIgnoreVersion;
        if (_cursor.isNull(_cursorIndexOfLastIgnoreVersion)) {
          _tmpLastIgnoreVersion = null;
        } else {
          _tmpLastIgnoreVersion = _cursor.getString(_cursorIndexOfLastIgnoreVersion);
        }
        _result.setLastIgnoreVersion(_tmpLastIgnoreVersion);
        final long _tmpAudioUpdateServiceTime;
        _tmpAudioUpdateServiceTime = _cursor.getLong(_cursorIndexOfAudioUpdateServiceTime);
        _result.setAudioUpdateServiceTime(_tmpAudioUpdateServiceTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getInviteePetLocalId(final long uid, final long pid) {
    final String _sql = "SELECT localId FROM invitee_pet WHERE uid = ? AND pid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InviteePetRecord> getInviteePets(final long uid) {
    final String _sql = "SELECT * FROM invitee_pet WHERE uid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMale = CursorUtil.getColumnIndexOrThrow(_cursor, "male");
      final int _cursorIndexOfBreed = CursorUtil.getColumnIndexOrThrow(_cursor, "breed");
      final int _cursorIndexOfOid = CursorUtil.getColumnIndexOrThrow(_cursor, "oid");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGoalType = CursorUtil.getColumnIndexOrThrow(_cursor, "goalType");
      final int _cursorIndexOfGoalHour = CursorUtil.getColumnIndexOrThrow(_cursor, "goalHour");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfColorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "colorIndex");
      final int _cursorIndexOfViewOnMap = CursorUtil.getColumnIndexOrThrow(_cursor, "viewOnMap");
      final int _cursorIndexOfIsMixed = CursorUtil.getColumnIndexOrThrow(_cursor, "isMixed");
      final int _cursorIndexOfDisabledSafeZones = CursorUtil.getColumnIndexOrThrow(_cursor, "disabledSafeZones");
      final int _cursorIndexOfUpperTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "upperTemp");
      final int _cursorIndexOfLowerTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerTemp");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfHomeWifiAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "homeWifiAddress");
      final int _cursorIndexOfHomeWifis = CursorUtil.getColumnIndexOrThrow(_cursor, "homeWifis");
      final int _cursorIndexOfSafeZones = CursorUtil.getColumnIndexOrThrow(_cursor, "safeZones");
      final int _cursorIndexOfGpsRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsRequestTime");
      final int _cursorIndexOfLastTrackerId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTrackerId");
      final int _cursorIndexOfGpsLiveCheckTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsLiveCheckTimer");
      final int _cursorIndexOfLightLiveCheckTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "lightLiveCheckTimer");
      final int _cursorIndexOfSpeakerLiveCheckTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "speakerLiveCheckTimer");
      final int _cursorIndexOfTrackerExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "trackerExtras");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final List<InviteePetRecord> _result = new ArrayList<InviteePetRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InviteePetRecord _item;
        _item = new InviteePetRecord();
        final long _tmpLocalId;
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        _item.setLocalId(_tmpLocalId);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final long _tmpPid;
        _tmpPid = _cursor.getLong(_cursorIndexOfPid);
        _item.setPid(_tmpPid);
        final String _tmpImageId;
        if (_cursor.isNull(_cursorIndexOfImageId)) {
          _tmpImageId = null;
        } else {
          _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
        }
        _item.setImageId(_tmpImageId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final boolean _tmpMale;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMale);
        _tmpMale = _tmp != 0;
        _item.setMale(_tmpMale);
        final String _tmpBreed;
        if (_cursor.isNull(_cursorIndexOfBreed)) {
          _tmpBreed = null;
        } else {
          _tmpBreed = _cursor.getString(_cursorIndexOfBreed);
        }
        _item.setBreed(_tmpBreed);
        final long _tmpOid;
        _tmpOid = _cursor.getLong(_cursorIndexOfOid);
        _item.setOid(_tmpOid);
        final long _tmpTenantId;
        _tmpTenantId = _cursor.getLong(_cursorIndexOfTenantId);
        _item.setTenantId(_tmpTenantId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final String _tmpSsid;
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _tmpSsid = null;
        } else {
          _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
        }
        _item.setSsid(_tmpSsid);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpGoalType;
        _tmpGoalType = _cursor.getInt(_cursorIndexOfGoalType);
        _item.setGoalType(_tmpGoalType);
        final int _tmpGoalHour;
        _tmpGoalHour = _cursor.getInt(_cursorIndexOfGoalHour);
        _item.setGoalHour(_tmpGoalHour);
        final double _tmpWeight;
        _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight);
        _item.setWeight(_tmpWeight);
        final int _tmpGoal;
        _tmpGoal = _cursor.getInt(_cursorIndexOfGoal);
        _item.setGoal(_tmpGoal);
        final int _tmpBirthday;
        _tmpBirthday = _cursor.getInt(_cursorIndexOfBirthday);
        _item.setBirthday(_tmpBirthday);
        final String _tmpIdentity;
        if (_cursor.isNull(_cursorIndexOfIdentity)) {
          _tmpIdentity = null;
        } else {
          _tmpIdentity = _cursor.getString(_cursorIndexOfIdentity);
        }
        _item.setIdentity(_tmpIdentity);
        final long _tmpTid;
        _tmpTid = _cursor.getLong(_cursorIndexOfTid);
        _item.setTid(_tmpTid);
        final int _tmpColorIndex;
        _tmpColorIndex = _cursor.getInt(_cursorIndexOfColorIndex);
        _item.setColorIndex(_tmpColorIndex);
        final boolean _tmpViewOnMap;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfViewOnMap);
        _tmpViewOnMap = _tmp_1 != 0;
        _item.setViewOnMap(_tmpViewOnMap);
        final boolean _tmpIsMixed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsMixed);
        _tmpIsMixed = _tmp_2 != 0;
        _item.setIsMixed(_tmpIsMixed);
        final HashSet<Long> _tmpDisabledSafeZones;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDisabledSafeZones)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDisabledSafeZones);
        }
        _tmpDisabledSafeZones = __longListExtrasConverter.decodeLongHashSet(_tmp_3);
        _item.setDisabledSafeZones(_tmpDisabledSafeZones);
        final int _tmpUpperTemp;
        _tmpUpperTemp = _cursor.getInt(_cursorIndexOfUpperTemp);
        _item.setUpperTemp(_tmpUpperTemp);
        final int _tmpLowerTemp;
        _tmpLowerTemp = _cursor.getInt(_cursorIndexOfLowerTemp);
        _item.setLowerTemp(_tmpLowerTemp);
        final double _tmpHeight;
        _tmpHeight = _cursor.getDouble(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final String _tmpHomeWifiAddress;
        if (_cursor.isNull(_cursorIndexOfHomeWifiAddress)) {
          _tmpHomeWifiAddress = null;
        } else {
          _tmpHomeWifiAddress = _cursor.getString(_cursorIndexOfHomeWifiAddress);
        }
        _item.setHomeWifiAddress(_tmpHomeWifiAddress);
        final List<WifiInfo> _tmpHomeWifis;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfHomeWifis)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfHomeWifis);
        }
        _tmpHomeWifis = __wifiListConverter.decodeWifiList(_tmp_4);
        _item.setHomeWifis(_tmpHomeWifis);
        final HashSet<Long> _tmpSafeZones;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSafeZones)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfSafeZones);
        }
        _tmpSafeZones = __longListExtrasConverter.decodeLongHashSet(_tmp_5);
        _item.setSafeZones(_tmpSafeZones);
        final long _tmpGpsRequestTime;
        _tmpGpsRequestTime = _cursor.getLong(_cursorIndexOfGpsRequestTime);
        _item.setGpsRequestTime(_tmpGpsRequestTime);
        final long _tmpLastTrackerId;
        _tmpLastTrackerId = _cursor.getLong(_cursorIndexOfLastTrackerId);
        _item.setLastTrackerId(_tmpLastTrackerId);
        final long _tmpGpsLiveCheckTimer;
        _tmpGpsLiveCheckTimer = _cursor.getLong(_cursorIndexOfGpsLiveCheckTimer);
        _item.setGpsLiveCheckTimer(_tmpGpsLiveCheckTimer);
        final long _tmpLightLiveCheckTimer;
        _tmpLightLiveCheckTimer = _cursor.getLong(_cursorIndexOfLightLiveCheckTimer);
        _item.setLightLiveCheckTimer(_tmpLightLiveCheckTimer);
        final long _tmpSpeakerLiveCheckTimer;
        _tmpSpeakerLiveCheckTimer = _cursor.getLong(_cursorIndexOfSpeakerLiveCheckTimer);
        _item.setSpeakerLiveCheckTimer(_tmpSpeakerLiveCheckTimer);
        final TrackerExtras _tmpTrackerExtras;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfTrackerExtras)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfTrackerExtras);
        }
        _tmpTrackerExtras = __trackerExtrasConverter.decodeExtras(_tmp_6);
        _item.setTrackerExtras(_tmpTrackerExtras);
        final boolean _tmpEnable;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfEnable);
        _tmpEnable = _tmp_7 != 0;
        _item.setEnable(_tmpEnable);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InviteePetRecord> getInviteePetsByLocalId(final long localId) {
    final String _sql = "SELECT * FROM invitee_pet WHERE localId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMale = CursorUtil.getColumnIndexOrThrow(_cursor, "male");
      final int _cursorIndexOfBreed = CursorUtil.getColumnIndexOrThrow(_cursor, "breed");
      final int _cursorIndexOfOid = CursorUtil.getColumnIndexOrThrow(_cursor, "oid");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGoalType = CursorUtil.getColumnIndexOrThrow(_cursor, "goalType");
      final int _cursorIndexOfGoalHour = CursorUtil.getColumnIndexOrThrow(_cursor, "goalHour");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfColorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "colorIndex");
      final int _cursorIndexOfViewOnMap = CursorUtil.getColumnIndexOrThrow(_cursor, "viewOnMap");
      final int _cursorIndexOfIsMixed = CursorUtil.getColumnIndexOrThrow(_cursor, "isMixed");
      final int _cursorIndexOfDisabledSafeZones = CursorUtil.getColumnIndexOrThrow(_cursor, "disabledSafeZones");
      final int _cursorIndexOfUpperTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "upperTemp");
      final int _cursorIndexOfLowerTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerTemp");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfHomeWifiAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "homeWifiAddress");
      final int _cursorIndexOfHomeWifis = CursorUtil.getColumnIndexOrThrow(_cursor, "homeWifis");
      final int _cursorIndexOfSafeZones = CursorUtil.getColumnIndexOrThrow(_cursor, "safeZones");
      final int _cursorIndexOfGpsRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsRequestTime");
      final int _cursorIndexOfLastTrackerId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTrackerId");
      final int _cursorIndexOfGpsLiveCheckTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsLiveCheckTimer");
      final int _cursorIndexOfLightLiveCheckTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "lightLiveCheckTimer");
      final int _cursorIndexOfSpeakerLiveCheckTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "speakerLiveCheckTimer");
      final int _cursorIndexOfTrackerExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "trackerExtras");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final List<InviteePetRecord> _result = new ArrayList<InviteePetRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InviteePetRecord _item;
        _item = new InviteePetRecord();
        final long _tmpLocalId;
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        _item.setLocalId(_tmpLocalId);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final long _tmpPid;
        _tmpPid = _cursor.getLong(_cursorIndexOfPid);
        _item.setPid(_tmpPid);
        final String _tmpImageId;
        if (_cursor.isNull(_cursorIndexOfImageId)) {
          _tmpImageId = null;
        } else {
          _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
        }
        _item.setImageId(_tmpImageId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final boolean _tmpMale;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMale);
        _tmpMale = _tmp != 0;
        _item.setMale(_tmpMale);
        final String _tmpBreed;
        if (_cursor.isNull(_cursorIndexOfBreed)) {
          _tmpBreed = null;
        } else {
          _tmpBreed = _cursor.getString(_cursorIndexOfBreed);
        }
        _item.setBreed(_tmpBreed);
        final long _tmpOid;
        _tmpOid = _cursor.getLong(_cursorIndexOfOid);
        _item.setOid(_tmpOid);
        final long _tmpTenantId;
        _tmpTenantId = _cursor.getLong(_cursorIndexOfTenantId);
        _item.setTenantId(_tmpTenantId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final String _tmpSsid;
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _tmpSsid = null;
        } else {
          _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
        }
        _item.setSsid(_tmpSsid);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpGoalType;
        _tmpGoalType = _cursor.getInt(_cursorIndexOfGoalType);
        _item.setGoalType(_tmpGoalType);
        final int _tmpGoalHour;
        _tmpGoalHour = _cursor.getInt(_cursorIndexOfGoalHour);
        _item.setGoalHour(_tmpGoalHour);
        final double _tmpWeight;
        _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight);
        _item.setWeight(_tmpWeight);
        final int _tmpGoal;
        _tmpGoal = _cursor.getInt(_cursorIndexOfGoal);
        _item.setGoal(_tmpGoal);
        final int _tmpBirthday;
        _tmpBirthday = _cursor.getInt(_cursorIndexOfBirthday);
        _item.setBirthday(_tmpBirthday);
        final String _tmpIdentity;
        if (_cursor.isNull(_cursorIndexOfIdentity)) {
          _tmpIdentity = null;
        } else {
          _tmpIdentity = _cursor.getString(_cursorIndexOfIdentity);
        }
        _item.setIdentity(_tmpIdentity);
        final long _tmpTid;
        _tmpTid = _cursor.getLong(_cursorIndexOfTid);
        _item.setTid(_tmpTid);
        final int _tmpColorIndex;
        _tmpColorIndex = _cursor.getInt(_cursorIndexOfColorIndex);
        _item.setColorIndex(_tmpColorIndex);
        final boolean _tmpViewOnMap;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfViewOnMap);
        _tmpViewOnMap = _tmp_1 != 0;
        _item.setViewOnMap(_tmpViewOnMap);
        final boolean _tmpIsMixed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsMixed);
        _tmpIsMixed = _tmp_2 != 0;
        _item.setIsMixed(_tmpIsMixed);
        final HashSet<Long> _tmpDisabledSafeZones;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDisabledSafeZones)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDisabledSafeZones);
        }
        _tmpDisabledSafeZones = __longListExtrasConverter.decodeLongHashSet(_tmp_3);
        _item.setDisabledSafeZones(_tmpDisabledSafeZones);
        final int _tmpUpperTemp;
        _tmpUpperTemp = _cursor.getInt(_cursorIndexOfUpperTemp);
        _item.setUpperTemp(_tmpUpperTemp);
        final int _tmpLowerTemp;
        _tmpLowerTemp = _cursor.getInt(_cursorIndexOfLowerTemp);
        _item.setLowerTemp(_tmpLowerTemp);
        final double _tmpHeight;
        _tmpHeight = _cursor.getDouble(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final String _tmpHomeWifiAddress;
        if (_cursor.isNull(_cursorIndexOfHomeWifiAddress)) {
          _tmpHomeWifiAddress = null;
        } else {
          _tmpHomeWifiAddress = _cursor.getString(_cursorIndexOfHomeWifiAddress);
        }
        _item.setHomeWifiAddress(_tmpHomeWifiAddress);
        final List<WifiInfo> _tmpHomeWifis;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfHomeWifis)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfHomeWifis);
        }
        _tmpHomeWifis = __wifiListConverter.decodeWifiList(_tmp_4);
        _item.setHomeWifis(_tmpHomeWifis);
        final HashSet<Long> _tmpSafeZones;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSafeZones)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfSafeZones);
        }
        _tmpSafeZones = __longListExtrasConverter.decodeLongHashSet(_tmp_5);
        _item.setSafeZones(_tmpSafeZones);
        final long _tmpGpsRequestTime;
        _tmpGpsRequestTime = _cursor.getLong(_cursorIndexOfGpsRequestTime);
        _item.setGpsRequestTime(_tmpGpsRequestTime);
        final long _tmpLastTrackerId;
        _tmpLastTrackerId = _cursor.getLong(_cursorIndexOfLastTrackerId);
        _item.setLastTrackerId(_tmpLastTrackerId);
        final long _tmpGpsLiveCheckTimer;
        _tmpGpsLiveCheckTimer = _cursor.getLong(_cursorIndexOfGpsLiveCheckTimer);
        _item.setGpsLiveCheckTimer(_tmpGpsLiveCheckTimer);
        final long _tmpLightLiveCheckTimer;
        _tmpLightLiveCheckTimer = _cursor.getLong(_cursorIndexOfLightLiveCheckTimer);
        _item.setLightLiveCheckTimer(_tmpLightLiveCheckTimer);
        final long _tmpSpeakerLiveCheckTimer;
        _tmpSpeakerLiveCheckTimer = _cursor.getLong(_cursorIndexOfSpeakerLiveCheckTimer);
        _item.setSpeakerLiveCheckTimer(_tmpSpeakerLiveCheckTimer);
        final TrackerExtras _tmpTrackerExtras;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfTrackerExtras)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfTrackerExtras);
        }
        _tmpTrackerExtras = __trackerExtrasConverter.decodeExtras(_tmp_6);
        _item.setTrackerExtras(_tmpTrackerExtras);
        final boolean _tmpEnable;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfEnable);
        _tmpEnable = _tmp_7 != 0;
        _item.setEnable(_tmpEnable);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InviteeSafeZoneRecord> getInviteeSafeZones(final long oid) {
    final String _sql = "SELECT * FROM invitee_safezone WHERE oid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, oid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfOid = CursorUtil.getColumnIndexOrThrow(_cursor, "oid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVertices = CursorUtil.getColumnIndexOrThrow(_cursor, "vertices");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfAccuracyThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracyThreshold");
      final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfLocationLang = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLang");
      final List<InviteeSafeZoneRecord> _result = new ArrayList<InviteeSafeZoneRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InviteeSafeZoneRecord _item;
        _item = new InviteeSafeZoneRecord();
        final long _tmpSid;
        _tmpSid = _cursor.getLong(_cursorIndexOfSid);
        _item.setSid(_tmpSid);
        final long _tmpOid;
        _tmpOid = _cursor.getLong(_cursorIndexOfOid);
        _item.setOid(_tmpOid);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final int _tmpIcon;
        _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final boolean _tmpEnable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnable);
        _tmpEnable = _tmp != 0;
        _item.setEnable(_tmpEnable);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final Vertices _tmpVertices;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVertices)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfVertices);
        }
        _tmpVertices = __verticesConverter.decodeVertices(_tmp_1);
        _item.setVertices(_tmpVertices);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final double _tmpRadius;
        _tmpRadius = _cursor.getDouble(_cursorIndexOfRadius);
        _item.setRadius(_tmpRadius);
        final double _tmpAccuracyThreshold;
        _tmpAccuracyThreshold = _cursor.getDouble(_cursorIndexOfAccuracyThreshold);
        _item.setAccuracyThreshold(_tmpAccuracyThreshold);
        final int _tmpShape;
        _tmpShape = _cursor.getInt(_cursorIndexOfShape);
        _item.setShape(_tmpShape);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.setLocation(_tmpLocation);
        final String _tmpLocationLang;
        if (_cursor.isNull(_cursorIndexOfLocationLang)) {
          _tmpLocationLang = null;
        } else {
          _tmpLocationLang = _cursor.getString(_cursorIndexOfLocationLang);
        }
        _item.setLocationLang(_tmpLocationLang);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InviteeRecord> getInvitees(final long pid) {
    final String _sql = "SELECT * FROM invitee WHERE pid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOid = CursorUtil.getColumnIndexOrThrow(_cursor, "oid");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "customer");
      final int _cursorIndexOfAcceptedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptedTime");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
      final List<InviteeRecord> _result = new ArrayList<InviteeRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InviteeRecord _item;
        _item = new InviteeRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpOid;
        _tmpOid = _cursor.getLong(_cursorIndexOfOid);
        _item.setOid(_tmpOid);
        final long _tmpPid;
        _tmpPid = _cursor.getLong(_cursorIndexOfPid);
        _item.setPid(_tmpPid);
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        _item.setNickname(_tmpNickname);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpCustomer;
        if (_cursor.isNull(_cursorIndexOfCustomer)) {
          _tmpCustomer = null;
        } else {
          _tmpCustomer = _cursor.getString(_cursorIndexOfCustomer);
        }
        _item.setCustomer(_tmpCustomer);
        final long _tmpAcceptedTime;
        _tmpAcceptedTime = _cursor.getLong(_cursorIndexOfAcceptedTime);
        _item.setAcceptedTime(_tmpAcceptedTime);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final int _tmpAccess;
        _tmpAccess = _cursor.getInt(_cursorIndexOfAccess);
        _item.setAccess(_tmpAccess);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TrackerVersionRecord> getTrackerVersions(final long uid) {
    final String _sql = "SELECT * FROM tracker_version WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfLastLatestVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLatestVersion");
      final List<TrackerVersionRecord> _result = new ArrayList<TrackerVersionRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TrackerVersionRecord _item;
        _item = new TrackerVersionRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final long _tmpTid;
        _tmpTid = _cursor.getLong(_cursorIndexOfTid);
        _item.setTid(_tmpTid);
        final String _tmpLastLatestVersion;
        if (_cursor.isNull(_cursorIndexOfLastLatestVersion)) {
          _tmpLastLatestVersion = null;
        } else {
          _tmpLastLatestVersion = _cursor.getString(_cursorIndexOfLastLatestVersion);
        }
        _item.setLastLatestVersion(_tmpLastLatestVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TrackerVersionPopupRecord getTrackerVersionPopup(final String model,
      final String version) {
    final String _sql = "SELECT * FROM  tracker_version_popup WHERE model = ? AND version = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (model == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, model);
    }
    _argIndex = 2;
    if (version == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, version);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final TrackerVersionPopupRecord _result;
      if (_cursor.moveToFirst()) {
        _result = new TrackerVersionPopupRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        _result.setModel(_tmpModel);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _result.setVersion(_tmpVersion);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TrackerVersionInfoRecord getTrackerVersionInfo(final long tid, final String version) {
    final String _sql = "SELECT * FROM tracker_version_info WHERE tid=  ? AND version = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tid);
    _argIndex = 2;
    if (version == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, version);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfVersionText = CursorUtil.getColumnIndexOrThrow(_cursor, "versionText");
      final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
      final TrackerVersionInfoRecord _result;
      if (_cursor.moveToFirst()) {
        _result = new TrackerVersionInfoRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpTid;
        _tmpTid = _cursor.getLong(_cursorIndexOfTid);
        _result.setTid(_tmpTid);
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        _result.setModel(_tmpModel);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _result.setVersion(_tmpVersion);
        final String _tmpVersionText;
        if (_cursor.isNull(_cursorIndexOfVersionText)) {
          _tmpVersionText = null;
        } else {
          _tmpVersionText = _cursor.getString(_cursorIndexOfVersionText);
        }
        _result.setVersionText(_tmpVersionText);
        final long _tmpVersionId;
        _tmpVersionId = _cursor.getLong(_cursorIndexOfVersionId);
        _result.setVersionId(_tmpVersionId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TrackerVersionSuccessRecord> getTrackerVersionSuccesses(final long uid) {
    final String _sql = "SELECT * FROM tracker_version_success WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfVersionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "versionInfo");
      final List<TrackerVersionSuccessRecord> _result = new ArrayList<TrackerVersionSuccessRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TrackerVersionSuccessRecord _item;
        _item = new TrackerVersionSuccessRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpSuccess;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSuccess);
        _tmpSuccess = _tmp != 0;
        _item.setSuccess(_tmpSuccess);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final long _tmpTid;
        _tmpTid = _cursor.getLong(_cursorIndexOfTid);
        _item.setTid(_tmpTid);
        final long _tmpPid;
        _tmpPid = _cursor.getLong(_cursorIndexOfPid);
        _item.setPid(_tmpPid);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpVersionInfo;
        if (_cursor.isNull(_cursorIndexOfVersionInfo)) {
          _tmpVersionInfo = null;
        } else {
          _tmpVersionInfo = _cursor.getString(_cursorIndexOfVersionInfo);
        }
        _item.setVersionInfo(_tmpVersionInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TripRecord> getTripsInRange(final long uid, final long tid, final long startTime,
      final long endTime) {
    final String _sql = "SELECT * FROM trip WHERE uid=? AND tid = ? AND updateTime>= ? AND updateTime<=? ORDER BY updateTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, tid);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfLBSType = CursorUtil.getColumnIndexOrThrow(_cursor, "LBSType");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfIsRemoteCache = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoteCache");
      final int _cursorIndexOfIsFromLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromLocal");
      final List<TripRecord> _result = new ArrayList<TripRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TripRecord _item;
        _item = new TripRecord();
        final long _tmpRid;
        _tmpRid = _cursor.getLong(_cursorIndexOfRid);
        _item.setRid(_tmpRid);
        final int _tmpTenantId;
        _tmpTenantId = _cursor.getInt(_cursorIndexOfTenantId);
        _item.setTenantId(_tmpTenantId);
        final int _tmpProjectId;
        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final long _tmpTid;
        _tmpTid = _cursor.getLong(_cursorIndexOfTid);
        _item.setTid(_tmpTid);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final int _tmpLBSType;
        _tmpLBSType = _cursor.getInt(_cursorIndexOfLBSType);
        _item.setLBSType(_tmpLBSType);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpAccuracy;
        _tmpAccuracy = _cursor.getDouble(_cursorIndexOfAccuracy);
        _item.setAccuracy(_tmpAccuracy);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final boolean _tmpIsRemoteCache;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoteCache);
        _tmpIsRemoteCache = _tmp != 0;
        _item.setRemoteCache(_tmpIsRemoteCache);
        final boolean _tmpIsFromLocal;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFromLocal);
        _tmpIsFromLocal = _tmp_1 != 0;
        _item.setFromLocal(_tmpIsFromLocal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TripHistoryRecord> getTripHistoriesInRange(final long uid, final long pid,
      final long startTime, final long endTime) {
    final String _sql = "SELECT * FROM trip_history WHERE uid=? AND pid = ? AND updateTime>= ? AND updateTime<=? ORDER BY updateTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pid);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfLBSType = CursorUtil.getColumnIndexOrThrow(_cursor, "LBSType");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfIsFromLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromLocal");
      final List<TripHistoryRecord> _result = new ArrayList<TripHistoryRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TripHistoryRecord _item;
        _item = new TripHistoryRecord();
        final long _tmpRid;
        _tmpRid = _cursor.getLong(_cursorIndexOfRid);
        _item.setRid(_tmpRid);
        final int _tmpTenantId;
        _tmpTenantId = _cursor.getInt(_cursorIndexOfTenantId);
        _item.setTenantId(_tmpTenantId);
        final int _tmpProjectId;
        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final long _tmpTid;
        _tmpTid = _cursor.getLong(_cursorIndexOfTid);
        _item.setTid(_tmpTid);
        final long _tmpPid;
        _tmpPid = _cursor.getLong(_cursorIndexOfPid);
        _item.setPid(_tmpPid);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final int _tmpLBSType;
        _tmpLBSType = _cursor.getInt(_cursorIndexOfLBSType);
        _item.setLBSType(_tmpLBSType);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpAccuracy;
        _tmpAccuracy = _cursor.getDouble(_cursorIndexOfAccuracy);
        _item.setAccuracy(_tmpAccuracy);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final boolean _tmpIsFromLocal;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFromLocal);
        _tmpIsFromLocal = _tmp != 0;
        _item.setFromLocal(_tmpIsFromLocal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TripRecord> getTrips(final long uid, final long tid) {
    final String _sql = "SELECT * FROM trip WHERE uid=? AND tid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, tid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfLBSType = CursorUtil.getColumnIndexOrThrow(_cursor, "LBSType");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfIsRemoteCache = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoteCache");
      final int _cursorIndexOfIsFromLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromLocal");
      final List<TripRecord> _result = new ArrayList<TripRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TripRecord _item;
        _item = new TripRecord();
        final long _tmpRid;
        _tmpRid = _cursor.getLong(_cursorIndexOfRid);
        _item.setRid(_tmpRid);
        final int _tmpTenantId;
        _tmpTenantId = _cursor.getInt(_cursorIndexOfTenantId);
        _item.setTenantId(_tmpTenantId);
        final int _tmpProjectId;
        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final long _tmpTid;
        _tmpTid = _cursor.getLong(_cursorIndexOfTid);
        _item.setTid(_tmpTid);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final int _tmpLBSType;
        _tmpLBSType = _cursor.getInt(_cursorIndexOfLBSType);
        _item.setLBSType(_tmpLBSType);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpAccuracy;
        _tmpAccuracy = _cursor.getDouble(_cursorIndexOfAccuracy);
        _item.setAccuracy(_tmpAccuracy);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final boolean _tmpIsRemoteCache;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoteCache);
        _tmpIsRemoteCache = _tmp != 0;
        _item.setRemoteCache(_tmpIsRemoteCache);
        final boolean _tmpIsFromLocal;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFromLocal);
        _tmpIsFromLocal = _tmp_1 != 0;
        _item.setFromLocal(_tmpIsFromLocal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TripHistoryRecord> getTripHistories(final long uid, final long pid) {
    final String _sql = "SELECT * FROM trip_history WHERE uid=? AND pid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfLBSType = CursorUtil.getColumnIndexOrThrow(_cursor, "LBSType");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfIsFromLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromLocal");
      final List<TripHistoryRecord> _result = new ArrayList<TripHistoryRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TripHistoryRecord _item;
        _item = new TripHistoryRecord();
        final long _tmpRid;
        _tmpRid = _cursor.getLong(_cursorIndexOfRid);
        _item.setRid(_tmpRid);
        final int _tmpTenantId;
        _tmpTenantId = _cursor.getInt(_cursorIndexOfTenantId);
        _item.setTenantId(_tmpTenantId);
        final int _tmpProjectId;
        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final long _tmpTid;
        _tmpTid = _cursor.getLong(_cursorIndexOfTid);
        _item.setTid(_tmpTid);
        final long _tmpPid;
        _tmpPid = _cursor.getLong(_cursorIndexOfPid);
        _item.setPid(_tmpPid);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final int _tmpLBSType;
        _tmpLBSType = _cursor.getInt(_cursorIndexOfLBSType);
        _item.setLBSType(_tmpLBSType);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpAccuracy;
        _tmpAccuracy = _cursor.getDouble(_cursorIndexOfAccuracy);
        _item.setAccuracy(_tmpAccuracy);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final boolean _tmpIsFromLocal;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFromLocal);
        _tmpIsFromLocal = _tmp != 0;
        _item.setFromLocal(_tmpIsFromLocal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OfflineLocationRecord> getOfflineLocations(final long uid, final long tid) {
    final String _sql = "SELECT * FROM offline_location WHERE uid = ? AND tid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, tid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final List<OfflineLocationRecord> _result = new ArrayList<OfflineLocationRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfflineLocationRecord _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final long _tmpTid;
        _tmpTid = _cursor.getLong(_cursorIndexOfTid);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        final long _tmpSteps;
        _tmpSteps = _cursor.getLong(_cursorIndexOfSteps);
        _item = new OfflineLocationRecord(_tmpId,_tmpUid,_tmpTid,_tmpTime,_tmpLat,_tmpLng,_tmpSteps);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ActivityTimeRangeRecord getActivityTimeRange(final long uid, final long tid) {
    final String _sql = "SELECT * FROM activity_time_range WHERE uid =? AND tid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, tid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final ActivityTimeRangeRecord _result;
      if (_cursor.moveToFirst()) {
        _result = new ActivityTimeRangeRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpStart;
        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
        _result.setStart(_tmpStart);
        final long _tmpEnd;
        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
        _result.setEnd(_tmpEnd);
        final long _tmpTid;
        _tmpTid = _cursor.getLong(_cursorIndexOfTid);
        _result.setTid(_tmpTid);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ActivityHistoryRecord> getActivityHistories(final long uid, final long pid) {
    final String _sql = "SELECT * FROM activity_history WHERE uid=? AND pid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
      final int _cursorIndexOfRest = CursorUtil.getColumnIndexOrThrow(_cursor, "rest");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfIsFromLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromLocal");
      final List<ActivityHistoryRecord> _result = new ArrayList<ActivityHistoryRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ActivityHistoryRecord _item;
        _item = new ActivityHistoryRecord();
        final double _tmpActive;
        _tmpActive = _cursor.getDouble(_cursorIndexOfActive);
        _item.setActive(_tmpActive);
        final double _tmpCalorie;
        _tmpCalorie = _cursor.getDouble(_cursorIndexOfCalorie);
        _item.setCalorie(_tmpCalorie);
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final int _tmpPace;
        _tmpPace = _cursor.getInt(_cursorIndexOfPace);
        _item.setPace(_tmpPace);
        final double _tmpRest;
        _tmpRest = _cursor.getDouble(_cursorIndexOfRest);
        _item.setRest(_tmpRest);
        final long _tmpTid;
        _tmpTid = _cursor.getLong(_cursorIndexOfTid);
        _item.setTid(_tmpTid);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final long _tmpPid;
        _tmpPid = _cursor.getLong(_cursorIndexOfPid);
        _item.setPid(_tmpPid);
        final boolean _tmpIsFromLocal;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFromLocal);
        _tmpIsFromLocal = _tmp != 0;
        _item.setFromLocal(_tmpIsFromLocal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ActivityHistoryRecord> getActivityHistoriesInRange(final long uid, final long pid,
      final long start, final long end) {
    final String _sql = "SELECT * FROM activity_history WHERE uid = ? AND pid = ?  AND (time BETWEEN ? AND ?) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pid);
    _argIndex = 3;
    _statement.bindLong(_argIndex, start);
    _argIndex = 4;
    _statement.bindLong(_argIndex, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
      final int _cursorIndexOfRest = CursorUtil.getColumnIndexOrThrow(_cursor, "rest");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfIsFromLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromLocal");
      final List<ActivityHistoryRecord> _result = new ArrayList<ActivityHistoryRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ActivityHistoryRecord _item;
        _item = new ActivityHistoryRecord();
        final double _tmpActive;
        _tmpActive = _cursor.getDouble(_cursorIndexOfActive);
        _item.setActive(_tmpActive);
        final double _tmpCalorie;
        _tmpCalorie = _cursor.getDouble(_cursorIndexOfCalorie);
        _item.setCalorie(_tmpCalorie);
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final int _tmpPace;
        _tmpPace = _cursor.getInt(_cursorIndexOfPace);
        _item.setPace(_tmpPace);
        final double _tmpRest;
        _tmpRest = _cursor.getDouble(_cursorIndexOfRest);
        _item.setRest(_tmpRest);
        final long _tmpTid;
        _tmpTid = _cursor.getLong(_cursorIndexOfTid);
        _item.setTid(_tmpTid);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final long _tmpPid;
        _tmpPid = _cursor.getLong(_cursorIndexOfPid);
        _item.setPid(_tmpPid);
        final boolean _tmpIsFromLocal;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFromLocal);
        _tmpIsFromLocal = _tmp != 0;
        _item.setFromLocal(_tmpIsFromLocal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ActivityRecord> getActivitiesInRange(final long uid, final long tid, final long start,
      final long end) {
    final String _sql = "SELECT * FROM activity WHERE uid = ? AND tid = ?  AND (time BETWEEN ? AND ?) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, tid);
    _argIndex = 3;
    _statement.bindLong(_argIndex, start);
    _argIndex = 4;
    _statement.bindLong(_argIndex, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
      final int _cursorIndexOfRest = CursorUtil.getColumnIndexOrThrow(_cursor, "rest");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfIsRemoteCache = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoteCache");
      final int _cursorIndexOfIsFromLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromLocal");
      final List<ActivityRecord> _result = new ArrayList<ActivityRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ActivityRecord _item;
        _item = new ActivityRecord();
        final double _tmpActive;
        _tmpActive = _cursor.getDouble(_cursorIndexOfActive);
        _item.setActive(_tmpActive);
        final double _tmpCalorie;
        _tmpCalorie = _cursor.getDouble(_cursorIndexOfCalorie);
        _item.setCalorie(_tmpCalorie);
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final int _tmpPace;
        _tmpPace = _cursor.getInt(_cursorIndexOfPace);
        _item.setPace(_tmpPace);
        final double _tmpRest;
        _tmpRest = _cursor.getDouble(_cursorIndexOfRest);
        _item.setRest(_tmpRest);
        final long _tmpTid;
        _tmpTid = _cursor.getLong(_cursorIndexOfTid);
        _item.setTid(_tmpTid);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final boolean _tmpIsRemoteCache;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoteCache);
        _tmpIsRemoteCache = _tmp != 0;
        _item.setRemoteCache(_tmpIsRemoteCache);
        final boolean _tmpIsFromLocal;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFromLocal);
        _tmpIsFromLocal = _tmp_1 != 0;
        _item.setFromLocal(_tmpIsFromLocal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ActivityRecord> getActivities(final long uid, final long tid) {
    final String _sql = "SELECT * FROM activity WHERE uid = ? AND tid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, tid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
      final int _cursorIndexOfRest = CursorUtil.getColumnIndexOrThrow(_cursor, "rest");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfIsRemoteCache = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoteCache");
      final int _cursorIndexOfIsFromLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromLocal");
      final List<ActivityRecord> _result = new ArrayList<ActivityRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ActivityRecord _item;
        _item = new ActivityRecord();
        final double _tmpActive;
        _tmpActive = _cursor.getDouble(_cursorIndexOfActive);
        _item.setActive(_tmpActive);
        final double _tmpCalorie;
        _tmpCalorie = _cursor.getDouble(_cursorIndexOfCalorie);
        _item.setCalorie(_tmpCalorie);
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final int _tmpPace;
        _tmpPace = _cursor.getInt(_cursorIndexOfPace);
        _item.setPace(_tmpPace);
        final double _tmpRest;
        _tmpRest = _cursor.getDouble(_cursorIndexOfRest);
        _item.setRest(_tmpRest);
        final long _tmpTid;
        _tmpTid = _cursor.getLong(_cursorIndexOfTid);
        _item.setTid(_tmpTid);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final boolean _tmpIsRemoteCache;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoteCache);
        _tmpIsRemoteCache = _tmp != 0;
        _item.setRemoteCache(_tmpIsRemoteCache);
        final boolean _tmpIsFromLocal;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFromLocal);
        _tmpIsFromLocal = _tmp_1 != 0;
        _item.setFromLocal(_tmpIsFromLocal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TripTimeRangeRecord getTripTimeRange(final long uid, final long tid) {
    final String _sql = "SELECT * FROM trip_time_range WHERE uid =? AND tid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, tid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      final TripTimeRangeRecord _result;
      if (_cursor.moveToFirst()) {
        _result = new TripTimeRangeRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final long _tmpTid;
        _tmpTid = _cursor.getLong(_cursorIndexOfTid);
        _result.setTid(_tmpTid);
        final long _tmpStart;
        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
        _result.setStart(_tmpStart);
        final long _tmpEnd;
        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
        _result.setEnd(_tmpEnd);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LastPetSettingRecord getLastPetSetting(final long uid, final long pid) {
    final String _sql = "SELECT * FROM last_pet_setting WHERE uid = ? AND pid =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfIdphone = CursorUtil.getColumnIndexOrThrow(_cursor, "idphone");
      final int _cursorIndexOfIdpet = CursorUtil.getColumnIndexOrThrow(_cursor, "idpet");
      final int _cursorIndexOfIdname = CursorUtil.getColumnIndexOrThrow(_cursor, "idname");
      final int _cursorIndexOfIdsilence = CursorUtil.getColumnIndexOrThrow(_cursor, "idsilence");
      final int _cursorIndexOfIdaddress = CursorUtil.getColumnIndexOrThrow(_cursor, "idaddress");
      final int _cursorIndexOfLowerTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerTemp");
      final int _cursorIndexOfUpperTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "upperTemp");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfHomeWifiAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "homeWifiAddress");
      final int _cursorIndexOfHomeWifis = CursorUtil.getColumnIndexOrThrow(_cursor, "homeWifis");
      final LastPetSettingRecord _result;
      if (_cursor.moveToFirst()) {
        _result = new LastPetSettingRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final long _tmpPid;
        _tmpPid = _cursor.getLong(_cursorIndexOfPid);
        _result.setPid(_tmpPid);
        final boolean _tmpIdphone;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIdphone);
        _tmpIdphone = _tmp != 0;
        _result.setIdphone(_tmpIdphone);
        final boolean _tmpIdpet;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIdpet);
        _tmpIdpet = _tmp_1 != 0;
        _result.setIdpet(_tmpIdpet);
        final boolean _tmpIdname;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIdname);
        _tmpIdname = _tmp_2 != 0;
        _result.setIdname(_tmpIdname);
        final boolean _tmpIdsilence;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIdsilence);
        _tmpIdsilence = _tmp_3 != 0;
        _result.setIdsilence(_tmpIdsilence);
        final boolean _tmpIdaddress;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIdaddress);
        _tmpIdaddress = _tmp_4 != 0;
        _result.setIdaddress(_tmpIdaddress);
        final int _tmpLowerTemp;
        _tmpLowerTemp = _cursor.getInt(_cursorIndexOfLowerTemp);
        _result.setLowerTemp(_tmpLowerTemp);
        final int _tmpUpperTemp;
        _tmpUpperTemp = _cursor.getInt(_cursorIndexOfUpperTemp);
        _result.setUpperTemp(_tmpUpperTemp);
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        _result.setModel(_tmpModel);
        final String _tmpSsid;
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _tmpSsid = null;
        } else {
          _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
        }
        _result.setSsid(_tmpSsid);
        final String _tmpHomeWifiAddress;
        if (_cursor.isNull(_cursorIndexOfHomeWifiAddress)) {
          _tmpHomeWifiAddress = null;
        } else {
          _tmpHomeWifiAddress = _cursor.getString(_cursorIndexOfHomeWifiAddress);
        }
        _result.setHomeWifiAddress(_tmpHomeWifiAddress);
        final List<WifiInfo> _tmpHomeWifis;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfHomeWifis)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfHomeWifis);
        }
        _tmpHomeWifis = __wifiListConverter.decodeWifiList(_tmp_5);
        _result.setHomeWifis(_tmpHomeWifis);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SendAuthPetHistoryRecord getSendAuthPetHistory(final long uid) {
    final String _sql = "SELECT * FROM send_auth WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLastSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSelected");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final SendAuthPetHistoryRecord _result;
      if (_cursor.moveToFirst()) {
        _result = new SendAuthPetHistoryRecord();
        final HashSet<Long> _tmpLastSelected;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLastSelected)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLastSelected);
        }
        _tmpLastSelected = __longListExtrasConverter.decodeLongHashSet(_tmp);
        _result.setLastSelected(_tmpLastSelected);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AuthHistoryRecord> getAuthHistories(final long uid, final boolean finish) {
    final String _sql = "SELECT * FROM auth_history WHERE uid = ? AND finish = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    final int _tmp = finish ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfAcceptTime = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptTime");
      final int _cursorIndexOfFriendName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendName");
      final int _cursorIndexOfFriendImage = CursorUtil.getColumnIndexOrThrow(_cursor, "friendImage");
      final int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "finish");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfFriendUid = CursorUtil.getColumnIndexOrThrow(_cursor, "friendUid");
      final List<AuthHistoryRecord> _result = new ArrayList<AuthHistoryRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AuthHistoryRecord _item;
        _item = new AuthHistoryRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpIdentity;
        if (_cursor.isNull(_cursorIndexOfIdentity)) {
          _tmpIdentity = null;
        } else {
          _tmpIdentity = _cursor.getString(_cursorIndexOfIdentity);
        }
        _item.setIdentity(_tmpIdentity);
        final long _tmpTid;
        _tmpTid = _cursor.getLong(_cursorIndexOfTid);
        _item.setTid(_tmpTid);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
        final long _tmpAcceptTime;
        _tmpAcceptTime = _cursor.getLong(_cursorIndexOfAcceptTime);
        _item.setAcceptTime(_tmpAcceptTime);
        final String _tmpFriendName;
        if (_cursor.isNull(_cursorIndexOfFriendName)) {
          _tmpFriendName = null;
        } else {
          _tmpFriendName = _cursor.getString(_cursorIndexOfFriendName);
        }
        _item.setFriendName(_tmpFriendName);
        final String _tmpFriendImage;
        if (_cursor.isNull(_cursorIndexOfFriendImage)) {
          _tmpFriendImage = null;
        } else {
          _tmpFriendImage = _cursor.getString(_cursorIndexOfFriendImage);
        }
        _item.setFriendImage(_tmpFriendImage);
        final boolean _tmpFinish;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFinish);
        _tmpFinish = _tmp_1 != 0;
        _item.setFinish(_tmpFinish);
        final long _tmpPid;
        _tmpPid = _cursor.getLong(_cursorIndexOfPid);
        _item.setPid(_tmpPid);
        final long _tmpFriendUid;
        _tmpFriendUid = _cursor.getLong(_cursorIndexOfFriendUid);
        _item.setFriendUid(_tmpFriendUid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AuthHistoryRecord> getFinishedAuthHistories(final long uid) {
    final String _sql = "SELECT * FROM auth_history WHERE uid = ? AND finish = 1 ORDER BY startTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfAcceptTime = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptTime");
      final int _cursorIndexOfFriendName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendName");
      final int _cursorIndexOfFriendImage = CursorUtil.getColumnIndexOrThrow(_cursor, "friendImage");
      final int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "finish");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfFriendUid = CursorUtil.getColumnIndexOrThrow(_cursor, "friendUid");
      final List<AuthHistoryRecord> _result = new ArrayList<AuthHistoryRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AuthHistoryRecord _item;
        _item = new AuthHistoryRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpIdentity;
        if (_cursor.isNull(_cursorIndexOfIdentity)) {
          _tmpIdentity = null;
        } else {
          _tmpIdentity = _cursor.getString(_cursorIndexOfIdentity);
        }
        _item.setIdentity(_tmpIdentity);
        final long _tmpTid;
        _tmpTid = _cursor.getLong(_cursorIndexOfTid);
        _item.setTid(_tmpTid);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
        final long _tmpAcceptTime;
        _tmpAcceptTime = _cursor.getLong(_cursorIndexOfAcceptTime);
        _item.setAcceptTime(_tmpAcceptTime);
        final String _tmpFriendName;
        if (_cursor.isNull(_cursorIndexOfFriendName)) {
          _tmpFriendName = null;
        } else {
          _tmpFriendName = _cursor.getString(_cursorIndexOfFriendName);
        }
        _item.setFriendName(_tmpFriendName);
        final String _tmpFriendImage;
        if (_cursor.isNull(_cursorIndexOfFriendImage)) {
          _tmpFriendImage = null;
        } else {
          _tmpFriendImage = _cursor.getString(_cursorIndexOfFriendImage);
        }
        _item.setFriendImage(_tmpFriendImage);
        final boolean _tmpFinish;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFinish);
        _tmpFinish = _tmp != 0;
        _item.setFinish(_tmpFinish);
        final long _tmpPid;
        _tmpPid = _cursor.getLong(_cursorIndexOfPid);
        _item.setPid(_tmpPid);
        final long _tmpFriendUid;
        _tmpFriendUid = _cursor.getLong(_cursorIndexOfFriendUid);
        _item.setFriendUid(_tmpFriendUid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BillingItemRecord> getBillingItems(final long uid) {
    final String _sql = "SELECT * FROM billing_item WHERE uid = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDeprecatedField1 = CursorUtil.getColumnIndexOrThrow(_cursor, "recurring");
      final int _cursorIndexOfCurrentPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPlan");
      final int _cursorIndexOfCurrentPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPayment");
      final int _cursorIndexOfNextPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPayment");
      final int _cursorIndexOfNextPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPlan");
      final List<BillingItemRecord> _result = new ArrayList<BillingItemRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BillingItemRecord _item;
        _item = new BillingItemRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpIdentity;
        if (_cursor.isNull(_cursorIndexOfIdentity)) {
          _tmpIdentity = null;
        } else {
          _tmpIdentity = _cursor.getString(_cursorIndexOfIdentity);
        }
        _item.setIdentity(_tmpIdentity);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final boolean _tmpDeprecatedField1;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeprecatedField1);
        _tmpDeprecatedField1 = _tmp != 0;
        _item.setDeprecatedField1(_tmpDeprecatedField1);
        final SubscriptionPlanRecord _tmpCurrentPlan;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCurrentPlan)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCurrentPlan);
        }
        _tmpCurrentPlan = __subscriptionPlanToRecordConverter.decodePlan(_tmp_1);
        _item.setCurrentPlan(_tmpCurrentPlan);
        final PaymentStatusRecord _tmpCurrentPayment;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCurrentPayment)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCurrentPayment);
        }
        _tmpCurrentPayment = __paymentStatusToRecordConverter.decodeStatus(_tmp_2);
        _item.setCurrentPayment(_tmpCurrentPayment);
        final PaymentStatusRecord _tmpNextPayment;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfNextPayment)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfNextPayment);
        }
        _tmpNextPayment = __paymentStatusToRecordConverter.decodeStatus(_tmp_3);
        _item.setNextPayment(_tmpNextPayment);
        final SubscriptionPlanRecord _tmpNextPlan;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfNextPlan)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfNextPlan);
        }
        _tmpNextPlan = __subscriptionPlanToRecordConverter.decodePlan(_tmp_4);
        _item.setNextPlan(_tmpNextPlan);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BillingItemRecord getBillingItem(final long uid, final String identity) {
    final String _sql = "SELECT * FROM billing_item WHERE uid = ? AND identity = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    if (identity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, identity);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDeprecatedField1 = CursorUtil.getColumnIndexOrThrow(_cursor, "recurring");
      final int _cursorIndexOfCurrentPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPlan");
      final int _cursorIndexOfCurrentPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPayment");
      final int _cursorIndexOfNextPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPayment");
      final int _cursorIndexOfNextPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPlan");
      final BillingItemRecord _result;
      if (_cursor.moveToFirst()) {
        _result = new BillingItemRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpIdentity;
        if (_cursor.isNull(_cursorIndexOfIdentity)) {
          _tmpIdentity = null;
        } else {
          _tmpIdentity = _cursor.getString(_cursorIndexOfIdentity);
        }
        _result.setIdentity(_tmpIdentity);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final boolean _tmpDeprecatedField1;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeprecatedField1);
        _tmpDeprecatedField1 = _tmp != 0;
        _result.setDeprecatedField1(_tmpDeprecatedField1);
        final SubscriptionPlanRecord _tmpCurrentPlan;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCurrentPlan)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCurrentPlan);
        }
        _tmpCurrentPlan = __subscriptionPlanToRecordConverter.decodePlan(_tmp_1);
        _result.setCurrentPlan(_tmpCurrentPlan);
        final PaymentStatusRecord _tmpCurrentPayment;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCurrentPayment)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCurrentPayment);
        }
        _tmpCurrentPayment = __paymentStatusToRecordConverter.decodeStatus(_tmp_2);
        _result.setCurrentPayment(_tmpCurrentPayment);
        final PaymentStatusRecord _tmpNextPayment;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfNextPayment)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfNextPayment);
        }
        _tmpNextPayment = __paymentStatusToRecordConverter.decodeStatus(_tmp_3);
        _result.setNextPayment(_tmpNextPayment);
        final SubscriptionPlanRecord _tmpNextPlan;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfNextPlan)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfNextPlan);
        }
        _tmpNextPlan = __subscriptionPlanToRecordConverter.decodePlan(_tmp_4);
        _result.setNextPlan(_tmpNextPlan);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PayCustomerRecord getPayCustomer(final long uid) {
    final String _sql = "SELECT * FROM pay_customer WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final PayCustomerRecord _result;
      if (_cursor.moveToFirst()) {
        _result = new PayCustomerRecord();
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpCid;
        if (_cursor.isNull(_cursorIndexOfCid)) {
          _tmpCid = null;
        } else {
          _tmpCid = _cursor.getString(_cursorIndexOfCid);
        }
        _result.setCid(_tmpCid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateTrackerIgnoreVersion(final long uid, final Set<Long> tids,
      final String ignoreVersion) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE tracker SET lastIgnoreVersion = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND tid in (");
    final int _inputSize = tids == null ? 1 : tids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (ignoreVersion == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ignoreVersion);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 3;
    if (tids == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (Long _item : tids) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void finishAuthHistories(final Set<Long> ids, final boolean finish) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE auth_history SET finish = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE id in (");
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp = finish ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (ids == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (Long _item : ids) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int runRawSafeZoneValueUpdate(final SupportSQLiteQuery supportSQLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, supportSQLiteQuery, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public int runRawSafeZoneUpdate(final SupportSQLiteQuery supportSQLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, supportSQLiteQuery, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public int runRawTripUpdate(final SupportSQLiteQuery supportSQLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, supportSQLiteQuery, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
