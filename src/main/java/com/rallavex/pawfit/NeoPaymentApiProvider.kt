/*
 * Builds NeoPaymentApi for Koin from the payment-qualified Retrofit, which it shares with
 * PaymentApi.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.constant.paymentRetrofitQualifier
import com.rallavex.pawfit.mvp.model.protocol.api.NeoPaymentApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NeoPaymentApiProvider : (Scope, DefinitionParameters) -> NeoPaymentApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NeoPaymentApi {
        return with(scope) {
            // Koin throws on resolution if no Retrofit is registered under this qualifier, and the
            // parameters are ignored.
            get<Retrofit>(paymentRetrofitQualifier()).create(NeoPaymentApi::class.java)
        }
    }
}
