/*
 * Creates FeedbackApi for Koin from the Retrofit bound to the app qualifier, the same lookup the
 * other app-qualified APIs use.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.constant.appRetrofitQualifier
import com.rallavex.pawfit.mvp.model.protocol.api.FeedbackApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object FeedbackApiProvider : (Scope, DefinitionParameters) -> FeedbackApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FeedbackApi {
        return with(scope) {
            // The passed parameters play no part in the result.
            get<Retrofit>(appRetrofitQualifier()).create(FeedbackApi::class.java)
        }
    }
}
