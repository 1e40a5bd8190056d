/*
 * Creates PointApi for Koin from the Retrofit bound to the point qualifier, which no other
 * provider here uses.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.constant.pointRetrofitQualifier
import com.rallavex.pawfit.mvp.model.protocol.api.PointApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object PointApiProvider : (Scope, DefinitionParameters) -> PointApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PointApi {
        return with(scope) {
            // The definition parameters are unused, and a missing binding fails at resolution.
            get<Retrofit>(pointRetrofitQualifier()).create(PointApi::class.java)
        }
    }
}
