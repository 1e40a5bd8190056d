package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.WifiRepository
import com.rallavex.pawfit.mvp.model.source.activity.ActivityDataRepository
import com.rallavex.pawfit.mvp.model.source.activity.ActivityDataSource
import com.rallavex.pawfit.mvp.model.source.ad.AdDataRepository
import com.rallavex.pawfit.mvp.model.source.app.AppDataRepository
import com.rallavex.pawfit.mvp.model.source.app.AppDataSource
import com.rallavex.pawfit.mvp.model.source.badge.BadgeDataRepository
import com.rallavex.pawfit.mvp.model.source.breed.PetBreedDataSource
import com.rallavex.pawfit.mvp.model.source.breed.PetBreedRepository
import com.rallavex.pawfit.mvp.model.source.feedback.FeedbackRepository
import com.rallavex.pawfit.mvp.model.source.guide.app.GuideDataRepository
import com.rallavex.pawfit.mvp.model.source.guide.app.GuideDataSource
import com.rallavex.pawfit.mvp.model.source.guide.walk.WalkGuideDataRepository
import com.rallavex.pawfit.mvp.model.source.message.MessageDataRepository
import com.rallavex.pawfit.mvp.model.source.message.MessageDataSource
import com.rallavex.pawfit.mvp.model.source.payment.NeoPaymentDataRepository
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataSource
import com.rallavex.pawfit.mvp.model.source.pet.NeoPetDataRepository
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.pet.PetDataSource
import com.rallavex.pawfit.mvp.model.source.point.PointDataRepository
import com.rallavex.pawfit.mvp.model.source.point.PointDataSource
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.model.source.record.RecordDataSource
import com.rallavex.pawfit.mvp.model.source.safezone.NeoSafetyZoneDataRepository
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataSource
import com.rallavex.pawfit.mvp.model.source.sharelocation.ShareLocationDataRepository
import com.rallavex.pawfit.mvp.model.source.toggle.ToggleDataRepository
import com.rallavex.pawfit.mvp.model.source.toggle.ToggleDataSource
import com.rallavex.pawfit.mvp.model.source.tracker.P3TrackerRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataSource
import com.rallavex.pawfit.mvp.model.source.trip.TripDataRepository
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.mvp.model.source.user.UserDataSource
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository

import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.ext.getFullName

/**
 * Implements Koin's module-declaration lambda type, so the shared instance can be passed wherever
 * a Module configuration block is expected.
 */
internal class DataRepositoryModule : (Module) -> Unit {

    companion object {
        /**
         * Holds no state, so one shared instance serves every module that applies it.
         */
        val instance = DataRepositoryModule()
    }

    override fun invoke(module: Module) {
        registerRepositories(module)
    }

    /**
     * Each single yields one instance per Koin container, created lazily on first lookup. Listing
     * sources before their repositories is therefore not required for resolution.
     */
    fun registerRepositories(module: Module) {
        // Data sources are qualified by "<full class name>.Local" / "<full class name>.Remote"
        with(module) {
            // Type arguments bind each definition to the interface type, so lookups must request
            // exactly that type, not the implementation class.
            single<FeedbackRepository>(definition = FeedbackRepositoryFactory.instance)
            single<NeoPetDataRepository>(definition = NeoPetRepositoryFactory.instance)
            // The qualifier is built from the interface's full name, so moving or renaming the
            // interface changes the key. Any lookup must build the same string to find this
            // definition.
            single<UserDataSource>(StringQualifier(UserDataSource::class.getFullName() + ".Local"),
                definition = UserDataSourceLocalFactory.instance)
            // Local and Remote share one type and differ only by qualifier. A lookup without a
            // qualifier matches neither, because no unqualified UserDataSource is registered.
            single<UserDataSource>(StringQualifier(UserDataSource::class.getFullName() + ".Remote"),
                definition = UserDataSourceRemoteFactory.instance)
            single<UserDataRepository>(definition = UserDataRepositoryFactory.instance)
            single<PetDataSource>(StringQualifier(PetDataSource::class.getFullName() + ".Local"),
                definition = PetDataSourceLocalFactory.instance)
            single<PetDataSource>(StringQualifier(PetDataSource::class.getFullName() + ".Remote"),
                definition = PetDataSourceRemoteFactory.instance)
            single<PetDataRepository>(definition = PetDataRepositoryFactory.instance)
            single<TrackDataSource>(StringQualifier(TrackDataSource::class.getFullName() + ".Local"),
                definition = TrackDataSourceLocalFactory.instance)
            single<TrackDataSource>(StringQualifier(TrackDataSource::class.getFullName() + ".Remote"),
                definition = TrackDataSourceRemoteFactory.instance)
            single<TrackDataRepository>(definition = TrackDataRepositoryFactory.instance)
            single<ActivityDataSource>(StringQualifier(ActivityDataSource::class.getFullName() + ".Local"),
                definition = ActivityDataSourceLocalFactory.instance)
            single<ActivityDataSource>(StringQualifier(ActivityDataSource::class.getFullName() + ".Remote"),
                definition = ActivityDataSourceRemoteFactory.instance)
            single<ActivityDataRepository>(definition = ActivityDataRepositoryFactory.instance)
            single<P3TrackerRepository>(definition = P3TrackerRepositoryFactory.instance)
            single<TripDataRepository>(definition = TripDataRepositoryFactory.instance)
            single<SafeZoneDataSource>(StringQualifier(SafeZoneDataSource::class.getFullName() + ".Local"),
                definition = SafeZoneDataSourceLocalFactory.instance)
            single<SafeZoneDataSource>(StringQualifier(SafeZoneDataSource::class.getFullName() + ".Remote"),
                definition = SafeZoneDataSourceRemoteFactory.instance)
            single<SafeZoneDataRepository>(definition = SafeZoneDataRepositoryFactory.instance)
            single<PointDataSource>(StringQualifier(PointDataSource::class.getFullName() + ".Local"),
                definition = PointDataSourceLocalFactory.instance)
            single<PointDataSource>(StringQualifier(PointDataSource::class.getFullName() + ".Remote"),
                definition = PointDataSourceRemoteFactory.instance)
            single<PointDataRepository>(definition = PointDataRepositoryFactory.instance)
            // Only a Local qualifier exists for PetBreedDataSource. A lookup with the Remote
            // qualifier finds no definition.
            single<PetBreedDataSource>(StringQualifier(PetBreedDataSource::class.getFullName() + ".Local"),
                definition = PetBreedDataSourceLocalFactory.instance)
            single<PetBreedRepository>(definition = PetBreedRepositoryFactory.instance)
            // AppDataSource and ToggleDataSource are registered only under the Remote qualifier.
            single<AppDataSource>(StringQualifier(AppDataSource::class.getFullName() + ".Remote"),
                definition = AppDataSourceRemoteFactory.instance)
            single<AppDataRepository>(definition = AppDataRepositoryFactory.instance)
            single<ToggleDataSource>(StringQualifier(ToggleDataSource::class.getFullName() + ".Remote"),
                definition = ToggleDataSourceRemoteFactory.instance)
            single<ToggleDataRepository>(definition = ToggleDataRepositoryFactory.instance)
            // MessageDataSource, GuideDataSource and RecordDataSource are registered only under
            // the Local qualifier.
            single<MessageDataSource>(StringQualifier(MessageDataSource::class.getFullName() + ".Local"),
                definition = MessageDataSourceLocalFactory.instance)
            single<MessageDataRepository>(definition = MessageDataRepositoryFactory.instance)
            single<GuideDataSource>(StringQualifier(GuideDataSource::class.getFullName() + ".Local"),
                definition = GuideDataSourceLocalFactory.instance)
            single<GuideDataRepository>(definition = GuideDataRepositoryFactory.instance)
            // The factory name has no Local suffix, but the definition still sits under the Local
            // qualifier, which lookups must use.
            single<RecordDataSource>(StringQualifier(RecordDataSource::class.getFullName() + ".Local"),
                definition = RecordDataSourceFactory.instance)
            single<RecordDataRepository>(definition = RecordDataRepositoryFactory.instance)
            // Repositories from here on have no qualified data sources registered in this module.
            single<NeoPaymentDataRepository>(definition = NeoPaymentDataRepositoryFactory.instance)
            single<PawfitWalkDataRepository>(definition = PawfitWalkDataRepositoryFactory.instance)
            single<NeoSafetyZoneDataRepository>(definition = NeoSafetyZoneDataRepositoryFactory.instance)
            single<BadgeDataRepository>(definition = BadgeDataRepositoryFactory.instance)
            single<WalkGuideDataRepository>(definition = WalkGuideDataRepositoryFactory.instance)
            single<AdDataRepository>(definition = AdDataRepositoryFactory.instance)
            single<ShareLocationDataRepository>(definition = ShareLocationDataRepositoryFactory.instance)
            // These payment factories put Local or Remote before DataSource in their names, yet
            // the qualifiers follow the same pattern as the others.
            single<PaymentDataSource>(StringQualifier(PaymentDataSource::class.getFullName() + ".Local"),
                definition = PaymentLocalDataSourceFactory.instance)
            single<PaymentDataSource>(StringQualifier(PaymentDataSource::class.getFullName() + ".Remote"),
                definition = PaymentRemoteDataSourceFactory.instance)
            single<PaymentDataRepository>(definition = PaymentDataRepositoryFactory.instance)
            single<WifiRepository>(definition = WifiRepositoryFactory.instance)
        }
    }
}
