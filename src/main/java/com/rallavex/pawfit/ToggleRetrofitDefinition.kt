/*
 * Koin definition that builds the toggle Retrofit client from the App instance in the scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.protocol.RetrofitCreator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ToggleRetrofitDefinition : Function2<Scope, DefinitionParameters, Retrofit> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Retrofit {
        val app = scope.get<App>()
        // Unlike the other clients, this one uses a fixed literal base URL instead of a ConstValue
        // lookup, and it passes false as the last argument.
        return RetrofitCreator.createRetrofit(app, "https://www.pettracker.example/", false)
    }
}
