/*
 * Koin definition that resolves the remote app data source from the scope and wraps it in a new
 * app data repository on each call, ignoring the parameters.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.app.AppDataRepository
import com.rallavex.pawfit.mvp.model.source.app.AppDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object AppDataRepositoryDefinition :
    Function2<Scope, DefinitionParameters, AppDataRepository> {
    override fun invoke(scope: Scope, params: DefinitionParameters): AppDataRepository {
        // The qualifier is the source type's full class name plus ".Remote" and must match the
        // name that source was registered under, or the lookup fails.
        val remote = scope.get<AppDataSource>(StringQualifier(AppDataSource::class.getFullName() + ".Remote"))
        return AppDataRepository(remote)
    }
}
