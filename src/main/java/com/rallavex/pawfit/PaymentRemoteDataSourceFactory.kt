/*
 * Supplies PaymentRemoteDataSource under the PaymentDataSource type, with its one constructor
 * argument resolved from the Koin scope by type.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataSource
import com.rallavex.pawfit.mvp.model.source.payment.remote.PaymentRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val paymentRemoteDataSourceFactory: Scope.(DefinitionParameters)->PaymentDataSource = {
    PaymentRemoteDataSource(get())
}
