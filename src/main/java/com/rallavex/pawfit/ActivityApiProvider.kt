/*
 * Koin definition that builds the ActivityApi client from the Retrofit instance registered under
 * the app qualifier.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.constant.appRetrofitQualifier
import com.rallavex.pawfit.mvp.model.protocol.api.ActivityApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ActivityApiProvider : (Scope, DefinitionParameters) -> ActivityApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ActivityApi {
        return with(scope) {
            // Definition parameters are ignored, and Retrofit generates the implementation of the
            // interface.
            get<Retrofit>(appRetrofitQualifier()).create(ActivityApi::class.java)
        }
    }
}
