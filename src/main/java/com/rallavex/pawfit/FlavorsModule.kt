/*
 * Registers Koin dependency definitions and collects them for loading. Three Retrofit clients are
 * registered under separate qualifiers. The business client builds BindPetApi, which feeds
 * BindPetDataRepository together with UserDao. View models receive payment, tracking, record and
 * user repositories resolved from the same graph. getAllModules gathers every module declared here
 * into one array for startup.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.common.util.FileUploadUtils
import com.rallavex.pawfit.constant.businessRetrofitQualifier
import com.rallavex.pawfit.constant.healthRetrofitQualifier
import com.rallavex.pawfit.constant.paymentRetrofitQualifier
import com.rallavex.pawfit.mvp.dao.UserDao
import com.rallavex.pawfit.mvp.model.protocol.RetrofitCreator
import com.rallavex.pawfit.mvp.model.protocol.api.BindPetApi
import com.rallavex.pawfit.mvp.model.source.bindpet.BindPetDataRepository
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.mvp.viewmodel.AuthorizeViewModel
import com.rallavex.pawfit.mvp.viewmodel.BillingItemCheckViewModel
import com.rallavex.pawfit.mvp.viewmodel.GiftCodeViewModel
import com.rallavex.pawfit.mvp.viewmodel.PricePlansViewModel
import com.rallavex.pawfit.mvp.viewmodel.SubscriptionUpgradeViewModel
import com.rallavex.pawfit.mvp.viewmodel.UpgradeOrderSummaryViewModel
import com.rallavex.pawfit.mvp.viewmodel.UpgradePremiumViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * All three entries share the Retrofit type, so each is told apart only by its qualifier. A lookup
 * without the matching qualifier will not reach any of these.
 */
val flavorsRetrofitModule = module {
    single<Retrofit>(paymentRetrofitQualifier()) { RetrofitCreator.createRetrofit(get<App>(),"https://payment.example/", true) }
    single<Retrofit>(businessRetrofitQualifier()) { RetrofitCreator.createRetrofit(get<App>(),"https://business.example/api/v1/", true) }
    single<Retrofit>(healthRetrofitQualifier()) { RetrofitCreator.createRetrofit(get<App>(),"https://health.example/", true) }
}

val flavorsApiModule = module {
    // Endpoints are resolved against the business-qualified client's base URL. The API is created
    // on the first request for BindPetApi and then reused.
    single<BindPetApi> { get<Retrofit>(businessRetrofitQualifier()).create(BindPetApi::class.java) }
}

val flavorsDataRepositoryModule = module {
    // UserDao is resolved from the graph when the repository is first requested, so it must be
    // registered in a loaded module by then.
    single { BindPetDataRepository(get<UserDao>(), get<BindPetApi>()) }
}

val flavorsPresenterModule = module {

}

val flavorsHolderModule = module {
    single { FileUploadUtils() }
}

/**
 * Each viewModel entry yields one instance per ViewModelStore owner, with its repositories
 * injected at that moment.
 */
val flavorsViewModelModule = module {
    viewModel { PricePlansViewModel(get<PaymentDataRepository>()) }
    viewModel { GiftCodeViewModel(get<PaymentDataRepository>()) }
    viewModel { UpgradePremiumViewModel(get<PaymentDataRepository>()) }
    viewModel { BillingItemCheckViewModel(get<TrackDataRepository>(), get<PaymentDataRepository>()) }
    viewModel { AuthorizeViewModel(get<RecordDataRepository>(), get<UserDataRepository>()) }
    viewModel { SubscriptionUpgradeViewModel(get<PaymentDataRepository>()) }
    viewModel { UpgradeOrderSummaryViewModel(get<PaymentDataRepository>()) }
}

/**
 * Definitions resolve lazily, so the array order does not limit what get can find. Every module
 * only has to be loaded before the first resolution.
 */
fun getAllModules(): Array<Module> {
    return arrayOf(
        flavorsHolderModule,
        flavorsApiModule,
        flavorsDataRepositoryModule,
        flavorsRetrofitModule,
        flavorsPresenterModule,
        flavorsViewModelModule,
        )
}
