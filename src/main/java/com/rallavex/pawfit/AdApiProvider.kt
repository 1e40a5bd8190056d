/*
 * Provides AdApi to Koin by taking the app-qualified Retrofit from the resolving scope and
 * creating the interface from it.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.constant.appRetrofitQualifier
import com.rallavex.pawfit.mvp.model.protocol.api.AdApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object AdApiProvider : (Scope, DefinitionParameters) -> AdApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AdApi {
        return with(scope) {
            // Resolution throws if no Retrofit is bound to this qualifier.
            get<Retrofit>(appRetrofitQualifier()).create(AdApi::class.java)
        }
    }
}
