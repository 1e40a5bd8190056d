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
import org.koin.dsl.module
import retrofit2.Retrofit

// Every API service is a singleton created from the app's qualified Retrofit instance
val apiModule = module {
    // The Retrofit instance is resolved under appRetrofitQualifier, because an unqualified get
    // would look up a different definition. Each service proxy is created on first injection and
    // then reused.
    single<TaskApi> {
        get<Retrofit>(appRetrofitQualifier()).create(TaskApi::class.java)
    }
    single<AppApi> {
        get<Retrofit>(appRetrofitQualifier()).create(AppApi::class.java)
    }
    single<FeedbackApi> {
        get<Retrofit>(appRetrofitQualifier()).create(FeedbackApi::class.java)
    }
    single<ActivityApi> {
        get<Retrofit>(appRetrofitQualifier()).create(ActivityApi::class.java)
    }
    single<UserApi> {
        get<Retrofit>(appRetrofitQualifier()).create(UserApi::class.java)
    }
    single<PetApi> {
        get<Retrofit>(appRetrofitQualifier()).create(PetApi::class.java)
    }
    single<TrackApi> {
        get<Retrofit>(appRetrofitQualifier()).create(TrackApi::class.java)
    }
    // Neo-prefixed services share this same Retrofit instance, so they use the same base URL and
    // HTTP client as the rest.
    single<NeoTrackerApi> {
        get<Retrofit>(appRetrofitQualifier()).create(NeoTrackerApi::class.java)
    }
    single<SafeZoneApi> {
        get<Retrofit>(appRetrofitQualifier()).create(SafeZoneApi::class.java)
    }
    single<ToggleApi> {
        get<Retrofit>(appRetrofitQualifier()).create(ToggleApi::class.java)
    }
    single<PointApi> {
        get<Retrofit>(appRetrofitQualifier()).create(PointApi::class.java)
    }
    single<AdApi> {
        get<Retrofit>(appRetrofitQualifier()).create(AdApi::class.java)
    }
    single<PawfitWalkApi> {
        get<Retrofit>(appRetrofitQualifier()).create(PawfitWalkApi::class.java)
    }
    single<ShareLocationApi> {
        get<Retrofit>(appRetrofitQualifier()).create(ShareLocationApi::class.java)
    }
    single<BadgeApi> {
        get<Retrofit>(appRetrofitQualifier()).create(BadgeApi::class.java)
    }
    single<PaymentApi> {
        get<Retrofit>(appRetrofitQualifier()).create(PaymentApi::class.java)
    }
    single<NeoPaymentApi> {
        get<Retrofit>(appRetrofitQualifier()).create(NeoPaymentApi::class.java)
    }
    // A new service needs only another single here, because Retrofit builds the proxy from the
    // interface's annotations.
    single<NeoHealthApi> {
        get<Retrofit>(appRetrofitQualifier()).create(NeoHealthApi::class.java)
    }
}
