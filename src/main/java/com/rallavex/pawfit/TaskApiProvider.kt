/*
 * Builds TaskApi for Koin from the Retrofit registered under the task qualifier.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.constant.taskRetrofitQualifier
import com.rallavex.pawfit.mvp.model.protocol.api.TaskApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object TaskApiProvider : (Scope, DefinitionParameters) -> TaskApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TaskApi {
        return with(scope) {
            // Only this provider uses the task qualifier, and parameters passed at resolution are
            // ignored.
            get<Retrofit>(taskRetrofitQualifier()).create(TaskApi::class.java)
        }
    }
}
