/*
 * Koin definition that resolves the remote toggle data source by qualifier and wraps it in a new
 * toggle repository on each call, ignoring the parameters.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.toggle.ToggleDataRepository
import com.rallavex.pawfit.mvp.model.source.toggle.ToggleDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object ToggleDataRepositoryDefinition :
    Function2<Scope, DefinitionParameters, ToggleDataRepository> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ToggleDataRepository {
        // The qualifier is the toggle source type's full class name plus ".Remote" and must match
        // the name it was registered under, or the lookup fails.
        val remote = scope.get<ToggleDataSource>(StringQualifier(ToggleDataSource::class.getFullName() + ".Remote"))
        return ToggleDataRepository(remote)
    }
}
