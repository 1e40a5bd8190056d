/*
 * Creates a P3AudioRecordViewModel holding the App resolved from the Koin scope; the lookup fails
 * if App has no definition.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.viewmodel.P3AudioRecordViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object P3AudioRecordViewModelFactory : Function2<Scope, DefinitionParameters, P3AudioRecordViewModel> {
    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters
    ) = P3AudioRecordViewModel(scope.get<App>())

}
