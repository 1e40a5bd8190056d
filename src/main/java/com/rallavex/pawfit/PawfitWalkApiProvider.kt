/*
 * Koin definition that creates PawfitWalkApi from the app-qualified Retrofit found in the
 * resolving scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.constant.appRetrofitQualifier
import com.rallavex.pawfit.mvp.model.protocol.api.PawfitWalkApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object PawfitWalkApiProvider : (Scope, DefinitionParameters) -> PawfitWalkApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PawfitWalkApi {
        return with(scope) {
            // Ignores its parameters, so the result depends only on the Retrofit that the scope
            // returns.
            get<Retrofit>(appRetrofitQualifier()).create(PawfitWalkApi::class.java)
        }
    }
}
