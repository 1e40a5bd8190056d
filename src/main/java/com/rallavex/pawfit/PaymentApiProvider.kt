/*
 * Provides PaymentApi to Koin from the Retrofit registered under the payment qualifier, the one
 * NeoPaymentApi also uses.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.constant.paymentRetrofitQualifier
import com.rallavex.pawfit.mvp.model.protocol.api.PaymentApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object PaymentApiProvider : (Scope, DefinitionParameters) -> PaymentApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentApi {
        return with(scope) {
            // Retrofit generates the implementation of the interface at this call.
            get<Retrofit>(paymentRetrofitQualifier()).create(PaymentApi::class.java)
        }
    }
}
