/*
 * Declares the Room schema: each class in the entity list becomes a table, and the type converters
 * are registered for the whole database, so any entity or DAO can use them. Room generates the
 * concrete subclass and its DAO implementations at build time. Callers get data only through the
 * four abstract DAO accessors, which all share one underlying database. Adding, removing or
 * changing any entity needs a new version number and a matching migration. Without them, Room
 * refuses to open an existing file whose schema identity no longer matches. Because exportSchema
 * is false, no schema JSON is written, so migrations cannot be checked against exported schemas.
 */
package com.rallavex.pawfit.mvp.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.rallavex.pawfit.mvp.dao.UserDao;
import com.rallavex.pawfit.mvp.model.room.converter.CreditDisplayConverter;
import com.rallavex.pawfit.mvp.model.room.converter.IntListExtrasConverter;
import com.rallavex.pawfit.mvp.model.room.converter.LocationDataListConverter;
import com.rallavex.pawfit.mvp.model.room.converter.LongLinkHashSetExtrasConverter;
import com.rallavex.pawfit.mvp.model.room.converter.LongListExtrasConverter;
import com.rallavex.pawfit.mvp.model.room.converter.PaymentStatusToRecordConverter;
import com.rallavex.pawfit.mvp.model.room.converter.SafetyZoneVoiceMapConverter;
import com.rallavex.pawfit.mvp.model.room.converter.SubscriptionPlanToRecordConverter;
import com.rallavex.pawfit.mvp.model.room.converter.TemplateValuesConverter;
import com.rallavex.pawfit.mvp.model.room.converter.TrackerExtrasConverter;
import com.rallavex.pawfit.mvp.model.room.converter.TrackerVersionConverter;
import com.rallavex.pawfit.mvp.model.room.converter.VerticesConverter;
import com.rallavex.pawfit.mvp.model.room.converter.WifiListConverter;
import com.rallavex.pawfit.mvp.model.room.converter.WifiUpdateTimeConverter;
import com.rallavex.pawfit.mvp.model.room.dao.MessageDao;
import com.rallavex.pawfit.mvp.model.room.dao.RecommendDao;
import com.rallavex.pawfit.mvp.model.room.dao.WalkDao;
import com.rallavex.pawfit.mvp.model.room.record.ActivityHistoryRecord;
import com.rallavex.pawfit.mvp.model.room.record.ActivityRecord;
import com.rallavex.pawfit.mvp.model.room.record.ActivityTimeRangeRecord;
import com.rallavex.pawfit.mvp.model.room.record.AuthHistoryRecord;
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord;
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord;
import com.rallavex.pawfit.mvp.model.room.record.InviteeRecord;
import com.rallavex.pawfit.mvp.model.room.record.InviteeSafeZoneRecord;
import com.rallavex.pawfit.mvp.model.room.record.LastPetSettingRecord;
import com.rallavex.pawfit.mvp.model.room.record.LiveShareRecord;
import com.rallavex.pawfit.mvp.model.room.record.LiveStopRecord;
import com.rallavex.pawfit.mvp.model.room.record.MessageReadRecord;
import com.rallavex.pawfit.mvp.model.room.record.MessageRecord;
import com.rallavex.pawfit.mvp.model.room.record.OfflineLocationRecord;
import com.rallavex.pawfit.mvp.model.room.record.PayCustomerRecord;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.model.room.record.ReaderRecord;
import com.rallavex.pawfit.mvp.model.room.record.RecommendGoalRecord;
import com.rallavex.pawfit.mvp.model.room.record.ResetDataRecord;
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord;
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneValueRecord;
import com.rallavex.pawfit.mvp.model.room.record.SafetyZoneVoiceRecord;
import com.rallavex.pawfit.mvp.model.room.record.SendAuthPetHistoryRecord;
import com.rallavex.pawfit.mvp.model.room.record.ShareWalkReportRecord;
import com.rallavex.pawfit.mvp.model.room.record.TemperatureValuesRecord;
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord;
import com.rallavex.pawfit.mvp.model.room.record.TrackerVersionInfoRecord;
import com.rallavex.pawfit.mvp.model.room.record.TrackerVersionPopupRecord;
import com.rallavex.pawfit.mvp.model.room.record.TrackerVersionRecord;
import com.rallavex.pawfit.mvp.model.room.record.TrackerVersionSuccessRecord;
import com.rallavex.pawfit.mvp.model.room.record.TripHistoryRecord;
import com.rallavex.pawfit.mvp.model.room.record.TripRecord;
import com.rallavex.pawfit.mvp.model.room.record.TripTimeRangeRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserWalkSelectedPetRecord;
import com.rallavex.pawfit.mvp.model.room.record.WalkPetPathRecord;

/**
 * The app's local database (user.db): the signed-in user, pets, trackers, trips, messages, walks
 * and settings. AppDatabaseCreator builds it with the migrations up to version 33.
 */
@Database(entities = {
        UserRecord.class,
        PetRecord.class,
        TrackerRecord.class,
        TripRecord.class,
        MessageRecord.class,
        SafeZoneValueRecord.class,
        TemperatureValuesRecord.class,
        LastPetSettingRecord.class,
        ResetDataRecord.class,
        MessageReadRecord.class,
        ReaderRecord.class,
        TripTimeRangeRecord.class,
        ActivityRecord.class,
        ActivityTimeRangeRecord.class,
        SafeZoneRecord.class,
        InviteeRecord.class,
        InviteePetRecord.class,
        InviteeSafeZoneRecord.class,
        LiveShareRecord.class,
        BillingItemRecord.class,
        PayCustomerRecord.class,
        WalkPetPathRecord.class,
        ShareWalkReportRecord.class,
        AuthHistoryRecord.class,
        OfflineLocationRecord.class,
        UserWalkSelectedPetRecord.class,
        RecommendGoalRecord.class,
        TripHistoryRecord.class,
        ActivityHistoryRecord.class,
        LiveStopRecord.class,
        SendAuthPetHistoryRecord.class,
        SafetyZoneVoiceRecord.class,
        TrackerVersionSuccessRecord.class,
        TrackerVersionInfoRecord.class,
        TrackerVersionPopupRecord.class,
        TrackerVersionRecord.class},
        version = 33, exportSchema = false)
@TypeConverters({
        // Converters declared at this level cover every entity field and every DAO query parameter
        // whose type one of them handles, with no per-entity annotation needed. A new entity field
        // of a type none of them covers, such as a custom class or collection, makes Room
        // annotation processing fail at build time. Changing the stored format of an existing
        // converter does not touch rows already on disk. Those rows would then be read with the
        // new format unless a migration rewrites them.
        CreditDisplayConverter.class,
        IntListExtrasConverter.class,
        LocationDataListConverter.class,
        LongLinkHashSetExtrasConverter.class,
        LongListExtrasConverter.class,
        PaymentStatusToRecordConverter.class,
        SafetyZoneVoiceMapConverter.class,
        SubscriptionPlanToRecordConverter.class,
        TemplateValuesConverter.class,
        TrackerExtrasConverter.class,
        TrackerVersionConverter.class,
        VerticesConverter.class,
        WifiListConverter.class,
        WifiUpdateTimeConverter.class})
public abstract class AppDatabase extends RoomDatabase {

    // Room implements this and each accessor below in the generated subclass, creating each DAO
    // lazily and reusing it on later calls. Every DAO therefore runs against the same connection
    // pool and invalidation tracker. As a result, observable queries in one DAO see writes made
    // through another. This DAO comes from a different package than the other three, but Room
    // treats them all the same way.
    public abstract UserDao userDao();

    // A query here may read or write any table in the entity list, not only message tables. Each
    // query is checked against the declared entities when the code is built.
    public abstract MessageDao messageDao();

    // To add a new DAO, declare another abstract method like this one. The DAO interface must
    // carry Room's DAO annotation for the generated subclass to implement it.
    public abstract RecommendDao recommendDao();

    // Methods on this DAO that touch tables of several records run on the same database. They can
    // be wrapped in one Room transaction for atomic multi-table writes.
    public abstract WalkDao walkDao();
}
