/*
 * Koin definition that resolves the app-qualified Retrofit and has it implement ShareLocationApi.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.constant.appRetrofitQualifier
import com.rallavex.pawfit.mvp.model.protocol.api.ShareLocationApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ShareLocationApiProvider : (Scope, DefinitionParameters) -> ShareLocationApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShareLocationApi {
        return with(scope) {
            // If the qualifier is not registered, Koin raises an error when this definition is
            // resolved.
            get<Retrofit>(appRetrofitQualifier()).create(ShareLocationApi::class.java)
        }
    }
}
