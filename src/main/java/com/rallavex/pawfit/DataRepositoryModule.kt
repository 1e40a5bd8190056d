/*
 * Registers the app's data layer with a Koin module. For most data areas it declares a data source
 * as a singleton, sometimes under both a Local and a Remote qualifier, then a repository
 * singleton. The object is itself a (Module) -> Unit, so it can be applied wherever a module body
 * is expected. Every registration is delegated to a definition object named at the call site. The
 * registrations only declare how to build each object, so nothing is constructed while this runs.
 */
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
 * Holds no state, so one shared instance in the companion is enough for every module it is applied
 * to.
 */
internal class DataRepositoryModule : (Module) -> Unit {

    companion object {
        val instance = DataRepositoryModule()
    }

    /**
     * Delegates straight to registerRepositories, so applying the object as a function and calling
     * the method directly register the same set.
     */
    override fun invoke(module: Module) {
        registerRepositories(module)
    }

    /**
     * Each single creates at most one object per Koin context. Because resolution happens later,
     * at the first get, the order of these lines does not decide which definitions can see each
     * other.
     */
    fun registerRepositories(module: Module) {
        // Data sources are qualified by "<full class name>.Local" / "<full class name>.Remote"
        with(module) {
            single<FeedbackRepository>(definition = FeedbackRepositoryDefinition)
            single<NeoPetDataRepository>(definition = NeoPetDataRepositoryDefinition)
            // For example, the qualifier here is
            // "com.rallavex.pawfit.mvp.model.source.user.UserDataSource.Local". That string must
            // match exactly whatever lookup asks for this source.
            single<UserDataSource>(StringQualifier(UserDataSource::class.getFullName() + ".Local"),
                definition = UserLocalDataSourceDefinition)
            // Same type as the line above. The two singles are kept apart only by their qualifier
            // strings, so giving both the same suffix would make them collide as one key.
            single<UserDataSource>(StringQualifier(UserDataSource::class.getFullName() + ".Remote"),
                definition = userDataSourceFactory)
            // Registered without a qualifier, so callers resolve the repository by type alone.
            single<UserDataRepository>(definition = UserDataRepositoryFactory)
            single<PetDataSource>(StringQualifier(PetDataSource::class.getFullName() + ".Local"),
                definition = PetLocalDataSourceFactory)
            single<PetDataSource>(StringQualifier(PetDataSource::class.getFullName() + ".Remote"),
                definition = PetRemoteDataSourceFactory)
            single<PetDataRepository>(definition = PetDataRepositoryFactory)
            single<TrackDataSource>(StringQualifier(TrackDataSource::class.getFullName() + ".Local"),
                definition = TrackLocalDataSourceFactory)
            single<TrackDataSource>(StringQualifier(TrackDataSource::class.getFullName() + ".Remote"),
                definition = TrackRemoteDataSourceDefinition)
            single<TrackDataRepository>(definition = TrackDataRepositoryDefinition)
            single<ActivityDataSource>(StringQualifier(ActivityDataSource::class.getFullName() + ".Local"),
                definition = ActivityLocalDataSourceDefinition)
            single<ActivityDataSource>(StringQualifier(ActivityDataSource::class.getFullName() + ".Remote"),
                definition = ActivityRemoteDataSourceDefinition)
            single<ActivityDataRepository>(definition = ActivityDataRepositoryDefinition)
            // From here through TripDataRepository, repositories are declared with no data source
            // registered beside them in this module.
            single<P3TrackerRepository>(definition = P3TrackerRepositoryDefinition)
            single<TripDataRepository>(definition = TripDataRepositoryDefinition)
            single<SafeZoneDataSource>(StringQualifier(SafeZoneDataSource::class.getFullName() + ".Local"),
                definition = SafeZoneLocalDataSourceDefinition)
            single<SafeZoneDataSource>(StringQualifier(SafeZoneDataSource::class.getFullName() + ".Remote"),
                definition = SafeZoneRemoteDataSourceDefinition)
            single<SafeZoneDataRepository>(definition = SafeZoneDataRepositoryDefinition)
            single<PointDataSource>(StringQualifier(PointDataSource::class.getFullName() + ".Local"),
                definition = PointLocalDataSourceDefinition)
            single<PointDataSource>(StringQualifier(PointDataSource::class.getFullName() + ".Remote"),
                definition = PointRemoteDataSourceDefinition)
            single<PointDataRepository>(definition = PointDataRepositoryDefinition)
            // PetBreed has only a Local source, so a lookup for a Remote PetBreedDataSource finds
            // no definition here.
            single<PetBreedDataSource>(StringQualifier(PetBreedDataSource::class.getFullName() + ".Local"),
                definition = PetBreedLocalDataSourceDefinition)
            single<PetBreedRepository>(definition = PetBreedRepositoryDefinition)
            // App and Toggle sources are registered only under the Remote qualifier, the reverse
            // of PetBreed, Message, Guide and Record, which are Local only.
            single<AppDataSource>(StringQualifier(AppDataSource::class.getFullName() + ".Remote"),
                definition = AppRemoteDataSourceDefinition)
            single<AppDataRepository>(definition = AppDataRepositoryDefinition)
            single<ToggleDataSource>(StringQualifier(ToggleDataSource::class.getFullName() + ".Remote"),
                definition = ToggleRemoteDataSourceDefinition)
            single<ToggleDataRepository>(definition = ToggleDataRepositoryDefinition)
            single<MessageDataSource>(StringQualifier(MessageDataSource::class.getFullName() + ".Local"),
                definition = MessageLocalDataSourceDefinition)
            single<MessageDataRepository>(definition = MessageDataRepositoryDefinition)
            single<GuideDataSource>(StringQualifier(GuideDataSource::class.getFullName() + ".Local"),
                definition = GuideLocalDataSourceDefinition)
            single<GuideDataRepository>(definition = guideDataRepositoryFactory)
            single<RecordDataSource>(StringQualifier(RecordDataSource::class.getFullName() + ".Local"),
                definition = recordDataSourceFactory)
            single<RecordDataRepository>(definition = recordDataRepositoryFactory)
            // These repositories from here to ShareLocation are registered by type alone, with no
            // qualified source declared alongside them.
            single<NeoPaymentDataRepository>(definition = neoPaymentDataRepositoryFactory)
            single<PawfitWalkDataRepository>(definition = pawfitWalkDataRepositoryFactory)
            single<NeoSafetyZoneDataRepository>(definition = neoSafetyZoneDataRepositoryFactory)
            single<BadgeDataRepository>(definition = badgeDataRepositoryFactory)
            single<WalkGuideDataRepository>(definition = walkGuideDataRepositoryFactory)
            single<AdDataRepository>(definition = adDataRepositoryFactory)
            single<ShareLocationDataRepository>(definition = shareLocationDataRepositoryFactory)
            // Payment follows the same Local/Remote pair pattern as User, Pet, Track, Activity,
            // SafeZone and Point. It sits alongside a separate NeoPaymentDataRepository registered
            // above.
            single<PaymentDataSource>(StringQualifier(PaymentDataSource::class.getFullName() + ".Local"),
                definition = paymentLocalDataSourceFactory)
            single<PaymentDataSource>(StringQualifier(PaymentDataSource::class.getFullName() + ".Remote"),
                definition = paymentRemoteDataSourceFactory)
            single<PaymentDataRepository>(definition = paymentDataRepositoryFactory)
            // Last registration. A new data area can be added anywhere in this block, but a second
            // single of an already registered type needs its own qualifier.
            single<WifiRepository>(definition = wifiRepositoryFactory)
        }
    }
}
