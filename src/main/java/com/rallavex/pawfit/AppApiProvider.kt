/*
 * Resolves the app-qualified Retrofit from the current scope and creates an AppApi implementation
 * from it for Koin.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.constant.appRetrofitQualifier
import com.rallavex.pawfit.mvp.model.protocol.api.AppApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object AppApiProvider : (Scope, DefinitionParameters) -> AppApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppApi {
        return with(scope) {
            // with(scope) lets get be called on the scope, and the parameters are unused.
            get<Retrofit>(appRetrofitQualifier()).create(AppApi::class.java)
        }
    }
}
