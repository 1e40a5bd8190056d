/*
 * Supplies NeoHealthApi to Koin, built from the Retrofit registered under the health qualifier
 * rather than the app one.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.constant.healthRetrofitQualifier
import com.rallavex.pawfit.mvp.model.protocol.api.NeoHealthApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NeoHealthApiProvider : (Scope, DefinitionParameters) -> NeoHealthApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NeoHealthApi {
        return with(scope) {
            // Changing the qualifier here moves every call of this interface to a different
            // Retrofit configuration.
            get<Retrofit>(healthRetrofitQualifier()).create(NeoHealthApi::class.java)
        }
    }
}
