/*
 * Registers four Retrofit singletons in a Koin module, one each for the app, toggle, point and
 * task backends. Each singleton is built by its own definition object and is created only when
 * first requested.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.constant.appRetrofitQualifier
import com.rallavex.pawfit.constant.pointRetrofitQualifier
import com.rallavex.pawfit.constant.taskRetrofitQualifier
import com.rallavex.pawfit.constant.toggleRetrofitQualifier
import org.koin.core.module.Module
import retrofit2.Retrofit

object RetrofitModuleDefinition : Function1<Module, Unit> {

    /**
     * with(module) makes the module the receiver, so the private extension registerRetrofitBeans
     * can declare beans on it.
     */
    override fun invoke(module: Module) = with(module) {
        registerRetrofitBeans()
    }

    private fun Module.registerRetrofitBeans() {
        // All four beans have the type Retrofit, so only the qualifier tells them apart, and
        // consumers must ask for the matching qualifier. Because createdAtStart is false, each
        // client is built on first use and then reused.
        single<Retrofit>(
            qualifier = appRetrofitQualifier(),
            createdAtStart = false,
            definition = AppRetrofitDefinition,
        )
        single<Retrofit>(
            qualifier = toggleRetrofitQualifier(),
            createdAtStart = false,
            definition = ToggleRetrofitDefinition,
        )
        single<Retrofit>(
            qualifier = pointRetrofitQualifier(),
            createdAtStart = false,
            definition = PointRetrofitDefinition,
        )
        single<Retrofit>(
            qualifier = taskRetrofitQualifier(),
            createdAtStart = false,
            definition = TaskRetrofitDefinition,
        )
    }
}
