/*
 * Koin definition that builds the Retrofit client for the app backend, using ConstValue.appBaseUrl
 * as its base URL and passing true as RetrofitCreator's last argument.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.protocol.RetrofitCreator
import com.rallavex.pawfit.value.ConstValue
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object AppRetrofitDefinition : Function2<Scope, DefinitionParameters, Retrofit> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Retrofit {
        val app = scope.get<App>()
        return RetrofitCreator.createRetrofit(app, ConstValue.appBaseUrl(), true)
    }
}
