/*
 * Koin definition function for BadgeApi that fetches the Retrofit registered under the app
 * qualifier and lets Retrofit implement the interface.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.constant.appRetrofitQualifier
import com.rallavex.pawfit.mvp.model.protocol.api.BadgeApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object BadgeApiProvider : (Scope, DefinitionParameters) -> BadgeApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BadgeApi {
        return with(scope) {
            // Uses the app Retrofit, so its base URL and client settings apply to these calls.
            get<Retrofit>(appRetrofitQualifier()).create(BadgeApi::class.java)
        }
    }
}
