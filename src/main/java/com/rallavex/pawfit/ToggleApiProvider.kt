/*
 * Supplies ToggleApi to Koin, created by the Retrofit bound to the toggle qualifier.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.constant.toggleRetrofitQualifier
import com.rallavex.pawfit.mvp.model.protocol.api.ToggleApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ToggleApiProvider : (Scope, DefinitionParameters) -> ToggleApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ToggleApi {
        return with(scope) {
            // The resolving scope supplies the Retrofit, and its configuration decides where these
            // calls go.
            get<Retrofit>(toggleRetrofitQualifier()).create(ToggleApi::class.java)
        }
    }
}
