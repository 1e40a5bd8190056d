/*
 * Registers each network service interface as a Koin singleton, inside a declaration lambda that
 * is applied later to a Module. Most services take a named provider object as their definition.
 * PetApi, TrackApi, NeoTrackerApi and SafeZoneApi are built inline here instead. Callers inject a
 * service by its interface type, so the type argument on each single is the key it is found by.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.constant.appRetrofitQualifier
import com.rallavex.pawfit.mvp.model.protocol.api.ActivityApi
import com.rallavex.pawfit.mvp.model.protocol.api.AdApi
import com.rallavex.pawfit.mvp.model.protocol.api.AppApi
import com.rallavex.pawfit.mvp.model.protocol.api.BadgeApi
import com.rallavex.pawfit.mvp.model.protocol.api.FeedbackApi
import com.rallavex.pawfit.mvp.model.protocol.api.NeoHealthApi
import com.rallavex.pawfit.mvp.model.protocol.api.NeoPaymentApi
import com.rallavex.pawfit.mvp.model.protocol.api.NeoTrackerApi
import com.rallavex.pawfit.mvp.model.protocol.api.PawfitWalkApi
import com.rallavex.pawfit.mvp.model.protocol.api.PaymentApi
import com.rallavex.pawfit.mvp.model.protocol.api.PetApi
import com.rallavex.pawfit.mvp.model.protocol.api.PointApi
import com.rallavex.pawfit.mvp.model.protocol.api.SafeZoneApi
import com.rallavex.pawfit.mvp.model.protocol.api.ShareLocationApi
import com.rallavex.pawfit.mvp.model.protocol.api.TaskApi
import com.rallavex.pawfit.mvp.model.protocol.api.ToggleApi
import com.rallavex.pawfit.mvp.model.protocol.api.TrackApi
import com.rallavex.pawfit.mvp.model.protocol.api.UserApi
import org.koin.dsl.ModuleDeclaration
import retrofit2.Retrofit

// Every API service is a singleton; a provider creates it from the Retrofit client it belongs to
val ApiModuleDeclaration: ModuleDeclaration = {
    // Each Retrofit instance is resolved under its qualifier, because an unqualified get would
    // look up a different definition. Each service proxy is created on first injection and then
    // reused.
    single<TaskApi>(definition = TaskApiProvider)
    single<AppApi>(definition = AppApiProvider)
    single<FeedbackApi>(definition = FeedbackApiProvider)
    single<ActivityApi>(definition = ActivityApiProvider)
    single<UserApi>(definition = UserApiProvider)
    single<PetApi> {
        // Retrofit.create returns a proxy that turns each annotated interface method into an HTTP
        // call, using this client's base URL and converters.
        get<Retrofit>(appRetrofitQualifier()).create(PetApi::class.java)
    }
    single<TrackApi> {
        // Uses the same app-qualified client as PetApi, so both services share one configuration.
        get<Retrofit>(appRetrofitQualifier()).create(TrackApi::class.java)
    }
    single<NeoTrackerApi> {
        // Inline definitions like this one need the explicit type argument on single, because that
        // type is what Koin binds the proxy to.
        get<Retrofit>(appRetrofitQualifier()).create(NeoTrackerApi::class.java)
    }
    single<SafeZoneApi> {
        get<Retrofit>(appRetrofitQualifier()).create(SafeZoneApi::class.java)
    }
    single<ToggleApi>(definition = ToggleApiProvider)
    single<PointApi>(definition = PointApiProvider)
    single<AdApi>(definition = AdApiProvider)
    single<PawfitWalkApi>(definition = PawfitWalkApiProvider)
    single<ShareLocationApi>(definition = ShareLocationApiProvider)
    single<BadgeApi>(definition = BadgeApiProvider)
    single<PaymentApi>(definition = PaymentApiProvider)
    single<NeoPaymentApi>(definition = NeoPaymentApiProvider)
    single<NeoHealthApi>(definition = NeoHealthApiProvider)
}
