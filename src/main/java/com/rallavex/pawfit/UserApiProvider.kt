/*
 * Creates UserApi for Koin from the app-qualified Retrofit in the resolving scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.constant.appRetrofitQualifier
import com.rallavex.pawfit.mvp.model.protocol.api.UserApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object UserApiProvider : (Scope, DefinitionParameters) -> UserApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserApi {
        return with(scope) {
            // Uses the same qualifier as most providers here, so it shares their Retrofit lookup
            // and ignores its parameters.
            get<Retrofit>(appRetrofitQualifier()).create(UserApi::class.java)
        }
    }
}
